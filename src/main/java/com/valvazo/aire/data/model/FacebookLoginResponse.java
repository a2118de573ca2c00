/*
 * Models the JSON reply to a login. Gson fills the fields by reflection from the keys named in
 * @SerializedName, without calling the setters, so each getter returns exactly what was parsed.
 * The session part carries the two tokens and a user document, and the user document nests wallet,
 * home, contact, terms, profiling and statistics objects. AuthSession and UserProfile are inner
 * classes, while the smaller nested types are static. Nothing here checks which of error and
 * response is set, so either can be null.
 */
package com.valvazo.aire.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Login reply. Like ForgotPasswordResponse, it pairs an "error" object with a "response" object. Only
 * the keys present in the JSON are set, and the rest keep Java defaults (null, 0 or false).
 */
public class FacebookLoginResponse {
    /**
     * Null when the reply has no "error" key or sets it to null; nothing in this class makes it
     * exclusive with response, so both, one or neither can be set.
     */
    @SerializedName("error")
    private ErrorResponse errorResponse;

    /**
     * Holds the session part; like errorResponse it can be null, so its tokens can only be read
     * after a null check.
     */
    @SerializedName("response")
    private AuthSession response;

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public AuthSession getResponse() {
        return response;
    }

    /**
     * Setting errorResponse does not clear response, and setting response does not clear
     * errorResponse.
     */
    public void setErrorResponse(ErrorResponse errorResponse) {
        this.errorResponse = errorResponse;
    }

    public void setResponse(AuthSession response) {
        this.response = response;
    }

    /**
     * Non-static inner class, so a direct instance can only be created from an existing
     * FacebookLoginResponse, as outer.new AuthSession(). Here status is a String, while UserProfile.status
     * is an int. Keep the two types apart when mapping them.
     */
    public class AuthSession {
        @SerializedName("access_token")
        private String accessToken;

        /**
         * Read from the snake_case key "refresh_token"; it is null when the reply omits it,
         * whatever accessToken holds.
         */
        @SerializedName("refresh_token")
        private String refreshToken;

        /**
         * Gson reads a JSON string or number into this String: a reply with "status": 200 gives
         * "200".
         */
        @SerializedName("status")
        private String status;

        /**
         * Null when "user" is absent, so getUser().getEmail() needs a null check on getUser first.
         */
        @SerializedName("user")
        private UserProfile user;

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getStatus() {
            return status;
        }

