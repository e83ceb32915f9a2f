/*
 * Exercises MainActivity after a full login against the test server's store. It covers tab
 * switching, the home tab's order counts and refresh, the update check and download, the
 * face-check sign-in, background location and photo upload, the fault data sync, and the quick-pay
 * registration detour. Most tests change records in server.store() before openMain so the screen
 * loads the changed data. They then use await until the asynchronous effect shows up in views,
 * dialogs, files or back in the store.
 */
package com.talvotec.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.talvotec.R;
import com.talvotec.module.desk.WorkActivity;
import com.talvotec.module.detail.AttachmentIntentService;
import com.talvotec.module.officer.OfficeWorkActivity;
import com.talvotec.module.pay.QuickCountRegisterActivity;
import com.talvotec.service.location.LocationService;
import com.talvotec.utils.SpUtils;
import com.talvotec.widget.ProcessDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

public class MainActivityTest extends MainScreens {

    /** The badge numbers of the four order tiles (全部, 待预约, 未完工, 已完成); "" when hidden. */
    static String counts(MainActivity main) {
        // The result joins the four badges with slashes, so badges of 5, 2, 2 and 1 read 5/2/2/1,
        // and a hidden second badge reads 5//2/1.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            TextView num = orderTile(main, i).findViewById(R.id.item_num);
            // The slash goes before every badge except the one at position 0.
            b.append(i == 0 ? "" : "/").append(num.getVisibility() == View.VISIBLE ? num.getText() : "");
        }
        return b.toString();
    }

    static String currentTab(MainActivity main) {
        return main.getTabHost().getCurrentTabTag();
    }

    /** Waits until a toast with this text was shown (the main screen's own toasts may follow it). */
    public static void awaitShown(String toast) {
        await("toast " + toast, () -> ShadowToast.showedToast(toast));
    }

    @Test
    public void theOrderTabOpensFirstAndTheRadioButtonsSwitchTabs() {
        MainActivity main = openMain("HR10001", "talvo123");
        assertEquals("tab02", currentTab(main));
        assertEquals("工单", text(main, R.id.main_head_title));
        // tabIntent takes a zero-based index, while the tags run tab01 to tab04, so index 1 reads
        // tab02's intent.
        assertEquals(WorkActivity.class.getName(), tabIntent(main, 1).getComponent().getClassName());
        assertEquals(IServiceActivity.class.getName(), tabIntent(main, 2).getComponent().getClassName());
        assertEquals(MyActivity.class.getName(), tabIntent(main, 3).getComponent().getClassName());

        main.findViewById(R.id.rb_work).performClick();
        assertEquals("tab01", currentTab(main));
        assertEquals("工作台", text(main, R.id.main_head_title));
        main.findViewById(R.id.rb_my).performClick();
        assertEquals("tab04", currentTab(main));
        assertEquals("个人中心", text(main, R.id.main_head_title));
        // The header bar stays shown on the personal-centre tab.
        assertTrue(main.findViewById(R.id.rel_main).isShown());
    }

    @Test
    public void theStationOfficeUserGetsTheStationsOrdersAndCounts() {
        MainActivity main = openMain("NQ20001", "office123");
        // For the station office account, tab02 holds OfficeWorkActivity instead of WorkActivity.
        assertEquals(OfficeWorkActivity.class.getName(), tabIntent(main, 1).getComponent().getClassName());
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.recycleview_order)).getAdapter().getItemCount());
        // the station's 已完成 is today's too: WO2406004, not WO2406005
        await("the station's counts", () -> counts(main).equals("7/4/2/1"));
    }

    /** An engineer whose account has no engineer type logs in and sees the main screen. */
    @Test
    public void anEngineerWithoutAnEngineerTypeGetsTheMainScreen() {
        // The key is removed rather than blanked, so the login must cope with an absent field.
        server.store().find("engineers", "loginName", "HR10001").remove("hsicrm_engineer_type");
        MainActivity main = openMain("HR10001", "talvo123");
        assertEquals("tab02", currentTab(main));
        assertEquals("工单", text(main, R.id.main_head_title));
    }

    @Test
    public void theHomeTabCountsOrdersByStateRefreshesAndOpensTheOrderTab() {
        MainActivity main = openMain("HR10001", "talvo123");
        // The counts are shown on the rb_work tab, so the test switches there before waiting.
        main.findViewById(R.id.rb_work).performClick();
        // 已完成 counts WO2406004, finished today, and not WO2406005, finished four days ago
        await("the counts", () -> counts(main).equals("5/2/2/1"));

        // Moving WO2406001 to booked shifts one order from the second badge to the third: 5/2/2/1
        // becomes 5/1/3/1, while the total stays 5.
        server.store().order("WO2406001").addProperty("state", "booked");
        main.findViewById(R.id.line_refresh).performClick();
        await("the refreshed counts", () -> counts(main).equals("5/1/3/1"));
        // A refresh fills in the update time.
        assertFalse(text(main, R.id.update_time).isEmpty());

        // Tapping an order tile switches to the order tab, tab02.
        orderTile(main, 2).performClick();
        assertEquals("tab02", currentTab(main));
        assertEquals("工单", text(main, R.id.main_head_title));
    }

    /** A double tap on 刷新 starts two loads; once both have answered no waiting dialog is left. */
    @Test
    public void aDoubleTapOnRefreshLeavesNoWaitingDialogOpen() {
        MainActivity main = openMain("HR10001", "talvo123");
        main.findViewById(R.id.rb_work).performClick();
        await("the counts", () -> counts(main).equals("5/2/2/1"));
        // Two clicks in a row, before either load answers; untilQuiet then lets both loads finish
        // before the dialogs are checked.
        main.findViewById(R.id.line_refresh).performClick();
        main.findViewById(R.id.line_refresh).performClick();
        untilQuiet();
        // Every dialog shown during the test is checked, so a ProcessDialog still showing from
        // either load fails the test.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProcessDialog && dialog.isShowing());
        }
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedAndDownloaded() throws Exception {
        // Raising versionNo on the server is what makes the update offer appear.
        server.store().config().getAsJsonObject("appVersion").addProperty("versionNo", "1.1.0");
        MainActivity main = openMain("HR10001", "talvo123");
        await("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(offer).getMessage().toString().contains("最新版本：1.1.0"));

        // The neutral button starts the download.
        offer.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        File apk = new File(Environment.getExternalStorageDirectory(), "Talvotec/download");
        // Completion is read from the text of the latest dialog; only then is the written file
        // compared with the expected bytes.
        await("the download", () -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下载完成") != null);
        assertEquals("stub package 1.1.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void theCurrentVersionIsNotOfferedAnUpdate() {
        openMain("HR10001", "talvo123");
        awaitShown("当前是最新版本");
        // The version report is waited for on its own, because it may land after the toast.
        await("the version reported", () -> !server.store().posted("userVersion/userVersionInfo").isEmpty());
        // No alert dialog was shown at all.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** The hot-fix config cannot be fetched (its host is out of reach here): the saved one stays. */
    @Test
    public void theSavedHotFixConfigIsKeptWhenTheNewOneCannotBeFetched() throws Exception {
        File config = new File(Environment.getExternalStorageDirectory(), "hs/config/config.json");
        config.getParentFile().mkdirs();
        // A saved config is written before login; the test passes only if the failed fetch leaves
        // these bytes untouched.
        Files.write(config.toPath(), "{\"patch\":\"1.0.1\"}".getBytes(StandardCharsets.UTF_8));
        openMain("HR10001", "talvo123");
        // The toast shows the startup checks have run before the file is read back.
        awaitShown("当前是最新版本");
        assertEquals("{\"patch\":\"1.0.1\"}", new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void theDailyFaceCheckSignsTheEngineerIn() {
        // Switching on the face check in the first sign setting makes the main screen open the
        // liveness screen at start.
        server.store().list("signSettings").get(0).addProperty("hsicrm_aiactivie", "是");
        MainActivity main = openMain("HR10002", "talvo456");
        // runForResult finishes the liveness screen and hands its result back to main, which then
        // compares faces and signs in.
        assertEquals(SilentLivenessActivity.class.getName(), runForResult(main).getComponent().getClassName());

        awaitShown("签到成功");
        JsonObject sign = server.store().list("attendance").get(0);
        assertEquals("se-HR10002", sign.get("hsicrm_se_serviceengineerid").getAsString());
        // A successful sign-in also records a positive sign time.
        assertTrue(SpUtils.getSignTime() > 0);
    }

    @Test
    public void aFailedDailyFaceCheckSignsNobodyInAndAsksAgain() {
        server.store().list("signSettings").get(0).addProperty("hsicrm_aiactivie", "是");
        // A faceSimilarity of 0.3 in the config makes the comparison refuse this user.
        server.store().config().addProperty("faceSimilarity", "0.3");
        MainActivity main = openMain("HR10002", "talvo456");
        assertEquals(SilentLivenessActivity.class.getName(), runForResult(main).getComponent().getClassName());

        awaitShown("不是同一个人");
        // After the refusal the liveness screen is started again, and no attendance record is
        // written.
        assertEquals(SilentLivenessActivity.class.getName(), runForResult(main).getComponent().getClassName());
        assertTrue(server.store().list("attendance").isEmpty());
    }

    @Test
    public void theLocationServiceReportsThePositionInTheBackground() {
        openMain("HR10001", "talvo123");
        // Started services are taken in order until the LocationService intent is reached; any
        // other services started during login are skipped.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!LocationService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // The service is built from the captured intent and given a single start command.
        Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);

        await("a location report", () -> !server.store().list("locations").isEmpty());
        JsonObject report = server.store().list("locations").get(0);
        assertEquals("HR10001", report.get("employeeNumber").getAsString());
        // The latitude is compared within 1e-6.
        assertEquals(30.2741, report.get("latitude").getAsDouble(), 1e-6);
        assertEquals("浙江省杭州市西湖区文三路100号", report.get("address").getAsString());
    }

    @Test
    public void theMinuteTimerUploadsTheQueuedPhotosInTheBackground() {
        TestScheduler clock = new TestScheduler();
        // The computation scheduler is swapped for a TestScheduler, so the minute timer fires only
        // when the test advances the clock.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        try {
            openMain("HR10001", "talvo123");
            AttachmentActivityTest.queueOrderPhoto();
            // Services started during login are cleared, so runStartedService finds the one the
            // timer starts.
            shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
            // Advancing by 60 seconds fires one tick, and idling the main looper runs the work
            // that tick posts back to it.
            clock.advanceTimeBy(60, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            IntentServiceController<?> photos = AttachmentActivityTest.runStartedService(AttachmentIntentService.class);
            await("the photo uploaded", () -> server.store().order("WO2406004").getAsJsonArray("attachments").size() == 1);
            photos.destroy();
        } finally {
            // The hook is reset in finally, so later tests get the normal scheduler even if this
            // one fails.
            RxJavaHooks.setOnComputationScheduler(null);
        }
    }

    @Test
    public void theTrackTerminalIsCreatedOnceAndKeptOnTheServer() {
        openMain("HR10001", "talvo123");
        await("the terminal saved", () -> {
            // The test waits for a track record keyed by the login name that has a non-empty tid.
            JsonObject t = server.store().find("tracks", "fwbcode", "HR10001");
            return t != null && !t.get("tid").getAsString().isEmpty();
        });
    }

    @Test
    public void newFaultDataIsWrittenToTheLocalFaultDatabase() {
        // The first failure entry is copied, appended and given its own id, name and modifiedon,
        // so only the new row shows that the sync ran.
        server.store().add("failures", server.store().list("failures").get(0).deepCopy());
        JsonObject added = server.store().list("failures").get(server.store().list("failures").size() - 1);
        added.addProperty("hsicrm_qm_failurelogicaltreeId", "ft-new");
        added.addProperty("hsicrm_failurename", "噪音大");
        // This modifiedon value is what the app saves as the failures time, checked at the end.
        added.addProperty("modifiedon", 1730000000000L);
        // the first start lays down the database shipped with the app; the next visit asks for changes
        Robolectric.buildActivity(MainActivity.class, login("HR10001", "talvo123")).setup().pause().resume();

        await("the new fault stored", () -> {
            // The database is opened read-only on each poll and closed in finally, so no handle
            // stays open between polls.
            SQLiteDatabase db = SQLiteDatabase.openDatabase("/data/data/com.talvotec/database/failuredb.sqlite", null, SQLiteDatabase.OPEN_READONLY);
            try (Cursor c = db.rawQuery("select hsicrm_failurename from failures where hsicrm_qm_failurelogicaltreeId = ?", new String[]{"ft-new"})) {
                return c.moveToFirst() && "噪音大".equals(c.getString(0));
            } finally {
                db.close();
            }
        });
        assertEquals(1730000000000L, SpUtils.getFailuresTime());
    }

    @Test
    public void anEngineerWithoutQuickPayAccountRegistersOneFirst() {
        // An empty quick-pay account sends the main screen to registration, and the main screen
        // finishes itself.
        server.store().find("engineers", "loginName", "HR10001").addProperty("hsicrm_quickpayaccount", "");
        MainActivity main = openMain("HR10001", "talvo123");
        QuickCountRegisterActivity screen = open(main, QuickCountRegisterActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("张伟", text(screen, R.id.quick_name));
        type(screen, R.id.quick_phone, "13800000001");
        screen.findViewById(R.id.quick_register).performClick();
        // After registering, the registration screen starts the main screen again, and the server
        // stores the typed phone number as the account.
        assertEquals(MainActivity.class.getName(), awaitStarted(screen).getComponent().getClassName());
        assertEquals("13800000001", server.store().find("engineers", "loginName", "HR10001").get("hsicrm_quickpayaccount").getAsString());
    }
}
