/*
 * Carries an integer tag with an optional EditText or message string. Each constructor sets the
 * tag and at most one of the other two, so the rest stay null until a setter fills them. Plain
 * getters and setters reach all three fields.
 */
package com.talvotec.module.detail.eventmessage;

import android.widget.EditText;

/**
 * Description 键盘发生变化
 */
public class KeyBoardMessageEvent {
    private int tag;

    private EditText editText;

    private String message;

    public KeyBoardMessageEvent(int tag) {
        this.tag = tag;
    }

    public KeyBoardMessageEvent(int tag, EditText editText) {
        this.tag = tag;
        this.editText = editText;
    }

    public KeyBoardMessageEvent(int tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
