/*
 * Maps ServiceWayBean objects to rows of a four-column SQLite table through greenDAO's
 * AbstractDao, whose insert, query and load paths call the overridden hooks here. The static
 * createTable and dropTable methods manage the schema. The Properties ordinals, the CREATE TABLE
 * column order, the 1-based bind indexes in both bindValues overloads and the cursor offsets in
 * both readEntity methods must all describe the same column sequence. An entity inserted with a
 * null id gets its SQLite rowid written back by updateKeyAfterInsert.
 */
package com.talvotec.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talvotec.module.detail.body.ServiceWayBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SERVICE_WAY_BEAN".
*/
public class ServiceWayBeanDao extends AbstractDao<ServiceWayBean, Long> {

    public static final String TABLENAME = "SERVICE_WAY_BEAN";

    /**
     * Properties of entity ServiceWayBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal is the column position, so Id (0) is bound at index 1 and read from cursor
         * column offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Hsicrm_cfg_requireservicemodeid = new Property(1, String.class, "hsicrm_cfg_requireservicemodeid", false, "HSICRM_CFG_REQUIRESERVICEMODEID");
        public final static Property Hsicrm_requireservicemodecode = new Property(2, String.class, "hsicrm_requireservicemodecode", false, "HSICRM_REQUIRESERVICEMODECODE");
        public final static Property Hsicrm_requireservicemodename = new Property(3, String.class, "hsicrm_requireservicemodename", false, "HSICRM_REQUIRESERVICEMODENAME");
    }


    public ServiceWayBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ServiceWayBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS, so running it against
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SERVICE_WAY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"HSICRM_CFG_REQUIRESERVICEMODEID\" TEXT," + // 1: hsicrm_cfg_requireservicemodeid
                "\"HSICRM_REQUIRESERVICEMODECODE\" TEXT," + // 2: hsicrm_requireservicemodecode
                "\"HSICRM_REQUIRESERVICEMODENAME\" TEXT);"); // 3: hsicrm_requireservicemodename
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVICE_WAY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ServiceWayBean entity) {
        // Null fields below are skipped rather than bound, so a reused statement would otherwise
        // keep the previous entity's value in that slot; after clearing, every unbound slot is
        // NULL.
        stmt.clearBindings();
 
        // Parameters are 1-based, so ordinal n binds at n + 1; a null id stays unbound, and SQLite
        // then assigns the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String hsicrm_cfg_requireservicemodeid = entity.getHsicrm_cfg_requireservicemodeid();
        if (hsicrm_cfg_requireservicemodeid != null) {
            stmt.bindString(2, hsicrm_cfg_requireservicemodeid);
        }
 
        String hsicrm_requireservicemodecode = entity.getHsicrm_requireservicemodecode();
        if (hsicrm_requireservicemodecode != null) {
            stmt.bindString(3, hsicrm_requireservicemodecode);
        }
 
        String hsicrm_requireservicemodename = entity.getHsicrm_requireservicemodename();
        if (hsicrm_requireservicemodename != null) {
            stmt.bindString(4, hsicrm_requireservicemodename);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ServiceWayBean entity) {
        // Same binding for the raw Android statement type; any column change must be made in both
        // overloads.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String hsicrm_cfg_requireservicemodeid = entity.getHsicrm_cfg_requireservicemodeid();
        if (hsicrm_cfg_requireservicemodeid != null) {
            stmt.bindString(2, hsicrm_cfg_requireservicemodeid);
        }
 
        String hsicrm_requireservicemodecode = entity.getHsicrm_requireservicemodecode();
        if (hsicrm_requireservicemodecode != null) {
            stmt.bindString(3, hsicrm_requireservicemodecode);
        }
 
        String hsicrm_requireservicemodename = entity.getHsicrm_requireservicemodename();
        if (hsicrm_requireservicemodename != null) {
            stmt.bindString(4, hsicrm_requireservicemodename);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row; with offset 0 the key is column
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ServiceWayBean readEntity(Cursor cursor, int offset) {
        ServiceWayBean entity = new ServiceWayBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // hsicrm_cfg_requireservicemodeid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // hsicrm_requireservicemodecode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // hsicrm_requireservicemodename
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ServiceWayBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHsicrm_cfg_requireservicemodeid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHsicrm_requireservicemodecode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHsicrm_requireservicemodename(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ServiceWayBean entity, long rowId) {
        // Receives the rowid SQLite chose for the insert, stores it on the entity and returns it
        // as the key; for example, a bean inserted with a null id into an empty table comes back
        // with id 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ServiceWayBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ServiceWayBean entity) {
        // Unlike getKey, this dereferences entity directly, so a null argument is not handled; an
        // entity whose id is null counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
