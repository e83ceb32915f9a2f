/*
 * Static query and write helpers over the work order table. Each one goes through either
 * EntityManager's WorkOrderBeanDao query builder or a raw where clause passed to DBManager's
 * DaoSession. Rows are filtered mainly by the WORKORDERSTATE column and by the service time
 * strings, which are compared as text with <=, =, > or a substring like match against a date
 * string from the caller. Paged methods take a 1-based page number and return ten rows per page,
 * ordered ascending or descending by either the required service time or the service time. No
 * state is kept between calls.
 */
package com.talvotec.data.database;

import com.talvotec.data.greendao.DaoSession;
import com.talvotec.data.greendao.WorkOrderBeanDao;
import com.talvotec.module.desk.body.WorkOrderBean;

import java.util.List;

public class WorkOrderDao {

    //单条插入
    public static void insertData(WorkOrderBean orderBean) {
        EntityManager.getInstance().getWorkOrderBeanDao().insert(orderBean);
    }

    //多条插
    public static void insertList(List<WorkOrderBean> list) {
        // A null or empty list returns before the DAO is touched, so no empty transaction is
        // opened; the other bulk methods in this class have no such guard.
        if (list == null || list.size() <= 0) return;
        EntityManager.getInstance().getWorkOrderBeanDao().insertInTx(list);
    }

    //单条保存
    public static void saveData(WorkOrderBean dbWorkEntity) {
        // greenDAO's save updates the row when the entity already carries a key and inserts it
        // otherwise, while insertData always attempts an insert.
        EntityManager.getInstance().getWorkOrderBeanDao().save(dbWorkEntity);
    }

    //多条保存
    public static void saveAllData(List<WorkOrderBean> list) {
        // Saves every element inside a single transaction, and each element is inserted or updated
        // by the same key rule as saveData.
        EntityManager.getInstance().getWorkOrderBeanDao().saveInTx(list);
    }

    //多条删除
    public static void deleteAllData(List<WorkOrderBean> list) {
        EntityManager.getInstance().getWorkOrderBeanDao().deleteInTx(list);
    }

    //删除所有数据
    public static void deleteAllData() {
        EntityManager.getInstance().getWorkOrderBeanDao().deleteAll();
    }

    //删除单条数据
    public static void deleteByKeyData(long id) {
        // Removes the row whose primary key equals id; an id with no matching row deletes nothing.
        EntityManager.getInstance().getWorkOrderBeanDao().deleteByKey(id);
    }

    //更新单条数据
    public static void updateData(WorkOrderBean orderBean) {
        EntityManager.getInstance().getWorkOrderBeanDao().update(orderBean);
    }

    //查询全部
    public static List<WorkOrderBean> queryAll() {
        // Unfiltered, unsorted list of every work order row.
        return EntityManager.getInstance().getWorkOrderBeanDao().queryBuilder().list();
    }

    /**
     * 按工单状态查询
     *
     * @param type 工单状态; 1 按要求服务时间升序, 2 按服务时间升序, 其他不排序
     * @return
     */
    public static List<WorkOrderBean> queryByType(int type) {
        // The state value chooses both the filter and the sort column: state 1 rows come back
        // ordered by required service time, state 2 rows by service time, and any other state in
        // whatever order the database returns them.
        if (type == 1) {   //预约状态
            return EntityManager.getInstance().getWorkOrderBeanDao().queryBuilder()
                    .where(WorkOrderBeanDao.Properties.Workorderstate.eq(type))
                    .orderAsc(WorkOrderBeanDao.Properties.Hsicrm_requireservicetime)
                    .list();
        } else if (type == 2) {
            return EntityManager.getInstance().getWorkOrderBeanDao().queryBuilder()
                    .where(WorkOrderBeanDao.Properties.Workorderstate.eq(type))
                    .orderAsc(WorkOrderBeanDao.Properties.Hsicrm_servicetime)
                    .list();
        } else {
            return EntityManager.getInstance().getWorkOrderBeanDao().queryBuilder()
                    .where(WorkOrderBeanDao.Properties.Workorderstate.eq(type))
                    .list();
        }
    }

