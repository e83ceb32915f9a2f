/*
 * Tests the newer material picker and its search screen. openPicker logs in, builds the picker
 * from pickerIntent and waits until both a material and a service are listed. row climbs from a
 * label to the view that holds the add button. The picker hands its choice on as a sticky
 * MaterialsMessageEvent on the default EventBus, and the search hands its choice to the Handling
 * subscriber while it is registered. From the totals, 进水管 costs 25.00 and 深度清洗 costs 99.00.
 */
package com.talvotec.module.detailhandle;

import com.talvotec.JobTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.talvotec.R;
import com.talvotec.module.detail.eventmessage.MaterialsMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

public class MaterialsNewActivityTest extends JobTest {

    /** Receives the selection a picker posts when it closes. */
    public static class Handling {
        /**
         * Holds the last event delivered, and stays null until a post reaches this subscriber.
         */
        MaterialsMessageEvent received;

        @Subscribe
        public void onMessageEvent(MaterialsMessageEvent event) {
            received = event;
        }
    }

    /** Logs in and opens the material picker of WO2406001 (washing machine) as its handling screen does. */
    private static MaterialsNewActivity openPicker() {
        login("HR10001", "talvo123");
        MaterialsNewActivity a = Robolectric.buildActivity(MaterialsNewActivity.class, pickerIntent()).setup().get();
        await("materials and services", () -> Views.find(a, "进水管") != null && Views.find(a, "深度清洗") != null);
        return a;
    }

