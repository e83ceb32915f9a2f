/*
 * Stand-in back end (stub server): an engineer's work orders. Lists by tab and page, detail,
 * appointment, departure, sign-in, handling (save and submit), release, follow-ups, related orders,
 * main and deputy engineers, order attachments, exception appeals, track and WeChat notices.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Comparator;
import java.util.List;

final class OrderRoutes {

    private OrderRoutes() {
    }

    /**
     * The engineer's orders of a list state: 1 to book, 2 booked or in service, 0 all of them. The
     * served lists: 10 finished on the day given, or without a day in the last three days; of those
     * 5 with an abnormal feedback, 3 out of warranty (service provider), 4 in warranty (maker);
     * 6 to 9 with a "very satisfied" evaluation in the last 7 or 14 days, this month, last month.
     */
    static List<JsonObject> engineerOrders(Store st, String employee, int state, String day) {
        List<JsonObject> rows = st.where("orders", o -> Orders.servedBy(o, employee) && inList(o, state, day));
        rows.sort(Comparator.comparing(o -> Store.s(o, "hsicrm_requireservicetime")));
        return rows;
    }

    private static boolean inList(JsonObject o, int state, String day) {
        if (state < 3) {
            return state == 0 ? Orders.tab(o) > 0 : Orders.tab(o) == state;
        }
        String finished = Store.s(o, "hsicrm_finishworktime");
        boolean recent = finished.compareTo(LocalDate.now().minusDays(2).toString()) >= 0;
        if (Orders.tab(o) != 3) {
            return false;
        } else if (state == 10) {
            return day.isEmpty() ? recent : finished.startsWith(day);
        } else if (state == 5) {
            return recent && Store.arr(o, "abnormalfeedback").size() > 0;
        } else if (state == 3 || state == 4) {
            return recent && "保外".equals(Store.s(o, "hsicrm_actualwarrantytyoename")) == (state == 3);
        }
        return !verySatisfied(o, state - 5).isEmpty();
    }

    /** An order's "very satisfied" evaluations of a period: 1 last 7 days, 2 last 14 days, 3 this month, 4 last month. */
    static List<JsonObject> verySatisfied(JsonObject o, int period) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : Store.arr(o, "evaluationresults")) {
            String time = Store.s(e.getAsJsonObject(), "hsicrm_evaluatedtimel");
            boolean in = period <= 2 ? time.compareTo(LocalDate.now().minusDays(period == 1 ? 6 : 13).toString()) >= 0
                    : time.startsWith(YearMonth.now().minusMonths(period == 3 ? 0 : 1).toString());
            if (in && "非常满意".equals(Store.s(e.getAsJsonObject(), "hsicrm_evaluationresult"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonArray views(Store st, List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(o -> a.add(Orders.view(st, o)));
        return a;
    }

    /** Copies the handling fields of a WorkHandleBody onto the order. */
    private static void saveHandling(Store st, JsonObject o, JsonObject body) {
        for (String f : new String[]{"hsicrm_serialnumber", "hsicrm_manufacturedate", "hsicrm_productmodelcode", "hsicrm_productmodelname",
                "hsicrm_salesdate", "hsicrm_actualservicetypecode", "hsicrm_actualservicemodecode", "hsicrm_actualservicemodename",
                "hsicrm_serviceprocess", "hsicrm_otherfee", "failurelogicaltreeids", "failurelogicaltreenames", "hsicrm_isbound",
                "hsicrm_unboundreasoncode", "hsicrm_unboundreasonname", "hsicrm_auditcode"}) {
            JsonElement v = body.get(f);
            if (v != null && !v.isJsonNull()) {
                o.add(f, v.deepCopy());
            }
        }
        JsonObject type = st.find("serviceCategories", "hsicrm_servicecategorycode", Store.s(o, "hsicrm_actualservicetypecode"));
        if (type != null) {
            o.addProperty("hsicrm_actualservicetypename", Store.s(type, "hsicrm_servicecategoryname"));
        }
        JsonObject mode = st.find("serviceWays", "hsicrm_requireservicemodecode", Store.s(o, "hsicrm_actualservicemodecode"));
        if (mode != null) {
            o.addProperty("hsicrm_actualservicemodename", Store.s(mode, "hsicrm_requireservicemodename"));
        }
        if (body.has("materials") && body.get("materials").isJsonArray()) {
            JsonArray ms = new JsonArray();
            for (JsonElement e : body.getAsJsonArray("materials")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("hsicrm_amount", Store.num(m, "hsicrm_price") * Store.num(m, "hsicrm_count"));
                ms.add(m);
            }
            o.add("materials", ms);
        }
        if (body.has("surcharges") && body.get("surcharges").isJsonArray()) {
            JsonArray ss = new JsonArray();
            for (JsonElement e : body.getAsJsonArray("surcharges")) {
                JsonObject m = st.find("materials", "hsicrm_cfg_materialsid", Store.s(e.getAsJsonObject(), "hsicrm_cfg_materialsid"));
                JsonObject row = m == null ? e.getAsJsonObject().deepCopy() : m.deepCopy();
                row.addProperty("num", Store.num(e.getAsJsonObject(), "hsicrm_count"));
                ss.add(row);
            }
            o.add("surcharges", ss);
        }
        if (body.has("product_code") && body.get("product_code").isJsonArray()) {
            JsonArray nj = new JsonArray();
            for (JsonElement e : body.getAsJsonArray("product_code")) {
                nj.add(indoorUnit(e.getAsJsonObject()));
            }
            o.add("hsicrm_NJserialnumber", nj);
        }
    }

    /** A sent serial (serial number, model code and name) as a row of an order's indoor units. */
    static JsonObject indoorUnit(JsonObject serial) {
        return Store.obj("hsicrm_NJserialnumber", Store.s(serial, "hsicrm_serialnumber"),
                "hsicrm_NJproductmodelcode", Store.s(serial, "hsicrm_productmodelcode"),
                "hsicrm_NJproductmodelname", Store.s(serial, "hsicrm_productmodelname"));
    }

    static void register(StubServer s) {
        Store st = s.store();

        // The engineer's lists (WorkSheetBody); the same path with a GrabGetOneBody is the grab pool.
        s.on("POST", "api/WorkOrder/GetWorkOrderInfoByEmployeenumber", r -> {
            if (r.param("workorderstate") == null && r.param("employeenumber") == null) {
                return GrabRoutes.pool(st, r);
            }
            int state = r.intParam(1, "workorderstate");
            List<JsonObject> rows = engineerOrders(st, r.p("employeenumber"), state, r.p("stime"));
            JsonArray page = views(st, Store.page(rows, r.intParam(1, "pageNumber"), r.intParam(0, "pageSize")));
            // The app caches each row under the state of the list it came in.
            page.forEach(v -> v.getAsJsonObject().addProperty("workorderstate", state));
            JsonObject res = Reply.unilife(page);
            res.addProperty("totalCount", rows.size());
            return res;
        });
        s.on("GET", "api/WorkOrder/GetWorkOrderInfoByWorkorderid", r -> {
            JsonObject o = Orders.required(st, r, "workorderid");
            return Reply.unilife(Orders.view(st, o));
        });
        // Appointment (OrderTimeBody from the detail screens, TimeOrderCaBody from the calendar).
        s.on("POST", "api/WorkOrder/UpdateServicetime", r -> {
            JsonObject o = Orders.required(st, r);
            if (!Orders.OPEN.contains(Orders.state(o))) {
                return Reply.unilifeFail("工单当前状态不能预约");
            }
            String time = r.p("hsicrm_servicetime");
            if (time.isEmpty()) {
                return Reply.unilifeFail("请选择预约时间");
            }
            o.addProperty("hsicrm_servicetime", time);
            o.addProperty("hsicrm_timeduration", r.p("hsicrm_timeduration"));
            JsonArray apps = Store.arr(o, "appointments");
            apps.add(Store.obj("hsicrm_servicetime", time, "hsicrm_timeduration", r.p("hsicrm_timeduration"), "hsicrm_consumerremark", ""));
            o.add("appointments", apps);
            if ("pending".equals(Orders.state(o))) {
                o.addProperty("state", "booked");
            }
            return Reply.unilife("预约成功", "预约成功");
        });
        s.on("POST", "api/WorkOrder/UpdateUpperdoortime", r -> {
            JsonObject o = Orders.required(st, r);
            o.addProperty("hsicrm_upperdoortime", Store.now());
            return Reply.unilife("出发成功", "出发成功");
        });
        s.on("POST", "api/WorkOrder/UpdateServiceSigntime", r -> {
            JsonObject user = LoginRoutes.session(st, r);
            JsonObject o = Orders.required(st, r);
            if (!Orders.OPEN.contains(Orders.state(o))) {
                return Reply.unilifeFail("工单当前状态不能签到");
            }
            // The sign-in range of the settings the app applies to the order (the engineer's region,
            // the order's industry); an empty range refuses no distance.
            JsonObject setting = DictRoutes.signSetting(st, Store.s(user, "hsicrm_cfg_regionid"), Store.s(o, "hsicrm_industrycode"));
            String range = setting == null ? "" : Store.s(setting, "hsicrm_range");
            if (!range.isEmpty() && Store.num(r.json(), "hsicrm_signdistance") > Double.parseDouble(range)) {
                return Reply.unilifeFail("距离用户地址过远,无法签到");
            }
            o.addProperty("hsicrm_signintime", r.p("hsicrm_signintime").isEmpty() ? Store.now() : r.p("hsicrm_signintime"));
            o.addProperty("hsicrm_signaddress", r.p("hsicrm_signaddress"));
            o.addProperty("hsicrm_signdistance", r.p("hsicrm_signdistance"));
            o.addProperty("hsicrm_faceresult", r.p("hsicrm_faceresult"));
            o.addProperty("state", "serving");
            return Reply.unilife("签到成功", "签到成功");
        });
        // Handling: save, and submit (which completes the order).
        s.on("POST", "api/WorkerOrder/WorkOrderInfoCreate", r -> {
            LoginRoutes.session(st, r);
            JsonObject o = Orders.required(st, r);
            if (!Orders.OPEN.contains(Orders.state(o))) {
                return Reply.unilifeFail("工单已完工,不能修改");
            }
            saveHandling(st, o, r.json());
            o.addProperty("state", "serving");
            return Reply.unilife("保存成功", "保存成功");
        });
        s.on("POST", "Api/WorkerOrder/AppWorkorderSubmit", r -> {
            JsonObject user = LoginRoutes.session(st, r);
            JsonObject o = Orders.required(st, r);
            if (!Orders.OPEN.contains(Orders.state(o))) {
                return Reply.unilifeFail("工单已提交");
            }
            saveHandling(st, o, r.json());
            if (Store.s(o, "hsicrm_actualservicetypecode").isEmpty()) {
                return Reply.unilifeFail("请选择实际服务类型");
            }
            o.addProperty("state", "done");
            o.addProperty("hsicrm_finishworktime", Store.now());
            o.addProperty("hsicrm_finishemployeenumber", Store.s(user, "hsicrm_employeenumber"));
            return Reply.unilife("提交成功", "提交成功");
        });
        s.on("POST", "ordinaryOrder/saveReleaseApp", r -> {
            JsonObject o = Orders.requiredData(st, r);
            if (!Orders.OPEN.contains(Orders.state(o))) {
                return Reply.dataFail("工单当前状态不能释放");
            }
            if (r.p("hsicrmReason").isEmpty() && r.p("hsicrmReasonCode").isEmpty()) {
                return Reply.dataFail("请填写释放原因");
            }
            o.addProperty("releasedBy", Store.s(o, "hsicrm_employeenumber"));
            o.addProperty("hsicrm_employeenumber", "");
            o.add("team", new JsonArray());
            o.addProperty("hsicrm_releasereason", r.p("hsicrmReason"));
            o.addProperty("state", "released");
            return Reply.data("释放成功");
        });
        // Follow-ups (documentary, rebook, unreachable...), also from the officer and the sign-in screen.
        s.on("POST", "api/WorkOrder/AbnormalFeedbackCreate", r -> {
            JsonObject o = Orders.required(st, r);
            if (r.p("hsicrm_desc").isEmpty() && r.p("hsicrm_documentarytype").isEmpty()) {
                return Reply.unilifeFail("请填写反馈内容");
            }
            JsonArray list = Store.arr(o, "abnormalfeedback");
            list.add(Store.obj("hsicrm_createddate", Store.now(), "hsicrm_desc", r.p("hsicrm_desc"),
                    "hsicrm_documentarytype", r.p("hsicrm_documentarytype")));
            o.add("abnormalfeedback", list);
            o.addProperty("hsicrm_documentarydesc", r.p("hsicrm_desc"));
            return Reply.unilife("反馈成功", "反馈成功");
        });
        s.on("GET", "api/WorkOrder/GetEvaluationAmount", r -> {
            JsonObject o = Orders.required(st, r, "workorderid");
            JsonArray ev = Store.arr(o, "evaluationresults");
            JsonObject last = ev.size() == 0 ? new JsonObject() : ev.get(ev.size() - 1).getAsJsonObject();
            return Reply.unilife(Store.obj("hsicrm_encourageamount", Store.s(last, "hsicrm_encourageamount").isEmpty() ? "0" : Store.s(last, "hsicrm_encourageamount"),
                    "hsicrm_encourageamountresource", Store.s(last, "hsicrm_encourageamountresource")));
        });
        // Total encouragement of the engineer's "very satisfied" orders of a period (workorderstate 1 to 4).
        s.on("POST", "api/WorkOrder/GetPayTotal", r -> {
            int period = r.intParam(1, "workorderstate");
            double sum = 0;
            for (JsonObject o : engineerOrders(st, r.p("employeenumber"), period + 5, "")) {
                for (JsonObject e : verySatisfied(o, period)) {
                    sum += Store.num(e, "hsicrm_encourageamount");
                }
            }
            return Reply.unilife(String.valueOf(sum));
        });
        // Orders of the same user.
        s.on("GET", "dispatchOrders/queryRelationDataByOrder", r -> {
            JsonObject o = Orders.requiredData(st, r, "hsicrmWorkorderid");
            JsonArray history = new JsonArray();
            for (JsonObject x : st.where("orders", x -> x != o && Store.s(x, "hsicrm_mobilenumber").equals(Store.s(o, "hsicrm_mobilenumber")))) {
                history.add(Store.obj("hsicrmWorkorderid", Store.s(x, "hsicrm_workorderid"), "hsicrmConsumername", Store.s(x, "hsicrm_consumername"),
                        "hsicrmConsumerdesc", Store.s(x, "hsicrm_consumerdesc"), "hsicrmRegistrationtime", Store.s(x, "hsicrm_requireservicetime"),
                        "hsicrmActualservicetypename", Store.s(x, "hsicrm_actualservicetypename"), "hsicrmProductcategoryname",
                        Store.s(x, "hsicrm_productcategoryname"), "hsicrmProductmodelname", Store.s(x, "hsicrm_productmodelname"),
                        "hsicrmBequeathreason", Store.s(x, "hsicrm_documentarydesc")));
            }
            return Reply.data(Store.obj("historyOrderList", history));
        });
        // Home counts: all, to appoint, unfinished, finished today.
        s.on("GET", "app/queryWorkorderbyEngineer", r -> {
            String employee = r.p("hsicrm_employeenumber");
            List<JsonObject> mine = st.where("orders", o -> Orders.servedBy(o, employee) && Orders.tab(o) > 0);
            return Reply.data(counts(st, mine));
        });

        // Main and deputy engineers of an order (MainSoldierBody).
        s.on("GET", "ordinaryTool/getServiceEngineerPageForAPP", r -> {
            JsonObject o = Orders.requiredData(st, r, "hsicrmWorkorderid");
            JsonArray records = stationEngineers(st, Store.s(o, "hsicrm_servicestationcode"), o);
            // The engineers of an order may be changed while it is open.
            String change = Orders.OPEN.contains(Orders.state(o)) ? "YES" : "NO";
            records.forEach(e -> e.getAsJsonObject().addProperty("woEngineerChangeCount", change));
            return Reply.data(Store.obj("records", records));
        });
        s.on("POST", "ordinaryOrder/saveEngineerByAPP", r -> assignEngineers(st, r));

        // Order attachments: register an uploaded file, list, delete.
        s.on("POST", "appOrdinaryOrder/attachFileCreate", r -> {
            LoginRoutes.session(st, r);
            JsonObject o = Orders.requiredData(st, r);
            Store.StoredFile f = st.file(r.p("id"));
            if (f == null) {
                return Reply.dataFail("附件不存在,请重新上传");
            }
            addAttachment(st, o, f, r.json());
            return Reply.data(f.id);
        });
        s.on("POST", "api/WorkerOrder/AttachFileCreate", r -> {
            JsonObject o = Orders.required(st, r);
            Store.StoredFile f = st.file(r.p("id"));
            if (f == null) {
                return Reply.unilifeFail("附件不存在,请重新上传");
            }
            JsonObject a = addAttachment(st, o, f, r.json());
            return Reply.unilife(Store.obj("hsicrm_wo_workorderattachmentsid", Store.s(a, "attachmentId")));
        });
        s.on("GET", "ordinaryTool/deleteAuthFile", r -> {
            JsonObject o = Orders.requiredData(st, r, "orderId");
            String fileId = r.p("fileId");
            JsonArray kept = new JsonArray();
            boolean removed = false;
            for (JsonElement e : Store.arr(o, "attachments")) {
                if (fileId.equals(Store.s(e.getAsJsonObject(), "fileId"))) {
                    removed = true;
                } else {
                    kept.add(e);
                }
            }
            o.add("attachments", kept);
            return removed ? Reply.data("删除成功") : Reply.dataFail("附件不存在");
        });
        s.on("POST", "getPictureUrl/getPictureUrl", r -> {
            JsonObject o = st.order(r.p("order_id", "orderId", "hsicrm_workorderid"));
            if (o == null) {
                return Reply.resultsFail("500", "工单不存在");
            }
            JsonArray files = new JsonArray();
            for (JsonElement e : Store.arr(o, "attachments")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject f = Orders.view(st, o);
                f.addProperty("type", Store.s(a, "contentType").startsWith("video") ? 2 : 1);
                f.addProperty("url", FileRoutes.url(Store.s(a, "fileId")));
                files.add(f);
            }
            return Reply.results("200", files);
        });

        // Exception appeals.
        s.on("POST", "appsinexceptionAppeal", r -> {
            JsonObject o = Orders.requiredData(st, r);
            if (r.p("hsicrmSignindesc").isEmpty()) {
                return Reply.dataFail("请填写异常说明");
            }
            st.add("signExceptions", Store.obj("hsicrmWorkorderid", Store.s(o, "hsicrm_workorderid"), "body", r.json(), "time", Store.now()));
            return Reply.data("申请成功");
        });
        s.on("POST", "appPayExceptionAppeal", r -> {
            JsonObject o = Orders.requiredData(st, r, "workorderid");
            if (!st.where("payExceptions", x -> Store.s(o, "hsicrm_workorderid").equals(Store.s(x, "workorderid"))
                    && "100000001".equals(Store.s(x, "appealstauscode"))).isEmpty()) {
                return Reply.dataFail("该工单已有待审核的申诉");
            }
            JsonObject x = r.json().deepCopy();
            x.addProperty("workorderid", Store.s(o, "hsicrm_workorderid"));
            x.addProperty("appealstauscode", "100000001");
            x.addProperty("appealstausname", "审核中");
            st.add("payExceptions", x);
            return Reply.data("提交成功");
        });
        s.on("GET", "appPayExceptionAppeal/getExceptionInfoByWorkorderid", r -> {
            JsonObject o = Orders.requiredData(st, r, "workorderid");
            JsonObject found = null;
            for (JsonObject x : st.where("payExceptions", x -> Store.s(o, "hsicrm_workorderid").equals(Store.s(x, "workorderid")))) {
                found = x;
            }
            return Reply.data(found == null ? Store.obj("workorderid", Store.s(o, "hsicrm_workorderid"), "appealstauscode", "", "appealstausname", "")
                    : Store.pick(found, "workorderid", "appealstauscode", "appealstausname"));
        });

        // Track (falcon service id and terminal per engineer) and the sign-in notice.
        s.on("GET", "workOrder/getFwbTravelParam", r -> {
            JsonObject t = st.find("tracks", "fwbcode", r.p("fwbcode"));
            if (t == null) {
                t = st.add("tracks", Store.obj("id", (int) st.nextId(), "fwbcode", r.p("fwbcode"),
                        "sid", Store.s(st.config(), "trackServiceId"), "tid", ""));
            }
            return Reply.results("200", t);
        });
        s.on("POST", "workOrder/saveFwbTid", r -> {
            JsonObject t = st.find("tracks", "fwbcode", r.p("fwbcode"));
            if (t == null) {
                t = st.add("tracks", Store.obj("id", (int) st.nextId(), "fwbcode", r.p("fwbcode")));
            }
            t.addProperty("sid", r.p("sid"));
            t.addProperty("tid", r.p("tid"));
            return Reply.results("200", "保存成功");
        });
        s.on("POST", "workOrder/sendFwbSignInfo", r -> {
            JsonObject o = Orders.requiredData(st, r, "orderid");
            st.add("trackSigns", Store.obj("orderid", Store.s(o, "hsicrm_workorderid"), "fwbcode", r.p("fwbcode"), "status", r.p("status")));
            return Reply.data("0");
        });
        // WeChat notices to the user (service-finished and appointment templates).
        s.on("GET", "aiChuangKeCommit", r -> {
            JsonObject o = st.order(r.p("OrderNo"));
            if (o == null) {
                return Reply.resultsFail("500", "工单不存在");
            }
            st.add("notices", Store.obj("kind", "chuangke", "orderNo", Store.s(o, "hsicrm_workorderid"), "phone", r.p("phone")));
            return Reply.results("200", "发送成功");
        });
        s.on("POST", "sendMessage", r -> {
            JsonObject o = st.order(r.p("order_id"));
            if (o == null) {
                return Reply.resultsFail("500", "工单不存在");
            }
            st.add("notices", Store.obj("kind", "template", "orderNo", Store.s(o, "hsicrm_workorderid"),
                    "phone", r.p("user_phone"), "type", r.p("order_type"), "status", r.p("order_status")));
            return Reply.results("200", "发送成功");
        });
    }

    /** The home tab's counts and rows of these orders; a finished order counts only on the day it was finished. */
    static JsonObject counts(Store st, List<JsonObject> orders) {
        int wyy = 0, wwg = 0, yjd = 0;
        JsonArray list = new JsonArray();
        for (JsonObject o : orders) {
            if (Orders.tab(o) == 3 && !Store.s(o, "hsicrm_finishworktime").startsWith(Store.today())) {
                continue;
            }
            String state = Orders.state(o);
            boolean a = "pending".equals(state), b = "booked".equals(state) || "serving".equals(state), c = Orders.tab(o) == 3;
            wyy += a ? 1 : 0;
            wwg += b ? 1 : 0;
            yjd += c ? 1 : 0;
            JsonObject row = Store.pick(Orders.view(st, o), "hsicrm_productcategorycode", "hsicrm_workorderstatuscode", "hsicrm_productcategoryname",
                    "hsicrm_requireservicetypecode", "hsicrm_requireservicetypename", "hsicrm_wo_workorderid", "hsicrm_workorderid",
                    "hsicrm_servicetime", "hsicrm_storagelocation", "hsicrm_consumeraddr", "hsicrm_dispatchtime");
            row.addProperty("wyyFlag", a ? "1" : "0");
            row.addProperty("wwgFlag", b ? "1" : "0");
            row.addProperty("yjdFlag", c ? "1" : "0");
            row.addProperty("hpFlag", "0");
            list.add(row);
        }
        return Store.obj("total", wyy + wwg + yjd, "wyy", wyy, "wwg", wwg, "yjd", yjd, "hp", 0, "list", list);
    }

    /** A station's engineers as the dispatch beans read them (camel-case names). */
    static JsonArray stationEngineers(Store st, String stationCode, JsonObject order) {
        JsonArray a = new JsonArray();
        for (JsonObject e : st.where("engineers", e -> stationCode.equals(Store.s(e, "hsicrm_servicestationcode"))
                && !"离职".equals(Store.s(e, "hsicrm_status")) && !LoginRoutes.OFFICER.equals(Store.s(e, "position")))) {
            boolean major = order != null && Store.s(e, "hsicrm_employeenumber").equals(Store.s(order, "hsicrm_employeenumber"));
            boolean serving = order != null && Orders.servedBy(order, Store.s(e, "hsicrm_employeenumber"));
            int today = st.where("orders", o -> Orders.servedBy(o, Store.s(e, "hsicrm_employeenumber")) && Orders.OPEN.contains(Orders.state(o))).size();
            a.add(Store.obj("hsicrmSeServiceengineerid", Store.s(e, "hsicrm_se_serviceengineerid"), "hsicrmName", Store.s(e, "hsicrm_name"),
                    "hsicrmEmployeenumber", Store.s(e, "hsicrm_employeenumber"), "hsicrmMobilephone", Store.s(e, "hsicrm_mobilephone"),
                    "hsicrmServicestationcode", stationCode, "hsicrmServicestationname", Store.s(e, "hsicrm_servicestationame"),
                    "hsicrmSsServicestationid", Store.s(e, "hsicrm_ss_servicestationid"), "hsicrmServicestationtype", "1",
                    "hsicrmGender", Store.s(e, "hsicrm_gender"), "hsicrmIdnumber", Store.s(e, "hsicrm_idnumber"),
                    "hsicrmTechnicaltitle", Store.s(e, "hsicrm_technicaltitle"), "hsicrmProportion", serving ? proportion(order, e) : "0",
                    "isMajor", major, "isChecked", serving, "today", String.valueOf(today), "history", "0",
                    "woEngineerChangeCount", "0", "rowsCount", "0", "CreatedOn", Store.today()));
        }
        return a;
    }

    private static String proportion(JsonObject order, JsonObject e) {
        for (JsonElement x : Store.arr(order, "team")) {
            JsonObject m = x.getAsJsonObject();
            if (Store.s(e, "hsicrm_employeenumber").equals(Store.s(m, "hsicrm_employeenumber"))) {
                return Store.s(m, "hsicrm_proportion").isEmpty() ? "100" : Store.s(m, "hsicrm_proportion");
            }
        }
        return "100";
    }

    /** Sets an order's main and deputy engineers from a MainSoldierBody or OfficerSaveEngineerBody. */
    static JsonObject assignEngineers(Store st, Req r) {
        JsonObject o = Orders.requiredData(st, r, "hsicrmWorkorderid", "hsicrmWoWorkorderid");
        JsonArray list = Store.arr(r.json(), "ordinaryEngineers");
        if (list.size() == 0) {
            return Reply.dataFail("请选择工程师");
        }
        JsonArray team = new JsonArray();
        String major = null;
        int total = 0;
        for (JsonElement e : list) {
            JsonObject m = e.getAsJsonObject();
            if (LoginRoutes.engineer(st, Store.s(m, "hsicrmEmployeenumber")) == null) {
                return Reply.dataFail("工程师不存在:" + Store.s(m, "hsicrmEmployeenumber"));
            }
            total += (int) Store.num(m, "hsicrmProportion");
            if (Boolean.parseBoolean(Store.s(m, "hsicrmMajor")) || major == null && list.size() == 1) {
                major = Store.s(m, "hsicrmEmployeenumber");
            }
            team.add(Store.obj("hsicrm_employeenumber", Store.s(m, "hsicrmEmployeenumber"), "hsicrm_employeename",
                    Store.s(m, "hsicrmEmployeename"), "hsicrm_proportion", Store.s(m, "hsicrmProportion"),
                    "hsicrm_major", Boolean.parseBoolean(Store.s(m, "hsicrmMajor"))));
        }
        if (major == null) {
            return Reply.dataFail("请选择主工程师");
        }
        if (total != 100) {
            return Reply.dataFail("分配比例之和须为100");
        }
        o.addProperty("hsicrm_employeenumber", major);
        o.add("team", team);
        if ("released".equals(Orders.state(o)) || "pool".equals(Orders.state(o))) {
            o.addProperty("state", "pending");
        }
        return Reply.data("保存成功");
    }

    private static JsonObject addAttachment(Store st, JsonObject o, Store.StoredFile f, JsonObject body) {
        JsonArray list = Store.arr(o, "attachments");
        JsonObject a = Store.obj("attachmentId", st.newId("att"), "fileId", f.id, "name", f.name, "contentType", f.contentType,
                "photolatitude", Store.s(body, "photolatitude"), "photolongitude", Store.s(body, "photolongitude"),
                "photoaddr", Store.s(body, "photoaddr"), "phototime", Store.s(body, "phototime"), "attachmentname", Store.s(body, "attachmentname"));
        list.add(a);
        o.add("attachments", list);
        return a;
    }
}