    //预约查询指定页
    public static List<WorkOrderBean> queryByRequireDesc(int offset) {
        // The page number becomes a row offset of (page - 1) * 10, so page 1 starts at row 0 and
        // page 3 at row 20; the rows are state 1 orders sorted descending by required service
        // time.
        DaoSession daoSession = DBManager.getDaoSession();
        return daoSession.queryRaw(WorkOrderBean.class,
                "where WORKORDERSTATE = 1"
                        + " order by HSICRM_REQUIRESERVICETIME"
                        + " DESC limit 10 offset ?", String.valueOf((offset - 1) * 10));
    }

    /**
     * Ascending counterpart of queryByRequireDesc, with the same ten-row page arithmetic.
     */
    public static List<WorkOrderBean> queryByRequireAsc(int offset) {
        DaoSession daoSession = DBManager.getDaoSession();
        return daoSession.queryRaw(WorkOrderBean.class,
                "where WORKORDERSTATE = 1"
                        + " order by HSICRM_REQUIRESERVICETIME"
                        + " ASC limit 10 offset ?", String.valueOf((offset - 1) * 10));
    }

    //已预约指定日期查询
    public static List<WorkOrderBean> queryByPage(int type, int offset, String start) {
        // type serves as the state filter and also chooses the date test against start: state 1
        // keeps service times at or before start, state 2 keeps only those equal to start, and any
        // other state keeps those after start. Because the times are compared as strings, start
        // must use the same format as the stored values for these comparisons to sort correctly.
        if (type == 1) {
            return EntityManager.getInstance().getWorkOrderBeanDao().queryBuilder()
                    .where(WorkOrderBeanDao.Properties.Workorderstate.eq(type), WorkOrderBeanDao.Properties.Hsicrm_servicetime.le(start))
                    .orderAsc(WorkOrderBeanDao.Properties.Hsicrm_requireservicetime)
                    .offset((offset - 1) * 10).limit(10).list();
        } else if (type == 2) {
            return EntityManager.getInstance().getWorkOrderBeanDao().queryBuilder()
                    .where(WorkOrderBeanDao.Properties.Workorderstate.eq(type), WorkOrderBeanDao.Properties.Hsicrm_servicetime.eq(start))
                    .orderAsc(WorkOrderBeanDao.Properties.Hsicrm_servicetime)
                    .offset((offset - 1) * 10).limit(10).list();
        } else {
            return EntityManager.getInstance().getWorkOrderBeanDao().queryBuilder()
                    .where(WorkOrderBeanDao.Properties.Workorderstate.eq(type), WorkOrderBeanDao.Properties.Hsicrm_servicetime.gt(start))
                    .orderAsc(WorkOrderBeanDao.Properties.Hsicrm_requireservicetime)
                    .offset((offset - 1) * 10).limit(10).list();
        }
    }


    //已完成查询
    public static List<WorkOrderBean> queryComplete(int offset) {
        // Fixed to state 3 and ascending required service time; page 2 skips the first 10 matching
        // rows and returns at most the next 10.
        return EntityManager.getInstance().getWorkOrderBeanDao().queryBuilder()
                .where(WorkOrderBeanDao.Properties.Workorderstate.eq(3))
                .orderAsc(WorkOrderBeanDao.Properties.Hsicrm_requireservicetime)
                .offset((offset - 1) * 10).limit(10).list();
    }

    //已完成查询
    public static List<WorkOrderBean> queryComplete(String type, int offset) {
        // Same as the int overload, except the caller passes the state as a string and that string
        // is bound as the comparison value.
        return EntityManager.getInstance().getWorkOrderBeanDao().queryBuilder()
                .where(WorkOrderBeanDao.Properties.Workorderstate.eq(type))
                .orderAsc(WorkOrderBeanDao.Properties.Hsicrm_requireservicetime)
                .offset((offset - 1) * 10).limit(10).list();
    }

