/*
 * Keeps the signed-in user's tokens, profile fields and login flag in a private SharedPreferences
 * file and reads them back. createUserLoginSession writes everything in one commit, each setKey
 * method rewrites one key and commits at once, and getUserDetails returns all keys as a string
 * map. logoutUser logs an analytics event identified by an MD5 hex of the stored phone, clears
 * chat history, the login flag and both tokens, then restarts MainActivity. Construction needs a
 * Context whose application object is AireApp, which supplies the analytics tracker.
 */
package com.valvazo.aire.data.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.valvazo.aire.AireApp;
import com.valvazo.aire.ui.views.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Objects;

public class SessionManager {

    final Context _context;
    /**
     * Opened in MODE_PRIVATE, so the file is readable only by this app's user ID.
     */
    final SharedPreferences pref;
    /**
     * One editor is reused by every write method; each batch of puts ends in commit, which writes
     * synchronously before returning.
     */
    final SharedPreferences.Editor editor;
    private FirebaseAnalytics mTracker;

    private static final String PREFER_NAME = "AireUserPref";
    private static final String IS_USER_LOGIN = "IsUserLoggedIn";
    public static final String KEY_ACCEPT_MAILING = "isAcceptMailing";
    public static final String KEY_ACCESS_TOKEN = "access_token";
    public static final String KEY_REFRESH_TOKEN = "refresh_token";
    public static final String KEY_GOOGLE_ID = "googleId";
    public static final String KEY_FACEBOOK_ID = "facebookId";
    public static final String KEY_LOCATION_NAME = "locationName";
    public static final String KEY_LOCATION_REGION_ID = "locationRegionID";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_NAME = "name";
    public static final String KEY_SURNAME = "surname";
    public static final String KEY_PASSWORD =  "password";

