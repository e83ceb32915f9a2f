package com.talvotec.module.calendar;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.talvotec.R;

/**
 * A screen with a title bar above its own layout. setContentView(int) puts the given layout into
 * base_content of R.layout.base_title_bar, under the toolbar base_toolbar whose back arrow finishes
 * the screen like the back key. The title text starts as the activity label and is changed with
 * setTitleBarText. Subclasses may replace the back arrow's listener on toolbar.
 */
public class TitleBarActivity extends BaseActivity {

    protected Toolbar toolbar;
    private TextView titleText;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.base_title_bar);
        toolbar = (Toolbar) findViewById(R.id.base_toolbar);
        titleText = (TextView) findViewById(R.id.base_title_text);
        FrameLayout content = (FrameLayout) findViewById(R.id.base_content);
        getLayoutInflater().inflate(layoutResID, content, true);
        titleText.setText(getTitle());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Sets the text in the middle of the title bar. Call it after setContentView.
     */
    public void setTitleBarText(String text) {
        titleText.setText(text);
    }

    /**
     * Sets the colour of the title text from a colour resource.
     */
    public void setTitleBarTextColor(int colorResId) {
        titleText.setTextColor(ContextCompat.getColor(this, colorResId));
    }
}
