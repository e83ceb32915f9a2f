/*
 * Persists TypeofProdEntity objects in a nine-column SQLite table via greenDAO's AbstractDao, with
 * a Long row key and eight text fields. createTable and dropTable build the schema SQL, while the
 * bindValues overloads write an entity into an insert statement and the readEntity pair turns a
 * cursor row back into an entity. All of them index columns by the same order as the Properties
 * ordinals: cursor position offset + ordinal and bind index ordinal + 1. The key flows back after
 * insert through updateKeyAfterInsert, and getKey and hasKey report it to the base class.
 */
package com.talvotec.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talvotec.data.entity.TypeofProdEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TYPEOF_PROD_ENTITY".
*/
public class TypeofProdEntityDao extends AbstractDao<TypeofProdEntity, Long> {

    /**
     * Must equal the quoted name in createTable and dropTable, which use their own literals rather
     * than this constant.
     */
    public static final String TABLENAME = "TYPEOF_PROD_ENTITY";

    /**
     * Properties of entity TypeofProdEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key and the only Long; it maps to the "_id"
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Hsicrm_qm_failurelogicaltreeid = new Property(1, String.class, "hsicrm_qm_failurelogicaltreeid", false, "HSICRM_QM_FAILURELOGICALTREEID");
        public final static Property Hsicrm_cfg_typeofproductid = new Property(2, String.class, "hsicrm_cfg_typeofproductid", false, "HSICRM_CFG_TYPEOFPRODUCTID");
        /**
         * Example of the ordinal rule: Hsicrm_number has ordinal 3, so it is bound at index 4 and
         * read from cursor column offset + 3.
         */
        public final static Property Hsicrm_number = new Property(3, String.class, "hsicrm_number", false, "HSICRM_NUMBER");
        public final static Property Hsicrm_qm_failureid = new Property(4, String.class, "hsicrm_qm_failureid", false, "HSICRM_QM_FAILUREID");
        public final static Property Hsicrm_qm_failurecauseid = new Property(5, String.class, "hsicrm_qm_failurecauseid", false, "HSICRM_QM_FAILURECAUSEID");
        public final static Property Hsicrm_qm_targetoffailurecauseid = new Property(6, String.class, "hsicrm_qm_targetoffailurecauseid", false, "HSICRM_QM_TARGETOFFAILURECAUSEID");
        public final static Property Hsicrm_qm_maintenancemeasureid = new Property(7, String.class, "hsicrm_qm_maintenancemeasureid", false, "HSICRM_QM_MAINTENANCEMEASUREID");
        public final static Property Hsicrm_qm_maintenancemeasureobjectid = new Property(8, String.class, "hsicrm_qm_maintenancemeasureobjectid", false, "HSICRM_QM_MAINTENANCEMEASUREOBJECTID");
    }


    public TypeofProdEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware constructor; the session is passed unchanged to the base class.
     */
    public TypeofProdEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is either empty or IF NOT EXISTS with a trailing space, so the two halves
        // join into valid SQL in both cases.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes the key an alias of SQLite's rowid, which is why an
        // unbound id on insert yields a fresh key; all other columns are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"TYPEOF_PROD_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"HSICRM_QM_FAILURELOGICALTREEID\" TEXT," + // 1: hsicrm_qm_failurelogicaltreeid
                "\"HSICRM_CFG_TYPEOFPRODUCTID\" TEXT," + // 2: hsicrm_cfg_typeofproductid
                "\"HSICRM_NUMBER\" TEXT," + // 3: hsicrm_number
                "\"HSICRM_QM_FAILUREID\" TEXT," + // 4: hsicrm_qm_failureid
                "\"HSICRM_QM_FAILURECAUSEID\" TEXT," + // 5: hsicrm_qm_failurecauseid
                "\"HSICRM_QM_TARGETOFFAILURECAUSEID\" TEXT," + // 6: hsicrm_qm_targetoffailurecauseid
                "\"HSICRM_QM_MAINTENANCEMEASUREID\" TEXT," + // 7: hsicrm_qm_maintenancemeasureid
                "\"HSICRM_QM_MAINTENANCEMEASUREOBJECTID\" TEXT);"); // 8: hsicrm_qm_maintenancemeasureobjectid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passing ifExists false makes execSQL fail when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TYPEOF_PROD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TypeofProdEntity entity) {
        // Skipped null fields rely on this reset; otherwise a reused statement would carry the
        // last entity's string into, say, slot 6 when hsicrm_qm_failurecauseid is null now.
        stmt.clearBindings();
 
        // A null id is left unbound so the insert becomes a NULL key and SQLite generates one.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String hsicrm_qm_failurelogicaltreeid = entity.getHsicrm_qm_failurelogicaltreeid();
        if (hsicrm_qm_failurelogicaltreeid != null) {
            stmt.bindString(2, hsicrm_qm_failurelogicaltreeid);
        }
 
        String hsicrm_cfg_typeofproductid = entity.getHsicrm_cfg_typeofproductid();
        if (hsicrm_cfg_typeofproductid != null) {
            stmt.bindString(3, hsicrm_cfg_typeofproductid);
        }
 
        String hsicrm_number = entity.getHsicrm_number();
        if (hsicrm_number != null) {
            stmt.bindString(4, hsicrm_number);
        }
 
        String hsicrm_qm_failureid = entity.getHsicrm_qm_failureid();
        if (hsicrm_qm_failureid != null) {
            stmt.bindString(5, hsicrm_qm_failureid);
        }
 
        String hsicrm_qm_failurecauseid = entity.getHsicrm_qm_failurecauseid();
        if (hsicrm_qm_failurecauseid != null) {
            stmt.bindString(6, hsicrm_qm_failurecauseid);
        }
 
        String hsicrm_qm_targetoffailurecauseid = entity.getHsicrm_qm_targetoffailurecauseid();
        if (hsicrm_qm_targetoffailurecauseid != null) {
            stmt.bindString(7, hsicrm_qm_targetoffailurecauseid);
        }
 
        String hsicrm_qm_maintenancemeasureid = entity.getHsicrm_qm_maintenancemeasureid();
        if (hsicrm_qm_maintenancemeasureid != null) {
            stmt.bindString(8, hsicrm_qm_maintenancemeasureid);
        }
 
        String hsicrm_qm_maintenancemeasureobjectid = entity.getHsicrm_qm_maintenancemeasureobjectid();
        if (hsicrm_qm_maintenancemeasureobjectid != null) {
            stmt.bindString(9, hsicrm_qm_maintenancemeasureobjectid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TypeofProdEntity entity) {
        // Mirror of the DatabaseStatement overload for Android's SQLiteStatement; the nine bind
        // indexes here must stay identical to the ones above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String hsicrm_qm_failurelogicaltreeid = entity.getHsicrm_qm_failurelogicaltreeid();
        if (hsicrm_qm_failurelogicaltreeid != null) {
            stmt.bindString(2, hsicrm_qm_failurelogicaltreeid);
        }
 
        String hsicrm_cfg_typeofproductid = entity.getHsicrm_cfg_typeofproductid();
        if (hsicrm_cfg_typeofproductid != null) {
            stmt.bindString(3, hsicrm_cfg_typeofproductid);
        }
 
        String hsicrm_number = entity.getHsicrm_number();
        if (hsicrm_number != null) {
            stmt.bindString(4, hsicrm_number);
        }
 
        String hsicrm_qm_failureid = entity.getHsicrm_qm_failureid();
        if (hsicrm_qm_failureid != null) {
            stmt.bindString(5, hsicrm_qm_failureid);
        }
 
        String hsicrm_qm_failurecauseid = entity.getHsicrm_qm_failurecauseid();
        if (hsicrm_qm_failurecauseid != null) {
            stmt.bindString(6, hsicrm_qm_failurecauseid);
        }
 
        String hsicrm_qm_targetoffailurecauseid = entity.getHsicrm_qm_targetoffailurecauseid();
        if (hsicrm_qm_targetoffailurecauseid != null) {
            stmt.bindString(7, hsicrm_qm_targetoffailurecauseid);
        }
 
        String hsicrm_qm_maintenancemeasureid = entity.getHsicrm_qm_maintenancemeasureid();
        if (hsicrm_qm_maintenancemeasureid != null) {
            stmt.bindString(8, hsicrm_qm_maintenancemeasureid);
        }
 
        String hsicrm_qm_maintenancemeasureobjectid = entity.getHsicrm_qm_maintenancemeasureobjectid();
        if (hsicrm_qm_maintenancemeasureobjectid != null) {
            stmt.bindString(9, hsicrm_qm_maintenancemeasureobjectid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0 and returns null for a NULL key, without
        // building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TypeofProdEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the nine-argument constructor, so argument order must follow
        // column order; with offset 2, for example, hsicrm_number is read from cursor column 5 and
        // the last field from column 10.
        TypeofProdEntity entity = new TypeofProdEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // hsicrm_qm_failurelogicaltreeid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // hsicrm_cfg_typeofproductid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // hsicrm_number
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // hsicrm_qm_failureid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // hsicrm_qm_failurecauseid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // hsicrm_qm_targetoffailurecauseid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // hsicrm_qm_maintenancemeasureid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // hsicrm_qm_maintenancemeasureobjectid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TypeofProdEntity entity, int offset) {
        // Refills an existing instance field by field, including the id, so a caller can reuse one
        // object instead of allocating per row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHsicrm_qm_failurelogicaltreeid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHsicrm_cfg_typeofproductid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHsicrm_number(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHsicrm_qm_failureid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHsicrm_qm_failurecauseid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHsicrm_qm_targetoffailurecauseid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHsicrm_qm_maintenancemeasureid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHsicrm_qm_maintenancemeasureobjectid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TypeofProdEntity entity, long rowId) {
        // Stores the rowid of the inserted row as the entity's id and returns it, keeping the
        // object and its row linked for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TypeofProdEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TypeofProdEntity entity) {
        // Needs a non-null entity, as it calls getId directly; true only once an id is set, either
        // by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities are treated as mutable, consistent with updateKeyAfterInsert and the in-place
        // readEntity, which both write through setters.
        return true;
    }
    
}
