/*
 * Maps GrabOrderBean objects to rows of the SQLite table GRAB_ORDER_BEAN through greenDAO's
 * AbstractDao, keyed by a Long held in the _id column. Properties, createTable, both bindValues
 * methods and both readEntity methods share one fixed order of 25 columns: property ordinal n is
 * cursor column offset+n and statement parameter n+1. Writing runs from the bean's getters through
 * bindValues into a prepared statement, and reading runs from a cursor through readEntity into a
 * new or existing bean. After an insert the base class hands the new row id to
 * updateKeyAfterInsert, and getKey and hasKey then report it.
 */
package com.talvotec.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talvotec.module.grab.body.GrabOrderBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is boxed Long so that a bean not yet inserted can carry a null id, which the
 * binding and key methods below treat as "no key yet".
 */
public class GrabOrderBeanDao extends AbstractDao<GrabOrderBean, Long> {

    /**
     * createTable and dropTable spell this table name literally instead of reading this constant,
     * so a rename must change all three places.
     */
    public static final String TABLENAME = "GRAB_ORDER_BEAN";

    /**
     * Properties of entity GrabOrderBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary key. Its column is _id, while every other property maps
         * to an upper-case column named after the property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Hsicrm_wo_workorderid = new Property(1, String.class, "hsicrm_wo_workorderid", false, "HSICRM_WO_WORKORDERID");
        public final static Property Hsicrm_storagelocation = new Property(2, String.class, "hsicrm_storagelocation", false, "HSICRM_STORAGELOCATION");
        public final static Property Hsicrm_workorderid = new Property(3, String.class, "hsicrm_workorderid", false, "HSICRM_WORKORDERID");
        public final static Property Hsicrm_consumername = new Property(4, String.class, "hsicrm_consumername", false, "HSICRM_CONSUMERNAME");
        public final static Property Hsicrm_districtname = new Property(5, String.class, "hsicrm_districtname", false, "HSICRM_DISTRICTNAME");
        public final static Property Hsicrm_consumeraddr = new Property(6, String.class, "hsicrm_consumeraddr", false, "HSICRM_CONSUMERADDR");
        public final static Property Hsicrm_mobilenumber = new Property(7, String.class, "hsicrm_mobilenumber", false, "HSICRM_MOBILENUMBER");
        /**
         * A primitive boolean, so it is stored in an INTEGER NOT NULL column as 1 or 0 and can
         * never be null.
         */
        public final static Property Hsicrm_paystatus = new Property(8, boolean.class, "hsicrm_paystatus", false, "HSICRM_PAYSTATUS");
        public final static Property Hsicrm_customerphone = new Property(9, String.class, "hsicrm_customerphone", false, "HSICRM_CUSTOMERPHONE");
        public final static Property Hsicrm_district = new Property(10, String.class, "hsicrm_district", false, "HSICRM_DISTRICT");
        public final static Property Hsicrm_requireservicetime = new Property(11, String.class, "hsicrm_requireservicetime", false, "HSICRM_REQUIRESERVICETIME");
        public final static Property Hsicrm_productcategoryname = new Property(12, String.class, "hsicrm_productcategoryname", false, "HSICRM_PRODUCTCATEGORYNAME");
        public final static Property Hsicrm_workorderstatusname = new Property(13, String.class, "hsicrm_workorderstatusname", false, "HSICRM_WORKORDERSTATUSNAME");
        public final static Property Hsicrm_vipgradename = new Property(14, String.class, "hsicrm_vipgradename", false, "HSICRM_VIPGRADENAME");
        public final static Property Hsicrm_timeduration = new Property(15, String.class, "hsicrm_timeduration", false, "HSICRM_TIMEDURATION");
        public final static Property Hsicrm_membershipcategoryname = new Property(16, String.class, "hsicrm_membershipcategoryname", false, "HSICRM_MEMBERSHIPCATEGORYNAME");
        public final static Property Hsicrm_workorderstatuscode = new Property(17, String.class, "hsicrm_workorderstatuscode", false, "HSICRM_WORKORDERSTATUSCODE");
        public final static Property Hsicrm_servicetime = new Property(18, String.class, "hsicrm_servicetime", false, "HSICRM_SERVICETIME");
        public final static Property Hsicrm_requireservicetypename = new Property(19, String.class, "hsicrm_requireservicetypename", false, "HSICRM_REQUIRESERVICETYPENAME");
        /**
         * Longitude and latitude are primitive floats kept in REAL NOT NULL columns, so an unset
         * value is stored as 0.0 rather than NULL.
         */
        public final static Property Hsicrm_longitude = new Property(20, float.class, "hsicrm_longitude", false, "HSICRM_LONGITUDE");
        public final static Property Hsicrm_latitude = new Property(21, float.class, "hsicrm_latitude", false, "HSICRM_LATITUDE");
        /**
         * A primitive int, so its column is INTEGER NOT NULL and an unset state is stored as 0.
         */
        public final static Property Workorderstate = new Property(22, int.class, "workorderstate", false, "WORKORDERSTATE");
        public final static Property Hsicrm_pushtime = new Property(23, String.class, "Hsicrm_pushtime", false, "HSICRM_PUSHTIME");
        /**
         * The last ordinal is 24. A new column must take ordinal 25 and be added in the same
         * position to createTable, both bindValues methods and both readEntity methods, or values
         * land in the wrong columns.
         */
        public final static Property IsGrab = new Property(24, boolean.class, "isGrab", false, "IS_GRAB");
    }


    public GrabOrderBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to the base class together with the table configuration; the other
     * constructor supplies only the configuration.
     */
    public GrabOrderBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "GRAB_ORDER_BEAN",
        // so running it against an existing table does nothing; with false the same call fails if
        // the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the columns backed by Java primitives are NOT NULL, and every String column is
        // nullable TEXT. Because _id is declared INTEGER PRIMARY KEY it aliases SQLite's rowid, so
        // inserting with no id makes SQLite pick one.
        db.execSQL("CREATE TABLE " + constraint + "\"GRAB_ORDER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"HSICRM_WO_WORKORDERID\" TEXT," + // 1: hsicrm_wo_workorderid
                "\"HSICRM_STORAGELOCATION\" TEXT," + // 2: hsicrm_storagelocation
                "\"HSICRM_WORKORDERID\" TEXT," + // 3: hsicrm_workorderid
                "\"HSICRM_CONSUMERNAME\" TEXT," + // 4: hsicrm_consumername
                "\"HSICRM_DISTRICTNAME\" TEXT," + // 5: hsicrm_districtname
                "\"HSICRM_CONSUMERADDR\" TEXT," + // 6: hsicrm_consumeraddr
                "\"HSICRM_MOBILENUMBER\" TEXT," + // 7: hsicrm_mobilenumber
                "\"HSICRM_PAYSTATUS\" INTEGER NOT NULL ," + // 8: hsicrm_paystatus
                "\"HSICRM_CUSTOMERPHONE\" TEXT," + // 9: hsicrm_customerphone
                "\"HSICRM_DISTRICT\" TEXT," + // 10: hsicrm_district
                "\"HSICRM_REQUIRESERVICETIME\" TEXT," + // 11: hsicrm_requireservicetime
                "\"HSICRM_PRODUCTCATEGORYNAME\" TEXT," + // 12: hsicrm_productcategoryname
                "\"HSICRM_WORKORDERSTATUSNAME\" TEXT," + // 13: hsicrm_workorderstatusname
                "\"HSICRM_VIPGRADENAME\" TEXT," + // 14: hsicrm_vipgradename
                "\"HSICRM_TIMEDURATION\" TEXT," + // 15: hsicrm_timeduration
                "\"HSICRM_MEMBERSHIPCATEGORYNAME\" TEXT," + // 16: hsicrm_membershipcategoryname
                "\"HSICRM_WORKORDERSTATUSCODE\" TEXT," + // 17: hsicrm_workorderstatuscode
                "\"HSICRM_SERVICETIME\" TEXT," + // 18: hsicrm_servicetime
                "\"HSICRM_REQUIRESERVICETYPENAME\" TEXT," + // 19: hsicrm_requireservicetypename
                "\"HSICRM_LONGITUDE\" REAL NOT NULL ," + // 20: hsicrm_longitude
                "\"HSICRM_LATITUDE\" REAL NOT NULL ," + // 21: hsicrm_latitude
                "\"WORKORDERSTATE\" INTEGER NOT NULL ," + // 22: workorderstate
                "\"HSICRM_PUSHTIME\" TEXT," + // 23: hsicrm_pushtime
                "\"IS_GRAB\" INTEGER NOT NULL );"); // 24: isGrab
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // dropTable(db, true) runs DROP TABLE IF EXISTS "GRAB_ORDER_BEAN" and succeeds when the
        // table is absent, while dropTable(db, false) runs DROP TABLE "GRAB_ORDER_BEAN" and fails
        // in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GRAB_ORDER_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GrabOrderBean entity) {
        // A prepared statement keeps its earlier bindings, so without this clear a null field
        // would silently reuse the value bound for the previous entity instead of being written as
        // NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so it is written as NULL and SQLite assigns the
        // rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each String is bound only when non-null; a skipped parameter stays NULL because of the
        // clear above. The parameter index is the property ordinal plus one, so ordinal 1 binds at
        // 2.
        String hsicrm_wo_workorderid = entity.getHsicrm_wo_workorderid();
        if (hsicrm_wo_workorderid != null) {
            stmt.bindString(2, hsicrm_wo_workorderid);
        }
 
        String hsicrm_storagelocation = entity.getHsicrm_storagelocation();
        if (hsicrm_storagelocation != null) {
            stmt.bindString(3, hsicrm_storagelocation);
        }
 
        String hsicrm_workorderid = entity.getHsicrm_workorderid();
        if (hsicrm_workorderid != null) {
            stmt.bindString(4, hsicrm_workorderid);
        }
 
        String hsicrm_consumername = entity.getHsicrm_consumername();
        if (hsicrm_consumername != null) {
            stmt.bindString(5, hsicrm_consumername);
        }
 
        String hsicrm_districtname = entity.getHsicrm_districtname();
        if (hsicrm_districtname != null) {
            stmt.bindString(6, hsicrm_districtname);
        }
 
        String hsicrm_consumeraddr = entity.getHsicrm_consumeraddr();
        if (hsicrm_consumeraddr != null) {
            stmt.bindString(7, hsicrm_consumeraddr);
        }
 
        String hsicrm_mobilenumber = entity.getHsicrm_mobilenumber();
        if (hsicrm_mobilenumber != null) {
            stmt.bindString(8, hsicrm_mobilenumber);
        }
        // Booleans are encoded as 1 for true and 0 for false; readEntity decodes any non-zero
        // value as true.
        stmt.bindLong(9, entity.getHsicrm_paystatus() ? 1L: 0L);
 
        String hsicrm_customerphone = entity.getHsicrm_customerphone();
        if (hsicrm_customerphone != null) {
            stmt.bindString(10, hsicrm_customerphone);
        }
 
        String hsicrm_district = entity.getHsicrm_district();
        if (hsicrm_district != null) {
            stmt.bindString(11, hsicrm_district);
        }
 
        String hsicrm_requireservicetime = entity.getHsicrm_requireservicetime();
        if (hsicrm_requireservicetime != null) {
            stmt.bindString(12, hsicrm_requireservicetime);
        }
 
        String hsicrm_productcategoryname = entity.getHsicrm_productcategoryname();
        if (hsicrm_productcategoryname != null) {
            stmt.bindString(13, hsicrm_productcategoryname);
        }
 
        String hsicrm_workorderstatusname = entity.getHsicrm_workorderstatusname();
        if (hsicrm_workorderstatusname != null) {
            stmt.bindString(14, hsicrm_workorderstatusname);
        }
 
        String hsicrm_vipgradename = entity.getHsicrm_vipgradename();
        if (hsicrm_vipgradename != null) {
            stmt.bindString(15, hsicrm_vipgradename);
        }
 
        String hsicrm_timeduration = entity.getHsicrm_timeduration();
        if (hsicrm_timeduration != null) {
            stmt.bindString(16, hsicrm_timeduration);
        }
 
        String hsicrm_membershipcategoryname = entity.getHsicrm_membershipcategoryname();
        if (hsicrm_membershipcategoryname != null) {
            stmt.bindString(17, hsicrm_membershipcategoryname);
        }
 
        String hsicrm_workorderstatuscode = entity.getHsicrm_workorderstatuscode();
        if (hsicrm_workorderstatuscode != null) {
            stmt.bindString(18, hsicrm_workorderstatuscode);
        }
 
        String hsicrm_servicetime = entity.getHsicrm_servicetime();
        if (hsicrm_servicetime != null) {
            stmt.bindString(19, hsicrm_servicetime);
        }
 
        String hsicrm_requireservicetypename = entity.getHsicrm_requireservicetypename();
        if (hsicrm_requireservicetypename != null) {
            stmt.bindString(20, hsicrm_requireservicetypename);
        }
        // The float is widened to double for binding, which is exact, so reading it back with
        // getFloat returns the same float.
        stmt.bindDouble(21, entity.getHsicrm_longitude());
        stmt.bindDouble(22, entity.getHsicrm_latitude());
        // The int state is bound as a long; an int always fits, so no value is altered.
        stmt.bindLong(23, entity.getWorkorderstate());
 
        String hsicrm_pushtime = entity.getHsicrm_pushtime();
        if (hsicrm_pushtime != null) {
            stmt.bindString(24, hsicrm_pushtime);
        }
        // The last parameter is 25, matching ordinal 24 and the final IS_GRAB column in
        // createTable.
        stmt.bindLong(25, entity.getIsGrab() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GrabOrderBean entity) {
        // Does the same work as the DatabaseStatement version, but on the platform's own statement
        // type. Either may write the same row, so both methods must bind the same values at the
        // same indexes.
        stmt.clearBindings();
 
        // As in the other overload, a null id leaves _id as NULL so that SQLite chooses the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String hsicrm_wo_workorderid = entity.getHsicrm_wo_workorderid();
        if (hsicrm_wo_workorderid != null) {
            stmt.bindString(2, hsicrm_wo_workorderid);
        }
 
        String hsicrm_storagelocation = entity.getHsicrm_storagelocation();
        if (hsicrm_storagelocation != null) {
            stmt.bindString(3, hsicrm_storagelocation);
        }
 
        String hsicrm_workorderid = entity.getHsicrm_workorderid();
        if (hsicrm_workorderid != null) {
            stmt.bindString(4, hsicrm_workorderid);
        }
 
        String hsicrm_consumername = entity.getHsicrm_consumername();
        if (hsicrm_consumername != null) {
            stmt.bindString(5, hsicrm_consumername);
        }
 
        String hsicrm_districtname = entity.getHsicrm_districtname();
        if (hsicrm_districtname != null) {
            stmt.bindString(6, hsicrm_districtname);
        }
 
        String hsicrm_consumeraddr = entity.getHsicrm_consumeraddr();
        if (hsicrm_consumeraddr != null) {
            stmt.bindString(7, hsicrm_consumeraddr);
        }
 
        String hsicrm_mobilenumber = entity.getHsicrm_mobilenumber();
        if (hsicrm_mobilenumber != null) {
            stmt.bindString(8, hsicrm_mobilenumber);
        }
        // Must use the same 1/0 encoding as the other overload and as readEntity.
        stmt.bindLong(9, entity.getHsicrm_paystatus() ? 1L: 0L);
 
        String hsicrm_customerphone = entity.getHsicrm_customerphone();
        if (hsicrm_customerphone != null) {
            stmt.bindString(10, hsicrm_customerphone);
        }
 
        String hsicrm_district = entity.getHsicrm_district();
        if (hsicrm_district != null) {
            stmt.bindString(11, hsicrm_district);
        }
 
        String hsicrm_requireservicetime = entity.getHsicrm_requireservicetime();
        if (hsicrm_requireservicetime != null) {
            stmt.bindString(12, hsicrm_requireservicetime);
        }
 
        String hsicrm_productcategoryname = entity.getHsicrm_productcategoryname();
        if (hsicrm_productcategoryname != null) {
            stmt.bindString(13, hsicrm_productcategoryname);
        }
 
        String hsicrm_workorderstatusname = entity.getHsicrm_workorderstatusname();
        if (hsicrm_workorderstatusname != null) {
            stmt.bindString(14, hsicrm_workorderstatusname);
        }
 
        String hsicrm_vipgradename = entity.getHsicrm_vipgradename();
        if (hsicrm_vipgradename != null) {
            stmt.bindString(15, hsicrm_vipgradename);
        }
 
        String hsicrm_timeduration = entity.getHsicrm_timeduration();
        if (hsicrm_timeduration != null) {
            stmt.bindString(16, hsicrm_timeduration);
        }
 
        String hsicrm_membershipcategoryname = entity.getHsicrm_membershipcategoryname();
        if (hsicrm_membershipcategoryname != null) {
            stmt.bindString(17, hsicrm_membershipcategoryname);
        }
 
        String hsicrm_workorderstatuscode = entity.getHsicrm_workorderstatuscode();
        if (hsicrm_workorderstatuscode != null) {
            stmt.bindString(18, hsicrm_workorderstatuscode);
        }
 
        String hsicrm_servicetime = entity.getHsicrm_servicetime();
        if (hsicrm_servicetime != null) {
            stmt.bindString(19, hsicrm_servicetime);
        }
 
        String hsicrm_requireservicetypename = entity.getHsicrm_requireservicetypename();
        if (hsicrm_requireservicetypename != null) {
            stmt.bindString(20, hsicrm_requireservicetypename);
        }
        // Parameters 21 to 25 hold the primitive fields and are always bound, so after the clear
        // these NOT NULL columns never receive NULL.
        stmt.bindDouble(21, entity.getHsicrm_longitude());
        stmt.bindDouble(22, entity.getHsicrm_latitude());
        stmt.bindLong(23, entity.getWorkorderstate());
 
        String hsicrm_pushtime = entity.getHsicrm_pushtime();
        if (hsicrm_pushtime != null) {
            stmt.bindString(24, hsicrm_pushtime);
        }
        stmt.bindLong(25, entity.getIsGrab() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column. The offset lets the bean's columns start partway through a
        // wider result row; a NULL key gives null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GrabOrderBean readEntity(Cursor cursor, int offset) {
        // The arguments follow the bean constructor's parameter order, which matches the column
        // order. Every String column goes through an isNull check so that a NULL stays null.
        // Primitive columns are read directly because they are declared NOT NULL, and the two
        // booleans are decoded as non-zero equals true.
        GrabOrderBean entity = new GrabOrderBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // hsicrm_wo_workorderid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // hsicrm_storagelocation
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // hsicrm_workorderid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // hsicrm_consumername
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // hsicrm_districtname
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // hsicrm_consumeraddr
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // hsicrm_mobilenumber
            cursor.getShort(offset + 8) != 0, // hsicrm_paystatus
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // hsicrm_customerphone
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // hsicrm_district
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // hsicrm_requireservicetime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // hsicrm_productcategoryname
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // hsicrm_workorderstatusname
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // hsicrm_vipgradename
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // hsicrm_timeduration
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // hsicrm_membershipcategoryname
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // hsicrm_workorderstatuscode
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // hsicrm_servicetime
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // hsicrm_requireservicetypename
            cursor.getFloat(offset + 20), // hsicrm_longitude
            cursor.getFloat(offset + 21), // hsicrm_latitude
            cursor.getInt(offset + 22), // workorderstate
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // hsicrm_pushtime
            cursor.getShort(offset + 24) != 0 // isGrab
        );
        // Always returns a new bean; the method below fills an existing one instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GrabOrderBean entity, int offset) {
        // Overwrites every field of the given bean, id included, from the same columns and offsets
        // as the constructor path, so the two readEntity methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHsicrm_wo_workorderid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHsicrm_storagelocation(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHsicrm_workorderid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHsicrm_consumername(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHsicrm_districtname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHsicrm_consumeraddr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHsicrm_mobilenumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // For example, a stored 1 gives true and a stored 0 gives false.
        entity.setHsicrm_paystatus(cursor.getShort(offset + 8) != 0);
        entity.setHsicrm_customerphone(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHsicrm_district(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHsicrm_requireservicetime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHsicrm_productcategoryname(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHsicrm_workorderstatusname(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setHsicrm_vipgradename(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHsicrm_timeduration(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setHsicrm_membershipcategoryname(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setHsicrm_workorderstatuscode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setHsicrm_servicetime(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setHsicrm_requireservicetypename(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // Widening on write is exact, so these getFloat calls recover exactly the floats that were
        // stored.
        entity.setHsicrm_longitude(cursor.getFloat(offset + 20));
        entity.setHsicrm_latitude(cursor.getFloat(offset + 21));
        entity.setWorkorderstate(cursor.getInt(offset + 22));
        entity.setHsicrm_pushtime(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIsGrab(cursor.getShort(offset + 24) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GrabOrderBean entity, long rowId) {
        // Since _id aliases the rowid, the row id from the insert is the primary key. For example,
        // inserting a bean with a null id into an empty table returns rowId 1, and the bean's id
        // becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GrabOrderBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(GrabOrderBean entity) {
        // True only once an id has been set by the caller, by updateKeyAfterInsert, or by
        // readEntity. Unlike getKey, this dereferences the entity, so the argument must not be
        // null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns a fixed true to the base class and does not depend on any entity's state.
        return true;
    }
    
}
