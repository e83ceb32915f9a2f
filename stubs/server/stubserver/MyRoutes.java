/*
 * Stand-in back end (stub server): the "my" area. Income and bills by month, leave and resignation
 * requests, feedback, star grade, e-business card QR codes, cross-region (tip-off) reports, and the
 * station page (its engineers and photo uploads).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MyRoutes {

    private MyRoutes() {
    }

    private static final String[] MONTH_FEES = {"operationamount", "trafficamount", "commissionamount", "othersamount",
            "hsicrm_jcfee", "hsicrm_servicemodefee"};
    /** The fees of the income pie's slices by the app's searchSubKey 1 to 7. */
    private static final String[] SUB_FEES = {"operationamount", "trafficamount", "commissionamount", "addedamount",
            "othersamount", "hsicrm_servicemodefee", "hsicrm_jcfee"};
    private static final DateTimeFormatter YYYYMM = DateTimeFormatter.ofPattern("yyyyMM");

    private static JsonObject monthRow(String month, Req r, String industryCode, String industryName) {
        return Store.obj("yearmonth", month, "hsicrm_employeenumber", r.p("employeeNumber"), "hsicrm_industrycode", industryCode,
                "hsicrm_industryname", industryName, "operationamount", 0, "trafficamount", 0, "commissionamount", 0, "othersamount", 0,
                "surchargesamount", 0, "totalamount", 0, "hsicrm_jcfee", 0, "hsicrm_servicemodefee", 0);
    }

    private static List<JsonObject> income(Store st, Req r, String yearmonthPrefix) {
        String who = r.p("employeeNumber");
        return st.where("incomeOrders", i -> who.equals(Store.s(i, "hsicrm_employeenumber"))
                && Store.s(i, "yearmonth").startsWith(yearmonthPrefix));
    }

    private static JsonObject logical(String id, String name) {
        return Store.obj("id", id, "logicalName", name);
    }

    private static String dictName(Store st, String table, String id) {
        JsonObject d = st.find(table, "id", id);
        return d == null ? id : Store.s(d, "logicalName");
    }

    /** A leave row as RecordDetail reads it. */
    private static JsonObject leaveView(Store st, JsonObject l) {
        JsonObject v = l.deepCopy();
        JsonObject e = LoginRoutes.engineer(st, Store.s(l, "engineerId"));
        v.add("hsicrmSeServiceengineerid", logical(Store.s(l, "engineerId"), e == null ? "" : Store.s(e, "hsicrm_name")));
        v.addProperty("hsicrmCategory", dictName(st, "leaveCategories", Store.s(l, "categoryId")));
        return v;
    }

    static void register(StubServer s) {
        Store st = s.store();

        // ---- income (yearmonth is yyyyMM) ----
        // The six months up to the one asked, oldest first (the app draws a point for each); with
        // searchKey 2 a month has a row per industry. A month without income is a row of zeros.
        s.on("GET", "payment/app/getAccountDetailPage", r -> {
            boolean byIndustry = "2".equals(r.p("searchKey"));
            YearMonth end = YearMonth.parse(r.p("yearmonth"), YYYYMM);
            List<JsonObject> rows = new ArrayList<>();
            for (int back = 5; back >= 0; back--) {
                String m = end.minusMonths(back).format(YYYYMM);
                Map<String, JsonObject> groups = new LinkedHashMap<>();
                for (JsonObject i : income(st, r, m)) {
                    JsonObject a = groups.computeIfAbsent(byIndustry ? Store.s(i, "hsicrm_industrycode") : "", k -> monthRow(m, r,
                            byIndustry ? Store.s(i, "hsicrm_industrycode") : "", byIndustry ? Store.s(i, "hsicrm_industryname") : ""));
                    for (String f : MONTH_FEES) {
                        a.addProperty(f, Store.num(a, f) + Store.num(i, f));
                    }
                    a.addProperty("surchargesamount", Store.num(a, "surchargesamount") + Store.num(i, "usersurchargesfeeemployee"));
                    a.addProperty("totalamount", Store.num(a, "totalamount") + Store.num(i, "totalfeeemployee"));
                }
                rows.addAll(groups.isEmpty() ? Collections.singletonList(monthRow(m, r, "", "")) : groups.values());
            }
            return Reply.data(rows);
        });
        // searchKey 1: the month's orders with the fee searchSubKey names as amount (SUB_FEES);
        // searchKey 2: the orders of the industry searchSubKey, with their total.
        s.on("GET", "payment/app/getOrderDetailPage", r -> {
            boolean byFee = "1".equals(r.p("searchKey"));
            int sub = r.intParam(0, "searchSubKey");
            JsonArray rows = new JsonArray();
            for (JsonObject i : income(st, r, r.p("yearmonth"))) {
                if (!byFee && !r.p("searchSubKey").equals(Store.s(i, "hsicrm_industrycode"))) {
                    continue;
                }
                JsonObject v = i.deepCopy();
                v.addProperty("amount", byFee ? (sub >= 1 && sub <= SUB_FEES.length ? Store.num(i, SUB_FEES[sub - 1]) : 0) : Store.num(i, "totalfeeemployee"));
                rows.add(v);
            }
            return Reply.data(rows);
        });
        s.on("GET", "payment/app/getOrderListByStatusPage", r -> {
            String status = r.p("settlementstatus");
            return Reply.data(Store.array(income(st, r, r.p("yearmonth")).stream()
                    .filter(i -> status.isEmpty() || status.equals(Store.s(i, "settlementstatus"))).collect(java.util.stream.Collectors.toList())));
        });
        s.on("GET", "payment/app/getSettleStatusPage", r -> {
            Map<String, JsonObject> byStatus = new LinkedHashMap<>();
            for (JsonObject i : income(st, r, r.p("yearmonth"))) {
                JsonObject b = byStatus.computeIfAbsent(Store.s(i, "settlementstatus"), k -> Store.obj("settlementstatus", (int) Store.num(i, "settlementstatus"),
                        "settlementstatusname", Store.s(i, "settlementstatusname"), "count", 0,
                        "hsicrm_employeenumber", Store.s(i, "hsicrm_employeenumber"), "hsicrm_employeename", Store.s(i, "hsicrm_employeename")));
                b.addProperty("count", (int) Store.num(b, "count") + 1);
            }
            return Reply.data(new ArrayList<>(byStatus.values()));
        });
        s.on("GET", "payment/app/getSummryDetailPage", r -> {
            List<JsonObject> rows = income(st, r, r.p("yearmonth"));
            if (rows.isEmpty()) {
                return Reply.data(new JsonArray());
            }
            JsonObject b = Store.obj("hsicrm_employeenumber", r.p("employeeNumber"), "hsicrm_employeename", Store.s(rows.get(0), "hsicrm_employeename"));
            double op = 0, traffic = 0, commission = 0, others = 0, total = 0;
            for (JsonObject i : rows) {
                op += Store.num(i, "operationamount");
                traffic += Store.num(i, "trafficamount");
                commission += Store.num(i, "commissionamount");
                others += Store.num(i, "othersamount");
                total += Store.num(i, "totalfeeemployee");
            }
            b.addProperty("hsicrm_operationfeeemployee", op);
            b.addProperty("hsicrm_inoperationfeeemployee", op);
            b.addProperty("hsicrm_trafficfeeemployee", traffic);
            b.addProperty("hsicrm_intrafficfeeemployee", traffic);
            b.addProperty("hsicrm_employeecommissionamount", commission);
            b.addProperty("hsicrm_plusemployeecommissionamount", Math.max(0, commission));
            b.addProperty("hsicrm_minusemployeecommissionamount", Math.min(0, commission));
            b.addProperty("hsicrm_otheramount", others);
            b.addProperty("hsicrm_totalfeeemployee", total);
            JsonArray a = new JsonArray();
            a.add(b);
            return Reply.data(a);
        });

        // ---- leave ----
        s.on("GET", "liquidity/vacation/getDict", r -> Store.array(st.list("leaveCategories")));
        s.on("GET", "liquidity/vacation/getPage", r -> {
            String who = r.p("serviceengineerid");
            JsonArray rows = new JsonArray();
            for (JsonObject l : st.where("leaves", l -> who.equals(Store.s(l, "engineerId")))) {
                rows.add(leaveView(st, l));
            }
            return Reply.data(Store.obj("records", rows, "total", rows.size()));
        });
        s.on("GET", "liquidity/vacation/getById", r -> {
            JsonObject l = st.find("leaves", "hsicrmSeVacationid", r.p("objectId"));
            return l == null ? Reply.dataFail("请假记录不存在") : Reply.data(leaveView(st, l));
        });
        s.on("POST", "liquidity/vacation/apply", r -> {
            String who = r.p("hsicrmSeServiceengineerid"), begin = r.p("hsicrmBegintime"), end = r.p("hsicrmEndtime");
            if (LoginRoutes.engineer(st, who) == null) {
                return Reply.dataFail("工程师不存在");
            }
            if (st.find("leaveCategories", "id", r.p("hsicrmCategory")) == null) {
                return Reply.dataFail("请选择请假类别");
            }
            if (begin.isEmpty() || end.isEmpty() || end.compareTo(begin) < 0) {
                return Reply.dataFail("请假时间不正确");
            }
            boolean overlap = !st.where("leaves", l -> who.equals(Store.s(l, "engineerId")) && !"已撤销".equals(Store.s(l, "hsicrmApprovedstatus"))
                    && Store.s(l, "hsicrmBegintime").substring(0, 10).compareTo(end.substring(0, Math.min(10, end.length()))) <= 0
                    && Store.s(l, "hsicrmEndtime").substring(0, 10).compareTo(begin.substring(0, Math.min(10, begin.length()))) >= 0).isEmpty();
            if (overlap) {
                return Reply.dataFail("该时间段已有请假申请");
            }
            st.add("leaves", Store.obj("hsicrmSeVacationid", st.newId("v"), "engineerId", who, "categoryId", r.p("hsicrmCategory"),
                    "hsicrmBegintime", isoDate(begin), "hsicrmEndtime", isoDate(end), "hsicrmExplain", r.p("hsicrmExplain"),
                    "hsicrmApprovedstatus", "待审批", "hsicrmCreateddate", Store.now(), "approves", new JsonArray()));
            return Reply.data("提交成功");
        });

        // ---- resignation ----
        // A request keeps its status name (hsicrmApprovedstatus, shown on its detail) and the code
        // the list shows (statusCode): 1 draft, 2 in approval (can be revoked), 3 approved, 9
        // rejected, 99 revoked.
        s.on("GET", "liquidity/quit/getDict", r -> {
            String field = r.p("field");
            return Store.array(st.where("quitDicts", d -> field.equals(Store.s(d, "field"))));
        });
        s.on("GET", "liquidity/quit/getPage", r -> Reply.data(quitPage(st, r.p("hsicrmSeServiceengineerid"))));
        s.on("GET", "liquidity/quit/getById", r -> {
            JsonObject q = st.find("quits", "hsicrmSeSeparationid", r.p("objectId"));
            if (q == null) {
                return Reply.dataFail("离职记录不存在");
            }
            JsonObject v = q.deepCopy();
            JsonObject e = LoginRoutes.engineer(st, Store.s(q, "engineerId"));
            v.add("hsicrmSeServiceengineerid", logical(Store.s(q, "engineerId"), e == null ? "" : Store.s(e, "hsicrm_name")));
            v.addProperty("hsicrmReason", dictName(st, "quitDicts", Store.s(q, "reasonId")));
            JsonArray selected = new JsonArray();
            for (String id : Store.s(q, "sourceIds").split(",")) {
                if (!id.isEmpty()) {
                    selected.add(id);
                }
            }
            v.add("hsicrmAttachmentsourceSelect", selected);
            JsonArray sources = new JsonArray();
            for (JsonObject d : st.where("quitDicts", d -> "hsicrm_attachmentsource".equals(Store.s(d, "field")))) {
                sources.add(Store.obj("label", Store.s(d, "logicalName"), "value", Store.s(d, "id")));
            }
            v.add("attachmentsources", sources);
            return Reply.data(v);
        });
        s.on("POST", "liquidity/quit/apply", r -> {
            String who = r.p("hsicrmSeServiceengineerid");
            if (LoginRoutes.engineer(st, who) == null) {
                return Reply.dataFail("工程师不存在");
            }
            if (st.find("quitDicts", "id", r.p("hsicrmReason")) == null || r.p("hsicrmSeparationtime").isEmpty()) {
                return Reply.dataFail("请填写离职原因和离职时间");
            }
            if (!st.where("quits", q -> who.equals(Store.s(q, "engineerId")) && "审批中".equals(Store.s(q, "hsicrmApprovedstatus"))).isEmpty()) {
                return Reply.dataFail("已有审批中的离职申请");
            }
            JsonArray files = new JsonArray();
            for (JsonElement e : Store.arr(r.json(), "hsicrmAttachment")) {
                JsonObject a = e.getAsJsonObject();
                files.add(Store.obj("hsicrmAttachmenturl", Store.s(a, "id"), "hsicrmComAttachmentlibraryid", Store.s(a, "id"),
                        "hsicrmAttachmentname", Store.s(a, "name"), "hsicrmAttachmentsize", st.file(Store.s(a, "id")) == null ? 0 : st.file(Store.s(a, "id")).data.length));
            }
            st.add("quits", Store.obj("hsicrmSeSeparationid", st.newId("q"), "engineerId", who, "reasonId", r.p("hsicrmReason"),
                    "hsicrmSeparationtime", r.p("hsicrmSeparationtime"), "hsicrmConfirmtime", r.p("hsicrmConfirmtime"),
                    "sourceIds", r.p("hsicrmAttachmentsource"), "hsicrmExplain", r.p("hsicrmExplain"), "hsicrmApprovedstatus", "审批中", "statusCode", "2",
                    "hsicrmCreateddate", Store.now(), "fileList", files, "approves", new JsonArray(), "hsicrmRevokereason", ""));
            return Reply.data("提交成功");
        });
        s.on("POST", "liquidity/quit/revoke", r -> {
            JsonObject q = st.find("quits", "hsicrmSeSeparationid", r.p("hsicrmSeSeparationId"));
            if (q == null) {
                return Reply.dataFail("离职记录不存在");
            }
            if (!"审批中".equals(Store.s(q, "hsicrmApprovedstatus"))) {
                return Reply.dataFail("当前状态不能撤销");
            }
            if (r.p("hsicrmRevokereason").isEmpty()) {
                return Reply.dataFail("请填写撤销原因");
            }
            q.addProperty("hsicrmApprovedstatus", "已撤销");
            q.addProperty("statusCode", "99");
            q.addProperty("hsicrmRevokereason", r.p("hsicrmRevokereason"));
            return Reply.data(quitPage(st, Store.s(q, "engineerId")));
        });

        // ---- feedback, star grade, card ----
        s.on("POST", "problemFeedback/insert", r -> {
            if (r.p("content").trim().isEmpty()) {
                return Reply.dataFail("请填写反馈内容");
            }
            st.add("feedback", Store.obj("content", r.p("content"), "problemType", r.p("problemType"), "fileId", r.p("fileId"),
                    "soliderNumber", r.p("soliderNumber"), "time", Store.now()));
            return Reply.data("提交成功");
        });
        s.on("POST", "api/GetPerformanceScoreInfo", r -> {
            String who = r.p("hsicrm_se_serviceengineerid"), type = r.p("hsicrm_evaluationtype"), industry = r.p("hsicrm_cfg_industryid");
            return Reply.unilife(Store.array(st.where("performance", p -> who.equals(Store.s(p, "hsicrm_se_serviceengineerid"))
                    && (type.isEmpty() || type.equals(Store.s(p, "hsicrm_evaluationtype")))
                    && (industry.isEmpty() || industry.equals(Store.s(p, "hsicrm_cfg_industryid"))))));
        });
        s.on("GET", "api/Serviceengineer/GetServiceengineerLoginInfoByCode", r -> {
            JsonObject e = LoginRoutes.engineer(st, r.p("employeenumber"));
            if (e == null) {
                return Reply.unilifeFail("未找到工程师信息");
            }
            return Reply.unilife(Store.obj("hsicrm_se_serviceengineerId", Store.s(e, "hsicrm_se_serviceengineerid"), "hsicrm_photo", Store.s(e, "hsicrm_photo"),
                    "hsicrm_level", Store.s(e, "hsicrm_level"), "hsicrm_name", Store.s(e, "hsicrm_name"), "hsicrm_employeenumber", Store.s(e, "hsicrm_employeenumber"),
                    "hsicrm_mobilephone", Store.s(e, "hsicrm_mobilephone"), "hsicrm_ss_servicestationidName", Store.s(e, "hsicrm_servicestationame"),
                    "industryCode", Store.s(e, "industryCode")));
        });
        // The card's QR codes point at the engineer's card page on this server.
        s.on("POST", "mpWeixin/getQrcodeByGh", r -> {
            JsonObject e = LoginRoutes.engineer(st, r.p("empid"));
            return e == null ? Reply.resultsFail("1", "工号不存在") : Reply.results("0", Store.obj("url", cardUrl(e, "")));
        });
        s.on("POST", "mpWeixin/getQrCode", r -> {
            JsonObject e = LoginRoutes.engineer(st, r.p("empid", "empId", "employeeNumber"));
            return e == null ? Reply.resultsFail("1", "工号不存在") : Reply.results("0", Store.obj("url", cardUrl(e, r.p("scene"))));
        });
        s.on("GET", "fwb/getQRCodeFromZJ", r -> {
            JsonObject e = LoginRoutes.engineer(st, r.p("empid"));
            if (e == null) {
                return Store.obj("flag", false, "msg", "工号不存在", "data", null);
            }
            return Store.obj("flag", true, "msg", "成功", "data", Store.obj("type", "url", "url", cardUrl(e, r.p("scene")),
                    "ticket", st.newId("tk"), "expire_seconds", 2592000, "base64", ""));
        });

        // ---- cross-region goods reports ----
        s.on("GET", "cuanHuoOrdinaryOrder/getCuanHuoSetting", r -> Reply.data(Store.arr(st.config(), "tipOffRegions").toString()
                .contains("\"" + r.p("regionCode") + "\"")));
        s.on("GET", "cuanHuoOrdinaryOrder/getDeliveryInfo", r -> {
            JsonObject d = st.find("deliveries", "barcode", r.p("barcode"));
            return d == null ? Reply.dataFail("未查询到物流信息") : Reply.data(d);
        });
        s.on("POST", "cuanHuoOrdinaryOrder/chuanHuoApply", r -> {
            JsonObject o = Orders.requiredData(st, r, "hsicrmWorkorderid");
            String serial = r.p("hsicrmSerialnumber");
            if (serial.isEmpty()) {
                return Reply.dataFail("请填写机编");
            }
            if (st.find("tipoffs", "hsicrmSerialnumber", serial) != null) {
                return Reply.dataFail("该机编已发起举报");
            }
            JsonObject e = LoginRoutes.engineer(st, r.p("hsicrmEmployeenumber"));
            st.add("tipoffs", Store.obj("hsicrmWorkorderid", Store.s(o, "hsicrm_workorderid"), "hsicrmSerialnumber", serial,
                    "hsicrmEmployeenumber", r.p("hsicrmEmployeenumber"), "hsicrmEmployeename", e == null ? "" : Store.s(e, "hsicrm_name"),
                    "hsicrmStoragelocation", Store.s(o, "hsicrm_storagelocation"), "hsicrmConsumername", Store.s(o, "hsicrm_consumername"),
                    "hsicrmConsumeraddr", Store.s(o, "hsicrm_consumeraddr"), "hsicrmProductcategoryname", Store.s(o, "hsicrm_productcategoryname"),
                    "hsicrmProductmodelname", Store.s(o, "hsicrm_productmodelname"), "hsicrmRemark", r.p("hsicrmRemark"),
                    "hsicrmProductpicture", r.p("hsicrmProductpicture"), "hsicrmSerialnumberpicture", r.p("hsicrmSerialnumberpicture"),
                    "hsicrmInvoicepicture", r.p("hsicrmInvoicepicture"),
                    "hsicrmResult", "审核中", "status", "0", "approvalStatus", "", "hsicrmIscrtencourage", false,
                    "createTime", System.currentTimeMillis()));
            return Reply.data("举报成功");
        });
        s.on("GET", "cuanHuoOrdinaryOrder/getPageForEmployee", r -> {
            String who = r.p("hsicrmEmployeenumber");
            return Reply.data(Store.pageObject(st.where("tipoffs", t -> who.equals(Store.s(t, "hsicrmEmployeenumber"))),
                    r.intParam(1, "pageIndex"), r.intParam(0, "pageSize")));
        });
        s.on("POST", "cuanHuoOrdinaryOrder/startApproval", r -> {
            JsonObject t = st.find("tipoffs", "hsicrmWorkorderid", r.p("hsicrmWorkorderid"));
            if (t == null) {
                return Reply.dataFail("举报记录不存在");
            }
            if (r.p("hsicrmDesc").isEmpty()) {
                return Reply.dataFail("请填写解绑原因");
            }
            t.addProperty("approvalStatus", "待售后经理审核");
            t.addProperty("untieDesc", r.p("hsicrmDesc"));
            return Reply.data("提交成功");
        });

        // ---- station page ----
        s.on("POST", "api/GetFlowServicestationInfo", r -> {
            JsonObject me = LoginRoutes.engineer(st, r.p("hsicrm_se_serviceengineerid"));
            if (me == null) {
                return Reply.unilifeFail("未找到工程师信息");
            }
            JsonArray a = new JsonArray();
            for (JsonObject e : st.where("engineers", e -> Store.s(me, "hsicrm_servicestationcode").equals(Store.s(e, "hsicrm_servicestationcode")))) {
                a.add(Store.obj("hsicrm_employeenumber", Store.s(e, "hsicrm_employeenumber"), "hsicrm_name", Store.s(e, "hsicrm_name"),
                        "hsicrm_ismasterserviceengineer", Store.s(e, "hsicrm_ismasterserviceengineer"), "hsicrm_servicevehiclecode",
                        Store.s(e, "hsicrm_servicevehiclecode"), "hsicrm_ss_servicestationid", Store.s(e, "hsicrm_ss_servicestationid"),
                        "hsicrm_svstarlevel", Store.s(e, "hsicrm_svstarlevel"), "hsicrm_servicestationcode", Store.s(e, "hsicrm_servicestationcode"),
                        "hsicrm_servicemanrole", Store.s(e, "hsicrm_servicemanrole"), "hsicrm_issign",
                        !st.where("attendance", x -> Store.s(e, "hsicrm_se_serviceengineerid").equals(Store.s(x, "hsicrm_se_serviceengineerid"))
                                && Store.s(x, "time").startsWith(Store.today())).isEmpty()));
            }
            return Reply.unilife(a);
        });
        s.on("POST", "api/data/hsicrm_com_attachmentlibrary", r -> {
            if (st.file(r.p("hsicrm_attachmenturl")) == null) {
                return Reply.unilifeFail("附件不存在");
            }
            JsonObject row = r.json().deepCopy();
            row.addProperty("hsicrm_com_attachmentlibraryid", st.newId("lib"));
            if (Store.s(row, "hsicrm_createdon").isEmpty()) {
                row.addProperty("hsicrm_createdon", Store.now());
            }
            st.add("attachmentLibrary", row);
            return Reply.unilife(Store.s(row, "hsicrm_com_attachmentlibraryid"));
        });
        s.on("POST", "api/GetAttachmentLibraryInfo/hsicrm_com_attachmentlibrary", r -> {
            String object = r.p("hsicrm_objectid"), name = r.p("hsicrm_objectname");
            return Reply.unilife(Store.array(st.where("attachmentLibrary", a -> object.equals(Store.s(a, "hsicrm_objectid"))
                    && (name.isEmpty() || name.equals(Store.s(a, "hsicrm_objectname"))))));
        });
    }

    private static JsonObject quitPage(Store st, String who) {
        JsonArray rows = new JsonArray();
        for (JsonObject q : st.where("quits", q -> who.equals(Store.s(q, "engineerId")))) {
            JsonObject e = LoginRoutes.engineer(st, who);
            rows.add(Store.obj("hsicrmSeSeparationid", Store.s(q, "hsicrmSeSeparationid"), "hsicrmSeServiceengineerid", who,
                    "hsicrmSeServiceengineerName", e == null ? "" : Store.s(e, "hsicrm_name"), "hsicrmEmployeenumber", e == null ? "" : Store.s(e, "hsicrm_employeenumber"),
                    "hsicrmReason", Store.s(q, "reasonId"), "hsicrmReasonName", dictName(st, "quitDicts", Store.s(q, "reasonId")),
                    "hsicrmSeparationtime", Orders.millis(Store.s(q, "hsicrmSeparationtime")), "hsicrmCreateddate", Orders.millis(Store.s(q, "hsicrmCreateddate")),
                    "hsicrmExplain", Store.s(q, "hsicrmExplain"), "hsicrmApprovedstatus", Store.s(q, "statusCode"),
                    "hsicrmApprovedstatusName", Store.s(q, "hsicrmApprovedstatus"), "pageIndex", 1, "pageSize", 20));
        }
        return Store.obj("records", rows, "total", rows.size());
    }

    private static String isoDate(String t) {
        String d = t.trim().replace(' ', 'T');
        return d.length() == 10 ? d + "T00:00:00" : d;
    }

    private static String cardUrl(JsonObject e, String scene) {
        return FileRoutes.base() + "link/card/" + Store.s(e, "hsicrm_employeenumber") + (scene.isEmpty() ? "" : "?scene=" + scene);
    }
}
