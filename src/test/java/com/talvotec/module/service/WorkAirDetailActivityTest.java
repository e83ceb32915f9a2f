/*
 * Walks one seeded AC install order through its detail screen. The engineer departs, signs in at
 * the order's coordinates, scans the indoor unit, chooses the install measure and attaches three
 * album photos. Then the order is saved, completed and settled, or the test branches off to
 * charging, rebooking, navigation, follow-up and parallel. Every helper acts on the detail field
 * that openServingOrder sets, and handle calls them in the order the screen demands. The checks
 * read both the fake server's store and the screen's local work entity.
 */
package com.talvotec.module.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.talvotec.JobTest;
import com.talvotec.R;
import com.talvotec.module.detailhandle.DocumentaryActivity;
import com.talvotec.module.detailhandle.ParallelActivity;
import com.talvotec.module.detailhandle.QuotationActivity;
import com.talvotec.module.main.GalleryActivity;
import com.talvotec.module.main.MainActivity;
import com.talvotec.module.detail.amap.GPSNaviActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The AC install order WO2406003 (服务中) handled from the AC order list. */
public class WorkAirDetailActivityTest extends JobTest {

    /**
     * Set by openServingOrder or orderToBookDeparts; every helper after that acts on this screen.
     */
    private WorkAirDetailActivity detail;

    /** A photo the engineer took offline, for the in-app album. */
    @Before
    public void photoInTheAlbum() throws IOException {
        // Storage is marked mounted before the album folder and file are created in it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "hs/TalvotecPhoto");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "site.jpg"))) {
            // A real 64x48 JPEG at quality 90 is written, so the album has an image it can decode
            // and list.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private String shown() {
        return shown(detail.getWindow().getDecorView());
    }

    private static String shown(Dialog dialog) {
        // With no dialog shown yet this returns empty text, so the waits below keep polling
        // instead of throwing.
        return dialog == null ? "" : shown(dialog.getWindow().getDecorView());
    }

    private void click(int id) {
        // A user's taps are seconds apart; the screen ignores a second tap within a second.
        advance(2000);
        // shown runs over the window before findShown looks up the target.
        shown(detail.getWindow().getDecorView());
        findShown(detail.getWindow().getDecorView(), id).performClick();
    }

    /** Opens 更多工具 → 空调工单, the 服务中 tab, and the AC install order there. */
    private void openServingOrder() {
        WorkAirActivity air = start(ServiceScreens.moreTool("HR10001", "talvo123", "空调工单"));
        air.findViewById(R.id.id_tab_friend_ll).performClick();
        await("AC order", () -> shown(air.getWindow().getDecorView()).contains("孙先生"));
        findShown(air.getWindow().getDecorView(), R.id.line_view).performClick();
        detail = start(awaitStarted(air));
        // The wait for 扫描内机 makes sure the handling page exists before any helper clicks on it.
        await("order handling", () -> shown().contains("扫描内机"));
    }

    /** 出发, then 签到 on site. */
    private void departAndSignIn() {
        click(R.id.start_line);
        await("departed", () -> shown().contains("已出发"));
        JsonObject order = server.store().order("WO2406003");
        // standAt puts the device at the coordinates stored on the server's order, so the sign-in
        // is made on site.
        standAt(order.get("hsicrm_latitude").getAsDouble(), order.get("hsicrm_longitude").getAsDouble());
        click(R.id.sign_in);
        // The sign-in result comes in a dialog rather than a toast.
        await("signed in", () -> shown(ShadowDialog.getLatestDialog()).contains("签到成功"));
    }

    /** Scans the indoor unit's serial beside the outdoor unit the order came with. */
    private void scanIndoorUnit() {
        ((ViewPager) detail.findViewById(R.id.view_pager_workdetail)).setCurrentItem(1);
        // tv_no_nei is on the second pager page, which the line above selects.
        click(R.id.tv_no_nei);
        scan(detail, "KT20240000000000N001");
        await("indoor unit", () -> shown().contains("挂机空调室内机KFR-35GW/N"));
    }

    /** Picks the 维修措施; the install chain has one, and the rest of the chain follows from it. */
    private void pickInstallMeasure() {
        View trouble = findShownText(detail.getWindow().getDecorView(), "维修措施");
        // Climbs from the 维修措施 label up to the first ancestor that holds trouble_grid, because the
        // label and the grid sit at different depths.
        while (trouble.findViewById(R.id.trouble_grid) == null) {
            trouble = (View) trouble.getParent();
        }
        // tv_phenomenon opens the choices; shown lays the container out before the 新机安装 cell is
        // looked up.
        trouble.findViewById(R.id.tv_phenomenon).performClick();
        shown(trouble);
        findShownText(trouble.findViewById(R.id.trouble_grid), "新机安装").performClick();
    }

