/*
 * Tests the screen that splits an order between its main engineer and deputies. openSplit fetches
 * the order detail through the app's own Retrofit client, passes it as the bean extra and waits
 * for the station's engineer list. row and share read one engineer's row and its share field.
 * Checking a deputy rebalances the shares, and a submit is accepted only when they add up to 100.
 */
package com.talvotec.module.detailhandle;

import com.talvotec.JobTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.detail.body.WorkDetailBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainDeputySoldierActivityTest extends JobTest {

    /** Logs in and opens the split of WO2406001 with the order detail the handling screen loaded. */
    private static MainDeputySoldierActivity openSplit() {
        login("HR10001", "talvo123");
        // Fetching through the app's own client gives a bean in the form the screen reads, and
        // toBlocking().first() waits for the single response.
        WorkDetailBean bean = RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1)
                .getDetail("WO2406001", "WO1").toBlocking().first().getValues();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainDeputySoldierActivity.class);
        intent.putExtra("bean", bean);
        MainDeputySoldierActivity a = Robolectric.buildActivity(MainDeputySoldierActivity.class, intent).setup().get();
        await("the station's engineers", () -> Views.find(a, "李强") != null);
        return a;
    }

    /** The row of an engineer in the list. */
    private static View row(MainDeputySoldierActivity a, String employeeNumber) {
        // Views.find returns the view that shows the employee number, and its parent is taken as
        // the row holding the checkbox and the share field.
        return (View) Views.find(a, employeeNumber).getParent();
    }

    private static String share(MainDeputySoldierActivity a, String employeeNumber) {
        return ((EditText) row(a, employeeNumber).findViewById(R.id.main_edit)).getText().toString();
    }

    @Test
    public void theEngineerSharesTheOrderWithADeputy() {
        MainDeputySoldierActivity a = openSplit();
        // Alone, the main engineer holds the whole share of 100.
        assertEquals("100", share(a, "HR10001"));
        row(a, "HR10002").findViewById(R.id.main_check).performClick();
        // Checking one deputy splits 100 evenly between two engineers, 50 each.
        assertEquals("50", share(a, "HR10001"));
        assertEquals("50", share(a, "HR10002"));
        a.findViewById(R.id.sure_btn).performClick();

        awaitToast("提交成功");
        assertTrue(a.isFinishing());
        JsonObject order = server.store().order("WO2406001");
        // The main engineer stays on the order, and the team lists both engineers with the
        // deputy's 50.
        assertEquals("HR10001", order.get("hsicrm_employeenumber").getAsString());
        JsonArray team = order.getAsJsonArray("team");
        assertEquals(2, team.size());
        assertEquals("50", team.get(1).getAsJsonObject().get("hsicrm_proportion").getAsString());
    }

    @Test
    public void sharesThatDoNotAddUpToAHundredAreRefused() {
        MainDeputySoldierActivity a = openSplit();
        row(a, "HR10002").findViewById(R.id.main_check).performClick();
        ((EditText) row(a, "HR10002").findViewById(R.id.main_edit)).setText("60");
        a.findViewById(R.id.sure_btn).performClick();

        awaitToast("提成比例总和必须为100！");
        assertFalse(a.isFinishing());
        // The refusal happens before any request to the save endpoint.
        assertTrue(server.store().posted("ordinaryOrder/saveEngineerByAPP").isEmpty());
    }

    @Test
    public void theMainEngineerCannotBeUnchecked() {
        MainDeputySoldierActivity a = openSplit();
        View main = row(a, "HR10001").findViewById(R.id.main_check);
        // Clicking the main engineer's checkbox has no effect: it stays checked and keeps the full
        // 100.
        main.performClick();

        assertTrue(((android.widget.CheckBox) main).isChecked());
        assertEquals("100", share(a, "HR10001"));
    }
}
