/*
 * Persists the login token, user profile and a network bean as Gson JSON strings in SharedPref,
 * plus an integer login flag, each under its own key. Every value also has a static in-memory
 * copy. A save writes both the store and the copy, and a delete removes the key and clears the
 * copy. A get reads the store only when the copy is empty and then keeps the parsed result. All
 * calls go through App.getInstance(), so the application object must exist first.
 */
package com.torvalia.ptgandroid.spCache;

import com.google.gson.Gson;
import com.torvalia.ptgandroid.App;
import com.torvalia.ptgandroid.baseBean.SimulationBean;
import com.torvalia.ptgandroid.mvp.cache.SharedPref;
import com.torvalia.ptgandroid.ui.login.bean.TokenBean;
import com.torvalia.ptgandroid.ui.login.bean.UserBean;

/**
 * @description : {用户token、用户信息封装}
 */
public class UserInfoManager {

    private static final String USER_KEY = "sp_user_token";
    private static final String USER_INFO = "sp_user_info";
    private static final String USER_NETWORK = "sp_user_network";

    private static final String LOGIN = "sp_login";

    /**
     * Static caches shared by every caller; null, or 0 for firstLogin, means the value has not
     * been loaded yet.
     */
    private static TokenBean tokenBean;
    private static UserBean userBean;
    private static SimulationBean networkBean;
    private static int firstLogin;

    public static void saveUserToken(TokenBean tokenBean) {
        SharedPref.getInstance(App.getInstance()).putString(USER_KEY, new Gson().toJson(tokenBean));
        UserInfoManager.tokenBean = tokenBean;
    }

    public static void delectUserToken() {
        SharedPref.getInstance(App.getInstance()).remove(USER_KEY);
        tokenBean = null;
    }

    /**
     * When nothing is stored, the preference read gives null and Gson's fromJson returns null for
     * a null string, so this stays null and the store is read again on the next call.
     */
    public static TokenBean getUserToken() {
        if (tokenBean == null) {
            String token = SharedPref.getInstance(App.getInstance()).getString(USER_KEY, null);
            tokenBean = new Gson().fromJson(token, TokenBean.class);
        }

        return tokenBean;
    }

    public static void saveUserInfo(UserBean userBean) {
        SharedPref.getInstance(App.getInstance()).putString(USER_INFO, new Gson().toJson(userBean));
        UserInfoManager.userBean = userBean;
    }

    public static void delectUserInfo() {
        SharedPref.getInstance(App.getInstance()).remove(USER_INFO);
        UserInfoManager.userBean = null;
    }

    public static UserBean getUserInfo() {
        if (userBean == null) {
            String userInfo = SharedPref.getInstance(App.getInstance()).getString(USER_INFO, null);
            userBean = new Gson().fromJson(userInfo, UserBean.class);
        }

        return userBean;
    }


    public static void saveNetwork(SimulationBean networkBean) {
        SharedPref.getInstance(App.getInstance()).putString(USER_NETWORK, new Gson().toJson(networkBean));
        UserInfoManager.networkBean = networkBean;
    }

    public static void delectNetwork() {
        SharedPref.getInstance(App.getInstance()).remove(USER_NETWORK);
        UserInfoManager.networkBean = null;
    }

    public static SimulationBean getNetwork() {
        if (networkBean == null) {
            String userInfo = SharedPref.getInstance(App.getInstance()).getString(USER_NETWORK, null);
            networkBean = new Gson().fromJson(userInfo, SimulationBean.class);
        }

        return networkBean;
    }

    public static void saveFirstLogin(int login) {
        SharedPref.getInstance(App.getInstance()).putInt(LOGIN, login);
        UserInfoManager.firstLogin = login;
    }

    public static void delectFirstLogin() {
        SharedPref.getInstance(App.getInstance()).remove(LOGIN);
        UserInfoManager.firstLogin = 0;
    }

    /**
     * Because 0 doubles as the not-loaded marker, a stored 0 is re-read from the store on every
     * call, while a value such as 1 is read once and then served from memory until a save or
     * delete.
     */
    public static int getFirstLogin() {
        if (firstLogin == 0) {
            firstLogin = SharedPref.getInstance(App.getInstance()).getInt(LOGIN, 0);
        }

        return firstLogin;
    }


}
