/*
 * Keeps the signed-in user's details in static fields and mirrors them to a private
 * SharedPreferences file named after the class. load fills the fields from that file and should
 * run before the getters are used; Factory.setup calls it. login and Login copy the token, account
 * and user id from a server reply. Every setter except setUserId assigns one field and then
 * rewrites the whole set through save. The state is process-wide and shared by all callers.
 */
package com.example.han56.smallschool.Model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.example.han56.smallschool.R;

/**
* 保存住帐户的各种信息
*/
public class Account {
    /**
     * Preference keys; renaming one orphans the values already stored under the old key.
     */
    private static final String ACCOUNT = "ACCOUNT";
    private static final String PUSH_ID = "PUSH_ID";
    private static final String TOKEN = "TOKEN";
    private static final String IS_BIND = "IS_BIND";
    private static final String USER_ID = "USER_ID";
    private static final String LOCATION = "LOCATION";
    private static final String SCHOOL = "SCHOOL";
    private static final String PHOTO = "PHOTO";
    private static final String SHOPID = "SHOPID";
    private static final String PAYOWN = "PAYOWN";
    private static final String TIMES = "TIMES";
    private static final String TEMP_ORDER = "TEMP_ORDER";
    private static final String TEMP_MONEY = "TEMP_MONEY";
    private static final String SEX = "SEX";
    private static final String LIV = "LIV";
    private static final String TEMP_RECHARGE = "TEMP_RECHARGE";
    private static final  String PHONE = "PHONE";
    private static final  String DORM = "DORM";
    private static final String NAME = "NAME";
    /**
     * Static cache of the stored values; before load runs these are null, except photo.
     */
    private static String pushId;
    private static String account;
    private static String token;
    private static Boolean isBind;
    private static String userId;
    private static String location;
    private static String school;
    /**
     * Defaults to the launcher icon's resource id as text; load replaces it with the stored value
     * or an empty string.
     */
    private static String photo = String.valueOf(R.mipmap.ic_launcher);
    private static String payown;
    private static String shopId;
    private static String times;
    private static String temp_order;
    private static String temp_recharge;
    private static String sex;
    private static String temp_money;
    private static String liv;
    private static String phone;
    private static String dorm;
    private static String name;

    /**
     * Takes the token, the account and the user card's id from the reply, then saves the full
     * snapshot. isLogin turns true once both the id and the token are non-empty.
     */
    public static void login(AccountRspModel model) {
        // 存储
        token =model.getToken();
        account =model.getAccount();
        userId = model.getUserCard().getId();
        save(Factory.app());
        // Logs account and userId joined with no separator, tagged with the ACCOUNT key.
        Log.i(ACCOUNT,account+userId);
    }

    /**
     * Writes every cached field in one edit. apply updates memory at once and disk in the
     * background. A null field removes its key, so load later reads it back as an empty string.
     */
    private static void save(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Account.class.getName(), Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(ACCOUNT, account)
                .putString(PUSH_ID, pushId)
                .putString(TOKEN, token)
                .putString(USER_ID, userId)
                .putBoolean(IS_BIND, isBind)
                .putString(TEMP_RECHARGE,temp_recharge)
                .putString(LOCATION, location)
                .putString(PHOTO, photo)
                .putString(SCHOOL,school)
                .putString(NAME,name)
                .putString(PHONE,phone)
                .putString(DORM,dorm)
                .putString(PAYOWN,payown)
                .putString(TIMES,times)
                .putString(SEX,sex)
                .putString(LIV,liv)
                .putString(TEMP_ORDER,temp_order)
                .putString(TEMP_MONEY,temp_money)
                .apply();
    }

