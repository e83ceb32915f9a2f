package com.talvotec.module.detail.trouble;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a database file (the fault database failuredb.sqlite) from the assets to the app's
 * database folder /data/data/&lt;package&gt;/database/, where the screens open it, and opens it.
 * The copy is made when the file is missing or when the flag of the file (in the preferences named
 * after this class, key = file name) is false; the application resets that flag at every start,
 * so the first getDatabase of a run lays down a fresh copy.
 */
public class AssetsDatabaseManager {
    private static AssetsDatabaseManager manager;
    private final Context context;

    private AssetsDatabaseManager(Context context) {
        this.context = context;
    }

    public static void initManager(Context context) {
        Context app = context.getApplicationContext();
        if (manager == null || manager.context != app) {
            manager = new AssetsDatabaseManager(app);
        }
    }

    public static AssetsDatabaseManager getManager() {
        return manager;
    }

    /**
     * @param dbfile the file name, both in the assets and in the database folder
     * @return the opened database, or null when the copy failed
     */
    public SQLiteDatabase getDatabase(String dbfile) {
        File folder = new File("/data/data/" + context.getPackageName() + "/database");
        File file = new File(folder, dbfile);
        SharedPreferences dbs = context.getSharedPreferences(AssetsDatabaseManager.class.toString(), Context.MODE_PRIVATE);
        if (!dbs.getBoolean(dbfile, false) || !file.exists()) {
            if (!folder.exists() && !folder.mkdirs()) {
                return null;
            }
            if (!copyAsset(dbfile, file)) {
                return null;
            }
            dbs.edit().putBoolean(dbfile, true).commit();
        }
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    private boolean copyAsset(String name, File target) {
        try (InputStream in = context.getAssets().open(name);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
