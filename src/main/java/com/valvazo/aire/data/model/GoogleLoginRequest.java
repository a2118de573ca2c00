package com.valvazo.aire.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Login with the id of the user's Google account.
 */
public class GoogleLoginRequest {

    /**
     * If it is never set, this stays null, and Gson by default omits the key.
     */
    @SerializedName("googleId")
    private String googleId;

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }
}
