/*
 * Tests the contract detail page and the order attachment page reached from its GC2024001 row. One
 * test photographs the first slot of the 施工中 group, checks the picture record on the server,
 * reopens the page to see the server's copy and deletes it; another opens a contract whose manager
 * number was removed. A third seeds eleven orders so the list needs two pages and checks that a
 * page failing while the server is down is fetched again on the next pull-up. The last feeds the
 * album a content URI with no file path and expects a toast and no dialog left showing.
 */
package com.talvotec.module.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvotec.R;
import com.talvotec.module.workorder.body.LogAttachmentBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EngineeringOrderAttachActivityTest extends EngineeringScreens {

    @Test
    public void aPhotoOfTheOrderIsTakenUploadedAndDeleted() {
        EngineeringObjectDetailActivity detail = openContract("海景花园精装交付项目");
        // Passing '|' joins the texts of the shown views with that sign, so the assertion checks
        // contract number, role, manager name and masked phone appear next to each other.
        String page = shown(detail.getWindow().getDecorView(), '|');
        assertTrue(page, page.contains("HT2024001|项目经理|李强|138****0002|"));
        RecyclerView orders = detail.findViewById(R.id.engineer_order_list);
        tap(row(orders, "GC2024001").findViewById(R.id.btn_input_attach));
        EngineeringOrderAttachActivity attach = open(detail, EngineeringOrderAttachActivity.class);
        RecyclerView groups = attach.findViewById(R.id.engineer_recycleView);
        LogAttachmentBean install = group(groups, "施工中");
        assertTrue(shown(groups, '|').contains("*样板间|样板间效果|"));

        // Tapping the slot's image opens the photo menu, on which photoMenu presses the take-photo
        // button.
        tap(slot(install, 0).findViewById(R.id.image_view));
        photoMenu(attach, R.id.btn_takephoto);
        takePhoto(attach);
        // Upload state "1" marks the slot as sent; after it exactly one picture record exists,
        // carrying the order, the group's levels and the latitude.
        await("the photo uploaded", () -> "1".equals(install.getAttachmentAdapter().getItem(0).getUploadState()));
        assertEquals(1, server.store().list("projectPictures").size());
        JsonObject picture = server.store().list("projectPictures").get(0);
        assertEquals("GC2024001", picture.get("hsicrmWorkorderid").getAsString());
        assertEquals("install", picture.get("secondLevelCode").getAsString());
        assertEquals("bracket", picture.get("thirdLevelCode").getAsString());
        assertEquals("30.2741", picture.get("latitude").getAsString());

        // Opened again, the page shows the server's copy; deleting it removes it there.
        EngineeringOrderAttachActivity again = Robolectric.buildActivity(EngineeringOrderAttachActivity.class, attach.getIntent()).setup().get();
        LogAttachmentBean shownAgain = group(again.findViewById(R.id.engineer_recycleView), "施工中");
        assertTrue(shownAgain.getAttachmentAdapter().getItem(0).getResourceUrl().startsWith("http://"));
        tap(slot(shownAgain, 0).findViewById(R.id.del));
        // Deleting takes a confirmation; the picture leaves the server only after 确定.
        tap(inDialog("确定"));
        await("the photo deleted", () -> server.store().list("projectPictures").isEmpty());
    }

    /** A contract whose manager has no number on file opens with its orders all the same. */
    @Test
    public void aContractWithoutTheManagersNumberOpens() {
        // The manager's number is removed from the stored contract before the page opens.
        server.store().find("contracts", "hsicrm_contractno", "HT2024001").remove("managerTel");
        EngineeringObjectDetailActivity detail = openContract("海景花园精装交付项目");
        String page = shown(detail.getWindow().getDecorView(), '|');
        // With no number the page shows the manager's name and still lists order GC2024001.
        assertTrue(page, page.contains("HT2024001|项目经理|李强|") && page.contains("GC2024001"));
    }

    /** A page of orders that failed to load while the server was out of reach comes with the next pull-up. */
    @Test
    public void aPageThatFailedToLoadComesWithTheNextPullUp() {
        // Each run adds ten copies of GC2024001, numbered GC20241 plus 10 + i, so i = 2 gives
        // GC2024112 and i = 11 gives GC2024121.
        Runnable elevenOrders = () -> {
            for (int i = 2; i <= 11; i++) {
                JsonObject order = server.store().find("projectOrders", "hsicrmWorkorderid", "GC2024001").deepCopy();
                order.addProperty("hsicrmWorkorderid", "GC20241" + (10 + i));
                server.store().add("projectOrders", order);
            }
        };
        elevenOrders.run();
        EngineeringObjectDetailActivity detail = openContract("海景花园精装交付项目");
        RecyclerView orders = detail.findViewById(R.id.engineer_order_list);
        // Ten rows fill the first page, leaving the eleventh order for the pull-up.
        await("the first page", () -> orders.getAdapter().getItemCount() == 10);

        // The pull-up made while the server is out of reach shows the failure toast.
        whileServerIsDown(() -> {
            pullUp(detail.findViewById(R.id.refreshLayout));
            await("the failure shown", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("获取工程工单信息失败"));
        });
        elevenOrders.run();
        advance(1000);
        pullUp(detail.findViewById(R.id.refreshLayout));
        untilQuiet();
        // Eleven rows show that the page which failed was requested again instead of skipped.
        assertEquals(11, orders.getAdapter().getItemCount());
    }

    @Test
    public void anAlbumPictureWithoutAFilePathLeavesTheScreenFree() {
        EngineeringObjectDetailActivity detail = openContract("海景花园精装交付项目");
        tap(row(detail.findViewById(R.id.engineer_order_list), "GC2024001").findViewById(R.id.btn_input_attach));
        EngineeringOrderAttachActivity attach = open(detail, EngineeringOrderAttachActivity.class);
        tap(slot(group(attach.findViewById(R.id.engineer_recycleView), "施工中"), 0).findViewById(R.id.image_view));
        photoMenu(attach, R.id.btn_album);
        // The album intent the menu started is answered with a documents-provider URI, which the
        // page can't turn into a file.
        Intent pick = awaitStarted(attach);
        shadowOf(attach).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.providers.media.documents/document/image%3A12")));
        awaitToast("图片压缩失败,请重试");
        // The latest dialog must be dismissed after the failure, leaving the screen usable.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
