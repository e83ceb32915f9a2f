/*
 * Round-trips a work order through the greenDAO cache. WorkOrderDao.insertData writes it, the
 * order is looked up by its work-order id, and then it is deleted by its generated key, leaving
 * the table empty.
 */
package com.talvotec.data.database;

import static org.junit.Assert.assertEquals;

import com.talvotec.data.greendao.WorkOrderBeanDao;
import com.talvotec.module.desk.body.WorkOrderBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The offline order cache: greenDAO's session over the app's database on Robolectric's SQLite. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderDaoTest {

    @Test
    public void aWorkOrderIsStoredAndReloadedThroughTheSession() {
        WorkOrderBean order = new WorkOrderBean();
        order.setHsicrm_workorderid("WO-CACHE-1");
        order.setHsicrm_consumername("陈女士");
        WorkOrderDao.insertData(order);

        // Clearing the session drops its cached entities, so the query reads from SQLite and does
        // not return the inserted instance.
        DBManager.getDaoSession().clear();
        List<WorkOrderBean> reloaded = EntityManager.getInstance().getWorkOrderBeanDao().queryBuilder()
                .where(WorkOrderBeanDao.Properties.Hsicrm_workorderid.eq("WO-CACHE-1")).list();
        assertEquals(1, reloaded.size());
        assertEquals("陈女士", reloaded.get(0).getHsicrm_consumername());

        // getId is the row key set on insert, and the table is expected to hold no other row.
        WorkOrderDao.deleteByKeyData(reloaded.get(0).getId());
        assertEquals(0, WorkOrderDao.queryAll().size());
    }
}
