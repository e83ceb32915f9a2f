/*
 * fromCallable reads the orders on an io thread, and filter stops the chain when no order lacks a
 * point, so no request is sent. flatMap then sends one geocoding request for all distinct
 * addresses, and save writes the results back and returns the count that is logged. There is no
 * observeOn, so the logging also runs on the io thread.
 */
package com.talvotec.service.location.addresscodeservice;

import android.text.TextUtils;

import com.talvotec.data.database.WorkOrderDao;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.desk.body.WorkOrderBean;
import com.talvotec.module.workorder.body.AddressGeoBean;
import com.talvotec.utils.L;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Geocodes the customer addresses of the locally kept work orders that have no point yet
 * (geoCodingAddresses, addresses joined by "|") and stores the points and district codes found
 * back on those orders. A plain helper run once by MainActivity at start, not an Android service.
 */
public class AddressCodeService {

    private AddressCodeService() {
    }

    public static void getAddressCodes() {
        Observable.fromCallable(AddressCodeService::ordersWithoutPoint)
                .filter(orders -> !orders.isEmpty())
                .flatMap(orders -> RetrofitFactory.getInstance()
                        .getCustomHaierAPi(HttpConstant.URL_TRACK)
                        .geoCodingAddresses(joinAddresses(orders))
                        .map(result -> save(orders, result)))
                .subscribeOn(Schedulers.io())
                .subscribe(count -> L.d("address codes stored: " + count),
                        e -> L.e("getAddressCodes: " + e));
    }

    private static List<WorkOrderBean> ordersWithoutPoint() {
        List<WorkOrderBean> orders = new ArrayList<>();
        for (WorkOrderBean order : WorkOrderDao.queryAll()) {
            // An order is chosen when it has an address and either coordinate is empty; this also
            // guarantees a non-null address for the equals in save.
            if (!TextUtils.isEmpty(order.getHsicrm_consumeraddr())
                    && (TextUtils.isEmpty(order.getHsicrm_longitude()) || TextUtils.isEmpty(order.getHsicrm_latitude()))) {
                orders.add(order);
            }
        }
        return orders;
    }

    private static String joinAddresses(List<WorkOrderBean> orders) {
        // A LinkedHashSet drops repeats and keeps first-seen order: orders with addresses A, B, A
        // give "A|B".
        Set<String> addresses = new LinkedHashSet<>();
        for (WorkOrderBean order : orders) {
            addresses.add(order.getHsicrm_consumeraddr());
        }
        return TextUtils.join("|", addresses);
    }

    /**
     * Puts each point found on the orders of that address; answers how many orders changed.
     */
    private static int save(List<WorkOrderBean> orders, UnilifeTotalResult<List<AddressGeoBean>> result) {
        int count = 0;
        // A refused reply, or one with no values, changes nothing and counts 0.
        if (!"true".equals(result.getFlag()) || result.getValues() == null) {
            return count;
        }
        for (AddressGeoBean geo : result.getValues()) {
            // Points missing a coordinate are skipped, so those orders still lack a point and are
            // picked again by a later call.
            if (TextUtils.isEmpty(geo.getLongitude()) || TextUtils.isEmpty(geo.getLatitude())) {
                continue;
            }
            for (WorkOrderBean order : orders) {
                // Exact string match, so an address that differs only in spaces finds no order.
                // Two orders sharing one address are both updated, which adds 2 to count.
                if (order.getHsicrm_consumeraddr().equals(geo.getAddress())) {
                    order.setHsicrm_longitude(geo.getLongitude());
                    order.setHsicrm_latitude(geo.getLatitude());
                    // An existing district code is kept; only an empty one takes the geocoded
                    // code.
                    if (TextUtils.isEmpty(order.getHsicrm_district())) {
                        order.setHsicrm_district(geo.getDistrictcode());
                    }
                    // Each changed order is written at once, so an exception later in the loop
                    // leaves the earlier orders saved.
                    WorkOrderDao.updateData(order);
                    count++;
                }
            }
        }
        return count;
    }
}
