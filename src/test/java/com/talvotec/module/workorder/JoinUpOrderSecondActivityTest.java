/*
 * Tests the join-up order form, opened from the AC order list's add menu item 对接工单 through
 * AddOrderActivityTest.addMenu; fill types the project name, type, client name and phone. The
 * tests check the required fields and the region, that scanning leaves the filled form as it was,
 * and a full run in which the address comes from the map and a POI search before the order is
 * sent. Robolectric doesn't start the next activity by itself, so each screen is built from the
 * intent its caller started and its result is handed back with receiveResult.
 */
package com.talvotec.module.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvotec.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class JoinUpOrderSecondActivityTest extends EngineeringScreens {

    private static JoinUpOrderSecondActivity openJoinUp() {
        return open(AddOrderActivityTest.addMenu("对接工单"), JoinUpOrderSecondActivity.class);
    }

    private static void fill(JoinUpOrderSecondActivity join) {
        type(join, R.id.second_project_name_et, "空调");
        type(join, R.id.second_project_type_et, "家装工程");
        type(join, R.id.second_client_name_et, "蒋先生");
        type(join, R.id.second_contact_phone_et, "13912340000");
    }

    @Test
    public void theFieldsAreRequiredAndTheAddressMustBeChosen() {
        JoinUpOrderSecondActivity join = openJoinUp();
        // The click validates synchronously, so the toast is read at once; the project name is
        // checked first.
        join.findViewById(R.id.second_submit_btn).performClick();
        assertEquals("工程名不能为空", ShadowToast.getTextOfLatestToast());

        fill(join);
        type(join, R.id.second_detail_address_et, "文三路100号");
        join.findViewById(R.id.second_submit_btn).performClick();
        // A typed detail address is not enough: the region must be chosen or located.
        assertEquals("请选择或获取地址", ShadowToast.getTextOfLatestToast());
        // The clock is moved on so any request would have been sent before the empty post list is
        // checked.
        advance(1000);
        assertTrue(server.store().posted("api/WorkOrder/Receive").isEmpty());
    }

    /** The scan icon opens the scanner and comes back to the form as it was filled. */
    @Test
    public void theScanIconOpensTheScanner() {
        JoinUpOrderSecondActivity join = openJoinUp();
        fill(join);
        join.findViewById(R.id.scan_other_type_iv).performClick();
        scan(join, "KT20240000000000N001");
        // The client name filled before the scan is still there afterwards.
        assertEquals("蒋先生", ((TextView) join.findViewById(R.id.second_client_name_et)).getText().toString());
    }

    @Test
    public void aJoinUpOrderIsSentWithTheAddressFoundOnTheMap() {
        JoinUpOrderSecondActivity join = openJoinUp();
        fill(join);

        join.findViewById(R.id.second_address_map_tv).performClick();
        Intent toMap = awaitStarted(join);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, toMap).setup().get();
        await("the place located", () -> ((TextView) map.findViewById(R.id.map_address)).length() > 0);
        assertEquals("浙江省杭州市西湖区文三路100号", ((TextView) map.findViewById(R.id.map_address)).getText().toString());
        map.findViewById(R.id.map_search).performClick();
        Intent toSearch = awaitStarted(map);
        POISearchActivity search = Robolectric.buildActivity(POISearchActivity.class, toSearch).setup().get();
        type(search, R.id.search_edit, "文三");
        ListView tips = search.findViewById(R.id.search_list);
        await("the tips", () -> tips.getAdapter().getCount() > 0);
        // Position 1 picks the second tip of the search list.
        tips.performItemClick(tips.getAdapter().getView(1, null, tips), 1, 1);
        // The search's result is handed to the map by hand, and the map's address becomes
        // 浙江省杭州市西湖区文三小区.
        shadowOf(map).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("浙江省杭州市西湖区文三小区", ((TextView) map.findViewById(R.id.map_address)).getText().toString());
        map.findViewById(R.id.map_sure).performClick();
        // On return, the address 浙江省杭州市西湖区文三小区 is split into the region 浙江省-杭州市-西湖区 and the detail
        // address 文三小区.
        shadowOf(join).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("浙江省-杭州市-西湖区", ((TextView) join.findViewById(R.id.second_select_address_tv)).getText().toString());
        assertEquals("文三小区", ((TextView) join.findViewById(R.id.second_detail_address_et)).getText().toString());

        join.findViewById(R.id.second_submit_btn).performClick();
        awaitToast("提交成功!");
        // The stored order carries the typed phone and type and the detail address from the map.
        JsonObject order = server.store().find("orders", "hsicrm_consumername", "蒋先生");
        assertEquals("13912340000", order.get("hsicrm_mobilenumber").getAsString());
        assertEquals("文三小区", order.get("hsicrm_consumeraddr").getAsString());
        assertEquals("家装工程", order.get("hsicrm_ordertype").getAsString());
        // After the success toast the form's fields are cleared.
        assertEquals("", ((TextView) join.findViewById(R.id.second_client_name_et)).getText().toString());
    }
}
