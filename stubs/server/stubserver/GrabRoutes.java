/*
 * Stand-in back end (stub server): the grab pool. Orders in state "pool" can be grabbed once; a
 * grab assigns the order to the engineer and is recorded in the grab history.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

final class GrabRoutes {

    private GrabRoutes() {
    }

    /** GrabGetOneBody: the pool of a district, or the orders named in hsicrm_wo_workorderid (comma list, any case). */
    static JsonObject pool(Store st, Req r) {
        String ids = r.p("hsicrm_wo_workorderid");
        String district = r.p("districtcdoe", "districtcode");
        List<JsonObject> rows;
        if (!ids.isEmpty()) {
            List<String> wanted = Arrays.asList(ids.toLowerCase(Locale.ROOT).split("\\s*,\\s*"));
            rows = st.where("orders", o -> wanted.contains(Store.s(o, "hsicrm_wo_workorderid").toLowerCase(Locale.ROOT))
                    || wanted.contains(Store.s(o, "hsicrm_workorderid").toLowerCase(Locale.ROOT)));
        } else {
            rows = st.where("orders", o -> "pool".equals(Orders.state(o)) && district.equals(Store.s(o, "hsicrm_district")));
        }
        JsonArray a = new JsonArray();
        rows.forEach(o -> a.add(Orders.view(st, o)));
        return Reply.unilife(a);
    }

    static void register(StubServer s) {
        Store st = s.store();

        s.on("GET", "api/WorkOrder/GetWorkOrderInfoByEmployeenumber", r -> {
            JsonObject o = Orders.required(st, r, "workorderid");
            return Reply.unilife(Orders.view(st, o));
        });
        s.on("POST", "workOrderEngine/grabResponse", r -> {
            JsonObject o = st.order(r.p("crmId", "hsicrm_wo_workorderid"));
            if (o == null) {
                o = st.order(r.p("crmBusinessId"));
            }
            if (o == null) {
                return Reply.unilifeFail("工单不存在");
            }
            JsonObject e = LoginRoutes.engineer(st, r.p("userId"));
            if (e == null) {
                return Reply.unilifeFail("工程师不存在");
            }
            boolean won = "pool".equals(Orders.state(o));
            st.add("grabHistory", Store.obj("id", st.newId("g"), "crmId", Store.s(o, "hsicrm_wo_workorderid"),
                    "crmBusinessId", Store.s(o, "hsicrm_workorderid"), "soliderId", Store.s(e, "hsicrm_employeenumber"),
                    "customerName", Store.s(o, "hsicrm_consumername"), "district", Store.s(o, "hsicrm_districtname"),
                    "requireServiceTime", Store.s(o, "hsicrm_requireservicetime"), "orderType", Store.s(o, "hsicrm_requireservicetypename"),
                    "sendTime", System.currentTimeMillis(), "creationDate", System.currentTimeMillis(),
                    "lastUpdateDate", System.currentTimeMillis(), "archiveBaseDate", System.currentTimeMillis(),
                    "createdBy", Store.s(e, "hsicrm_employeenumber"), "lastUpdatedBy", Store.s(e, "hsicrm_employeenumber"),
                    "status", won ? 1 : 0, "pageIndex", 1, "pageSize", 20, "recordVersion", 1));
            if (!won) {
                return Reply.unilifeFail("手慢了,该工单已被抢");
            }
            o.addProperty("hsicrm_employeenumber", Store.s(e, "hsicrm_employeenumber"));
            o.addProperty("hsicrm_servicestationcode", Store.s(e, "hsicrm_servicestationcode"));
            o.add("team", new JsonArray());
            o.addProperty("state", "pending");
            o.addProperty("hsicrm_dispatchtime", Store.now());
            return Reply.unilife("抢单成功", "抢单成功");
        });
        s.on("GET", "workOrderList/getWorkOrderList", r -> {
            JsonObject e = LoginRoutes.engineer(st, r.p("soliderId"));
            String who = e == null ? r.p("soliderId") : Store.s(e, "hsicrm_employeenumber");
            return Reply.unilife(Store.array(st.where("grabHistory", g -> who.equals(Store.s(g, "soliderId")))));
        });
    }
}