    private static Intent pickerIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialsNewActivity.class);
        // No earlier selection is passed, so the picker starts with nothing chosen.
        intent.putExtra("materials", (String) null);
        intent.putExtra("productcategorycode", "XYJ");
        intent.putExtra("workId", "wo-6001");
        intent.putExtra("industrycode", "2");
        return intent;
    }

    /** The list row of a material. */
    static View row(Activity a, String name) {
        View v = Views.find(a, name);
        // Climbs through parents until one contains the add button, which is taken as the
        // material's row.
        while (v.findViewById(R.id.add) == null) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void theEngineerChoosesMaterialsAndSeesTheirSummary() {
        MaterialsNewActivity a = openPicker();
        Views.tap(a, "进水管");
        row(a, "进水管").findViewById(R.id.add).performClick();
        Views.tap(a, "深度清洗");
        // One tap chooses 进水管 and add makes it two, so 2 × 25.00 plus 99.00 for 深度清洗 gives 149.00
        // over two chosen entries.
        assertEquals("合计:149.00", text(a, R.id.tv_totle_money));
        assertEquals("2", text(a, R.id.bv_unm));
        a.findViewById(R.id.tv_car).performClick();

        // Removing the sticky event both reads the choice and keeps it from reaching later tests.
        MaterialsMessageEvent chosen = EventBus.getDefault().removeStickyEvent(MaterialsMessageEvent.class);
        assertEquals(2, chosen.materialsList.size());
        // The first entry is 进水管 with quantity 2, compared within 0.001 because the quantity is a
        // floating value.
        assertEquals(2, chosen.materialsList.get(0).getNum(), 0.001);
        MaterialsDOActivity summary = open(a, MaterialsDOActivity.class);
        assertEquals("￥149.00", text(summary, R.id.tv_total));
    }

    @Test
    public void theEngineerSearchesTheListAndTakesTheChoiceBack() {
        MaterialsNewActivity a = openPicker();
        Views.tap(a, "进水管");
        a.findViewById(R.id.search_tv).performClick();
        MaterialSearchActivity search = open(a, MaterialSearchActivity.class);
        // The search opens with the picker's choice, one 进水管 at 25.00.
        assertEquals("合计:25.00", text(search, R.id.tv_totle_money));

        type(search, R.id.edit_search, "电机");
        // A word that matches nothing is answered with the empty-result toast.
        awaitToast("没有搜索到,请换个词搜搜");
        type(search, R.id.edit_search, "深度");
        Views.tap(search, "深度清洗");
        // Adding 深度清洗 gives 25.00 + 99.00 = 124.00.
        assertEquals("合计:124.00", text(search, R.id.tv_totle_money));
        Handling handling = new Handling();
        // The subscriber is registered only around the click, so it catches just this post and is
        // removed even if the click throws.
        EventBus.getDefault().register(handling);
        try {
            search.findViewById(R.id.tv_count).performClick();
        } finally {
            EventBus.getDefault().unregister(handling);
        }

        assertTrue(search.isFinishing());
        assertEquals(2, handling.received.materialsList.size());
    }

    @Test
    public void aQuantityIsTypedInTheSearchDigitByDigit() {
        MaterialsNewActivity a = openPicker();
        Views.tap(a, "进水管");
        a.findViewById(R.id.search_tv).performClick();
        MaterialSearchActivity search = open(a, MaterialSearchActivity.class);
        type(search, R.id.edit_search, "进水");
        // Lets the filtered list lay out before its first row is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = search.findViewById(R.id.recyclerView);
        EditText num = list.getChildAt(0).findViewById(R.id.num);
        num.setText("1");
        shadowOf(Looper.getMainLooper()).idle();
        // The same EditText must still be in the row after the first digit, or typing would go to
        // a replaced row; the second digit then makes the quantity 12, and 12 × 25.00 = 300.00.
        assertSame(num, list.getChildAt(0).findViewById(R.id.num));
        num.append("2");
        assertEquals("合计:300.00", text(search, R.id.tv_totle_money));
    }

    /** The search gets its lists as the phone hands them over, as copies. */
    @Test
    public void aChosenMaterialSetToZeroInTheSearchIsDropped() {
        MaterialsNewActivity a = openPicker();
        Views.tap(a, "进水管");
        a.findViewById(R.id.search_tv).performClick();
        // Sending the started intent through a Parcel and back gives the search copies of the
        // lists, as a real start would, so changes in the search cannot reach the picker's
        // objects.
        Parcel parcel = Parcel.obtain();
        awaitStarted(a).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MaterialSearchActivity search = start(Intent.CREATOR.createFromParcel(parcel));
        type(search, R.id.edit_search, "进水");
        ((EditText) row(search, "进水管").findViewById(R.id.num)).setText("0");
        // A quantity of 0 drops 进水管 from the choice and leaves a total of 0.00.
        assertEquals("合计:0.00", text(search, R.id.tv_totle_money));
    }

    /** The server is out of reach once the materials came: the services fail, the materials are listed. */
    @Test
    public void theMaterialsAreListedWhenTheServicesCannotBeLoaded() {
        login("HR10001", "talvo123");
        // All io work goes to a test scheduler, so each request runs only when its actions are
        // triggered; this lets the test take the server down between the materials request and the
        // services request.
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        try {
            MaterialsNewActivity a = Robolectric.buildActivity(MaterialsNewActivity.class, pickerIntent()).setup().get();
            // The first trigger answers the materials request, and idling the main looper shows
            // the result.
            io.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
            // The next trigger runs the services request while the server is down, which has to
            // end in the 暂无数据 toast.
            whileServerIsDown(() -> {
                io.triggerActions();
                awaitToast("暂无数据");
            });
            assertTrue(Views.find(a, "进水管") != null);
            // The materials stay listed and no service appears.
            assertEquals(null, Views.find(a, "深度清洗"));
        } finally {
            // Clearing the hook in finally returns io work to the normal scheduler for later
            // tests.
            RxJavaHooks.setOnIOScheduler(null);
        }
    }

    @Test
    public void nothingChosenHasNoSummary() {
        MaterialsNewActivity a = openPicker();
        a.findViewById(R.id.tv_car).performClick();

        awaitToast("还没有选择材料");
        // With nothing chosen, the picker opens no summary screen.
        assertEquals(null, org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
    }
}
