/*
 * Tests the push settings screen: setting the start and end hours, refusing an incomplete or
 * reversed pair, and refreshing the stamp of the fault data. Hours are picked on the fourth wheel
 * of the picker, and the results are read back through SpUtils and the screen's text views.
 */
package com.talvotec.module.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.talvotec.R;
import com.talvotec.utils.DateUtils;
import com.talvotec.utils.SpUtils;

import org.junit.Test;

public class UserPushEditActivityTest extends MyScreens {

    /**
     * Wheel index 3 is the hour wheel, and its item index equals the hour.
     */
    private static void pickHour(UserPushEditActivity settings, int rowId, int hour) {
        tap(settings, rowId);
        wheels().get(3).setCurrentItem(hour);
        confirmPicker();
    }

    @Test
    public void engineerSetsThePushHours() {
        UserPushEditActivity settings = openFromMy(R.id.ll_my_push_set, UserPushEditActivity.class);
        pickHour(settings, R.id.ll_start, 8);
        pickHour(settings, R.id.ll_end, 21);
        // The hour is shown with two digits, so 8 appears as "08".
        assertEquals("08", ((TextView) settings.findViewById(R.id.tv_push_start_time)).getText().toString());
        tap(settings, R.id.tv_submit);

        awaitToast("设置成功");
        assertTrue(settings.isFinishing());
        assertEquals(8, SpUtils.getPushStartTime());
        assertEquals(21, SpUtils.getPushEndTime());
    }

    @Test
    public void pushHoursMustBeCompleteAndEndAfterStart() {
        UserPushEditActivity settings = openFromMy(R.id.ll_my_push_set, UserPushEditActivity.class);
        // Only the start is set, so submitting asks for the missing time.
        pickHour(settings, R.id.ll_start, 21);
        tap(settings, R.id.tv_submit);
        awaitToast("请完善时间信息");

        // End 8 comes before start 21 and is refused; nothing is saved, so the start stays 0.
        pickHour(settings, R.id.ll_end, 8);
        tap(settings, R.id.tv_submit);
        awaitToast("终止时间必须大于开始时间");
        assertEquals(0, SpUtils.getPushStartTime());
    }

    @Test
    public void engineerRefreshesTheFaultDataStamp() {
        // The local stamp is set earlier than the first fault record's modifiedon, so the refresh
        // has something newer to take.
        SpUtils.setFailuresTime(1720000000000L);
        server.store().list("failures").get(0).addProperty("modifiedon", 1730000000000L);
        UserPushEditActivity settings = openFromMy(R.id.ll_my_push_set, UserPushEditActivity.class);
        tap(settings, R.id.refresh_time);

        await("the update dialog", () -> dialogText().contains("更新成功"));
        // After the refresh, the stored stamp equals the record's modifiedon, and update_time
        // shows it formatted by DateUtils.
        assertEquals(1730000000000L, SpUtils.getFailuresTime());
        assertEquals(DateUtils.longTimeToString(1730000000000L), ((TextView) settings.findViewById(R.id.update_time)).getText().toString());
    }
}
