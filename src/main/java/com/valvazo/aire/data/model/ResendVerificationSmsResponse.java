/*
 * Models the reply to a request to resend a verification SMS, as parsed by Gson. A success payload
 * sits under the response key and an error under the error key, and each is null when its key is
 * absent from the JSON. The nested SmsResponse holds a success flag and an SmsData, which carries
 * link, message, token and action strings.
 */
package com.valvazo.aire.data.model;

import com.google.gson.annotations.SerializedName;

public class ResendVerificationSmsResponse {

    @SerializedName("response")
    private SmsResponse response;
    /**
     * The field name differs from its JSON key error. Callers reach it through getErrorResponse.
     */
    @SerializedName("error")
    private ErrorResponse errorResponse;

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public SmsResponse getResponse() {
        return response;
    }

    public void setErrorResponse(ErrorResponse errorResponse) {
        this.errorResponse = errorResponse;
    }

    public void setResponse(SmsResponse response) {
        this.response = response;
    }

    public static class SmsData {

        @SerializedName("link")
        private String link;
        @SerializedName("message")
        private String message;
        @SerializedName("token")
        private String token;
        @SerializedName("action")
        private String action;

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

    public static class SmsResponse {

        @SerializedName("sms")
        private SmsData sms;
        /**
         * A primitive, so a response object that lacks the success key parses with success false.
         */
        @SerializedName("success")
        private boolean success;

        public SmsData getSms() {
            return sms;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSms(SmsData sms) {
            this.sms = sms;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }

}