        public UserProfile getUser() {
            return user;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        /**
         * Accepts any String; nothing checks it against a set of known status values.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public void setUser(UserProfile user) {
            this.user = user;
        }
    }

    /**
     * The user document inside the session. Because Gson sets these fields directly, getter names
     * such as isAndroid or isHasCcBalance have no effect on parsing. A JSON null for a primitive
     * field leaves its default, the same as a missing key.
     */
    public class UserProfile {
        /**
         * android and ios are separate flags; nothing here makes them exclusive, so both can be
         * true.
         */
        @SerializedName("android")
        private boolean android;

        @SerializedName("avatarImage")
        private String avatarImage;

        @SerializedName("avatarUrl")
        private String avatarUrl;

        /**
         * Parsed as an int: 12 and 12.0 both give 12, while 12.5 or a number beyond the int range
         * makes parsing fail.
         */
        @SerializedName("balance")
        private int balance;

        /**
         * A nested object read through the static WalletAddress class; null when "blockchain" is
         * absent.
         */
        @SerializedName("blockchain")
        private WalletAddress blockchain;

        /**
         * getCommunities returns this same list, not a copy, so changes a caller makes to it show
         * in the profile.
         */
        @SerializedName("communities")
        private List<String> communities;

        /**
         * Kept as the raw JSON text; nothing here parses it into a date, and the same holds for
         * modified and validated.
         */
        @SerializedName("created")
        private String created;

        @SerializedName("email")
        private String email;

        /**
         * With element type Object, Gson builds each element from its JSON shape: an object
         * becomes a map, a number a Double (5 becomes 5.0), and a string a String.
         */
        @SerializedName("expirationBalances")
        private List<Object> expirationBalances;

        /**
         * False both when the reply says false and when the key is missing, so the two cases
         * cannot be told apart here.
         */
        @SerializedName("firstTime")
        private boolean firstTime;

        @SerializedName("hasCcBalance")
        private boolean hasCcBalance;

        @SerializedName("home")
        private StatusInfo home;

        @SerializedName("_id")
        private String id;

        @SerializedName("incentiveParticipations")
        private List<Object> incentiveParticipations;

        @SerializedName("ios")
        private boolean ios;

        @SerializedName("language")
        private String language;

        /**
         * Typed Object, so the runtime type follows the JSON: a string stays a String, a number
         * becomes a Double and an object becomes a map, and callers have to check with instanceof
         * before casting. The same applies to lastLogin, lastLoginApp and lastSmsSend.
         */
        @SerializedName("lastCrmSync")
        private Object lastCrmSync;

        @SerializedName("lastLogin")
        private Object lastLogin;

        @SerializedName("lastLoginApp")
        private Object lastLoginApp;

        @SerializedName("lastSmsSend")
        private Object lastSmsSend;

        /**
         * The raw contact object; the phone number inside is stored unchanged and trimmed only by
         * LocalContact.getPhone.
         */
        @SerializedName("local")
        private LocalContact local;

        /**
         * Reuses LoginResponse.Location, so a change to that class also changes how this key is
         * parsed.
         */
        @SerializedName("location")
        private LoginResponse.Location location;

        @SerializedName("locationAncestors")
        private List<String> locationAncestors;

        /**
         * locationAncestors holds Strings, while the elements here follow their JSON shape like
         * the other Object lists.
         */
        @SerializedName("locationThrows")
        private List<Object> locationThrows;

        @SerializedName("modified")
        private String modified;

        @SerializedName("name")
        private String name;

        @SerializedName("profiling")
        private ProfilingData profiling;

        @SerializedName("promotionParticipations")
        private List<Object> promotionParticipations;

        /**
         * Each element has to parse as an int, as with balance: [1, 2.0] gives [1, 2], and 2.5
         * makes parsing fail.
         */
        @SerializedName("role")
        private List<Integer> role;

        @SerializedName("smsNotifications")
        private boolean smsNotifications;

        @SerializedName("statistics")
        private UserStatistics statistics;

        /**
         * Read as an int: 3 and "3" both give 3, while a word such as "active" makes parsing fail.
         */
        @SerializedName("status")
        private int status;

        @SerializedName("subscription")
        private List<Object> subscription;

        @SerializedName("surname")
        private String surname;

        /**
         * Null when "terms" is absent, so getTerms needs a null check before any acceptance flag
         * is read.
         */
        @SerializedName("terms")
        private TermsAcceptance terms;

        @SerializedName("useApp")
        private boolean useApp;

        @SerializedName("userCategory")
        private String userCategory;

        @SerializedName("validated")
        private String validated;

        @SerializedName("weeklyLimitReached")
        private boolean weeklyLimitReached;

        /**
         * Each getter returns the stored value or reference as it is; none of them copies,
         * converts or fills in a default.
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

        public WalletAddress getBlockchain() {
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

        public StatusInfo getHome() {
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

        public LocalContact getLocal() {
            return local;
        }

        /**
         * Returns the LoginResponse.Location object as parsed, or null when "location" is absent.
         */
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

        public ProfilingData getProfiling() {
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

        public TermsAcceptance getTerms() {
            return terms;
        }

        public String getUserCategory() {
            return userCategory;
        }

        public String getValidated() {
            return validated;
        }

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
         * Each setter only assigns, without checks; Gson does not call them, so they affect only
         * objects changed in code.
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

        public void setBlockchain(WalletAddress blockchain) {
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

        public void setHome(StatusInfo home) {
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

        public void setLocal(LocalContact local) {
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

        public void setProfiling(ProfilingData profiling) {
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

        public void setTerms(TermsAcceptance terms) {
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
     * Static nested class, so it can be created without a FacebookLoginResponse instance, unlike
     * AuthSession and UserProfile.
     */
    public static class WalletAddress {
        /**
         * Null when the "blockchain" object has no "address" key.
         */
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
     * Read from the user's "home" object; its status is a String, like AuthSession.status.
     */
    public static class StatusInfo {
        @SerializedName("status")
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    public static class LocalContact {
        /**
         * Holds the number exactly as received or set, including any "+34"; only getPhone removes
         * it.
         */
        @SerializedName("phone")
        private String phone;

        /**
         * Returns null if the "phone" key was missing or null. The setter does not
         * normalise, so the prefix only disappears when the value is read.
         */
        public String getPhone() {
            // String.replace removes every occurrence and not only a leading one: "+34600111222"
            // gives "600111222", and "600+34" gives "600".
            return phone == null ? null : phone.replace("+34","");
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * The three flags are independent and each is false when its key is absent, so a reply without
     * "agreeTerms" reads as not agreed.
     */
    public static class TermsAcceptance {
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

        public void setAgreeTerms(boolean agreeTerms) {
            this.agreeTerms = agreeTerms;
        }
    }

    /**
     * recycleContainersAnswered is read apart from recycleContainers, so it can be true while the
     * containers object is null.
     */
    public static class ProfilingData {
        @SerializedName("recycleContainers")
        private RecycleContainers recycleContainers;

        @SerializedName("recycleContainersAnswered")
        private boolean recycleContainersAnswered;

        public RecycleContainers getRecycleContainers() {
            return recycleContainers;
        }

        public boolean isRecycleContainersAnswered() {
            return recycleContainersAnswered;
        }

        public void setRecycleContainers(RecycleContainers recycleContainers) {
            this.recycleContainers = recycleContainers;
        }

        public void setRecycleContainersAnswered(boolean recycleContainersAnswered) {
            this.recycleContainersAnswered = recycleContainersAnswered;
        }
    }

    public static class RecycleContainers {
        @SerializedName("glass")
        private boolean glass;

        /**
         * The JSON key "no_recycle" maps to noRecycle; nothing makes it exclusive with the other
         * five flags, so noRecycle and glass can both be true.
         */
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

    /**
     * Each counter is read as an int from its own key only; the this-week values are not derived
     * from the totals, so nothing here keeps reciclosEarnedThisWeek at or below reciclosEarned.
     */
    public static class UserStatistics {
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
         * Getters return the parsed counts; a missing key reads as 0, the same as a real zero.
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

        /**
         * Setters assign without range checks, so a negative count is stored as given.
         */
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
}
