/*
 * Brings up the soft keyboard for a text field. The focus request comes first because the input
 * method manager shows the keyboard only for the view that has input focus.
 */
package com.jalmevik.yuelove.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class UtilKeyboard {

    /**
     * Focuses the field and asks for the soft keyboard.
     */
    public static void showKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
