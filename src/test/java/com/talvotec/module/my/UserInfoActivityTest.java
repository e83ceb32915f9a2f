/*
 * Edits the profile opened from the personal centre: pick a work-wear size, type an address,
 * submit, and check the stored engineer record. The second test sends an empty address, expects
 * the warning toast, and checks that the stored address keeps its seeded value.
 */
package com.talvotec.module.my;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvotec.R;

import org.junit.Test;

public class UserInfoActivityTest extends MyScreens {

    @Test
    public void engineerChangesAddressAndWorkWearSize() {
        UserInfoActivity info = openFromMy(R.id.ll_my_info, UserInfoActivity.class);
        // The seeded size is L, and picker item 2 turns it to XL.
        assertEquals("L", ((TextView) info.findViewById(R.id.tv_work_wear_size)).getText().toString());

        info.findViewById(R.id.ll_work_clothes_size).performClick();
        await("the size picker", () -> wheels().size() > 0);
        wheels().get(0).setCurrentItem(2);
        confirmPicker();
        assertEquals("XL", ((TextView) info.findViewById(R.id.tv_work_wear_size)).getText().toString());
        type(info, R.id.et_user_address, "杭州市西湖区文三路88号");
        info.findViewById(R.id.tv_submit).performClick();

        // The screen finishes only after a successful save, so the store is read after that.
        await("the profile saved", info::isFinishing);
        JsonObject me = server.store().find("engineers", "hsicrm_employeenumber", "HR10001");
        assertEquals("杭州市西湖区文三路88号", me.get("hsicrm_presentaddress").getAsString());
        assertEquals("XL", me.getAsJsonObject("hsicrm_workwearsize").get("hsicrm_name").getAsString());
        // The work permit is not edited, and it must come back unchanged after the save.
        assertEquals("电工证", me.getAsJsonObject("hsicrm_workpermit").get("hsicrm_name").getAsString());
    }

    @Test
    public void emptyAddressIsNotSent() {
        UserInfoActivity info = openFromMy(R.id.ll_my_info, UserInfoActivity.class);
        // An empty address is refused before anything is sent, so the seeded "杭州市西湖区" remains.
        type(info, R.id.et_user_address, "");
        info.findViewById(R.id.tv_submit).performClick();
        awaitToast(info.getString(R.string.my_input_address));
        JsonObject me = server.store().find("engineers", "hsicrm_employeenumber", "HR10001");
        assertEquals("杭州市西湖区", me.get("hsicrm_presentaddress").getAsString());
    }
}
