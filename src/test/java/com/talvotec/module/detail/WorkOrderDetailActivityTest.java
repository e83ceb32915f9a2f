package com.talvotec.module.detail;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvotec.R;
import com.talvotec.module.desk.WorkActivity;
import com.talvotec.module.detailhandle.QuotationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

public class WorkOrderDetailActivityTest extends HandleJobTest {

    @Test
    public void theTabbedScreenSignsInTakesAPastPurchaseDateSavesAndSubmits() {
        server.store().order("WO2406001").addProperty("hsicrm_salesdate", "");
        WorkOrderDetailActivity screen = openTabbed();
        TextView buyTime = screen.findViewById(R.id.tv_buy_time);
        await("the order loaded", buyTime::isEnabled);
        tap(screen.findViewById(R.id.start_line));
        JsonObject order = server.store().order("WO2406001");
        standAt(order.get("hsicrm_latitude").getAsDouble(), order.get("hsicrm_longitude").getAsDouble());
        tap(screen.findViewById(R.id.sign_in));
        awaitDialog("签到成功");
        confirm("知道了");
        // a purchase date in the future is refused, a past one taken
        tap(buyTime);
        turnYear(Calendar.getInstance().get(Calendar.YEAR) + 1);
        awaitToast("请选择正确的购买日期");
        assertEquals("", buyTime.getText().toString());
        tap(buyTime);
        turnYear(2020);
        assertEquals("2020", buyTime.getText().toString().substring(0, 4));
        // service type and way from the handling tab's grids, then save
        tap(screen.findViewById(R.id.tv_service_type));
        await("types", () -> findTextInRows(screen.findViewById(R.id.service_type_grid), "维修") != null);
        findTextInRows(screen.findViewById(R.id.service_type_grid), "维修").performClick();
        tap(screen.findViewById(R.id.tv_service_way));
        await("ways", () -> findTextInRows(screen.findViewById(R.id.service_way_grid), "上门") != null);
        findTextInRows(screen.findViewById(R.id.service_way_grid), "上门").performClick();
        tap(screen.findViewById(R.id.savework));
        await("saved", () -> server.store().posted("api/WorkerOrder/WorkOrderInfoCreate").size() == 1);
        assertEquals("T01", order.get("hsicrm_actualservicetypecode").getAsString());
        assertEquals(buyTime.getText().toString(), order.get("hsicrm_salesdate").getAsString());
        // the fault chain, a photo, and submit
        tap(faultTab(screen, "故障现象"));
        findTextInRows(screen.findViewById(R.id.layout_trouble_comp), "不脱水").performClick();
        GridView photos = screen.findViewById(R.id.gridview_photo);
        addPhoto(screen, photos, 0, "fault.jpg");
        addPhoto(screen, photos, 1, "plate.jpg");
        tap(screen.findViewById(R.id.complete));
        assertEquals(QuotationActivity.class.getName(), awaitStarted(screen).getComponent().getClassName());
        assertEquals("done", order.get("state").getAsString());
    }

    /** With the order toggled (维修对象 first), picking only 维修措施 fills the rest of the fault chain, each under its own title. */
    @Test
    public void aRepairMeasurePickedInTheToggledOrderFillsTheWholeChain() {
        WorkOrderDetailActivity screen = openTabbed();
        tap(screen.findViewById(R.id.tv_service_type));
        await("types", () -> findTextInRows(screen.findViewById(R.id.service_type_grid), "维修") != null);
        findTextInRows(screen.findViewById(R.id.service_type_grid), "维修").performClick();
        View chain = screen.findViewById(R.id.layout_trouble_comp);
        tap(findTextInRows(chain, "切换顺序"));
        tap(faultTab(screen, "维修措施"));
        findTextInRows(chain, "更换进水阀").performClick();
        assertEquals(">不进水", ((TextView) faultTab(screen, "故障现象")).getText().toString());
        assertEquals(">进水阀损坏", ((TextView) faultTab(screen, "故障原因")).getText().toString());
        assertEquals(">进水阀", ((TextView) faultTab(screen, "故障对象")).getText().toString());
        assertEquals(">洗衣机整机", ((TextView) faultTab(screen, "维修对象")).getText().toString());
    }

    /** The order is fetched again, as 刷新 does: its picture and its spare part still show once each. */
    @Test
    public void anOrderFetchedAgainShowsItsPictureAndPartOnce() {
        JsonObject picture = new JsonObject();
        picture.addProperty("fileId", "f-1");
        picture.addProperty("contentType", "image/jpeg");
        JsonArray files = new JsonArray();
        files.add(picture);
        server.store().order("WO2406001").add("attachments", files);
        WorkOrderDetailActivity screen = openTabbed();
        View info = screen.findViewById(R.id.view_pager_workdetail);
        RecyclerView pictures = info.findViewById(R.id.recycleview_file);
        ViewGroup part = info.findViewById(R.id.layout_sparepart_content);
        await("the picture and the part", () -> pictures.getAdapter().getItemCount() == 1 && part.getChildCount() == 2);
        tap(screen.findViewById(R.id.btn_ref));
        untilQuiet();
        assertEquals(1, pictures.getAdapter().getItemCount());
        assertEquals(2, part.getChildCount());
    }

    /**
     * Opens the booked order of 刘女士 on the tabbed screen, with the intent the order list builds for
     * its page 未完工 (WorkOrderBean, index 1: the handling tab). Nothing in the program starts this
     * screen with index 1 any more; the list's tap opens the newer detail screen.
     */
    static WorkOrderDetailActivity openTabbed() {
        booked("WO2406001");
        startApp("HR10001", "talvo123");
        WorkActivity work = open(WorkActivity.class, null);
        work.findViewById(R.id.id_tab_friend_ll).performClick();
        Intent intent = new Intent(tapInServingList(work, "刘女士"))
                .setComponent(new ComponentName("com.talvotec", WorkOrderDetailActivity.class.getName()));
        WorkOrderDetailActivity screen = open(WorkOrderDetailActivity.class, intent);
        await("the order loaded", () -> screen.findViewById(R.id.tv_service_type) != null);
        return screen;
    }

    /** Turns the year wheel of the date picker shown last and confirms. */
    static void turnYear(int year) {
        WheelView years = viewsOfType(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WheelView.class).get(0);
        years.setCurrentItem(year - (Integer) years.getAdapter().getItem(0));
        confirmPicker();
    }
}
