/*
 * Tests the order tab against the fake server: the to-book, in-service and served pages, search,
 * offline fallback to cached orders, day filters of booked orders, the served filters with their
 * income total, and reloading on resume. The static helpers page, list, names, day and openWork
 * are shared with other screen tests; they find a list page by its "index" argument and read its
 * consumer names. Each test edits the seeded server orders before openWork, because the lists load
 * when the tab is created.
 */
package com.talvotec.module.desk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvotec.JobTest;
import com.talvotec.R;
import com.talvotec.application.TalvotecApplication;
import com.talvotec.module.desk.fragment.PendingAppointmentFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The field engineer's order tab: the three lists, search, the offline cache, quick filters and income totals. */
@Config(qualifiers = "h3000dp")
public class WorkActivityTest extends JobTest {

    /** The order list page (0 to book, 1 in service, 2 served). */
    public static View page(WorkActivity work, int page) {
        // getFragments returns every attached fragment, so each list page is matched by its
        // "index" argument.
        for (Fragment f : work.getSupportFragmentManager().getFragments()) {
            if (f instanceof PendingAppointmentFragment && f.getArguments().getInt("index") == page) {
                return f.getView();
            }
        }
        // Throws rather than returning null, so a failing test names the missing page.
        throw new AssertionError("no order list " + page);
    }

    /** The list of an order list page, or null while no page of that index has its view. */
    public static RecyclerView list(WorkActivity work, int page) {
        for (Fragment f : work.getSupportFragmentManager().getFragments()) {
            // Unlike page, this accepts any fragment with a matching index and a created view, and
            // it skips fragments without arguments; callers poll it while the page is still being
            // built.
            if (f.getArguments() != null && f.getArguments().getInt("index") == page && f.getView() != null) {
                return f.getView().findViewById(R.id.recycleview);
            }
        }
        return null;
    }

    /** The consumer names shown by the list of a page. */
    public static List<String> names(WorkActivity work, int page) {
        return names(page(work, page).findViewById(R.id.recycleview));
    }