    //已预约指定日期查询
    public static List<WorkOrderBean> queryByPageDesc(int type, int offset, String start) {
        // Same three-way split on type as queryByPage, with both sort columns reversed to
        // descending.
        if (type == 1) {
            return EntityManager.getInstance().getWorkOrderBeanDao().queryBuilder()
                    .where(WorkOrderBeanDao.Properties.Workorderstate.eq(type), WorkOrderBeanDao.Properties.Hsicrm_servicetime.le(start))
                    .orderDesc(WorkOrderBeanDao.Properties.Hsicrm_requireservicetime)
                    .offset((offset - 1) * 10).limit(10).list();
        } else if (type == 2) {
            return EntityManager.getInstance().getWorkOrderBeanDao().queryBuilder()
                    .where(WorkOrderBeanDao.Properties.Workorderstate.eq(type), WorkOrderBeanDao.Properties.Hsicrm_servicetime.eq(start))
                    .orderDesc(WorkOrderBeanDao.Properties.Hsicrm_servicetime)
                    .offset((offset - 1) * 10).limit(10).list();
        } else {
            return EntityManager.getInstance().getWorkOrderBeanDao().queryBuilder()
                    .where(WorkOrderBeanDao.Properties.Workorderstate.eq(type), WorkOrderBeanDao.Properties.Hsicrm_servicetime.gt(start))
                    .orderDesc(WorkOrderBeanDao.Properties.Hsicrm_requireservicetime)
                    .offset((offset - 1) * 10).limit(10).list();
        }
    }


//    -------------已经操作---------

    //查询当天
    public static List<WorkOrderBean> queryToday(String day, int offset) {
        DaoSession daoSession = DBManager.getDaoSession();
        // day is used as a substring pattern on the service time, so any part of the stored value
        // matches every row containing it. A % or _ inside it acts as a wildcard.
        return daoSession.queryRaw(WorkOrderBean.class,
                "where WORKORDERSTATE = 2"
                        + " AND HSICRM_SERVICETIME like ? "
                        + " order by HSICRM_SERVICETIME"
                        + " ASC limit 10 offset ? ", "%" + day + "%", "" + (offset - 1) * 10);
    }

    /**
     * Descending counterpart of queryToday: the same state 2 filter and substring match on day,
     * ordered by service time descending.
     */
    public static List<WorkOrderBean> queryTodayDesc(String day, int offset) {
        DaoSession daoSession = DBManager.getDaoSession();
        return daoSession.queryRaw(WorkOrderBean.class,
                "where WORKORDERSTATE = 2"
                        + " AND HSICRM_SERVICETIME like ?"
                        + " order by HSICRM_SERVICETIME"
                        + " DESC limit 10 offset ? ", "%" + day + "%", "" + (offset - 1) * 10);
    }


    //查询当天之前
    public static List<WorkOrderBean> queryAllDay(String start) {
        // Unpaged list of state 2 rows whose service time string sorts at or before start.
        return EntityManager.getInstance().getWorkOrderBeanDao().queryBuilder()
                .where(WorkOrderBeanDao.Properties.Workorderstate.eq(2), WorkOrderBeanDao.Properties.Hsicrm_servicetime.le(start))
                .list();
    }

    //查询当天
    public static List<WorkOrderBean> queryAllToday(String start) {
        // Unpaged; start is wrapped in % on both sides, so any stored service time containing
        // start matches, and the state is compared against the text value "2".
        return EntityManager.getInstance().getWorkOrderBeanDao().queryBuilder()
                .where(WorkOrderBeanDao.Properties.Hsicrm_servicetime.like("%" + start + "%"), WorkOrderBeanDao.Properties.Workorderstate.eq("2"))
                .list();
    }

    //查询当天之后
    public static List<WorkOrderBean> queryAllAfter(String start) {
        // Unpaged list of state 2 rows with a service time strictly after start, so together with
        // queryAllDay every state 2 row with a non-null service time falls into exactly one of the
        // two lists.
        return EntityManager.getInstance().getWorkOrderBeanDao().queryBuilder()
                .where(WorkOrderBeanDao.Properties.Workorderstate.eq("2"), WorkOrderBeanDao.Properties.Hsicrm_servicetime.gt(start))
                .list();
    }

//------分页------

    //查询之后
    public static List<WorkOrderBean> queryOrderTo(String start, int offset) {
        // Paged raw query for state 2 rows after start. start binds the first placeholder and the
        // computed offset binds the second, so the argument order must match the placeholder
        // order.
        DaoSession daoSession = DBManager.getDaoSession();
        return daoSession.queryRaw(WorkOrderBean.class,
                "where WORKORDERSTATE = 2"
                        + " AND HSICRM_SERVICETIME > ?"
                        + " order by HSICRM_SERVICETIME"
                        + " ASC limit 10 offset ? ", start, "" + (offset - 1) * 10);
    }

