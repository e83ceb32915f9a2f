/*
 * Creates an AC self-received order from start to finish. The order tab's add button shows a popup
 * of industries, and its first entry starts AddAirActivity. There the outdoor unit and two indoor
 * units are scanned, the customer fields are typed and the address is located before the order is
 * submitted. The created order is then read back from the fake server by customer name, and its
 * serials, indoor-unit models, creator and id prefix are compared with what was entered.
 */
package com.talvotec.module.workorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvotec.JobTest;
import com.talvotec.R;
import com.talvotec.module.desk.WorkActivity;
import com.talvotec.module.desk.WorkActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** A self-received order, from the order tab's add button, with its codes scanned. */
public class AddAirActivityTest extends JobTest {

    @Test
    public void airConditionerOrderReceivedOnTheSpot() {
        WorkActivity work = WorkActivityTest.openWork().get();
        tapShown(work.findViewById(R.id.head_add));
        // The popup is reached through the activity's mPopupWindow field by reflection, because no
        // view holds it.
        PopupWindow pop = ReflectionHelpers.getField(work, "mPopupWindow");
        ListView industries = pop.getContentView().findViewById(R.id.listview);
        assertEquals("空调自接", industries.getAdapter().getItem(0));
        // performItemClick needs a row view, so one is built from the adapter for position 0.
        industries.performItemClick(industries.getAdapter().getView(0, null, industries), 0, 0);
        Intent started = shadowOf(work).getNextStartedActivity();
        // The default of 0 would show up a missing extra; the 空调自接 entry passes 1.
        assertEquals(1, started.getIntExtra("index", 0));

        AddAirActivity add = Robolectric.buildActivity(AddAirActivity.class, started).setup().get();
        add.findViewById(R.id.iv_out_scan).performClick();
        scan(add, "KT2023000001");
        // The filled-in model field shows the fake server accepted the outdoor code.
        await("outdoor unit checked", () -> "挂机空调KFR-35GW".equals(((TextView) add.findViewById(R.id.et_out_model)).getText().toString()));
        add.findViewById(R.id.ell_inner).findViewById(R.id.iv_inner_scan).performClick();
        scan(add, "KT2023000002");
        await("indoor unit checked", () -> "挂机空调室内机KFR-35GW/N".equals(add.etInnerModel.getText().toString()));
        // iv_inner_add appends a second indoor block under ll_base, which is read as child 1.
        add.findViewById(R.id.iv_inner_add).performClick();
        View second = ((ViewGroup) add.findViewById(R.id.ll_base)).getChildAt(1);
        second.findViewById(R.id.iv_inner_scan).performClick();
        scan(add, "KTN20230000000000001");
        // An accepted indoor code locks its code field, so a disabled field marks this scan as
        // checked.
        await("second indoor unit checked", () -> !second.findViewById(R.id.et_inner_children_code).isEnabled());
        type(add, R.id.et_user_name, "钱先生");
        type(add, R.id.et_user_phone_number, "13912345678");
        add.findViewById(R.id.iv_location).performClick();
        // iv_location fills the address with the located province, city and district, joined by
        // dashes.
        await("address located", () -> "浙江省-杭州市-西湖区".equals(((TextView) add.findViewById(R.id.tv_user_address)).getText().toString()));

        add.findViewById(R.id.btn_submit).performClick();
        await("order created", () -> inDialog("建单成功") != null);
        inDialog("确定").performClick();
        // Confirming the success dialog finishes the add screen.
        assertEquals(true, add.isFinishing());
        JsonObject order = server.store().find("orders", "hsicrm_consumername", "钱先生");
        assertEquals("KT2023000001", order.get("hsicrm_serialnumber").getAsString());
        // Indoor units are stored in scan order as an array of objects, each holding its serial
        // and model name.
        JsonArray indoor = order.getAsJsonArray("hsicrm_NJserialnumber");
        assertEquals(2, indoor.size());
        assertEquals("KT2023000002", indoor.get(0).getAsJsonObject().get("hsicrm_NJserialnumber").getAsString());
        assertEquals("挂机空调室内机KFR-35GW/N", indoor.get(0).getAsJsonObject().get("hsicrm_NJproductmodelname").getAsString());
        assertEquals("KTN20230000000000001", indoor.get(1).getAsJsonObject().get("hsicrm_NJserialnumber").getAsString());
        assertEquals("HR10001", order.get("hsicrm_employeenumber").getAsString());
        // The new order's id starts with WOZJ, and the order names the logged-in engineer as
        // creator.
        assertEquals(true, order.get("hsicrm_workorderid").getAsString().startsWith("WOZJ"));
    }
}
