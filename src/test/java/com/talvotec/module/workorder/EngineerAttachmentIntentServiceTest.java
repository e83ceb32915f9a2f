/*
 * Checks that a photo saved locally but never sent is uploaded by EngineerAttachmentIntentService
 * only when a network is active. The test writes the pending row through DBManager's DAO, opens
 * the order's attachment page to see its slot in state "0", and runs onHandleIntent twice: once
 * with no active network, after which nothing is posted, and once on its own thread with the
 * network restored, waiting until the slot turns "1" and the server holds the picture.
 */
package com.talvotec.module.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.talvotec.R;
import com.talvotec.data.database.DBManager;
import com.talvotec.data.entity.EngineerAttachmentEntity;
import com.talvotec.module.workorder.body.LogAttachmentBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class EngineerAttachmentIntentServiceTest extends EngineeringScreens {

    @Test
    public void aPhotoLeftWaitingIsUploadedInTheBackgroundOnceThePhoneIsOnline() {
        EngineeringObjectDetailActivity detail = openContract("海景花园精装交付项目");
        // A photo of the order's 施工中 slot that was saved but not sent (the app closed before).
        File photo = jpeg(new File(Environment.getExternalStorageDirectory(), "hs/TalvotecPhoto/photo1.jpg"));
        // The work number and the three attachment levels tie the row to order GC2024001 and its
        // 施工中 slot; the server's picture later echoes level three as thirdLevelCode.
        EngineerAttachmentEntity waiting = new EngineerAttachmentEntity();
        waiting.setWorkNo("GC2024001");
        waiting.setStorageLocation("WO1");
        waiting.setFileStr(photo.getAbsolutePath());
        // Status "0" is the unsent state; the page shows the same value as the slot's upload state
        // before the service runs.
        waiting.setStatus("0");
        waiting.setPhotolatitude("30.2741");
        waiting.setPhotolongitude("120.1551");
        waiting.setPhototime("2024-06-01 10:00:00");
        waiting.setAttachmentLv1("no_million");
        waiting.setAttachmentLv2("install");
        waiting.setAttachmentLv3("bracket");
        waiting.setPhotoaddr("浙江省杭州市西湖区文三路100号（拍照）");
        // The row is inserted before the page opens so the page reads it along with the order's
        // slots.
        DBManager.getDaoSession().getEngineerAttachmentEntityDao().insert(waiting);

        tap(row(detail.findViewById(R.id.engineer_order_list), "GC2024001").findViewById(R.id.btn_input_attach));
        EngineeringOrderAttachActivity attach = open(detail, EngineeringOrderAttachActivity.class);
        LogAttachmentBean install = group(attach.findViewById(R.id.engineer_recycleView), "施工中");
        assertEquals("0", install.getAttachmentAdapter().getItem(0).getUploadState());

        // Started as the main screen's timer starts it; it runs on its own thread, as on the phone.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), EngineerAttachmentIntentService.class);
        EngineerAttachmentIntentService service = Robolectric.buildIntentService(EngineerAttachmentIntentService.class, start).create().get();
        ConnectivityManager phone = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so the second run can put it back after the offline run.
        NetworkInfo network = phone.getActiveNetworkInfo();
        shadowOf(phone).setActiveNetworkInfo(null);
        // Called directly on the test thread, so it has finished by the time the empty post list
        // is checked.
        service.onHandleIntent(start);
        assertTrue(server.store().posted("projectForApp/uploadToOssProjectWorkOrder").isEmpty());

        shadowOf(phone).setActiveNetworkInfo(network);
        // The second run is on its own thread, so await polls the slot's state until it reads "1".
        new Thread(() -> service.onHandleIntent(start)).start();
        await("the photo uploaded", () -> "1".equals(install.getAttachmentAdapter().getItem(0).getUploadState()));
        assertEquals("bracket", server.store().list("projectPictures").get(0).get("thirdLevelCode").getAsString());
    }
}
