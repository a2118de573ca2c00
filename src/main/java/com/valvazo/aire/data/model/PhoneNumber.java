/*
 * Wraps one phone string bound to the "phone" JSON key and returns it with "+34" removed.
 */
package com.valvazo.aire.data.model;

import com.google.gson.annotations.SerializedName;

public class PhoneNumber{
    @SerializedName("phone")
    private String phone;

    public PhoneNumber() {}
    public PhoneNumber(String phone) {this.phone = phone;}

    /**
     * Calls replace on the field directly, so phone must be non-null first; the no-argument
     * constructor leaves it null until setPhone or parsing sets it.
     */
    public String getPhone() {
        return phone.replace("+34","");
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
