/*
 * Drives product tracing from the home query grid: scan a code into the serial field, then check
 * what the screen shows or which toast it raises. The camera permission is granted before the
 * screen opens, and every scan goes through the serial row.
 */
package com.talvotec.module.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.talvotec.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WarrantyPeriodActivityTest extends MainScreens {

    private WarrantyPeriodActivity openWarranty() {
        // The permission is granted first so that the scan flow can start when the serial row is
        // tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return tapTile(openMain("HR10001", "talvo123"), R.id.recycleview_query, "产品溯源", WarrantyPeriodActivity.class);
    }

    private static void scanSerial(WarrantyPeriodActivity warranty, String code) {
        tap(warranty, R.id.tv_serial);
        scan(warranty, code);
    }

    @Test
    public void theProductCodeShowsTheProductAndItsWarranty() {
        WarrantyPeriodActivity warranty = openWarranty();
        // A full QR link whose "ewm" parameter carries the serial; the screen has to take
        // XY2023000001 out of it.
        scanSerial(warranty, "http://oid.example/qr?ewm=XY2023000001");
        // The delivery line arrives last, so once it shows, the other fields are read without
        // further waiting.
        await("the delivery line", () -> text(warranty, R.id.tv_region).contains("杭州工贸"));
        assertEquals("产品机编 :   XY2023000001", text(warranty, R.id.tv_number));
        assertEquals("产品大类 :   洗衣机", text(warranty, R.id.tv_product));
        assertEquals("购买日期 :   2019-03-10", text(warranty, R.id.tv_sale));
        assertEquals("保修日期 :   2022-03-10", text(warranty, R.id.tv_warranty));
        assertEquals("送达客户 :   杭州市西湖区家电城", text(warranty, R.id.tv_customer));
    }

    @Test
    public void aShortCodeAndAnUnknownSerialAreRefused() {
        WarrantyPeriodActivity warranty = openWarranty();
        // The bare serial is refused by the digit-count check, while the longer code passes that
        // check and is then not found, which leaves the number field empty.
        scanSerial(warranty, "XY2023000001");
        awaitToast("请检查机编码位数");
        scanSerial(warranty, "AB000000000000000009");
        awaitToast("未查询到该机编信息");
        assertEquals("", text(warranty, R.id.tv_number));
    }
}
