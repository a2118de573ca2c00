/*
 * Carries a new password together with a recovery token as a two-field JSON body. Gson maps each
 * field to its annotated key, and both stay null until their setters are called.
 */
package com.valvazo.aire.data.model;

import com.google.gson.annotations.SerializedName;

public class RecoverPasswordRequest {

    @SerializedName("password")
    private String password;
    @SerializedName("recoverToken")
    private String recoverToken;

    public String getPassword() {
        return password;
    }

    public String getRecoverToken() {
        return recoverToken;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRecoverToken(String recoverToken) {
        this.recoverToken = recoverToken;
    }
}
