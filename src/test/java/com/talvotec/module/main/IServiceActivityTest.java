/*
 * Checks the learning portal IServiceActivity in the three ways it is reached: as the main
 * screen's third tab, from the personal centre's course entry, and from a tile that only the
 * manager account has. The tests read the URL the WebView loaded last. They drive the page's links
 * through its WebViewClient, as the page script would.
 */
package com.talvotec.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

/** The learning portal: the learning tab, my courses, trainings and exams, the managers' complaint list. */
public class IServiceActivityTest extends MainScreens {

    private static WebView web(IServiceActivity portal) {
        return portal.findViewById(R.id.webview);
    }

    /** The page follows a link of its bridge (xuntong:...), as its script does. */
    private static boolean follow(IServiceActivity portal, String link) {
        WebView view = web(portal);
        // The result says whether the client handled the link itself; every link in these tests is
        // expected to return true.
        return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link);
    }

    @Test
    public void theLearningTabShowsTheEngineersStudyPage() {
        MainActivity main = openMain("HR10001", "talvo123");
        tap(main, R.id.rb_service);
        ShadowTabHost tabs = Shadow.extract(main.getTabHost());
        assertEquals("tab03", main.getTabHost().getCurrentTabTag());
        // The activity is built from the intent stored in the current tab spec, the same intent
        // the tab host holds for tab03.
        Intent tab = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(tabs.getCurrentTabSpec())).getContentAsIntent();
        IServiceActivity study = Robolectric.buildActivity(IServiceActivity.class, tab).setup().get();
        // Opened as a tab, the portal hides its back bar, and the loaded URL ends with the login
        // id query.
        assertEquals(View.GONE, study.findViewById(R.id.rel_back).getVisibility());
        assertTrue(shadowOf(web(study)).getLastLoadedUrl().endsWith("?loginId=HR10001"));
    }

    @Test
    public void myCoursesAnswerThePagesRequests() {
        login("HR10001", "talvo123");
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        IServiceActivity courses = tapAndOpen(my, R.id.ll_my_course, IServiceActivity.class);
        assertEquals("我的课程", ((TextView) courses.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shadowOf(web(courses)).getLastLoadedUrl().endsWith("#/myCourse?loginId=HR10001"));

        // The number after the last colon is the callback id. The answer calls handleMessageFromXT
        // with that id, 7, as its first argument and carries the login id.
        assertTrue(follow(courses, "xuntong:getPersonInfo:7"));
        String answer = shadowOf(web(courses)).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("window.XuntongJSBridge.handleMessageFromXT(7,") && answer.contains("HR10001"));
        // A tel: link is handed to the dialer as ACTION_DIAL instead of being loaded in the page.
        assertTrue(follow(courses, "tel:13800000002"));
        assertEquals(Intent.ACTION_DIAL, awaitStarted(courses).getAction());
        // The close link finishes the portal activity itself.
        assertTrue(follow(courses, "xuntong:closeWebView"));
        assertTrue(courses.isFinishing());
    }

    @Test
    public void onlyManagersGetTheComplaintList() {
        MainActivity engineer = openMain("HR10001", "talvo123");
        // The engineer's grid is checked only by its count of 9 tiles; the complaint tile is
        // reached through the manager account.
        assertEquals(9, ((android.support.v7.widget.RecyclerView) engineer.findViewById(R.id.recycleview_tool)).getAdapter().getItemCount());

        MainActivity manager = openMain("HR10002", "talvo456");
        IServiceActivity list = tapTile(manager, R.id.recycleview_tool, "投诉并联", IServiceActivity.class);
        assertEquals("投诉并联", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        // The complaint list loads URL_LINK with only the hash route appended and no loginId
        // query.
        assertEquals(HttpConstant.URL_LINK + "#/complaintParallelList", shadowOf(web(list)).getLastLoadedUrl());
    }
}
