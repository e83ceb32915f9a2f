/*
 * Fills the local photo queue the way the order and project screens do, then opens it from the
 * personal centre. It checks that one upload tap sends both kinds of photo. The tap starts two
 * IntentServices, and runStartedService runs them in the order they were started while the list
 * empties and the title switches back. Afterwards the server's order holds the order photo as an
 * attachment and its project-picture list holds one entry, and the second tab lists both photos as
 * uploaded. queueOrderPhoto is package-visible so other tests in the package can queue the same
 * photo.
 */
package com.talvotec.module.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvotec.R;
import com.talvotec.data.database.DBManager;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.AttachmentEntity;
import com.talvotec.data.entity.EngineerAttachmentEntity;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.module.detail.AttachmentIntentService;
import com.talvotec.module.workorder.EngineerAttachmentIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;

import java.io.File;

/** The photo-upload queue: the photos taken while offline wait in the local database until uploaded. */
public class AttachmentActivityTest extends MainScreens {

    /** A photo of order WO2406004 waiting in the queue, as the order screen keeps it. */
    static void queueOrderPhoto() {
        // A work-order row is stored first, sharing the work id and order number that the photo
        // record below carries.
        WorkHandleEntity order = new WorkHandleEntity();
        order.setHsicrm_wo_workorderid("wo-6004");
        order.setHsicrm_workorderid("WO2406004");
        order.setHsicrm_consumeraddr("浙江省杭州市西湖区香港中路100号");
        WorkOrderHandleDao.insertData(order);
        AttachmentEntity photo = new AttachmentEntity();
        photo.setUser("HR10001");
        photo.setWorkId("wo-6004");
        photo.setWorkNo("WO2406004");
        photo.setRegioncode("WO1");
        // The record keeps only the path of the file that jpeg returns, and that file's base name
        // is what the server later stores as the attachment name (p1 from p1.jpg).
        photo.setFileStr(jpeg(new File(Environment.getExternalStorageDirectory(), "hs/TalvotecPhoto/p1.jpg")).getPath());
        photo.setStatus("0");
        photo.setPhotodistance("12.5");
        photo.setPhotolatitude("30.2741");
        photo.setPhotolongitude("120.1551");
        photo.setPhototime("2024-06-01 10:00:00");
        photo.setAddress("浙江省杭州市西湖区香港中路100号");
        photo.setPhotoaddr("文三路100号");
        DBManager.getDaoSession().getAttachmentEntityDao().insert(photo);
    }

    /** A photo of engineering order GC2024001 waiting in the queue. */
    private static void queueProjectPhoto() {
        EngineerAttachmentEntity photo = new EngineerAttachmentEntity();
        photo.setWorkNo("GC2024001");
        photo.setStorageLocation("WO1");
        photo.setAttachmentLv1("process");
        photo.setAttachmentLv2("pre");
        photo.setAttachmentLv3("site");
        photo.setFileStr(jpeg(new File(Environment.getExternalStorageDirectory(), "hs/TalvotecPhoto/g1.jpg")).getPath());
        photo.setStatus("0");
        photo.setPhotolatitude("30.2741");
        photo.setPhotolongitude("120.1551");
        photo.setPhototime("2024-06-01 10:00:00");
        DBManager.getDaoSession().getEngineerAttachmentEntityDao().insert(photo);
    }

    /**
     * Runs the upload service the screen started, as the phone would: its work runs on the
     * service's own worker thread, while its answers come to the main thread.
     */
    static <T extends IntentService> IntentServiceController<T> runStartedService(Class<T> service) {
        // Takes the next service the application was asked to start. Calls must therefore follow
        // the order in which the screen started its services; a different order fails the
        // class-name assertion.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(service.getName(), intent.getComponent().getClassName());
        // create() runs the IntentService's onCreate, which starts its worker thread. Calling
        // onStartCommand directly then queues the intent on that thread as the system would, with
        // start id 1.
        IntentServiceController<T> controller = Robolectric.buildIntentService(service, intent).create();
        controller.get().onStartCommand(intent, 0, 1);
        // The controller is returned so the caller can destroy the service once its work is done,
        // which stops the worker thread.
        return controller;
    }

    @Test
    public void theQueuedPhotosAreUploadedFromThePersonalCentre() {
        login("HR10001", "talvo123");
        queueOrderPhoto();
        queueProjectPhoto();
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        AttachmentActivity queue = tapAndOpen(my, R.id.ll_my_photo_list, AttachmentActivity.class);
        ListView pending = queue.findViewById(R.id.upload_list);
        // Order photos and engineering photos share one pending list, so both queued rows count
        // here.
        assertEquals(2, pending.getAdapter().getCount());

        tap(queue, R.id.upload);
        TextView title = queue.findViewById(R.id.text_title);
        assertEquals("上传中", title.getText().toString());
        // The upload tap starts the order-photo service before the engineering one, and these two
        // calls must keep that order because runStartedService takes the next started service.
        IntentServiceController<?> photos = runStartedService(AttachmentIntentService.class);
        IntentServiceController<?> projectPhotos = runStartedService(EngineerAttachmentIntentService.class);
        // The uploads run on the services' own threads, so the test waits for the list to empty
        // and destroys the services only afterwards.
        await("the queue emptied", () -> pending.getAdapter().getCount() == 0);
        photos.destroy();
        projectPhotos.destroy();
        assertEquals("图片上传", title.getText().toString());

        JsonObject order = server.store().order("WO2406004");
        assertEquals(1, order.getAsJsonArray("attachments").size());
        assertEquals("p1", order.getAsJsonArray("attachments").get(0).getAsJsonObject().get("attachmentname").getAsString());
        assertEquals(1, server.store().list("projectPictures").size());

        // The second tab shows the upload history, which now holds both photos.
        tap(queue, R.id.radio02);
        ListView uploaded = queue.findViewById(R.id.upload_note);
        assertEquals(2, uploaded.getAdapter().getCount());
    }
}
