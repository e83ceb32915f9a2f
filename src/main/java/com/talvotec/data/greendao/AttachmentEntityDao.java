/*
 * Maps AttachmentEntity objects to rows of the ATTACHMENT_ENTITY table for greenDAO. createTable
 * and dropTable manage the table. The Properties ordinals fix each column's position: bindValues
 * writes the entity's sixteen fields into statement parameters at ordinal plus one, and the two
 * readEntity methods read them back from a cursor at offset plus ordinal. The key is the nullable
 * id in the "_id" column, which is filled from the SQLite row id after an insert. Every access is
 * by position, so column order must agree in createTable, Properties, both bindValues methods and
 * both readEntity methods.
 */
package com.talvotec.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talvotec.data.entity.AttachmentEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ATTACHMENT_ENTITY".
*/
public class AttachmentEntityDao extends AbstractDao<AttachmentEntity, Long> {

    /**
     * The same table name is also written literally in createTable and dropTable, so a rename has
     * to change all three places.
     */
    public static final String TABLENAME = "ATTACHMENT_ENTITY";

    /**
     * Properties of entity AttachmentEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, whether it is the primary key,
         * and the column name. The ordinal is the cursor column relative to the offset and one
         * less than the bind index. Only Id is the key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property WorkNo = new Property(1, String.class, "workNo", false, "WORK_NO");
        public final static Property WorkId = new Property(2, String.class, "workId", false, "WORK_ID");
        public final static Property User = new Property(3, String.class, "user", false, "USER");
        public final static Property Regioncode = new Property(4, String.class, "regioncode", false, "REGIONCODE");
        public final static Property FileStr = new Property(5, String.class, "fileStr", false, "FILE_STR");
        public final static Property Status = new Property(6, String.class, "status", false, "STATUS");
        public final static Property Source = new Property(7, String.class, "source", false, "SOURCE");
        public final static Property PhoneId = new Property(8, String.class, "phoneId", false, "PHONE_ID");
        public final static Property Address = new Property(9, String.class, "address", false, "ADDRESS");
        public final static Property Photoaddr = new Property(10, String.class, "photoaddr", false, "PHOTOADDR");
        public final static Property Photolatitude = new Property(11, String.class, "photolatitude", false, "PHOTOLATITUDE");
        public final static Property Photolongitude = new Property(12, String.class, "photolongitude", false, "PHOTOLONGITUDE");
        public final static Property Phototime = new Property(13, String.class, "phototime", false, "PHOTOTIME");
        public final static Property Photodistance = new Property(14, String.class, "photodistance", false, "PHOTODISTANCE");
        /**
         * Time is a primitive long, so unlike the other columns it is declared NOT NULL and is
         * always bound and read without a null check.
         */
        public final static Property Time = new Property(15, long.class, "time", false, "TIME");
    }


    /**
     * Builds the DAO from its config alone, without an owning session.
     */
    public AttachmentEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also receives the owning DaoSession and hands it to AbstractDao together with the config.
     */
    public AttachmentEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is present. With false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes the id an alias of SQLite's row id. Inserting with a
        // null id therefore lets SQLite pick the key, and updateKeyAfterInsert then copies that
        // key back into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"ATTACHMENT_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"WORK_NO\" TEXT," + // 1: workNo
                "\"WORK_ID\" TEXT," + // 2: workId
                "\"USER\" TEXT," + // 3: user
                "\"REGIONCODE\" TEXT," + // 4: regioncode
                "\"FILE_STR\" TEXT," + // 5: fileStr
                "\"STATUS\" TEXT," + // 6: status
                "\"SOURCE\" TEXT," + // 7: source
                "\"PHONE_ID\" TEXT," + // 8: phoneId
                "\"ADDRESS\" TEXT," + // 9: address
                "\"PHOTOADDR\" TEXT," + // 10: photoaddr
                "\"PHOTOLATITUDE\" TEXT," + // 11: photolatitude
                "\"PHOTOLONGITUDE\" TEXT," + // 12: photolongitude
                "\"PHOTOTIME\" TEXT," + // 13: phototime
                "\"PHOTODISTANCE\" TEXT," + // 14: photodistance
                "\"TIME\" INTEGER NOT NULL );"); // 15: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail. DaoMaster
        // passes true when it upgrades.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ATTACHMENT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AttachmentEntity entity) {
        // Insert statements are reused, so every parameter is reset to NULL first. A field skipped
        // below because it is null then stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite assigns the row id as the key.
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are the Property ordinal plus one. For example, Id (ordinal 0) binds at
            // 1 and Photodistance (ordinal 14) binds at 15.
            stmt.bindLong(1, id);
        }
 
        String workNo = entity.getWorkNo();
        if (workNo != null) {
            stmt.bindString(2, workNo);
        }
 
        String workId = entity.getWorkId();
        if (workId != null) {
            stmt.bindString(3, workId);
        }
 
        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(4, user);
        }
 
        String regioncode = entity.getRegioncode();
        if (regioncode != null) {
            stmt.bindString(5, regioncode);
        }
 
        String fileStr = entity.getFileStr();
        if (fileStr != null) {
            stmt.bindString(6, fileStr);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(8, source);
        }
 
        String phoneId = entity.getPhoneId();
        if (phoneId != null) {
            stmt.bindString(9, phoneId);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(10, address);
        }
 
        String photoaddr = entity.getPhotoaddr();
        if (photoaddr != null) {
            stmt.bindString(11, photoaddr);
        }
 
        String photolatitude = entity.getPhotolatitude();
        if (photolatitude != null) {
            stmt.bindString(12, photolatitude);
        }
 
        String photolongitude = entity.getPhotolongitude();
        if (photolongitude != null) {
            stmt.bindString(13, photolongitude);
        }
 
        String phototime = entity.getPhototime();
        if (phototime != null) {
            stmt.bindString(14, phototime);
        }
 
        String photodistance = entity.getPhotodistance();
        if (photodistance != null) {
            stmt.bindString(15, photodistance);
        }
        // Time is bound unconditionally because a long cannot be null, so an entity whose time was
        // never set stores 0 in the NOT NULL column.
        stmt.bindLong(16, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AttachmentEntity entity) {
        // Performs the same binding for Android's SQLiteStatement. Any change to the columns must
        // be made identically in both bindValues methods.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String workNo = entity.getWorkNo();
        if (workNo != null) {
            stmt.bindString(2, workNo);
        }
 
        String workId = entity.getWorkId();
        if (workId != null) {
            stmt.bindString(3, workId);
        }
 
        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(4, user);
        }
 
        String regioncode = entity.getRegioncode();
        if (regioncode != null) {
            stmt.bindString(5, regioncode);
        }
 
        String fileStr = entity.getFileStr();
        if (fileStr != null) {
            stmt.bindString(6, fileStr);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(8, source);
        }
 
        String phoneId = entity.getPhoneId();
        if (phoneId != null) {
            stmt.bindString(9, phoneId);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(10, address);
        }
 
        String photoaddr = entity.getPhotoaddr();
        if (photoaddr != null) {
            stmt.bindString(11, photoaddr);
        }
 
        String photolatitude = entity.getPhotolatitude();
        if (photolatitude != null) {
            stmt.bindString(12, photolatitude);
        }
 
        String photolongitude = entity.getPhotolongitude();
        if (photolongitude != null) {
            stmt.bindString(13, photolongitude);
        }
 
        String phototime = entity.getPhototime();
        if (phototime != null) {
            stmt.bindString(14, phototime);
        }
 
        String photodistance = entity.getPhotodistance();
        if (photodistance != null) {
            stmt.bindString(15, photodistance);
        }
        // Bind index 16 here must keep matching ordinal 15 of Properties.Time, as it does in the
        // other bindValues method.
        stmt.bindLong(16, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block, at offset + 0. A NULL there
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AttachmentEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the full constructor, reading column offset + n for ordinal
        // n. With offset 3, for example, id comes from column 3 and time from column 18. Each NULL
        // text column becomes a null field.
        AttachmentEntity entity = new AttachmentEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // workNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // workId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // user
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // regioncode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fileStr
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // source
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // phoneId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // address
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // photoaddr
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // photolatitude
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // photolongitude
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // phototime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // photodistance
            cursor.getLong(offset + 15) // time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AttachmentEntity entity, int offset) {
        // Refills an existing object from the cursor using the same offset + ordinal layout as the
        // constructor form. Every field is overwritten, including with null, so nothing from an
        // earlier load survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWorkNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWorkId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUser(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRegioncode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileStr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSource(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPhoneId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAddress(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPhotoaddr(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPhotolatitude(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPhotolongitude(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPhototime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPhotodistance(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // Time is read with no null check, which relies on the NOT NULL declaration of the TIME
        // column.
        entity.setTime(cursor.getLong(offset + 15));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AttachmentEntity entity, long rowId) {
        // rowId is the row id SQLite reports for the insert. Because "_id" is INTEGER PRIMARY KEY,
        // that row id equals the key, so it is stored in the entity and returned as the DAO's key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AttachmentEntity entity) {
        // A null entity gives a null key here rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AttachmentEntity entity) {
        // Reports a key only when the id is set, whether by an insert or by the caller. The entity
        // is dereferenced directly here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits AbstractDao's update operations on rows of this table.
        return true;
    }
    
}
