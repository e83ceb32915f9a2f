/*
 * Stand-in back end (stub server): work-order states and the views of an order row that the
 * different list and detail beans read. An order row of the store holds the CRM fields
 * (hsicrm_...) plus "state": pool (grabbable), pending (assigned, no appointment), booked,
 * serving (signed in or handling saved), done (submitted), settled, released.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

final class Orders {

    static final List<String> OPEN = Arrays.asList("pending", "booked", "serving");

    private Orders() {
    }

    static String state(JsonObject o) {
        return Store.s(o, "state");
    }

    /** The list tab an order falls in: 1 to book, 2 booked or in service, 3 served, 0 none. */
    static int tab(JsonObject o) {
        switch (state(o)) {
            case "pending":
                return 1;
            case "booked":
            case "serving":
                return 2;
            case "done":
            case "settled":
                return 3;
            default:
                return 0;
        }
    }

    static String statusName(String state) {
        switch (state) {
            case "pool": return "待抢单";
            case "pending": return "待预约";
            case "booked": return "已预约";
            case "serving": return "服务中";
            case "done": return "已完工";
            case "settled": return "已结单";
            case "released": return "已释放";
            default: return state;
        }
    }

    static String statusCode(String state) {
        switch (state) {
            case "pool": return "100000000";
            case "pending": return "100000001";
            case "booked": return "100000002";
            case "serving": return "100000003";
            case "done": return "100000004";
            case "settled": return "100000005";
            default: return "100000006";
        }
    }

    /** Whether an engineer (employee number) serves the order, as the main or a deputy engineer. */
    static boolean servedBy(JsonObject o, String employeeNumber) {
        if (employeeNumber == null || employeeNumber.isEmpty()) {
            return false;
        }
        if (employeeNumber.equalsIgnoreCase(Store.s(o, "hsicrm_employeenumber"))) {
            return true;
        }
        for (com.google.gson.JsonElement e : Store.arr(o, "team")) {
            if (e.isJsonObject() && employeeNumber.equalsIgnoreCase(Store.s(e.getAsJsonObject(), "hsicrm_employeenumber"))) {
                return true;
            }
        }
        return false;
    }

    /** The row as the list and detail beans read it: derived status fields filled in. */
    static JsonObject view(Store store, JsonObject o) {
        JsonObject v = o.deepCopy();
        String state = state(o);
        v.addProperty("workorderstate", tab(o));
        v.addProperty("hsicrm_workorderstatusname", statusName(state));
        v.addProperty("hsicrm_workorderstatuscode", statusCode(state));
        v.addProperty("hsicrm_paystatus", store.isPaid(Store.s(o, "hsicrm_workorderid")) || "settled".equals(state));
        v.addProperty("isGrab", "pool".equals(state));
        v.addProperty("hsicrm_issettlement", "settled".equals(state) ? "True" : "False");
        JsonArray parts = new JsonArray();
        for (JsonObject p : store.where("spareParts", p -> Store.s(o, "hsicrm_workorderid").equals(Store.s(p, "hsicrm_workorderid")))) {
            parts.add(Store.pick(p, "hsicrm_sparepartname", "hsicrm_statuscode", "hsicrm_statusname"));
        }
        v.add("pareparts", parts);
        // The serving engineers as WorkDetailBean's EmployeeNumber rows: the main one, then the team.
        JsonArray staff = new JsonArray();
        java.util.List<String> codes = new java.util.ArrayList<>();
        codes.add(Store.s(o, "hsicrm_employeenumber"));
        for (com.google.gson.JsonElement e : Store.arr(o, "team")) {
            String code = Store.s(e.getAsJsonObject(), "hsicrm_employeenumber");
            if (!codes.contains(code)) {
                codes.add(code);
            }
        }
        for (String code : codes) {
            JsonObject e = LoginRoutes.engineer(store, code);
            if (e != null) {
                staff.add(Store.obj("hsicrm_name", Store.s(e, "hsicrm_name"), "hsicrm_mobilephone", Store.s(e, "hsicrm_mobilephone"),
                        "hsicrm_isleader", code.equals(Store.s(o, "hsicrm_employeenumber")) ? "True" : "False",
                        "hsicrm_se_serviceengineerid", Store.s(e, "hsicrm_se_serviceengineerid")));
            }
        }
        v.add("employeenumber", staff);
        v.remove("team");
        return v;
    }

    /** The row with camel-case field names (the beans of the ordinary-order services). */
    static JsonObject camelView(Store store, JsonObject o) {
        JsonObject v = Store.withCamel(view(store, o));
        v.addProperty("hsicrmRequireservicetime", millis(Store.s(o, "hsicrm_requireservicetime")));
        v.addProperty("hsicrmServicetime", millis(Store.s(o, "hsicrm_servicetime")));
        return v;
    }

    static long millis(String time) {
        if (time == null || time.isEmpty()) {
            return 0;
        }
        for (String f : new String[]{"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(f).parse(time).getTime();
            } catch (ParseException ignored) {
                // next form
            }
        }
        return 0;
    }

    /** The order a request names (by any of the usual id fields), or an "unknown order" failure. */
    static JsonObject required(Store store, Req r, String... names) {
        String[] all = names.length > 0 ? names : new String[]{"hsicrm_workorderid", "hsicrm_wo_workorderid",
                "workorderid", "hsicrmWorkorderid", "hsicrmWoWorkorderid", "OrderNo", "orderId", "order_id", "woNo"};
        for (String n : all) {
            JsonObject o = store.order(r.param(n));
            if (o != null) {
                return o;
            }
        }
        throw Reply.fail(Reply.json(Reply.unilifeFail("工单不存在")));
    }

    /** Like required, answering a DataTotalResult failure. */
    static JsonObject requiredData(Store store, Req r, String... names) {
        try {
            return required(store, r, names);
        } catch (Reply.Failure f) {
            throw Reply.fail(Reply.json(Reply.dataFail("工单不存在")));
        }
    }

    /** Sum of the fees the user pays for an order: every line of its quotation (base fee, materials, added services). */
    static double fee(Store store, JsonObject o) {
        JsonObject quotation = PayRoutes.quotation(store, o);
        return PayRoutes.sum(quotation, "basefee") + PayRoutes.sum(quotation, "materialfee") + PayRoutes.sum(quotation, "addedfee");
    }

    static double baseFee(Store store, JsonObject o) {
        if (!"保外".equals(Store.s(o, "hsicrm_actualwarrantytyoename"))) {
            return 0;
        }
        JsonObject type = store.find("serviceCategories", "hsicrm_servicecategorycode", Store.s(o, "hsicrm_actualservicetypecode"));
        return type == null ? 0 : Store.num(type, "basefee");
    }
}
