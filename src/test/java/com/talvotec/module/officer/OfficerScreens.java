package com.talvotec.module.officer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.talvotec.JobTest;
import com.talvotec.R;
import com.talvotec.module.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.util.ReflectionHelpers;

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

    /** Screens left open by earlier tests hear no events of this one. */
    @Before
    public void freshEventBus() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Logs in as the seeded office user; returns the main screen the login opened. */
    static MainActivity loginAsOffice() {
        Intent next = login("NQ20001", "office123");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** The screen of the main screen's second tab (the intent of its tab spec). */
    static Intent ordersTab(MainActivity main) {
        TabHost.TabSpec spec = ((ShadowTabHost) shadowOf(main.getTabHost())).getSpecByTag("tab02");
        Intent tab = shadowOf(spec).getContentAsIntent();
        assertEquals(OfficeWorkActivity.class.getName(), tab.getComponent().getClassName());
        return tab;
    }

    /** Opens the main screen's second tab, the station's orders. */
    static OfficeWorkActivity openOrders(MainActivity main) {
        return Robolectric.buildActivity(OfficeWorkActivity.class, ordersTab(main)).setup().get();
    }

    /** The home tab's order tile at a position (全部, 待预约, 未完工, 已完成), laid out as on the phone. */
    static View orderTile(MainActivity main, int position) {
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return ((RecyclerView) main.findViewById(R.id.recycleview_order)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list of the tab page shown now, laid out as on the phone. */
    static RecyclerView shownList(OfficeWorkActivity work) {
        ViewPager pager = work.findViewById(R.id.view_pager_work_order_list);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        if (page == null) {
            return null;
        }
        RecyclerView list = page.findViewById(R.id.recycleview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The customers the shown tab page lists, in order. */
    static List<String> names(OfficeWorkActivity work) {
        List<String> names = new ArrayList<>();
        RecyclerView list = shownList(work);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.custom_name)).getText().toString());
        }
        return names;
    }

    static void showTab(OfficeWorkActivity work, int page) {
        ((TabLayout) work.findViewById(R.id.tab_layout)).getTabAt(page).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows the tab page, taps the customer's order and returns the intent of the detail. */
    static Intent tapOrder(OfficeWorkActivity work, int page, String customer) {
        showTab(work, page);
        await("the order of " + customer + " listed", () -> names(work).contains(customer));
        tap(row(shownList(work), customer));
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

    /** The row of a list that shows this text. */
    static View row(RecyclerView list, String text) {
        View v = findText(list, text);
        assertNotNull("a row showing " + text, v);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** A tap a moment after the last one (guarded buttons drop taps that come too fast). */
    static void tap(View view) {
        // A user taps once the screen has its answers; a request still running could overwrite the
        // tap's answer.
        untilQuiet();
        advance(1000);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("a popup shows", popup != null && popup.isShowing());
        return popup.getContentView();
    }

    static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The visible texts under root, one a line. */
    static String texts(View root) {
        advance(50);
        StringBuilder b = new StringBuilder();
        texts(root, b);
        return b.toString();
    }

    private static void texts(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('\n');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }
}
