/*
 * Stand-in back end (stub server): catalogues and product data. Service types and ways, the fault
 * tree, dictionaries, duty types and the parallel (complaint) relations, attachment and sign-in
 * settings, product serial checks (model, production data, warranty, QR/OID lookup, smart-home
 * binding, category change, washer corner data), extended warranty, and orders created in the app.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class DictRoutes {

    private DictRoutes() {
    }

    static JsonObject product(Store st, String serial) {
        if (serial == null || serial.isEmpty()) {
            return null;
        }
        JsonObject p = st.find("products", "hsicrm_serialnumber", serial);
        if (p == null) {
            p = st.find("products", "oid", serial);
        }
        return p;
    }

    /** The sign-in settings of a region and industry: the region's own row before the default, or null. */
    static JsonObject signSetting(Store st, String region, String industry) {
        JsonObject best = null;
        for (JsonObject x : st.where("signSettings", x -> sameOrEmpty(region, x, "hsicrmCfgRegionid")
                && sameOrEmpty(industry, x, "hsicrmCfgIndustryCode"))) {
            if (best == null || !Store.s(x, "hsicrmCfgRegionid").isEmpty()) {
                best = x;
            }
        }
        return best;
    }

    private static boolean sameOrEmpty(String wanted, JsonObject row, String field) {
        return wanted == null || wanted.isEmpty() || wanted.equals(Store.s(row, field)) || Store.s(row, field).isEmpty();
    }

    private static String xml(JsonObject p) {
        StringBuilder b = new StringBuilder("<ResultMessage><MsgCode>").append(p == null ? "1" : "0").append("</MsgCode><MsgContent>")
                .append(p == null ? "未查询到产品" : "成功").append("</MsgContent><MsgTime>").append(Store.now()).append("</MsgTime></ResultMessage><ProductInfo>");
        if (p != null) {
            b.append("<BrandCode>").append(Store.s(p, "brandCode")).append("</BrandCode><BrandName>").append(Store.s(p, "brandName"))
                    .append("</BrandName><Department>").append(Store.s(p, "hsicrm_code")).append("</Department><DepartmentName>")
                    .append(Store.s(p, "hsicrm_name")).append("</DepartmentName><ClassCode>").append(Store.s(p, "hsicrm_productcategorycode"))
                    .append("</ClassCode><ClassName>").append(Store.s(p, "hsicrm_productcategoryname")).append("</ClassName><TypeCode>")
                    .append(Store.s(p, "hsicrm_productmodelcode")).append("</TypeCode><TypeName>").append(Store.s(p, "hsicrm_productmodelname"))
                    .append("</TypeName><BarCode>").append(Store.s(p, "hsicrm_serialnumber")).append("</BarCode><ServerName>stub</ServerName><CreateDate>")
                    .append(Store.s(p, "productionDate")).append("</CreateDate>");
        }
        String inner = b.append("</ProductInfo>").toString().replace("<", "&lt;").replace(">", "&gt;");
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<string xmlns=\"http://tempuri.org/\">" + inner + "</string>";
    }

    static void register(StubServer s) {
        Store st = s.store();

        // ---- service types and ways ----
        s.on("GET", "api/WorkerOrder/GetAllServicecategory", r -> Reply.unilife(Store.array(st.list("serviceCategories"))));
        s.on("GET", "api/WorkerOrder/GetAllServicecategorySortByCode", r -> Reply.unilife(Store.array(st.where("serviceCategories",
                c -> sameOrEmpty(r.param("industrycode"), c, "hsicrm_industrycode")))));
        s.on("GET", "api/WorkerOrder/GetAllRequireservicemodes", r -> Reply.unilife(Store.array(st.list("serviceWays"))));
        s.on("GET", "ordinaryTool/getAllTypesByConfigForApp", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : st.where("serviceCategories", c -> sameOrEmpty(r.param("industryCode"), c, "hsicrm_industrycode")
                    && sameOrEmpty(r.param("requireServicetypeCode"), c, "requireServicetypeCode"))) {
                a.add(Store.obj("hsicrmServicetypecode", Store.s(c, "hsicrm_servicecategorycode"), "hsicrmServicetypename", Store.s(c, "hsicrm_servicecategoryname")));
            }
            return Reply.data(a);
        });
        s.on("GET", "ordinaryTool/getAllModesByType", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject w : st.where("serviceWays", w -> r.p("typeCode").isEmpty() || Store.arr(w, "types").toString().contains("\"" + r.p("typeCode") + "\""))) {
                a.add(Store.obj("hsicrmServicemodecode", Store.s(w, "hsicrm_requireservicemodecode"), "hsicrmServicemodename", Store.s(w, "hsicrm_requireservicemodename")));
            }
            return Reply.data(a);
        });
        // Fault tree rows changed after the client's timestamp (milliseconds).
        s.on("POST", "Api/Failuretree/GetIncrementalFailuretreeList", r -> {
            long since = (long) Store.num(r.json(), "timestamp");
            JsonObject res = Reply.unilife(Store.array(st.where("failures", f -> (long) Store.num(f, "modifiedon") > since)));
            long newest = since;
            for (JsonObject f : st.list("failures")) {
                newest = Math.max(newest, (long) Store.num(f, "modifiedon"));
            }
            res.addProperty("timestamp", String.valueOf(newest));
            return res;
        });
        s.on("GET", "api/failuretree/GetAllTypeOfProductcode", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject f : st.where("failures", f -> sameOrEmpty(r.param("productCode"), f, "hsicrm_typeofproductcode"))) {
                a.add(Store.obj("hsicrm_qm_failurelogicaltreeid", Store.s(f, "hsicrm_qm_failurelogicaltreeId"), "hsicrm_cfg_typeofproductid",
                        Store.s(f, "hsicrm_cfg_typeofproductid"), "hsicrm_number", Store.s(f, "hsicrm_typeofproductcode"),
                        "hsicrm_qm_failureid", Store.s(f, "hsicrm_qm_failureid"), "hsicrm_qm_failurecauseid", Store.s(f, "hsicrm_qm_failurecauseid"),
                        "hsicrm_qm_targetoffailurecauseid", Store.s(f, "hsicrm_qm_targetoffailurecauseid"),
                        "hsicrm_qm_maintenancemeasureid", Store.s(f, "hsicrm_qm_maintenancemeasureid"),
                        "hsicrm_qm_maintenancemeasureobjectid", Store.s(f, "hsicrm_qm_maintenancemeasureobjectid")));
            }
            return Reply.unilife(a);
        });
        s.on("GET", "api/Dictionary/GetDicListByDicType", r -> {
            int type = r.intParam(-1, "dictype");
            return Reply.unilife(Store.array(st.where("dictionaries", d -> (int) Store.num(d, "hsicrm_dictionarytype") == type)));
        });
        s.on("POST", "Api/Workorderattachments/GetAppAttachmentsSetting", r -> Reply.unilife(Store.array(st.where("attachSettings",
                a -> sameOrEmpty(r.param("industrycode"), a, "industrycode") && sameOrEmpty(r.param("productcategorycode"), a, "productcategorycode")))));
        // Sign-in settings of a region and industry (the row with empty keys is the default).
        s.on("POST", "APPSetting/getPage", r -> {
            JsonObject best = signSetting(st, r.param("hsicrmCfgRegionid"), r.param("hsicrmCfgIndustryCode"));
            return best == null ? Reply.dataFail("未检索到配置项") : Reply.data(best);
        });

        // ---- parallel relations ----
        s.on("POST", "dutyType/queryDutyType", r -> {
            boolean children = "1".equals(r.p("searchType"));
            String parent = r.p("hsicrmAppDutychildrenid");
            return Reply.data(Store.array(st.where("dutyTypes", d -> children ? parent.equals(Store.s(d, "hsicrmAppDutychildrenid"))
                    : Store.s(d, "hsicrmAppDutychildrenid").isEmpty())));
        });
        s.on("POST", "relationInfo/queryRelationInfo", r -> {
            String wo = r.p("woCode");
            List<JsonObject> rows = st.where("relations", x -> wo.isEmpty() ? Store.s(x, "startCode").equals(r.p("startCode")) || r.p("startCode").isEmpty()
                    : wo.equals(Store.s(x, "woCode")));
            return Reply.data(Store.obj("records", Store.array(rows), "total", rows.size()));
        });
        s.on("POST", "relationInfo/createRelation", r -> {
            JsonObject o = Orders.requiredData(st, r, "woCode");
            if (r.p("dutyParentId").isEmpty() || r.p("dutyChildrenId").isEmpty() || r.p("content").isEmpty()) {
                return Reply.dataFail("请选择责任原因并填写内容");
            }
            JsonObject row = r.json().deepCopy();
            row.addProperty("rowId", st.newId("rel"));
            row.addProperty("woCode", Store.s(o, "hsicrm_workorderid"));
            row.addProperty("status", "0");
            JsonArray log = new JsonArray();
            log.add(Store.obj("submitDate", System.currentTimeMillis(), "personName", r.p("startName"), "personPhone", r.p("startPhone"),
                    "content", r.p("content")));
            row.add("relationLogList", log);
            st.add("relations", row);
            return Reply.data(Store.s(row, "rowId"));
        });
        // submitType 0 replies, 1 closes (satisfied), 2 reopens (not satisfied).
        s.on("POST", "relationInfo/updateRelation", r -> {
            JsonObject row = st.find("relations", "rowId", r.p("rowId"));
            if (row == null) {
                return Reply.dataFail("并联记录不存在");
            }
            if (!"0".equals(Store.s(row, "status"))) {
                return Reply.dataFail("该并联已关闭");
            }
            String type = r.p("submitType");
            String content = !r.p("content").isEmpty() ? r.p("content") : "1".equals(type) ? "满意,关闭" : "2".equals(type) ? "不满意" : "";
            JsonArray log = Store.arr(row, "relationLogList");
            log.add(Store.obj("submitDate", System.currentTimeMillis(), "personName", r.p("startName"), "personPhone", r.p("startPhone"), "content", content));
            row.add("relationLogList", log);
            if ("1".equals(type)) {
                row.addProperty("status", "1");
            }
            return Reply.data("提交成功");
        });

        // ---- products ----
        s.on("GET", "productmodel/getSerialByNumber", r -> {
            JsonObject p = product(st, r.p("hsicrm_serialnumber"));
            if (p == null) {
                return Reply.unilife(Store.obj("is_exist", "机编不存在", "hsicrm_serialnumber", r.p("hsicrm_serialnumber")));
            }
            JsonObject v = p.deepCopy();
            v.addProperty("is_exist", "存在");
            v.addProperty("hsicrm_buytime", Store.s(p, "hsicrm_salesdate"));
            return Reply.unilife(v);
        });
        s.on("GET", "api/WorkOrderOut/GetOrderAll2", r -> {
            JsonObject p = product(st, r.p("product_no"));
            JsonArray a = new JsonArray();
            if (p != null) {
                a.add(Store.obj("product_no", Store.s(p, "hsicrm_serialnumber"), "product_code", Store.s(p, "hsicrm_productmodelcode"),
                        "product_descc", Store.s(p, "hsicrm_productmodelname"), "product_date", Store.s(p, "productionDate"),
                        "prodtype_code", Store.s(p, "hsicrm_productcategorycode"), "prodtype_descc", Store.s(p, "hsicrm_productcategoryname"),
                        "buy_date", Store.s(p, "hsicrm_salesdate")));
            }
            return Reply.results("200", a);
        });
        s.on("GET", "api/WorkOrderOut/CheckProductNo", r -> {
            JsonObject p = product(st, r.p("product_no"));
            if (p == null) {
                return Reply.results("200", Store.obj("barcodeType", "0", "productionDate", null));
            }
            return Reply.results("200", Store.obj("barcodeType", "1", "productionDate", Store.s(p, "productionDate"),
                    "product_date", Store.s(p, "productionDate"), "deliveryParty", Store.s(p, "deliveryParty"),
                    "deliveryAddress", Store.s(p, "deliveryAddress"), "hsicrm_industrycode", Store.s(p, "hsicrm_code"),
                    "hsicrm_productcategorycode", Store.s(p, "hsicrm_productcategorycode")));
        });
        s.on("GET", "workorder/getOrderInfoBySN", r -> {
            JsonObject p = product(st, r.p("serialNumber"));
            if (p == null) {
                return Reply.dataFail("未查询到该机编信息");
            }
            return Reply.data(Store.obj("serialNumber", Store.s(p, "hsicrm_serialnumber"), "productcategoryName", Store.s(p, "hsicrm_productcategoryname"),
                    "productmodelName", Store.s(p, "hsicrm_productmodelname"), "buyDate", Store.s(p, "hsicrm_salesdate"),
                    "dueDate", (int) Store.num(p, "warrantyMonths"), "extendedInsuranceDate", Store.s(p, "extendedInsuranceDate")));
        });
        // The async-http callers post and read the XML; the Retrofit GET reads a JSON object.
        s.on("POST", "OIDProductInfoNew.asmx/GetProductInfo", r -> Reply.text("text/xml", xml(product(st, r.p("oidContent")))));
        s.on("GET", "OIDProductInfoNew.asmx/GetProductInfo", r -> {
            JsonObject p = product(st, r.p("oidContent"));
            return Store.obj("MsgCode", p == null ? "1" : "0", "BarCode", p == null ? "" : Store.s(p, "hsicrm_serialnumber"),
                    "TypeCode", p == null ? "" : Store.s(p, "hsicrm_productmodelcode"), "TypeName", p == null ? "" : Store.s(p, "hsicrm_productmodelname"),
                    "ClassCode", p == null ? "" : Store.s(p, "hsicrm_productcategorycode"), "ClassName", p == null ? "" : Store.s(p, "hsicrm_productcategoryname"));
        });
        StubServer.Route bind = r -> {
            JsonObject p = product(st, r.p("serialNumber"));
            boolean bound = p != null && Boolean.parseBoolean(Store.s(p, "smartHomeBound"));
            return Reply.text("text/plain", "{isSuccess:" + (p == null ? 0 : 1) + ",message:'" + (bound ? "Y" : "N") + "'}");
        };
        s.on("POST", "CheckUHomeBind", bind);
        s.on("POST", "v1/settle/CheckUHomeBind", bind);
        s.on("POST", "workorder_change_request/createForApp", r -> {
            JsonObject o = Orders.requiredData(st, r, "hsicrmWorkorderid", "hsicrmWoWorkorderid");
            if (r.p("hsicrmProductcategorycode").isEmpty()) {
                return Reply.dataFail("请选择产品大类");
            }
            st.add("changeRequests", r.json());
            o.addProperty("hsicrm_productcategorycode", r.p("hsicrmProductcategorycode"));
            o.addProperty("hsicrm_productcategoryname", r.p("hsicrmProductcategoryname"));
            return Reply.data("申请成功");
        });
        s.on("POST", "wash-adapter-rest/cornerType/getCornerTypeByProductId", r -> {
            JsonObject c = st.find("corners", "productId", r.p("productId"));
            JsonObject o = Store.obj("retCode", c == null ? "10001" : "00000", "retInfo", c == null ? "未查询到该产品的主板信息" : "成功",
                    "lastModify", 0, "cornerType", c);
            return o;
        });

        // ---- extended warranty ----
        s.on("GET", "api/ExtendedInsurance/GetAllInsuranceProject", r -> Reply.unilife(Store.array(st.list("insuranceProjects"))));
        s.on("GET", "api/ExtendedInsurance/GetAllInsuranceType", r -> Reply.unilife(Store.array(st.list("insuranceTypes"))));
        s.on("GET", "api/ExtendedInsurance/GetInsuranceInfo", r -> {
            JsonObject p = product(st, r.p("cardNo"));
            if (p == null) {
                return Reply.unilifeFail("未查询到该机编信息");
            }
            JsonObject project = st.find("insuranceProjects", "hsicrm_productcategorycode", Store.s(p, "hsicrm_productcategorycode"));
            return Reply.unilife(Store.obj("hsicrm_price", project == null ? 0 : (int) Store.num(project, "hsicrm_price"),
                    "hsicrm_buytime", Store.s(p, "hsicrm_salesdate"), "hsicrm_begindate", Store.s(p, "warrantyEnd"),
                    "hsicrm_wo_extendedinsuranceid", ""));
        });
        s.on("POST", "api/ExtendedInsurance/Create", r -> {
            if (product(st, r.p("hsicrm_serialnumber")) == null) {
                return Reply.unilifeFail("机编不存在");
            }
            if (r.p("hsicrm_consumername").isEmpty() || r.p("hsicrm_mobilenumber").isEmpty()) {
                return Reply.unilifeFail("请填写用户姓名和电话");
            }
            String no = "YB" + st.nextId();
            JsonObject w = r.json().deepCopy();
            w.addProperty("workorderid", no);
            w.addProperty("createdOn", Store.now());
            st.add("warrantyOrders", w);
            return Reply.unilife(no, "延保工单创建成功,单号" + no);
        });

        // ---- orders created in the app ----
        s.on("POST", "api/WorkOrder/AppWordOrderCreate", r -> {
            JsonObject user = LoginRoutes.session(st, r);
            JsonObject w = r.json().has("workorder") && r.json().get("workorder").isJsonObject() ? r.json().getAsJsonObject("workorder") : new JsonObject();
            if (Store.s(w, "hsicrm_consumername").isEmpty() || Store.s(w, "hsicrm_mobilenumber").isEmpty()) {
                return Reply.unilifeFail("请填写用户姓名和电话");
            }
            JsonObject o = newOrder(st, user, w, "自接");
            // The sent serials other than the order's own (the indoor units) become its hsicrm_NJserialnumber rows.
            JsonArray nj = new JsonArray();
            for (JsonElement e : Store.arr(r.json(), "workorderserial")) {
                JsonObject sn = e.getAsJsonObject();
                if (!Store.s(sn, "hsicrm_serialnumber").equals(Store.s(o, "hsicrm_serialnumber"))) {
                    nj.add(OrderRoutes.indoorUnit(sn));
                }
            }
            o.add("hsicrm_NJserialnumber", nj);
            return Reply.unilife(Store.s(o, "hsicrm_workorderid"), "建单成功");
        });
        s.on("GET", "Api/WorkOrder/CreateWorkCode", r -> Reply.unilife((r.p("sourcecode").isEmpty() ? "WO" : r.p("sourcecode")) + st.nextId()));
        s.on("POST", "", r -> Reply.unilife(Store.obj("workorderid", "WO" + st.nextId(), "requestBody", r.jsonBody())));
        s.on("POST", "api/WorkOrder/Receive", r -> {
            if (r.p("hsicrm_consumername").isEmpty() || r.p("hsicrm_mobilenumber").isEmpty()) {
                return Reply.unilifeFail("请填写用户姓名和电话");
            }
            JsonObject o = newOrder(st, null, r.json(), "接单");
            return Reply.unilife(Store.s(o, "hsicrm_workorderid"), "接单成功");
        });
    }

    private static JsonObject newOrder(Store st, JsonObject engineer, JsonObject fields, String source) {
        JsonObject o = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                o.add(e.getKey(), e.getValue());
            }
        }
        long n = st.nextId();
        // An order number the app asked for (CreateWorkCode) is kept.
        if (Store.s(o, "hsicrm_workorderid").isEmpty()) {
            o.addProperty("hsicrm_workorderid", "WO" + n);
        }
        o.addProperty("hsicrm_wo_workorderid", "wo-" + n);
        o.addProperty("hsicrm_sourcename", source);
        o.addProperty("hsicrm_requireservicetime", Store.now());
        o.addProperty("state", engineer == null ? "released" : "pending");
        if (engineer != null) {
            o.addProperty("hsicrm_employeenumber", Store.s(engineer, "hsicrm_employeenumber"));
            o.addProperty("hsicrm_servicestationcode", Store.s(engineer, "hsicrm_servicestationcode"));
            o.addProperty("hsicrm_regioncode", Store.s(engineer, "hsicrm_regioncode"));
        }
        return st.add("orders", o);
    }
}
