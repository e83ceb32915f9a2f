/*
 * Maps DbWorkEntity objects (id, name, address) to the DB_WORK_ENTITY table for greenDAO. The
 * table methods create and drop it. bindValues writes the optional id at bind index 1 and the two
 * text fields at 2 and 3, and readEntity reads the same three columns back from offset, offset + 1
 * and offset + 2. The id is the "_id" row id and is set on the entity after an insert.
 */
package com.talvotec.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talvotec.data.entity.DbWorkEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DB_WORK_ENTITY".
*/
public class DbWorkEntityDao extends AbstractDao<DbWorkEntity, Long> {

    public static final String TABLENAME = "DB_WORK_ENTITY";

    /**
     * Properties of entity DbWorkEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 give the cursor column relative to the offset, and plus one give the
         * bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
    }


    public DbWorkEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DbWorkEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is NOT NULL, so an entity whose fields are all null still inserts and receives
        // a generated id.
        db.execSQL("CREATE TABLE " + constraint + "\"DB_WORK_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"ADDRESS\" TEXT);"); // 2: address
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_WORK_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DbWorkEntity entity) {
        // Clearing first stops a reused statement from carrying a previous row's name or address
        // into this one when a field is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DbWorkEntity entity) {
        // Must stay identical to the DatabaseStatement version above, since either may be used for
        // the same entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DbWorkEntity readEntity(Cursor cursor, int offset) {
        // With offset 0, the row supplies id, name and address from columns 0, 1 and 2. NULL text
        // gives null fields.
        DbWorkEntity entity = new DbWorkEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // address
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DbWorkEntity entity, int offset) {
        // Refills an existing object in place, replacing every field, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DbWorkEntity entity, long rowId) {
        // The SQLite row id equals "_id", so it becomes the entity's id and the returned key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DbWorkEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbWorkEntity entity) {
        // True once an id is set, whether by an insert or by the caller.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Permits AbstractDao's update operations on this table.
        return true;
    }
    
}
