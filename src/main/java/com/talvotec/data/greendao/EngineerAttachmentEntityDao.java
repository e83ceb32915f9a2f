/*
 * Maps EngineerAttachmentEntity objects to rows of one SQLite table and back, for greenDAO's
 * AbstractDao base class, which owns the insert, update, query and caching logic and calls these
 * hooks. The static createTable and dropTable set up the schema. bindValues writes the thirteen
 * entity fields into a prepared statement in column order, and the readEntity methods rebuild an
 * entity from a cursor row using the same order. The Properties ordinals, the CREATE TABLE column
 * list, the bind indices and the cursor offsets must all stay aligned. The _id column is the long
 * key: getKey and hasKey read it, and updateKeyAfterInsert writes it back.
 */
package com.talvotec.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talvotec.data.entity.EngineerAttachmentEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ENGINEER_ATTACHMENT_ENTITY".
*/
public class EngineerAttachmentEntityDao extends AbstractDao<EngineerAttachmentEntity, Long> {

    /**
     * The same table name is also written literally inside createTable and dropTable, so a rename
     * must change all three places.
     */
    public static final String TABLENAME = "ENGINEER_ATTACHMENT_ENTITY";

    /**
     * Properties of entity EngineerAttachmentEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property ordinal is the column's position relative to the offset passed to the read
         * methods, and one less than its 1-based bind index in bindValues; Id is flagged as the
         * primary key and maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AttachmentLv1 = new Property(1, String.class, "attachmentLv1", false, "ATTACHMENT_LV1");
        public final static Property AttachmentLv2 = new Property(2, String.class, "attachmentLv2", false, "ATTACHMENT_LV2");
        public final static Property AttachmentLv3 = new Property(3, String.class, "attachmentLv3", false, "ATTACHMENT_LV3");
        public final static Property WorkNo = new Property(4, String.class, "workNo", false, "WORK_NO");
        public final static Property FileStr = new Property(5, String.class, "fileStr", false, "FILE_STR");
        public final static Property Status = new Property(6, String.class, "status", false, "STATUS");
        public final static Property Photolatitude = new Property(7, String.class, "photolatitude", false, "PHOTOLATITUDE");
        public final static Property Photolongitude = new Property(8, String.class, "photolongitude", false, "PHOTOLONGITUDE");
        public final static Property Phototime = new Property(9, String.class, "phototime", false, "PHOTOTIME");
        public final static Property Photoaddr = new Property(10, String.class, "photoaddr", false, "PHOTOADDR");
        public final static Property PhoneId = new Property(11, String.class, "phoneId", false, "PHONE_ID");
        /**
         * StorageLocation is the last of 13 properties (ordinals 0 to 12), so its bind index is
         * 13.
         */
        public final static Property StorageLocation = new Property(12, String.class, "storageLocation", false, "STORAGE_LOCATION");
    }


    /**
     * Builds a DAO with no session, so entities it loads carry no link back to a DaoSession.
     */
    public EngineerAttachmentEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to the base class so this DAO can take part in the session's shared work.
     */
    public EngineerAttachmentEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "ENGINEER_ATTACHMENT_ENTITY" (...), which does nothing when the table is already there;
        // with false it fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, "_id" INTEGER PRIMARY KEY is an alias for the rowid, so inserting a NULL id
        // makes SQLite assign one; every other column is nullable TEXT, which lets each String
        // field be null.
        db.execSQL("CREATE TABLE " + constraint + "\"ENGINEER_ATTACHMENT_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ATTACHMENT_LV1\" TEXT," + // 1: attachmentLv1
                "\"ATTACHMENT_LV2\" TEXT," + // 2: attachmentLv2
                "\"ATTACHMENT_LV3\" TEXT," + // 3: attachmentLv3
                "\"WORK_NO\" TEXT," + // 4: workNo
                "\"FILE_STR\" TEXT," + // 5: fileStr
                "\"STATUS\" TEXT," + // 6: status
                "\"PHOTOLATITUDE\" TEXT," + // 7: photolatitude
                "\"PHOTOLONGITUDE\" TEXT," + // 8: photolongitude
                "\"PHOTOTIME\" TEXT," + // 9: phototime
                "\"PHOTOADDR\" TEXT," + // 10: photoaddr
                "\"PHONE_ID\" TEXT," + // 11: phoneId
                "\"STORAGE_LOCATION\" TEXT);"); // 12: storageLocation
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "ENGINEER_ATTACHMENT_ENTITY",
        // which does not fail when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ENGINEER_ATTACHMENT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EngineerAttachmentEntity entity) {
        // Clearing first matters because prepared statements are reused: a null field is skipped
        // below, and without the clear it would keep the value bound for the previous entity
        // instead of becoming SQL NULL.
        stmt.clearBindings();
 
        // A null id stays unbound, so on insert SQLite picks the rowid, which updateKeyAfterInsert
        // then copies back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String attachmentLv1 = entity.getAttachmentLv1();
        if (attachmentLv1 != null) {
            stmt.bindString(2, attachmentLv1);
        }
 
        String attachmentLv2 = entity.getAttachmentLv2();
        if (attachmentLv2 != null) {
            stmt.bindString(3, attachmentLv2);
        }
 
        String attachmentLv3 = entity.getAttachmentLv3();
        if (attachmentLv3 != null) {
            stmt.bindString(4, attachmentLv3);
        }
 
        String workNo = entity.getWorkNo();
        if (workNo != null) {
            stmt.bindString(5, workNo);
        }
 
        String fileStr = entity.getFileStr();
        if (fileStr != null) {
            stmt.bindString(6, fileStr);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
 
        String photolatitude = entity.getPhotolatitude();
        if (photolatitude != null) {
            stmt.bindString(8, photolatitude);
        }
 
        String photolongitude = entity.getPhotolongitude();
        if (photolongitude != null) {
            stmt.bindString(9, photolongitude);
        }
 
        String phototime = entity.getPhototime();
        if (phototime != null) {
            stmt.bindString(10, phototime);
        }
 
        String photoaddr = entity.getPhotoaddr();
        if (photoaddr != null) {
            stmt.bindString(11, photoaddr);
        }
 
        String phoneId = entity.getPhoneId();
        if (phoneId != null) {
            stmt.bindString(12, phoneId);
        }
 
        String storageLocation = entity.getStorageLocation();
        if (storageLocation != null) {
            // Bind index 13 is ordinal 12 plus one, matching the last column in createTable.
            stmt.bindString(13, storageLocation);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EngineerAttachmentEntity entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement, with the same
        // indices and null handling; any column change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String attachmentLv1 = entity.getAttachmentLv1();
        if (attachmentLv1 != null) {
            stmt.bindString(2, attachmentLv1);
        }
 
        String attachmentLv2 = entity.getAttachmentLv2();
        if (attachmentLv2 != null) {
            stmt.bindString(3, attachmentLv2);
        }
 
        String attachmentLv3 = entity.getAttachmentLv3();
        if (attachmentLv3 != null) {
            stmt.bindString(4, attachmentLv3);
        }
 
        String workNo = entity.getWorkNo();
        if (workNo != null) {
            stmt.bindString(5, workNo);
        }
 
        String fileStr = entity.getFileStr();
        if (fileStr != null) {
            stmt.bindString(6, fileStr);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
 
        String photolatitude = entity.getPhotolatitude();
        if (photolatitude != null) {
            stmt.bindString(8, photolatitude);
        }
 
        String photolongitude = entity.getPhotolongitude();
        if (photolongitude != null) {
            stmt.bindString(9, photolongitude);
        }
 
        String phototime = entity.getPhototime();
        if (phototime != null) {
            stmt.bindString(10, phototime);
        }
 
        String photoaddr = entity.getPhotoaddr();
        if (photoaddr != null) {
            stmt.bindString(11, photoaddr);
        }
 
        String phoneId = entity.getPhoneId();
        if (phoneId != null) {
            stmt.bindString(12, phoneId);
        }
 
        String storageLocation = entity.getStorageLocation();
        if (storageLocation != null) {
            stmt.bindString(13, storageLocation);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, giving null when it is SQL NULL, so the base class
        // can look up an entity without building it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EngineerAttachmentEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 13 consecutive columns starting at offset; for example, with
        // offset 5 the workNo value comes from cursor column 9.
        EngineerAttachmentEntity entity = new EngineerAttachmentEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // attachmentLv1
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // attachmentLv2
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // attachmentLv3
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // workNo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fileStr
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // photolatitude
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // photolongitude
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // phototime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // photoaddr
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // phoneId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // storageLocation
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EngineerAttachmentEntity entity, int offset) {
        // Refreshes an existing entity in place from the same columns as the constructing
        // readEntity, and overwrites every field, including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAttachmentLv1(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAttachmentLv2(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAttachmentLv3(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWorkNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileStr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPhotolatitude(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPhotolongitude(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPhototime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPhotoaddr(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPhoneId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStorageLocation(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(EngineerAttachmentEntity entity, long rowId) {
        // Stores the rowid SQLite assigned during insert in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EngineerAttachmentEntity entity) {
        // Returns null for a null entity, and otherwise the entity's id, which is null until it
        // has been inserted or given one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(EngineerAttachmentEntity entity) {
        // Calls getId directly, so the entity must be non-null; an entity without an id counts as
        // not yet stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that the entity may be changed in place, as
        // updateKeyAfterInsert and the refreshing readEntity do.
        return true;
    }
    
}
