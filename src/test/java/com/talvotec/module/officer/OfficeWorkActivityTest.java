/*
 * Drives the office user's order list through its three state tabs, its search box, a rotation,
 * paging and a late request failure, and checks which customers each page lists. Each test starts
 * from a fresh login and changes the seeded server store only where a case needs it, for example
 * by setting visit times relative to now or by adding extra orders. Lists are read through the
 * shown tab page's RecyclerView, and `await` polls until the expected names appear, because the
 * list requests finish asynchronously.
 */
package com.talvotec.module.officer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvotec.R;
import com.talvotec.module.main.MainActivity;
import com.talvotec.module.main.MainScreens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The station's orders (MainActivity's second tab for office staff): by state, searched, picked from home. */
public class OfficeWorkActivityTest extends OfficerScreens {

    @Test
    public void stationOrdersAreListedByStateAndSearched() {
        OfficeWorkActivity work = openOrders(loginAsOffice());
        // The first tab is the to-book page, so the seeded orders waiting for a visit time show
        // without any tap.
        await("orders to book", () -> names(work).equals(asList("刘女士", "郑女士", "冯先生", "褚女士")));
        showTab(work, UNFINISHED);
        await("unfinished orders", () -> names(work).equals(asList("陈先生", "孙先生")));
        showTab(work, FINISHED);
        await("finished orders", () -> names(work).equals(asList("孙先生", "刘女士")));

        showTab(work, TO_BOOK);
        // Types a single character; the search must narrow the list to the one matching customer.
        type(work, R.id.edit_work_query, "褚");
        tap(work.findViewById(R.id.search_work_btn));
        await("the search result", () -> names(work).equals(asList("褚女士")));
        // Clearing the query must reload the whole to-book page, all four orders again.
        tap(work.findViewById(R.id.tv_delete));
        await("all orders to book again", () -> names(work).size() == 4);
    }

    @Test
    public void unfinishedOrdersShowWhetherTheVisitIsOnTime() {
        // Marking WO2406001 as booked moves it out of to-book, so the unfinished page has three
        // rows instead of two.
        server.store().order("WO2406001").addProperty("state", "booked");
        // Visit times are set relative to the real clock: 10 minutes ahead, 2 hours ahead and 1
        // hour past. The expected labels are near, normal and late, in that order.
        server.store().order("WO2406001").addProperty("hsicrm_servicetime", wallClock(10));
        server.store().order("WO2406002").addProperty("hsicrm_servicetime", wallClock(120));
        server.store().order("WO2406003").addProperty("hsicrm_servicetime", wallClock(-60));
        OfficeWorkActivity work = openOrders(loginAsOffice());
        showTab(work, UNFINISHED);
        await("unfinished orders", () -> names(work).size() == 3);
        assertEquals("临近", visit(work, "刘女士"));
        assertEquals("正常", visit(work, "陈先生"));
        assertEquals("延误", visit(work, "孙先生"));
        // Characters 5 to 15 of "yyyy-MM-dd HH:mm:ss" are "MM-dd HH:mm". The row shows the visit
        // time without year or seconds.
        assertEquals(wallClock(120).substring(5, 16),
                ((TextView) rowShowing(shownList(work), "陈先生").findViewById(R.id.order_time)).getText().toString());
    }

    @Test
    public void turningThePhoneKeepsTheShownTab() {
        // Keeps the controller, because recreate() is needed to rebuild the activity as a rotation
        // would.
        ActivityController<OfficeWorkActivity> screen = Robolectric.buildActivity(OfficeWorkActivity.class, ordersTab(loginAsOffice())).setup();
        showTab(screen.get(), UNFINISHED);
        // After the rebuild, screen.get() returns the new instance. The unfinished tab must still
        // be the one shown.
        screen.recreate();
        OfficeWorkActivity work = screen.get();
        await("unfinished orders", () -> names(work).equals(asList("陈先生", "孙先生")));
    }

