/*
 * Stand-in back end (stub server): engineering projects. Contracts, their project orders, the
 * photo slots of an order and the photos taken for them, installation standards, and the sub-orders
 * (one installed product serial each) with their photos.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class EngineeringRoutes {

    private EngineeringRoutes() {
    }

    private static boolean inTeam(JsonObject row, String employee) {
        return employee.isEmpty() || Store.arr(row, "engineers").toString().contains("\"" + employee + "\"");
    }

    private static JsonObject orderView(Store st, JsonObject o) {
        JsonObject v = o.deepCopy();
        v.addProperty("installCount", st.where("subOrders", x -> Store.s(o, "hsicrmWorkorderid").equals(Store.s(x, "hsicrmWorkorderid"))).size());
        v.addProperty("hsicrm_storagelocation", Store.s(o, "hsicrmStoragelocation"));
        return v;
    }

    private static JsonObject subOrders(Store st, Req r) {
        String order = r.p("hsicrmWorkorderid"), employee = r.p("hsicrmEmployeenumber");
        List<JsonObject> rows = st.where("subOrders", x -> order.equals(Store.s(x, "hsicrmWorkorderid"))
                && (employee.isEmpty() || employee.equals(Store.s(x, "hsicrmEmployeenumber"))));
        return Reply.data(Store.pageObject(rows, r.intParam(1, "pageIndex"), r.intParam(0, "pageSize")));
    }

    static void register(StubServer s) {
        Store st = s.store();

        s.on("GET", "projectForApp/getContractList", r ->
                Reply.data(Store.array(st.where("contracts", c -> inTeam(c, r.p("hsicrmEmployeenumber"))))));
        s.on("GET", "projectForApp/getProjectByContractno", r -> {
            String contract = r.p("hsicrmContractno");
            if (st.find("contracts", "hsicrm_contractno", contract) == null) {
                return Reply.dataFail("合同不存在");
            }
            JsonArray rows = new JsonArray();
            List<JsonObject> all = st.where("projectOrders", o -> contract.equals(Store.s(o, "hsicrm_contractno")) && inTeam(o, r.p("hsicrmEmployeenumber")));
            for (JsonObject o : Store.page(all, r.intParam(1, "pageIndex"), r.intParam(0, "pageSize"))) {
                rows.add(orderView(st, o));
            }
            return Reply.data(Store.obj("records", rows, "total", all.size()));
        });
        s.on("GET", "projectForApp/getProjectWorkorderList", r -> {
            JsonArray rows = new JsonArray();
            st.where("projectOrders", o -> inTeam(o, r.p("hsicrmEmployeenumber"))).forEach(o -> rows.add(orderView(st, o)));
            return Reply.data(Store.obj("records", rows, "total", rows.size()));
        });
        // Photo slots of one level for the order, each with the photo taken for it (if any).
        s.on("GET", "projectForApp/getProjectWorkOrderPicture", r -> {
            String order = r.p("hsicrmWorkorderid"), level1 = r.p("oneLevelCode");
            if (st.find("projectOrders", "hsicrmWorkorderid", order) == null) {
                return Reply.dataFail("工程工单不存在");
            }
            JsonArray rows = new JsonArray();
            for (JsonObject slot : st.where("pictureSlots", x -> level1.isEmpty() || level1.equals(Store.s(x, "oneLevel_code")))) {
                JsonObject v = slot.deepCopy();
                v.addProperty("id", "");
                v.addProperty("ossUrl", "");
                for (JsonObject p : st.where("projectPictures", p -> order.equals(Store.s(p, "hsicrmWorkorderid"))
                        && Store.s(slot, "secondLevel_code").equals(Store.s(p, "secondLevelCode"))
                        && Store.s(slot, "thirdLevel_code").equals(Store.s(p, "thirdLevelCode")))) {
                    v.addProperty("id", Store.s(p, "id"));
                    v.addProperty("ossUrl", FileRoutes.url(Store.s(p, "fileId")));
                    v.addProperty("filepath", Store.s(p, "fileId"));
                }
                rows.add(v);
            }
            return Reply.data(rows);
        });
        s.on("POST", "projectForApp/uploadToOssProjectWorkOrder", r -> {
            Req.Part part = r.file();
            String order = r.p("hsicrmWorkorderid");
            if (part == null || part.data.length == 0) {
                return Reply.dataFail("请选择照片");
            }
            if (st.find("projectOrders", "hsicrmWorkorderid", order) == null) {
                return Reply.dataFail("工程工单不存在");
            }
            Store.StoredFile f = st.putFile(part.filename, part.contentType, part.data);
            JsonObject p = st.add("projectPictures", Store.obj("id", st.newId("pp"), "fileId", f.id, "hsicrmWorkorderid", order,
                    "oneLevelCode", r.p("oneLevelCode"), "secondLevelCode", r.p("secondLevelCode"), "thirdLevelCode", r.p("thirdLevelCode"),
                    "longitude", r.p("longitude"), "latitude", r.p("latitude"), "time", Store.now()));
            return Reply.data(Store.s(p, "id"));
        });
        s.on("POST", "projectForApp/deleteProjectWorkFiles", r -> {
            JsonObject p = st.find("projectPictures", "id", r.p("attachmentId"));
            if (p == null) {
                return Reply.dataFail("附件不存在");
            }
            st.list("projectPictures").remove(p);
            return Reply.data("删除成功");
        });
        s.on("GET", "projectForApp/getInstallStandard", r -> {
            JsonObject std = st.find("installStandards", "productcategorycode", r.p("hsicrmProductcategorycode"));
            return std == null ? Reply.dataFail("暂无该品类的安装标准") : Reply.data(std);
        });

        // Sub-orders.
        s.on("POST", "projectForApp/uploadToOssForApp", r -> {
            Req.Part part = r.file();
            if (part == null || part.data.length == 0) {
                return Reply.dataFail("请选择附件");
            }
            Store.StoredFile f = st.putFile(part.filename, part.contentType, part.data);
            return Reply.data(Store.obj("filePath", f.id, "fileName", f.name, "fileSize", f.data.length, "ossUrl", FileRoutes.url(f.id)));
        });
        s.on("POST", "projectForApp/uploadSerialnumber", r -> {
            String order = r.p("hsicrmWorkorderid"), serial = r.p("hsicrmSerialnumber");
            JsonObject po = st.find("projectOrders", "hsicrmWorkorderid", order);
            if (po == null) {
                return Reply.dataFail("工程工单不存在");
            }
            if (serial.isEmpty()) {
                return Reply.dataFail("请扫描机编");
            }
            if (st.find("subOrders", "hsicrmSerialnumber", serial) != null) {
                return Reply.dataFail("该机编已上传");
            }
            int n = st.where("subOrders", x -> order.equals(Store.s(x, "hsicrmWorkorderid"))).size() + 1;
            JsonArray files = new JsonArray();
            for (JsonElement e : Store.arr(r.json(), "fileList")) {
                files.add(Store.s(e.getAsJsonObject(), "filePath"));
            }
            st.add("subOrders", Store.obj("id", st.newId("sub"), "hsicrmWorkorderid", order, "hsicrmWorkorderidSub", order + "-" + n,
                    "hsicrmSerialnumber", serial, "hsicrmProductmodelcode", r.p("hsicrmProductmodelcode"), "hsicrmProductmodelname",
                    r.p("hsicrmProductmodelname"), "hsicrmProductcategoryname", r.p("hsicrmProductcategoryname"),
                    "hsicrmEmployeenumber", r.p("hsicrmEmployeenumber"), "hsicrmEmployeename", r.p("hsicrmEmployeename"),
                    "hsicrmStoragelocation", r.p("hsicrmStoragelocation"), "hsicrmCreateddate", Store.now(), "files", files,
                    "longitude", r.p("longitude"), "latitude", r.p("latitude")));
            return Reply.data("提交成功");
        });
        s.on("GET", "projectForApp/getProjectEngineerSnPage", r -> subOrders(st, r));
        // With a sub-order id: its photos; without (the older detail call): their URLs as one text.
        s.on("POST", "projectForApp/getPicture", r -> {
            if (r.param("id") == null) {
                StringBuilder urls = new StringBuilder();
                for (JsonObject sub : st.where("subOrders", x -> r.p("hsicrmWorkorderid").equals(Store.s(x, "hsicrmWorkorderid")))) {
                    for (JsonElement e : Store.arr(sub, "files")) {
                        urls.append(urls.length() == 0 ? "" : ",").append(FileRoutes.url(e.getAsString()));
                    }
                }
                return Reply.data(urls.toString());
            }
            JsonObject sub = st.find("subOrders", "id", r.p("id"));
            if (sub == null) {
                return Reply.dataFail("子单不存在");
            }
            JsonArray pics = new JsonArray();
            for (JsonElement e : Store.arr(sub, "files")) {
                pics.add(Store.obj("ossUrl", FileRoutes.url(e.getAsString()), "id", e.getAsString()));
            }
            return Reply.data(pics);
        });
    }
}