    /**
     * Same filter as queryOrderTo, sorted by service time descending.
     */
    public static List<WorkOrderBean> queryOrderToDesc(String start, int offset) {
        DaoSession daoSession = DBManager.getDaoSession();
        return daoSession.queryRaw(WorkOrderBean.class,
                "where WORKORDERSTATE = 2"
                        + " AND HSICRM_SERVICETIME > ?"
                        + " order by HSICRM_SERVICETIME"
                        + " DESC limit 10 offset ?", start, "" + (offset - 1) * 10);
    }

//------查询之前----

    public static List<WorkOrderBean> queryOrderToday(String start, int offset) {
        // Paged counterpart of queryAllDay; page 1 binds offset "0" and returns the first ten
        // state 2 rows at or before start.
        DaoSession daoSession = DBManager.getDaoSession();
        return daoSession.queryRaw(WorkOrderBean.class,
                "where WORKORDERSTATE = 2"
                        + " AND HSICRM_SERVICETIME <= ?"
                        + " order by HSICRM_SERVICETIME"
                        + " ASC limit 10 offset ? ", start, "" + (offset - 1) * 10);
    }

    /**
     * Descending version of queryOrderToday.
     */
    public static List<WorkOrderBean> queryOrderTodayDesc(String start, int offset) {
        DaoSession daoSession = DBManager.getDaoSession();
        return daoSession.queryRaw(WorkOrderBean.class,
                "where WORKORDERSTATE = 2"
                        + " AND HSICRM_SERVICETIME <= ?"
                        + " order by HSICRM_SERVICETIME"
                        + " DESC limit 10 offset ?", start, "" + (offset - 1) * 10);
    }



//------预约分页 空调升序----

    public static List<WorkOrderBean> queryByRequireAirAsc(int offset) {
        // Besides state 1, the category name must contain the literal 空调 and the required service
        // type name must equal 安装. Both values are written into the SQL rather than bound, so the
        // offset is the only parameter.
        DaoSession daoSession = DBManager.getDaoSession();
        return daoSession.queryRaw(WorkOrderBean.class,
                "where WORKORDERSTATE = 1"
                        + " AND HSICRM_PRODUCTCATEGORYNAME like '%空调%'"
                        + " AND HSICRM_REQUIRESERVICETYPENAME = '安装'"
                        + " order by HSICRM_REQUIRESERVICETIME ASC limit 10 offset ?"
                , String.valueOf((offset - 1) * 10));
    }


    //---服务分页------
    public static List<WorkOrderBean> queryOrderService(int offset) {
        // Same fixed category and service type filter as queryByRequireAirAsc, applied to state 2
        // and sorted by service time.
        DaoSession daoSession = DBManager.getDaoSession();
        return daoSession.queryRaw(WorkOrderBean.class,
                "where WORKORDERSTATE = 2"
                        + " AND HSICRM_PRODUCTCATEGORYNAME like '%空调%'"
                        + " AND HSICRM_REQUIRESERVICETYPENAME = '安装'"
                        + " order by HSICRM_SERVICETIME ASC limit 10 offset ? "
                , String.valueOf((offset - 1) * 10));
    }

    ///已完成分页
    public static List<WorkOrderBean> queryOrderComplete(int offset) {
        // Same fixed filter for rows in state 10, sorted by required service time.
        DaoSession daoSession = DBManager.getDaoSession();
        return daoSession.queryRaw(WorkOrderBean.class,
                "where WORKORDERSTATE = 10"
                        + " AND HSICRM_PRODUCTCATEGORYNAME like '%空调%'"
                        + " AND HSICRM_REQUIRESERVICETYPENAME = '安装'"
                        + " order by HSICRM_REQUIRESERVICETIME ASC limit 10 offset ?"
                , String.valueOf((offset - 1) * 10));
    }


    /**
     * Unpaged, unsorted list of every row in the given state.
     */
    public static List<WorkOrderBean> queryType(int type) {
        return EntityManager.getInstance().getWorkOrderBeanDao().queryBuilder().where(WorkOrderBeanDao.Properties.Workorderstate.eq(type)).list();
    }

