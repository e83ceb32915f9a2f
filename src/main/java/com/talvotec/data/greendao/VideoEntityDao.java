/*
 * Stores VideoEntity records in a fourteen-column SQLite table through greenDAO's AbstractDao: a
 * Long row key plus thirteen text fields for work identifiers, user, region, a video path and its
 * image path, status and photo location data. The static createTable and dropTable methods handle
 * the schema. The two bindValues overloads copy an entity into an insert statement, and the two
 * readEntity methods copy a cursor row back, using ordinal + 1 as bind index and offset + ordinal
 * as cursor column. After an insert, updateKeyAfterInsert stores the generated rowid on the
 * entity, which getKey and hasKey then expose to the base class.
 */
package com.talvotec.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talvotec.data.entity.VideoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "VIDEO_ENTITY".
*/
public class VideoEntityDao extends AbstractDao<VideoEntity, Long> {

    /**
     * Must equal the quoted name in createTable and dropTable, which repeat it as a literal rather
     * than using this constant.
     */
    public static final String TABLENAME = "VIDEO_ENTITY";

    /**
     * Properties of entity VideoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is flagged as primary key and typed Long; its column is "_id", while every other
         * property maps to a TEXT column named in upper snake case.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property WorkNo = new Property(1, String.class, "workNo", false, "WORK_NO");
        public final static Property WorkId = new Property(2, String.class, "workId", false, "WORK_ID");
        public final static Property User = new Property(3, String.class, "user", false, "USER");
        public final static Property RegionCode = new Property(4, String.class, "regionCode", false, "REGION_CODE");
        public final static Property VideoPath = new Property(5, String.class, "videoPath", false, "VIDEO_PATH");
        public final static Property VideoImagePath = new Property(6, String.class, "videoImagePath", false, "VIDEO_IMAGE_PATH");
        public final static Property Status = new Property(7, String.class, "status", false, "STATUS");
        public final static Property Address = new Property(8, String.class, "address", false, "ADDRESS");
        public final static Property PhotoAddress = new Property(9, String.class, "photoAddress", false, "PHOTO_ADDRESS");
        /**
         * Latitude, longitude, time and distance are plain Strings end to end; they are bound with
         * bindString and read with getString, so no numeric parsing or range check happens here.
         */
        public final static Property PhotoLatitude = new Property(10, String.class, "photoLatitude", false, "PHOTO_LATITUDE");
        public final static Property PhotoLongitude = new Property(11, String.class, "photoLongitude", false, "PHOTO_LONGITUDE");
        public final static Property PhotoTime = new Property(12, String.class, "photoTime", false, "PHOTO_TIME");
        public final static Property PhotoDistance = new Property(13, String.class, "photoDistance", false, "PHOTO_DISTANCE");
    }


    public VideoEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware constructor; the session goes to the base class unchanged.
     */
    public VideoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "VIDEO_ENTITY"
        // (...), so repeating it on an existing database is harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY aliases SQLite's rowid, so inserting with no id bound makes
        // SQLite pick the key; the thirteen TEXT columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"WORK_NO\" TEXT," + // 1: workNo
                "\"WORK_ID\" TEXT," + // 2: workId
                "\"USER\" TEXT," + // 3: user
                "\"REGION_CODE\" TEXT," + // 4: regionCode
                "\"VIDEO_PATH\" TEXT," + // 5: videoPath
                "\"VIDEO_IMAGE_PATH\" TEXT," + // 6: videoImagePath
                "\"STATUS\" TEXT," + // 7: status
                "\"ADDRESS\" TEXT," + // 8: address
                "\"PHOTO_ADDRESS\" TEXT," + // 9: photoAddress
                "\"PHOTO_LATITUDE\" TEXT," + // 10: photoLatitude
                "\"PHOTO_LONGITUDE\" TEXT," + // 11: photoLongitude
                "\"PHOTO_TIME\" TEXT," + // 12: photoTime
                "\"PHOTO_DISTANCE\" TEXT);"); // 13: photoDistance
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail; true silences that
        // case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoEntity entity) {
        // Null fields below are skipped, so this reset is what makes them NULL; without it, a
        // reused statement would keep, for example, an earlier entity's photoTime in slot 13.
        stmt.clearBindings();
 
        // A null id is deliberately left unbound so the row gets a generated key.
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
 
        String regionCode = entity.getRegionCode();
        if (regionCode != null) {
            stmt.bindString(5, regionCode);
        }
 
        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(6, videoPath);
        }
 
        String videoImagePath = entity.getVideoImagePath();
        if (videoImagePath != null) {
            stmt.bindString(7, videoImagePath);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(9, address);
        }
 
        String photoAddress = entity.getPhotoAddress();
        if (photoAddress != null) {
            stmt.bindString(10, photoAddress);
        }
 
        // photoLatitude has ordinal 10 and therefore bind index 11; each field here follows the
        // same ordinal + 1 rule up to photoDistance at 14.
        String photoLatitude = entity.getPhotoLatitude();
        if (photoLatitude != null) {
            stmt.bindString(11, photoLatitude);
        }
 
        String photoLongitude = entity.getPhotoLongitude();
        if (photoLongitude != null) {
            stmt.bindString(12, photoLongitude);
        }
 
        String photoTime = entity.getPhotoTime();
        if (photoTime != null) {
            stmt.bindString(13, photoTime);
        }
 
        String photoDistance = entity.getPhotoDistance();
        if (photoDistance != null) {
            stmt.bindString(14, photoDistance);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoEntity entity) {
        // Same fourteen bindings for Android's SQLiteStatement; both overloads have to change
        // together when a column is added, removed or reordered.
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
 
        String regionCode = entity.getRegionCode();
        if (regionCode != null) {
            stmt.bindString(5, regionCode);
        }
 
        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(6, videoPath);
        }
 
        String videoImagePath = entity.getVideoImagePath();
        if (videoImagePath != null) {
            stmt.bindString(7, videoImagePath);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(9, address);
        }
 
        String photoAddress = entity.getPhotoAddress();
        if (photoAddress != null) {
            stmt.bindString(10, photoAddress);
        }
 
        String photoLatitude = entity.getPhotoLatitude();
        if (photoLatitude != null) {
            stmt.bindString(11, photoLatitude);
        }
 
        String photoLongitude = entity.getPhotoLongitude();
        if (photoLongitude != null) {
            stmt.bindString(12, photoLongitude);
        }
 
        String photoTime = entity.getPhotoTime();
        if (photoTime != null) {
            stmt.bindString(13, photoTime);
        }
 
        String photoDistance = entity.getPhotoDistance();
        if (photoDistance != null) {
            stmt.bindString(14, photoDistance);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns only the key at column offset + 0, or null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VideoEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the fourteen-argument constructor, whose parameter order
        // must match the column order; with offset 2, for instance, the id comes from cursor
        // column 2 and photoDistance from column 15.
        VideoEntity entity = new VideoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // workNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // workId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // user
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // regionCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // videoPath
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // videoImagePath
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // status
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // address
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // photoAddress
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // photoLatitude
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // photoLongitude
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // photoTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // photoDistance
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VideoEntity entity, int offset) {
        // Overwrites every field of an existing instance from the row, id included, so fields
        // missing in the row become null rather than keeping old values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWorkNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWorkId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUser(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRegionCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVideoPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVideoImagePath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAddress(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPhotoAddress(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPhotoLatitude(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPhotoLongitude(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPhotoTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPhotoDistance(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VideoEntity entity, long rowId) {
        // Writes the rowid SQLite assigned back into the entity and returns it as the key; an
        // entity inserted with a null id into a table whose highest _id is 7 would normally
        // receive 8.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VideoEntity entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoEntity entity) {
        // Calls getId directly, so it requires a non-null entity; true means the entity already
        // has a row key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks entities as mutable, matching updateKeyAfterInsert and the in-place readEntity,
        // which both change existing instances through setters.
        return true;
    }
    
}
