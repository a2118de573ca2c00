/*
 * Holds the fields of a user-creation request body, mapped to JSON keys by Gson's SerializedName
 * annotations: sign-in provider ids, personal and contact data, password, consent flags, device
 * and origin markers, and utm tracking values. Callers fill it through the setters. Gson reads and
 * writes the fields directly, so the getters do not shape the serialized JSON. Every accessor is a
 * plain field read or write except getPhone, which strips a country prefix.
 */
package com.valvazo.aire.data.model;

import com.google.gson.annotations.SerializedName;

public class CreateUserRequest {

    /**
     * Ids from external sign-in providers. Each stays null until set, and Gson leaves null fields
     * out of its output unless it is configured with serializeNulls.
     */
    @SerializedName("appleId")
    private String appleId;
    @SerializedName("facebookId")
    private String facebookId;
    @SerializedName("googleId")
    private String googleId;


    @SerializedName("name")
    private String name;
    @SerializedName("surname")
    private String surname;
    @SerializedName("phone")
    private String phone;
    @SerializedName("email")
    private String email;
    @SerializedName("password")
    private String password;
    @SerializedName("photo")
    private String photo;
    /**
     * Consent flags are primitives, so an unset flag is sent as false rather than left out.
     */
    @SerializedName("agreeTerms")
    private boolean agreeTerms;
    @SerializedName("agreePrivatePolicy")
    private boolean agreePrivatePolicy;
    @SerializedName("acceptMailing")
    private boolean acceptMailing;
    @SerializedName("referrer")
    private String referrer;
    /**
     * The JSON key keeps the is prefix, while the accessors drop it as getIos and setIos.
     */
    @SerializedName("isIos")
    private boolean isIos;
    @SerializedName("machineId")
    private String machineId;
    @SerializedName("throwId")
    private String throwId;
    @SerializedName("recycleContainers")
    private String recycleContainers;
    /**
     * This flag and the recycleContainers string are set independently, and nothing in the class
     * ties one to the other.
     */
    @SerializedName("recycleContainersAnswered")
    private boolean recycleContainersAnswered;
    @SerializedName("community")
    private String community;
    @SerializedName("language")
    private String language;
    /**
     * Primitive like the other flags, so it defaults to false if never set.
     */
    @SerializedName("userAire")
    private boolean userAire;
    @SerializedName("sTime")
    private String sTime;
    @SerializedName("captchaToken")
    private String captchaToken;

    /**
     * The utm values keep their underscore names both as JSON keys and in the accessor names.
     */
    @SerializedName("utm_source")
    private String utm_source;
    @SerializedName("utm_medium")
    private String utm_medium;
    @SerializedName("utm_campaign")
    private String utm_campaign;
    @SerializedName("utm_content")
    private String utm_content;
    @SerializedName("utm_external")
    private String utm_external;

    public boolean getAcceptMailing() {
        return acceptMailing;
    }

    public boolean getAgreePrivatePolicy() {
        return agreePrivatePolicy;
    }

    public boolean getAgreeTerms() {
        return agreeTerms;
    }

    public String getAppleId() {
        return appleId;
    }

    public String getCaptchaToken() {
        return captchaToken;
    }

    public String getCommunity() {
        return community;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getGoogleId() {
        return googleId;
    }

    public boolean getIos() {
        return isIos;
    }

    public String getLanguage() {
        return language;
    }

    public String getMachineId() {
        return machineId;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Removes every occurrence of +34, not only a leading one: +34600111222 gives 600111222.
     * Throws NullPointerException when phone was never set. The stored field keeps the prefix, so
     * JSON that Gson builds from the fields still carries it.
     */
    public String getPhone() {
        return phone.replace("+34", "");
    }

    public String getPhoto() {
        return photo;
    }

    public String getRecycleContainers() {
        return recycleContainers;
    }

    public String getReferrer() {
        return referrer;
    }

    public String getSurname() {
        return surname;
    }

    public String getThrowId() {
        return throwId;
    }

    public String getUtm_campaign() {
        return utm_campaign;
    }

    public String getUtm_content() {
        return utm_content;
    }

    public String getUtm_external() {
        return utm_external;
    }

    public String getUtm_medium() {
        return utm_medium;
    }

    public String getUtm_source() {
        return utm_source;
    }

    /**
     * The accessor names follow the field name sTime with its lowercase s, giving getsTime and
     * setsTime.
     */
    public String getsTime() {
        return sTime;
    }

    public boolean isRecycleContainersAnswered() {
        return recycleContainersAnswered;
    }

    public boolean isUserAire() {
        return userAire;
    }

    public void setAcceptMailing(boolean acceptMailing) {
        this.acceptMailing = acceptMailing;
    }

    public void setAgreePrivatePolicy(boolean agreePrivatePolicy) {
        this.agreePrivatePolicy = agreePrivatePolicy;
    }

    public void setAgreeTerms(boolean agreeTerms) {
        this.agreeTerms = agreeTerms;
    }

    public void setAppleId(String appleId) {
        this.appleId = appleId;
    }

    public void setCaptchaToken(String captchaToken) {
        this.captchaToken = captchaToken;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public void setIos(boolean isIos) {
        this.isIos = isIos;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Stores the number as given. Prefix removal happens only when it is read through getPhone.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setRecycleContainers(String recycleContainers) {
        this.recycleContainers = recycleContainers;
    }

    public void setRecycleContainersAnswered(boolean recycleContainersAnswered) {
        this.recycleContainersAnswered = recycleContainersAnswered;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setThrowId(String throwId) {
        this.throwId = throwId;
    }

    public void setUserAire(boolean userAire) {
        this.userAire = userAire;
    }

    public void setUtm_campaign(String utm_campaign) {
        this.utm_campaign = utm_campaign;
    }

    public void setUtm_content(String utm_content) {
        this.utm_content = utm_content;
    }

    public void setUtm_external(String utm_external) {
        this.utm_external = utm_external;
    }

    public void setUtm_medium(String utm_medium) {
        this.utm_medium = utm_medium;
    }

    public void setUtm_source(String utm_source) {
        this.utm_source = utm_source;
    }

    public void setsTime(String sTime) {
        this.sTime = sTime;
    }
}