    /**
     * Throws NullPointerException if the application context is null, and ClassCastException if it
     * is not an AireApp.
     */
    public SessionManager(Context _context) {
        this._context = _context;
        pref = _context.getSharedPreferences(PREFER_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();

        Context context = _context.getApplicationContext();
        Objects.requireNonNull(context);
        AireApp app = (AireApp) context;
        mTracker = app.getAnalytics();
    }

    /**
     * Sets the login flag and all twelve values in one commit. A null String removes its key, and
     * a null isAcceptMailing throws NullPointerException when unboxed for putBoolean.
     */
    public void createUserLoginSession(String tokenAccess, String tokenRefresh, String googleId,  String facebookId, String locationName, String locationId, String email, String phone, String name, String surname, String password, Boolean isAcceptMailing) {
        editor.putBoolean(IS_USER_LOGIN, true);
        editor.putString(KEY_ACCESS_TOKEN, tokenAccess);
        editor.putString(KEY_REFRESH_TOKEN, tokenRefresh);
        editor.putString(KEY_GOOGLE_ID, googleId);
        editor.putString(KEY_FACEBOOK_ID, facebookId);
        editor.putString(KEY_LOCATION_NAME, locationName);
        editor.putString(KEY_LOCATION_REGION_ID, locationId);
        editor.putString(KEY_EMAIL, email);
        editor.putString(KEY_PHONE, phone);
        editor.putString(KEY_NAME, name);
        editor.putString(KEY_SURNAME, surname);
        editor.putString(KEY_PASSWORD, password);
        editor.putBoolean(KEY_ACCEPT_MAILING, isAcceptMailing);

        editor.commit();
    }

    /**
     * Every key is present in the result. Missing string keys map to null, and the mailing flag
     * becomes "true" or "false", defaulting to "false".
     */
    public HashMap<String, String> getUserDetails(){
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(KEY_ACCESS_TOKEN, pref.getString(KEY_ACCESS_TOKEN, null));
        user.put(KEY_REFRESH_TOKEN, pref.getString(KEY_REFRESH_TOKEN, null));
        user.put(KEY_GOOGLE_ID, pref.getString(KEY_GOOGLE_ID, null));
        user.put(KEY_FACEBOOK_ID, pref.getString(KEY_FACEBOOK_ID, null));
        user.put(KEY_LOCATION_NAME, pref.getString(KEY_LOCATION_NAME, null));
        user.put(KEY_LOCATION_REGION_ID, pref.getString(KEY_LOCATION_REGION_ID, null));
        user.put(KEY_EMAIL, pref.getString(KEY_EMAIL, null));
        user.put(KEY_PHONE, pref.getString(KEY_PHONE, null));
        user.put(KEY_NAME, pref.getString(KEY_NAME, null));
        user.put(KEY_SURNAME, pref.getString(KEY_SURNAME, null));
        user.put(KEY_PASSWORD, pref.getString(KEY_PASSWORD, null));
        user.put(KEY_ACCEPT_MAILING, String.valueOf(pref.getBoolean(KEY_ACCEPT_MAILING, false)));

        return user;
    }

    /**
     * Reads false until createUserLoginSession has run, and again after logoutUser.
     */
    public boolean isUserLoggedIn() {
        return pref.getBoolean(IS_USER_LOGIN, false);
    }

    /**
     * The phone is read before anything is cleared, and it is never removed. Profile fields such
     * as email, name and phone survive logout; only the login flag and the two tokens are dropped.
     */
    public void logoutUser() {
        String phone = pref.getString(KEY_PHONE, null);

        Bundle data = new Bundle();
        data.putString("client_id", "user._id");
        // With no stored phone, md5 returns an empty string, so both user-ID parameters are empty.
        data.putString("user_id", md5(phone));
        data.putString("ep_language", "es");
        data.putString("ep_source", "CN_SOCKET-SC_ANDROID");
        data.putString("engagement_time_msec", "100");
        // The literal prefix plus the first seven digits of the millisecond clock. With a 13-digit
        // clock value, dropping the last six digits makes this change once every 1,000,000 ms,
        // about 16.7 minutes.
        data.putString("session_id", "user._id" + Long.toString(System.currentTimeMillis()).substring(0, 7));
        data.putString("ep_user_id", md5(phone));
        data.putString("ep_status", "ok");

        mTracker.logEvent("logout", data);


        // Chat history is deleted through the app-wide data manager before the preferences are
        // committed.
        AireApp.getInstance().getDataManager().deleteChatHistory();
        editor.putBoolean(IS_USER_LOGIN, false);
        editor.remove(KEY_ACCESS_TOKEN);
        editor.remove(KEY_REFRESH_TOKEN);
        editor.commit();
        // NEW_TASK allows starting the activity from a non-Activity context, and CLEAR_TOP
        // finishes any activities above an existing MainActivity in its task.
        Intent i = new Intent(_context, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(i);
    }

    /**
     * Returns the lowercase hex MD5 of the phone's bytes in the default charset, 32 characters
     * long. Returns an empty string when phone is null or MD5 is unavailable.
     */
    public String md5(String phone) {
        String md5 = "";
        if (phone == null) return md5;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(phone.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF stops sign extension, and the loop pads to two digits: byte -1
                // gives "ff", and byte 10 gives "a", padded to "0a".
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            md5 = hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return md5;

    }

    /**
     * A null argument throws NullPointerException when unboxed for putBoolean.
     */
    public void setKeyAcceptMailing(Boolean isAcceptMailing){
        editor.putBoolean(KEY_ACCEPT_MAILING, isAcceptMailing);
        editor.commit();
    }

    /**
     * Each setter below rewrites one key and commits immediately. Passing null removes the key, so
     * getUserDetails then reports null for it.
     */
    public void setKeyAccessToken(String tokenAccess){
        editor.putString(KEY_ACCESS_TOKEN, tokenAccess);
        editor.commit();
    }

    public void setKeyEmail(String email){
        editor.putString(KEY_EMAIL, email);
        editor.commit();
    }

     public void setKeyFacebookId(String facebookId){
        editor.putString(KEY_FACEBOOK_ID, facebookId);
        editor.commit();
    }

    public void setKeyGoogleId(String googleId){
        editor.putString(KEY_GOOGLE_ID, googleId);
        editor.commit();
    }

    public void setKeyLocationName(String locationName){
        editor.putString(KEY_LOCATION_NAME, locationName);
        editor.commit();
    }

    public void setKeyLocationRegionId(String locationId){
        editor.putString(KEY_LOCATION_REGION_ID, locationId);
        editor.commit();
    }

    public void setKeyName(String name){
        editor.putString(KEY_NAME, name);
        editor.commit();
    }

    public void setKeyPassword(String password){
        editor.putString(KEY_PASSWORD, password);
        editor.commit();
    }

    public void setKeyPhone(String phone){
        editor.putString(KEY_PHONE, phone);
        editor.commit();
    }

    public void setKeyRefreshToken(String tokenRefresh){
        editor.putString(KEY_REFRESH_TOKEN, tokenRefresh);
        editor.commit();
    }

    public void setKeySurname(String surname){
        editor.putString(KEY_SURNAME, surname);
        editor.commit();
    }
}
