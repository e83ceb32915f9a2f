/*
 * Tests the 空调工单 list, reached via 更多. On the 服务中 tab only AC install orders are listed, and
 * tapping one opens WorkAirDetailActivity with the tab index and the order bean. The add button's
 * popup menu shows its second item to the installer login but hides it from the office login,
 * which still sees the first item.
 */
package com.talvotec.module.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Menu;

import com.talvotec.JobTest;
import com.talvotec.R;
import com.talvotec.module.desk.body.WorkOrderBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

public class WorkAirActivityTest extends JobTest {

    private static String shown(WorkAirActivity air) {
        return shown(air.getWindow().getDecorView());
    }

    /** 更多 → 空调工单. */
    private static WorkAirActivity open(String account, String password) {
        return start(ServiceScreens.moreTool(account, password, "空调工单"));
    }

    @Test
    public void servingAcInstallOrderOpensForHandling() {
        WorkAirActivity air = open("HR10001", "talvo123");
        // This tab holds the orders in service, the fridge install among them.
        air.findViewById(R.id.id_tab_friend_ll).performClick();
        await("AC order", () -> shown(air).contains("孙先生"));
        // Only AC installs: the booked fridge install of the same tab is not listed.
        assertFalse(shown(air).contains("陈先生"));
        // Only one AC order is listed here, so the first shown line_view is that order's row.
        findShown(air.getWindow().getDecorView(), R.id.line_view).performClick();
        Intent detail = awaitStarted(air);
        assertEquals(WorkAirDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the tab index 1 and the order bean whose id is checked below.
        assertEquals(1, detail.getIntExtra("index", -1));
        assertEquals("WO2406003", ((WorkOrderBean) detail.getSerializableExtra("WorkOrderBean")).getHsicrm_workorderid());
    }

    @Test
    public void acSelfOrderIsOfferedOnlyToAcInstallers() {
        WorkAirActivity air = open("HR10001", "talvo123");
        air.findViewById(R.id.air_add).performClick();
        // The popup the tap just showed is read here, and read again after the second login.
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        // Going by the test name, action02 is the AC self-order item: visible for the installer,
        // hidden for the office user.
        assertTrue(menu.findItem(R.id.main_menu_action02).isVisible());

        WorkAirActivity office = open("NQ20001", "office123");
        office.findViewById(R.id.air_add).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        assertFalse(menu.findItem(R.id.main_menu_action02).isVisible());
        assertTrue(menu.findItem(R.id.main_menu_action01).isVisible());
    }
}