    /** Back from an order's detail after pulling up a second page, the list starts again from page 1. */
    @Test
    public void listReloadsFromPageOneWhenTheUserComesBack() {
        // Eight copies of WO2406009 with fresh ids, for example i = 1 gives WO2407011 and wo-7011.
        // With the four seeded to-book orders that makes 12, more than the 10 rows the first page
        // shows.
        for (int i = 1; i <= 8; i++) {
            // deepCopy keeps the seeded order itself unchanged while each copy gets new ids and
            // names.
            JsonObject o = server.store().order("WO2406009").deepCopy();
            o.addProperty("hsicrm_workorderid", "WO24070" + (10 + i));
            o.addProperty("hsicrm_wo_workorderid", "wo-70" + (10 + i));
            o.addProperty("hsicrm_consumername", "客户" + i);
            server.store().add("orders", o);
        }
        ActivityController<OfficeWorkActivity> screen = Robolectric.buildActivity(OfficeWorkActivity.class, ordersTab(loginAsOffice())).setup();
        OfficeWorkActivity work = screen.get();
        await("the first page", () -> names(work).size() == 10);
        ViewPager pager = work.findViewById(R.id.view_pager_work_order_list);
        View refresh = ((FragmentPagerAdapter) pager.getAdapter()).getItem(TO_BOOK).getView().findViewById(R.id.refreshLayout);
        // The refresh layout needs a real height before a drag can reach the bottom and pull up
        // the next page.
        layOutTall(refresh);
        long t = SystemClock.uptimeMillis();
        // Down, move and up with a 600-pixel upward drag form the pull-up gesture that loads page
        // two.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 700, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 100, 0));
        // Page two adds the remaining 2 orders: 10 + 2 = 12.
        await("the second page added", () -> names(work).size() == 12);

        tapOrder(work, TO_BOOK, "刘女士");
        // Pause and resume stand in for returning from the detail screen.
        screen.pause().resume();
        // Lets the reload finish before the list is read.
        untilQuiet();
        // Only page one's ten rows remain, in their first order, so the two rows from page two are
        // gone.
        assertEquals(asList("刘女士", "郑女士", "冯先生", "褚女士", "客户1", "客户2", "客户3", "客户4", "客户5", "客户6"), names(work));
    }

    /** The list request fails after the user has left the station's orders: the app goes on. */
    @Test
    public void aListFailingAfterTheUserLeftIsLetGo() {
        MainActivity main = loginAsOffice();
        // A TestScheduler holds every IO task until triggerActions, so the list request can be
        // made to run after the screen is destroyed.
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        try {
            // The screen is set up and then torn down at once, while its list request is still
            // queued.
            Robolectric.buildActivity(OfficeWorkActivity.class, ordersTab(main)).setup().pause().stop().destroy();
            withoutCrashing(() -> whileServerIsDown(() -> {
                // Runs the held request while the server is down. Its failure then arrives after
                // the screen has gone.
                io.triggerActions();
                untilQuiet();
            }));
        } finally {
            // Restores the default IO scheduler, so tests run later do not queue work on this
            // TestScheduler.
            RxJavaHooks.setOnIOScheduler(null);
        }
    }

    /** The phone's time minutes from now, as the store keeps times. */
    static String wallClock(int minutes) {
        // The long factor makes the whole product long, so large minute counts cannot overflow int
        // arithmetic. For example, -60 gives the time an hour ago in the store's format.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + minutes * 60_000L));
    }

    static String visit(OfficeWorkActivity work, String customer) {
        // Reads the row's on-time label for the customer's order in the tab page shown now.
        return ((TextView) rowShowing(shownList(work), customer).findViewById(R.id.clean_type)).getText().toString();
    }

    @Test
    public void homeOrderTilesOpenTheirStateTab() {
        MainActivity main = loginAsOffice();
        OfficeWorkActivity work = openOrders(main);
        ViewPager pager = work.findViewById(R.id.view_pager_work_order_list);
        // Returns to the main screen's tile view before each tile tap.
        main.findViewById(R.id.rb_work).performClick();
        // Home tile 2 is expected to open tab page 1 (UNFINISHED) and tile 3 tab page 2
        // (FINISHED).
        MainScreens.orderTile(main, 2).performClick();
        assertEquals(UNFINISHED, pager.getCurrentItem());
        main.findViewById(R.id.rb_work).performClick();
        MainScreens.orderTile(main, 3).performClick();
        assertEquals(FINISHED, pager.getCurrentItem());
        // Switching pages from home must also load that page's list, not only move the pager.
        await("finished orders", () -> names(work).equals(asList("孙先生", "刘女士")));
    }
}
