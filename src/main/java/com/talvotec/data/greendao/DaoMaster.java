/*
 * Ties together the eleven DAO classes of schema version 1. The constructor registers each DAO so
 * that newSession can pass their configs to a DaoSession. The static createAllTables and
 * dropAllTables call each DAO's table method in the same order. OpenHelper builds on both: it
 * creates the tables when the database is first made, and drops and recreates them when the stored
 * version is older. DBManager opens the database through OpenHelper and then calls newSession.
 */
package com.talvotec.data.greendao;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * This version is stored with the database. Raising it makes OpenHelper.onUpgrade run, which
     * throws away the rows of every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // A new entity DAO has to be added here, in dropAllTables and in the constructor;
        // otherwise its table or its session config will be missing.
        AttachmentEntityDao.createTable(db, ifNotExists);
        DbWorkEntityDao.createTable(db, ifNotExists);
        EngineerAttachmentEntityDao.createTable(db, ifNotExists);
        MaterialsEntityDao.createTable(db, ifNotExists);
        TypeofProdEntityDao.createTable(db, ifNotExists);
        WorkHandleEntityDao.createTable(db, ifNotExists);
        WorkOrderBeanDao.createTable(db, ifNotExists);
        ServCategoryBeanDao.createTable(db, ifNotExists);
        ServiceWayBeanDao.createTable(db, ifNotExists);
        GrabOrderBeanDao.createTable(db, ifNotExists);
        VideoEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AttachmentEntityDao.dropTable(db, ifExists);
        DbWorkEntityDao.dropTable(db, ifExists);
        EngineerAttachmentEntityDao.dropTable(db, ifExists);
        MaterialsEntityDao.dropTable(db, ifExists);
        TypeofProdEntityDao.dropTable(db, ifExists);
        WorkHandleEntityDao.dropTable(db, ifExists);
        WorkOrderBeanDao.dropTable(db, ifExists);
        ServCategoryBeanDao.dropTable(db, ifExists);
        ServiceWayBeanDao.dropTable(db, ifExists);
        GrabOrderBeanDao.dropTable(db, ifExists);
        VideoEntityDao.dropTable(db, ifExists);
    }

    /**
     * registerDaoClass puts a DaoConfig for each class into daoConfigMap, which both newSession
     * methods pass to the DaoSession.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AttachmentEntityDao.class);
        registerDaoClass(DbWorkEntityDao.class);
        registerDaoClass(EngineerAttachmentEntityDao.class);
        registerDaoClass(MaterialsEntityDao.class);
        registerDaoClass(TypeofProdEntityDao.class);
        registerDaoClass(WorkHandleEntityDao.class);
        registerDaoClass(WorkOrderBeanDao.class);
        registerDaoClass(ServCategoryBeanDao.class);
        registerDaoClass(ServiceWayBeanDao.class);
        registerDaoClass(GrabOrderBeanDao.class);
        registerDaoClass(VideoEntityDao.class);
    }

    public DaoSession newSession() {
        // The Session identity scope keeps loaded entities by key within the session, so loading
        // the same key twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first open; an older schema is dropped and created again.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because tables are only created here on a fresh database or right after
            // dropAllTables in onUpgrade.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with ifExists true so that a table absent from the old schema does not stop
            // the upgrade. All stored rows are lost before onCreate rebuilds the tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
