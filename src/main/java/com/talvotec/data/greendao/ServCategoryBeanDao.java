/*
 * Persists ServCategoryBean objects, each an optional id and four text values, in the
 * SERV_CATEGORY_BEAN table through greenDAO. Properties fixes the column order that createTable,
 * both bindValues methods and both readEntity methods rely on: the bind index is the ordinal plus
 * one, and the cursor column is the offset plus the ordinal. The id is the "_id" row id. An entity
 * saved without an id gets the one SQLite assigns, written back by updateKeyAfterInsert. All four
 * text columns accept NULL, which round-trips as null.
 */
package com.talvotec.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talvotec.module.detail.body.ServCategoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SERV_CATEGORY_BEAN".
*/
public class ServCategoryBeanDao extends AbstractDao<ServCategoryBean, Long> {

    /**
     * The same table name is written literally in createTable and dropTable, which do not use this
     * constant.
     */
    public static final String TABLENAME = "SERV_CATEGORY_BEAN";

    /**
     * Properties of entity ServCategoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id, at ordinal 0, is the only key property. The four hsicrm_ properties follow as
         * ordinals 1 to 4, so Hsicrm_industrycode, for example, is bound at 5 and read at offset +
         * 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Hsicrm_cfg_servicecategoryid = new Property(1, String.class, "hsicrm_cfg_servicecategoryid", false, "HSICRM_CFG_SERVICECATEGORYID");
        public final static Property Hsicrm_servicecategorycode = new Property(2, String.class, "hsicrm_servicecategorycode", false, "HSICRM_SERVICECATEGORYCODE");
        public final static Property Hsicrm_servicecategoryname = new Property(3, String.class, "hsicrm_servicecategoryname", false, "HSICRM_SERVICECATEGORYNAME");
        public final static Property Hsicrm_industrycode = new Property(4, String.class, "hsicrm_industrycode", false, "HSICRM_INDUSTRYCODE");
    }


    /**
     * Builds the DAO from its config alone, without an owning session.
     */
    public ServCategoryBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession to AbstractDao together with the config.
     */
    public ServCategoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The constraint is empty when ifNotExists is false, so creating the table over an
        // existing one makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No text column carries a constraint such as UNIQUE, so duplicate codes or names are
        // stored as separate rows.
        db.execSQL("CREATE TABLE " + constraint + "\"SERV_CATEGORY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"HSICRM_CFG_SERVICECATEGORYID\" TEXT," + // 1: hsicrm_cfg_servicecategoryid
                "\"HSICRM_SERVICECATEGORYCODE\" TEXT," + // 2: hsicrm_servicecategorycode
                "\"HSICRM_SERVICECATEGORYNAME\" TEXT," + // 3: hsicrm_servicecategoryname
                "\"HSICRM_INDUSTRYCODE\" TEXT);"); // 4: hsicrm_industrycode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true suppresses the error for a missing table; DaoMaster's upgrade path passes
        // true through dropAllTables.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERV_CATEGORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ServCategoryBean entity) {
        // Resets the reused statement's parameters to NULL before binding, so a null field below
        // is stored as NULL rather than as an earlier value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each non-null value is bound at its ordinal plus one; this one goes to index 2.
        String hsicrm_cfg_servicecategoryid = entity.getHsicrm_cfg_servicecategoryid();
        if (hsicrm_cfg_servicecategoryid != null) {
            stmt.bindString(2, hsicrm_cfg_servicecategoryid);
        }
 
        String hsicrm_servicecategorycode = entity.getHsicrm_servicecategorycode();
        if (hsicrm_servicecategorycode != null) {
            stmt.bindString(3, hsicrm_servicecategorycode);
        }
 
        String hsicrm_servicecategoryname = entity.getHsicrm_servicecategoryname();
        if (hsicrm_servicecategoryname != null) {
            stmt.bindString(4, hsicrm_servicecategoryname);
        }
 
        String hsicrm_industrycode = entity.getHsicrm_industrycode();
        if (hsicrm_industrycode != null) {
            stmt.bindString(5, hsicrm_industrycode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ServCategoryBean entity) {
        // Performs the same binding for Android's SQLiteStatement. Both methods must stay in step
        // with Properties and createTable.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String hsicrm_cfg_servicecategoryid = entity.getHsicrm_cfg_servicecategoryid();
        if (hsicrm_cfg_servicecategoryid != null) {
            stmt.bindString(2, hsicrm_cfg_servicecategoryid);
        }
 
        String hsicrm_servicecategorycode = entity.getHsicrm_servicecategorycode();
        if (hsicrm_servicecategorycode != null) {
            stmt.bindString(3, hsicrm_servicecategorycode);
        }
 
        String hsicrm_servicecategoryname = entity.getHsicrm_servicecategoryname();
        if (hsicrm_servicecategoryname != null) {
            stmt.bindString(4, hsicrm_servicecategoryname);
        }
 
        String hsicrm_industrycode = entity.getHsicrm_industrycode();
        if (hsicrm_industrycode != null) {
            stmt.bindString(5, hsicrm_industrycode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ServCategoryBean readEntity(Cursor cursor, int offset) {
        // Column positions are the offset plus the ordinal. With offset 5,
        // hsicrm_cfg_servicecategoryid comes from column 6 and hsicrm_industrycode from column 9.
        ServCategoryBean entity = new ServCategoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // hsicrm_cfg_servicecategoryid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // hsicrm_servicecategorycode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // hsicrm_servicecategoryname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // hsicrm_industrycode
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ServCategoryBean entity, int offset) {
        // Replaces every field of the given object, so a value that is NULL in the row becomes
        // null even if the object held something before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHsicrm_cfg_servicecategoryid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHsicrm_servicecategorycode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHsicrm_servicecategoryname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHsicrm_industrycode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ServCategoryBean entity, long rowId) {
        // Copies the insert's row id into the entity, since "_id" is an alias of the row id, and
        // returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ServCategoryBean entity) {
        // A null entity gives a null key here rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ServCategoryBean entity) {
        // True once the id is set, whether by an insert or by the caller.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Permits AbstractDao's update operations on rows of this table.
        return true;
    }
    
}
