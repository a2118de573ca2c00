/*
 * Describes, as Gson-mapped classes, a JSON reply whose root has a "response" object and an
 * "error" object, each bound to its Java field by @SerializedName. The response carries a status
 * string, two token strings and a large user record, which nests contact, home, location, badge,
 * terms, blockchain, profiling and statistics objects. LocalContact.getPhone strips a prefix on
 * read; every other accessor returns or stores its field unchanged. Keys missing from the JSON
 * leave object fields null and primitives at 0 or false, so nested objects need null checks before
 * use. AuthResult, User and Location are inner classes and need an enclosing LoginResponse to be
 * created with new, while the other nested types are static.
 */
package com.valvazo.aire.data.model;

import java.util.List;
import com.google.gson.annotations.SerializedName;

// Full class representing the root object
public class LoginResponse {
    /**
     * Public as well as reachable through getResponse and setResponse, so it can be read or
     * replaced either way; it is null when the JSON has no "response" key.
     */
    @SerializedName("response")
    public AuthResult response;

    /**
     * Same ErrorResponse type that ForgotPasswordResponse maps from its "error" key; null when
     * this reply has no such key.
     */
    @SerializedName("error")
    private ErrorResponse errorResponse;

    // Getter for errorResponse
    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    // Getter for response
    public AuthResult getResponse() {
        return response;
    }

    // Setter for errorResponse
    public void setErrorResponse(ErrorResponse errorResponse) {
        this.errorResponse = errorResponse;
    }

    // Setter for response
    public void setResponse(AuthResult response) {
        this.response = response;
    }

    // Nested class for AuthResult
    public class AuthResult {
        /**
         * Raw text; User.status sits under the same JSON key but is an int, so each level expects
         * a different JSON type.
         */
        @SerializedName("status")
        public String status;

        @SerializedName("user")
        public User user;

        @SerializedName("access_token")
        public String access_token;

        /**
         * Both tokens are stored as plain strings with no format or expiry handling here; a
         * missing key leaves each null.
         */
        @SerializedName("refresh_token")
        public String refresh_token;

