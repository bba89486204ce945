/*
 * Receives either a result string on success or an error string.
 */
package com.lorvabex.yuedian.mvp.modle;

public interface DiscernListener {
    void discernSuccess(String result);
    void discernfailed(String error);
}
