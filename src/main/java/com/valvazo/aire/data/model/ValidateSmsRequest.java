package com.valvazo.aire.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The code received by SMS, sent to validate the phone of the user in the authorization
 * header.
 */
public class ValidateSmsRequest {

    /**
     * No getter exists; Gson reads this field directly to build the body.
     */
    @SerializedName("token")
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