    //预约搜索
    public static List<WorkOrderBean> queryAppoint(int page, String content, String start, int state) {
        // page picks which tab is searched, and content is matched as a substring of any of five
        // columns: product category, mobile number, work order id, consumer name and consumer
        // address. None of the branches is paged, and every result is sorted ascending by required
        // service time.
        DaoSession daoSession = DBManager.getDaoSession();
        // Page 0 searches state 1 rows only and ignores both start and state.
        if (page == 0) {
            return daoSession.queryRaw(WorkOrderBean.class,
                    "where WORKORDERSTATE = 1"
                            + " and ( HSICRM_PRODUCTCATEGORYNAME like ? "
                            + "or HSICRM_MOBILENUMBER like ? "
                            + "or HSICRM_WORKORDERID like ? "
                            + "or HSICRM_CONSUMERNAME like ? "
                            + "or HSICRM_CONSUMERADDR like ? ) "
                            + "order by HSICRM_REQUIRESERVICETIME ASC"
                    , "%" + content + "%", "%" + content + "%", "%" + content + "%", "%" + content + "%", "%" + content + "%");

        } else if (page == 1) {

            // On page 1 the state argument does not filter WORKORDERSTATE, which stays 2; instead
            // it picks the date test: 10 keeps service times at or before start, 11 keeps those
            // containing start, and any other value keeps those after start.
            if (state == 10) {
                return daoSession.queryRaw(WorkOrderBean.class,
                        "where WORKORDERSTATE = 2"
                                + " AND HSICRM_SERVICETIME <= ? "
                                + " and ( HSICRM_PRODUCTCATEGORYNAME like ? "
                                + "or HSICRM_MOBILENUMBER like ? "
                                + "or HSICRM_WORKORDERID like ? "
                                + "or HSICRM_CONSUMERNAME like ? "
                                + "or HSICRM_CONSUMERADDR like ? ) "
                                + "order by HSICRM_REQUIRESERVICETIME ASC", start, "%" + content + "%", "%" + content + "%", "%" + content + "%", "%" + content + "%", "%" + content + "%"
                );
            } else if (state == 11) {

                // start is wrapped in % here, so it matches as a substring of the service time, as
                // in queryToday.
                return daoSession.queryRaw(WorkOrderBean.class,
                        "where WORKORDERSTATE = 2"
                                + " AND HSICRM_SERVICETIME like ? "
                                + " and ( HSICRM_PRODUCTCATEGORYNAME like ? "
                                + "or HSICRM_MOBILENUMBER like ? "
                                + "or HSICRM_WORKORDERID like ? "
                                + "or HSICRM_CONSUMERNAME like ? "
                                + "or HSICRM_CONSUMERADDR like ? ) "
                                + "order by HSICRM_REQUIRESERVICETIME ASC", "%" + start + "%", "%" + content + "%", "%" + content + "%", "%" + content + "%", "%" + content + "%", "%" + content + "%"
                );
            } else {

                return daoSession.queryRaw(WorkOrderBean.class,
                        "where WORKORDERSTATE = 2"
                                + " AND HSICRM_SERVICETIME > ?"
                                + " and ( HSICRM_PRODUCTCATEGORYNAME like ? "
                                + "or HSICRM_MOBILENUMBER like ? "
                                + "or HSICRM_WORKORDERID like ? "
                                + "or HSICRM_CONSUMERNAME like ? "
                                + "or HSICRM_CONSUMERADDR like ? ) "
                                + "order by HSICRM_REQUIRESERVICETIME ASC", start, "%" + content + "%", "%" + content + "%", "%" + content + "%", "%" + content + "%", "%" + content + "%"
                );

            }

        } else {

            // Any other page filters on the state argument itself, bound as a string; with state 3
            // and content abc, each of the five like placeholders receives %abc%.
            return daoSession.queryRaw(WorkOrderBean.class,
                    "where WORKORDERSTATE = ? "
                            + " and ( HSICRM_PRODUCTCATEGORYNAME like ? "
                            + "or HSICRM_MOBILENUMBER like ? "
                            + "or HSICRM_WORKORDERID like ? "
                            + "or HSICRM_CONSUMERNAME like ? "
                            + "or HSICRM_CONSUMERADDR like ? ) "
                            + "order by HSICRM_REQUIRESERVICETIME ASC", state + "", "%" + content + "%", "%" + content + "%", "%" + content + "%", "%" + content + "%", "%" + content + "%"
            );

        }
    }
}
