/*
 * Checks both order comparators on three orders whose visit times and required times rank
 * differently. Every comparator and direction therefore gives a distinct order of ids.
 */
package com.talvotec.module.desk.body;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Orders sorted by their visit time (ComparatorDate) or required time (ComparatorRequestDate): 0 latest first, 1 earliest first. */
public class ComparatorDateTest {

    static WorkOrderBean order(String id, String serviceTime, String requiredTime) {
        WorkOrderBean bean = new WorkOrderBean();
        bean.setHsicrm_workorderid(id);
        bean.setHsicrm_servicetime(serviceTime);
        bean.setHsicrm_requireservicetime(requiredTime);
        return bean;
    }

    @SuppressWarnings("unchecked")
    static List<String> sorted(List<WorkOrderBean> orders, java.util.Comparator comparator) {
        // Sorting a copy keeps the shared input in its first order for every assertion.
        List<WorkOrderBean> copy = new ArrayList<>(orders);
        Collections.sort(copy, comparator);
        List<String> ids = new ArrayList<>();
        for (WorkOrderBean bean : copy) {
            ids.add(bean.getHsicrm_workorderid());
        }
        return ids;
    }

    @Test
    public void ordersByVisitTimeAndByRequiredTime() {
        List<WorkOrderBean> orders = Arrays.asList(
                order("A", "2024-06-02 09:00:00", "2024-06-01 18:00:00"),
                order("B", "2024-06-02 14:30:00", "2024-06-01 08:00:00"),
                order("C", "2024-06-01 16:00:00", "2024-06-03 10:00:00"));
        // Visit times are B 06-02 14:30, A 06-02 09:00 and C 06-01 16:00, so mode 0 gives latest
        // first: B, A, C.
        assertEquals(Arrays.asList("B", "A", "C"), sorted(orders, new ComparatorDate(0)));
        assertEquals(Arrays.asList("C", "A", "B"), sorted(orders, new ComparatorDate(1)));
        // Required times are C 06-03, A 06-01 18:00 and B 06-01 08:00, so latest first gives C, A,
        // B.
        assertEquals(Arrays.asList("C", "A", "B"), sorted(orders, new ComparatorRequestDate(0)));
        assertEquals(Arrays.asList("B", "A", "C"), sorted(orders, new ComparatorRequestDate(1)));
    }
}
