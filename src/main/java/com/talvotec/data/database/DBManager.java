package com.talvotec.data.database;

import com.talvotec.application.TalvotecApplication;
import com.talvotec.data.greendao.DaoMaster;
import com.talvotec.data.greendao.DaoSession;

/**
 * Holds the one greenDAO session over the app's local database (DB_NAME), opened with the
 * application context on the first getDaoSession call.
 */
public class DBManager {
    public static final String DB_NAME = "talvotec.db";
    private static DaoSession daoSession;

    public static synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(TalvotecApplication.getContext(), DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
