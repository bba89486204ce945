/*
 * Cleans up the EditText's text after every edit and writes it back only when the cleaned text
 * differs.
 */
package com.lorvabex.yuedian.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 金额输入框: 最多两位小数, "." 开头补成 "0.", 去掉多余的前导 0
 */
public class MoneyTextWatcher implements TextWatcher {

    private final EditText mEditText;

    public MoneyTextWatcher(EditText editText) {
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String money = text;
        if (money.startsWith(".")) {
            money = "0" + money;
        }
        // Strips leading zeros unless a dot follows: "007.5" becomes "7.5", "00" becomes "0", and
        // "0.5" stays as it is.
        while (money.length() > 1 && money.startsWith("0") && money.charAt(1) != '.') {
            money = money.substring(1);
        }
        int dot = money.indexOf('.');
        // For "3.14159", dot is 1 and 7-1-1 = 5 digits follow, so the text is cut to "3.14".
        if (dot >= 0 && money.length() - dot - 1 > 2) {
            money = money.substring(0, dot + 3);
        }
        if (!money.equals(text)) {
            // setText 会再次回调这里, 此时内容已合法, 不会再改
            mEditText.setText(money);
            // setText resets the cursor, so it is put back at the end of the text.
            mEditText.setSelection(money.length());
        }
    }
}
