/*
 * Static helpers that pass GrabOrderBean rows straight to the grab order DAO from EntityManager,
 * with no checks of their own; each call fetches the DAO afresh.
 */
package com.talvotec.data.database;

import com.talvotec.module.grab.body.GrabOrderBean;

import java.util.List;

public class GrabDao {
    public GrabDao() {
    }

    public static void insertData(GrabOrderBean grabOrderBean) {
        EntityManager.getInstance().getGrabOrderDao().insert(grabOrderBean);
    }


    public static List<GrabOrderBean> queryAll() {
        return EntityManager.getInstance().getGrabOrderDao().queryBuilder().list();
    }

    /**
     * Deletes all the given rows in one transaction rather than one statement at a time.
     */
    public static void deleteAllData(List<GrabOrderBean> list) {
        EntityManager.getInstance().getGrabOrderDao().deleteInTx(list);
    }

    public static void deleteOne(GrabOrderBean grabOrderBean) {
        EntityManager.getInstance().getGrabOrderDao().delete(grabOrderBean);
    }

    public static void updateOne(GrabOrderBean grabOrderBean) {
        EntityManager.getInstance().getGrabOrderDao().update(grabOrderBean);
    }

}
