/*
 * String-result callbacks: load success or failure, plus separate success hooks for person data,
 * DzSuccess, deletions and comment additions.
 */
package com.lorvabex.yuedian.interfaces;

public interface IDataRequestListener {

    void loadSuccess(String result);

    void loadFaild(String msg);

    void loadPersonDataSuccess(String result);

    void DzSuccess(String result);

    void deleteCircleSuccess(String s);

    void deleteFcommentSuccess(String s);

    void addFcommentSuccess(String s);
}
