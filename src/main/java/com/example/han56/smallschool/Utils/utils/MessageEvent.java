/*
 * Holds one checked flag, which a caller sets and later reads back.
 */
package com.example.han56.smallschool.Utils.utils;

public class MessageEvent {

    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
