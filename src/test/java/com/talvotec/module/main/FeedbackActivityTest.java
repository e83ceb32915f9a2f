/*
 * Sends feedback from the main screen's tool tile. A problem type picked in a dialog, the text and
 * one camera photo end up as one entry in the server's feedback list, and the screen closes. Text
 * made only of spaces is refused before anything is sent.
 */
package com.talvotec.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvotec.R;

import org.junit.Test;

import java.util.List;

public class FeedbackActivityTest extends MainScreens {

    private FeedbackActivity openFeedback() {
        return tapTile(openMain("HR10001", "talvo123"), R.id.recycleview_tool, "意见反馈", FeedbackActivity.class);
    }

    @Test
    public void feedbackWithAPhotoIsSent() {
        FeedbackActivity feedback = openFeedback();
        tap(feedback, R.id.leave_type);
        confirmPicker();
        // The type picked in the dialog is written back onto the type field.
        assertEquals("账号与密码", ((TextView) feedback.findViewById(R.id.leave_type)).getText().toString());
        type(feedback, R.id.edittext, "登录后首页工单数不刷新");
        tap(feedback, R.id.image);
        tapInDialog(R.id.tv_capture);
        takePhoto(feedback);
        // The photo arrives asynchronously from the camera result, so the test waits until the
        // list holds one item.
        await("the photo in the list", () -> ((RecyclerView) feedback.findViewById(R.id.recycleview)).getAdapter().getItemCount() == 1);

        tap(feedback, R.id.submit);
        awaitToast("提交成功");
        List<JsonObject> sent = server.store().list("feedback");
        assertEquals(1, sent.size());
        assertEquals("账号与密码", sent.get(0).get("problemType").getAsString());
        assertEquals("HR10001", sent.get(0).get("soliderNumber").getAsString());
        // The stored file id must contain fileId; the message argument prints the actual id when
        // the check fails.
        assertTrue(sent.get(0).get("fileId").getAsString(), sent.get(0).get("fileId").getAsString().contains("fileId"));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void anEmptyTextIsRefused() {
        FeedbackActivity feedback = openFeedback();
        tap(feedback, R.id.leave_type);
        confirmPicker();
        // Spaces alone count as empty text, so the submit is refused and nothing reaches the
        // server.
        type(feedback, R.id.edittext, "   ");
        tap(feedback, R.id.submit);
        awaitToast("请完善信息");
        assertTrue(server.store().list("feedback").isEmpty());
    }
}
