package com.valvazo.aire.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Login with the id of the user's Facebook account.
 */
public class FacebookLoginRequest {

    /**
     * No getter. Gson serialises the private field under the key "userId".
     */
    @SerializedName("userId")
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
