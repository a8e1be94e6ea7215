/*
 * Keeps app settings and session data in the app's default SharedPreferences, one key per value,
 * through static getters and savers. init must be called with a Context before any other method,
 * because every access goes through getPreferences, which reads the stored context. Plain values
 * are stored directly, while the user info, student reminder and alias beans are stored as
 * fastjson JSON strings and parsed back on read. Saves use apply, which writes to disk in the
 * background, except saveFirstProtocol, which uses commit and writes synchronously.
 */
package cn.ralvotra.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cn.ralvotra.android.bean.AliasBean;
import cn.ralvotra.android.bean.StudentReminderBean;
import cn.ralvotra.android.bean.UserInfoBean;

import com.alibaba.fastjson.JSON;

/**
 * 系统设置工具类
 */
public class Preferences {

    /**
     * Public so that other code can refer to this key; within this class the flag it names is only
     * ever set to true.
     */
    public static final String FIRST_PROTOCOL = "first_protocol";

    private static final String TOKEN = "token"; // Token
    private static final String OBJECT_ID = "object_id";
    private static final String IS_UPDATE = "is_update"; // 是否更新APP
    private static final String INSTALLMENT_ID = "installment_id";
    private static final String DEVICE_NAME = "device_name"; // 设备名称
    private static final String OS_VERSION = "os_version"; // 操作系统版本
    private static final String APP_VERSION = "app_version"; // 应用版本号
    private static final String LAST_UPDATE_TIME = "last_update_time"; // 上一次更新时间
    private static final String USER_INFO = "user_info"; // 用户信息
    private static final String STUDENT_REMINDER_INFO = "student_reminder_info"; // 学生提醒信息
    private static final String USER_JPUSH_ALIAS = "user_jpush_alias"; // 用户别名

    /**
     * Holds the application context rather than the caller's, so a passed Activity is not kept
     * alive by this static field.
     */
    private static Context sContext;

    public static void init(Context context) {
        // Before the first call sContext is null; a later call replaces the stored context.
        sContext = context.getApplicationContext();
    }

    private static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    private static void saveInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    private static SharedPreferences getPreferences() {
        // Looks up the default preferences for the context on every call rather than caching the
        // result in a field.
        return PreferenceManager.getDefaultSharedPreferences(sContext);
    }

    /**
     * 存储Token
     *
     * @param token
     */
    public static void saveToken(String token) {
        getPreferences().edit().putString(TOKEN, token).apply();
    }

    /**
     * 获取Token
     *
     * @return token
     */
    public static String getToken() {
        // Returns an empty string, not null, when no token has been saved.
        return getPreferences().getString(TOKEN, "");
    }

    /**
     * 存储objectId
     *
     * @param objectId
     */
    public static void saveObjectId(String objectId) {
        getPreferences().edit().putString(OBJECT_ID, objectId).apply();
    }

    /**
     * 获取objectId
     *
     * @return objectId
     */
    public static String getObjectId() {
        return getPreferences().getString(OBJECT_ID, "");
    }

    public static boolean getIsUpdate() {
        // Defaults to false when the flag has never been saved.
        return getPreferences().getBoolean(IS_UPDATE, false);
    }

    public static void saveIsUpdate(boolean isUpdate) {
        getPreferences().edit().putBoolean(IS_UPDATE, isUpdate).apply();
    }

    public static void saveInstallmentId(String installmentId) {
        getPreferences().edit().putString(INSTALLMENT_ID, installmentId).apply();
    }

    public static String getInstallmentId() {
        return getPreferences().getString(INSTALLMENT_ID, "");
    }

    public static void saveDeviceName(String name) {
        getPreferences().edit().putString(DEVICE_NAME, name).apply();
    }

    public static String getDeviceName() {
        return getPreferences().getString(DEVICE_NAME, "");
    }

    public static void saveOsVersion(String version) {
        getPreferences().edit().putString(OS_VERSION, version).apply();
    }

    public static String getOsVersion() {
        return getPreferences().getString(OS_VERSION, "");
    }

    public static void saveAppVersion(String version) {
        getPreferences().edit().putString(APP_VERSION, version).apply();
    }

    public static String getAppVersion() {
        return getPreferences().getString(APP_VERSION, "");
    }

    public static long getLastUpdateTime() {
        // 0 means no update time has been stored yet.
        return getPreferences().getLong(LAST_UPDATE_TIME, 0L);
    }

    public static void saveLastUpdateTime(long time) {
        getPreferences().edit().putLong(LAST_UPDATE_TIME, time).apply();
    }

    public static void saveUserInfo(UserInfoBean userInfo) {
        // The whole bean is serialized into one JSON string under a single key, so each save
        // replaces the previous bean in full.
        getPreferences().edit().putString(USER_INFO, JSON.toJSONString(userInfo)).apply();
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public static UserInfoBean getUserInfo() {
        String userInfo = getPreferences().getString(USER_INFO, null);
        // A missing or empty string yields null without parsing; otherwise the JSON is mapped back
        // to a UserInfoBean.
        return TextUtils.isEmpty(userInfo) ? null : JSON.parseObject(userInfo, UserInfoBean.class);
    }

    /**
     * 存储学生提醒信息
     *
     * @param studentReminderBean
     */
    public static void saveStudentReminderInfo(StudentReminderBean studentReminderBean) {
        getPreferences().edit().putString(STUDENT_REMINDER_INFO, JSON.toJSONString(studentReminderBean)).apply();
    }

    /**
     * 获取学生提醒信息
     *
     * @return
     */
    public static StudentReminderBean getStudentReminderInfo() {
        String info = getPreferences().getString(STUDENT_REMINDER_INFO, null);
        // Uses the same rule as getUserInfo: null when nothing is stored, otherwise the JSON is
        // parsed.
        return TextUtils.isEmpty(info) ? null : JSON.parseObject(info, StudentReminderBean.class);
    }

    /**
     * 存储别名
     *
     * @param alias
     */
    public static void saveUserAlias(AliasBean alias) {
        getPreferences().edit().putString(USER_JPUSH_ALIAS, JSON.toJSONString(alias)).apply();
    }

    /**
     * 获取用户别名信息
     *
     * @return
     */
    public static AliasBean getUserAlias() {
        String userAlias = getPreferences().getString(USER_JPUSH_ALIAS, null);
        // Also null when nothing is stored, otherwise parsed back into an AliasBean.
        return TextUtils.isEmpty(userAlias) ? null : JSON.parseObject(userAlias, AliasBean.class);
    }

    /**
     * 存储首次协议状态
     */
    public static void saveFirstProtocol() {
        // commit blocks until the write finishes, so the flag is on disk before this method
        // returns; its boolean result is ignored.
        getPreferences().edit().putBoolean(FIRST_PROTOCOL, true).commit();
    }

    /**
     * 获取首次协议状态
     *
     * @return
     */
    public static boolean getFirstProtocol() {
        // Stays false until saveFirstProtocol has run.
        return getPreferences().getBoolean(FIRST_PROTOCOL, false);
    }

}
