/*
 * Checks that the message button shows only once the rb_work tab is chosen, and that it opens
 * MessageCenterActivity with its title and a loaded web page.
 */
package com.talvotec.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.talvotec.R;

import org.junit.Test;

public class MessageCenterActivityTest extends MainScreens {

    @Test
    public void theHomeTabsMessageButtonOpensTheMessageCenter() {
        MainActivity main = openMain("HR10001", "talvo123");
        // The button is hidden on the order tab that opens first, and becomes visible after the
        // tap on rb_work.
        assertEquals(View.GONE, main.findViewById(R.id.main_news).getVisibility());
        tap(main, R.id.rb_work);
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_news).getVisibility());
        MessageCenterActivity messages = tapAndOpen(main, R.id.main_news, MessageCenterActivity.class);
        assertEquals("消息中心", ((TextView) messages.findViewById(R.id.base_title_text)).getText().toString());
        assertTrue(shadowOf((WebView) messages.findViewById(R.id.webview)).getLastLoadedUrl().startsWith("https://mp.weixin.qq.com/mp/homepage"));
    }
}
