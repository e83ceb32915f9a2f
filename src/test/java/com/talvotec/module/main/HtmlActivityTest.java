/*
 * Drives the web page shown by HtmlActivity from the app side. Each test opens the page from a
 * main-screen tile or line, pushes bridge requests into the JavaScript interface registered as
 * "engine", and reads back the JavaScript the app evaluates in reply. request builds the JSON
 * message and invokes call by reflection, answer waits until the last evaluated script carries the
 * callback id, and ask joins the two. The callback id is the only link between a request and its
 * reply, so each request in a test uses its own id.
 */
package com.talvotec.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.talvotec.R;
import com.uzmap.pkg.frame.FrameView;
import com.uzmap.pkg.uzcore.EngineWebView;

import org.junit.Test;

import java.lang.reflect.Method;

/** The notice and smart-tester page, on the H5 engine stand-in: what the page asks the app for. */
public class HtmlActivityTest extends MainScreens {

    /**
     * Only the first WebView that viewsOfType returns is used, so the page's web view must come
     * first in that list.
     */
    private static WebView webView(View v) {
        return viewsOfType(v, WebView.class).get(0);
    }

    /** The page asks the app and gets the answer. */
    private static String ask(HtmlActivity page, String name, Object extra, String callbackId) {
        request(page, name, extra, callbackId);
        return answer(webView(page.getWindow().getDecorView()), callbackId);
    }

    /** The page asks the app, through engine.call(1, ...) as the page's bridge.js does. */
    private static void request(HtmlActivity page, String name, Object extra, String callbackId) {
        WebView view = webView(page.getWindow().getDecorView());
        // The bridge object is held only as Object, so its call method is found by reflection and
        // made accessible before it is invoked.
        Object engine = shadowOf(view).getJavascriptInterface("engine");
        try {
            Method call = engine.getClass().getMethod("call", int.class, String.class);
            call.setAccessible(true);
            // The message is built by hand: name and callbackId go between quotes, but extra is
            // spliced in raw, so null gives "extra":null and false gives "extra":false. For
            // example, requestEvent with null and "1" gives
            // {"name":"requestEvent","extra":null,"callbackId":"1"}.
            call.invoke(engine, 1, "{\"name\":\"" + name + "\",\"extra\":" + extra + ",\"callbackId\":\"" + callbackId + "\"}");
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an AssertionError, so the test fails without needing a
            // throws clause.
            throw new AssertionError(e);
        }
    }

    private static String answer(WebView view, String callbackId) {
        // Only the last evaluated script is checked, so a later evaluation hides an earlier one.
        // The reply is recognised by the callback id as a quoted first argument followed by a
        // comma, such as ("4",.
        await("the answer " + callbackId, () -> String.valueOf(shadowOf(view).getLastEvaluatedJavascript()).contains("(\"" + callbackId + "\","));
        return shadowOf(view).getLastEvaluatedJavascript();
    }

    @Test
    public void theTesterPageGetsTheEngineerAndHisPlace() {
        MainActivity main = openMain("HR10001", "talvo123");
        HtmlActivity page = tapTile(main, R.id.recycleview_tool, "智能测试仪", HtmlActivity.class);
        // The tile must open the bundled asset page passed in the startUrl extra.
        assertEquals("file:///android_asset/widget/html/ble/main.html", page.getIntent().getStringExtra("startUrl"));
        String engineer = ask(page, "requestEvent", null, "1");
        assertTrue(engineer, engineer.contains("\"name\":\"张伟\"") && engineer.contains("\"value\":\"se-HR10001\""));
        String place = ask(page, "askForSomeData", null, "2");
        assertTrue(place, place.contains("文三路100号") && place.contains("杭州西湖服务网点"));
    }

    /** The page opens a frame that may be edited but not zoomed: the frame does not zoom. */
    @Test
    public void aFrameOpenedWithoutScalingDoesNotZoom() throws Exception {
        MainActivity main = openMain("HR10001", "talvo123");
        HtmlActivity page = tapAndOpen(main, R.id.notice_line, HtmlActivity.class);
        View window = page.getWindow().getDecorView();
        Object engine = shadowOf(webView(window)).getJavascriptInterface("engine");
        Method openFrame = engine.getClass().getMethod("openFrame", String.class);
        openFrame.setAccessible(true);
        // The frame asks for editing but no scaling; this combination is what the zoom check below
        // depends on.
        openFrame.invoke(engine, "{\"name\":\"detail\",\"url\":\"file:///android_asset/widget/html/changePassword.html\","
                + "\"allowEdit\":true,\"scaleEnabled\":false}");
        // The frame is added to the window later, so the test waits for a FrameView before reading
        // its web view's settings.
        await("the frame", () -> !viewsOfType(window, FrameView.class).isEmpty());
        FrameView frame = viewsOfType(window, FrameView.class).get(0);
        assertFalse(viewsOfType(frame, EngineWebView.class).get(0).getSettings().supportZoom());
    }

    @Test
    public void aScannedCodeReachesTheNoticePageOnlyForAKnownProduct() {
        MainActivity main = openMain("HR10001", "talvo123");
        HtmlActivity page = tapAndOpen(main, R.id.notice_line, HtmlActivity.class);
        WebView view = webView(page.getWindow().getDecorView());
        ask(page, "requestEvent", null, "1");
        request(page, "askForScanner", false, "3");
        // An unknown product code gets the toast and no result. The second request below uses a
        // new id, 4, so a reply to 3 cannot satisfy the final check.
        scan(page, "AB000000000000000009");
        awaitToast("该机编无效");
        request(page, "askForScanner", false, "4");
        // For a link, only the last path segment reaches the page as the result.
        scan(page, "http://oid.example/p/XY2023000001");
        assertTrue(answer(view, "4").contains("\"result\":\"XY2023000001\""));
    }
}
