/*
 * Drives the order-creation screens through the UI, from login to the stored order. addMenu logs
 * in, opens the AC order list from the home tab's 更多 tools, taps the add button and fires the
 * popup item with the given title; JoinUpOrderSecondActivityTest reuses it too. filledForm fills
 * the extended-warranty form in the order the screen needs: scan first, wait for the product,
 * confirm the three pickers, enter the card number with the done key so the price loads, then the
 * customer fields and the located address. One test submits this form and checks the stored
 * warranty order field by field; the other checks that the form is refused and nothing is posted.
 */
package com.talvotec.module.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.google.gson.JsonObject;
import com.talvotec.R;
import com.talvotec.module.main.MainActivity;
import com.talvotec.module.main.ServiceActivity;
import com.talvotec.module.service.WorkAirActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

public class AddOrderActivityTest extends EngineeringScreens {

    /** Logs in, opens the AC order list from the home tab's 更多 tools and picks an item of its add menu. */
    static WorkAirActivity addMenu(String item) {
        MainActivity main = openMain("HR10001", "talvo123");
        ServiceActivity more = tapAndOpen(main, R.id.still_more, ServiceActivity.class);
        WorkAirActivity air = tapTile(more, R.id.service_grid, "空调工单", WorkAirActivity.class);
        tap(air, R.id.air_add);
        // The latest popup is the one the air_add tap just showed, so it must be read straight
        // after that tap; the listener is then called through the shadow, running what a user's
        // selection would run.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            MenuItem choice = menu.getMenu().getItem(i);
            // contentEquals compares against the title as a CharSequence, which need not be a
            // String. The first matching item wins, and a title matching no item falls through to
            // the AssertionError.
            if (item.contentEquals(choice.getTitle())) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(choice);
                // Returns the list screen, not the screen the item opens; callers pass it to open
                // to reach the next activity.
                return air;
            }
        }
        throw new AssertionError("no menu item " + item);
    }

    /** Types into a field and presses the keyboard's done key. */
    private static void done(Activity a, int id, String text) {
        // Sending IME_ACTION_DONE to the field runs its editor-action handling as the keyboard key
        // would; filledForm needs this for the card number, since typing alone leaves the price
        // empty.
        type(a, id, text);
        ((EditText) a.findViewById(id)).onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Fills the form as the engineer does: the fridge's code scanned, the warranty card looked up. */
    private static AddOrderActivity filledForm(String phone) {
        AddOrderActivity add = open(addMenu("延保工单"), AddOrderActivity.class);
        tap(add, R.id.iv_scan);
        scan(add, "BX2023000002");
        // The scan is checked asynchronously, so the pickers are used only once the category reads
        // 冰箱.
        await("the product checked", () -> "冰箱".equals(text(add, R.id.tv_product_category)));
        tap(add, R.id.fl_date_of_purchase_machine);
        confirmPicker();
        tap(add, R.id.ll_type);
        confirmPicker();
        tap(add, R.id.ll_project);
        confirmPicker();
        done(add, R.id.et_extension_number, "BX2023000002");
        // The price 199 shows only after the done key on the card number; the refusal test relies
        // on retyping without done leaving it empty.
        await("the price", () -> "199".equals(text(add, R.id.et_extension_price)));
        type(add, R.id.et_user_name, "韩女士");
        type(add, R.id.et_user_phone_number, phone);
        tap(add, R.id.iv_location);
        // The location tap fills the address asynchronously, so the form is returned only once the
        // field is non-empty.
        await("the address located", () -> text(add, R.id.et_user_address).length() > 0);
        return add;
    }

    @Test
    public void anExtendedWarrantyIsSold() {
        AddOrderActivity add = filledForm("13912345678");
        assertEquals("2022-08-01", text(add, R.id.tv_extension_date_purchase));
        tap(add, R.id.tv_submit);
        // The null check is needed because no dialog exists until the create call answers.
        await("the result", () -> ShadowDialog.getLatestDialog() != null
                && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("延保工单创建成功"));

        // The order is found by the customer name typed in filledForm; the address is the one the
        // location tap filled and the employee number comes from the login.
        JsonObject order = server.store().find("warrantyOrders", "hsicrm_consumername", "韩女士");
        assertEquals("BX2023000002", order.get("hsicrm_serialnumber").getAsString());
        assertEquals("P01", order.get("hsicrm_extendedinsuranceprojectcode").getAsString());
        assertEquals("冰箱延保3年", order.get("hsicrm_extendedinsuranceprojectname").getAsString());
        assertEquals("199", order.get("hsicrm_price").getAsString());
        assertEquals("全保", order.get("hsicrm_typename").getAsString());
        assertEquals("浙江省杭州市西湖区文三路100号", order.get("hsicrm_consumeraddr").getAsString());
        assertEquals("HR10001", order.get("hsicrm_employeenumber").getAsString());
    }

    @Test
    public void aBadPhoneOrAPriceNotLookedUpForTheCardIsRefused() {
        // A seven-digit phone, 1391234, is refused with 手机号不合法 before anything is sent.
        AddOrderActivity add = filledForm("1391234");
        tap(add, R.id.tv_submit);
        awaitToast("手机号不合法");

        type(add, R.id.et_user_phone_number, "13912345678");
        // The card number is retyped without the done key, so no price is looked up and the submit
        // fails with 信息不完善 instead.
        type(add, R.id.et_extension_number, "BX2023000001");
        assertEquals("", text(add, R.id.et_extension_price));
        tap(add, R.id.tv_submit);
        awaitToast("信息不完善");
        // An empty post list proves that neither refused submit reached the create endpoint.
        assertTrue(server.store().posted("api/ExtendedInsurance/Create").isEmpty());
    }
}
