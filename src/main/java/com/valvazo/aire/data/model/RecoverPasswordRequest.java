package com.valvazo.aire.data.model;

/**
 * Request body that pairs a new password with the recoverToken, which the caller must set before
 * sending.
 */
public class RecoverPasswordRequest {

    @o7.c_2("password")
    private String password;
    @o7.c_2("recoverToken")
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
