/*
 * Maps a login reply onto plain Java objects with Gson, each field bound to its JSON key through
 * @SerializedName so the Java names can differ from the wire names. The outer object holds two
 * optional parts, a "response" Session and an "error" ErrorResponse, and nothing here requires
 * exactly one of them to be set. A Session carries a status string, an access token, a refresh
 * token and a User. The User's nested objects are modelled by the static classes below. No method
 * does more than read or write a field; the only one that changes a value on the way out is
 * ContactInfo.getPhone.
 */
package com.valvazo.aire.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class GoogleLoginResponse {

    /**
     * Filled from the "response" key; when the reply has no such key this stays null, so callers
     * must null-check getResponse() before reading tokens or the user.
     */
    @SerializedName("response")
    public Session response;

    /**
     * The Java name differs from the JSON key "error". Nothing ties this to response: a reply may
     * set either one, both or neither, so check each for null.
     */
    @SerializedName("error")
    private ErrorResponse errorResponse;
    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public void setErrorResponse(ErrorResponse errorResponse) {
        this.errorResponse = errorResponse;
    }

    /**
     * This is a non-static inner class, so creating one in code needs an enclosing GoogleLoginResponse
     * instance, as in outer.new Session().
     */
    public class Session {
        /**
         * Session-level status is a String, while User.status further down is an int; the two
         * share the key "status" but sit at different levels and cannot be swapped.
         */
        @SerializedName("status")
        public String status;

        /**
         * Both tokens are kept exactly as received; nothing in this class checks, refreshes or
         * expires them.
         */
        @SerializedName("access_token")
        public String accessToken;

        @SerializedName("refresh_token")
        public String refreshToken;

        /**
         * Holds the whole profile; a reply without a "user" key leaves this null, and every getter
         * on it would then throw.
         */
        @SerializedName("user")
        public User user;

        public String getStatus() {
            return status;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public User getUser() {
            return user;
        }

        public void setStatus(String status) {
            this.status = status;
        }
        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }
        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }
        public void setUser(User user) {
            this.user = user;
        }
    }

    /**
     * Every field is public and also has a getter and setter that touch the same storage, so a
     * direct field write and a setter call have the same effect and neither path validates
     * anything.
     */
    public static class User {
        /**
         * The underscore key "_id" is bound here to id; changing the annotation string breaks the
         * mapping even if the field name stays.
         */
        @SerializedName("_id")
        public String id;

        /**
         * Primitive booleans like this one read false when the key is absent, so a missing flag
         * and an explicit false look the same to callers.
         */
        @SerializedName("android")
        public boolean android;

        @SerializedName("avatarImage")
        public String avatarImage;

        @SerializedName("avatarUrl")
        public String avatarUrl;

        /**
         * A JSON number with a fraction or beyond the int range cannot be read into this int
         * field, and Gson reports that as a parse failure of the whole reply.
         */
        @SerializedName("balance")
        public int balance;

        @SerializedName("blockchain")
        public Blockchain blockchain;

        @SerializedName("communities")
        public List<String> communities;

        @SerializedName("created")
        public String created;

        @SerializedName("email")
        public String email;

        /**
         * Lists typed as List<Object> receive whatever Gson builds for untyped JSON: strings,
         * Double numbers, booleans, maps for objects, or nested lists.
         */
        @SerializedName("expirationBalances")
        public List<Object> expirationBalances;

        @SerializedName("firstTime")
        public boolean firstTime;

        @SerializedName("hasCcBalance")
        public boolean hasCcBalance;

        @SerializedName("home")
        public HomeStatus home;

        @SerializedName("incentiveParticipations")
        public List<Object> incentiveParticipations;

        @SerializedName("ios")
        public boolean ios;

        @SerializedName("language")
        public String language;

        /**
         * Object-typed fields such as the four last* values take any JSON shape, including null;
         * callers must check the runtime type before casting.
         */
        @SerializedName("lastCrmSync")
        public Object lastCrmSync;

        @SerializedName("lastLogin")
        public Object lastLogin;

        @SerializedName("lastLoginApp")
        public Object lastLoginApp;

        @SerializedName("lastSmsSend")
        public Object lastSmsSend;

        /**
         * The JSON key "local" maps to a ContactInfo, so the phone number is read through
         * getLocal().getPhone().
         */
        @SerializedName("local")
        public ContactInfo local;

        /**
         * This reuses the Location type declared in LoginResponse, so changing that class changes
         * how this field is parsed.
         */
        @SerializedName("location")
        public LoginResponse.Location location;

        @SerializedName("locationAncestors")
        public List<String> locationAncestors;

        @SerializedName("locationThrows")
        public List<Object> locationThrows;

        @SerializedName("modified")
        public String modified;

        @SerializedName("name")
        public String name;

        @SerializedName("profiling")
        public Profiling profiling;

        @SerializedName("promotionParticipations")
        public List<Object> promotionParticipations;

        /**
         * Role entries arrive as whole numbers; a non-integer element would fail to parse into
         * Integer.
         */
        @SerializedName("role")
        public List<Integer> role;

        @SerializedName("smsNotifications")
        public boolean smsNotifications;

        @SerializedName("statistics")
        public Statistics statistics;

        /**
         * An int status, distinct from the String status on Session and HomeStatus; a missing key
         * reads as 0.
         */
        @SerializedName("status")
        public int status;

        @SerializedName("subscription")
        public List<Object> subscription;

        @SerializedName("surname")
        public String surname;

        @SerializedName("terms")
        public Terms terms;

        @SerializedName("useApp")
        public boolean useApp;

        @SerializedName("userCategory")
        public String userCategory;

        /**
         * Kept as raw text like created and modified; no date parsing happens in this class.
         */
        @SerializedName("validated")
        public String validated;

        @SerializedName("weeklyLimitReached")
        public boolean weeklyLimitReached;
        public String getId() {
            return id;
        }
        public boolean isAndroid() {
            return android;
        }
        public String getAvatarImage() {
            return avatarImage;
        }
        public String getAvatarUrl() {
            return avatarUrl;
        }
        public int getBalance() {
            return balance;
        }
        public Blockchain getBlockchain() {
            return blockchain;
        }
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
        public boolean isFirstTime() {
            return firstTime;
        }
        public boolean isHasCcBalance() {
            return hasCcBalance;
        }
        public HomeStatus getHome() {
            return home;
        }
        public List<Object> getIncentiveParticipations() {
            return incentiveParticipations;
        }
        public boolean isIos() {
            return ios;
        }
        public String getLanguage() {
            return language;
        }
        public Object getLastCrmSync() {
            return lastCrmSync;
        }
        public Object getLastLogin() {
            return lastLogin;
        }
        public Object getLastLoginApp() {
            return lastLoginApp;
        }
        public Object getLastSmsSend() {
            return lastSmsSend;
        }
        public ContactInfo getLocal() {
            return local;
        }
        public LoginResponse.Location getLocation() {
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
        public Profiling getProfiling() {
            return profiling;
        }
        public List<Object> getPromotionParticipations() {
            return promotionParticipations;
        }
        public List<Integer> getRole() {
            return role;
        }
        public boolean isSmsNotifications() {
            return smsNotifications;
        }
        public Statistics getStatistics() {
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
        public Terms getTerms() {
            return terms;
        }
        public boolean isUseApp() {
            return useApp;
        }
        public String getUserCategory() {
            return userCategory;
        }
        public String getValidated() {
            return validated;
        }
        public boolean isWeeklyLimitReached() {
            return weeklyLimitReached;
        }

        public void setId(String id) {
            this.id = id;
        }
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
        public void setBlockchain(Blockchain blockchain) {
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
        public void setHome(HomeStatus home) {
            this.home = home;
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
        public void setLastCrmSync(Object lastCrmSync) {
            this.lastCrmSync = lastCrmSync;
        }
        public void setLastLogin(Object lastLogin) {
            this.lastLogin = lastLogin;
        }
        public void setLastLoginApp(Object lastLoginApp) {
            this.lastLoginApp = lastLoginApp;
        }
        public void setLastSmsSend(Object lastSmsSend) {
            this.lastSmsSend = lastSmsSend;
        }
        public void setLocal(ContactInfo local) {
            this.local = local;
        }
        public void setLocation(LoginResponse.Location location) {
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
        public void setProfiling(Profiling profiling) {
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
        public void setStatistics(Statistics statistics) {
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
        public void setTerms(Terms terms) {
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
     * Wraps the single "address" value under the user's "blockchain" key.
     */
    public static class Blockchain {
        @SerializedName("address")
        public String address;

        /**
         * Declaring the one-argument constructor removes Java's implicit no-argument one, so this
         * empty constructor is written out to keep a no-argument way to create the object.
         */
        public Blockchain() {
        }

        public Blockchain(String address)
        {
            this.address = address;
        }
        public String getAddress() {
            return address;
        }
        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * Holds the phone number from the user's "local" object.
     */
    public static class ContactInfo {
        /**
         * Gson serialization reads this field directly rather than getPhone(), so writing the
         * object back out keeps the stored "+34" prefix.
         */
        @SerializedName("phone")
        public String phone;

        public ContactInfo() {
        }

        public ContactInfo(String phone) {
            this.phone = phone;
        }

        // Returns the number without the Spanish country prefix
        public String getPhone() {
            // Every occurrence of "+34" is removed, not only a leading one, so "+34600111222"
            // becomes "600111222". The field keeps the raw value; a missing phone reads as null.
            return this.phone == null ? null : this.phone.replace("+34", "");
        }

        /**
         * Stores the value unchanged, with any "+34" kept; the stripping happens only when
         * getPhone() reads it.
         */
        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * Three consent flags; each reads false when its key is absent, the same as a declined answer.
     */
    public static class Terms {
        @SerializedName("acceptMailing")
        public boolean acceptMailing;

        @SerializedName("agreePrivatePolicy")
        public boolean agreePrivatePolicy;

        @SerializedName("agreeTerms")
        public boolean agreeTerms;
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
        public void setAgreeTerms(boolean agreeTerms) {
            this.agreeTerms = agreeTerms;
        }
    }

    /**
     * Holds the single "status" string under the user's "home" key; the no-argument constructor is
     * kept alongside the one-argument one for the same reason as in Blockchain.
     */
    public static class HomeStatus {
        @SerializedName("status")
        public String status;

        public HomeStatus() {
        }

        public HomeStatus(String status)
        {
            this.status = status;
        }
        public String getStatus() {
            return status;
        }
        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * All counters are ints and read 0 when missing; a count beyond the int range or with a
     * fraction fails the parse.
     */
    public static class Statistics {
        @SerializedName("crowdsDonated")
        public int crowdsDonated;

        @SerializedName("lotteriesPlayed")
        public int lotteriesPlayed;

        @SerializedName("mgm")
        public int mgm;

        /**
         * The earned and spent totals and their weekly counterparts are separate keys; nothing
         * here derives one from the other.
         */
        @SerializedName("reciclosEarned")
        public int reciclosEarned;

        @SerializedName("reciclosEarnedThisWeek")
        public int reciclosEarnedThisWeek;

        @SerializedName("reciclosSpent")
        public int reciclosSpent;

        @SerializedName("reciclosSpentThisWeek")
        public int reciclosSpentThisWeek;

        @SerializedName("scannedPackaging")
        public int scannedPackaging;

        @SerializedName("scannedPackagingThisWeek")
        public int scannedPackagingThisWeek;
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
     * Holds the answers stored under the user's "profiling" key.
     */
    public static class Profiling {
        /**
         * Keys are taken from the JSON object's field names and each value must be a JSON boolean;
         * an absent map stays null rather than empty.
         */
        @SerializedName("recycleContainers")
        public Map<String, Boolean> recycleContainers;

        /**
         * Reads false both when the answers were not given and when the key is missing.
         */
        @SerializedName("recycleContainersAnswered")
        public boolean recycleContainersAnswered;

        public Map<String, Boolean> getRecycleContainers() {
            return recycleContainers;
        }
        public boolean isRecycleContainersAnswered() {
            return recycleContainersAnswered;
        }
        public void setRecycleContainers(Map<String, Boolean> recycleContainers) {
            this.recycleContainers = recycleContainers;
        }
        public void setRecycleContainersAnswered(boolean recycleContainersAnswered) {
            this.recycleContainersAnswered = recycleContainersAnswered;
        }
    }

    /**
     * Returns the stored Session without checks, so it may be null as described for the field.
     */
    public Session getResponse() {
        return response;
    }
    public void setResponse(Session response) {
        this.response = response;
    }
}
