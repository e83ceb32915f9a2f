package com.talvotec.data.database;

import android.content.Context;

import com.talvotec.application.TalvotecApplication;
import com.talvotec.data.greendao.DaoMaster;
import com.talvotec.data.greendao.DaoSession;

/**
 * Holds the one greenDAO session over the app's local database (DB_NAME), opened with the
 * application context on the first getDaoSession call (and again for a new application).
 */
public class DBManager {
    public static final String DB_NAME = "talvotec.db";
    private static DaoSession daoSession;
    private static Context openedWith;

    public static synchronized DaoSession getDaoSession() {
        if (daoSession == null || openedWith != TalvotecApplication.getContext()) {
            openedWith = TalvotecApplication.getContext();
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(openedWith, DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
