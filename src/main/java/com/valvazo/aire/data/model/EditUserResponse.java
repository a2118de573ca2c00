/*
 * Gson model of a user-edit reply: an error object and a response wrapper whose user carries the
 * full profile. Nested types cover the phone, blockchain address, recycling answers, statistics,
 * consents, home status and container choices. Gson fills each field from the JSON key named in
 * its @SerializedName. The accessors read and write those fields unchanged, except
 * PhoneInfo.getPhone, which strips "+34". The nested classes are inner, not static, so creating
 * one in code needs an outer instance, as in outer.new UserProfile().
 */
package com.valvazo.aire.data.model;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class EditUserResponse {
    /**
     * Filled from the "error" key; stays null when the JSON has no such key.
     */
    @SerializedName("error")
    private ErrorResponse errorResponse;

    /**
     * Public as well as exposed through accessors, so code can read or replace it directly; null
     * when the "response" key is absent.
     */
    @SerializedName("response")
    public UserResponse response;

    /**
     * Accessors for the two top-level parts; either may be null after parsing.
     */
    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public UserResponse getResponse() {
        return response;
    }

    public void setErrorResponse(ErrorResponse errorResponse) {
        this.errorResponse = errorResponse;
    }

    public void setResponse(UserResponse response) {
        this.response = response;
    }

    /**
     * Wraps the profile under the "user" key; a null user means that key was missing.
     */
    public class UserResponse {
        @SerializedName("user")
        private UserProfile user;

        public UserProfile getUser() {
            return user;
        }

        public void setUser(UserProfile user) {
            this.user = user;
        }

    }

    /**
     * Profile fields as the JSON gives them. Dates and times stay raw strings, nested objects map
     * to the small classes below, and loosely typed arrays stay List<Object>.
     */
    public class UserProfile {
        @SerializedName("avatarImage")
        private String avatarImage;
        @SerializedName("avatarUrl")
        private String avatarUrl;
        /**
         * An int: a missing or null value leaves 0, and a JSON number with a fraction makes Gson
         * fail on the whole reply.
         */
        @SerializedName("balance")
        private int balance;
        /**
         * The "blockchain" object; its address is read through AddressInfo.getAddress.
         */
        @SerializedName("blockchain")
        private AddressInfo blockchain;
        /**
         * Lists stay null when their key is absent, so callers must check before iterating; an
         * empty JSON array gives an empty list.
         */
        @SerializedName("communities")
        private List<String> communities = null;
        /**
         * created, modified and the last* fields below are kept as the raw JSON strings; no date
         * parsing happens in this class.
         */
        @SerializedName("created")
        private String created;
        @SerializedName("email")
        private String email;
        /**
         * Elements of a List<Object> come back as Gson's generic values: maps for objects, Double
         * for numbers, plus String and Boolean.
         */
        @SerializedName("expirationBalances")
        private List<Object> expirationBalances = null;
        @SerializedName("firstTime")
        private boolean firstTime;
        @SerializedName("hasCcBalance")
        private boolean hasCcBalance;
        /**
         * Reads the "home" object into StatusResponse, whose status is a string, unlike this
         * class's int status.
         */
        @SerializedName("home")
        private StatusResponse home;
        /**
         * The JSON key is "_id", exposed in Java as id.
         */
        @SerializedName("_id")
        private String id;
        @SerializedName("incentiveParticipations")
        private List<Object> incentiveParticipations = null;
        /**
         * Primitive booleans default to false when the key is missing, so an absent flag and an
         * explicit false look the same.
         */
        @SerializedName("android")
        private boolean android;
        @SerializedName("ios")
        private boolean ios;
        @SerializedName("language")
        private String language;
        @SerializedName("lastCrmSync")
        private String lastCrmSync;
        @SerializedName("lastLogin")
        private String lastLogin;
        @SerializedName("lastLoginApp")
        private String lastLoginApp;
        @SerializedName("lastSmsSend")
        private String lastSmsSend;
        /**
         * The "local" object holding the phone; read the number through PhoneInfo.getPhone to get
         * it without "+34".
         */
        @SerializedName("local")
        private PhoneInfo local;
        @SerializedName("location")
        private String location;
        /**
         * Ancestors as a list of strings in JSON array order; the single location string above is
         * a separate key.
         */
        @SerializedName("locationAncestors")
        private List<String> locationAncestors = null;
        @SerializedName("locationThrows")
        private List<Object> locationThrows = null;
        @SerializedName("modified")
        private String modified;
        @SerializedName("name")
        private String name;
        /**
         * Recycling answers, read into RecycleProfile and its ContainerStatus.
         */
        @SerializedName("profiling")
        private RecycleProfile profiling;
        @SerializedName("promotionParticipations")
        private List<Object> promotionParticipations = null;
        @SerializedName("role")
        private List<Integer> role = null;
        @SerializedName("smsNotifications")
        private boolean smsNotifications;
        @SerializedName("statistics")
        private UserStatistics statistics;
        /**
         * An int, unlike the string status in StatusResponse; 0 when absent.
         */
        @SerializedName("status")
        private int status;
        @SerializedName("subscription")
        private List<Object> subscription = null;
        @SerializedName("surname")
        private String surname;
        /**
         * Consent flags under the "terms" key, read into UserConsents.
         */
        @SerializedName("terms")
        private UserConsents terms;
        @SerializedName("useApp")
        private boolean useApp;
        @SerializedName("userCategory")
        private String userCategory;
        /**
         * validated is held as a string, not a boolean, so callers compare its text rather than
         * testing a flag.
         */
        @SerializedName("validated")
        private String validated;
        @SerializedName("weeklyLimitReached")
        private boolean weeklyLimitReached;

        /**
         * avatarImage and avatarUrl are separate keys returned independently; neither getter falls
         * back to the other.
         */
        public String getAvatarImage() {
            return avatarImage;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public int getBalance() {
            return balance;
        }

        public AddressInfo getBlockchain() {
            return blockchain;
        }

        /**
         * List getters hand back the stored list itself, so a caller's changes to it show up in
         * this object.
         */
        public List<String> getCommunities() {
            return communities;
        }

        public String getCreated() {
            return created;
        }

        public String getEmail() {
            return email;
        }

        public List<Object> getExpirationBalances() {
            return expirationBalances;
        }

        public StatusResponse getHome() {
            return home;
        }

        public String getId() {
            return id;
        }

        public List<Object> getIncentiveParticipations() {
            return incentiveParticipations;
        }

        public String getLanguage() {
            return language;
        }

        public String getLastCrmSync() {
            return lastCrmSync;
        }

        public String getLastLogin() {
            return lastLogin;
        }

        public String getLastLoginApp() {
            return lastLoginApp;
        }

        public String getLastSmsSend() {
            return lastSmsSend;
        }

        public PhoneInfo getLocal() {
            return local;
        }

        public String getLocation() {
            return location;
        }

        public List<String> getLocationAncestors() {
            return locationAncestors;
        }

        public List<Object> getLocationThrows() {
            return locationThrows;
        }

        public String getModified() {
            return modified;
        }

        public String getName() {
            return name;
        }

        public RecycleProfile getProfiling() {
            return profiling;
        }

        public List<Object> getPromotionParticipations() {
            return promotionParticipations;
        }

        public List<Integer> getRole() {
            return role;
        }

        public UserStatistics getStatistics() {
            return statistics;
        }

        public int getStatus() {
            return status;
        }

        public List<Object> getSubscription() {
            return subscription;
        }

        public String getSurname() {
            return surname;
        }

        public UserConsents getTerms() {
            return terms;
        }

        public String getUserCategory() {
            return userCategory;
        }

        public String getValidated() {
            return validated;
        }

        /**
         * Boolean fields use is-prefixed getters; isHasCcBalance keeps the field name as it
         * stands.
         */
        public boolean isAndroid() {
            return android;
        }

        public boolean isFirstTime() {
            return firstTime;
        }

        public boolean isHasCcBalance() {
            return hasCcBalance;
        }

        public boolean isIos() {
            return ios;
        }

        public boolean isSmsNotifications() {
            return smsNotifications;
        }

        public boolean isUseApp() {
            return useApp;
        }

        public boolean isWeeklyLimitReached() {
            return weeklyLimitReached;
        }

        /**
         * Setters store values as given with no checks; Gson does not use them, since it writes
         * the fields directly by reflection.
         */
        public void setAndroid(boolean android) {
            this.android = android;
        }

        public void setAvatarImage(String avatarImage) {
            this.avatarImage = avatarImage;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public void setBlockchain(AddressInfo blockchain) {
            this.blockchain = blockchain;
        }

        public void setCommunities(List<String> communities) {
            this.communities = communities;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setExpirationBalances(List<Object> expirationBalances) {
            this.expirationBalances = expirationBalances;
        }

        public void setFirstTime(boolean firstTime) {
            this.firstTime = firstTime;
        }

        public void setHasCcBalance(boolean hasCcBalance) {
            this.hasCcBalance = hasCcBalance;
        }

        public void setHome(StatusResponse home) {
            this.home = home;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIncentiveParticipations(List<Object> incentiveParticipations) {
            this.incentiveParticipations = incentiveParticipations;
        }


        public void setIos(boolean ios) {
            this.ios = ios;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setLastCrmSync(String lastCrmSync) {
            this.lastCrmSync = lastCrmSync;
        }

        public void setLastLogin(String lastLogin) {
            this.lastLogin = lastLogin;
        }

        public void setLastLoginApp(String lastLoginApp) {
            this.lastLoginApp = lastLoginApp;
        }

        public void setLastSmsSend(String lastSmsSend) {
            this.lastSmsSend = lastSmsSend;
        }

        public void setLocal(PhoneInfo local) {
            this.local = local;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setLocationAncestors(List<String> locationAncestors) {
            this.locationAncestors = locationAncestors;
        }

        public void setLocationThrows(List<Object> locationThrows) {
            this.locationThrows = locationThrows;
        }

        public void setModified(String modified) {
            this.modified = modified;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProfiling(RecycleProfile profiling) {
            this.profiling = profiling;
        }

        public void setPromotionParticipations(List<Object> promotionParticipations) {
            this.promotionParticipations = promotionParticipations;
        }

        public void setRole(List<Integer> role) {
            this.role = role;
        }

        public void setSmsNotifications(boolean smsNotifications) {
            this.smsNotifications = smsNotifications;
        }

        public void setStatistics(UserStatistics statistics) {
            this.statistics = statistics;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSubscription(List<Object> subscription) {
            this.subscription = subscription;
        }

        public void setSurname(String surname) {
            this.surname = surname;
        }

        public void setTerms(UserConsents terms) {
            this.terms = terms;
        }

        public void setUseApp(boolean useApp) {
            this.useApp = useApp;
        }

        public void setUserCategory(String userCategory) {
            this.userCategory = userCategory;
        }

        public void setValidated(String validated) {
            this.validated = validated;
        }

        public void setWeeklyLimitReached(boolean weeklyLimitReached) {
            this.weeklyLimitReached = weeklyLimitReached;
        }

    }

    /**
     * Holds the phone exactly as received; only the getter strips "+34".
     */
    public class PhoneInfo {
        @SerializedName("phone")
        private String phone;

        /**
         * Null stays null. Otherwise every occurrence of "+34" is removed, not only a leading one,
         * so "+34612345678" becomes "612345678". Serializing with Gson writes the raw field,
         * prefix included.
         */
        public String getPhone() {
            return phone == null ? null : phone.replace("+34", "");
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * Wraps the "address" string of the "blockchain" object.
     */
    public class AddressInfo {
        @SerializedName("address")
        private String address;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * recycleContainers holds the per-container choices, and recycleContainersAnswered is a
     * separate flag; Gson reads the two independently.
     */
    public class RecycleProfile {
        @SerializedName("recycleContainers")
        private ContainerStatus recycleContainers;
        @SerializedName("recycleContainersAnswered")
        private boolean recycleContainersAnswered;

        public ContainerStatus getRecycleContainers() {
            return recycleContainers;
        }

        public boolean isRecycleContainersAnswered() {
            return recycleContainersAnswered;
        }

        public void setRecycleContainers(ContainerStatus recycleContainers) {
            this.recycleContainers = recycleContainers;
        }

        public void setRecycleContainersAnswered(boolean recycleContainersAnswered) {
            this.recycleContainersAnswered = recycleContainersAnswered;
        }
    }

    /**
     * Counters as ints, each weekly figure beside its running total; missing keys read as 0.
     */
    public class UserStatistics {
        @SerializedName("crowdsDonated")
        private int crowdsDonated;
        @SerializedName("lotteriesPlayed")
        private int lotteriesPlayed;
        @SerializedName("mgm")
        private int mgm;
        @SerializedName("reciclosEarned")
        private int reciclosEarned;
        @SerializedName("reciclosEarnedThisWeek")
        private int reciclosEarnedThisWeek;
        @SerializedName("reciclosSpent")
        private int reciclosSpent;
        @SerializedName("reciclosSpentThisWeek")
        private int reciclosSpentThisWeek;
        @SerializedName("scannedPackaging")
        private int scannedPackaging;
        @SerializedName("scannedPackagingThisWeek")
        private int scannedPackagingThisWeek;

        /**
         * Plain reads of the parsed counters; no weekly figure is derived from the totals here.
         */
        public int getCrowdsDonated() {
            return crowdsDonated;
        }

        public int getLotteriesPlayed() {
            return lotteriesPlayed;
        }

        public int getMgm() {
            return mgm;
        }

        public int getReciclosEarned() {
            return reciclosEarned;
        }

        public int getReciclosEarnedThisWeek() {
            return reciclosEarnedThisWeek;
        }

        public int getReciclosSpent() {
            return reciclosSpent;
        }

        public int getReciclosSpentThisWeek() {
            return reciclosSpentThisWeek;
        }

        public int getScannedPackaging() {
            return scannedPackaging;
        }

        public int getScannedPackagingThisWeek() {
            return scannedPackagingThisWeek;
        }

        public void setCrowdsDonated(int crowdsDonated) {
            this.crowdsDonated = crowdsDonated;
        }

        public void setLotteriesPlayed(int lotteriesPlayed) {
            this.lotteriesPlayed = lotteriesPlayed;
        }

        public void setMgm(int mgm) {
            this.mgm = mgm;
        }

        public void setReciclosEarned(int reciclosEarned) {
            this.reciclosEarned = reciclosEarned;
        }

        public void setReciclosEarnedThisWeek(int reciclosEarnedThisWeek) {
            this.reciclosEarnedThisWeek = reciclosEarnedThisWeek;
        }

        public void setReciclosSpent(int reciclosSpent) {
            this.reciclosSpent = reciclosSpent;
        }

        public void setReciclosSpentThisWeek(int reciclosSpentThisWeek) {
            this.reciclosSpentThisWeek = reciclosSpentThisWeek;
        }

        public void setScannedPackaging(int scannedPackaging) {
            this.scannedPackaging = scannedPackaging;
        }

        public void setScannedPackagingThisWeek(int scannedPackagingThisWeek) {
            this.scannedPackagingThisWeek = scannedPackagingThisWeek;
        }
    }

    /**
     * Three consent flags, each false when its key is missing.
     */
    public class UserConsents {
        @SerializedName("acceptMailing")
        private boolean acceptMailing;
        @SerializedName("agreePrivatePolicy")
        private boolean agreePrivatePolicy;
        @SerializedName("agreeTerms")
        private boolean agreeTerms;

        public boolean isAcceptMailing() {
            return acceptMailing;
        }

        public boolean isAgreePrivatePolicy() {
            return agreePrivatePolicy;
        }

        public boolean isAgreeTerms() {
            return agreeTerms;
        }

        public void setAcceptMailing(boolean acceptMailing) {
            this.acceptMailing = acceptMailing;
        }

        public void setAgreePrivatePolicy(boolean agreePrivatePolicy) {
            this.agreePrivatePolicy = agreePrivatePolicy;
        }
    }

    /**
     * Single-field wrapper for a "status" string, used by UserProfile's home field.
     */
    public class StatusResponse {

        @SerializedName("status")
        private String status;


        /**
         * Returns the raw string, or null when the key was absent.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }

    /**
     * One flag per container type. The JSON key "no_recycle" maps to the field noRecycle, and the
     * others keep their names.
     */
    public class ContainerStatus {
        @SerializedName("glass")
        private boolean glass;
        @SerializedName("no_recycle")
        private boolean noRecycle;
        @SerializedName("organic")
        private boolean organic;
        @SerializedName("paper")
        private boolean paper;
        @SerializedName("plastic")
        private boolean plastic;
        @SerializedName("rest")
        private boolean rest;

        public boolean isGlass() {
            return glass;
        }

        public boolean isNoRecycle() {
            return noRecycle;
        }

        public boolean isOrganic() {
            return organic;
        }

        public boolean isPaper() {
            return paper;
        }

        public boolean isPlastic() {
            return plastic;
        }

        public boolean isRest() {
            return rest;
        }

        public void setGlass(boolean glass) {
            this.glass = glass;
        }

        public void setNoRecycle(boolean noRecycle) {
            this.noRecycle = noRecycle;
        }

        public void setOrganic(boolean organic) {
            this.organic = organic;
        }

        public void setPaper(boolean paper) {
            this.paper = paper;
        }

        public void setPlastic(boolean plastic) {
            this.plastic = plastic;
        }

        public void setRest(boolean rest) {
            this.rest = rest;
        }

    }

}