    private int photos() {
        String files = detail.getLocalDataWorkHandleEntity().getFileList();
        int n = 0;
        // Counts the .jpg entries in the comma-separated file list. A null list counts as zero and
        // other endings are skipped, so "a.jpg,b.mp4,c.jpg" gives 2.
        for (String f : files == null ? new String[0] : files.split(",")) {
            n += f.endsWith(".jpg") ? 1 : 0;
        }
        return n;
    }

    /** Fills the next empty photo slot from the in-app album. */
    private void addPhoto() {
        GridView grid = detail.findViewById(R.id.gridview_photo);
        shown(grid);
        for (int k = 0; k < grid.getChildCount(); k++) {
            View slot = grid.getChildAt(k);
            // A slot is free when its image takes clicks and its delete mark is not visible; only
            // the first free slot is tapped.
            if (slot.findViewById(R.id.image_view).hasOnClickListeners() && slot.findViewById(R.id.del).getVisibility() != View.VISIBLE) {
                slot.findViewById(R.id.image_view).performClick();
                break;
            }
        }
        // The slot's popup offers btn_application, which starts the album.
        popup().findViewById(R.id.btn_application).performClick();
        Intent album = awaitStarted(detail);
        // The album is built from the started intent so its first picture can be tapped here.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, album).setup().get();
        GridView pictures = gallery.findViewById(R.id.gallery_grid);
        shown(pictures);
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        // before is read after the pick but before the result is delivered, so the wait only
        // passes once this photo reaches the file list.
        int before = photos();
        // Passes the gallery's result code and intent back to the detail screen as its activity
        // result.
        shadowOf(detail).receiveResult(album, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        await("photo", () -> photos() > before);
    }

    /** Everything an AC install needs before 完成工单. */
    private void handle() {
        openServingOrder();
        departAndSignIn();
        scanIndoorUnit();
        pickInstallMeasure();
        // Three photos are enough to get past the photo check, as
        // submitWantsSignInPhotosAndTheFaultChain shows.
        for (int i = 0; i < 3; i++) {
            addPhoto();
        }
    }

    @Test
    public void acInstallIsSignedInSavedSubmittedAndSettled() {
        handle();
        // The sign-in wrote the located address onto the server's order.
        assertEquals("浙江省杭州市西湖区文三路100号", server.store().order("WO2406003").get("hsicrm_signaddress").getAsString());
        click(R.id.savework);
        awaitToast("保存成功！");
        JsonObject saved = server.store().posted("api/WorkerOrder/WorkOrderInfoCreate").get(0).getAsJsonObject("body");
        // The save posts two product codes: the outdoor unit the order came with and the scanned
        // indoor unit.
        assertEquals(2, saved.getAsJsonArray("product_code").size());

        click(R.id.complete);
        await("zero charge", () -> shown(ShadowDialog.getLatestDialog()).contains("本条工单收费为零"));
        JsonObject order = server.store().order("WO2406003");
        // By the time the zero-charge dialog shows, the server's order is already done and its
        // fault chain names the install measure.
        assertEquals("done", order.get("state").getAsString());
        assertTrue(order.get("failurelogicaltreenames").getAsString().contains("新机安装"));
        findShownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        await("cash settled", () -> shown(ShadowDialog.getLatestDialog()).contains("收款成功"));
        // Confirming the dialog settles the order; 知道了 then returns the engineer to MainActivity.
        assertEquals("settled", server.store().order("WO2406003").get("state").getAsString());
        findShownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知道了").performClick();
        assertEquals(MainActivity.class.getName(), awaitStarted(detail).getComponent().getClassName());
    }

    @Test
    public void chargedOrderGoesOnToTheQuotation() {
        handle();
        // 收费 opens the AC materials picker; the engineer comes back without adding any.
        click(R.id.charge);
        // The picker is not run; the test stays on the detail screen as if the engineer came
        // straight back.
        assertEquals(MaterialsAirActivity.class.getName(), awaitStarted(detail).getComponent().getClassName());
        click(R.id.complete);
        Intent quote = awaitStarted(detail);
        // Once 收费 was chosen, 完成工单 goes to the quotation screen instead of settling, passing the
        // order number and the 安装 service type.
        assertEquals(QuotationActivity.class.getName(), quote.getComponent().getClassName());
        assertEquals("WO2406003", quote.getStringExtra("OrderNo"));
        assertEquals("安装", quote.getStringExtra("servicetype"));
    }

    @Test
    public void submitWantsSignInPhotosAndTheFaultChain() {
        openServingOrder();
        // Each attempt stops at the first missing step, in this order: sign-in, then photos, then
        // the fault chain.
        click(R.id.complete);
        awaitToast("请点击出发以及签到");
        departAndSignIn();
        scanIndoorUnit();
        click(R.id.complete);
        awaitToast("请添加照片附件");
        for (int i = 0; i < 3; i++) {
            addPhoto();
        }
        click(R.id.complete);
        awaitToast("请完成故障逻辑选择");
        // None of the refused submissions moved the server's order out of the serving state.
        assertEquals("serving", server.store().order("WO2406003").get("state").getAsString());
    }

    @Test
    public void rebookNavigationFollowUpAndParallel() {
        openServingOrder();
        // The appointment time on the info tab opens the same time choice as 改约.
        click(R.id.tv_appointmen);
        Dialog times = ShadowDialog.getLatestDialog();
        // Confirming the preselected time posts exactly one UpdateServicetime request, for this
        // order.
        times.findViewById(R.id.tv_confirm).performClick();
        await("rebooked", () -> server.store().posted("api/WorkOrder/UpdateServicetime").size() == 1);
        JsonObject rebook = server.store().posted("api/WorkOrder/UpdateServicetime").get(0).getAsJsonObject("body");
        assertEquals("WO2406003", rebook.get("hsicrm_workorderid").getAsString());

        // No map app on the phone: the app's own navigation, from here to the customer.
        click(R.id.navigation_line);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button accepts the app's own navigation, which is offered when no map app
        // is installed.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent navi = awaitStarted(detail);
        assertEquals(GPSNaviActivity.class.getName(), navi.getComponent().getClassName());
        // The string extra latitude and the double extra latitude01 carry different values, and
        // each is asserted as the screen sends it.
        assertEquals("30.26", navi.getStringExtra("latitude"));
        assertEquals(30.2741, navi.getDoubleExtra("latitude01", 0), 1e-6);

        click(R.id.documentary);
        Intent follow = awaitStarted(detail);
        assertEquals(DocumentaryActivity.class.getName(), follow.getComponent().getClassName());
        assertEquals("WO2406003", follow.getStringExtra("workno"));

        click(R.id.parallel_button);
        Intent parallel = awaitStarted(detail);
        assertEquals(ParallelActivity.class.getName(), parallel.getComponent().getClassName());
        // Parallel is opened for the order's 空调 industry.
        assertEquals("空调", parallel.getStringExtra("industryName"));
    }

    /** Changing the service type to 维修 and back to 安装 keeps the service way 上门. */
    @Test
    public void backToInstallKeepsTheServiceWay() {
        openServingOrder();
        ((ViewPager) detail.findViewById(R.id.view_pager_workdetail)).setCurrentItem(1);
        assertEquals("上门", text(detail, R.id.tv_service_way));
        // Switches to 维修 and back to 安装, checking after each tap that tv_service_type shows the
        // choice.
        for (String type : new String[]{"维修", "安装"}) {
            click(R.id.tv_service_type);
            View grid = detail.findViewById(R.id.service_type_grid);
            await("service types", () -> shown(grid).contains(type));
            findShownText(grid, type).performClick();
            assertEquals(type, text(detail, R.id.tv_service_type));
        }
        assertEquals("上门", text(detail, R.id.tv_service_way));
        // Besides the label, the service-mode code kept on the local entity is checked after the
        // round trip.
        assertEquals("100000015", detail.getLocalDataWorkHandleEntity().getHsicrm_actualservicemodecode());
    }

    /** An AC order to book, on a phone with no record of it yet, shows 已出发 after 出发. */
    @Test
    public void orderToBookDeparts() {
        // Setting the server's order back to pending before any screen opens makes it an order to
        // book, so the list is not switched to the serving tab.
        server.store().order("WO2406003").addProperty("state", "pending");
        WorkAirActivity air = start(ServiceScreens.moreTool("HR10001", "talvo123", "空调工单"));
        await("AC order", () -> shown(air.getWindow().getDecorView()).contains("孙先生"));
        findShown(air.getWindow().getDecorView(), R.id.line_view).performClick();
        detail = start(awaitStarted(air));
        await("order", () -> shown().contains("孙先生"));
        click(R.id.start_line);
        await("departed", () -> shown().contains("已出发"));
        // After departing, the local entity stores isGo as the string "1".
        assertEquals("1", detail.getLocalDataWorkHandleEntity().getIsGo());
    }
}
