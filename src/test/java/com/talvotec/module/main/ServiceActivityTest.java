/*
 * Checks the service menus reached from the home tab, the butler messages, the offline photo album
 * and the questionnaire page, each starting from a login as the seeded engineer HR10001. Three of
 * the home rows open the same ServiceActivity class, so the tests tell them apart by title and by
 * a tile found only in that menu. The album is checked both ways it opens: from the home grid,
 * where a tap on a photo starts the viewer, and with an "index" extra, where a tap returns the
 * photo's path as a result. The two private helpers read the shared title bar and the page the
 * WebView last loaded.
 */
package com.talvotec.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.module.detail.PicViewActivity;
import com.talvotec.module.service.SpareReceiptActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The home tab's tool menus, the butler messages, the offline photo album and the questionnaire. */
public class ServiceActivityTest extends MainScreens {

    /**
     * Reads the shared title bar; a screen without base_title_text gives a null view, and the cast
     * and getText call then fail.
     */
    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.base_title_text)).getText().toString();
    }

    /**
     * The Robolectric shadow records the last URL handed to the WebView, so this checks which page
     * was asked for, not what it drew; it is null if nothing was loaded.
     */
    private static String page(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void theToolMenusOpenTheirScreens() {
        MainActivity main = openMain("HR10001", "talvo123");
        // Each menu is checked by its title and then by one tile that only that menu has, since
        // all three are the same activity class.
        ServiceActivity tools = tapAndOpen(main, R.id.tool_line, ServiceActivity.class);
        assertEquals("常用工具", title(tools));
        tapTile(tools, R.id.service_grid, "离线拍照", GalleryActivity.class);

        ServiceActivity parts = tapAndOpen(main, R.id.spart_line, ServiceActivity.class);
        assertEquals("备件管理", title(parts));
        tapTile(parts, R.id.service_grid, "备件收货", SpareReceiptActivity.class);

        ServiceActivity more = tapAndOpen(main, R.id.still_more, ServiceActivity.class);
        assertEquals("更多工具", title(more));
        tapTile(more, R.id.service_grid, "意见反馈", FeedbackActivity.class);
    }

    @Test
    public void theButlerTileMarksUnreadMessagesAndOpensThem() {
        MainActivity main = openMain("HR10001", "talvo123");
        // The dot can only show after the unread count has come back, so the test waits for it
        // before tapping the tile.
        await("the unread dot", () -> tile(main.findViewById(R.id.recycleview_tool), "管家交互")
                .findViewById(R.id.little_point).getVisibility() == View.VISIBLE);
        MicroStationActivity station = tapTile(main, R.id.recycleview_tool, "管家交互", MicroStationActivity.class);
        // The page is URL_LINK plus "butler?to_user=" and the logged-in employee number, here
        // "HR10001".
        assertEquals(HttpConstant.URL_LINK + "butler?to_user=HR10001", page(station));
    }

    @Test
    public void theOfflineAlbumTakesAPhotoAndShowsIt() {
        MainActivity main = openMain("HR10001", "talvo123");
        GalleryActivity album = tapTile(main, R.id.recycleview_tool, "离线拍照", GalleryActivity.class);
        // With no photo yet, the empty-state view must show; after one photo it must be GONE and
        // the grid must hold exactly one item.
        assertEquals(View.VISIBLE, album.findViewById(R.id.gallery_empty).getVisibility());
        tap(album, R.id.gallery_take);
        File photo = takePhoto(album);
        // Photos taken from the album go under "hs/TalvotecPhoto" in external storage.
        assertTrue(photo.getPath().startsWith(new File(Environment.getExternalStorageDirectory(), "hs/TalvotecPhoto").getPath()));
        GridView grid = album.findViewById(R.id.gallery_grid);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(View.GONE, album.findViewById(R.id.gallery_empty).getVisibility());
        // The row view is built straight from the adapter, so the click at position 0 with id 0
        // does not depend on the grid having laid out any children.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent view = awaitStarted(album);
        assertEquals(PicViewActivity.class.getName(), view.getComponent().getClassName());
        // The viewer gets the photo's full path in the "indexItem" extra.
        assertEquals(photo.getPath(), view.getStringExtra("indexItem"));
    }

    @Test
    public void theAlbumPickedFromAnOrderScreenReturnsThePhotoPath() {
        login("HR10001", "talvo123");
        // The album must list this file as its only item, because the click below goes to position
        // 0.
        File photo = jpeg(new File(Environment.getExternalStorageDirectory(), "TalvotecPhoto/old.jpg"));
        // Opened with "index" 1, as an order screen opens it, a tap returns the photo rather than
        // starting the viewer.
        GalleryActivity album = Robolectric.buildActivity(GalleryActivity.class,
                new Intent().putExtra("index", 1)).setup().get();
        GridView grid = album.findViewById(R.id.gallery_grid);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertTrue(album.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        // The path comes back in the "url" extra, with RESULT_OK set and the album finishing.
        assertEquals(photo.getPath(), shadowOf(album).getResultIntent().getStringExtra("url"));
    }

    @Test
    public void theQuestionnaireOpensFromThePersonalCentre() throws IOException {
        login("HR10001", "talvo123");
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        WebActivity questionnaire = tapAndOpen(my, R.id.ll_my_evaluate, WebActivity.class);
        assertEquals("问卷调查", title(questionnaire));
        assertEquals(HttpConstant.URL_LINK + "questionnaire?empid=HR10001", page(questionnaire));
        // Fetches the loaded URL over HTTP; the try-with-resources closes the response, and the
        // page must contain the questionnaire heading.
        try (Response shown = new OkHttpClient().newCall(new Request.Builder().url(page(questionnaire)).build()).execute()) {
            assertTrue(shown.body().string().contains("<h3>问卷调查</h3>"));
        }
    }
}
