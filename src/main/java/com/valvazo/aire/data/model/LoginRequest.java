package com.valvazo.aire.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Login by phone and password.
 */
public class LoginRequest {

    @SerializedName("phone")
    private String phone;

    /**
     * There is no getter; Gson reads the field directly when it writes the body.
     */
    @SerializedName("password")
    private String password;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
