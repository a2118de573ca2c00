/*
 * Holds an error object read from JSON by Gson: an int code, a mute flag and a type string, each
 * bound to its key by @SerializedName, so a missing key leaves 0, false or null.
 */
package com.valvazo.aire.data.model;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {
    @SerializedName("code")
    private int code;

    @SerializedName("mute")
    private boolean mute;

    @SerializedName("type")
    private String type;

    public int getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public boolean isMute() {
        return mute;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setType(String type) {
        this.type = type;
    }
}
