/*
 * Opens the older material picker with a saved selection, adds a service and checks the total on
 * the summary screen. The saved materials extra is a code and quantity pair, here M1002 with 2,
 * which the picker must show as already chosen.
 */
package com.talvotec.module.detailhandle;

import com.talvotec.JobTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ExpandableListView;

import com.talvotec.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MaterialsActivityTest extends JobTest {

    @Test
    public void theOlderPickerKeepsTheSavedMaterialsAndAddsAService() {
        login("HR10001", "talvo123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialsActivity.class);
        intent.putExtra("productcategorycode", "XYJ");
        intent.putExtra("industrycode", "2");
        intent.putExtra("materials", "M1002,2");
        MaterialsActivity a = Robolectric.buildActivity(MaterialsActivity.class, intent).setup().get();
        await("the materials", () -> Views.find(a, "常用") != null);
        ((ExpandableListView) a.findViewById(R.id.material_list01)).expandGroup(0);
        assertNotNull(Views.find(a, "已选择 1件"));
        // The saved quantity shows as 2.0, while the header counts one chosen item, not two units.
        assertNotNull(Views.find(a, "2.0"));

        a.findViewById(R.id.radio02).performClick();
        ExpandableListView services = a.findViewById(R.id.material_list02);
        await("the services", () -> services.getExpandableListAdapter().getGroupCount() > 0);
        services.expandGroup(0);
        Views.tap(a, "深度清洗");
        a.findViewById(R.id.gouwuche).performClick();

        MaterialsDOActivity summary = open(a, MaterialsDOActivity.class);
        // The total covers both the kept material and the added service.
        assertEquals("￥149.00", text(summary, R.id.tv_total));
    }
}
