/*
 * Maps WorkOrderBean objects to rows of the WORK_ORDER_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long held in the "_id" column. The static createTable and
 * dropTable methods manage the schema, and the nested Properties class describes each column for
 * queries. On writes, the base class calls one of the two bindValues overloads to fill a statement
 * with 28 parameters. On reads, it calls readKey or readEntity to pull values from a cursor at
 * offset plus ordinal. The column order is a contract shared by the CREATE TABLE text, the
 * Property ordinals, the bind indexes (ordinal + 1) and the cursor offsets, so every one of them
 * must change together.
 */
package com.talvotec.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talvotec.module.desk.body.WorkOrderBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WORK_ORDER_BEAN".
*/
public class WorkOrderBeanDao extends AbstractDao<WorkOrderBean, Long> {

    /**
     * Table name as the base class sees it; createTable and dropTable spell the same name out
     * inside their SQL, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "WORK_ORDER_BEAN";

    /**
     * Properties of entity WorkOrderBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only property flagged as primary key, which matches the Long key type
         * of AbstractDao. The Java name "id" maps to the column "_id" rather than an upper-cased
         * name, so queries built from this Property must use the column name given here.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each String property maps to a nullable TEXT column whose name is the Java name
         * upper-cased. The first constructor argument is the ordinal, which is the cursor offset
         * used in readEntity and one less than the bind index used in bindValues.
         */
        public final static Property Hsicrm_workorderstatusname = new Property(1, String.class, "hsicrm_workorderstatusname", false, "HSICRM_WORKORDERSTATUSNAME");
        public final static Property Hsicrm_requireservicetypename = new Property(2, String.class, "hsicrm_requireservicetypename", false, "HSICRM_REQUIRESERVICETYPENAME");
        /**
         * A primitive boolean, so the column is INTEGER NOT NULL. It is written as 1 or 0 and read
         * back as true for any non-zero value.
         */
        public final static Property Hsicrm_paystatus = new Property(3, boolean.class, "hsicrm_paystatus", false, "HSICRM_PAYSTATUS");
        public final static Property Hsicrm_mobilenumber = new Property(4, String.class, "hsicrm_mobilenumber", false, "HSICRM_MOBILENUMBER");
        public final static Property Hsicrm_servicetime = new Property(5, String.class, "hsicrm_servicetime", false, "HSICRM_SERVICETIME");
        public final static Property Hsicrm_timeduration = new Property(6, String.class, "hsicrm_timeduration", false, "HSICRM_TIMEDURATION");
        public final static Property Hsicrm_storagelocation = new Property(7, String.class, "hsicrm_storagelocation", false, "HSICRM_STORAGELOCATION");
        public final static Property Hsicrm_vipgradename = new Property(8, String.class, "hsicrm_vipgradename", false, "HSICRM_VIPGRADENAME");
        public final static Property Hsicrm_wo_workorderid = new Property(9, String.class, "hsicrm_wo_workorderid", false, "HSICRM_WO_WORKORDERID");
        public final static Property Hsicrm_customerphone = new Property(10, String.class, "hsicrm_customerphone", false, "HSICRM_CUSTOMERPHONE");
        public final static Property Hsicrm_districtname = new Property(11, String.class, "hsicrm_districtname", false, "HSICRM_DISTRICTNAME");
        public final static Property Hsicrm_consumeraddr = new Property(12, String.class, "hsicrm_consumeraddr", false, "HSICRM_CONSUMERADDR");
        public final static Property Hsicrm_productcategoryname = new Property(13, String.class, "hsicrm_productcategoryname", false, "HSICRM_PRODUCTCATEGORYNAME");
        public final static Property Hsicrm_membershipcategoryname = new Property(14, String.class, "hsicrm_membershipcategoryname", false, "HSICRM_MEMBERSHIPCATEGORYNAME");
        public final static Property Hsicrm_consumername = new Property(15, String.class, "hsicrm_consumername", false, "HSICRM_CONSUMERNAME");
        public final static Property Hsicrm_workorderstatuscode = new Property(16, String.class, "hsicrm_workorderstatuscode", false, "HSICRM_WORKORDERSTATUSCODE");
        public final static Property Hsicrm_workorderid = new Property(17, String.class, "hsicrm_workorderid", false, "HSICRM_WORKORDERID");
        public final static Property Hsicrm_requireservicetime = new Property(18, String.class, "hsicrm_requireservicetime", false, "HSICRM_REQUIRESERVICETIME");
        public final static Property Hsicrm_longitude = new Property(19, String.class, "hsicrm_longitude", false, "HSICRM_LONGITUDE");
        public final static Property Hsicrm_latitude = new Property(20, String.class, "hsicrm_latitude", false, "HSICRM_LATITUDE");
        /**
         * A primitive int, so the column is INTEGER NOT NULL and has no null check when bound or
         * read.
         */
        public final static Property Workorderstate = new Property(21, int.class, "workorderstate", false, "WORKORDERSTATE");
        public final static Property Hsicrm_district = new Property(22, String.class, "hsicrm_district", false, "HSICRM_DISTRICT");
        public final static Property Hsicrm_finishworktime = new Property(23, String.class, "hsicrm_finishworktime", false, "HSICRM_FINISHWORKTIME");
        public final static Property Hsicrm_documentarydesc = new Property(24, String.class, "hsicrm_documentarydesc", false, "HSICRM_DOCUMENTARYDESC");
        public final static Property Hsicrm_attribute5 = new Property(25, String.class, "hsicrm_attribute5", false, "HSICRM_ATTRIBUTE5");
        public final static Property Hsicrm_turnovermachineserialno2 = new Property(26, String.class, "hsicrm_turnovermachineserialno2", false, "HSICRM_TURNOVERMACHINESERIALNO2");
        /**
         * Ordinal 27 is the last one, giving 28 columns. A new column would take ordinal 28 here,
         * a new line at the end of createTable, bind index 29 in both bindValues methods, and
         * offset + 28 in both readEntity methods.
         */
        public final static Property Hsicrm_cancellationtime = new Property(27, String.class, "hsicrm_cancellationtime", false, "HSICRM_CANCELLATIONTIME");
    }


    /**
     * Hands the config, which carries the table and column metadata, to the base class without a
     * DaoSession.
     */
    public WorkOrderBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above, but also passes the DaoSession that groups this DAO with the other DAOs of
     * the same database.
     */
    public WorkOrderBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " keeps the concatenated SQL valid. With false the
        // clause is empty, so SQLite raises an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines the cursor positions that readEntity relies on. Declaring
        // "_id" as INTEGER PRIMARY KEY makes it SQLite's rowid alias, so an insert with a NULL id
        // gets a fresh id assigned. Only the two primitive fields are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WORK_ORDER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"HSICRM_WORKORDERSTATUSNAME\" TEXT," + // 1: hsicrm_workorderstatusname
                "\"HSICRM_REQUIRESERVICETYPENAME\" TEXT," + // 2: hsicrm_requireservicetypename
                "\"HSICRM_PAYSTATUS\" INTEGER NOT NULL ," + // 3: hsicrm_paystatus
                "\"HSICRM_MOBILENUMBER\" TEXT," + // 4: hsicrm_mobilenumber
                "\"HSICRM_SERVICETIME\" TEXT," + // 5: hsicrm_servicetime
                "\"HSICRM_TIMEDURATION\" TEXT," + // 6: hsicrm_timeduration
                "\"HSICRM_STORAGELOCATION\" TEXT," + // 7: hsicrm_storagelocation
                "\"HSICRM_VIPGRADENAME\" TEXT," + // 8: hsicrm_vipgradename
                "\"HSICRM_WO_WORKORDERID\" TEXT," + // 9: hsicrm_wo_workorderid
                "\"HSICRM_CUSTOMERPHONE\" TEXT," + // 10: hsicrm_customerphone
                "\"HSICRM_DISTRICTNAME\" TEXT," + // 11: hsicrm_districtname
                "\"HSICRM_CONSUMERADDR\" TEXT," + // 12: hsicrm_consumeraddr
                "\"HSICRM_PRODUCTCATEGORYNAME\" TEXT," + // 13: hsicrm_productcategoryname
                "\"HSICRM_MEMBERSHIPCATEGORYNAME\" TEXT," + // 14: hsicrm_membershipcategoryname
                "\"HSICRM_CONSUMERNAME\" TEXT," + // 15: hsicrm_consumername
                "\"HSICRM_WORKORDERSTATUSCODE\" TEXT," + // 16: hsicrm_workorderstatuscode
                "\"HSICRM_WORKORDERID\" TEXT," + // 17: hsicrm_workorderid
                "\"HSICRM_REQUIRESERVICETIME\" TEXT," + // 18: hsicrm_requireservicetime
                "\"HSICRM_LONGITUDE\" TEXT," + // 19: hsicrm_longitude
                "\"HSICRM_LATITUDE\" TEXT," + // 20: hsicrm_latitude
                "\"WORKORDERSTATE\" INTEGER NOT NULL ," + // 21: workorderstate
                "\"HSICRM_DISTRICT\" TEXT," + // 22: hsicrm_district
                "\"HSICRM_FINISHWORKTIME\" TEXT," + // 23: hsicrm_finishworktime
                "\"HSICRM_DOCUMENTARYDESC\" TEXT," + // 24: hsicrm_documentarydesc
                "\"HSICRM_ATTRIBUTE5\" TEXT," + // 25: hsicrm_attribute5
                "\"HSICRM_TURNOVERMACHINESERIALNO2\" TEXT," + // 26: hsicrm_turnovermachineserialno2
                "\"HSICRM_CANCELLATIONTIME\" TEXT);"); // 27: hsicrm_cancellationtime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is absent raises an SQLite error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORK_ORDER_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity through greenDAO's Database abstraction.
     * It must stay identical to the SQLiteStatement overload below, because either one may be used
     * depending on the database wrapper.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WorkOrderBean entity) {
        // Statements can be reused across entities. Clearing the bindings resets every parameter
        // to NULL, so a null field here leaves NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which lets SQLite pick the rowid on insert. A
        // non-null id is written as given and replaces the auto-assigned value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String hsicrm_workorderstatusname = entity.getHsicrm_workorderstatusname();
        if (hsicrm_workorderstatusname != null) {
            // SQLite bind indexes start at 1, so each index is the Property ordinal plus one. For
            // example, the status name has ordinal 1 and is bound at index 2.
            stmt.bindString(2, hsicrm_workorderstatusname);
        }
 
        String hsicrm_requireservicetypename = entity.getHsicrm_requireservicetypename();
        if (hsicrm_requireservicetypename != null) {
            stmt.bindString(3, hsicrm_requireservicetypename);
        }
        // The boolean is always bound, as 1L for true and 0L for false, because the column rejects
        // NULL.
        stmt.bindLong(4, entity.getHsicrm_paystatus() ? 1L: 0L);
 
        String hsicrm_mobilenumber = entity.getHsicrm_mobilenumber();
        if (hsicrm_mobilenumber != null) {
            stmt.bindString(5, hsicrm_mobilenumber);
        }
 
        String hsicrm_servicetime = entity.getHsicrm_servicetime();
        if (hsicrm_servicetime != null) {
            stmt.bindString(6, hsicrm_servicetime);
        }
 
        String hsicrm_timeduration = entity.getHsicrm_timeduration();
        if (hsicrm_timeduration != null) {
            stmt.bindString(7, hsicrm_timeduration);
        }
 
        String hsicrm_storagelocation = entity.getHsicrm_storagelocation();
        if (hsicrm_storagelocation != null) {
            stmt.bindString(8, hsicrm_storagelocation);
        }
 
        String hsicrm_vipgradename = entity.getHsicrm_vipgradename();
        if (hsicrm_vipgradename != null) {
            stmt.bindString(9, hsicrm_vipgradename);
        }
 
        String hsicrm_wo_workorderid = entity.getHsicrm_wo_workorderid();
        if (hsicrm_wo_workorderid != null) {
            stmt.bindString(10, hsicrm_wo_workorderid);
        }
 
        String hsicrm_customerphone = entity.getHsicrm_customerphone();
        if (hsicrm_customerphone != null) {
            stmt.bindString(11, hsicrm_customerphone);
        }
 
        String hsicrm_districtname = entity.getHsicrm_districtname();
        if (hsicrm_districtname != null) {
            stmt.bindString(12, hsicrm_districtname);
        }
 
        String hsicrm_consumeraddr = entity.getHsicrm_consumeraddr();
        if (hsicrm_consumeraddr != null) {
            stmt.bindString(13, hsicrm_consumeraddr);
        }
 
        String hsicrm_productcategoryname = entity.getHsicrm_productcategoryname();
        if (hsicrm_productcategoryname != null) {
            stmt.bindString(14, hsicrm_productcategoryname);
        }
 
        String hsicrm_membershipcategoryname = entity.getHsicrm_membershipcategoryname();
        if (hsicrm_membershipcategoryname != null) {
            stmt.bindString(15, hsicrm_membershipcategoryname);
        }
 
        String hsicrm_consumername = entity.getHsicrm_consumername();
        if (hsicrm_consumername != null) {
            stmt.bindString(16, hsicrm_consumername);
        }
 
        String hsicrm_workorderstatuscode = entity.getHsicrm_workorderstatuscode();
        if (hsicrm_workorderstatuscode != null) {
            stmt.bindString(17, hsicrm_workorderstatuscode);
        }
 
        String hsicrm_workorderid = entity.getHsicrm_workorderid();
        if (hsicrm_workorderid != null) {
            stmt.bindString(18, hsicrm_workorderid);
        }
 
        String hsicrm_requireservicetime = entity.getHsicrm_requireservicetime();
        if (hsicrm_requireservicetime != null) {
            stmt.bindString(19, hsicrm_requireservicetime);
        }
 
        String hsicrm_longitude = entity.getHsicrm_longitude();
        if (hsicrm_longitude != null) {
            stmt.bindString(20, hsicrm_longitude);
        }
 
        String hsicrm_latitude = entity.getHsicrm_latitude();
        if (hsicrm_latitude != null) {
            stmt.bindString(21, hsicrm_latitude);
        }
        // The int is widened to long and always bound, since WORKORDERSTATE is NOT NULL. For
        // example, a state of 3 binds 3L at index 22.
        stmt.bindLong(22, entity.getWorkorderstate());
 
        String hsicrm_district = entity.getHsicrm_district();
        if (hsicrm_district != null) {
            stmt.bindString(23, hsicrm_district);
        }
 
        String hsicrm_finishworktime = entity.getHsicrm_finishworktime();
        if (hsicrm_finishworktime != null) {
            stmt.bindString(24, hsicrm_finishworktime);
        }
 
        String hsicrm_documentarydesc = entity.getHsicrm_documentarydesc();
        if (hsicrm_documentarydesc != null) {
            stmt.bindString(25, hsicrm_documentarydesc);
        }
 
        String hsicrm_attribute5 = entity.getHsicrm_attribute5();
        if (hsicrm_attribute5 != null) {
            stmt.bindString(26, hsicrm_attribute5);
        }
 
        String hsicrm_turnovermachineserialno2 = entity.getHsicrm_turnovermachineserialno2();
        if (hsicrm_turnovermachineserialno2 != null) {
            stmt.bindString(27, hsicrm_turnovermachineserialno2);
        }
 
        String hsicrm_cancellationtime = entity.getHsicrm_cancellationtime();
        if (hsicrm_cancellationtime != null) {
            // Index 28 is the last parameter and matches ordinal 27. Null strings at any index are
            // simply left NULL by the earlier clearBindings call.
            stmt.bindString(28, hsicrm_cancellationtime);
        }
    }

    /**
     * The same mapping as the DatabaseStatement overload, applied to Android's own
     * SQLiteStatement. Any change to column order or null handling must be mirrored in both
     * overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WorkOrderBean entity) {
        // Resets all parameters to NULL before binding, for the same reuse reason as in the other
        // overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String hsicrm_workorderstatusname = entity.getHsicrm_workorderstatusname();
        if (hsicrm_workorderstatusname != null) {
            stmt.bindString(2, hsicrm_workorderstatusname);
        }
 
        String hsicrm_requireservicetypename = entity.getHsicrm_requireservicetypename();
        if (hsicrm_requireservicetypename != null) {
            stmt.bindString(3, hsicrm_requireservicetypename);
        }
        // Stored as 1 or 0 and never NULL, to satisfy the NOT NULL column.
        stmt.bindLong(4, entity.getHsicrm_paystatus() ? 1L: 0L);
 
        String hsicrm_mobilenumber = entity.getHsicrm_mobilenumber();
        if (hsicrm_mobilenumber != null) {
            stmt.bindString(5, hsicrm_mobilenumber);
        }
 
        String hsicrm_servicetime = entity.getHsicrm_servicetime();
        if (hsicrm_servicetime != null) {
            stmt.bindString(6, hsicrm_servicetime);
        }
 
        String hsicrm_timeduration = entity.getHsicrm_timeduration();
        if (hsicrm_timeduration != null) {
            stmt.bindString(7, hsicrm_timeduration);
        }
 
        String hsicrm_storagelocation = entity.getHsicrm_storagelocation();
        if (hsicrm_storagelocation != null) {
            stmt.bindString(8, hsicrm_storagelocation);
        }
 
        String hsicrm_vipgradename = entity.getHsicrm_vipgradename();
        if (hsicrm_vipgradename != null) {
            stmt.bindString(9, hsicrm_vipgradename);
        }
 
        String hsicrm_wo_workorderid = entity.getHsicrm_wo_workorderid();
        if (hsicrm_wo_workorderid != null) {
            stmt.bindString(10, hsicrm_wo_workorderid);
        }
 
        String hsicrm_customerphone = entity.getHsicrm_customerphone();
        if (hsicrm_customerphone != null) {
            stmt.bindString(11, hsicrm_customerphone);
        }
 
        String hsicrm_districtname = entity.getHsicrm_districtname();
        if (hsicrm_districtname != null) {
            stmt.bindString(12, hsicrm_districtname);
        }
 
        String hsicrm_consumeraddr = entity.getHsicrm_consumeraddr();
        if (hsicrm_consumeraddr != null) {
            stmt.bindString(13, hsicrm_consumeraddr);
        }
 
        String hsicrm_productcategoryname = entity.getHsicrm_productcategoryname();
        if (hsicrm_productcategoryname != null) {
            stmt.bindString(14, hsicrm_productcategoryname);
        }
 
        String hsicrm_membershipcategoryname = entity.getHsicrm_membershipcategoryname();
        if (hsicrm_membershipcategoryname != null) {
            stmt.bindString(15, hsicrm_membershipcategoryname);
        }
 
        String hsicrm_consumername = entity.getHsicrm_consumername();
        if (hsicrm_consumername != null) {
            stmt.bindString(16, hsicrm_consumername);
        }
 
        String hsicrm_workorderstatuscode = entity.getHsicrm_workorderstatuscode();
        if (hsicrm_workorderstatuscode != null) {
            stmt.bindString(17, hsicrm_workorderstatuscode);
        }
 
        String hsicrm_workorderid = entity.getHsicrm_workorderid();
        if (hsicrm_workorderid != null) {
            stmt.bindString(18, hsicrm_workorderid);
        }
 
        String hsicrm_requireservicetime = entity.getHsicrm_requireservicetime();
        if (hsicrm_requireservicetime != null) {
            stmt.bindString(19, hsicrm_requireservicetime);
        }
 
        String hsicrm_longitude = entity.getHsicrm_longitude();
        if (hsicrm_longitude != null) {
            stmt.bindString(20, hsicrm_longitude);
        }
 
        String hsicrm_latitude = entity.getHsicrm_latitude();
        if (hsicrm_latitude != null) {
            stmt.bindString(21, hsicrm_latitude);
        }
        // Always bound, because the column is NOT NULL and an int cannot be null.
        stmt.bindLong(22, entity.getWorkorderstate());
 
        String hsicrm_district = entity.getHsicrm_district();
        if (hsicrm_district != null) {
            stmt.bindString(23, hsicrm_district);
        }
 
        String hsicrm_finishworktime = entity.getHsicrm_finishworktime();
        if (hsicrm_finishworktime != null) {
            stmt.bindString(24, hsicrm_finishworktime);
        }
 
        String hsicrm_documentarydesc = entity.getHsicrm_documentarydesc();
        if (hsicrm_documentarydesc != null) {
            stmt.bindString(25, hsicrm_documentarydesc);
        }
 
        String hsicrm_attribute5 = entity.getHsicrm_attribute5();
        if (hsicrm_attribute5 != null) {
            stmt.bindString(26, hsicrm_attribute5);
        }
 
        String hsicrm_turnovermachineserialno2 = entity.getHsicrm_turnovermachineserialno2();
        if (hsicrm_turnovermachineserialno2 != null) {
            stmt.bindString(27, hsicrm_turnovermachineserialno2);
        }
 
        String hsicrm_cancellationtime = entity.getHsicrm_cancellationtime();
        if (hsicrm_cancellationtime != null) {
            // Final parameter, index 28. If the cancellation time is null, it stays NULL from the
            // clearBindings call.
            stmt.bindString(28, hsicrm_cancellationtime);
        }
    }

    /**
     * Reads only the key column, at offset + 0. The offset lets this table's columns start later
     * in a cursor that also holds other columns.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id is returned as a null Long rather than a number, so a row without a key stays
        // distinguishable.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WorkOrderBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row through the all-arguments constructor, whose parameter
        // order must match the ordinals. Nullable columns are checked with isNull so that SQL NULL
        // becomes Java null. Paystatus is read as a short and compared with zero, so a stored 1
        // gives true and 0 gives false. Workorderstate is read with getInt directly because its
        // column is NOT NULL.
        WorkOrderBean entity = new WorkOrderBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // hsicrm_workorderstatusname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // hsicrm_requireservicetypename
            cursor.getShort(offset + 3) != 0, // hsicrm_paystatus
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // hsicrm_mobilenumber
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // hsicrm_servicetime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // hsicrm_timeduration
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // hsicrm_storagelocation
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // hsicrm_vipgradename
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // hsicrm_wo_workorderid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // hsicrm_customerphone
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // hsicrm_districtname
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // hsicrm_consumeraddr
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // hsicrm_productcategoryname
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // hsicrm_membershipcategoryname
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // hsicrm_consumername
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // hsicrm_workorderstatuscode
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // hsicrm_workorderid
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // hsicrm_requireservicetime
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // hsicrm_longitude
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // hsicrm_latitude
            cursor.getInt(offset + 21), // workorderstate
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // hsicrm_district
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // hsicrm_finishworktime
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // hsicrm_documentarydesc
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // hsicrm_attribute5
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // hsicrm_turnovermachineserialno2
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27) // hsicrm_cancellationtime
        );
        // The caller receives a new object with every field filled from this row, including id
        // when _id is not NULL.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WorkOrderBean entity, int offset) {
        // Overwrites every field of an existing entity with the row's values, including id. Any
        // unsaved in-memory changes to that object are therefore lost.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHsicrm_workorderstatusname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHsicrm_requireservicetypename(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Same boolean rule as in the constructor path: any non-zero stored value gives true.
        entity.setHsicrm_paystatus(cursor.getShort(offset + 3) != 0);
        entity.setHsicrm_mobilenumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHsicrm_servicetime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHsicrm_timeduration(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHsicrm_storagelocation(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHsicrm_vipgradename(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHsicrm_wo_workorderid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHsicrm_customerphone(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHsicrm_districtname(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHsicrm_consumeraddr(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHsicrm_productcategoryname(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setHsicrm_membershipcategoryname(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHsicrm_consumername(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setHsicrm_workorderstatuscode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setHsicrm_workorderid(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setHsicrm_requireservicetime(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setHsicrm_longitude(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setHsicrm_latitude(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // No isNull check, because the NOT NULL column always holds an integer.
        entity.setWorkorderstate(cursor.getInt(offset + 21));
        entity.setHsicrm_district(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setHsicrm_finishworktime(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setHsicrm_documentarydesc(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setHsicrm_attribute5(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setHsicrm_turnovermachineserialno2(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // The last column is at offset + 27, which matches the final Property ordinal.
        entity.setHsicrm_cancellationtime(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WorkOrderBean entity, long rowId) {
        // After an insert, the row id SQLite reports is copied into the entity. Because "_id" is
        // the rowid alias, this is the stored key, so later updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WorkOrderBean entity) {
        // A null entity gives a null key instead of failing. A saved entity gives the id set by
        // insert or read from "_id".
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WorkOrderBean entity) {
        // True only when an id is present, for example after updateKeyAfterInsert or after reading
        // a row whose _id is not NULL. An entity that has never been inserted returns false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that an entity's fields can be set after
        // construction. The setter-based readEntity and the id write-back in updateKeyAfterInsert
        // depend on this.
        return true;
    }
    
}
