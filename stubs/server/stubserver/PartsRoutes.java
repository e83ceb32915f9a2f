/*
 * Stand-in back end (stub server): spare parts of an order (status, serial scan, VC code,
 * applications, logistics), the station's stock and bills of lading, and the materials and
 * value-added services that a quotation picks from.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class PartsRoutes {

    private PartsRoutes() {
    }

    private static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
        }
        return out;
    }

    /** Stock rows of a station that fit any of the product models (all rows when none are given). */
    private static List<JsonObject> stock(Store st, String stationId, List<String> models) {
        return st.where("stock", x -> (stationId.isEmpty() || stationId.equals(Store.s(x, "orgId")))
                && (models.isEmpty() || strings(Store.arr(x, "productModels")).stream().anyMatch(models::contains)));
    }

    static void register(StubServer s) {
        Store st = s.store();

        s.on("GET", "api/SpareParts/GetSparePartsList", r -> {
            JsonObject o = Orders.required(st, r, "workorderNo");
            return Reply.unilife(Store.array(st.where("spareParts",
                    p -> Store.s(o, "hsicrm_workorderid").equals(Store.s(p, "hsicrm_workorderid")))));
        });
        s.on("POST", "api/SpareParts/SparePartStateSubmit", r -> {
            JsonObject p = st.find("spareParts", "hsicrm_wo_sparepartsid", r.p("hsicrm_wo_sparepartsid"));
            if (p == null) {
                return Reply.unilifeFail("备件不存在");
            }
            if (r.p("hsicrm_statuscode").isEmpty()) {
                return Reply.unilifeFail("请选择备件状态");
            }
            p.addProperty("hsicrm_statuscode", r.p("hsicrm_statuscode"));
            p.addProperty("hsicrm_statusname", r.p("hsicrm_statusname"));
            p.addProperty("hsicrm_sparestatus", r.p("hsicrm_statusname"));
            return Reply.unilife("提交成功", "提交成功");
        });
        // A scanned part serial must be in the station's stock; it is then bound to the order.
        s.on("POST", "SpOrderWo/querySnInfomation", r -> {
            String sn = r.p("snNo");
            JsonObject o = st.order(r.p("woNo", "workOrderId"));
            List<JsonObject> rows = st.where("stock", x -> strings(Store.arr(x, "sns")).contains(sn));
            if (o == null) {
                return Reply.unilifeFail("工单不存在");
            }
            if (rows.isEmpty()) {
                return Reply.unilifeFail("序列号" + sn + "不在库存中");
            }
            JsonObject row = rows.get(0);
            JsonObject part = null;
            for (JsonObject p : st.where("spareParts", p -> Store.s(o, "hsicrm_workorderid").equals(Store.s(p, "hsicrm_workorderid"))
                    && Store.s(row, "materialCode").equals(Store.s(p, "materialCode")))) {
                part = p;
            }
            if (part == null) {
                part = st.add("spareParts", Store.obj("hsicrm_wo_sparepartsid", st.newId("sp"), "hsicrm_workorderid",
                        Store.s(o, "hsicrm_workorderid"), "hsicrm_sparepartname", Store.s(row, "materialDesc"),
                        "materialCode", Store.s(row, "materialCode"), "hsicrm_statuscode", "010", "hsicrm_statusname", "已领用",
                        "hsicrm_sparestatus", "已领用", "hsicrm_consumingid", st.newId("c")));
            }
            part.addProperty("sn", sn);
            return Reply.unilife(part, "序列号校验成功");
        });
        s.on("GET", "oldBack/saveVcForApp", r -> {
            JsonObject p = st.find("spareParts", "hsicrm_consumingid", r.p("rowId"));
            String vc = r.p("vcCode");
            if (p == null) {
                return Reply.dataFail("领用记录不存在");
            }
            if (!vc.matches("[A-Za-z0-9]{4,20}")) {
                return Reply.dataFail("VC码格式不正确");
            }
            p.addProperty("vcCode", vc);
            return Reply.data("保存成功");
        });
        // Serial numbers in stock of one material, as the text "[sn1,sn2]".
        s.on("POST", "webService/order/appQuerySnNoInfo", r -> {
            JsonObject row = st.find("stock", "materialPid", r.p("materialPid"));
            if (row == null) {
                return Reply.unilifeFail("备件不存在");
            }
            return Reply.unilife("[" + String.join(",", strings(Store.arr(row, "sns"))) + "]");
        });
        s.on("POST", "webService/order/AppQueryMaterial", r -> {
            // The app sends product codes (the first 11 characters of a serial); they stand for
            // the models of the products whose serials start with them.
            List<String> codes = strings(Store.arr(r.json(), "productCodeList"));
            List<String> models = new ArrayList<>(codes);
            for (JsonObject p : st.where("products", p -> codes.stream().anyMatch(Store.s(p, "hsicrm_serialnumber")::startsWith))) {
                models.add(Store.s(p, "hsicrm_productmodelcode"));
            }
            return Reply.unilife(Store.array(stock(st, r.p("orgId"), models)));
        });
        // A spare-part application for an order.
        s.on("POST", "webService/order/AppSaveWxOrder", r -> {
            JsonObject o = st.order(r.p("woNo", "workOrderId"));
            JsonObject row = st.find("stock", "materialPid", r.p("materialPid"));
            if (o == null || row == null) {
                return Reply.unilifeFail(o == null ? "工单不存在" : "备件不存在");
            }
            String no = st.newId("SQ");
            st.add("spareParts", Store.obj("hsicrm_wo_sparepartsid", st.newId("sp"), "hsicrm_workorderid", Store.s(o, "hsicrm_workorderid"),
                    "hsicrm_sparepartname", Store.s(row, "materialDesc"), "materialCode", Store.s(row, "materialCode"),
                    "hsicrm_statuscode", "005", "hsicrm_statusname", "申请中", "hsicrm_sparestatus", "申请中",
                    "hsicrm_consumingid", st.newId("c"), "applyNo", no, "applyTime", Store.now()));
            return Reply.unilife("备件申请成功,单号" + no);
        });
        s.on("POST", "SpOrderWo/sparePartsLogisticsInformation", r -> {
            JsonObject o = Orders.required(st, r, "woNo");
            JsonArray a = new JsonArray();
            for (JsonObject p : st.where("spareParts", p -> Store.s(o, "hsicrm_workorderid").equals(Store.s(p, "hsicrm_workorderid")))) {
                a.add(Store.obj("MATERIAL_CODE", Store.s(p, "materialCode"), "MATERIAL_DESC", Store.s(p, "hsicrm_sparepartname"),
                        "MATERIAL_STATUS", Store.s(p, "hsicrm_statuscode"), "MATERIAL_STATUS_CN", Store.s(p, "hsicrm_statusname"),
                        "MATERIAL_DATE", Store.s(p, "applyTime")));
            }
            return Reply.unilife(a);
        });
        s.on("POST", "webService/order/findOrderStatusDate", r -> {
            JsonObject o = Orders.required(st, r, "woNo", "orderNo", "hsicrm_workorderid");
            JsonArray a = new JsonArray();
            for (JsonObject p : st.where("spareParts", p -> Store.s(o, "hsicrm_workorderid").equals(Store.s(p, "hsicrm_workorderid"))
                    && !Store.s(p, "applyNo").isEmpty())) {
                long t = Orders.millis(Store.s(p, "applyTime"));
                a.add(Store.obj("orderNo", Store.s(p, "applyNo"), "woNo", Store.s(o, "hsicrm_workorderid"), "orderStatus",
                        Store.s(p, "hsicrm_statusname"), "commitDate", t, "matchDate", 0, "shipDate", 0, "orderType", "备件申请"));
            }
            return Reply.unilife(a);
        });

        // Station stock and bills of lading.
        s.on("POST", "querySerSolStorage", r -> {
            JsonObject station = st.find("stations", "hsicrm_ss_servicestationid", r.p("serviceId"));
            if (station == null) {
                return Reply.dataFail("网点不存在");
            }
            return Reply.data(Store.array(stock(st, r.p("serviceId"), new ArrayList<>())));
        });
        s.on("POST", "queryDtlByBolCode", r -> {
            JsonObject bol = st.find("bols", "bolCode", r.p("bolCode"));
            return bol == null ? Reply.dataFail("物流单不存在") : Reply.data(Store.arr(bol, "lines"));
        });
        s.on("POST", "bolReceive", r -> {
            JsonObject bol = st.find("bols", "bolCode", r.p("bolCode"));
            if (bol == null) {
                return Reply.dataFail("物流单不存在");
            }
            if (Boolean.parseBoolean(Store.s(bol, "received"))) {
                JsonObject f = Reply.dataFail("该物流单已收货");
                f.addProperty("statecode", 10);
                return f;
            }
            bol.addProperty("received", true);
            bol.addProperty("receiveTime", r.p("receiveTime"));
            bol.addProperty("receivedBy", r.p("accountNo"));
            return Reply.data("收货成功");
        });
        s.on("POST", "tranUpBolDtl", r -> {
            JsonObject bol = st.find("bols", "bolCode", r.p("bolCode"));
            if (bol == null || !Boolean.parseBoolean(Store.s(bol, "received"))) {
                return Reply.dataFail(bol == null ? "物流单不存在" : "请先确认收货");
            }
            if (Boolean.parseBoolean(Store.s(bol, "stocked"))) {
                return Reply.dataFail("该物流单已入库");
            }
            JsonObject engineer = LoginRoutes.engineer(st, r.p("accountNo"));
            String stationId = engineer == null ? Store.s(bol, "orgId") : Store.s(engineer, "hsicrm_ss_servicestationid");
            for (JsonElement e : Store.arr(bol, "lines")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject row = null;
                for (JsonObject x : st.where("stock", x -> stationId.equals(Store.s(x, "orgId"))
                        && Store.s(line, "materialCode").equals(Store.s(x, "materialCode")))) {
                    row = x;
                }
                if (row == null) {
                    row = st.add("stock", Store.obj("materialPid", st.newId("m"), "materialCode", Store.s(line, "materialCode"),
                            "materialDesc", Store.s(line, "materialDesc"), "orgId", stationId, "storageQty", 0, "assemblyQty", 0,
                            "price", 0, "productModels", new JsonArray(), "sns", new JsonArray(), "materialPic", new JsonArray()));
                }
                row.addProperty("storageQty", (int) (Store.num(row, "storageQty") + Store.num(line, "shouldReceiveQty")));
            }
            bol.addProperty("stocked", true);
            return Reply.data("入库成功");
        });

        // Materials and value-added services for a quotation.
        s.on("GET", "api/Materials/SearchMaterials", r -> Reply.unilife(Store.array(materials(st, r, "material"))));
        s.on("GET", "api/Services/SearchAppreciationServices", r -> Reply.unilife(Store.array(materials(st, r, "service"))));
        s.on("POST", "hsi/inventory/selectbasevap", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject m : st.where("materials", m -> "material".equals(Store.s(m, "kind"))
                    && (r.p("industryCode").isEmpty() || r.p("industryCode").equals(Store.s(m, "industrycode")))
                    && (r.p("productCategorycode").isEmpty() || r.p("productCategorycode").equals(Store.s(m, "productcategorycode"))))) {
                list.add(Store.obj("vapCode", Store.s(m, "hsicrm_cfg_materialsid"), "vapDesc", Store.s(m, "hsicrm_materialname"),
                        "vapStandard", Store.s(m, "hsicrm_specification"), "vapUnit", Store.s(m, "hsicrm_unit"),
                        "vapCategory", Store.s(m, "hsicrm_classifyname"), "isUse", "True".equals(Store.s(m, "hsicrm_isfrequentlyused")) ? "是" : "否",
                        "retailPriceWd", Store.num(m, "hsicrm_guidingprice")));
            }
            return Reply.data(Store.obj("baseMainVapList", list));
        });
    }

    private static List<JsonObject> materials(Store st, Req r, String kind) {
        String category = r.p("productCategorycode"), industry = r.p("industrycode");
        int itemType = r.intParam(0, "itemType");
        return st.where("materials", m -> kind.equals(Store.s(m, "kind"))
                && (category.isEmpty() || category.equals(Store.s(m, "productcategorycode")))
                && (industry.isEmpty() || industry.equals(Store.s(m, "industrycode")))
                && (!"service".equals(kind) || itemType == 0 || itemType == (int) Store.num(m, "itemType")));
    }
}
