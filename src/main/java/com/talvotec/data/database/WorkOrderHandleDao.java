/*
 * Static helpers over the work order handling table, all reaching the DAO through
 * EntityManager.getDbWorkHandleDao. Rows can be looked up by two different id columns, and
 * deleteByWorkNO builds on queryByWNO to remove a row found by work order number.
 */
package com.talvotec.data.database;

import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.greendao.WorkHandleEntityDao;

import java.util.List;

public class WorkOrderHandleDao {

    /**
     * save updates the row when the entity already has a key and inserts it otherwise, while
     * insertData always attempts an insert.
     */
    public static void saveData(WorkHandleEntity entity) {
        EntityManager.getInstance().getDbWorkHandleDao().save(entity);
    }

    public static void insertData(WorkHandleEntity entity) {
        EntityManager.getInstance().getDbWorkHandleDao().insert(entity);
    }

    //删除所有
    public static void deleteAllData() {
        EntityManager.getInstance().getDbWorkHandleDao().deleteAll();
    }

    //删除单条数据
    public static void deleteByKeyData(long id) {
        EntityManager.getInstance().getDbWorkHandleDao().deleteByKey(id);
    }

    //删除单条数据
    public static void deleteByWorkNO(String id) {
        // Only the first match is deleted and any further rows with the same number stay; if there
        // is no match, or the first element is null, the table is left unchanged.
        List<WorkHandleEntity> list = WorkOrderHandleDao.queryByWNO(id);
        if (list != null && list.size() > 0) {
            WorkHandleEntity entity = list.get(0);
            if (entity != null) {
                EntityManager.getInstance().getDbWorkHandleDao().delete(entity);
            }
        }
    }

    //更新单条数据
    public static void updateData(WorkHandleEntity entity) {
        EntityManager.getInstance().getDbWorkHandleDao().update(entity);
    }

    /**
     * Matches Hsicrm_wo_workorderid, which is a different column from the Hsicrm_workorderid used
     * by queryByWNO and deleteByWorkNO.
     */
    public static List<WorkHandleEntity> queryByWID(String workId) {
        return EntityManager.getInstance().getDbWorkHandleDao()
         .queryBuilder().where(WorkHandleEntityDao.Properties.Hsicrm_wo_workorderid.eq(workId)).list();
    }

    public static List<WorkHandleEntity> queryByWNO(String workNo) {
        return EntityManager.getInstance().getDbWorkHandleDao().queryBuilder().
          where(WorkHandleEntityDao.Properties.Hsicrm_workorderid.eq(workNo)).list();
    }

    public static List<WorkHandleEntity> queryAll() {
        return EntityManager.getInstance().getDbWorkHandleDao().queryBuilder().list();
    }

}
