package com.valvazo.aire.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds a token already wrapped in a small JSON envelope, ready to send as is.
 */
public class Token {
    @SerializedName("token")
    private String token;


    /**
     * Returns the wrapped envelope, not the raw token passed to setToken.
     */
    public String getToken() {
        return token;
    }

    /**
     * A null token is inlined as the text null, giving "data":"null" rather than a JSON null.
     */
    public void setToken(String token) {
        // escape JSON special characters so the value cannot break out of the string
        String escaped = token == null ? null : token.replace("\\", "\\\\").replace("\"", "\\\"");
        // Example: a"b becomes {"type":"android" ,"data":"a\"b"}; the type is fixed to android.
        this.token = "{\"type\":\"android\" ,\"data\":\"" + escaped + "\"}";
    }
}
