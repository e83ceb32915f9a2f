/*
 * Applies to resign through LeaveOfficeActivity opened from the My page, then revokes the request.
 * openResignation waits until the three attachment-source switches exist. fill chooses the first
 * reason, a day thirty days ahead and the explanation, and can turn on the work-wear switch alone.
 * requests opens the list tab, and revoke submits a reason in the row's popup. The first test
 * follows a complete request with a photo through to its revoked detail; the second checks the
 * refusals for a request without a source and a revoke without a reason.
 */
package com.talvotec.module.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvotec.R;
import com.talvotec.module.my.MyScreens;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;
import java.util.List;

public class LeaveOfficeActivityTest extends MyScreens {

    private static LeaveOfficeActivity openResignation() {
        LeaveOfficeActivity office = openFromMy(R.id.ll_my_resignation, LeaveOfficeActivity.class);
        LinearLayout sources = office.findViewById(R.id.layout_m);
        // The switches are built after the screen loads, so fill can only set them once all three
        // exist.
        await("the attachment sources", () -> sources.getChildCount() == 3);
        return office;
    }

    /** Fills the form: reason, a day a month ahead, the explanation, and returns the work wear. */
    private static void fill(LeaveOfficeActivity office, boolean returnWorkWear) {
        tap(office, R.id.leave_type);
        await("the reasons", () -> wheels().size() > 0);
        // The picker is confirmed without turning the wheel, which keeps its current reason.
        confirmPicker();
        tap(office, R.id.leave_time);
        // Here the current year is passed along with the day thirty days ahead.
        pickDay(daysFromNow(30), Calendar.getInstance().get(Calendar.YEAR));
        type(office, R.id.edittext, "回老家发展");
        LinearLayout sources = office.findViewById(R.id.layout_m);
        for (int i = 0; i < sources.getChildCount(); i++) {
            Switch s = (Switch) sources.getChildAt(i);
            // Each switch is set rather than toggled: only the one labelled 工服 ends up on, and
            // only when returnWorkWear is true. Calling fill again therefore overrides any earlier
            // choice.
            s.setChecked(returnWorkWear && "工服".contentEquals(s.getText()));
        }
    }

    /** Picks a photo from the gallery as the user would. */
    private static void addPhoto(LeaveOfficeActivity office) {
        tap(office, R.id.image);
        // The photo comes from the gallery as handover.jpg, after which the form's RecyclerView
        // holds one item.
        pickFromGallery(office, "handover.jpg");
        RecyclerView photos = office.findViewById(R.id.recycleview);
        await("the photo", () -> photos.getAdapter().getItemCount() == 1);
    }

    private static ListView requests(LeaveOfficeActivity office, int count) {
        tap(office, R.id.radio02);
        ListView list = office.findViewById(R.id.listview);
        // The count must match exactly, so each call waits for the list to reach that size.
        await("the requests", () -> list.getAdapter().getCount() == count);
        return list;
    }

    /** Presses the revoke button of the request's row and submits this reason in the popup. */
    private static void revoke(ListView list, String reason) {
        // Both revoke and status act on row 0, the only request in these tests.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_cancel).performClick();
        View popup = popup();
        ((EditText) popup.findViewById(R.id.et_reason)).setText(reason);
        tap(popup.findViewById(R.id.btn_submit));
    }

    private static String status(ListView list) {
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.status)).getText().toString();
    }

    @Test
    public void engineerAppliesToResignWithAPhotoThenRevokes() {
        LeaveOfficeActivity office = openResignation();
        fill(office, true);
        addPhoto(office);
        tap(office, R.id.submit);
        awaitToast("提交成功");
        List<JsonObject> mine = server.store().where("quits", q -> "se-HR10001".equals(q.get("engineerId").getAsString()));
        assertEquals(1, mine.size());
        // The work-wear switch is stored as source id qs-2, and the one photo as a single fileList
        // entry.
        assertEquals("qs-2", mine.get(0).get("sourceIds").getAsString());
        assertEquals(1, mine.get(0).getAsJsonArray("fileList").size());

        LeaveOfficeActivity again = Robolectric.buildActivity(LeaveOfficeActivity.class).setup().get();
        ListView list = requests(again, 1);
        assertEquals("审批中", status(list));
        revoke(list, "家里同意留下");
        // Revoking changes the status to 已撤销 and hides the row's revoke button.
        await("the revoked request", () -> "已撤销".equals(status(list)));
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.btn_cancel).getVisibility());

        list.getAdapter().getView(0, null, list).performClick();
        LeaveOfficeDetailActivity detail = open(again, LeaveOfficeDetailActivity.class);
        await("the request", () -> "已撤销".equals(((TextView) detail.findViewById(R.id.status)).getText().toString()));
        assertEquals("家里同意留下", ((TextView) detail.findViewById(R.id.tv_cancel_reason)).getText().toString());
        // The detail lists the returned source as 工服； and shows one attachment view for the photo.
        assertEquals("工服；", ((TextView) detail.findViewById(R.id.cailiao)).getText().toString());
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.line_view)).getChildCount());
    }

    @Test
    public void incompleteRequestOrRevokeWithoutReasonIsRefused() {
        LeaveOfficeActivity office = openResignation();
        fill(office, false);
        // With no source switched on the form counts as incomplete, so nothing reaches
        // liquidity/quit/apply.
        tap(office, R.id.submit);
        awaitToast("请完善信息");
        assertEquals(0, server.store().posted("liquidity/quit/apply").size());

        fill(office, true);
        advance(1000);
        // The second submit has work wear but still no photo, and it succeeds, so a photo is not
        // required.
        tap(office, R.id.submit);
        awaitToast("提交成功");
        ListView list = requests(Robolectric.buildActivity(LeaveOfficeActivity.class).setup().get(), 1);
        // An empty reason is refused with a toast, and the request stays 审批中 both in the list and
        // in the store.
        revoke(list, "");
        awaitToast("离职撤销失败:请填写撤销原因");
        assertEquals("审批中", status(list));
        assertTrue(server.store().find("quits", "hsicrmApprovedstatus", "审批中") != null);
    }
}
