/*
 * Maps MaterialsEntity objects to a SQLite table for greenDAO's AbstractDao, which drives inserts,
 * queries and updates through these hooks. createTable and dropTable handle the schema. bindValues
 * and the readEntity methods convert fields to and from columns in one fixed order. Unlike the
 * String fields, the boolean and float fields are primitives stored in NOT NULL columns, so they
 * are always written and are read without null checks. The long "_id" column is the key, and
 * updateKeyAfterInsert fills it in after an insert.
 */
package com.talvotec.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talvotec.data.entity.MaterialsEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MATERIALS_ENTITY".
*/
public class MaterialsEntityDao extends AbstractDao<MaterialsEntity, Long> {

    /**
     * This name is repeated literally in createTable and dropTable, so renaming needs all three
     * kept in step.
     */
    public static final String TABLENAME = "MATERIALS_ENTITY";

    /**
     * Properties of entity MaterialsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run 0 to 8; each equals the cursor column relative to offset and is one less
         * than the bind index used in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Hsicrm_materialname = new Property(1, String.class, "hsicrm_materialname", false, "HSICRM_MATERIALNAME");
        public final static Property Hsicrm_cfg_materialsid = new Property(2, String.class, "hsicrm_cfg_materialsid", false, "HSICRM_CFG_MATERIALSID");
        public final static Property Hsicrm_classify = new Property(3, String.class, "hsicrm_classify", false, "HSICRM_CLASSIFY");
        public final static Property Hsicrm_specification = new Property(4, String.class, "hsicrm_specification", false, "HSICRM_SPECIFICATION");
        public final static Property Hsicrm_unit = new Property(5, String.class, "hsicrm_unit", false, "HSICRM_UNIT");
        /**
         * Hsicrm_universal and Hsicrm_guidingprice use primitive types, so they can never be null,
         * which is why their columns are declared NOT NULL.
         */
        public final static Property Hsicrm_universal = new Property(6, boolean.class, "hsicrm_universal", false, "HSICRM_UNIVERSAL");
        public final static Property Hsicrm_guidingprice = new Property(7, float.class, "hsicrm_guidingprice", false, "HSICRM_GUIDINGPRICE");
        public final static Property Productcategorycode = new Property(8, String.class, "productcategorycode", false, "PRODUCTCATEGORYCODE");
    }


    public MaterialsEntityDao(DaoConfig config) {
        super(config);
    }
    
    public MaterialsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY aliases the SQLite rowid, so a NULL id on insert is
        // auto-assigned; HSICRM_UNIVERSAL stores the boolean as INTEGER and HSICRM_GUIDINGPRICE
        // the float as REAL, both NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MATERIALS_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"HSICRM_MATERIALNAME\" TEXT," + // 1: hsicrm_materialname
                "\"HSICRM_CFG_MATERIALSID\" TEXT," + // 2: hsicrm_cfg_materialsid
                "\"HSICRM_CLASSIFY\" TEXT," + // 3: hsicrm_classify
                "\"HSICRM_SPECIFICATION\" TEXT," + // 4: hsicrm_specification
                "\"HSICRM_UNIT\" TEXT," + // 5: hsicrm_unit
                "\"HSICRM_UNIVERSAL\" INTEGER NOT NULL ," + // 6: hsicrm_universal
                "\"HSICRM_GUIDINGPRICE\" REAL NOT NULL ," + // 7: hsicrm_guidingprice
                "\"PRODUCTCATEGORYCODE\" TEXT);"); // 8: productcategorycode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATERIALS_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MaterialsEntity entity) {
        // Clearing is needed because the statement is reused, and a skipped null String must end
        // up as SQL NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String hsicrm_materialname = entity.getHsicrm_materialname();
        if (hsicrm_materialname != null) {
            stmt.bindString(2, hsicrm_materialname);
        }
 
        String hsicrm_cfg_materialsid = entity.getHsicrm_cfg_materialsid();
        if (hsicrm_cfg_materialsid != null) {
            stmt.bindString(3, hsicrm_cfg_materialsid);
        }
 
        String hsicrm_classify = entity.getHsicrm_classify();
        if (hsicrm_classify != null) {
            stmt.bindString(4, hsicrm_classify);
        }
 
        String hsicrm_specification = entity.getHsicrm_specification();
        if (hsicrm_specification != null) {
            stmt.bindString(5, hsicrm_specification);
        }
 
        String hsicrm_unit = entity.getHsicrm_unit();
        if (hsicrm_unit != null) {
            stmt.bindString(6, hsicrm_unit);
        }
        // The boolean is always bound, as 1 for true and 0 for false, because its column rejects
        // NULL.
        stmt.bindLong(7, entity.getHsicrm_universal() ? 1L: 0L);
        // The float is widened to double with no loss; for example, 12.5f is stored as REAL 12.5
        // and read back by getFloat as 12.5f.
        stmt.bindDouble(8, entity.getHsicrm_guidingprice());
 
        String productcategorycode = entity.getProductcategorycode();
        if (productcategorycode != null) {
            stmt.bindString(9, productcategorycode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MaterialsEntity entity) {
        // Same binding as the DatabaseStatement overload but on Android's SQLiteStatement; keep
        // both in step when columns change.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String hsicrm_materialname = entity.getHsicrm_materialname();
        if (hsicrm_materialname != null) {
            stmt.bindString(2, hsicrm_materialname);
        }
 
        String hsicrm_cfg_materialsid = entity.getHsicrm_cfg_materialsid();
        if (hsicrm_cfg_materialsid != null) {
            stmt.bindString(3, hsicrm_cfg_materialsid);
        }
 
        String hsicrm_classify = entity.getHsicrm_classify();
        if (hsicrm_classify != null) {
            stmt.bindString(4, hsicrm_classify);
        }
 
        String hsicrm_specification = entity.getHsicrm_specification();
        if (hsicrm_specification != null) {
            stmt.bindString(5, hsicrm_specification);
        }
 
        String hsicrm_unit = entity.getHsicrm_unit();
        if (hsicrm_unit != null) {
            stmt.bindString(6, hsicrm_unit);
        }
        stmt.bindLong(7, entity.getHsicrm_universal() ? 1L: 0L);
        stmt.bindDouble(8, entity.getHsicrm_guidingprice());
 
        String productcategorycode = entity.getProductcategorycode();
        if (productcategorycode != null) {
            stmt.bindString(9, productcategorycode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key column at offset, null if SQL NULL, so the base class can check its
        // cache before building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MaterialsEntity readEntity(Cursor cursor, int offset) {
        // Builds an entity from 9 columns starting at offset; columns 6 and 7 are read without
        // null checks because the schema forbids NULL there.
        MaterialsEntity entity = new MaterialsEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // hsicrm_materialname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // hsicrm_cfg_materialsid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // hsicrm_classify
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // hsicrm_specification
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // hsicrm_unit
            cursor.getShort(offset + 6) != 0, // hsicrm_universal
            cursor.getFloat(offset + 7), // hsicrm_guidingprice
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // productcategorycode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MaterialsEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHsicrm_materialname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHsicrm_cfg_materialsid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHsicrm_classify(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHsicrm_specification(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHsicrm_unit(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Any non-zero stored value counts as true, so 1 gives true and 0 gives false, matching
        // how bindValues writes it.
        entity.setHsicrm_universal(cursor.getShort(offset + 6) != 0);
        // Narrows the stored REAL back to float, the field's type.
        entity.setHsicrm_guidingprice(cursor.getFloat(offset + 7));
        entity.setProductcategorycode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MaterialsEntity entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MaterialsEntity entity) {
        // Null-tolerant: returns null for a null entity, otherwise its id, which may itself be
        // null before insert.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MaterialsEntity entity) {
        // Expects a non-null entity, since getId is called without a check; a null id means the
        // row has not been stored yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class change the entity in place, as updateKeyAfterInsert and the
        // refreshing readEntity do.
        return true;
    }
    
}
