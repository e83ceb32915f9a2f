/*
 * Checks under Robolectric that start-up creates the TalvotecApplication singleton and resets the
 * stored copy flag of the fault database. It then opens that database through
 * AssetsDatabaseManager and runs the two lookups the fault picker makes: product type by category
 * code, then the faults of that type. The second test calls initManager itself, because getManager
 * needs it first.
 */
package com.talvotec.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvotec.module.detail.trouble.AssetsDatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The process start-up and the fault database that it prepares. */
@RunWith(RobolectricTestRunner.class)
public class TalvotecApplicationTest {

    @Test
    public void applicationStartsAndTheFaultDatabaseIsCopiedAgain() {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric builds the application class that the manifest names, so the manifest must
        // name TalvotecApplication.
        assertTrue(app instanceof TalvotecApplication);
        // getInstance must return the very object Robolectric created, which shows that start-up
        // stored itself.
        assertSame(app, TalvotecApplication.getInstance());
        // Every start asks for a fresh copy of the fault database from the assets.
        assertFalse(app.getSharedPreferences(AssetsDatabaseManager.class.toString(), Context.MODE_PRIVATE)
                .getBoolean("failuredb.sqlite", true));
    }

    @Test
    public void faultDatabaseOpensAndAFaultQueryReturnsItsRows() {
        // initManager has to come before getManager, so the test does not depend on start-up
        // having called it.
        AssetsDatabaseManager.initManager(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = AssetsDatabaseManager.getManager().getDatabase("failuredb.sqlite");
        // The product-type lookup of the fault picker, then the faults of that type.
        try (Cursor type = db.rawQuery("SELECT p.hsicrm_cfg_typeofproductid FROM productCategory p WHERE p.hsicrm_productcategorycode = ?", new String[]{"KT"})) {
            // The shipped assets must hold a "KT" category, or the fault query below has no type
            // id to bind.
            assertTrue(type.moveToFirst());
            // Column 0 of the first matching row is the type id, bound as the only parameter of
            // the fault query.
            try (Cursor faults = db.rawQuery("SELECT f.hsicrm_failurename FROM failures f WHERE f.hsicrm_cfg_typeofproductid = ?", new String[]{type.getString(0)})) {
                assertTrue(faults.getCount() > 0);
            }
        }
        // The text "null", not SQL NULL, is bound here, so a code sent as that text matches no row
        // and raises no error.
        try (Cursor unknown = db.rawQuery("SELECT p.hsicrm_cfg_typeofproductid FROM productCategory p WHERE p.hsicrm_productcategorycode = ?", new String[]{"null"})) {
            assertEquals(0, unknown.getCount());
        }
    }
}
