package com.talvotec.module.officer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvotec.JobTest;
import com.talvotec.R;
import com.talvotec.module.main.MainActivity;
import com.talvotec.module.main.MainScreens;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the station office jobs: the office user logs in, opens the main screen's second tab
 * (the station's orders), taps an order and works on its detail. A tall screen shows whole lists.
 */
@Config(qualifiers = "h3000dp")
abstract class OfficerScreens extends JobTest {

    /** Tab pages of the station's orders: 待预约, 未完成, 已完成. */
    static final int TO_BOOK = 0, UNFINISHED = 1, FINISHED = 2;

    /** Logs in as the seeded office user; returns the main screen the login opened. */
    static MainActivity loginAsOffice() {
        return MainScreens.openMain("NQ20001", "office123");
    }

    /** The screen of the main screen's second tab (the intent of its tab spec). */
    static Intent ordersTab(MainActivity main) {
        Intent tab = MainScreens.tabIntent(main, 1);
        assertEquals(OfficeWorkActivity.class.getName(), tab.getComponent().getClassName());
        return tab;
    }

    /** Opens the main screen's second tab, the station's orders. */
    static OfficeWorkActivity openOrders(MainActivity main) {
        return Robolectric.buildActivity(OfficeWorkActivity.class, ordersTab(main)).setup().get();
    }

    /** The list of the tab page shown now, laid out as on the phone. */
    static RecyclerView shownList(OfficeWorkActivity work) {
        ViewPager pager = work.findViewById(R.id.view_pager_work_order_list);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        if (page == null) {
            return null;
        }
        RecyclerView list = page.findViewById(R.id.recycleview);
        layOutTall(list);
        return list;
    }

    /** The customers the shown tab page lists, in order. */
    static List<String> names(OfficeWorkActivity work) {
        RecyclerView list = shownList(work);
        return list == null ? new ArrayList<>() : names(list);
    }

    static void showTab(OfficeWorkActivity work, int page) {
        ((TabLayout) work.findViewById(R.id.tab_layout)).getTabAt(page).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows the tab page, taps the customer's order and returns the intent of the detail. */
    static Intent tapOrder(OfficeWorkActivity work, int page, String customer) {
        showTab(work, page);
        await("the order of " + customer + " listed", () -> names(work).contains(customer));
        tap(rowShowing(shownList(work), customer));
        Intent detail = awaitStarted(work);
        assertEquals(OfficerWorkDetailActivity.class.getName(), detail.getComponent().getClassName());
        return detail;
    }

    /** Logs in and opens the detail of the customer's order on a tab page. */
    static OfficerWorkDetailActivity openDetail(int page, String customer) {
        return open(tapOrder(openOrders(loginAsOffice()), page, customer));
    }

    /** Opens the detail with the list's intent and waits until the order is loaded. */
    static OfficerWorkDetailActivity open(Intent detail) {
        OfficerWorkDetailActivity screen = Robolectric.buildActivity(OfficerWorkDetailActivity.class, detail).setup().get();
        await("the order loaded", () -> ((ViewPager) screen.findViewById(R.id.view_pager)).getAdapter() != null);
        advance(2000);
        return screen;
    }

    /** A tap a moment after the last one (guarded buttons drop taps that come too fast). */
    public static void tap(View view) {
        // A user taps once the screen has its answers; a request still running could overwrite the
        // tap's answer.
        untilQuiet();
        tapAfter(1000, view);
    }

    /** The visible texts under root, one a line, once the clock has moved on a moment. */
    static String textsAMomentLater(View root) {
        advance(50);
        return texts(root);
    }
}
