/*
 * Keeps all session state in SaveUtils under four keys and reads it back on every call, so the
 * singleton itself caches nothing. The two login methods differ only in the clinic flag they
 * write, and userExit removes all four keys. Absent values read as logged out, state 0 and flags
 * false.
 */
package com.obsato.iWhite.manager;

import android.text.TextUtils;

import com.obsato.api.utils.SaveUtils;

/**
 * The login session: the token (under "token", which TokenInterceptor sends), the patient's
 * onboarding stage and activation, and whether the session is a clinic's.
 */
public class UserManager {
    private static final String KEY_TOKEN = "token";
    private static final String KEY_STATE = "userState";
    private static final String KEY_ACTIVE = "userActive";
    private static final String KEY_CLINIC = "clinicLogin";

    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final UserManager mInstance = new UserManager();

    public static UserManager getInstance() {
        return mInstance;
    }

    /**
     * Only the token and clinic flag are written; a state or activation left by an earlier session
     * stays until userExit clears it.
     */
    public void login(String token) {
        SaveUtils.put(KEY_TOKEN, token);
        SaveUtils.put(KEY_CLINIC, false);
    }

    public void cliniclogin(String token) {
        SaveUtils.put(KEY_TOKEN, token);
        SaveUtils.put(KEY_CLINIC, true);
    }

    public void userExit() {
        SaveUtils.removeKey(KEY_TOKEN);
        SaveUtils.removeKey(KEY_STATE);
        SaveUtils.removeKey(KEY_ACTIVE);
        SaveUtils.removeKey(KEY_CLINIC);
    }

    public boolean hasLogin() {
        return !TextUtils.isEmpty(SaveUtils.getString(KEY_TOKEN, ""));
    }

    public boolean hasActive() {
        return SaveUtils.getBoolean(KEY_ACTIVE, false);
    }

    public boolean hasClinicLogin() {
        return SaveUtils.getBoolean(KEY_CLINIC, false);
    }

    public int getState() {
        return SaveUtils.getInt(KEY_STATE, 0);
    }

    public void updateState(int state) {
        SaveUtils.put(KEY_STATE, state);
    }

    public void updateActiveStatus(boolean active) {
        SaveUtils.put(KEY_ACTIVE, active);
    }

    /** The server hands out a new token once the account is active. */
    public void updateActiveStatus(boolean active, String token) {
        updateActiveStatus(active);
        // A null or empty token keeps the stored one, so only the activation flag changes.
        if (!TextUtils.isEmpty(token)) {
            SaveUtils.put(KEY_TOKEN, token);
        }
    }
}
