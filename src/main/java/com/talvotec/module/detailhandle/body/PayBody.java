/*
 * Carries one payment request: a person number, an int pay method, a subject, a storage location,
 * and a list of per-order entries. Each entry holds an order number, a region number and a
 * received amount. OrderList starts as an empty ArrayList, so entries can be appended through
 * getOrderList().add(...) without calling setOrderList first.
 */
package com.talvotec.module.detailhandle.body;

import java.util.ArrayList;
import java.util.List;

public class PayBody {

    // {"PersonNo":"{1}", "PayMethod":{2}, "OrderList":[{"OrderNo":"{3}", “RegionNo”:”地区编号”, "Received":{4}}, {"OrderNo":"{5}”, “RegionNo”:”地区编号”, "Received":{6}}]}

    private String PersonNo;

    /**
     * PayMethod is a primitive int, so it reads 0 until set. The class gives no meaning to
     * particular values.
     */
    private int PayMethod;

    /**
     * The capitalized field names match the keys in the template comment above. Renaming them
     * would break that match for anything that maps fields by name.
     */
    private List<PayBodyBean> OrderList = new ArrayList<>();

    private String Subject;

    private String storagelocation;

    public String getStoragelocation() {
        return storagelocation;
    }

    public void setStoragelocation(String storagelocation) {
        this.storagelocation = storagelocation;
    }

    public String getPersonNo() {
        return PersonNo;
    }

    public void setPersonNo(String personNo) {
        PersonNo = personNo;
    }

    public int getPayMethod() {
        return PayMethod;
    }

    public void setPayMethod(int payMethod) {
        PayMethod = payMethod;
    }

    public List<PayBodyBean> getOrderList() {
        return OrderList;
    }

    public void setOrderList(List<PayBodyBean> orderList) {
        OrderList = orderList;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    /**
     * PayBodyBean is static, so entries can be created on their own. Received is a float that
     * reads 0 until set.
     */
    public static class PayBodyBean {
        private String OrderNo;
        private String RegionNo;
        private float Received;

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String orderNo) {
            OrderNo = orderNo;
        }

        public String getRegionNo() {
            return RegionNo;
        }

        public void setRegionNo(String regionNo) {
            RegionNo = regionNo;
        }

        public float getReceived() {
            return Received;
        }

        public void setReceived(float received) {
            Received = received;
        }
    }
}
