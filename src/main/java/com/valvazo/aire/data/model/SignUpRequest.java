package com.valvazo.aire.data.model;

public class SignUpRequest {

    @o7.c_2("name")
    private String name;

    @o7.c_2("password")
    private String password;

    @o7.c_2("phone")
    private String phone;

    @o7.c_2("surname")
    private String surname;

    @o7.c_2("acceptMailing")
    private Boolean acceptMailing;

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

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
