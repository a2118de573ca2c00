package com.valvazo.aire.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Closes (suppresses) the account of the user whose access token it carries.
 */
public class CloseAccountRequest {

    /**
     * There is no getter; the value leaves this object only through serialization.
     */
    @SerializedName("token")
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
