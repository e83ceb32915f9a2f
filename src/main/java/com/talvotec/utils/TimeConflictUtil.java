/*
 * Builds the list of work orders to show on a calendar and finds orders whose times clash. init
 * loads two types of orders from WorkOrderDao: type 2 orders with a service time and a duration
 * become booked intervals, and type 1 orders with a requested time become 30-minute slots.
 * Unbooked orders that repeat the same requested-time text, or overlap a booked order on the same
 * day of the month, go to the conflict list; the rest join the booked orders in ordersAll. All
 * lists live in one shared singleton and only grow, so clear must run before init rebuilds them.
 */
package com.talvotec.utils;

import android.text.TextUtils;

import com.talvotec.R;
import com.talvotec.application.TalvotecApplication;
import com.talvotec.data.database.WorkOrderDao;
import com.talvotec.module.calendar.body.OrderBean;
import com.talvotec.module.desk.body.WorkOrderBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class TimeConflictUtil {
    /**
     * Set once by getInstance and then reused, so every caller shares the same lists.
     */
    public static TimeConflictUtil instance = null;
    /**
     * 无预约的工单
     */
    private List<OrderBean> ordersNot = new ArrayList<>();
    /**
     * 有预约时间的工单
     */
    private List<OrderBean> ordersYes = new ArrayList<>();
    /**
     * 可预约的
     */
    private List<OrderBean> ordersAll = new ArrayList<>();
    /**
     * 集合内工单未预约冲突集合
     */
    private List<OrderBean> ordersConflict = new ArrayList<>();

    private List<String> timeNotList = new ArrayList<>();

    private TimeConflictUtil() {
    }

    /**
     * Synchronized so that two threads calling at the same time still create only one instance.
     */
    public synchronized static TimeConflictUtil getInstance() {
        if (instance == null) {
            instance = new TimeConflictUtil();
        }
        return instance;
    }

    /**
     * 创建实体类集合
     *
     * @param index 1为无预约工单，2为有预约工单
     */
    public void setOrderList(List<WorkOrderBean> list, int index) {
        L.d("cccc:" + list.size());
        for (int i = 0; i < list.size(); i++) {
            L.d("cccc:" + list.get(i).toString());
        }
        for (int i = 0; i < list.size(); i++) {
            OrderBean orderBean = new OrderBean();
            orderBean.setChecked(false);
            orderBean.setBean(list.get(i));
            orderBean.setIndex(index);
            // Type 1 orders get the orderNot colour; every other index gets orderYes.
            orderBean.setColor(index == 1 ? TalvotecApplication.getInstance().getResources().getColor(R.color.orderNot) : TalvotecApplication.getInstance().getResources().getColor(R.color.orderYes));
            orderBean.setName(list.get(i).getHsicrm_consumername());
            if (index == 2) {
                // The service time is checked for null before contains is called. Type 2 orders
                // are skipped when the service time is null, empty or contains 年, or when the
                // duration is null or empty; skipped orders appear in no list.
                if (list.get(i).getHsicrm_servicetime() == null || list.get(i).getHsicrm_servicetime().contains("年") ||
                        list.get(i).getHsicrm_timeduration() == null || "".equals(list.get(i).getHsicrm_servicetime()) || "".equals(list.get(i).getHsicrm_timeduration()))
                    continue;

                orderBean.setStartTime(DateUtils.stringToCalender(list.get(i).getHsicrm_servicetime()));
                Calendar end = (Calendar) orderBean.getStartTime().clone();

                String duration = list.get(i).getHsicrm_timeduration();

                // A digits-only duration counts as minutes: "0" becomes 30 and "135" adds 2 h 15
                // min; anything else adds 1 h 30 min. A digit string too large for an int makes
                // parseInt throw.
                if (!TextUtils.isEmpty(duration) && duration.matches("[0-9]*")) {
                    if ("0".equals(duration)) {
                        duration = "30";
                    }
                    end.add(Calendar.HOUR, Integer.parseInt(duration) / 60);
                    end.add(Calendar.MINUTE, Integer.parseInt(duration) % 60);
                } else {
                    end.add(Calendar.HOUR, 1);
                    end.add(Calendar.MINUTE, 30);
                }
                orderBean.setEndTime(end);

                ordersYes.add(orderBean);
            } else {
                if (list.get(i).getHsicrm_requireservicetime() == null || "".equals(list.get(i).getHsicrm_requireservicetime()))
                    continue;
                L.d(list.get(i).getHsicrm_requireservicetime());
                // Replaces T with a space before parsing, but the duplicate check below still
                // compares the original text.
                orderBean.setStartTime(DateUtils.stringToCalender(list.get(i).getHsicrm_requireservicetime().replace("T", " ")));
                Calendar end = (Calendar) orderBean.getStartTime().clone();
                end.add(Calendar.MINUTE, 30);
                orderBean.setEndTime(end);

                // Two orders whose requested-time text is identical clash: the first goes to
                // ordersNot and later ones go to ordersConflict. timeNotList keeps this history
                // until clear is called.
                if (timeNotList.contains(list.get(i).getHsicrm_requireservicetime())) {
                    ordersConflict.add(orderBean);
                    L.d("冲突");
                } else {
                    timeNotList.add(list.get(i).getHsicrm_requireservicetime());
                    ordersNot.add(orderBean);
                    L.d("不冲突");
                }

            }
        }

    }

    public void clear() {
        // All five lists are emptied, including timeNotList; without this, a second init would
        // duplicate orders and flag them as clashing with themselves.
        ordersConflict.clear();
        ordersAll.clear();
        ordersNot.clear();
        ordersYes.clear();
        timeNotList.clear();
    }

    /**
     * 对只传集合
     */
    public boolean isNotConflict(Calendar startTime, Calendar endTime) {
        //判断是否和有预约工单冲突

        for (int i = 0; i < ordersYes.size(); i++) {
            // A booked order conflicts when it starts strictly before endTime and ends strictly
            // after startTime. The first such order shows a toast and returns false, so init shows
            // one toast per conflicting unbooked order.
            if (startTime.get(Calendar.DAY_OF_MONTH) == ordersYes.get(i).getStartTime().get(Calendar.DAY_OF_MONTH)) {
                // Only DAY_OF_MONTH is compared, so orders on the 5th of different months are
                // tested against each other, while intervals that cross midnight are not tested
                // against the next day's orders.
                if (!(startTime.before(ordersYes.get(i).getEndTime()) && endTime.after(ordersYes.get(i).getStartTime()))) {
                } else {
                    ShowToast.show("日期冲突");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 对传集合和id
     */
    public boolean isNotConflict(Calendar startTime, Calendar endTime, String workOrderid) {
        //判断是否和有预约工单冲突

        List<OrderBean> list = new ArrayList<>();
        // Works on a copy so ordersYes is not changed; the booked order whose id equals
        // workOrderid is left out so a reschedule can't clash with its own old slot.
        list.addAll(ordersYes);
        for (int i = 0; i < ordersYes.size(); i++) {
            if (ordersYes.get(i).getBean().getHsicrm_wo_workorderid().equals(workOrderid)) {
                list.remove(list.get(i));
            }
        }

        for (int i = 0; i < list.size(); i++) {
            if (startTime.get(Calendar.DAY_OF_MONTH) == list.get(i).getStartTime().get(Calendar.DAY_OF_MONTH)) {

                // Two cases: a new start before the booked start clashes if the new end is after
                // that start; otherwise it clashes if it starts before the booked end. With
                // 10:00-11:00 booked, 9:30-10:15 and 10:45-12:00 clash, while 11:00-12:00 passes
                // because the comparisons are strict.
                if (startTime.before(list.get(i).getStartTime())) {
                    if (endTime.after(list.get(i).getStartTime())) {
                        ShowToast.show("预约时间冲突");
                        return false;
                    }
                } else {
                    if (startTime.before(list.get(i).getEndTime())) {
                        ShowToast.show("预约时间冲突");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public void init() {
        // Type 1 fills ordersNot and timeNotList, then type 2 fills ordersYes; ordersYes must be
        // complete before the loop below, because isNotConflict reads it.
        setOrderList(WorkOrderDao.queryByType(1), 1);
        setOrderList(WorkOrderDao.queryByType(2), 2);
        ordersAll.addAll(ordersYes);
        for (OrderBean orderBean : ordersNot) {
            // Each clashing unbooked order also shows a toast, so init can show several toasts.
            if (isNotConflict(orderBean.getStartTime(), orderBean.getEndTime())) {
                ordersAll.add(orderBean);
                L.d("ture");
            }else {
                ordersConflict.add(orderBean);
                L.d("false");
            }
        }

    }

    public List<OrderBean> getOrdersAll() {
        // Returns the live list, not a copy, so changes made by the caller change the singleton's
        // state.
        return ordersAll;
    }

    //集合去重
    private  List<OrderBean> removeDuplicateOrders(List<OrderBean> orders) {
        // The TreeSet treats orders with equal service-time text as the same, so only the first is
        // kept, and the result is sorted by that text.
        Set<OrderBean> orderSet = new TreeSet<OrderBean>(new Comparator<OrderBean>() {
            @Override
            public int compare(OrderBean order1, OrderBean order2) {
                return order1.getBean().getHsicrm_servicetime().compareTo(order2.getBean().getHsicrm_servicetime());
            }
        });
        orderSet.addAll(orders);
        return new ArrayList<OrderBean>(orderSet);

    }

    public List<OrderBean> getOrdersConflict() {
        // Returns the live list, which holds both repeated requested times from setOrderList and
        // orders that overlap a booked one found by init.
        return ordersConflict;
    }
}
