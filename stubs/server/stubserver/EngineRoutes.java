/*
 * Stand-in back end (stub server): the web engine's cloud service, which the engine reaches on the
 * app's own server under /engine/. A startup report that names its app (X-APICloud-AppId header)
 * and its session is kept in the table "startupReports" and answered in the form the engine's
 * ResultParser reads: status 1 and the app's state (pushes on, not closed, the reported version is
 * the current one). Any other report gets status 0 and no result.
 */
package stubserver;

import com.google.gson.JsonObject;

final class EngineRoutes {

    private EngineRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        s.on("POST", "engine/AM_Service_API/StartupReport", r -> {
            String appId = r.header("X-APICloud-AppId");
            JsonObject answer = new JsonObject();
            if (appId == null || appId.isEmpty() || r.p("sessionId").isEmpty()) {
                answer.addProperty("status", 0);
                return answer;
            }
            String time = Store.now();
            JsonObject report = new JsonObject();
            report.addProperty("appId", appId);
            r.form.forEach(report::addProperty);
            report.addProperty("time", time);
            st.add("startupReports", report);
            JsonObject result = new JsonObject();
            result.addProperty("push", true);
            result.addProperty("update", false);
            result.addProperty("closed", false);
            result.addProperty("version", r.p("appVersion"));
            result.addProperty("time", time);
            answer.addProperty("status", 1);
            answer.add("result", result);
            return answer;
        });
    }
}
