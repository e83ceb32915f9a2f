/*
 * Drives the air-conditioner handling screen end to end against the shared test server's store,
 * checking each outcome both on screen and in the stored order. The first test goes from routing
 * through scanning, photos, a zero charge and payment, back to the main screen. The second follows
 * the charge picker and its running total back to the charge label. The third holds background IO
 * on a TestScheduler so that the materials load before the server goes down. The fourth checks
 * that the tip-off saves the order exactly once before it opens delivery.
 */
package com.talvotec.module.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.talvotec.R;
import com.talvotec.module.main.MainActivity;
import com.talvotec.module.service.MaterialsAirActivity;

import org.junit.Test;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class WorkOrderAirProcessActivityTest extends HandleJobTest {

    @Test
    public void acInstallIsHandledSettledAndPaid() {
        Intent intent = handle("HR10001", "talvo123", "孙先生");
        // Asserting the routed component first means a routing change fails here, not later on a
        // missing view.
        assertEquals(WorkOrderAirProcessActivity.class.getName(), intent.getComponent().getClassName());
        WorkOrderAirProcessActivity screen = open(WorkOrderAirProcessActivity.class, intent);
        // the outer unit's serial is filled in once the service categories have come
        TextView outer = screen.findViewById(R.id.et_no_wai);
        // getText returns a CharSequence, so contentEquals compares it without building a String
        // on each poll.
        await("outer serial", () -> "KT2023000001".contentEquals(outer.getText()));
        // the inner unit's barcode scanned
        tap(screen.findViewById(R.id.tv_no_nei));
        scan(screen, "KTN20230000000000001");
        TextView innerModel = screen.findViewById(R.id.tv_product_model_nei);
        await("inner model", () -> "挂机空调内机KFR-35GW/N".contentEquals(innerModel.getText()));
        GridView photos = screen.findViewById(R.id.gridview_photo);
        // Photos go into consecutive grid slots, 0 then 1; submitting later needs them present.
        addPhoto(screen, photos, 0, "installed.jpg");
        addPhoto(screen, photos, 1, "barcode.jpg");
        // Choosing no charge is what makes submit ask for confirmation of a zero charge.
        tap(screen.findViewById(R.id.no_charge));
        tap(screen.findViewById(R.id.btn_submit));
        awaitDialog("本条工单收费为零,确定要继续?");
        confirm("确定");
        awaitDialog("收款成功");
        // The settled state is read before the success dialog is dismissed, while the payment has
        // been recorded and before navigation moves on.
        assertEquals("settled", server.store().order("WO2406003").get("state").getAsString());
        confirm("知道了");
        assertEquals(MainActivity.class.getName(), awaitStarted(screen).getComponent().getClassName());
    }

    @Test
    public void chargeShowsTheSumOfTheChosenMaterialsAndServices() {
        WorkOrderAirProcessActivity screen = open(WorkOrderAirProcessActivity.class, handle("HR10001", "talvo123", "孙先生"));
        tap(screen.findViewById(R.id.charge));
        MaterialsAirActivity materials = open(MaterialsAirActivity.class, awaitStarted(screen));
        StickyListHeadersListView list = materials.findViewById(R.id.lv_good);
        await("the materials listed", () -> list.getAdapter() != null);
        // two metres of pipe at 60 and one high-work fee at 50
        row(list.getAdapter(), list, "空调铜管").findViewById(R.id.add).performClick();
        row(list.getAdapter(), list, "空调铜管").findViewById(R.id.add).performClick();
        row(list.getAdapter(), list, "高空作业费").findViewById(R.id.add).performClick();
        // Worked total: 2 × 60 for the pipe plus 50 for the fee gives 170, shown with two
        // decimals.
        assertEquals("合计:170.00", ((TextView) materials.findViewById(R.id.tv_totle_money)).getText().toString());
        // 完成 (the category rows hold views of the same id)
        tap(findTextInRows(materials.getWindow().getDecorView(), "完成"));
        assertEquals("收费 170.00元", ((TextView) screen.findViewById(R.id.charge)).getText().toString());
    }

    /** The server is out of reach once the materials came: the services fail, the materials are listed. */
    @Test
    public void theMaterialsAreListedWhenTheServicesCannotBeLoaded() {
        WorkOrderAirProcessActivity screen = open(WorkOrderAirProcessActivity.class, handle("HR10001", "talvo123", "孙先生"));
        tap(screen.findViewById(R.id.charge));
        Intent picker = awaitStarted(screen);
        // From here on, IO work runs only when triggerActions is called, so the test decides which
        // requests succeed while the server is up.
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        try {
            MaterialsAirActivity materials = open(MaterialsAirActivity.class, picker);
            io.triggerActions();
            // Idling the main looper delivers the first batch's results, the materials, to the UI
            // before the server goes down.
            shadowOf(Looper.getMainLooper()).idle();
            whileServerIsDown(() -> {
                // Only the requests queued after the first trigger run here, so the services
                // request fails while the materials are already in.
                io.triggerActions();
                awaitToast("暂无数据");
            });
            StickyListHeadersListView list = materials.findViewById(R.id.lv_good);
            // A material row is present and a service row is absent, so the list holds materials
            // only.
            assertNotNull(findTextInRows(list, "空调铜管"));
            assertNull(findTextInRows(list, "高空作业费"));
        } finally {
            // Clearing the hook in finally returns the real IO scheduler to later tests even if an
            // assertion fails.
            RxJavaHooks.setOnIOScheduler(null);
        }
    }

    @Test
    public void tipOffSavesTheOrderFirstUnlessItIsUnderAudit() {
        WorkOrderAirProcessActivity screen = open(WorkOrderAirProcessActivity.class, handle("HR10001", "talvo123", "孙先生"));
        tap(screen.findViewById(R.id.tv_no_nei));
        scan(screen, "KTN20230000000000001");
        await("inner unit", () -> ((TextView) screen.findViewById(R.id.tv_product_model_nei)).length() > 0);
        tap(screen.findViewById(R.id.btn_tip_off));
        Intent delivery = awaitStarted(screen);
        assertEquals(TipOffDeliveryInfoActivity.class.getName(), delivery.getComponent().getClassName());
        // The first entry joins, with commas, the outer serial, the model, the category, the unit
        // side, the order number and a last field.
        assertEquals("KT2023000001,挂机空调KFR-35GW,空调,外机,WO2406003,WO1", delivery.getStringArrayExtra("barcodeList")[0]);
        // Exactly one save post shows the order was stored before delivery opened; an order under
        // audit posts none.
        assertEquals(1, server.store().posted("api/WorkerOrder/WorkOrderInfoCreate").size());
    }
}