    /**
     * 获取文件中存储的用户信息
     *
     * @param context 上下文
     */
    public static void load(Context context) {
        // Uses the same file name and mode as save, so both address one preference file; missing
        // keys load as an empty string or false.
        SharedPreferences sharedPreferences = context.getSharedPreferences(Account.class.getName(), Context.MODE_PRIVATE);
        //赋值
        pushId = sharedPreferences.getString(PUSH_ID, "");
        account = sharedPreferences.getString(ACCOUNT, "");
        token = sharedPreferences.getString(TOKEN, "");
        isBind = sharedPreferences.getBoolean(IS_BIND, false);
        userId = sharedPreferences.getString(USER_ID, "");
        location = sharedPreferences.getString(LOCATION, "");
        school = sharedPreferences.getString(SCHOOL, "");
        photo = sharedPreferences.getString(PHOTO,"");
        shopId = sharedPreferences.getString(SHOPID,"");
        payown = sharedPreferences.getString(PAYOWN,"");
        times = sharedPreferences.getString(TIMES,"");
        temp_order = sharedPreferences.getString(TEMP_ORDER,"");
        sex = sharedPreferences.getString(SEX,"");
        temp_money = sharedPreferences.getString(TEMP_MONEY,"");
        temp_recharge = sharedPreferences.getString(TEMP_RECHARGE,"");
        liv = sharedPreferences.getString(LIV,"");
        phone = sharedPreferences.getString(PHONE,"");
        dorm = sharedPreferences.getString(DORM,"");
        name = sharedPreferences.getString(NAME,"");
    }

    public static String getLiv() {
        return liv;
    }

    /**
     * Like the setters below, it assigns and then saves everything. Calling it before load would
     * save the still-null fields, which removes their stored keys.
     */
    public static void setLiv(String liv) {
        Account.liv = liv;
        save(Factory.app());
    }

    public static void setPushId(String pushId) {
        Account.pushId = pushId;
        save(Factory.app());

    }

    public static String getSex() {
        return sex;
    }

    public static void setSex(String sex) {
        Account.sex = sex;
        save(Factory.app());

    }

    public static String getPayown() {
        return payown;
    }

    public static void setPayown(String payown) {
        Account.payown = payown;
        save(Factory.app());

    }

    public static String getTemp_money() {
        return temp_money;
    }

    public static void setTemp_money(String temp_money) {
        Account.temp_money = temp_money;
        save(Factory.app());

    }

    public static String getTemp_recharge() {
        return temp_recharge;
    }

    public static void setTemp_recharge(String temp_recharge) {
        Account.temp_recharge = temp_recharge;
        save(Factory.app());
    }

    public static void setSchool(String school) {
        Account.school = school;
        save(Factory.app());

    }

    public static void setTimes(String times) {
        Account.times = times;
        save(Factory.app());

    }

    public static String getTimes() {
        return times;
    }

    public static String getSchool() {
        return school;
    }

    public static String getLocation() {
        return location;
    }

    public static void setLocation(String location) {
        Account.location = location;
        save(Factory.app());

    }

    public static String getPushId() {
        return pushId;
    }

    public static String getTemp_order() {
        return temp_order;
    }

    public static void setTemp_order(String temp_order) {
        Account.temp_order = temp_order;
        save(Factory.app());
    }

    /**
     * Both values must be non-empty: userId "42" with token "" gives false. TextUtils.isEmpty also
     * treats null as empty, so this returns false before load.
     */
    public static boolean isLogin() {
        //需要userId 和token不为空
        return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token);
    }

    /**
     * Unboxes the cached Boolean; load sets it to false when nothing is stored.
     */
    public static boolean isBind() {
        return isBind;
    }

    public static void setAccount(String account) {
        Account.account = account;
        save(Factory.app());

    }

    public static void setToken(String token) {
        Account.token = token;
        save(Factory.app());

    }

    public static String getName() {return name; }

    public static void setName(String name) {
        Account.name = name;
        save(Factory.app());

    }

    public static String getDorm() {return dorm; }

    public static void setDorm(String dorm) {
        Account.dorm = dorm;
        save(Factory.app());

    }

    public static String getPhone() {return phone;
    }

    public static void setPhone(String phone) {
        Account.phone = phone;
        save(Factory.app());
    }
    public static void setPhoto(String photourl){
        photo = photourl;
        save(Factory.app());
    }
    public static void setIsBind(Boolean isBind){
        Account.isBind = isBind;
        save(Factory.app());
    }

    /**
     * Changes only the cached value, which reaches the file on the next call that runs save.
     */
    public static void setUserId(String userId) {
        Account.userId = userId;
    }


    /**
     * Stores the same three values as login, in a different order and without the log line.
     */
    public static void Login(AccountRspModel model) {
        userId = model.getUserCard().getId();
        token = model.getToken();
        account = model.getAccount();
        save(Factory.app());
    }
    public static String getUserId() {
        return userId;
    }

    public static String getToken() {
        return token;
    }

    public static String getPhoto() {
        return photo;
    }

}
