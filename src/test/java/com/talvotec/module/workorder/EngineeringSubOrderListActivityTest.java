/*
 * Tests the sub-orders of order GC2024001, reached from the row's sub-order button on the contract
 * page. openAdd opens the add screen and waits for its located place, scanUnit taps the serial
 * field and feeds the scanner, and photos returns the add screen's photo grid adapter. The tests
 * submit a scanned and photographed unit and view it, check the list returns to its first page
 * after the user comes back, open the engineer's own sub-orders with the same intent, and check
 * the refusals of a missing, short, duplicate or empty-coded scan.
 */
package com.talvotec.module.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvotec.R;
import com.talvotec.module.detail.adapter.AttachmentAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class EngineeringSubOrderListActivityTest extends EngineeringScreens {

    /** Opens the sub-orders of the order GC2024001 from the contract's page. */
    private static EngineeringSubOrderListActivity openSubOrders() {
        EngineeringObjectDetailActivity detail = openContract("海景花园精装交付项目");
        tap(row(detail.findViewById(R.id.engineer_order_list), "GC2024001").findViewById(R.id.btn_input_sub_engineer));
        return open(detail, EngineeringSubOrderListActivity.class);
    }

    /** Opens the add screen of the sub-order list and waits for the place it locates. */
    private static EngineeringAddSubActivity openAdd(EngineeringSubOrderListActivity list) {
        EngineeringAddSubActivity add = tapAndOpen(list, R.id.add, EngineeringAddSubActivity.class);
        // The located place is awaited because the submitted sub-order carries its longitude.
        await("the place located", () -> ((TextView) add.findViewById(R.id.tv_current_location)).length() > 0);
        return add;
    }

    private static AttachmentAdapter photos(EngineeringAddSubActivity add) {
        return (AttachmentAdapter) ((GridView) add.findViewById(R.id.gridview_photo)).getAdapter();
    }

    private static void scanUnit(EngineeringAddSubActivity add, String serial) {
        tap(add, R.id.tv_product_no);
        scan(add, serial);
    }

    @Test
    public void anInstalledUnitIsScannedPhotographedAndSubmitted() {
        EngineeringSubOrderListActivity list = openSubOrders();
        // The existing sub-order GC2024001-1 shows the serial KTN20230000000000001, which the
        // duplicate test scans again.
        assertTrue(shown(row(list.findViewById(R.id.engineer_recycleView), "GC2024001-1")).contains("KTN20230000000000001"));

        EngineeringAddSubActivity add = openAdd(list);
        // The serial has twenty characters; the twelve-character KT2023000001 in the scan test is
        // refused with 请检查机编码位数.
        scanUnit(add, "KT20240000000000N001");
        await("the unit checked", () -> "挂机空调室内机KFR-35GW/N".contentEquals(((TextView) add.findViewById(R.id.tv_product_model)).getText()));
        // The slot view is built by the adapter with the grid as parent, so its image can be
        // tapped to open the photo menu.
        tap(photos(add).getView(0, null, add.findViewById(R.id.gridview_photo)).findViewById(R.id.image_view));
        photoMenu(add, R.id.btn_takephoto);
        takePhoto(add);
        await("the photo uploaded", () -> "1".equals(photos(add).getItem(0).getUploadState()));
        tap(add, R.id.btn_submit);
        // Submitting shows a confirmation dialog; tapping 确定 finishes the add screen.
        await("the confirmation", () -> ShadowDialog.getLatestDialog() != null && inDialog("确定") != null);
        tap(inDialog("确定"));
        assertTrue(add.isFinishing());

        JsonObject sub = server.store().find("subOrders", "hsicrmSerialnumber", "KT20240000000000N001");
        // The new sub-order is numbered GC2024001-2, the one after the existing GC2024001-1, and
        // its longitude is that of the located place.
        assertEquals("GC2024001-2", sub.get("hsicrmWorkorderidSub").getAsString());
        assertEquals("HR10001", sub.get("hsicrmEmployeenumber").getAsString());
        assertEquals("120.1551", sub.get("longitude").getAsString());
        assertEquals(1, ((JsonArray) sub.get("files")).size());

        // A fresh list built from the same intent loads the new row, whose detail shows the serial
        // and the one uploaded photo.
        EngineeringSubOrderListActivity again = Robolectric.buildActivity(EngineeringSubOrderListActivity.class, list.getIntent()).setup().get();
        tap(row(again.findViewById(R.id.engineer_recycleView), "GC2024001-2"));
        EngineeringOrderSubDetailActivity detail = open(again, EngineeringOrderSubDetailActivity.class);
        assertEquals("KT20240000000000N001", ((TextView) detail.findViewById(R.id.tv_product_serial)).getText().toString());
        GridView grid = detail.findViewById(R.id.gridview_photo);
        await("its photo", () -> grid.getAdapter().getCount() == 1);
        // The photo's URL ends with the file name stored in the sub-order's files.
        assertTrue(((AttachmentAdapter) grid.getAdapter()).getItem(0).getResourceUrl().endsWith(sub.get("files").getAsJsonArray().get(0).getAsString()));
    }

    /** Back from a sub-order after pulling up, the list starts again from its first page. */
    @Test
    public void theListStartsAgainFromItsFirstPageWhenTheUserComesBack() {
        // Ten copies of sub-1 are added as sub-2 to sub-11, numbered GC2024001-2 to GC2024001-11,
        // eleven in all.
        for (int i = 2; i <= 11; i++) {
            JsonObject sub = server.store().find("subOrders", "id", "sub-1").deepCopy();
            sub.addProperty("id", "sub-" + i);
            sub.addProperty("hsicrmWorkorderidSub", "GC2024001-" + i);
            server.store().add("subOrders", sub);
        }
        EngineeringObjectDetailActivity detail = openContract("海景花园精装交付项目");
        tap(row(detail.findViewById(R.id.engineer_order_list), "GC2024001").findViewById(R.id.btn_input_sub_engineer));
        // The list is built through a controller so it can be paused and resumed as when the user
        // leaves and comes back.
        ActivityController<EngineeringSubOrderListActivity> screen = Robolectric.buildActivity(EngineeringSubOrderListActivity.class, awaitStarted(detail)).setup();
        RecyclerView rows = screen.get().findViewById(R.id.engineer_recycleView);
        await("the first page", () -> rows.getAdapter().getItemCount() == 10);
        pullUp(screen.get().findViewById(R.id.refreshLayout));
        // Ten rows fill the first page; the pull-up adds the eleventh.
        await("the second page", () -> rows.getAdapter().getItemCount() == 11);

        tap(row(rows, "GC2024001-11"));
        open(screen.get(), EngineeringOrderSubDetailActivity.class);
        // Pausing and resuming stands for returning from the detail; the list must go back to ten
        // rows, not keep eleven.
        screen.pause().resume();
        untilQuiet();
        assertEquals(10, rows.getAdapter().getItemCount());
    }

    /** The engineer's own sub-orders, opened with the order that the contract's page passes, open the one tapped. */
    @Test
    public void theEngineersOwnSubOrdersAreThoseOfTheOrderPassed() {
        EngineeringObjectDetailActivity detail = openContract("海景花园精装交付项目");
        tap(row(detail.findViewById(R.id.engineer_order_list), "GC2024001").findViewById(R.id.btn_input_sub_engineer));
        // setClass keeps the intent's extras, so the own sub-order screen gets the order the
        // contract page passed.
        EngineeringWorkSubOrderActivity mine = start(awaitStarted(detail).setClass(detail, EngineeringWorkSubOrderActivity.class));
        tap(row(mine.findViewById(R.id.engineer_recycleView), "GC2024001-1"));
        EngineeringOrderSubDetailActivity sub = open(mine, EngineeringOrderSubDetailActivity.class);
        assertEquals("KTN20230000000000001", ((TextView) sub.findViewById(R.id.tv_product_serial)).getText().toString());
    }

    @Test
    public void aUnitMustBeScannedWithAFullCodeAndOnlyOnce() {
        EngineeringAddSubActivity add = openAdd(openSubOrders());
        // A submit before any scan is refused with 请先扫码机编.
        tap(add, R.id.btn_submit);
        awaitToast("请先扫码机编");

        scanUnit(add, "KT2023000001");
        awaitToast("请检查机编码位数");

        // This serial already belongs to GC2024001-1; once tv_no_dell shows after the check,
        // submitting is refused and the store keeps its one sub-order.
        scanUnit(add, "KTN20230000000000001");
        await("the unit checked", () -> add.findViewById(R.id.tv_no_dell).getVisibility() == View.VISIBLE);
        tap(add, R.id.btn_submit);
        awaitToast("提交失败:该机编已上传");
        assertEquals(1, server.store().list("subOrders").size());
    }

    @Test
    public void aScannedLinkWithoutItsCodeIsRefused() {
        EngineeringAddSubActivity add = openAdd(openSubOrders());
        // A link whose ewm parameter is empty is refused with 二维码格式不正确.
        scanUnit(add, "http://oid.example/qr?ewm=");
        awaitToast("二维码格式不正确");
    }
}
