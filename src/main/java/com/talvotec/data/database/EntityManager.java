/*
 * Hands out the greenDAO DAOs for four entity types from one lazily created shared instance. Each
 * getter asks DBManager's current DaoSession for its DAO, stores it in the matching public field
 * and returns it. The fields therefore stay null until their getter has run, and afterwards they
 * hold whatever the last call fetched.
 */
package com.talvotec.data.database;

import com.talvotec.data.greendao.DbWorkEntityDao;
import com.talvotec.data.greendao.GrabOrderBeanDao;
import com.talvotec.data.greendao.WorkHandleEntityDao;
import com.talvotec.data.greendao.WorkOrderBeanDao;

public class EntityManager {

    private static EntityManager entityManager;
    public WorkHandleEntityDao workHandleEntityDao;
    public DbWorkEntityDao dbWorkEntityDao;

    public WorkOrderBeanDao workOrderBeanDao;
    public GrabOrderBeanDao grabOrderBeanDao;

    /**
     * 获取DbWorkEntityDao
     */
    public DbWorkEntityDao getDbWorkEntityDao() {
        dbWorkEntityDao = DBManager.getDaoSession().getDbWorkEntityDao();
        return dbWorkEntityDao;
    }

    public WorkHandleEntityDao getDbWorkHandleDao() {
        workHandleEntityDao = DBManager.getDaoSession().getWorkHandleEntityDao();
        return workHandleEntityDao;
    }

    /**
     * 获取WorkOrderBeanDao
     */
    public WorkOrderBeanDao getWorkOrderBeanDao() {
        workOrderBeanDao = DBManager.getDaoSession().getWorkOrderBeanDao();
        return workOrderBeanDao;
    }

    public GrabOrderBeanDao getGrabOrderDao() {
        grabOrderBeanDao = DBManager.getDaoSession().getGrabOrderBeanDao();
        return grabOrderBeanDao;
    }

    /**
     * Created on the first call and reused after that; the null check runs without any lock.
     */
    public static EntityManager getInstance() {
        if (entityManager == null) {
            entityManager = new EntityManager();
        }
        return entityManager;
    }
}
