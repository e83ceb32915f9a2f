/*
 * Gives the rest of the app typed, named accessors for saved settings and session values. Each
 * getter and setter pair passes one fixed key string to SpHelpUtils, so a value written by a
 * setter can only be read back through the getter that uses the same key. Some getters pass their
 * own fallback (an empty string, true, false, a fixed long or a version string) for a key that was
 * never stored; the others rely on SpHelpUtils' default. The user profile is stored as a
 * serialized object. The last four methods skip SpHelpUtils and work on a private preferences file
 * named TestSharedPreferences through a Context the caller supplies.
 */
package com.talvotec.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvotec.module.login.body.EnginnerBean;

import java.io.IOException;
import java.util.List;

public class SpUtils {
    //登录名
    public static String getLoginName() {
        // Keys are case-sensitive strings, so "loginName" here and in setLoginName must stay
        // identical or the saved value can no longer be reached.
        return SpHelpUtils.getString("loginName");
    }

    public static void setLoginName(String loginName) {
        SpHelpUtils.setString("loginName", loginName);
    }

    //orgcode
    public static String getOrgCode() {
        // The key is "OrgCode" with capitals, unlike most keys in this class; changing it would
        // make values already saved on a device read as unset.
        return SpHelpUtils.getString("OrgCode");
    }

    public static void setOrgCode(String orgCode) {
        SpHelpUtils.setString("OrgCode", orgCode);
    }

    public static String getSourceId() {
        return SpHelpUtils.getString("sourceId");
    }

    public static void setSourceId(String sourceid) {
        SpHelpUtils.setString("sourceId", sourceid);
    }

    public static String getEnployeeNumber() {
        // The key is spelled "enployeeNumber" and must match exactly what was written before;
        // changing the spelling would make existing saved numbers read as absent.
        return SpHelpUtils.getString("enployeeNumber");
    }

    public static void setEnployeeNumber(String enployeeNumber) {
        SpHelpUtils.setString("enployeeNumber", enployeeNumber);
    }

    public static String getEnployeeName() {
        return SpHelpUtils.getString("enployeeName");
    }

    public static void setEnployeeName(String enployeeName) {
        SpHelpUtils.setString("enployeeName", enployeeName);
    }

    public static String getLoginInfo() {
        // Passes an explicit empty-string fallback, so callers get "" instead of SpHelpUtils'
        // default when nothing has been saved.
        return SpHelpUtils.getString("loginInfo", "");
    }

    public static void setLoginInfo(String loginInfo) {
        SpHelpUtils.setString("loginInfo", loginInfo);
    }

    public static String getRegionCode() {
        return SpHelpUtils.getString("regionCode");
    }

    public static void setRegionCode(String regionCode) {
        SpHelpUtils.setString("regionCode", regionCode);
    }

    public static String getServicestationid() {
        return SpHelpUtils.getString("servicestationid");
    }

    public static void setServicestationid(String servicestationid) {
        SpHelpUtils.setString("servicestationid", servicestationid);
    }

    public static String getServicestationName() {
        return SpHelpUtils.getString("servicestationName");
    }

    public static void setServicestationName(String servicestationName) {
        SpHelpUtils.setString("servicestationName", servicestationName);
    }

    public static String getIndustryname() {
        return SpHelpUtils.getString("industryname");
    }

    public static void setIndustryname(String industryname) {
        SpHelpUtils.setString("industryname", industryname);
    }