        public String getAccess_token() {
            return access_token;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public String getStatus() {
            return status;
        }

        public User getUser() {
            return user;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUser(User user) {
            this.user = user;
        }
    }

    // Nested class for User
    public class User {

        /**
         * The raw phone stays in local.phone; read it through local.getPhone() to get the form
         * with "+34" removed.
         */
        @SerializedName("local")
        public LocalContact local;

        @SerializedName("_id")
        public String _id;

        @SerializedName("name")
        public String name;
        @SerializedName("surname")
        public String surname;

        @SerializedName("userCategory")
        public String userCategory;

        @SerializedName("email")
        public String email;

        /**
         * Each element is parsed as an int, so a fractional value such as 1.5 or one beyond
         * Integer.MAX_VALUE makes Gson fail the whole parse instead of skipping the entry.
         */
        @SerializedName("role")
        public List<Integer> role;

        /**
         * An int here, unlike AuthResult.status; a missing key gives 0, and a JSON string that is
         * not a number fails the parse.
         */
        @SerializedName("status")
        public int status;

        /**
         * This and the other date-named fields (modified, lastLogin, lastLoginApp, lastCrmSync,
         * lastSmsSend) are kept as the raw JSON strings; nothing here parses them, so ordering or
         * comparing them needs conversion first.
         */
        @SerializedName("created")
        public String created;

        @SerializedName("modified")
        public String modified;

        @SerializedName("lastLogin")
        public String lastLogin;

        @SerializedName("lastLoginApp")
        public String lastLoginApp;

        /**
         * String-typed, so Gson turns a JSON boolean or number here into its text, for example
         * true becomes "true"; test the text rather than treating it as a flag.
         */
        @SerializedName("validated")
        public String validated;

        /**
         * Elements of this and the other List<Object> fields arrive in Gson's generic form: JSON
         * objects as maps, arrays as lists, numbers as Double, plus strings and booleans, so each
         * element needs a type check before a cast.
         */
        @SerializedName("incentiveParticipations")
        public List<Object> incentiveParticipations;

        @SerializedName("promotionParticipations")
        public List<Object> promotionParticipations;

        @SerializedName("expirationBalances")
        public List<Object> expirationBalances;

        @SerializedName("hasCcBalance")
        public boolean hasCcBalance;

        /**
         * Parsed as a double, so a JSON 5 reads as 5.0 and a value such as 0.1 is held in binary
         * floating point; sums of balances can show small rounding differences.
         */
        @SerializedName("balance")
        public double balance;

        @SerializedName("locationThrows")
        public List<Object> locationThrows;

        @SerializedName("lastCrmSync")
        public String lastCrmSync;

        /**
         * As with every boolean here, an absent key leaves false, so a missing flag reads the same
         * as an explicit false.
         */
        @SerializedName("weeklyLimitReached")
        public boolean weeklyLimitReached;

        /**
         * Element type is String, so Gson turns JSON numbers or booleans in this array into their
         * text, while a nested object fails the parse.
         */
        @SerializedName("locationAncestors")
        public List<String> locationAncestors;

        @SerializedName("smsNotifications")
        public boolean smsNotifications;

        @SerializedName("useApp")
        public boolean useApp;

        @SerializedName("firstTime")
        public boolean firstTime;

        /**
         * Null when the key is absent; Terms holds only primitive flags, so once it is present its
         * getters never return null.
         */
        @SerializedName("terms")
        public Terms terms;

        @SerializedName("communities")
        public List<String> communities;

        @SerializedName("subscription")
        public List<Object> subscription;

        /**
         * Two separate flags rather than one platform value, so android and ios can both be true
         * or both be false at once.
         */
        @SerializedName("android")
        public boolean android;

        @SerializedName("ios")
        public boolean ios;

        @SerializedName("lastSmsSend")
        public String lastSmsSend;

        /**
         * Null when the JSON has no "blockchain" object, so check it before calling getAddress.
         */
        @SerializedName("blockchain")
        public Blockchain blockchain;

        /**
         * Two levels can be missing: profiling itself and, inside it, recycleContainers, so
         * reading one container flag needs two null checks.
         */
        @SerializedName("profiling")
        public Profiling profiling;

        @SerializedName("avatarUrl")
        public String avatarUrl;

        @SerializedName("avatarImage")
        public String avatarImage;

        /**
         * Statistics counters default to 0, so a missing "statistics" key shows up only as this
         * reference being null, not as zero counts.
         */
        @SerializedName("statistics")
        public Statistics statistics;

        @SerializedName("language")
        public String language;

        /**
         * Null when absent, and even a present HomeStatus can have a null status string.
         */
        @SerializedName("home")
        public HomeStatus home;

        /**
         * Location is a non-static inner class, so this field holds an instance tied to an
         * LoginResponse.
         */
        @SerializedName("location")
        public Location location;

        public String getAvatarImage() {
            return avatarImage;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public double getBalance() {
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

        public HomeStatus getHome() {
            return home;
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

        /**
         * Returns the contact object, not the phone string, and may return null; call getPhone on
         * the result for the number with "+34" removed.
         */
        public LocalContact getLocal() {
            return local;
        }

        public Location getLocation() {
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

        /**
         * Returns the list held by this User itself, so adding to or clearing the result changes
         * this User's roles; it is null if the key was absent.
         */
        public List<Integer> getRole() {
            return role;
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

        public String getUserCategory() {
            return userCategory;
        }

        public String getValidated() {
            return validated;
        }

        public String get_id() {
            return _id;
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


        public void setAndroid(boolean android) {
            this.android = android;
        }

        public void setAvatarImage(String avatarImage) {
            this.avatarImage = avatarImage;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        /**
         * Stores the value with no range check, so negative values or NaN are kept as given.
         */
        public void setBalance(double balance) {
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

        public void setLocal(LocalContact local) {
            this.local = local;
        }

        public void setLocation(Location location) {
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

        /**
         * Keeps the caller's list itself, so later changes to that list also show up in this User.
         */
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

        public void set_id(String _id) {
            this._id = _id;
        }

    }

    /**
     * Static, so it can be created without a LoginResponse, unlike User or Location.
     */
    public static class LocalContact {
        @SerializedName("phone")
        public String phone;

        /**
         * The no-argument constructor leaves phone null, so getPhone returns null until a value
         * is set.
         */
        public LocalContact() {
        }
        /**
         * Stores the phone exactly as given, prefix included; the prefix is only removed when
         * getPhone reads it.
         */
        public LocalContact(String phone) {
            this.phone = phone;
        }

        /**
         * Returns null when phone is null.
         */
        public String getPhone() {
            // replace removes every occurrence of "+34", not only a leading one: "+34600111222"
            // becomes "600111222", a number without it comes back unchanged, and the stored field
            // keeps the original text.
            return phone == null ? null : phone.replace("+34","");
        }

        /**
         * No normalization on write, so after setPhone("+34600111222") the field holds the prefix
         * while getPhone returns "600111222".
         */
        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
    /**
     * Static holder for a single status string, which is null when its key is absent.
     */
    public static class HomeStatus {
        @SerializedName("status")
        public String status;
        /**
         * Declared because the one-argument constructor below removes Java's implicit default
         * constructor; it leaves status null.
         */
        public HomeStatus(){}

        public HomeStatus(String status) {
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
     * A non-static inner class, so an instance needs an enclosing LoginResponse.
     */
    public class Location {

        @SerializedName("_id")
        public String _id;

        /**
         * Typed as Object, so Gson fills it in generic form (a JSON object becomes a map, an array
         * a list, a number a Double); callers must check the runtime type before casting.
         */
        @SerializedName("polygon")
        public Object polygon;

        @SerializedName("cities")
        public List<Object> cities;

        /**
         * A list of strings despite the singular name; it is null when the key is absent.
         */
        @SerializedName("url")
        public List<String> url;

        @SerializedName("regionType")
        public String regionType;

        @SerializedName("regionId")
        public String regionId;

        @SerializedName("communityType")
        public String communityType;

        /**
         * The field keeps the key's exact spelling, so its accessors are getMGMnoLimit and
         * setMGMnoLimit.
         */
        @SerializedName("MGMnoLimit")
        public List<Object> MGMnoLimit;

        @SerializedName("type")
        public String type;

        /**
         * A GeoPoint with a type string and a list of doubles; nothing here checks how many
         * coordinates there are or in what order.
         */
        @SerializedName("center")
        public GeoPoint center;

        @SerializedName("bins")
        public List<Object> bins;

        /**
         * Wraps a list of untyped day entries; null when the key is absent, and its inner list can
         * also be null.
         */
        @SerializedName("collectionDays")
        public CollectionDays collectionDays;

        @SerializedName("promotionalEvent")
        public List<Object> promotionalEvent;

        /**
         * Groups three badge objects of identical n1, n2, n3 shape; each can be null on its own
         * when its key is missing.
         */
        @SerializedName("badges")
        public Badges badges;

        @SerializedName("ancestors")
        public List<String> ancestors;

        @SerializedName("inePostalCode")
        public String inePostalCode;

        @SerializedName("valvazoCode")
        public String valvazoCode;

        /**
         * Like users below, parsed as an int, so a fractional value or one above Integer.MAX_VALUE
         * fails the whole parse, and a missing key gives 0.
         */
        @SerializedName("population")
        public int population;

        @SerializedName("name")
        public String name;

        @SerializedName("parent")
        public String parent;

        @SerializedName("users")
        public int users;

        @SerializedName("language")
        public String language;

        @SerializedName("featured")
        public boolean featured;

        /**
         * Independent of User.balance; both are doubles read from their own JSON objects, and
         * nothing here keeps them in step.
         */
        @SerializedName("balance")
        public double balance;

        /**
         * Bound to the double-underscore key, so its accessors are get__v and set__v; a missing
         * key leaves 0.
         */
        @SerializedName("__v")
        public int __v;

        @SerializedName("disabled")
        public boolean disabled;

        @SerializedName("modified")
        public String modified;

        @SerializedName("created")
        public String created;

        public List<String> getAncestors() {
            return ancestors;
        }

        public Badges getBadges() {
            return badges;
        }

        public double getBalance() {
            return balance;
        }

        public List<Object> getBins() {
            return bins;
        }

        public GeoPoint getCenter() {
            return center;
        }

        public List<Object> getCities() {
            return cities;
        }

        public CollectionDays getCollectionDays() {
            return collectionDays;
        }

        public String getCommunityType() {
            return communityType;
        }

        public String getCreated() {
            return created;
        }

        public String getValvazoCode() {
            return valvazoCode;
        }

        public String getInePostalCode() {
            return inePostalCode;
        }

        public String getLanguage() {
            return language;
        }

        public List<Object> getMGMnoLimit() {
            return MGMnoLimit;
        }

        public String getModified() {
            return modified;
        }

        public String getName() {
            return name;
        }

        public String getParent() {
            return parent;
        }

        public Object getPolygon() {
            return polygon;
        }

        public int getPopulation() {
            return population;
        }

        public List<Object> getPromotionalEvent() {
            return promotionalEvent;
        }

        public String getRegionId() {
            return regionId;
        }

        public String getRegionType() {
            return regionType;
        }

        public String getType() {
            return type;
        }

        public List<String> getUrl() {
            return url;
        }

        public int getUsers() {
            return users;
        }

        public int get__v() {
            return __v;
        }

        public String get_id() {
            return _id;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public boolean isFeatured() {
            return featured;
        }

        public void setAncestors(List<String> ancestors) {
            this.ancestors = ancestors;
        }

        public void setBadges(Badges badges) {
            this.badges = badges;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public void setBins(List<Object> bins) {
            this.bins = bins;
        }

        public void setCenter(GeoPoint center) {
            this.center = center;
        }

        public void setCities(List<Object> cities) {
            this.cities = cities;
        }

        public void setCollectionDays(CollectionDays collectionDays) {
            this.collectionDays = collectionDays;
        }

        public void setCommunityType(String communityType) {
            this.communityType = communityType;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        public void setValvazoCode(String valvazoCode) {
            this.valvazoCode = valvazoCode;
        }

        public void setFeatured(boolean featured) {
            this.featured = featured;
        }

        public void setInePostalCode(String inePostalCode) {
            this.inePostalCode = inePostalCode;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setMGMnoLimit(List<Object> MGMnoLimit) {
            this.MGMnoLimit = MGMnoLimit;
        }

        public void setModified(String modified) {
            this.modified = modified;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParent(String parent) {
            this.parent = parent;
        }

        public void setPolygon(Object polygon) {
            this.polygon = polygon;
        }

        public void setPopulation(int population) {
            this.population = population;
        }

        public void setPromotionalEvent(List<Object> promotionalEvent) {
            this.promotionalEvent = promotionalEvent;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public void setRegionType(String regionType) {
            this.regionType = regionType;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(List<String> url) {
            this.url = url;
        }

        public void setUsers(int users) {
            this.users = users;
        }

        public void set__v(int __v) {
            this.__v = __v;
        }

        public void set_id(String _id) {
            this._id = _id;
        }


    }

    /**
     * Static pair of a type string and a list of doubles; getCoordinates returns the stored list
     * itself, so edits to it change this point.
     */
    public static class GeoPoint {
        @SerializedName("type")
        public String type;

        @SerializedName("coordinates")
        public List<Double> coordinates;

        public List<Double> getCoordinates() {
            return coordinates;
        }

        public String getType() {
            return type;
        }

        public void setCoordinates(List<Double> coordinates) {
            this.coordinates = coordinates;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Static wrapper whose only content is a list of untyped day entries in Gson's generic form.
     */
    public static class CollectionDays {
        @SerializedName("days")
        public List<Object> days;

        public CollectionDays() {
        }
        /**
         * Keeps the given list itself rather than a copy, so later changes to it appear through
         * getDays.
         */
        public CollectionDays(List<Object> days) {
            this.days = days;
        }

        public List<Object> getDays() {
            return days;
        }

        public void setDays(List<Object> days) {
            this.days = days;
        }
    }

    /**
     * The three badge fields are separate types with the same fields, so a HostBadge cannot be
     * assigned where a HeroBadge or MasterBadge is expected.
     */
    public static class Badges {
        @SerializedName("master")
        public MasterBadge master;

        @SerializedName("host")
        public HostBadge host;

        @SerializedName("hero")
        public HeroBadge hero;

        public HeroBadge getHero() {
            return hero;
        }

        public HostBadge getHost() {
            return host;
        }

        public MasterBadge getMaster() {
            return master;
        }

        public void setHero(HeroBadge hero) {
            this.hero = hero;
        }

        public void setHost(HostBadge host) {
            this.host = host;
        }

        public void setMaster(MasterBadge master) {
            this.master = master;
        }
    }

    /**
     * Three int counters under the keys n1, n2 and n3, each 0 when missing; HostBadge and
     * HeroBadge repeat this shape exactly.
     */
    public static class MasterBadge {
        @SerializedName("n1")
        public int n1;

        @SerializedName("n2")
        public int n2;

        @SerializedName("n3")
        public int n3;

        public int getN1() {
            return n1;
        }

        public int getN2() {
            return n2;
        }

        public int getN3() {
            return n3;
        }

        public void setN1(int n1) {
            this.n1 = n1;
        }

        public void setN2(int n2) {
            this.n2 = n2;
        }

        public void setN3(int n3) {
            this.n3 = n3;
        }
    }

    public static class HostBadge {
        @SerializedName("n1")
        public int n1;

        @SerializedName("n2")
        public int n2;

        @SerializedName("n3")
        public int n3;

        public int getN1() {
            return n1;
        }

        public int getN2() {
            return n2;
        }

        public int getN3() {
            return n3;
        }

        public void setN1(int n1) {
            this.n1 = n1;
        }

        public void setN2(int n2) {
            this.n2 = n2;
        }

        public void setN3(int n3) {
            this.n3 = n3;
        }
    }

    public static class HeroBadge {
        @SerializedName("n1")
        public int n1;

        @SerializedName("n2")
        public int n2;

        @SerializedName("n3")
        public int n3;

        public int getN1() {
            return n1;
        }

        public int getN2() {
            return n2;
        }

        public int getN3() {
            return n3;
        }

        public void setN1(int n1) {
            this.n1 = n1;
        }

        public void setN2(int n2) {
            this.n2 = n2;
        }

        public void setN3(int n3) {
            this.n3 = n3;
        }
    }

    /**
     * Each of the three flags defaults to false when its key is absent, so a terms object without
     * "agreeTerms" reads the same as one with false.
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
     * Static wrapper around one address string, which is null when the key is absent.
     */
    public static class Blockchain {
        @SerializedName("address")
        public String address;

        /**
         * Declared because the one-argument constructor removes Java's implicit default; it leaves
         * address null.
         */
        public Blockchain() {
        }

        public Blockchain(String address) {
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
     * Pairs the container choices with a flag for whether they were answered; nothing here makes
     * the flag depend on recycleContainers being present.
     */
    public static class Profiling {
        @SerializedName("recycleContainers")
        public RecycleContainers recycleContainers;

        @SerializedName("recycleContainersAnswered")
        public boolean recycleContainersAnswered;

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

    /**
     * Six independent flags, each false when missing; nothing here stops no_recycle being true
     * together with any other flag.
     */
    public static class RecycleContainers {
        @SerializedName("paper")
        public boolean paper;

        @SerializedName("glass")
        public boolean glass;

        @SerializedName("plastic")
        public boolean plastic;
        @SerializedName("organic")
        public boolean organic;

        @SerializedName("rest")
        public boolean rest;
        @SerializedName("no_recycle")
        public boolean no_recycle;

        public boolean isGlass() {
            return glass;
        }

        public boolean isNo_recycle() {
            return no_recycle;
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

        public void setNo_recycle(boolean no_recycle) {
            this.no_recycle = no_recycle;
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
     * Nine int counters, each 0 when missing; the totals and the ThisWeek values are separate
     * fields with no relation enforced, so a weekly count can exceed its total if the JSON says
     * so.
     */
    public static class Statistics {
        @SerializedName("reciclosEarned")
        public int reciclosEarned;

        @SerializedName("reciclosSpent")
        public int reciclosSpent;

        @SerializedName("scannedPackaging")
        public int scannedPackaging;

        @SerializedName("lotteriesPlayed")
        public int lotteriesPlayed;

        @SerializedName("crowdsDonated")
        public int crowdsDonated;

        @SerializedName("mgm")
        public int mgm;

        @SerializedName("reciclosEarnedThisWeek")
        public int reciclosEarnedThisWeek;

        @SerializedName("reciclosSpentThisWeek")
        public int reciclosSpentThisWeek;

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
}
