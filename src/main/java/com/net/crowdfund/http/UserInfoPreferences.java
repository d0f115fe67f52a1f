/*
 * Keeps a user's profile in the private SharedPreferences file user_info_preference. Getters read
 * the preferences directly, while every write goes through one lazily created editor cached in a
 * field. Single-field setters commit at once; saveUserInfo puts all fields and then commitAndReset
 * commits and drops the editor. Missing values read as 0 or an empty string.
 */
package com.net.crowdfund.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class UserInfoPreferences {

    /**
     * Reused across setters until commitAndReset sets it to null; an edit put but not committed
     * would be written by the next commit.
     */
    protected SharedPreferences.Editor editor;
    protected SharedPreferences preferences;
    Context context;

    public UserInfoPreferences(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences("user_info_preference",
                Context.MODE_PRIVATE);
    }

    /**
     * Creates the editor only on first use, so all writes since the last reset share one pending
     * batch.
     */
    protected SharedPreferences.Editor getEditor() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }

    public void setAuthType(int authType) {
        // commit writes synchronously and its boolean result is ignored, as in every setter here.
        getEditor().putInt("authType", authType).commit();
    }

    /**
     * Writes the same sixteen keys that loadUserInfo reads back.
     */
    public void saveUserInfo(UserInfo userInfo) {
        // Puts every field in one batch; nothing is written until commitAndReset below.
        getEditor().putString("name", userInfo.getName())
                .putInt("userid", userInfo.getUserid())
                .putInt("authType", userInfo.getAuthType())
                .putInt("type", userInfo.getType())
                .putString("password", userInfo.getPassword())
                .putInt("state", userInfo.getState())
                .putString("phone", userInfo.getPhone())
                .putString("email", userInfo.getEmail())
                .putString("sign", userInfo.getSign())
                .putString("photo", userInfo.getPhoto())
                .putString("address", userInfo.getAddress())
                .putInt("city", userInfo.getCity())
                .putInt("grade", userInfo.getGrade())
                .putInt("roleId", userInfo.getRoleId())
                .putString("token", userInfo.getToken())
                .putInt("sex", userInfo.getSex());
        // commitAndReset also drops the cached editor, so the next write starts a fresh one.
        commitAndReset();
    }

    public void setName(String name) {
        getEditor().putString("name", name).commit();
    }

    public int getAuthType() {
        // 0 is returned when the key was never written, for example before saveUserInfo or
        // setAuthType.
        return preferences.getInt("authType", 0);
    }

    public void setSex(int sex) {
        getEditor().putInt("sex", sex).commit();
    }

    public void setPhone(String phone) {
        getEditor().putString("phone", phone).commit();
    }

    public int getUserid() {
        return preferences.getInt("userid", 0);
    }

    public void setEmail(String email) {
        getEditor().putString("email", email).commit();
    }

    public String getName() {
        return preferences.getString("name", "");
    }

    public void setSign(String sign) {
        getEditor().putString("sign", sign).commit();
    }

    public String getPassword() {
        return preferences.getString("password", "");
    }

    public void setPhoto(String photo) {
        // Logs the new photo value at debug level before storing it.
        Log.d("===>", "setPhoto : " + photo);
        getEditor().putString("photo", photo).commit();
    }

    public String getPhone() {
        return preferences.getString("phone", "");
    }

    public String getEmail() {
        return preferences.getString("email", "");
    }

    public String getSign() {
        return preferences.getString("sign", "");
    }

    public String getPhoto() {
        return preferences.getString("photo", "");
    }

    public int getGrade() {
        return preferences.getInt("grade", 0);
    }

    public int getSex() {
        return preferences.getInt("sex", 0);
    }

    public String getToken() {
        return preferences.getString("token", "");
    }

    /**
     * Builds a fresh UserInfo on each call from stored values; a missing sex reads as 1 here,
     * while getSex returns 0 for the same case.
     */
    public UserInfo loadUserInfo() {
        UserInfo userInfo = new UserInfo();
        userInfo.setAuthType(preferences.getInt("authType", 0));
        userInfo.setUserid(preferences.getInt("userid", 0));
        userInfo.setName(preferences.getString("name", ""));
        userInfo.setType(preferences.getInt("type", 0));
        userInfo.setPassword(preferences.getString("password", ""));
        userInfo.setState(preferences.getInt("state", 0));
        userInfo.setPhone(preferences.getString("phone", ""));
        userInfo.setEmail(preferences.getString("email", ""));
        userInfo.setSign(preferences.getString("sign", ""));
        userInfo.setPhoto(preferences.getString("photo", ""));
        userInfo.setAddress(preferences.getString("address", ""));
        userInfo.setCity(preferences.getInt("city", 0));
        userInfo.setGrade(preferences.getInt("grade", 0));
        userInfo.setRoleId(preferences.getInt("roleId", 0));
        userInfo.setToken(preferences.getString("token", ""));
        userInfo.setSex(preferences.getInt("sex", 1));
        return userInfo;
    }

    // commits pending edits and drops the cached editor
    public void commitAndReset() {
        getEditor().commit();
        editor = null;
    }

    public void clear() {
        // Removes every stored key, including token and password, in one commit; the cached editor
        // is kept for later writes.
        getEditor().clear().commit();
    }
}