    public static String day(int offset) {
        // Adds offset whole days of milliseconds to now, as a long product, and formats the result
        // in the default time zone. At 2024-06-10 23:00, day(1) gives "2024-06-11".
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86_400_000L));
    }

    /** Logs in and opens the order tab the way MainActivity does (its tab02 intent). */
    public static ActivityController<WorkActivity> openWork() {
        // Logging in first means the activity is created with the engineer's session.
        login("HR10001", "talvo123");
        // setup takes the activity through create, start and resume, so the lists begin loading.
        return Robolectric.buildActivity(WorkActivity.class, new Intent(TalvotecApplication.getContext(), WorkActivity.class)).setup();
    }

    @Test
    public void ordersListedByStateSearchedAndKeptForOffline() {
        ActivityController<WorkActivity> controller = openWork();
        WorkActivity work = controller.get();
        await("orders to book", () -> names(work, 0).equals(Arrays.asList("刘女士", "褚女士")));
        await("orders in service", () -> names(work, 1).equals(Arrays.asList("孙先生", "陈先生")));
        // The badge matches the two orders to book.
        assertEquals("2", ((TextView) work.findViewById(R.id.id_chat_num)).getText().toString());

        tapShown(work.findViewById(R.id.id_tab_contacts_ll));
        // The served page fills only after its tab is tapped.
        await("orders served lately", () -> names(work, 2).equals(Arrays.asList("孙先生")));

        tapShown(work.findViewById(R.id.id_tab_chat_ll));
        type(work, R.id.edit_work_query, "褚");
        await("search result", () -> names(work, 0).equals(Arrays.asList("褚女士")));
        // Clearing the query must bring the full list back.
        type(work, R.id.edit_work_query, "");
        await("orders to book again", () -> names(work, 0).equals(Arrays.asList("刘女士", "褚女士")));

        ConnectivityManager cm = (ConnectivityManager) TalvotecApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // The server now reports WO2406010 as done, so lists that stay the same prove the cached
        // copies are shown offline.
        server.store().order("WO2406010").addProperty("state", "done");
        controller.pause().resume();
        await("cached orders offline", () -> names(work, 0).equals(Arrays.asList("刘女士", "褚女士"))
                && names(work, 2).equals(Arrays.asList("孙先生")));
    }

    @Test
    public void dayFiltersSplitBookedOrdersByServiceTime() {
        // Moves WO2406002 to tomorrow and books WO2406001 three days out, leaving one order in
        // each of today, tomorrow and later.
        server.store().order("WO2406002").addProperty("hsicrm_servicetime", day(1) + " 14:00:00");
        server.store().order("WO2406001").addProperty("state", "booked");
        server.store().order("WO2406001").addProperty("hsicrm_servicetime", day(3) + " 09:00:00");
        WorkActivity work = openWork().get();
        tapShown(work.findViewById(R.id.id_tab_friend_ll));
        await("today's orders", () -> names(work, 1).equals(Arrays.asList("孙先生")));
        View page = page(work, 1);
        // Each filter label shows its count in parentheses.
        assertEquals("今天(1)", ((TextView) page.findViewById(R.id.today_text)).getText().toString());
        assertEquals("明天(1)", ((TextView) page.findViewById(R.id.tomorrow_text)).getText().toString());
        assertEquals("以后(1)", ((TextView) page.findViewById(R.id.after_text)).getText().toString());

        tapShown(page.findViewById(R.id.tomorrow_text));
        await("tomorrow's orders", () -> names(work, 1).equals(Arrays.asList("陈先生")));
        tapShown(page.findViewById(R.id.after_text));
        await("later orders", () -> names(work, 1).equals(Arrays.asList("刘女士")));
    }

    @Test
    public void servedFiltersAndIncomeTotal() {
        WorkActivity work = openWork().get();
        tapShown(work.findViewById(R.id.id_tab_contacts_ll));
        await("orders served lately", () -> names(work, 2).equals(Arrays.asList("孙先生")));
        View page = page(work, 2);
        TextView three = page.findViewById(R.id.tv_three);
        assertEquals("近三天工单(1)", three.getText().toString());

        // Tapping the three-day filter again and then the abnormal filter leaves no rows, and the
        // three-day label's count follows to 0.
        tapShown(page.findViewById(R.id.tv_three));
        tapShown(page.findViewById(R.id.tv_abnormality));
        await("no abnormal orders", () -> names(work, 2).isEmpty() && "近三天工单(0)".equals(three.getText().toString()));

        // Satisfied plus seven-day shows one order, and the satisfied label then shows the income
        // total, 5.0元, in place of a count.
        tapShown(page.findViewById(R.id.tv_satisfy));
        tapShown(page.findViewById(R.id.tv_seven));
        TextView satisfied = page.findViewById(R.id.tv_satisfy);
        await("very satisfied orders of the week", () -> names(work, 2).equals(Arrays.asList("刘女士"))
                && "非常满意工单(5.0元)".equals(satisfied.getText().toString()));
    }

    /** Back on the order tab, the served list shows an order finished meanwhile, each once. */
    @Test
    public void servedListReloadsWhenTheUserComesBack() {
        ActivityController<WorkActivity> controller = openWork();
        WorkActivity work = controller.get();
        tapShown(work.findViewById(R.id.id_tab_contacts_ll));
        await("orders served lately", () -> names(work, 2).equals(Arrays.asList("孙先生")));
        // Marks WO2406010 done this morning, so it belongs on the served list after the reload.
        server.store().order("WO2406010").addProperty("state", "done");
        server.store().order("WO2406010").addProperty("hsicrm_finishworktime", day(0) + " 10:00:00");
        controller.pause().resume();
        untilQuiet();
        // An exact list proves the reload added the new order without repeating the earlier one.
        assertEquals(Arrays.asList("孙先生", "褚女士"), names(work, 2));
    }
}
