/*
 * Stand-in back end (stub server): login, tokens, SMS codes, passwords, the engineer profile,
 * registration and real-name certification, app version, attendance sign-in, unread messages.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

final class LoginRoutes {

    /** The position of the station's office (dispatch) user; engineers have "服务工程师". */
    static final String OFFICER = "网点内勤";

    private LoginRoutes() {
    }

    /** The engineer of a valid "Bearer <token>" header; an unknown or expired token answers HTTP 400. */
    static JsonObject session(Store store, Req r) {
        String auth = r.header("Authorization");
        String token = auth == null ? "" : auth.replaceFirst("(?i)^Bearer\\s+", "").trim();
        String code = store.tokens.get(token);
        JsonObject user = code == null ? null : store.find("engineers", "hsicrm_employeenumber", code);
        if (user == null) {
            throw Reply.fail(Reply.status(400, "token无效或已过期,请重新登录"));
        }
        return user;
    }

    static JsonObject engineer(Store store, String employeeNumberOrId) {
        JsonObject e = store.find("engineers", "hsicrm_employeenumber", employeeNumberOrId);
        if (e == null) {
            e = store.find("engineers", "hsicrm_se_serviceengineerid", employeeNumberOrId);
        }
        if (e == null) {
            e = store.find("engineers", "loginName", employeeNumberOrId);
        }
        return e;
    }

    /** The engineer as EnginnerBean reads it (without the password). */
    static JsonObject profile(JsonObject e) {
        JsonObject p = e.deepCopy();
        p.remove("password");
        return p;
    }

    private static JsonObject loginBean(Store store, JsonObject e) {
        String token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(token, Store.s(e, "hsicrm_employeenumber"));
        JsonObject type = e.has("hsicrm_engineer_type") && e.get("hsicrm_engineer_type").isJsonObject()
                ? e.getAsJsonObject("hsicrm_engineer_type") : new JsonObject();
        JsonObject sysUser = Store.obj("id", Store.s(e, "userId"), "userCode", Store.s(e, "hsicrm_employeenumber"),
                "loginName", Store.s(e, "loginName"), "userName", Store.s(e, "hsicrm_name"),
                "sourceId", Store.s(e, "hsicrm_se_serviceengineerid"), "orgCode", Store.s(e, "hsicrm_servicestationcode"),
                "orgName", Store.s(e, "hsicrm_servicestationame"), "regionCode", Store.s(e, "hsicrm_regioncode"),
                "mobile", Store.s(e, "hsicrm_mobilephone"), "position", Store.s(e, "position"),
                "employeePosition", Store.s(e, "position"), "positionCode", Store.s(type, "hsicrm_code"),
                "servicestationid", Store.s(e, "hsicrm_ss_servicestationid"), "kjtAccount", Store.s(e, "hsicrm_quickpayaccount"));
        return Store.obj("token", token, "sysUser", sysUser, "userInfo", profile(e));
    }

    /** Sends (stores) a fresh SMS code for a mobile number; tests read it from the "sms" table. */
    private static String sendCode(Store store, String mobile) {
        String code = String.format("%06d", new Random().nextInt(1000000));
        store.add("sms", Store.obj("mobile", mobile, "code", code, "time", Store.now()));
        return code;
    }

    private static boolean codeMatches(Store store, String mobile, String code) {
        JsonObject last = null;
        for (JsonObject s : store.where("sms", s -> Store.s(s, "mobile").equals(mobile))) {
            last = s;
        }
        return last != null && Store.s(last, "code").equals(code);
    }

    static void register(StubServer s) {
        Store st = s.store();

        s.on("POST", "user/loginFirst", r -> {
            JsonObject e = engineer(st, r.p("loginName", "userCode", "username"));
            if (e == null || !Store.s(e, "password").equals(r.p("password"))) {
                return Reply.dataFail("用户名或密码错误");
            }
            if ("离职".equals(Store.s(e, "hsicrm_status"))) {
                return Reply.dataFail("账号已停用");
            }
            return Reply.data(loginBean(st, e));
        });
        // Face login: a plain sign-in stand-in; the phone id must belong to an account.
        s.on("POST", "user/loginFace", r -> {
            JsonObject e = st.find("engineers", "phoneId", r.p("phoneId"));
            if (e == null) {
                e = engineer(st, r.p("loginName", "idNumber"));
            }
            if (e == null) {
                return Reply.dataFail("该设备未绑定账号,请使用密码登录");
            }
            return Reply.data(loginBean(st, e));
        });
        s.on("POST", "token/validate", r -> st.tokens.containsKey(r.p("token"))
                ? Reply.data("valid") : Reply.dataFail("token无效或已过期"));
        s.on("POST", "user/logout", r -> {
            String auth = r.header("Authorization");
            if (auth != null) {
                st.tokens.remove(auth.replaceFirst("(?i)^Bearer\\s+", "").trim());
            }
            return Reply.data("退出成功");
        });
        s.on("GET", "sysUser/getPhoneId", r -> {
            JsonObject e = engineer(st, r.p("userCode"));
            return e == null ? Reply.dataFail("用户不存在") : Reply.data(Store.s(e, "phoneId"));
        });
        s.on("POST", "message/sendIdentifyByPhoneId", r -> {
            JsonObject e = st.find("engineers", "phoneId", r.p("phoneId"));
            if (e == null) {
                return Reply.dataFail("该设备未绑定账号");
            }
            sendCode(st, Store.s(e, "hsicrm_mobilephone"));
            return Reply.data(Store.obj("mobile", Store.s(e, "hsicrm_mobilephone"), "loginName", Store.s(e, "loginName")));
        });

        // SMS code for the password screens: the mobile must belong to an account.
        s.on("POST", "message/sendIdentify", r -> {
            String mobile = r.p("mobile");
            JsonObject e = st.find("engineers", "hsicrm_mobilephone", mobile);
            if (e == null) {
                return Reply.dataFail("手机号未注册");
            }
            sendCode(st, mobile);
            return Reply.data(Store.obj("mobile", mobile, "sendStatus", true));
        });
        s.on("POST", "user/forgetPassword", r -> {
            JsonObject e = engineer(st, r.p("loginName"));
            if (e == null) {
                return Reply.dataFail("账号不存在");
            }
            if (!codeMatches(st, Store.s(e, "hsicrm_mobilephone"), r.p("content"))) {
                return Reply.dataFail("验证码错误");
            }
            e.addProperty("password", r.p("newPassword"));
            return Reply.data("密码重置成功");
        });
        s.on("POST", "sysUser/updatePassword", r -> {
            JsonObject e = engineer(st, r.p("loginName"));
            if (e == null) {
                return Reply.dataFail("账号不存在");
            }
            if (!Store.s(e, "password").equals(r.p("password"))) {
                return Reply.dataFail("原密码错误");
            }
            if (!r.p("content").isEmpty() && !codeMatches(st, Store.s(e, "hsicrm_mobilephone"), r.p("content"))) {
                return Reply.dataFail("验证码错误");
            }
            e.addProperty("password", r.p("newPassword"));
            return Reply.data("密码修改成功");
        });
        s.on("PUT", "sysUser/checkBeforeUpdateSoliderPhone", r -> {
            JsonObject e = engineer(st, r.p("userCode"));
            String phone = r.p("mobilePhone");
            JsonObject other = st.find("engineers", "hsicrm_mobilephone", phone);
            if (e == null) {
                return Reply.dataFail("账号不存在");
            }
            if (other != null && other != e) {
                return Reply.dataFail("该手机号已被使用");
            }
            e.addProperty("hsicrm_mobilephone", phone);
            return Reply.data("修改成功");
        });

        // Registration codes (PhoneVerificationCode: isRegister, sendStatus, verificationCode, validCode).
        s.on("GET", "api/Servicestationdata/GetMobilePhoneVerificationCode", r -> {
            String mobile = r.p("hsicrm_mobilephone");
            JsonObject owner = st.find("engineers", "hsicrm_mobilephone", mobile);
            String code = sendCode(st, mobile);
            boolean taken = owner != null && !Store.s(owner, "hsicrm_employeenumber").equals(r.p("hsicrm_employeenumber"));
            return Reply.unilife(Store.obj("isRegister", owner != null, "sendStatus", !taken,
                    "verificationCode", taken ? "" : code, "validCode", taken ? "" : code,
                    "info", taken ? "该手机号已被其他工程师注册" : "发送成功"));
        });
        s.on("GET", "networkAccess/app/query/phoneMessageSend", r -> {
            String mobile = r.p("phoneNumber");
            if (!mobile.matches("1\\d{10}")) {
                return Reply.dataFail("手机号格式不正确");
            }
            String code = sendCode(st, mobile);
            return Reply.data(Store.obj("isRegister", st.find("engineers", "hsicrm_mobilephone", mobile) != null,
                    "sendStatus", true, "verificationCode", code, "validCode", code, "info", "发送成功"));
        });
        // The phone screen checks the typed code against the one in the reply.
        s.on("POST", "api/Serviceengineer/GetCodeSendEmail", r -> Reply.unilife(sendCode(st, r.p("hsicrm_mobilephone"))));
        s.on("POST", "api/Serviceengineer/UpdateServiceengineerInfo", r -> {
            JsonObject e = engineer(st, r.p("hsicrm_se_serviceengineerid"));
            if (e == null) {
                return Reply.unilifeFail("工程师不存在");
            }
            if (!codeMatches(st, r.p("hsicrm_mobilephone"), r.p("hsicrm_code"))) {
                return Reply.unilifeFail("验证码错误");
            }
            e.addProperty("hsicrm_mobilephone", r.p("hsicrm_mobilephone"));
            return Reply.unilife("修改成功");
        });

        // Profile.
        s.on("GET", "api/GetServiceengineerInfo/hsicrm_se_serviceengineer(guid)", r -> {
            JsonObject e = engineer(st, r.p("guid"));
            return e == null ? Reply.unilifeFail("未找到工程师信息") : Reply.unilife(profile(e));
        });
        s.on("GET", "api/Servicestationdata/GetServiceEngineerInfo", r -> {
            JsonObject e = engineer(st, r.p("hsicrm_employeenumber"));
            return e == null ? Reply.unilifeFail("未找到工程师信息") : Reply.unilife(Store.pick(e, "hsicrm_signpictures",
                    "hsicrm_name", "hsicrm_idnumber", "hsicrm_mobilephone", "hsicrm_ss_servicestationid", "hsicrm_certification"));
        });
        s.on("PUT", "api/data/update/hsicrm_se_serviceengineer(guid)", r -> {
            // The engineer's guid stands in the path's brackets.
            JsonObject e = engineer(st, r.path.substring(r.path.indexOf('(') + 1, r.path.lastIndexOf(')')));
            if (e == null) {
                return Reply.unilifeFail("未找到工程师信息");
            }
            e.addProperty("hsicrm_presentaddress", r.p("hsicrm_presentaddress"));
            for (String f : new String[]{"hsicrm_workwearsize", "hsicrm_workpermit", "hsicrm_carcategory"}) {
                String code = r.param(f);
                if (code != null) {
                    JsonObject opt = option(st, f, code);
                    e.add(f, opt != null ? Store.obj("hsicrm_code", code, "hsicrm_name", Store.s(opt, "name")) : Store.obj("hsicrm_code", code));
                }
            }
            return Reply.unilife("更新成功");
        });
        s.on("POST", "api/Serviceengineer/UpdateServiceengineerAccount", r -> {
            JsonObject e = engineer(st, r.p("hsicrm_se_serviceengineerid"));
            if (e == null) {
                return Reply.unilifeFail("未找到工程师信息");
            }
            e.addProperty("hsicrm_quickpayaccount", r.p("hsicrm_quickpayaccount"));
            return Reply.unilife("更新成功");
        });
        for (String f : new String[]{"hsicrm_carcategory", "hsicrm_workwearsize", "hsicrm_workpermit"}) {
            s.on("GET", "api/GetOptionSetValue/hsicrm_se_serviceengineer(" + f + ")", r ->
                    Reply.unilife(Store.array(st.where("optionSets", o -> f.equals(Store.s(o, "field"))))));
        }

        // Registration and real-name certification.
        s.on("GET", "networkAccess/app/query/serviceManCanAccess", r -> {
            String id = r.p("idNumber");
            JsonObject e = st.find("engineers", "hsicrm_idnumber", id);
            String flag = e == null ? "0" : "离职".equals(Store.s(e, "hsicrm_status")) ? "1" : "2";
            return Reply.data(Store.obj("servicemanFlag", flag, "name", e == null ? "" : Store.s(e, "hsicrm_name")));
        });
        s.on("GET", "api/Servicestationdata/IdentityAuthentication", r -> {
            JsonObject e = st.find("engineers", "hsicrm_idnumber", r.p("hsicrm_idnumber"));
            String flag = e == null ? "0" : "离职".equals(Store.s(e, "hsicrm_status")) ? "1" : "2";
            return Reply.unilife(Store.obj("servicemanFlag", flag, "name", e == null ? "" : Store.s(e, "hsicrm_name")));
        });
        s.on("GET", "networkAccess/app/query/serviceStationInfo", r -> {
            JsonObject station = station(st, r.p("stationCode"));
            return station == null ? Reply.dataFail("网点不存在") : Reply.data(station);
        });
        s.on("GET", "api/Servicestationdata/GetServiceStationInfo", r -> {
            JsonObject station = station(st, r.p("hsicrm_servicestationcode"));
            return station == null ? Reply.unilifeFail("网点不存在") : Reply.unilife(station);
        });
        s.on("POST", "networkAccess/app/register/newServiceMan", r -> registerEngineer(st, r, false));
        s.on("POST", "networkAccess/app/register/oldServiceMan", r -> registerEngineer(st, r, true));
        s.on("POST", "api/Servicestationdata/ServiceEngineerRegister", r -> {
            JsonObject res = registerEngineer(st, r, false);
            return "true".equals(Store.s(res, "success")) ? Reply.unilife(Store.obj("hsicrm_se_serviceengineerid", Store.s(res, "data")))
                    : Reply.unilifeFail(Store.s(res, "error"));
        });
        s.on("POST", "api/Servicestationdata/ServiceOldEngineerRegister", r -> {
            JsonObject res = registerEngineer(st, r, true);
            return "true".equals(Store.s(res, "success")) ? Reply.unilife(Store.obj("hsicrm_se_serviceengineerid", Store.s(res, "data")))
                    : Reply.unilifeFail(Store.s(res, "error"));
        });
        s.on("PUT", "api/Servicestationdata/ServiceEngineerUpdate", r -> {
            JsonObject e = engineer(st, r.p("hsicrm_employeenumber"));
            if (e == null) {
                return Reply.unilifeFail("未找到工程师信息");
            }
            for (String f : new String[]{"hsicrm_name", "hsicrm_gender", "hsicrm_idnumber", "hsicrm_dateofbirth", "hsicrm_idcardaddress",
                    "hsicrm_issuingauthority", "hsicrm_identitycardfront", "hsicrm_identitycardreverse", "hsicrm_photo"}) {
                if (r.param(f) != null) {
                    e.addProperty(f, r.param(f));
                }
            }
            e.addProperty("hsicrm_certification", r.param("hsicrm_certification") != null ? r.p("hsicrm_certification") : "100000000");
            return Reply.unilife("认证成功");
        });
        s.on("POST", "api/data/hsicrm_se_certificationlog", r -> {
            st.add("certificationLogs", r.json());
            return Reply.unilife("已记录");
        });
        s.on("GET", "serviceMan/queryServiceManManuCertificationInfo", r -> {
            String number = r.p("serviceManNumber");
            JsonObject c = null;
            for (JsonObject x : st.where("manualCertifications", x -> number.equals(Store.s(x, "hsicrmEmployeeNumber")))) {
                c = x;
            }
            return c == null ? Reply.dataFail("暂无人工认证记录") : Reply.data(c);
        });
        s.on("POST", "serviceMan/doServiceManManuCertification", r -> {
            String number = r.p("hsicrmEmployeeNumber");
            if (engineer(st, number) == null) {
                return Reply.dataFail("工程师不存在");
            }
            JsonArray photos = Store.arr(r.json(), "photos");
            if (photos.size() == 0) {
                return Reply.dataFail("请上传认证照片");
            }
            st.add("manualCertifications", Store.obj("hsicrmEmployeeNumber", number, "hiscrmApprovestate", "待审核",
                    "hsicrmApprovestate", "待审核", "hsicrmApproveSuggest", "", "photos", photos));
            return Reply.data("提交成功");
        });

        // App version and the attendance sign-in.
        s.on("POST", "userVersion/checkNewVersion", r -> {
            JsonObject v = st.config().getAsJsonObject("appVersion");
            boolean newer = compareVersions(Store.s(v, "versionNo"), r.p("versionNo")) > 0;
            JsonArray data = new JsonArray();
            if (newer) {
                JsonObject d = v.deepCopy();
                d.addProperty("downloadUrl", FileRoutes.base() + "app/download");
                data.add(d);
            }
            return Store.obj("success", true, "data", Store.obj("updateFlag", newer ? "Y" : "N", "data", data));
        });
        s.on("POST", "userVersion/userVersionInfo", r -> {
            st.add("versionReports", r.json());
            return Store.obj("success", true, "data", "ok");
        });
        s.on("POST", "api/UpdateWorkCardInfo", r -> {
            JsonObject e = engineer(st, r.p("hsicrm_se_serviceengineerid"));
            if (e == null) {
                return Reply.unilifeFail("未找到工程师信息");
            }
            // A face comparison that was made (hsicrm_identify) and failed refuses the sign-in.
            if (Boolean.parseBoolean(r.p("hsicrm_identify")) && !Boolean.parseBoolean(r.p("hsicrm_result"))) {
                return Reply.unilifeFail("人脸比对未通过,签到失败");
            }
            String time = Store.now();
            st.add("attendance", Store.obj("hsicrm_se_serviceengineerid", Store.s(e, "hsicrm_se_serviceengineerid"),
                    "time", time, "address", r.p("hsicrm_address"), "latitude", r.p("hsicrm_latitude"), "longitude", r.p("hsicrm_longitude")));
            return Reply.unilife(time, "签到成功");
        });
        s.on("GET", "getUnreadMsgCount", r -> {
            String to = r.p("to_user");
            int n = st.where("messages", m -> to.equals(Store.s(m, "to_user")) && !Boolean.parseBoolean(Store.s(m, "read"))).size();
            return Reply.results("200", n);
        });
    }

    static JsonObject station(Store st, String code) {
        JsonObject s = st.find("stations", "hsicrm_servicestationcode", code);
        if (s == null) {
            s = st.find("stations", "eightSixCode", code);
        }
        return s;
    }

    private static JsonObject option(Store st, String field, String code) {
        for (JsonObject o : st.where("optionSets", o -> field.equals(Store.s(o, "field")) && code.equals(Store.s(o, "id")))) {
            return o;
        }
        return null;
    }

    /** Registers a new engineer, or re-registers a former one; answers a DataTotalResult. */
    private static JsonObject registerEngineer(Store st, Req r, boolean former) {
        String idNumber = r.p("hsicrmIdnumber", "hsicrm_idnumber");
        String stationId = r.p("hsicrmSsServicestationid", "hsicrm_ss_servicestationid");
        if (idNumber.isEmpty() || r.p("hsicrmMobilephone", "hsicrm_mobilephone").isEmpty()) {
            return Reply.dataFail("身份证号和手机号不能为空");
        }
        JsonObject station = st.find("stations", "hsicrm_ss_servicestationid", stationId);
        if (station == null) {
            return Reply.dataFail("网点不存在");
        }
        JsonObject e = st.find("engineers", "hsicrm_idnumber", idNumber);
        if (e != null && !"离职".equals(Store.s(e, "hsicrm_status"))) {
            return Reply.dataFail("该身份证已注册且在职");
        }
        if (former && e == null) {
            return Reply.dataFail("未找到原工程师档案");
        }
        if (e == null) {
            String number = "HR" + st.nextId();
            e = st.add("engineers", Store.obj("hsicrm_employeenumber", number, "loginName", number, "password", number,
                    "hsicrm_se_serviceengineerid", UUID.randomUUID().toString(), "userId", "u" + st.nextId(),
                    "position", "服务工程师"));
        }
        for (String f : new String[]{"name", "gender", "idnumber", "dateofbirth", "mobilephone", "idcardaddress",
                "identitycardfront", "identitycardreverse", "photo", "issuingauthority"}) {
            String v = r.param("hsicrm" + Character.toUpperCase(f.charAt(0)) + f.substring(1), "hsicrm_" + f);
            if (v != null) {
                e.addProperty("hsicrm_" + f, v);
            }
        }
        e.addProperty("hsicrm_ss_servicestationid", stationId);
        e.addProperty("hsicrm_servicestationcode", Store.s(station, "hsicrm_servicestationcode"));
        e.addProperty("hsicrm_servicestationame", Store.s(station, "hsicrm_name"));
        e.addProperty("hsicrm_status", "待审核");
        return Reply.data(Store.s(e, "hsicrm_se_serviceengineerid"));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
