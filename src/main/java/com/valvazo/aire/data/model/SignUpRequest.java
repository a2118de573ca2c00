/*
 * Gson body for a sign-up request, carrying name, password, phone, surname and the mailing opt-in
 * under their JSON keys.
 */
package com.valvazo.aire.data.model;

import com.google.gson.annotations.SerializedName;

public class SignUpRequest {

    @SerializedName("name")
    private String name;

    @SerializedName("password")
    private String password;

    @SerializedName("phone")
    private String phone;

    @SerializedName("surname")
    private String surname;

    /**
     * Boxed Boolean that stays null until setAcceptMailing runs. Gson skips null fields by
     * default, so the key is then left out.
     */
    @SerializedName("acceptMailing")
    private Boolean acceptMailing;

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Removes every "+34" from the stored phone and throws NullPointerException if none was set.
     * Gson serializes the field itself, so the JSON keeps the prefix.
     */
    public String getPhone() {
        return phone.replace("+34", "");
    }

    public String getSurname() {
        return surname;
    }

    public void setAcceptMailing(boolean acceptMailing) {
        this.acceptMailing = acceptMailing;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }
}
