/*
 * Tests the parallel relation screens. openParallel builds the screen from six fields of the
 * stored order, and lastRelation reads the newest entry in the test server's relations list. A
 * relation is created by choosing a duty type, which loads its child duties, then choosing one and
 * typing a reason. An order that already has an open relation shows that relation for an answer
 * instead. The same creation runs from the follow-up screen, and the tools menu lists the
 * engineer's relations.
 */
package com.talvotec.module.detailhandle;

import com.talvotec.JobTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvotec.R;
import com.talvotec.module.main.ServiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class ParallelActivityTest extends JobTest {

    /** Logs in and opens the parallel screen of an order with the extras of its 并联设备 button. */
    private static ParallelActivity openParallel(String orderNo) {
        login("HR10001", "talvo123");
        JsonObject o = server.store().order(orderNo);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParallelActivity.class);
        intent.putExtra("storagelocation", o.get("hsicrm_storagelocation").getAsString());
        intent.putExtra("workno", orderNo);
        intent.putExtra("industryName", o.get("hsicrm_industryname").getAsString());
        intent.putExtra("industryCode", o.get("hsicrm_industrycode").getAsString());
        intent.putExtra("productcategoryname", o.get("hsicrm_productcategoryname").getAsString());
        intent.putExtra("productcategorycode", o.get("hsicrm_productcategorycode").getAsString());
        return Robolectric.buildActivity(ParallelActivity.class, intent).setup().get();
    }

    private static JsonObject lastRelation() {
        List<JsonObject> all = server.store().list("relations");
        // Takes the newest relation as the one just created; an empty list would throw, so it is
        // read only after a successful submit.
        return all.get(all.size() - 1);
    }

    @Test
    public void anEngineerCreatesAParallelRelationForAnOrder() {
        ParallelActivity a = openParallel("WO2406001");
        await("the duty types", () -> Views.find(a, "配件问题") != null);
        Views.tap(a, "配件问题");
        // Child duties appear only after their type is tapped, so the wait comes between the two
        // taps.
        await("the duties under it", () -> Views.find(a, "配件未到") != null);
        Views.tap(a, "配件未到");
        type(a, R.id.para_edit, "排水泵缺货");
        a.findViewById(R.id.submit_btn).performClick();

        awaitToast("创建成功");
        assertTrue(a.isFinishing());
        JsonObject relation = lastRelation();
        assertEquals("WO2406001", relation.get("woCode").getAsString());
        assertEquals("配件未到", relation.get("dutyChildrenDesc").getAsString());
        assertEquals("排水泵缺货", relation.get("content").getAsString());
        // The industry name copied from the order into the extras is stored on the relation.
        assertEquals("洗衣机", relation.get("industryName").getAsString());
    }

    @Test
    public void aPhotoFromTheGalleryIsUploadedWithTheRelation() {
        ParallelActivity a = openParallel("WO2406001");
        await("the duty types", () -> Views.find(a, "配件问题") != null);
        a.findViewById(R.id.image).performClick();
        // The gallery pick comes before the duties are chosen; the photo stays on the screen and
        // is sent with the relation.
        pickFromGallery(a, "part.jpg");
        RecyclerView photos = a.findViewById(R.id.recycle);
        await("the photo on the screen", () -> photos.getAdapter().getItemCount() == 1);

        Views.tap(a, "配件问题");
        await("the duties under it", () -> Views.find(a, "配件错发") != null);
        Views.tap(a, "配件错发");
        type(a, R.id.para_edit, "型号不符");
        a.findViewById(R.id.submit_btn).performClick();

        awaitToast("创建成功");
        JsonObject attachment = lastRelation().getAsJsonArray("attachments").get(0).getAsJsonObject();
        // The attachment's object id must name a file the server received.
        assertNotNull(server.store().file(attachment.get("hsitbObjectid").getAsString()));
    }

    @Test
    public void aRelationNeedsAReasonAndBothDuties() {
        ParallelActivity a = openParallel("WO2406001");
        await("the duty types", () -> Views.find(a, "配件问题") != null);
        a.findViewById(R.id.submit_btn).performClick();
        // With nothing typed, the reason is checked first.
        awaitToast("请输入原因");

        type(a, R.id.para_edit, "排水泵缺货");
        Views.tap(a, "配件问题");
        a.findViewById(R.id.submit_btn).performClick();
        // A type without a child duty is still refused.
        awaitToast("请选择分类");
        assertFalse(a.isFinishing());
        // Neither refused submit adds a relation, so only the one already stored remains.
        assertEquals(1, server.store().list("relations").size());
    }

    @Test
    public void anOpenRelationIsListedAndAnsweredInsteadOfANewOne() {
        ParallelActivity a = openParallel("WO2406004");
        await("the open relation", () -> Views.find(a, "张伟(13800000001):加热管缺货,请协调") != null);
        // The type choice is hidden because the order already has an open relation.
        assertEquals(View.GONE, a.findViewById(R.id.line_type).getVisibility());

        type(a, R.id.edittext, "已到货");
        a.findViewById(R.id.effective).performClick();

        awaitToast("提交成功");
        assertTrue(a.isFinishing());
        JsonArray log = server.store().find("relations", "rowId", "rel-1").getAsJsonArray("relationLogList");
        // The answer is appended as the newest log entry of that relation.
        assertEquals("已到货", log.get(log.size() - 1).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void theFollowUpScreenCreatesAParallelRelationToo() {
        DocumentaryActivity a = DocumentaryActivityTest.openFollowUp("WO2406001");
        // radio02 switches the follow-up screen to the parallel form with its own duty choices.
        a.findViewById(R.id.radio02).performClick();
        await("the duty types", () -> Views.find(a, "产品质量") != null);
        Views.tap(a, "产品质量");
        await("the duties under it", () -> Views.find(a, "批量故障") != null);
        Views.tap(a, "批量故障");
        type(a, R.id.para_edit, "同批次多台异响");
        a.findViewById(R.id.submit_btn).performClick();

        awaitToast("创建成功");
        assertEquals("批量故障", lastRelation().get("dutyChildrenDesc").getAsString());
    }

    @Test
    public void theEngineersRelationsAreListedFromTheToolsMenu() {
        login("HR10001", "talvo123");
        // The tools menu is built without intent extras.
        ServiceActivity tools = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        Views.tap(tools, "发起并联");
        ParallelConnectActivity a = open(tools, ParallelConnectActivity.class);

        // The relation list shows each relation's first-level reason and its log lines.
        await("the relations", () -> Views.find(a, "一级原因:配件问题") != null);
        assertNotNull(Views.find(a, "张伟(13800000001):加热管缺货,请协调"));
    }
}
