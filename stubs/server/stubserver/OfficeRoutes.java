/*
 * Stand-in back end (stub server): the station's view of orders. The office (dispatch) user's
 * counts, order lists by state and engineer assignment, and the station master's view of a
 * sub-engineer's orders.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

final class OfficeRoutes {

    private OfficeRoutes() {
    }

    /** Officer tabs: 0 to appoint (also released orders waiting for dispatch), 1 unfinished, 2 finished. */
    private static boolean inTab(JsonObject o, int tab) {
        String state = Orders.state(o);
        switch (tab) {
            case 0:
                return "pending".equals(state) || "released".equals(state);
            case 1:
                return "booked".equals(state) || "serving".equals(state);
            default:
                return Orders.tab(o) == 3;
        }
    }

    private static boolean matches(JsonObject o, String search) {
        if (search == null || search.isEmpty()) {
            return true;
        }
        for (String f : new String[]{"hsicrm_workorderid", "hsicrm_consumername", "hsicrm_mobilenumber", "hsicrm_consumeraddr"}) {
            if (Store.s(o, f).contains(search)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The station list sends its times in UTC (yyyy-MM-ddTHH:mm:ss), which the list shows as China
     * time (GMT+8); the store holds China wall times (a rebooked one as the app sent it, 2024年6月1日 9:30).
     */
    private static JsonObject utcTimes(JsonObject v) {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("GMT"));
        for (String f : new String[]{"hsicrm_requireservicetime", "hsicrm_servicetime"}) {
            for (String form : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy年M月d日 H:mm"}) {
                SimpleDateFormat china = new SimpleDateFormat(form);
                china.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                try {
                    v.addProperty(f, utc.format(china.parse(Store.s(v, f))));
                    break;
                } catch (ParseException e) {
                    // next form; no time given: left as it is
                }
            }
        }
        return v;
    }

    static void register(StubServer s) {
        Store st = s.store();

        s.on("GET", "app/homepage/EngineerDealCount", r -> {
            String net = r.p("netCode");
            if (LoginRoutes.station(st, net) == null) {
                return Reply.dataFail("网点不存在");
            }
            JsonObject c = OrderRoutes.counts(st, st.where("orders", o -> net.equals(Store.s(o, "hsicrm_servicestationcode"))
                    && (Orders.tab(o) > 0 || "released".equals(Orders.state(o)))));
            c.addProperty("wyy", (int) Store.num(c, "wyy") + st.where("orders", o -> net.equals(Store.s(o, "hsicrm_servicestationcode"))
                    && "released".equals(Orders.state(o))).size());
            c.addProperty("total", (int) (Store.num(c, "wyy") + Store.num(c, "wwg") + Store.num(c, "yjd")));
            c.remove("list");
            return Reply.data(c);
        });
        s.on("GET", "app/net/workorderList", r -> {
            String net = r.p("netCode");
            int tab = r.intParam(0, "statusType");
            List<JsonObject> rows = st.where("orders", o -> net.equals(Store.s(o, "hsicrm_servicestationcode")) && inTab(o, tab)
                    && matches(o, r.param("search")));
            JsonObject page = Store.pageObject(rows, r.intParam(1, "pageIndex"), r.intParam(0, "pageSize"));
            JsonArray views = new JsonArray();
            Store.arr(page, "records").forEach(e -> views.add(utcTimes(Orders.view(st, e.getAsJsonObject()))));
            page.add("records", views);
            return Reply.data(page);
        });
        s.on("GET", "iservice/getServiceEngineerPage", r -> {
            JsonObject o = st.order(r.p("woNo"));
            JsonArray engineers = OrderRoutes.stationEngineers(st, r.p("netCode"), o);
            return Reply.data(Store.obj("pageCount", 1, "pageSize", engineers.size(), "pageIndex", 1, "rowCount", engineers.size(),
                    "firstResult", 0, "records", engineers));
        });
        // userCode is the office user's station (org) code: only its own orders can be assigned.
        s.on("POST", "iservice/saveEngineer", r -> {
            JsonObject o = st.order(r.p("hsicrmWorkorderid", "hsicrmWoWorkorderid"));
            if (o == null) {
                return Reply.dataFail("工单不存在");
            }
            if (!Store.s(o, "hsicrm_servicestationcode").equalsIgnoreCase(r.p("userCode"))) {
                return Reply.dataFail("无权调配该工单");
            }
            return OrderRoutes.assignEngineers(st, r);
        });

        // A station master's view of one engineer's orders (camel-case names, times in millis).
        s.on("GET", "appOrdinaryOrder/getPage", r -> {
            String engineer = r.p("employeecode", "hsicrmEmployeenumber");
            String status = r.p("orderStatus");
            int tab = "01".equals(status) ? 2 : "02".equals(status) ? 3 : 1;
            long from = Orders.millis(r.p("startTime")), to = Orders.millis(r.p("endTime"));
            List<JsonObject> rows = st.where("orders", o -> Orders.servedBy(o, engineer) && Orders.tab(o) == tab
                    && (from == 0 || Orders.millis(Store.s(o, "hsicrm_requireservicetime")) >= from)
                    && (to == 0 || Orders.millis(Store.s(o, "hsicrm_requireservicetime")) <= to + 86_400_000L));
            JsonObject page = Store.pageObject(rows, r.intParam(1, "pageIndex"), r.intParam(0, "pageSize"));
            JsonArray views = new JsonArray();
            Store.arr(page, "records").forEach(e -> views.add(Orders.camelView(st, e.getAsJsonObject())));
            page.add("records", views);
            return Reply.data(page);
        });
        s.on("GET", "appOrdinaryOrder/getMainInfo", r -> {
            JsonObject o = Orders.requiredData(st, r, "workorderid", "jobId");
            JsonObject v = Orders.camelView(st, o);
            v.addProperty("hsicrmRequireservicetime", Store.s(o, "hsicrm_requireservicetime"));
            v.addProperty("hsicrmServicetime", Store.s(o, "hsicrm_servicetime"));
            v.addProperty("hsicrmIssurveyprovided", false);
            JsonObject settlement = Store.withCamel(PayRoutes.userFees(st, o));
            settlement.addProperty("hsicrmTotalfee", Store.s(settlement, "hsicrmUsertotalfee"));
            settlement.addProperty("hsicrmReceivedfee", Store.s(o, "hsicrm_receivedfee"));
            settlement.addProperty("hsicrmWorkorderid", Store.s(o, "hsicrm_workorderid"));
            v.add("workOrderSettlement", settlement);
            v.add("failure", Store.obj("hsicrmFailurename", Store.s(o, "failurelogicaltreenames"), "hsicrmWorkorderid", Store.s(o, "hsicrm_workorderid")));
            v.addProperty("spareparts", String.join(",", st.where("spareParts", p -> Store.s(o, "hsicrm_workorderid")
                    .equals(Store.s(p, "hsicrm_workorderid"))).stream().map(p -> Store.s(p, "hsicrm_sparepartname")).toArray(String[]::new)));
            v.add("mkwahousescidentResult", new JsonArray());
            v.add("engineerInfo", null);
            return Reply.data(v);
        });
    }
}
