package com.talvotec.utils;

import android.view.View;

/**
 * A click on a list cell: the view, the cell position and the action the cell reports as text.
 */
public interface OnClickListener {
    void onClick(View view, int position, String action);
}
