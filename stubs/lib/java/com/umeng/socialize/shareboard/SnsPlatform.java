// Stand-in for Umeng share's board entry (share service, cannot be had here).
package com.umeng.socialize.shareboard;

public class SnsPlatform {

    public String mShowWord;

    public SnsPlatform(String showWord) {
        mShowWord = showWord;
    }
}
