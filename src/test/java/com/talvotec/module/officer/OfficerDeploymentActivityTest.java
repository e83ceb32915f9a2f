/*
 * Opens the engineer assignment from an order's detail and checks how work shares and the
 * main-engineer role behave. Selecting a second engineer splits the shares evenly. A valid save
 * posts the team to the server store and closes the screen. Each check that fails keeps the screen
 * open with its toast, and only the one request that got past those checks reaches the server.
 */
package com.talvotec.module.officer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.talvotec.R;

import org.junit.Test;

/** The office user assigns engineers to a station order with their shares of the work. */
public class OfficerDeploymentActivityTest extends OfficerScreens {

    /** From the detail of 刘女士's order (served by 张伟): taps 工单派工 and waits for the station's engineers. */
    static OfficerDeploymentActivity openDeployment() {
        OfficerWorkDetailActivity detail = openDetail(TO_BOOK, "刘女士");
        tap(detail.findViewById(R.id.lyt_deployment));
        OfficerDeploymentActivity deployment = open(detail, OfficerDeploymentActivity.class);
        // The wait ends once the second engineer's row is bound, which shows the station's
        // engineer list has loaded.
        await("the station's engineers", () -> findText(deployment.findViewById(R.id.view_info), "李强") != null);
        return deployment;
    }

    static View engineer(OfficerDeploymentActivity deployment, String name) {
        RecyclerView list = deployment.findViewById(R.id.view_info);
        // The list is laid out tall, so every engineer's row is bound and can be found by name.
        layOutTall(list);
        return rowShowing(list, name);
    }

    static String ratio(OfficerDeploymentActivity deployment, String name) {
        return ((EditText) engineer(deployment, name).findViewById(R.id.et_ratio)).getText().toString();
    }

    @Test
    public void aSecondEngineerTakesHalfTheWork() {
        OfficerDeploymentActivity deployment = openDeployment();
        // On its own, the order's current engineer holds the whole share, shown with one decimal.
        assertEquals("100.0", ratio(deployment, "张伟"));
        tap(engineer(deployment, "李强"));
        // Selecting a second engineer splits 100 evenly: 50.0 each.
        assertEquals("50.0", ratio(deployment, "张伟"));
        assertEquals("50.0", ratio(deployment, "李强"));
        tap(deployment.findViewById(R.id.btn_deployment));

        awaitToast("人力调配成功");
        assertTrue(deployment.isFinishing());
        JsonArray team = server.store().order("WO2406001").getAsJsonArray("team");
        // Shares are saved as whole numbers ("50"), and only the first engineer is marked main.
        assertEquals("[{\"hsicrm_employeenumber\":\"HR10001\",\"hsicrm_employeename\":\"张伟\",\"hsicrm_proportion\":\"50\",\"hsicrm_major\":true},"
                + "{\"hsicrm_employeenumber\":\"HR10002\",\"hsicrm_employeename\":\"李强\",\"hsicrm_proportion\":\"50\",\"hsicrm_major\":false}]", team.toString());
    }

    @Test
    public void sharesNotMakingAHundredNoMainEngineerOrNobodyAreRefused() {
        OfficerDeploymentActivity deployment = openDeployment();
        tap(engineer(deployment, "李强"));
        // meanwhile the order went to another station: the server refuses and the screen stays
        server.store().order("WO2406001").addProperty("hsicrm_servicestationcode", "ST9900");
        tap(deployment.findViewById(R.id.btn_deployment));
        // This is the server's refusal; the screen shows it as a failure toast and stays open.
        awaitToast("人力调配失败:无权调配该工单");
        assertFalse(deployment.isFinishing());

        ((EditText) engineer(deployment, "李强").findViewById(R.id.et_ratio)).setText("30");
        // With the shares now 50 and 30, the total of 80 is refused on the phone before any
        // request is sent.
        tap(deployment.findViewById(R.id.btn_deployment));
        awaitToast("总比率不是100%,请填写正确比率");

        // a finger on 张伟's 主 box takes the main role off him
        View main = engineer(deployment, "张伟").findViewById(R.id.check_main_engineer);
        // The box is held pressed during the tap, as a finger would leave it, so the change counts
        // as the user's own.
        main.setPressed(true);
        tap(main);
        main.setPressed(false);
        tap(deployment.findViewById(R.id.btn_deployment));
        awaitToast("请选择主服务兵");

        // Tapping both rows again deselects them, so nobody is left assigned.
        tap(engineer(deployment, "张伟"));
        tap(engineer(deployment, "李强"));
        tap(deployment.findViewById(R.id.btn_deployment));
        awaitToast("请选择服务兵");
        // Only the request refused by the server was ever posted; the three checks after it
        // stopped on the phone.
        assertEquals(1, server.store().posted("iservice/saveEngineer").size());
        // Because that request was refused, the order's team in the store stays empty.
        assertEquals(0, server.store().order("WO2406001").getAsJsonArray("team").size());
    }
}
