/*
 * Tests the daily log of order GC2024003 of the 滨江商务中心项目 contract and its 安装质量 tab. page selects a
 * tab, moves the clock 100 ms and asks the pager's adapter for the fragment at that position,
 * whose view the tests then search. One test photographs the first slot of the 安装质量 group, checks
 * the picture's level codes on the server and opens the install standard, whose title and HTML are
 * checked; another clears the standards and expects a toast; the last feeds the album a URI with
 * no file path and expects a toast and no dialog left showing.
 */
package com.talvotec.module.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvotec.R;
import com.talvotec.module.workorder.body.LogAttachmentBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class EngineeringOrderLogActivityTest extends EngineeringScreens {

    /** Opens the daily log of the million contract's main order. */
    private static EngineeringOrderLogActivity openLog() {
        EngineeringObjectDetailActivity detail = openContract("滨江商务中心项目");
        tap(row(detail.findViewById(R.id.engineer_order_list), "GC2024003").findViewById(R.id.btn_engineer_log));
        return open(detail, EngineeringOrderLogActivity.class);
    }

    /** Selects the tab at the position and returns its page. */
    private static Fragment page(EngineeringOrderLogActivity log, int position) {
        ((TabLayout) log.findViewById(R.id.tablayout)).getTabAt(position).select();
        // The 100 ms advance lets the pager act on the tab selection before its page is fetched.
        advance(100);
        ViewPager pager = log.findViewById(R.id.view_pager);
        // instantiateItem is asked for the page at the position; the tests read the returned
        // fragment's view.
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    @Test
    public void theInstallQualityPageTakesAPhotoAndShowsTheInstallStandard() {
        EngineeringOrderLogActivity log = openLog();
        // Position 2 is the 安装质量 tab, as the next assertion confirms.
        Fragment quality = page(log, 2);
        assertEquals("安装质量", ((TabLayout) log.findViewById(R.id.tablayout)).getTabAt(2).getText().toString());
        LogAttachmentBean vacuum = group(quality.getView().findViewById(R.id.engineer_recycleView), "安装质量");
        tap(slot(vacuum, 0).findViewById(R.id.image_view));
        // The fragment is passed, not the activity, because the photo menu on this tab belongs to
        // the fragment.
        photoMenu(quality, R.id.btn_takephoto);
        // takePhoto is given the activity because the camera result comes back to it.
        takePhoto(log);
        await("the photo uploaded", () -> "1".equals(vacuum.getAttachmentAdapter().getItem(0).getUploadState()));
        JsonObject picture = server.store().list("projectPictures").get(0);
        assertEquals("GC2024003", picture.get("hsicrmWorkorderid").getAsString());
        // The picture carries the tab's level one, install_quality, and the slot's level three,
        // vacuum.
        assertEquals("install_quality", picture.get("oneLevelCode").getAsString());
        assertEquals("vacuum", picture.get("thirdLevelCode").getAsString());

        tap(quality.getView().findViewById(R.id.lyt_install_standard));
        EngineeringInstallStandardActivity standard = open(log, EngineeringInstallStandardActivity.class);
        assertEquals("空调", ((TextView) standard.findViewById(R.id.base_title_text)).getText().toString());
        // The standard page loads its HTML through loadDataWithBaseURL, so the shadow's last call
        // holds the markup.
        String html = shadowOf((WebView) standard.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h3>挂机安装标准</h3>"));
    }

    @Test
    public void aCategoryWithoutAnInstallStandardIsToldSo() {
        // With the stored standards cleared, the same tap shows 暂无该品类的安装标准 instead of opening a
        // page.
        server.store().list("installStandards").clear();
        Fragment quality = page(openLog(), 2);
        tap(quality.getView().findViewById(R.id.lyt_install_standard));
        awaitToast("暂无该品类的安装标准");
    }

    @Test
    public void anAlbumPictureWithoutAFilePathLeavesThePageFree() {
        EngineeringOrderLogActivity log = openLog();
        Fragment quality = page(log, 2);
        tap(slot(group(quality.getView().findViewById(R.id.engineer_recycleView), "安装质量"), 0).findViewById(R.id.image_view));
        photoMenu(quality, R.id.btn_album);
        // Unlike the attachment page, this page reports the unreadable album URI as 图片处理失败.
        shadowOf(log).receiveResult(awaitStarted(log), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.providers.media.documents/document/image%3A12")));
        awaitToast("图片处理失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
