/*
 * Stand-in back end (stub server): settlement, cash collection and online payment of an order,
 * bills, and the quick-pay account. Online payment is a billing stand-in: its status always
 * answers unpaid unless a test called StubServer.setPaid (nothing in the app can make it paid).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class PayRoutes {

    private PayRoutes() {
    }

    private static JsonObject fee(String name, double price, double quantity) {
        return Store.obj("name", name, "price", price, "quantity", quantity);
    }

    /** The fee lines of an order's quotation (basefee, materialfee, addedfee), from its stored handling. */
    static JsonObject quotation(Store st, JsonObject o) {
        JsonArray base = new JsonArray(), materials = new JsonArray(), added = new JsonArray();
        double baseFee = Orders.baseFee(st, o);
        if (baseFee > 0) {
            base.add(fee(Store.s(o, "hsicrm_actualservicetypename") + "费", baseFee, 1));
        }
        for (JsonElement e : Store.arr(o, "materials")) {
            JsonObject m = e.getAsJsonObject();
            materials.add(fee(Store.s(m, "hsicrm_materialsname"), Store.num(m, "hsicrm_price"), Store.num(m, "hsicrm_count")));
        }
        for (JsonElement e : Store.arr(o, "surcharges")) {
            JsonObject m = e.getAsJsonObject();
            added.add(fee(Store.s(m, "hsicrm_materialname"), Store.num(m, "hsicrm_guidingprice"), Math.max(1, Store.num(m, "num"))));
        }
        return Store.obj("basefee", base, "materialfee", materials, "addedfee", added,
                "warranty", Store.s(o, "hsicrm_actualwarrantytyoename"));
    }

    /** Sum of one part of a quotation: price times quantity of each of its lines. */
    static double sum(JsonObject quotation, String part) {
        double total = 0;
        for (JsonElement e : Store.arr(quotation, part)) {
            total += Store.num(e.getAsJsonObject(), "price") * Store.num(e.getAsJsonObject(), "quantity");
        }
        return total;
    }

    /** The fee parts the user pays for an order, under the names of its settlement record. */
    static JsonObject userFees(Store st, JsonObject o) {
        JsonObject quotation = quotation(st, o);
        double materials = sum(quotation, "materialfee");
        double added = sum(quotation, "addedfee");
        return Store.obj("hsicrm_usertotalfee", String.valueOf(sum(quotation, "basefee") + materials + added), "hsicrm_usersparepartfee", "0",
                "hsicrm_usermaterialfee", String.valueOf(materials),
                "hsicrm_useraddedservice", String.valueOf(added), "hsicrm_usertrafficfee", "0");
    }

    /** Marks an order settled with the amount received. */
    static void settle(Store st, JsonObject o, double received, String way) {
        o.addProperty("state", "settled");
        o.addProperty("hsicrm_receivedfee", received);
        JsonArray settlements = new JsonArray();
        JsonObject settlement = userFees(st, o);
        settlement.addProperty("hsicrm_receivedfee", String.valueOf(received));
        settlements.add(settlement);
        o.add("workordersettlement", settlements);
        st.add("income", Store.obj("hsicrm_workorderid", Store.s(o, "hsicrm_workorderid"), "hsicrm_employeenumber", Store.s(o, "hsicrm_employeenumber"),
                "amount", received, "way", way, "time", Store.now()));
    }

    static void register(StubServer s) {
        Store st = s.store();

        s.on("POST", "AppSettle", r -> {
            LoginRoutes.session(st, r);
            JsonObject o = Orders.required(st, r, "OrderNo");
            if (st.isPaid(Store.s(o, "hsicrm_workorderid")) || "settled".equals(Orders.state(o))) {
                return Reply.unilifeFail("工单已支付");
            }
            if (!"done".equals(Orders.state(o))) {
                return Reply.unilifeFail("工单未完工,不能结算");
            }
            return Reply.unilife(quotation(st, o));
        });
        // PayMethod 1 WeChat, 2 Alipay (online: a trade that stays unpaid), 3 cash (settles at once).
        s.on("POST", "Pay", r -> {
            JsonObject user = LoginRoutes.session(st, r);
            JsonArray list = Store.arr(r.json(), "OrderList");
            int method = r.intParam(0, "PayMethod");
            if (list.size() == 0 || method < 1 || method > 3) {
                return Reply.unilifeFail("支付参数错误");
            }
            JsonObject trade = null;
            for (JsonElement e : list) {
                JsonObject line = e.getAsJsonObject();
                JsonObject o = st.order(Store.s(line, "OrderNo"));
                if (o == null) {
                    return Reply.unilifeFail("工单不存在");
                }
                if ("settled".equals(Orders.state(o)) || st.isPaid(Store.s(o, "hsicrm_workorderid"))) {
                    return Reply.unilifeFail("工单已支付");
                }
                if (!"done".equals(Orders.state(o))) {
                    return Reply.unilifeFail("工单未完工,不能收款");
                }
                double amount = Store.num(line, "Received");
                if (method == 3) {
                    settle(st, o, amount, "现金");
                    continue;
                }
                String tradeNo = st.newId("T");
                trade = st.add("trades", Store.obj("tradeno", tradeNo, "orderNo", Store.s(o, "hsicrm_workorderid"), "method", method,
                        "amount", amount, "employeenumber", Store.s(user, "hsicrm_employeenumber"), "time", Store.now(),
                        "url", FileRoutes.base() + "pay/qr/" + tradeNo));
            }
            return trade == null ? Reply.unilife(Store.obj("status", true), "收款成功")
                    : Reply.unilife(Store.pick(trade, "tradeno", "url"), "请用户扫码支付");
        });
        s.on("GET", "PayQueryByWorkOrder", r -> {
            JsonObject o = Orders.required(st, r, "OrderNo");
            String no = Store.s(o, "hsicrm_workorderid");
            List<JsonObject> trades = st.where("trades", t -> no.equals(Store.s(t, "orderNo")));
            JsonObject last = trades.isEmpty() ? null : trades.get(trades.size() - 1);
            boolean paid = st.isPaid(no);
            if (paid && !"settled".equals(Orders.state(o))) {
                settle(st, o, last == null ? Orders.fee(st, o) : Store.num(last, "amount"), "在线支付");
            }
            return Reply.unilife(Store.obj("status", paid, "type", last == null ? "" : Store.s(last, "method"),
                    "tradeno", last == null ? "" : Store.s(last, "tradeno"), "url", last == null ? "" : Store.s(last, "url")));
        });
        s.on("POST", "SendBillToZJ", r -> {
            LoginRoutes.session(st, r);
            JsonObject o = Orders.required(st, r, "OrderNo");
            st.add("bills", Store.obj("orderNo", Store.s(o, "hsicrm_workorderid"), "receivedFee", r.p("ReceivedFee"),
                    "personNo", r.p("PersonNo"), "location", r.p("Location"), "time", Store.now()));
            return Reply.unilife("账单已发送", "账单已发送至用户");
        });
        // Orders of the same suit: completed when none is still open.
        s.on("GET", "api/WorkOrder/GetWorkorderBy", r -> {
            String suit = r.p("hsicrm_workordersuitno");
            List<JsonObject> suitOrders = st.where("orders", o -> !suit.isEmpty() && suit.equals(Store.s(o, "hsicrm_workordersuitno")));
            if (suitOrders.isEmpty()) {
                return Reply.unilifeFail("套单不存在");
            }
            JsonArray ids = new JsonArray();
            boolean completed = true;
            for (JsonObject o : suitOrders) {
                completed &= Orders.tab(o) == 3;
                if ("done".equals(Orders.state(o))) {
                    ids.add(Store.obj("hsicrm_workorderid", Store.s(o, "hsicrm_workorderid")));
                }
            }
            return Reply.unilife(Store.obj("Completed", completed, "workorderids", ids));
        });
        s.on("POST", "api/WorkOrder/GetPayList", r -> {
            String who = r.p("employeenumber");
            List<JsonObject> trades = st.where("trades", t -> who.equals(Store.s(t, "employeenumber")));
            JsonArray rows = new JsonArray();
            int n = 0;
            for (JsonObject t : Store.page(trades, r.intParam(1, "pageNumber"), r.intParam(0, "pageSize"))) {
                boolean paid = st.isPaid(Store.s(t, "orderNo"));
                rows.add(Store.obj("RowNumber", String.valueOf(++n), "hsicrm_workorderid", Store.s(t, "orderNo"),
                        "hsicrm_ordertime", Store.s(t, "time"), "hsicrm_backtime", paid ? Store.s(t, "time") : "",
                        "hsicrm_paytype", "1".equals(Store.s(t, "method")) ? "微信" : "支付宝", "hsicrm_amount", Store.s(t, "amount"),
                        "hsicrm_orderstate", paid ? "已支付" : "未支付", "hsicrm_account", who, "paymonery", Store.s(t, "amount")));
            }
            JsonObject res = Reply.unilife(rows);
            res.addProperty("totalCount", trades.size());
            return res;
        });

        // Quick-pay account.
        s.on("POST", "kjt/register", r -> {
            String mobile = r.p("mobile");
            if (r.p("name").isEmpty() || r.p("idCard").isEmpty() || !mobile.matches("1\\d{10}")) {
                return Reply.unilife(Store.obj("error_code", "param_error"), "注册信息不完整");
            }
            if (st.find("quickAccounts", "account", mobile) != null) {
                return Reply.unilife(Store.obj("error_code", "phone_member_isexist"), "该手机号已开户");
            }
            st.add("quickAccounts", Store.obj("account", mobile, "name", r.p("name"), "idCard", r.p("idCard"),
                    "real_state", "1", "member_state", "0", "account_state", "1", "token", st.newId("kjt")));
            return Reply.unilife(Store.obj("error_code", null), "开户成功");
        });
        s.on("POST", "kjt/auth/checkToken", r -> {
            JsonObject a = st.find("quickAccounts", "token", r.p("token"));
            return a == null ? Reply.unilifeFail("授权已失效") : Reply.unilife(Store.obj("account", Store.s(a, "account")));
        });
        s.on("GET", "QueryMember", r -> {
            JsonObject a = st.find("quickAccounts", "account", r.p("identity"));
            return a == null ? Reply.unilifeFail("快捷通账户不存在")
                    : Reply.unilife(Store.pick(a, "real_state", "member_state", "account_state"));
        });
    }
}