    /**
     * Reads the object saved under "userInfo" and casts it to EnginnerBean; both IOException and
     * ClassNotFoundException are printed and turned into null, so callers must handle a null
     * profile.
     */
    public static EnginnerBean getUserInfo() {
        try {
            return (EnginnerBean) SpHelpUtils.getObject("userInfo");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike the getter, this lets IOException reach the caller, so a failed save is reported
     * rather than swallowed.
     */
    public static void setUserInfo(EnginnerBean value) throws IOException {
        SpHelpUtils.saveObject("userInfo", value);
    }

    public static int getPushStartTime() {
        return SpHelpUtils.getInt("pushStartTime");
    }

    public static void setPushStartTime(int time) {
        SpHelpUtils.setInt("pushStartTime", time);
    }

    public static int getPushEndTime() {
        return SpHelpUtils.getInt("pushEndTime");
    }

    public static void setPushEndTime(int time) {
        SpHelpUtils.setInt("pushEndTime", time);
    }

    public static void setIsPush(boolean isPush) {
        SpHelpUtils.setBoolean("isPush", isPush);
    }

    public static boolean isPush() {
        // Defaults to true, so push counts as enabled until setIsPush(false) has been stored.
        return SpHelpUtils.getBoolean("isPush", true);
    }

    public static long getKey() {
        return SpHelpUtils.getLong("KEY");
    }

    public static void setKey(long time) {
        SpHelpUtils.setLong("KEY", time);
    }

    public static String getKjtToken() {
        return SpHelpUtils.getString("kjtToken");
    }

    public static void setKjtToken(String time) {
        SpHelpUtils.setString("kjtToken", time);
    }

    public static void setSignTime(long time) {
        // The key is "oldSignTime", which differs from the method name; getSignTime must use the
        // same key.
        SpHelpUtils.setLong("oldSignTime", time);
    }

    public static long getSignTime() {
        return SpHelpUtils.getLong("oldSignTime");
    }

    public static void setAutoGrab(boolean autoGrab) {
        SpHelpUtils.setBoolean("grab_auto", autoGrab);
    }

    public static boolean getAutoGrab() {
        // Defaults to false, so auto-grab stays off until it is explicitly turned on.
        return SpHelpUtils.getBoolean("grab_auto", false);
    }

    public static void setUpdateInfo(boolean updateInfo) {
        SpHelpUtils.setBoolean("update_auto", updateInfo);
    }

    public static boolean getUpdateInfo() {
        return SpHelpUtils.getBoolean("update_auto", false);
    }

    public static void setWorkOrderid(String workorderid) {
        SpHelpUtils.setString("workorderid", workorderid);
    }

    public static String getWorkOrderid() {
        return SpHelpUtils.getString("workorderid");
    }

    public static void setAutoVoice(boolean grabVoiceAuto) {
        SpHelpUtils.setBoolean("grab_voice", grabVoiceAuto);
    }

    public static boolean getAutoVoice() {
        // Defaults to true, unlike getAutoGrab, so the grab voice counts as on before any value is
        // saved.
        return SpHelpUtils.getBoolean("grab_voice", true);
    }

    public static String getId() {
        return SpHelpUtils.getString("id");
    }

    public static void setId(String id) {
        SpHelpUtils.setString("id", id);
    }

    public static String getToken() {
        return SpHelpUtils.getString("token");
    }

    public static void setToken(String token) {
        SpHelpUtils.setString("token", token);
    }

    public static String getKjtAccount() {
        return SpHelpUtils.getString("kjtaccount");
    }

    public static void setKjtAccount(String kjtaccount) {
        SpHelpUtils.setString("kjtaccount", kjtaccount);
    }

    public static String getSFName() {
        return SpHelpUtils.getString("SFName");
    }

    public static void setSFName(String sfName) {
        SpHelpUtils.setString("SFName", sfName);
    }

    public static String getSFNumber() {
        return SpHelpUtils.getString("SFNumber");
    }

    public static void setSFNumber(String sfNumber) {
        SpHelpUtils.setString("SFNumber", sfNumber);
    }

    public static boolean getPickUp() {
        // No explicit fallback is passed here or in getAlarm, getAmAlarm and getPmAlarm, so their
        // unset value comes from SpHelpUtils.
        return SpHelpUtils.getBoolean("pickup");
    }

    public static void setPickUp(boolean pickUp) {
        SpHelpUtils.setBoolean("pickup", pickUp);
    }

    public static boolean getAlarm() {
        return SpHelpUtils.getBoolean("alarm");
    }

    public static void setAlarm(boolean alarm) {
        SpHelpUtils.setBoolean("alarm", alarm);
    }

    public static long getDate() {
        // Returns the fixed fallback 1538236800000L while "date" is unset; getCheckQucik and
        // getCheckTime share this constant but keep separate keys.
        return SpHelpUtils.getLong("date", 1538236800000L);
    }

    public static void setDate(long date) {
        SpHelpUtils.setLong("date", date);
    }

    public static long getCheckQucik() {
        // The key is the generic "time" rather than a name based on the method, so any other
        // SpHelpUtils caller using "time" reads and overwrites this same value.
        return SpHelpUtils.getLong("time", 1538236800000L);
    }

    public static void setCheckQucik(long time) {
        SpHelpUtils.setLong("time", time);
    }

    public static boolean getAmAlarm() {
        return SpHelpUtils.getBoolean("am");
    }

    public static void setAmAlarm(boolean time) {
        SpHelpUtils.setBoolean("am", time);
    }

    public static boolean getPmAlarm() {
        return SpHelpUtils.getBoolean("pm");
    }

    public static void setPmAlarm(boolean time) {
        SpHelpUtils.setBoolean("pm", time);
    }

    public static long getCheckTime() {
        return SpHelpUtils.getLong("checktime", 1538236800000L);
    }

    public static void setCheckTime(long time) {
        SpHelpUtils.setLong("checktime", time);
    }

    public static void setVoice(boolean time) {
        SpHelpUtils.setBoolean("voice", time);
    }

    public static boolean getVoice() {
        // Defaults to true, so voice counts as enabled until setVoice(false) is saved.
        return SpHelpUtils.getBoolean("voice", true);
    }

    public static long getFailuresTime() {
        // Uses its own fixed fallback, 1594352491L, which differs from the constant shared by the
        // date getters, so the two must not be mixed.
        return SpHelpUtils.getLong("failurestime", 1594352491L);
    }

    public static void setFailuresTime(long time) {
        SpHelpUtils.setLong("failurestime", time);
    }

    public static String getAppVersion() {
        // Returns "1.8.1" until setAppVersion stores another string, so a comparison made before
        // the first save sees that value.
        return SpHelpUtils.getString("version", "1.8.1");
    }

    public static void setAppVersion(String time) {
        SpHelpUtils.setString("version", time);
    }

    public static String getEmployeePosition() {
        // The key is "hsicrmPosition"; an unset position reads as "" rather than the helper
        // default.
        return SpHelpUtils.getString("hsicrmPosition", "");
    }

    public static void setEmployeePosition(String employeePosition) {
        SpHelpUtils.setString("hsicrmPosition", employeePosition);
    }

    /**
     * 向SharedPreferences中存入键值对
     *
     * @param keyList   存入键的列表
     * @param valueList 存入值的列表
     */
    public static void putSharedPreferences(List<String> keyList, List<String> valueList, Context mContext) {
        // Each of the four methods below reopens the same private TestSharedPreferences file, so
        // they all share one store.
        SharedPreferences sp = mContext.getSharedPreferences("TestSharedPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Pairs keys and values by index: for keys [a,b,c] and values [1,2], a=1 and b=2 are
        // written and c is skipped because no j equals 2; values with no matching key are ignored.
        for (int i = 0; i < keyList.size(); i++) {
            String key = keyList.get(i);
            for (int j = 0; j < valueList.size(); j++) {
                String value = valueList.get(j);
                if (i == j) {
                    editor.putString(key, value);
                }
            }
        }
        // commit writes all queued puts in one batch and blocks until the file is stored.
        editor.commit();
    }

    /**
     * 根据键取出SharedPreferences中的值
     *
     * @param keyList  键列表
     * @param key      需要查询的键
     * @return 返回键所对应的值
     */
    public static String getSharedPreferences(List<String> keyList, String key, Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("TestSharedPreferences", Context.MODE_PRIVATE);
        // Stays "" unless key appears in keyList; a key saved earlier but missing from keyList
        // still reads as "", and a listed key with no stored value also reads as "".
        String str = "";
        for (int i = 0; i < keyList.size(); i++) {
            if (key.equals(keyList.get(i))) {
                str = sp.getString(keyList.get(i), "");
            }

        }
        return str;
    }

    /**
     * 删除所有SharedPreferences的数据
     */
    public static void clearAllSharedPreferences(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("TestSharedPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removes every entry in TestSharedPreferences but leaves the values SpHelpUtils manages
        // untouched.
        editor.clear();
        editor.commit();
    }

    /**
     * 只删除需要的数据
     */
    public static void clearNeedSharedPreferences(String key,Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("TestSharedPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removing a key that isn't stored leaves the file unchanged.
        editor.remove(key);
        editor.commit();
    }
}
