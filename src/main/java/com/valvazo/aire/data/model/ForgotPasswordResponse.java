/*
 * Maps a JSON reply that has an "error" object, in the same ErrorResponse shape LoginResponse
 * uses, and a "response" object carrying a success flag and an "sms" object of four strings. Every
 * accessor returns or assigns its field as is, with no checks.
 */
package com.valvazo.aire.data.model;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordResponse {
    @SerializedName("error")
    private ErrorResponse errorResponse;

    /**
     * Public, unlike errorResponse, so callers can read or replace it without the accessors; it is
     * null when the JSON has no "response" key.
     */
    @SerializedName("response")
    public SmsResult response;

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public SmsResult getResponse() {
        return response;
    }

    public void setErrorResponse(ErrorResponse errorResponse) {
        this.errorResponse = errorResponse;
    }

    public void setResponse(SmsResult response) {
        this.response = response;
    }

    /**
     * Static, so it can be built without an enclosing ForgotPasswordResponse; each of the four
     * strings stays null when its key is absent.
     */
    public static class SmsPayload{
        @SerializedName("action")
        private String action;

        @SerializedName("link")
        private String link;

        @SerializedName("message")
        private String message;

        @SerializedName("token")
        private String token;

        public String getAction() {
            return action;
        }

        public String getLink() {
            return link;
        }

        public String getMessage() {
            return message;
        }

        public String getToken() {
            return token;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /**
     * Nothing ties sms to success, so sms can be null even when success is true.
     */
    public static class SmsResult{
        @SerializedName("sms")
        private SmsPayload sms;

        /**
         * A missing key leaves this false, so an absent flag and an explicit false read the same.
         */
        @SerializedName("success")
        private boolean success;

        public SmsPayload getSms() {
            return sms;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSms(SmsPayload sms) {
            this.sms = sms;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }
}
