/*
 * Maps WorkHandleEntity objects to rows of the SQLite table WORK_HANDLE_ENTITY and back, for the
 * greenDAO AbstractDao base class. Properties fixes each field's ordinal, Java type, property name
 * and column name. createTable and dropTable manage the schema, the two bindValues overloads write
 * an entity into a prepared statement, and readKey and the two readEntity methods rebuild values
 * from a cursor. All of these rely on one shared order of 61 columns: ordinal n is the n-th column
 * in the CREATE TABLE text, statement parameter n + 1, and cursor column offset + n. After an
 * insert, updateKeyAfterInsert writes the new row id back into the entity, and getKey, hasKey and
 * isEntityUpdateable let the base class find and update rows by that id.
 */
package com.talvotec.data.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talvotec.data.entity.WorkHandleEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WORK_HANDLE_ENTITY".
*/
public class WorkHandleEntityDao extends AbstractDao<WorkHandleEntity, Long> {

    /**
     * Table name as a public constant. It matches the quoted name written by hand into the CREATE
     * and DROP statements below, so renaming the table means changing all three places together.
     */
    public static final String TABLENAME = "WORK_HANDLE_ENTITY";

    /**
     * Properties of entity WorkHandleEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key property: ordinal 0, a nullable Long, marked as the key by the true
         * argument, stored in the column "_id". Ordinal 0 ties it to statement parameter 1 in both
         * bindValues overloads and to cursor column offset + 0 in readKey and both readEntity
         * methods.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The remaining properties follow one pattern: ordinal, Java type, entity property name,
         * false for not-the-key, and the column name. Ordinals run from 1 to 60 without gaps. A
         * new field must take the next ordinal and be added at the same position in createTable,
         * both bindValues overloads and both readEntity methods, because all of them address
         * columns by position.
         */
        public final static Property Hsicrm_wo_workorderid = new Property(1, String.class, "hsicrm_wo_workorderid", false, "HSICRM_WO_WORKORDERID");
        public final static Property Hsicrm_workordersuitno = new Property(2, String.class, "hsicrm_workordersuitno", false, "HSICRM_WORKORDERSUITNO");
        public final static Property Hsicrm_storagelocation = new Property(3, String.class, "hsicrm_storagelocation", false, "HSICRM_STORAGELOCATION");
        public final static Property Hsicrm_industryname = new Property(4, String.class, "hsicrm_industryname", false, "HSICRM_INDUSTRYNAME");
        public final static Property Hsicrm_industrycode = new Property(5, String.class, "hsicrm_industrycode", false, "HSICRM_INDUSTRYCODE");
        public final static Property Hsicrm_mobilenumber = new Property(6, String.class, "hsicrm_mobilenumber", false, "HSICRM_MOBILENUMBER");
        public final static Property Hsicrm_province = new Property(7, String.class, "hsicrm_province", false, "HSICRM_PROVINCE");
        public final static Property Hsicrm_customerphone = new Property(8, String.class, "hsicrm_customerphone", false, "HSICRM_CUSTOMERPHONE");
        public final static Property Hsicrm_vipgradename = new Property(9, String.class, "hsicrm_vipgradename", false, "HSICRM_VIPGRADENAME");
        public final static Property Hsicrm_consumeraddr = new Property(10, String.class, "hsicrm_consumeraddr", false, "HSICRM_CONSUMERADDR");
        public final static Property Hsicrm_requireserviceremark = new Property(11, String.class, "hsicrm_requireserviceremark", false, "HSICRM_REQUIRESERVICEREMARK");
        public final static Property Hsicrm_requireservicetime = new Property(12, String.class, "hsicrm_requireservicetime", false, "HSICRM_REQUIRESERVICETIME");
        public final static Property Hsicrm_importancename = new Property(13, String.class, "hsicrm_importancename", false, "HSICRM_IMPORTANCENAME");
        public final static Property Hsicrm_sourcecode = new Property(14, String.class, "hsicrm_sourcecode", false, "HSICRM_SOURCECODE");
        public final static Property Hsicrm_sourcename = new Property(15, String.class, "hsicrm_sourcename", false, "HSICRM_SOURCENAME");
        public final static Property Hsicrm_requireservicetypename = new Property(16, String.class, "hsicrm_requireservicetypename", false, "HSICRM_REQUIRESERVICETYPENAME");
        public final static Property Hsicrm_membershipcategoryname = new Property(17, String.class, "hsicrm_membershipcategoryname", false, "HSICRM_MEMBERSHIPCATEGORYNAME");
        public final static Property Hsicrm_productcategorycode = new Property(18, String.class, "hsicrm_productcategorycode", false, "HSICRM_PRODUCTCATEGORYCODE");
        public final static Property Hsicrm_productcategoryname = new Property(19, String.class, "hsicrm_productcategoryname", false, "HSICRM_PRODUCTCATEGORYNAME");
        public final static Property Hsicrm_city = new Property(20, String.class, "hsicrm_city", false, "HSICRM_CITY");
        public final static Property Hsicrm_district = new Property(21, String.class, "hsicrm_district", false, "HSICRM_DISTRICT");
        public final static Property Hsicrm_servicetime = new Property(22, String.class, "hsicrm_servicetime", false, "HSICRM_SERVICETIME");
        public final static Property Hsicrm_timeduration = new Property(23, String.class, "hsicrm_timeduration", false, "HSICRM_TIMEDURATION");
        public final static Property Hsicrm_consumerdesc = new Property(24, String.class, "hsicrm_consumerdesc", false, "HSICRM_CONSUMERDESC");
        public final static Property Hsicrm_consumername = new Property(25, String.class, "hsicrm_consumername", false, "HSICRM_CONSUMERNAME");
        public final static Property Hsicrm_factoryid = new Property(26, String.class, "hsicrm_factoryid", false, "HSICRM_FACTORYID");
        /**
         * Latitude and longitude are declared with String.class, so they are stored as TEXT and
         * returned as strings. Any numeric use of them needs parsing outside this class.
         */
        public final static Property Hsicrm_latitude = new Property(27, String.class, "hsicrm_latitude", false, "HSICRM_LATITUDE");
        public final static Property Hsicrm_longitude = new Property(28, String.class, "hsicrm_longitude", false, "HSICRM_LONGITUDE");
        /**
         * The column name is not always the property name in upper case. For example, isBNW maps
         * to IS_BNW and fileList to FILE_LIST. Query code built from these Property objects uses
         * the column name, so it should refer to the constant rather than retyping a name.
         */
        public final static Property Employeenumber = new Property(29, String.class, "employeenumber", false, "EMPLOYEENUMBER");
        public final static Property Hsicrm_evaluationresult = new Property(30, String.class, "hsicrm_evaluationresult", false, "HSICRM_EVALUATIONRESULT");
        public final static Property Hsicrm_evaluationresult_name = new Property(31, String.class, "hsicrm_evaluationresult_name", false, "HSICRM_EVALUATIONRESULT_NAME");
        public final static Property Hsicrm_salesdate = new Property(32, String.class, "hsicrm_salesdate", false, "HSICRM_SALESDATE");
        public final static Property Hsicrm_warrantyexpirationdate = new Property(33, String.class, "hsicrm_warrantyexpirationdate", false, "HSICRM_WARRANTYEXPIRATIONDATE");
        public final static Property IsBNW = new Property(34, String.class, "isBNW", false, "IS_BNW");
        public final static Property Hsicrm_actualwarrantytyoename = new Property(35, String.class, "hsicrm_actualwarrantytyoename", false, "HSICRM_ACTUALWARRANTYTYOENAME");
        public final static Property Failurelogicaltreeids = new Property(36, String.class, "failurelogicaltreeids", false, "FAILURELOGICALTREEIDS");
        public final static Property Failurelogicaltreenames = new Property(37, String.class, "failurelogicaltreenames", false, "FAILURELOGICALTREENAMES");
        public final static Property Hsicrm_serviceprocess = new Property(38, String.class, "hsicrm_serviceprocess", false, "HSICRM_SERVICEPROCESS");
        public final static Property Hsicrm_actualservicemodecode = new Property(39, String.class, "hsicrm_actualservicemodecode", false, "HSICRM_ACTUALSERVICEMODECODE");
        public final static Property Hsicrm_actualservicemodename = new Property(40, String.class, "hsicrm_actualservicemodename", false, "HSICRM_ACTUALSERVICEMODENAME");
        public final static Property Hsicrm_actualservicetypecode = new Property(41, String.class, "hsicrm_actualservicetypecode", false, "HSICRM_ACTUALSERVICETYPECODE");
        public final static Property Hsicrm_actualservicetypename = new Property(42, String.class, "hsicrm_actualservicetypename", false, "HSICRM_ACTUALSERVICETYPENAME");
        public final static Property Hsicrm_otherfee = new Property(43, String.class, "hsicrm_otherfee", false, "HSICRM_OTHERFEE");
        public final static Property Hsicrm_serialnumber = new Property(44, String.class, "hsicrm_serialnumber", false, "HSICRM_SERIALNUMBER");
        public final static Property Hsicrm_productmodelcode = new Property(45, String.class, "hsicrm_productmodelcode", false, "HSICRM_PRODUCTMODELCODE");
        public final static Property Hsicrm_productmodelname = new Property(46, String.class, "hsicrm_productmodelname", false, "HSICRM_PRODUCTMODELNAME");
        public final static Property Hsicrm_workorderid = new Property(47, String.class, "hsicrm_workorderid", false, "HSICRM_WORKORDERID");
        /**
         * The property name string begins with an upper-case H, unlike its neighbours, while the
         * column is HSICRM_REGIONCODE. The bind and read code below calls getHsicrm_regioncode and
         * setHsicrm_regioncode directly, so this string matters only to code that looks the
         * property up by its name.
         */
        public final static Property Hsicrm_regioncode = new Property(48, String.class, "Hsicrm_regioncode", false, "HSICRM_REGIONCODE");
        /**
         * The numbered 01 and 02 variants are six separate nullable columns, ordinals 49 to 54.
         * Each is bound and read on its own, so any subset of them can be set while the rest stay
         * NULL.
         */
        public final static Property Hsicrm_serialnumber01 = new Property(49, String.class, "hsicrm_serialnumber01", false, "HSICRM_SERIALNUMBER01");
        public final static Property Hsicrm_serialnumber02 = new Property(50, String.class, "hsicrm_serialnumber02", false, "HSICRM_SERIALNUMBER02");
        public final static Property Hsicrm_productmodelcode01 = new Property(51, String.class, "hsicrm_productmodelcode01", false, "HSICRM_PRODUCTMODELCODE01");
        public final static Property Hsicrm_productmodelcode02 = new Property(52, String.class, "hsicrm_productmodelcode02", false, "HSICRM_PRODUCTMODELCODE02");
        public final static Property Hsicrm_productmodelname01 = new Property(53, String.class, "hsicrm_productmodelname01", false, "HSICRM_PRODUCTMODELNAME01");
        public final static Property Hsicrm_productmodelname02 = new Property(54, String.class, "hsicrm_productmodelname02", false, "HSICRM_PRODUCTMODELNAME02");
        /**
         * The only primitive property, boolean.class, so it can never be null. createTable
         * declares IS_SIGN as INTEGER NOT NULL, bindValues always binds 1 or 0, and readEntity
         * turns any non-zero stored value into true.
         */
        public final static Property IsSign = new Property(55, boolean.class, "IsSign", false, "IS_SIGN");
        /**
         * FileList and TroubleList are plain String properties. Whatever list they represent is
         * kept as a single TEXT value, and this class neither parses nor checks its content.
         */
        public final static Property FileList = new Property(56, String.class, "fileList", false, "FILE_LIST");
        public final static Property TroubleList = new Property(57, String.class, "troubleList", false, "TROUBLE_LIST");
        public final static Property Hsicrm_materials = new Property(58, String.class, "hsicrm_materials", false, "HSICRM_MATERIALS");
        /**
         * IsGo and IsFace are declared as String, not boolean. Unlike IsSign, they may be null and
         * are stored as TEXT with no conversion.
         */
        public final static Property IsGo = new Property(59, String.class, "isGo", false, "IS_GO");
        /**
         * Last property, ordinal 60. With Id at ordinal 0 this gives 61 columns, which is why bind
         * parameters end at 61 and cursor reads end at offset + 60.
         */
        public final static Property IsFace = new Property(60, String.class, "isFace", false, "IS_FACE");
    }


    /**
     * Passes the DaoConfig, which carries the table and column setup, to AbstractDao without a
     * session.
     */
    public WorkHandleEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This form also hands a DaoSession to the base class. Which constructor runs is decided by
     * the code that builds this DAO.
     */
    public WorkHandleEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the trailing space in "IF NOT EXISTS " keeps the joined SQL
        // well formed: CREATE TABLE IF NOT EXISTS "WORK_HANDLE_ENTITY". When it is false, the
        // clause is an empty string, and the statement fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order in this statement must follow the Property ordinals, because binding and
        // reading are positional. "_id" is INTEGER PRIMARY KEY, so SQLite uses it as the row id
        // and fills it in when a row is inserted with NULL there. IS_SIGN is the only NOT NULL
        // column, and every other column is nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"WORK_HANDLE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"HSICRM_WO_WORKORDERID\" TEXT," + // 1: hsicrm_wo_workorderid
                "\"HSICRM_WORKORDERSUITNO\" TEXT," + // 2: hsicrm_workordersuitno
                "\"HSICRM_STORAGELOCATION\" TEXT," + // 3: hsicrm_storagelocation
                "\"HSICRM_INDUSTRYNAME\" TEXT," + // 4: hsicrm_industryname
                "\"HSICRM_INDUSTRYCODE\" TEXT," + // 5: hsicrm_industrycode
                "\"HSICRM_MOBILENUMBER\" TEXT," + // 6: hsicrm_mobilenumber
                "\"HSICRM_PROVINCE\" TEXT," + // 7: hsicrm_province
                "\"HSICRM_CUSTOMERPHONE\" TEXT," + // 8: hsicrm_customerphone
                "\"HSICRM_VIPGRADENAME\" TEXT," + // 9: hsicrm_vipgradename
                "\"HSICRM_CONSUMERADDR\" TEXT," + // 10: hsicrm_consumeraddr
                "\"HSICRM_REQUIRESERVICEREMARK\" TEXT," + // 11: hsicrm_requireserviceremark
                "\"HSICRM_REQUIRESERVICETIME\" TEXT," + // 12: hsicrm_requireservicetime
                "\"HSICRM_IMPORTANCENAME\" TEXT," + // 13: hsicrm_importancename
                "\"HSICRM_SOURCECODE\" TEXT," + // 14: hsicrm_sourcecode
                "\"HSICRM_SOURCENAME\" TEXT," + // 15: hsicrm_sourcename
                "\"HSICRM_REQUIRESERVICETYPENAME\" TEXT," + // 16: hsicrm_requireservicetypename
                "\"HSICRM_MEMBERSHIPCATEGORYNAME\" TEXT," + // 17: hsicrm_membershipcategoryname
                "\"HSICRM_PRODUCTCATEGORYCODE\" TEXT," + // 18: hsicrm_productcategorycode
                "\"HSICRM_PRODUCTCATEGORYNAME\" TEXT," + // 19: hsicrm_productcategoryname
                "\"HSICRM_CITY\" TEXT," + // 20: hsicrm_city
                "\"HSICRM_DISTRICT\" TEXT," + // 21: hsicrm_district
                "\"HSICRM_SERVICETIME\" TEXT," + // 22: hsicrm_servicetime
                "\"HSICRM_TIMEDURATION\" TEXT," + // 23: hsicrm_timeduration
                "\"HSICRM_CONSUMERDESC\" TEXT," + // 24: hsicrm_consumerdesc
                "\"HSICRM_CONSUMERNAME\" TEXT," + // 25: hsicrm_consumername
                "\"HSICRM_FACTORYID\" TEXT," + // 26: hsicrm_factoryid
                "\"HSICRM_LATITUDE\" TEXT," + // 27: hsicrm_latitude
                "\"HSICRM_LONGITUDE\" TEXT," + // 28: hsicrm_longitude
                "\"EMPLOYEENUMBER\" TEXT," + // 29: employeenumber
                "\"HSICRM_EVALUATIONRESULT\" TEXT," + // 30: hsicrm_evaluationresult
                "\"HSICRM_EVALUATIONRESULT_NAME\" TEXT," + // 31: hsicrm_evaluationresult_name
                "\"HSICRM_SALESDATE\" TEXT," + // 32: hsicrm_salesdate
                "\"HSICRM_WARRANTYEXPIRATIONDATE\" TEXT," + // 33: hsicrm_warrantyexpirationdate
                "\"IS_BNW\" TEXT," + // 34: isBNW
                "\"HSICRM_ACTUALWARRANTYTYOENAME\" TEXT," + // 35: hsicrm_actualwarrantytyoename
                "\"FAILURELOGICALTREEIDS\" TEXT," + // 36: failurelogicaltreeids
                "\"FAILURELOGICALTREENAMES\" TEXT," + // 37: failurelogicaltreenames
                "\"HSICRM_SERVICEPROCESS\" TEXT," + // 38: hsicrm_serviceprocess
                "\"HSICRM_ACTUALSERVICEMODECODE\" TEXT," + // 39: hsicrm_actualservicemodecode
                "\"HSICRM_ACTUALSERVICEMODENAME\" TEXT," + // 40: hsicrm_actualservicemodename
                "\"HSICRM_ACTUALSERVICETYPECODE\" TEXT," + // 41: hsicrm_actualservicetypecode
                "\"HSICRM_ACTUALSERVICETYPENAME\" TEXT," + // 42: hsicrm_actualservicetypename
                "\"HSICRM_OTHERFEE\" TEXT," + // 43: hsicrm_otherfee
                "\"HSICRM_SERIALNUMBER\" TEXT," + // 44: hsicrm_serialnumber
                "\"HSICRM_PRODUCTMODELCODE\" TEXT," + // 45: hsicrm_productmodelcode
                "\"HSICRM_PRODUCTMODELNAME\" TEXT," + // 46: hsicrm_productmodelname
                "\"HSICRM_WORKORDERID\" TEXT," + // 47: hsicrm_workorderid
                "\"HSICRM_REGIONCODE\" TEXT," + // 48: Hsicrm_regioncode
                "\"HSICRM_SERIALNUMBER01\" TEXT," + // 49: hsicrm_serialnumber01
                "\"HSICRM_SERIALNUMBER02\" TEXT," + // 50: hsicrm_serialnumber02
                "\"HSICRM_PRODUCTMODELCODE01\" TEXT," + // 51: hsicrm_productmodelcode01
                "\"HSICRM_PRODUCTMODELCODE02\" TEXT," + // 52: hsicrm_productmodelcode02
                "\"HSICRM_PRODUCTMODELNAME01\" TEXT," + // 53: hsicrm_productmodelname01
                "\"HSICRM_PRODUCTMODELNAME02\" TEXT," + // 54: hsicrm_productmodelname02
                "\"IS_SIGN\" INTEGER NOT NULL ," + // 55: IsSign
                "\"FILE_LIST\" TEXT," + // 56: fileList
                "\"TROUBLE_LIST\" TEXT," + // 57: troubleList
                "\"HSICRM_MATERIALS\" TEXT," + // 58: hsicrm_materials
                "\"IS_GO\" TEXT," + // 59: isGo
                "\"IS_FACE\" TEXT);"); // 60: isFace
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, the statement is DROP TABLE IF EXISTS "WORK_HANDLE_ENTITY", and
        // dropping a missing table does nothing. When it is false, SQLite raises an error for a
        // missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORK_HANDLE_ENTITY\"";
        // Removes the table together with all its rows. Getting it back takes a separate
        // createTable call.
        db.execSQL(sql);
    }

    /**
     * Writes one entity into a greenDAO DatabaseStatement for an insert or update. This overload
     * and the SQLiteStatement overload below bind the same fields, at the same indexes, with the
     * same null and boolean handling, and must be changed together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WorkHandleEntity entity) {
        // The statement is prepared once and reused for many entities, so earlier bindings are
        // cleared first. Without this, a field that is null now would keep the value bound for the
        // previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        // Statement parameters are 1-based, so each field goes to its Property ordinal plus one.
        // The id, ordinal 0, goes to parameter 1.
        Long id = entity.getId();
        // A null id is left unbound, so _id is inserted as NULL and SQLite picks the row id.
        // updateKeyAfterInsert then copies that id back into the entity.
        if (id != null) {
            // bindLong takes a primitive long, so the Long is unboxed here. The null check above
            // is what keeps this from throwing a NullPointerException.
            stmt.bindLong(1, id);
        }
 
        // Every String field follows the same rule: a non-null value is bound as text, and a null
        // one is skipped and stays NULL after clearBindings. An empty string is not null, so it is
        // stored as an empty TEXT value rather than NULL.
        String hsicrm_wo_workorderid = entity.getHsicrm_wo_workorderid();
        if (hsicrm_wo_workorderid != null) {
            stmt.bindString(2, hsicrm_wo_workorderid);
        }
 
        String hsicrm_workordersuitno = entity.getHsicrm_workordersuitno();
        if (hsicrm_workordersuitno != null) {
            stmt.bindString(3, hsicrm_workordersuitno);
        }
 
        String hsicrm_storagelocation = entity.getHsicrm_storagelocation();
        if (hsicrm_storagelocation != null) {
            stmt.bindString(4, hsicrm_storagelocation);
        }
 
        String hsicrm_industryname = entity.getHsicrm_industryname();
        if (hsicrm_industryname != null) {
            stmt.bindString(5, hsicrm_industryname);
        }
 
        String hsicrm_industrycode = entity.getHsicrm_industrycode();
        if (hsicrm_industrycode != null) {
            stmt.bindString(6, hsicrm_industrycode);
        }
 
        String hsicrm_mobilenumber = entity.getHsicrm_mobilenumber();
        if (hsicrm_mobilenumber != null) {
            stmt.bindString(7, hsicrm_mobilenumber);
        }
 
        String hsicrm_province = entity.getHsicrm_province();
        if (hsicrm_province != null) {
            stmt.bindString(8, hsicrm_province);
        }
 
        String hsicrm_customerphone = entity.getHsicrm_customerphone();
        if (hsicrm_customerphone != null) {
            stmt.bindString(9, hsicrm_customerphone);
        }
 
        String hsicrm_vipgradename = entity.getHsicrm_vipgradename();
        if (hsicrm_vipgradename != null) {
            stmt.bindString(10, hsicrm_vipgradename);
        }
 
        // Worked example: hsicrm_consumeraddr has ordinal 10 in Properties, so it binds to
        // parameter 11, and readEntity later reads it from cursor column offset + 10.
        String hsicrm_consumeraddr = entity.getHsicrm_consumeraddr();
        if (hsicrm_consumeraddr != null) {
            stmt.bindString(11, hsicrm_consumeraddr);
        }
 
        String hsicrm_requireserviceremark = entity.getHsicrm_requireserviceremark();
        if (hsicrm_requireserviceremark != null) {
            stmt.bindString(12, hsicrm_requireserviceremark);
        }
 
        String hsicrm_requireservicetime = entity.getHsicrm_requireservicetime();
        if (hsicrm_requireservicetime != null) {
            stmt.bindString(13, hsicrm_requireservicetime);
        }
 
        String hsicrm_importancename = entity.getHsicrm_importancename();
        if (hsicrm_importancename != null) {
            stmt.bindString(14, hsicrm_importancename);
        }
 
        String hsicrm_sourcecode = entity.getHsicrm_sourcecode();
        if (hsicrm_sourcecode != null) {
            stmt.bindString(15, hsicrm_sourcecode);
        }
 
        String hsicrm_sourcename = entity.getHsicrm_sourcename();
        if (hsicrm_sourcename != null) {
            stmt.bindString(16, hsicrm_sourcename);
        }
 
        String hsicrm_requireservicetypename = entity.getHsicrm_requireservicetypename();
        if (hsicrm_requireservicetypename != null) {
            stmt.bindString(17, hsicrm_requireservicetypename);
        }
 
        String hsicrm_membershipcategoryname = entity.getHsicrm_membershipcategoryname();
        if (hsicrm_membershipcategoryname != null) {
            stmt.bindString(18, hsicrm_membershipcategoryname);
        }
 
        String hsicrm_productcategorycode = entity.getHsicrm_productcategorycode();
        if (hsicrm_productcategorycode != null) {
            stmt.bindString(19, hsicrm_productcategorycode);
        }
 
        String hsicrm_productcategoryname = entity.getHsicrm_productcategoryname();
        if (hsicrm_productcategoryname != null) {
            stmt.bindString(20, hsicrm_productcategoryname);
        }
 
        String hsicrm_city = entity.getHsicrm_city();
        if (hsicrm_city != null) {
            stmt.bindString(21, hsicrm_city);
        }
 
        String hsicrm_district = entity.getHsicrm_district();
        if (hsicrm_district != null) {
            stmt.bindString(22, hsicrm_district);
        }
 
        String hsicrm_servicetime = entity.getHsicrm_servicetime();
        if (hsicrm_servicetime != null) {
            stmt.bindString(23, hsicrm_servicetime);
        }
 
        String hsicrm_timeduration = entity.getHsicrm_timeduration();
        if (hsicrm_timeduration != null) {
            stmt.bindString(24, hsicrm_timeduration);
        }
 
        String hsicrm_consumerdesc = entity.getHsicrm_consumerdesc();
        if (hsicrm_consumerdesc != null) {
            stmt.bindString(25, hsicrm_consumerdesc);
        }
 
        String hsicrm_consumername = entity.getHsicrm_consumername();
        if (hsicrm_consumername != null) {
            stmt.bindString(26, hsicrm_consumername);
        }
 
        String hsicrm_factoryid = entity.getHsicrm_factoryid();
        if (hsicrm_factoryid != null) {
            stmt.bindString(27, hsicrm_factoryid);
        }
 
        // Latitude and longitude are bound exactly as the strings held by the entity, with no
        // numeric conversion or range check.
        String hsicrm_latitude = entity.getHsicrm_latitude();
        if (hsicrm_latitude != null) {
            stmt.bindString(28, hsicrm_latitude);
        }
 
        String hsicrm_longitude = entity.getHsicrm_longitude();
        if (hsicrm_longitude != null) {
            stmt.bindString(29, hsicrm_longitude);
        }
 
        String employeenumber = entity.getEmployeenumber();
        if (employeenumber != null) {
            stmt.bindString(30, employeenumber);
        }
 
        String hsicrm_evaluationresult = entity.getHsicrm_evaluationresult();
        if (hsicrm_evaluationresult != null) {
            stmt.bindString(31, hsicrm_evaluationresult);
        }
 
        String hsicrm_evaluationresult_name = entity.getHsicrm_evaluationresult_name();
        if (hsicrm_evaluationresult_name != null) {
            stmt.bindString(32, hsicrm_evaluationresult_name);
        }
 
        String hsicrm_salesdate = entity.getHsicrm_salesdate();
        // Sales and warranty dates are bound as strings. This class applies no date format, so
        // their format is whatever the entity holds.
        if (hsicrm_salesdate != null) {
            stmt.bindString(33, hsicrm_salesdate);
        }
 
        String hsicrm_warrantyexpirationdate = entity.getHsicrm_warrantyexpirationdate();
        if (hsicrm_warrantyexpirationdate != null) {
            stmt.bindString(34, hsicrm_warrantyexpirationdate);
        }
 
        String isBNW = entity.getIsBNW();
        if (isBNW != null) {
            stmt.bindString(35, isBNW);
        }
 
        String hsicrm_actualwarrantytyoename = entity.getHsicrm_actualwarrantytyoename();
        if (hsicrm_actualwarrantytyoename != null) {
            stmt.bindString(36, hsicrm_actualwarrantytyoename);
        }
 
        String failurelogicaltreeids = entity.getFailurelogicaltreeids();
        if (failurelogicaltreeids != null) {
            stmt.bindString(37, failurelogicaltreeids);
        }
 
        String failurelogicaltreenames = entity.getFailurelogicaltreenames();
        if (failurelogicaltreenames != null) {
            stmt.bindString(38, failurelogicaltreenames);
        }
 
        String hsicrm_serviceprocess = entity.getHsicrm_serviceprocess();
        if (hsicrm_serviceprocess != null) {
            stmt.bindString(39, hsicrm_serviceprocess);
        }
 
        String hsicrm_actualservicemodecode = entity.getHsicrm_actualservicemodecode();
        if (hsicrm_actualservicemodecode != null) {
            stmt.bindString(40, hsicrm_actualservicemodecode);
        }
 
        String hsicrm_actualservicemodename = entity.getHsicrm_actualservicemodename();
        if (hsicrm_actualservicemodename != null) {
            stmt.bindString(41, hsicrm_actualservicemodename);
        }
 
        String hsicrm_actualservicetypecode = entity.getHsicrm_actualservicetypecode();
        if (hsicrm_actualservicetypecode != null) {
            stmt.bindString(42, hsicrm_actualservicetypecode);
        }
 
        String hsicrm_actualservicetypename = entity.getHsicrm_actualservicetypename();
        if (hsicrm_actualservicetypename != null) {
            stmt.bindString(43, hsicrm_actualservicetypename);
        }
 
        String hsicrm_otherfee = entity.getHsicrm_otherfee();
        if (hsicrm_otherfee != null) {
            stmt.bindString(44, hsicrm_otherfee);
        }
 
        String hsicrm_serialnumber = entity.getHsicrm_serialnumber();
        if (hsicrm_serialnumber != null) {
            stmt.bindString(45, hsicrm_serialnumber);
        }
 
        String hsicrm_productmodelcode = entity.getHsicrm_productmodelcode();
        if (hsicrm_productmodelcode != null) {
            stmt.bindString(46, hsicrm_productmodelcode);
        }
 
        String hsicrm_productmodelname = entity.getHsicrm_productmodelname();
        if (hsicrm_productmodelname != null) {
            stmt.bindString(47, hsicrm_productmodelname);
        }
 
        String hsicrm_workorderid = entity.getHsicrm_workorderid();
        if (hsicrm_workorderid != null) {
            stmt.bindString(48, hsicrm_workorderid);
        }
 
        // Worked example near the end: hsicrm_regioncode has ordinal 48 and binds to parameter 49,
        // the index its getter is used with here.
        String hsicrm_regioncode = entity.getHsicrm_regioncode();
        if (hsicrm_regioncode != null) {
            stmt.bindString(49, hsicrm_regioncode);
        }
 
        // Each numbered variant is bound on its own. Setting serialnumber01 does not require
        // serialnumber02, and the unset one stays NULL.
        String hsicrm_serialnumber01 = entity.getHsicrm_serialnumber01();
        if (hsicrm_serialnumber01 != null) {
            stmt.bindString(50, hsicrm_serialnumber01);
        }
 
        String hsicrm_serialnumber02 = entity.getHsicrm_serialnumber02();
        if (hsicrm_serialnumber02 != null) {
            stmt.bindString(51, hsicrm_serialnumber02);
        }
 
        String hsicrm_productmodelcode01 = entity.getHsicrm_productmodelcode01();
        if (hsicrm_productmodelcode01 != null) {
            stmt.bindString(52, hsicrm_productmodelcode01);
        }
 
        String hsicrm_productmodelcode02 = entity.getHsicrm_productmodelcode02();
        if (hsicrm_productmodelcode02 != null) {
            stmt.bindString(53, hsicrm_productmodelcode02);
        }
 
        String hsicrm_productmodelname01 = entity.getHsicrm_productmodelname01();
        if (hsicrm_productmodelname01 != null) {
            stmt.bindString(54, hsicrm_productmodelname01);
        }
 
        String hsicrm_productmodelname02 = entity.getHsicrm_productmodelname02();
        if (hsicrm_productmodelname02 != null) {
            stmt.bindString(55, hsicrm_productmodelname02);
        }
        // IsSign is a primitive boolean and needs no null check. It is always bound, true as 1 and
        // false as 0, which satisfies the NOT NULL column. Its ordinal is 55, hence parameter 56.
        stmt.bindLong(56, entity.getIsSign() ? 1L: 0L);
 
        // After the boolean, the text fields keep the ordinal-plus-one rule. For example, fileList
        // has ordinal 56 and binds to parameter 57.
        String fileList = entity.getFileList();
        if (fileList != null) {
            stmt.bindString(57, fileList);
        }
 
        String troubleList = entity.getTroubleList();
        if (troubleList != null) {
            stmt.bindString(58, troubleList);
        }
 
        String hsicrm_materials = entity.getHsicrm_materials();
        if (hsicrm_materials != null) {
            stmt.bindString(59, hsicrm_materials);
        }
 
        String isGo = entity.getIsGo();
        if (isGo != null) {
            stmt.bindString(60, isGo);
        }
 
        // Final parameter: isFace, ordinal 60, binds to parameter 61, matching the 61 columns
        // declared in createTable.
        String isFace = entity.getIsFace();
        if (isFace != null) {
            stmt.bindString(61, isFace);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement type.
     * Every field uses the identical index, null rule and 1/0 boolean encoding, so an edit to one
     * overload must be repeated in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WorkHandleEntity entity) {
        // This reused statement is reset as well, so that each skipped null field below is sent as
        // NULL rather than as a leftover from the last entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is again not bound, so an insert lets SQLite assign the row id. The check also
        // keeps the Long from being unboxed while null.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String hsicrm_wo_workorderid = entity.getHsicrm_wo_workorderid();
        if (hsicrm_wo_workorderid != null) {
            stmt.bindString(2, hsicrm_wo_workorderid);
        }
 
        String hsicrm_workordersuitno = entity.getHsicrm_workordersuitno();
        if (hsicrm_workordersuitno != null) {
            stmt.bindString(3, hsicrm_workordersuitno);
        }
 
        String hsicrm_storagelocation = entity.getHsicrm_storagelocation();
        if (hsicrm_storagelocation != null) {
            stmt.bindString(4, hsicrm_storagelocation);
        }
 
        String hsicrm_industryname = entity.getHsicrm_industryname();
        if (hsicrm_industryname != null) {
            stmt.bindString(5, hsicrm_industryname);
        }
 
        String hsicrm_industrycode = entity.getHsicrm_industrycode();
        if (hsicrm_industrycode != null) {
            stmt.bindString(6, hsicrm_industrycode);
        }
 
        String hsicrm_mobilenumber = entity.getHsicrm_mobilenumber();
        if (hsicrm_mobilenumber != null) {
            stmt.bindString(7, hsicrm_mobilenumber);
        }
 
        String hsicrm_province = entity.getHsicrm_province();
        if (hsicrm_province != null) {
            stmt.bindString(8, hsicrm_province);
        }
 
        String hsicrm_customerphone = entity.getHsicrm_customerphone();
        if (hsicrm_customerphone != null) {
            stmt.bindString(9, hsicrm_customerphone);
        }
 
        String hsicrm_vipgradename = entity.getHsicrm_vipgradename();
        if (hsicrm_vipgradename != null) {
            stmt.bindString(10, hsicrm_vipgradename);
        }
 
        String hsicrm_consumeraddr = entity.getHsicrm_consumeraddr();
        if (hsicrm_consumeraddr != null) {
            stmt.bindString(11, hsicrm_consumeraddr);
        }
 
        String hsicrm_requireserviceremark = entity.getHsicrm_requireserviceremark();
        if (hsicrm_requireserviceremark != null) {
            stmt.bindString(12, hsicrm_requireserviceremark);
        }
 
        String hsicrm_requireservicetime = entity.getHsicrm_requireservicetime();
        if (hsicrm_requireservicetime != null) {
            stmt.bindString(13, hsicrm_requireservicetime);
        }
 
        String hsicrm_importancename = entity.getHsicrm_importancename();
        if (hsicrm_importancename != null) {
            stmt.bindString(14, hsicrm_importancename);
        }
 
        // Text fields in this overload are bound at the same indexes as above. For example,
        // hsicrm_sourcecode, ordinal 14, goes to parameter 15.
        String hsicrm_sourcecode = entity.getHsicrm_sourcecode();
        if (hsicrm_sourcecode != null) {
            stmt.bindString(15, hsicrm_sourcecode);
        }
 
        String hsicrm_sourcename = entity.getHsicrm_sourcename();
        if (hsicrm_sourcename != null) {
            stmt.bindString(16, hsicrm_sourcename);
        }
 
        String hsicrm_requireservicetypename = entity.getHsicrm_requireservicetypename();
        if (hsicrm_requireservicetypename != null) {
            stmt.bindString(17, hsicrm_requireservicetypename);
        }
 
        String hsicrm_membershipcategoryname = entity.getHsicrm_membershipcategoryname();
        if (hsicrm_membershipcategoryname != null) {
            stmt.bindString(18, hsicrm_membershipcategoryname);
        }
 
        String hsicrm_productcategorycode = entity.getHsicrm_productcategorycode();
        if (hsicrm_productcategorycode != null) {
            stmt.bindString(19, hsicrm_productcategorycode);
        }
 
        String hsicrm_productcategoryname = entity.getHsicrm_productcategoryname();
        if (hsicrm_productcategoryname != null) {
            stmt.bindString(20, hsicrm_productcategoryname);
        }
 
        String hsicrm_city = entity.getHsicrm_city();
        if (hsicrm_city != null) {
            stmt.bindString(21, hsicrm_city);
        }
 
        String hsicrm_district = entity.getHsicrm_district();
        if (hsicrm_district != null) {
            stmt.bindString(22, hsicrm_district);
        }
 
        String hsicrm_servicetime = entity.getHsicrm_servicetime();
        if (hsicrm_servicetime != null) {
            stmt.bindString(23, hsicrm_servicetime);
        }
 
        String hsicrm_timeduration = entity.getHsicrm_timeduration();
        if (hsicrm_timeduration != null) {
            stmt.bindString(24, hsicrm_timeduration);
        }
 
        String hsicrm_consumerdesc = entity.getHsicrm_consumerdesc();
        if (hsicrm_consumerdesc != null) {
            stmt.bindString(25, hsicrm_consumerdesc);
        }
 
        String hsicrm_consumername = entity.getHsicrm_consumername();
        if (hsicrm_consumername != null) {
            stmt.bindString(26, hsicrm_consumername);
        }
 
        String hsicrm_factoryid = entity.getHsicrm_factoryid();
        if (hsicrm_factoryid != null) {
            stmt.bindString(27, hsicrm_factoryid);
        }
 
        String hsicrm_latitude = entity.getHsicrm_latitude();
        if (hsicrm_latitude != null) {
            stmt.bindString(28, hsicrm_latitude);
        }
 
        String hsicrm_longitude = entity.getHsicrm_longitude();
        if (hsicrm_longitude != null) {
            stmt.bindString(29, hsicrm_longitude);
        }
 
        String employeenumber = entity.getEmployeenumber();
        if (employeenumber != null) {
            stmt.bindString(30, employeenumber);
        }
 
        String hsicrm_evaluationresult = entity.getHsicrm_evaluationresult();
        if (hsicrm_evaluationresult != null) {
            stmt.bindString(31, hsicrm_evaluationresult);
        }
 
        String hsicrm_evaluationresult_name = entity.getHsicrm_evaluationresult_name();
        if (hsicrm_evaluationresult_name != null) {
            stmt.bindString(32, hsicrm_evaluationresult_name);
        }
 
        String hsicrm_salesdate = entity.getHsicrm_salesdate();
        if (hsicrm_salesdate != null) {
            stmt.bindString(33, hsicrm_salesdate);
        }
 
        String hsicrm_warrantyexpirationdate = entity.getHsicrm_warrantyexpirationdate();
        if (hsicrm_warrantyexpirationdate != null) {
            stmt.bindString(34, hsicrm_warrantyexpirationdate);
        }
 
        // isBNW is a String here, not a flag, so it is bound as text and may be left NULL.
        String isBNW = entity.getIsBNW();
        if (isBNW != null) {
            stmt.bindString(35, isBNW);
        }
 
        String hsicrm_actualwarrantytyoename = entity.getHsicrm_actualwarrantytyoename();
        if (hsicrm_actualwarrantytyoename != null) {
            stmt.bindString(36, hsicrm_actualwarrantytyoename);
        }
 
        String failurelogicaltreeids = entity.getFailurelogicaltreeids();
        if (failurelogicaltreeids != null) {
            stmt.bindString(37, failurelogicaltreeids);
        }
 
        String failurelogicaltreenames = entity.getFailurelogicaltreenames();
        if (failurelogicaltreenames != null) {
            stmt.bindString(38, failurelogicaltreenames);
        }
 
        String hsicrm_serviceprocess = entity.getHsicrm_serviceprocess();
        if (hsicrm_serviceprocess != null) {
            stmt.bindString(39, hsicrm_serviceprocess);
        }
 
        String hsicrm_actualservicemodecode = entity.getHsicrm_actualservicemodecode();
        if (hsicrm_actualservicemodecode != null) {
            stmt.bindString(40, hsicrm_actualservicemodecode);
        }
 
        String hsicrm_actualservicemodename = entity.getHsicrm_actualservicemodename();
        if (hsicrm_actualservicemodename != null) {
            stmt.bindString(41, hsicrm_actualservicemodename);
        }
 
        String hsicrm_actualservicetypecode = entity.getHsicrm_actualservicetypecode();
        if (hsicrm_actualservicetypecode != null) {
            stmt.bindString(42, hsicrm_actualservicetypecode);
        }
 
        String hsicrm_actualservicetypename = entity.getHsicrm_actualservicetypename();
        if (hsicrm_actualservicetypename != null) {
            stmt.bindString(43, hsicrm_actualservicetypename);
        }
 
        String hsicrm_otherfee = entity.getHsicrm_otherfee();
        if (hsicrm_otherfee != null) {
            stmt.bindString(44, hsicrm_otherfee);
        }
 
        String hsicrm_serialnumber = entity.getHsicrm_serialnumber();
        if (hsicrm_serialnumber != null) {
            stmt.bindString(45, hsicrm_serialnumber);
        }
 
        String hsicrm_productmodelcode = entity.getHsicrm_productmodelcode();
        if (hsicrm_productmodelcode != null) {
            stmt.bindString(46, hsicrm_productmodelcode);
        }
 
        String hsicrm_productmodelname = entity.getHsicrm_productmodelname();
        if (hsicrm_productmodelname != null) {
            stmt.bindString(47, hsicrm_productmodelname);
        }
 
        String hsicrm_workorderid = entity.getHsicrm_workorderid();
        if (hsicrm_workorderid != null) {
            stmt.bindString(48, hsicrm_workorderid);
        }
 
        String hsicrm_regioncode = entity.getHsicrm_regioncode();
        if (hsicrm_regioncode != null) {
            stmt.bindString(49, hsicrm_regioncode);
        }
 
        String hsicrm_serialnumber01 = entity.getHsicrm_serialnumber01();
        if (hsicrm_serialnumber01 != null) {
            stmt.bindString(50, hsicrm_serialnumber01);
        }
 
        String hsicrm_serialnumber02 = entity.getHsicrm_serialnumber02();
        if (hsicrm_serialnumber02 != null) {
            stmt.bindString(51, hsicrm_serialnumber02);
        }
 
        String hsicrm_productmodelcode01 = entity.getHsicrm_productmodelcode01();
        if (hsicrm_productmodelcode01 != null) {
            stmt.bindString(52, hsicrm_productmodelcode01);
        }
 
        String hsicrm_productmodelcode02 = entity.getHsicrm_productmodelcode02();
        if (hsicrm_productmodelcode02 != null) {
            stmt.bindString(53, hsicrm_productmodelcode02);
        }
 
        String hsicrm_productmodelname01 = entity.getHsicrm_productmodelname01();
        if (hsicrm_productmodelname01 != null) {
            stmt.bindString(54, hsicrm_productmodelname01);
        }
 
        String hsicrm_productmodelname02 = entity.getHsicrm_productmodelname02();
        if (hsicrm_productmodelname02 != null) {
            stmt.bindString(55, hsicrm_productmodelname02);
        }
        // As in the other overload, IsSign is always bound, 1L for true and 0L for false, at
        // parameter 56.
        stmt.bindLong(56, entity.getIsSign() ? 1L: 0L);
 
        String fileList = entity.getFileList();
        if (fileList != null) {
            stmt.bindString(57, fileList);
        }
 
        String troubleList = entity.getTroubleList();
        if (troubleList != null) {
            stmt.bindString(58, troubleList);
        }
 
        String hsicrm_materials = entity.getHsicrm_materials();
        if (hsicrm_materials != null) {
            stmt.bindString(59, hsicrm_materials);
        }
 
        // isGo is text, so a null value leaves parameter 60 NULL, unlike the always-bound IsSign.
        String isGo = entity.getIsGo();
        if (isGo != null) {
            stmt.bindString(60, isGo);
        }
 
        // isFace closes the parameter list at index 61. Adding a column means a parameter 62 in
        // both overloads, plus the matching changes to the schema and the readers.
        String isFace = entity.getIsFace();
        if (isFace != null) {
            stmt.bindString(61, isFace);
        }
    }

    /**
     * Reads only the primary key from a row. offset is where this table's columns begin in the
     * cursor row, so the same code works when other columns come first; the id sits at offset + 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked before getLong, so a NULL id comes back as null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WorkHandleEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-fields constructor, whose arguments are positional:
        // argument n takes cursor column offset + n. The order must match the constructor's
        // parameter order exactly, since swapping two String arguments would still compile but put
        // values into the wrong fields.
        WorkHandleEntity entity = new WorkHandleEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // hsicrm_wo_workorderid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // hsicrm_workordersuitno
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // hsicrm_storagelocation
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // hsicrm_industryname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // hsicrm_industrycode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // hsicrm_mobilenumber
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // hsicrm_province
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // hsicrm_customerphone
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // hsicrm_vipgradename
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // hsicrm_consumeraddr
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // hsicrm_requireserviceremark
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // hsicrm_requireservicetime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // hsicrm_importancename
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // hsicrm_sourcecode
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // hsicrm_sourcename
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // hsicrm_requireservicetypename
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // hsicrm_membershipcategoryname
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // hsicrm_productcategorycode
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // hsicrm_productcategoryname
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // hsicrm_city
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // hsicrm_district
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // hsicrm_servicetime
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // hsicrm_timeduration
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // hsicrm_consumerdesc
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // hsicrm_consumername
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // hsicrm_factoryid
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // hsicrm_latitude
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // hsicrm_longitude
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // employeenumber
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // hsicrm_evaluationresult
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // hsicrm_evaluationresult_name
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // hsicrm_salesdate
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // hsicrm_warrantyexpirationdate
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // isBNW
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // hsicrm_actualwarrantytyoename
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // failurelogicaltreeids
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // failurelogicaltreenames
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // hsicrm_serviceprocess
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // hsicrm_actualservicemodecode
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // hsicrm_actualservicemodename
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // hsicrm_actualservicetypecode
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // hsicrm_actualservicetypename
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // hsicrm_otherfee
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // hsicrm_serialnumber
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // hsicrm_productmodelcode
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // hsicrm_productmodelname
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // hsicrm_workorderid
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // Hsicrm_regioncode
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // hsicrm_serialnumber01
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // hsicrm_serialnumber02
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // hsicrm_productmodelcode01
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // hsicrm_productmodelcode02
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // hsicrm_productmodelname01
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // hsicrm_productmodelname02
            cursor.getShort(offset + 55) != 0, // IsSign
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // fileList
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // troubleList
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // hsicrm_materials
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // isGo
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60) // isFace
        );
        // Returns the new entity. Each NULL text column arrives as a null field, and IsSign is
        // false when 0 is stored.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WorkHandleEntity entity, int offset) {
        // Refills an existing entity instead of creating one, using the same cursor positions as
        // the constructor form. Every field, including the id, is overwritten, even with null, so
        // nothing from the entity's earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Each text setter gets null for a NULL column and the stored string otherwise. An empty
        // stored string stays an empty string.
        entity.setHsicrm_wo_workorderid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHsicrm_workordersuitno(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHsicrm_storagelocation(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHsicrm_industryname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHsicrm_industrycode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHsicrm_mobilenumber(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHsicrm_province(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHsicrm_customerphone(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHsicrm_vipgradename(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHsicrm_consumeraddr(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Setters are called in ordinal order, but each one names its own field, so here the order
        // matters only for readability. What must be right is the offset number passed to the
        // cursor.
        entity.setHsicrm_requireserviceremark(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHsicrm_requireservicetime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHsicrm_importancename(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setHsicrm_sourcecode(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHsicrm_sourcename(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setHsicrm_requireservicetypename(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setHsicrm_membershipcategoryname(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setHsicrm_productcategorycode(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setHsicrm_productcategoryname(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setHsicrm_city(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setHsicrm_district(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setHsicrm_servicetime(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setHsicrm_timeduration(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setHsicrm_consumerdesc(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setHsicrm_consumername(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setHsicrm_factoryid(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // Latitude and longitude come back as the stored strings, unchanged.
        entity.setHsicrm_latitude(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setHsicrm_longitude(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setEmployeenumber(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setHsicrm_evaluationresult(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setHsicrm_evaluationresult_name(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setHsicrm_salesdate(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setHsicrm_warrantyexpirationdate(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // isBNW is read as a string from offset + 34, the same position it was bound to as
        // parameter 35.
        entity.setIsBNW(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setHsicrm_actualwarrantytyoename(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setFailurelogicaltreeids(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setFailurelogicaltreenames(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setHsicrm_serviceprocess(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setHsicrm_actualservicemodecode(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setHsicrm_actualservicemodename(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setHsicrm_actualservicetypecode(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setHsicrm_actualservicetypename(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setHsicrm_otherfee(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setHsicrm_serialnumber(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setHsicrm_productmodelcode(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setHsicrm_productmodelname(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setHsicrm_workorderid(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        // Region code is read from offset + 48 through setHsicrm_regioncode; the case of the
        // property name string plays no part here.
        entity.setHsicrm_regioncode(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setHsicrm_serialnumber01(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setHsicrm_serialnumber02(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setHsicrm_productmodelcode01(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setHsicrm_productmodelcode02(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setHsicrm_productmodelname01(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setHsicrm_productmodelname02(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        // IsSign is read with getShort and no isNull check, which depends on the NOT NULL column.
        // A stored 1 gives true, a stored 0 gives false, and any other non-zero value also gives
        // true.
        entity.setIsSign(cursor.getShort(offset + 55) != 0);
        // fileList sits right after IsSign at offset + 56, so text reads resume with the same null
        // check as before the boolean.
        entity.setFileList(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setTroubleList(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setHsicrm_materials(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setIsGo(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        // Last column, offset + 60. A query feeding this method must supply all 61 columns of this
        // table, in order, starting at offset.
        entity.setIsFace(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WorkHandleEntity entity, long rowId) {
        // Called by the base class after an insert with the row id SQLite returned, so the entity
        // now carries its generated key. For example, an entity inserted with a null id into a
        // table whose largest id is 41 usually gets 42.
        entity.setId(rowId);
        // The same value is returned as a Long so the base class can use it as this entity's key.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WorkHandleEntity entity) {
        // A null entity yields a null key here rather than an exception.
        if(entity != null) {
            // Returns the id as held by the entity, which is still null before its first insert.
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(WorkHandleEntity entity) {
        // Unlike getKey, this calls getId on the argument directly, so the caller must pass a
        // non-null entity. An entity whose id is null, such as one not yet inserted, counts as
        // having no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that rows of this table may be updated in place,
        // using the bindValues overloads above, and not only inserted and deleted.
        return true;
    }
    
}
