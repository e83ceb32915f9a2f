package com.talvotec.utils;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.talvotec.widget.KeyboardView;

/**
 * Connects the in-app KeyboardView to one EditText: character keys are typed at the cursor,
 * the delete key removes the character before it (or the selection), and the done key hides the
 * keyboard and hands the field's trimmed text to the OnKeyBoardClick. A new KeyBoardUtil on the
 * same keyboard replaces the previous one.
 */
public class KeyBoardUtil {

    private View keyboardParent;
    private KeyboardView keyboardView;
    private EditText editText;
    private OnKeyBoardClick onKeyBoardClick;

    public KeyBoardUtil(View keyboardParent, KeyboardView keyboardView, EditText editText, OnKeyBoardClick onKeyBoardClick) {
        this.keyboardParent = keyboardParent;
        this.keyboardView = keyboardView;
        this.editText = editText;
        this.onKeyBoardClick = onKeyBoardClick;
        keyboardView.setOnKeyListener(new KeyboardView.OnKeyListener() {
            @Override
            public void onKey(String key) {
                handleKey(key);
            }
        });
    }

    private void handleKey(String key) {
        Editable editable = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        if (KeyboardView.KEY_DONE.equals(key)) {
            hideKeyboard();
            if (onKeyBoardClick != null) {
                onKeyBoardClick.onKeyClick(keyboardView, editable.toString().trim());
            }
        } else if (KeyboardView.KEY_DELETE.equals(key)) {
            if (start != end) {
                editable.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                editable.delete(start - 1, start);
            }
        } else {
            editable.replace(Math.min(start, end), Math.max(start, end), key);
        }
    }

    public void showKeyboard() {
        keyboardParent.setVisibility(View.VISIBLE);
        keyboardView.setVisibility(View.VISIBLE);
        editText.requestFocus();
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
        keyboardParent.setVisibility(View.GONE);
    }

    /**
     * View.VISIBLE while the keyboard shows, otherwise View.GONE.
     */
    public int getKeyboardVisibility() {
        return keyboardView.getVisibility();
    }

    public interface OnKeyBoardClick {
        /**
         * Called when the done key is pressed; str is the field's trimmed text.
         */
        void onKeyClick(View view, String str);
    }
}
