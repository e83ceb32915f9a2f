/*
 * Checks the list of a user's other orders, opened with a WorkDetailBean as the order info opens
 * it, once for a user with another order and once for a user with none.
 */
package com.talvotec.module.detailhandle;

import android.content.Intent;

import com.talvotec.R;
import com.talvotec.module.detail.DetailScreens;
import com.talvotec.module.detail.body.WorkDetailBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class UserAssociatedWorkActivityTest extends DetailScreens {

    /** As the order info opens it: with the order's detail. */
    static UserAssociatedWorkActivity open(String orderNo) {
        // Only the order id and a storage location are filled in; every other field of the bean
        // stays unset.
        WorkDetailBean order = new WorkDetailBean();
        order.setHsicrm_workorderid(orderNo);
        order.setHsicrm_storagelocation("WO1");
        return Robolectric.buildActivity(UserAssociatedWorkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserAssociatedWorkActivity.class).putExtra("bean", order)).setup().get();
    }

    @Test
    public void theUsersOtherOrdersAreListed() {
        login("HR10001", "talvo123");
        UserAssociatedWorkActivity related = open("WO2406004");
        // WO2406004 belongs to 孙先生, whose other order appears as a row text starting with
        // WO2406003 and a line break.
        until("孙先生's other order", () -> shows(related.findViewById(R.id.recyclerView), "WO2406003\n"));
    }

    @Test
    public void aUserWithoutOtherOrdersSeesTheNoDataText() {
        login("HR10001", "talvo123");
        UserAssociatedWorkActivity related = open("WO2406010");
        until("the no-data text", () -> related.findViewById(R.id.tv_no_data).isShown());
    }
}
