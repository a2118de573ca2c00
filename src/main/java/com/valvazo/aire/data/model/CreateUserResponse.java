/*
 * Holds a parsed JSON reply that carries either an error or a payload of access and refresh
 * tokens, an SMS block, a region object and a user profile, with one nested class per JSON object.
 * Gson fills the fields by the keys named in each SerializedName annotation, descending from the
 * two top-level fields into the nested types. Apart from ContactPhone.getPhone, every getter and
 * setter only reads or writes its own field, so nothing is computed and no state is shared between
 * objects. No code ties the two top-level fields together: either, both or neither may be set.
 */
package com.valvazo.aire.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Top-level wrapper with two independent slots, one for the payload and one for the error. Callers
 * decide which branch they got by testing each slot for null; no flag or check in this class does
 * it for them.
 */
public class CreateUserResponse {
    /**
     * Filled from the "response" key. If the reply has no such key Gson leaves the field
     * untouched, so it stays null.
     */
    @SerializedName("response") LoginData response;
    /**
     * The Java name differs from the JSON key "error". The key comes only from the annotation, so
     * renaming the field keeps parsing intact, while editing the annotation string changes which
     * key is read. The same holds for every annotated field in this file.
     */
    @SerializedName("error") ErrorResponse errorResponse;
    /**
     * Returns null when the reply had no "error" key. A non-null value does not mean the payload
     * slot is empty, because nothing here clears one slot when the other is set.
     */
    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public LoginData getResponse() {
        return response;
    }

    public void setErrorResponse(ErrorResponse errorResponse) {
        this.errorResponse = errorResponse;
    }

    public void setResponse(LoginData response) {
        this.response = response;
    }

    /**
     * This is an inner class, not a static one, so creating it directly in Java needs an enclosing
     * CreateUserResponse, as in outer.new LoginData(). RegionInfo and UserProfile follow the same
     * rule. The nested classes marked static do not need an enclosing instance.
     */
    public class LoginData {
        /**
         * Raw token text from "access_token", returned by the accessor exactly as parsed, with no
         * trimming or validation.
         */
        @SerializedName("access_token") private String access_token;
        /**
         * Here "location" is a whole JSON object mapped to RegionInfo, while UserProfile maps a
         * key of the same name to a plain String. A reply that sent a string at this level, or an
         * object inside "user", would not fit these types and Gson would reject it.
         */
        @SerializedName("location") private RegionInfo location;
        @SerializedName("refresh_token") private String refresh_token;
        /**
         * Null unless the reply carries an "sms" object; SmsInfo is a static nested class, so it
         * can also be built on its own.
         */
        @SerializedName("sms") private SmsInfo sms;
        /**
         * Inner-class profile of the user; its public fields mean it can be changed without going
         * through these setters.
         */
        @SerializedName("user") private UserProfile user;

        /**
         * Accessor names keep the underscores of the field names, so getAccess_token pairs with
         * the field access_token rather than a camel-case form.
         */
        public String getAccess_token() {
            return access_token;
        }

        public RegionInfo getLocation() {
            return location;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public SmsInfo getSms() {
            return sms;
        }

        public UserProfile getUser() {
            return user;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public void setLocation(RegionInfo location) {
            this.location = location;
        }

        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }

        public void setSms(SmsInfo sms) {
            this.sms = sms;
        }

        public void setUser(UserProfile user) {
            this.user = user;
        }
    }

    /**
     * Four strings copied verbatim from the "sms" object. The link and action values are not
     * parsed or checked here, so any format checks belong to callers.
     */
    public static class SmsInfo {
        @SerializedName("action") private String action;
        @SerializedName("link") private String link;
        @SerializedName("message") private String message;
        @SerializedName("token") private String token;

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
     * Many fields here are typed Object or List<Object>. Gson fills those with its generic values
     * (maps, lists, strings, booleans, and Double for every number), so code that reads them has
     * to cast and cannot rely on an integer type.
     */
    public class RegionInfo {
        @SerializedName("ancestors") private List<String> ancestors;
        @SerializedName("badges") private Badges badges;
        /**
         * Stored as an int. A missing key leaves 0, which cannot be told apart from a real zero
         * balance. A fractional or out-of-range number makes Gson fail the whole parse.
         */
        @SerializedName("balance") private int balance;
        @SerializedName("bins") private List<Object> bins;
        /**
         * Parsed into GeoPoint; if "center" is absent this is null, so callers must check before
         * reading coordinates.
         */
        @SerializedName("center") private GeoPoint center;
        @SerializedName("cities") private List<Object> cities;
        /**
         * Wrapped in its own object rather than a bare list, matching a JSON shape of {"days":
         * [...]}.
         */
        @SerializedName("collectionDays") private CollectionDays collectionDays;
        @SerializedName("communityType") private String communityType;
        /**
         * Kept as raw text; neither created nor modified is parsed into a date here, so comparing
         * them means parsing in the caller.
         */
        @SerializedName("created") private String created;
        /**
         * Missing key reads as false, the same as an explicit false, for both disabled and
         * featured.
         */
        @SerializedName("disabled") private boolean disabled;
        @SerializedName("valvazoCode") private String valvazoCode;
        @SerializedName("featured") private boolean featured;
        @SerializedName("inePostalCode") private String inePostalCode;
        @SerializedName("language") private String language;
        /**
         * The field name starts with capitals to mirror the key, and the accessor pair is
         * getMGMnoLimit and setMGMnoLimit.
         */
        @SerializedName("MGMnoLimit") private List<Object> MGMnoLimit;
        @SerializedName("modified") private String modified;
        @SerializedName("name") private String name;
        @SerializedName("parent") private String parent;
        /**
         * Declared as Object, so whatever JSON value arrives (object, array or null) is kept in
         * Gson's generic form without any shape check.
         */
        @SerializedName("polygon") private Object polygon;
        @SerializedName("population") private int population;
        @SerializedName("promoEvent") private List<Object> promoEvent;
        @SerializedName("regionId") private String regionId;
        @SerializedName("regionType") private String regionType;
        @SerializedName("type") private String type;
        /**
         * A list even though the name is singular; an empty array yields an empty list and a
         * missing key yields null.
         */
        @SerializedName("url") private List<String> url;
        @SerializedName("users") private int users;
        /**
         * Key "__v" is read into an int; a missing key leaves 0.
         */
        @SerializedName("__v") private int __v;
        /**
         * Key "_id" kept under the same name here, unlike UserProfile, which maps "_id" to a field
         * called id.
         */
        @SerializedName("_id") private String _id;

        public List<String> getAncestors() {
            return ancestors;
        }

        public Badges getBadges() {
            return badges;
        }

        public int getBalance() {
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

        public List<Object> getPromoEvent() {
            return promoEvent;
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

        /**
         * Accessor name mirrors the field, so the double underscore is part of the method name.
         */
        public int get__v() {
            return __v;
        }

        public String get_id() {
            return _id;
        }

        /**
         * Boolean fields use the is-prefix for getters, so isDisabled and isFeatured pair with
         * setDisabled and setFeatured.
         */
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

        public void setBalance(int balance) {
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

        public void setPromoEvent(List<Object> promoEvent) {
            this.promoEvent = promoEvent;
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
     * Three sub-objects that all carry the same n1, n2 and n3 ints but use three separate classes.
     * Because the types differ, a value of one cannot be passed to another slot's setter even
     * though the fields match.
     */
    public static class Badges {
        /**
         * The "hero" slot reuses TripleCount, the only one of the three badge types not named
         * after its key.
         */
        @SerializedName("hero") private TripleCount hero;
        @SerializedName("host") private HostBadge host;
        @SerializedName("master") private MasterBadge master;

        public TripleCount getHero() {
            return hero;
        }

        public HostBadge getHost() {
            return host;
        }

        public MasterBadge getMaster() {
            return master;
        }

        public void setHero(TripleCount hero) {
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
     * Three ints read from keys n1, n2 and n3; each missing key reads as 0.
     */
    public static class TripleCount {
        @SerializedName("n1") private int n1;
        @SerializedName("n2") private int n2;
        @SerializedName("n3") private int n3;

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
     * Same field layout as TripleCount and MasterBadge; converting between them means copying each
     * count by hand.
     */
    public static class HostBadge {
        @SerializedName("n1") private int n1;
        @SerializedName("n2") private int n2;
        @SerializedName("n3") private int n3;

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
     * Same layout again, kept as its own type for the "master" slot.
     */
    public static class MasterBadge {
        @SerializedName("n1") private int n1;
        @SerializedName("n2") private int n2;
        @SerializedName("n3") private int n3;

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
     * Because a one-argument constructor is declared, Java adds no default constructor, so the
     * explicit empty one keeps a no-argument constructor available, which Gson uses when one
     * exists.
     */
    public static class CollectionDays {
        @SerializedName("days") private List<Object> days;

        public CollectionDays() {}
        /**
         * Stores the reference it is given without copying it, so later changes to that list show
         * through getDays.
         */
        public CollectionDays(List<Object> days) { this.days = days; }
        
        public List<Object> getDays() {
            return days;
        }

        public void setDays(List<Object> days) {
            this.days = days;
        }
    }

    /**
     * Coordinates come as a list of boxed Doubles in the order the JSON gives them; this class
     * does not check the list length or interpret the order.
     */
    public static class GeoPoint {
        @SerializedName("coordinates") private List<Double> coordinates;
        /**
         * Free text; no check ties the type string to the number of coordinates.
         */
        @SerializedName("type") private String type;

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
     * Unlike most classes here, every field is public, so code can write them directly. The
     * accessors add no logic, so direct access and accessors give the same result.
     */
    public class UserProfile {
        @SerializedName("android") public boolean android;
        @SerializedName("avatarImage") public String avatarImage;
        @SerializedName("avatarUrl") public String avatarUrl;
        /**
         * A missing key leaves 0, the same as an explicit zero balance.
         */
        @SerializedName("balance") public int balance;
        @SerializedName("blockchain") public BlockchainAddress blockchain;
        /**
         * List of plain strings; entries are not resolved to region objects here.
         */
        @SerializedName("communities") public List<String> communities;
        @SerializedName("created") public String created;
        @SerializedName("email") public String email;
        @SerializedName("expirationBalances") public List<Object> expirationBalances;
        /**
         * These flags, like every boolean here, read false when their key is absent.
         */
        @SerializedName("firstTime") public boolean firstTime;
        @SerializedName("hasCcBalance") public boolean hasCcBalance;
        @SerializedName("home") public HomeStatus home;
        /**
         * Java name id, JSON key "_id"; getId and setId use this field.
         */
        @SerializedName("_id") public String id;
        @SerializedName("incentiveParticipations") public List<Object> incentiveParticipations;
        @SerializedName("ios") public boolean ios;
        @SerializedName("language") public String language;
        /**
         * The four last-* fields are typed Object, so a timestamp string, a number or null is kept
         * as Gson's generic value, and callers must check the runtime type before use.
         */
        @SerializedName("lastCrmSync") public Object lastCrmSync;
        @SerializedName("lastLogin") public Object lastLogin;
        @SerializedName("lastLoginApp") public Object lastLoginApp;
        @SerializedName("lastSmsSend") public Object lastSmsSend;
        /**
         * Phone holder whose getter strips a prefix, so reading the number through this object
         * does not give back the raw JSON text.
         */
        @SerializedName("local") public ContactPhone local;
        /**
         * A plain String here, whereas LoginData.location holds a full RegionInfo object under the
         * same key.
         */
        @SerializedName("location") public String location;
        @SerializedName("locationAncestors") public List<String> locationAncestors;
        @SerializedName("locationThrows") public List<Object> locationThrows;
        @SerializedName("modified") public String modified;
        @SerializedName("name") public String name;
        @SerializedName("profiling") public RecycleProfile profiling;
        @SerializedName("promotionParticipations") public List<Object> promotionParticipations;
        /**
         * Boxed Integers; a null entry in the JSON array becomes a null element, and unboxing it
         * to int throws NullPointerException.
         */
        @SerializedName("role") public List<Integer> role;
        @SerializedName("smsNotifications") public boolean smsNotifications;
        @SerializedName("statistics") public UserStatistics statistics;
        /**
         * An int here, while HomeStatus keeps its own "status" key as a String; the two are
         * unrelated fields.
         */
        @SerializedName("status") public int status;
        @SerializedName("subscription") public List<Object> subscription;
        @SerializedName("surname") public String surname;
        @SerializedName("terms") public TermsAcceptance terms;
        @SerializedName("useApp") public boolean useApp;
        @SerializedName("userCategory") public String userCategory;
        @SerializedName("weeklyLimitReached") public boolean weeklyLimitReached;

        public String getAvatarImage() {
            return avatarImage;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public int getBalance() {
            return balance;
        }

        public BlockchainAddress getBlockchain() {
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

        /**
         * Returns the value read from the "_id" key.
         */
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

        public ContactPhone getLocal() {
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

        public TermsAcceptance getTerms() {
            return terms;
        }

        public String getUserCategory() {
            return userCategory;
        }

        public boolean isAndroid() {
            return android;
        }

        public boolean isFirstTime() {
            return firstTime;
        }

        /**
         * Getter name is the field name with an is-prefix, hence the doubled verb.
         */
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

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public void setBlockchain(BlockchainAddress blockchain) {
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

        public void setLocal(ContactPhone local) {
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

        public void setTerms(TermsAcceptance terms) {
            this.terms = terms;
        }

        public void setUseApp(boolean useApp) {
            this.useApp = useApp;
        }

        public void setUserCategory(String userCategory) {
            this.userCategory = userCategory;
        }

        public void setWeeklyLimitReached(boolean weeklyLimitReached) {
            this.weeklyLimitReached = weeklyLimitReached;
        }
    }

    /**
     * Keeps an explicit no-argument constructor beside the one-argument one so that a
     * parameterless constructor stays available.
     */
    public static class BlockchainAddress {
        @SerializedName("address") private String address;

        public BlockchainAddress() {}
        /**
         * Stores the address as given, with no format check.
         */
        public BlockchainAddress(String address) { this.address = address; }
        
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
    }

    /**
     * Holds the raw phone text from the "phone" key; the one-argument constructor stores it
     * untouched, so stripping happens only on read.
     */
    public static class ContactPhone {
        @SerializedName("phone") private String phone;

        public ContactPhone() {}
        public ContactPhone(String phone) { this.phone = phone; }
        
        /**
         * Every "+34" in the stored number is removed, not only a leading one. For example,
         * "+34600111222" comes back as "600111222". The setter and the JSON field keep the raw
         * value, so a round trip through getPhone and setPhone loses the prefix. A null phone
         * reads as null.
         */
        public String getPhone() { return phone == null ? null : phone.replace("+34", ""); }
        public void setPhone(String phone) { this.phone = phone; }
    }

    /**
     * One string read from "status"; the two constructors follow the same pattern as
     * CollectionDays.
     */
    public static class HomeStatus {
        @SerializedName("status") private String status;

        public HomeStatus() {}
        public HomeStatus(String status) { this.status = status; }
        
        public String getStatus() { return status; }
        public void setStatus(String status) { this.status = status; }
    }

    /**
     * Three independent flags. Because absent keys read false, a missing "terms" object inside the
     * profile leaves the field null, but an empty one reads as all refused.
     */
    public static class TermsAcceptance {
        @SerializedName("acceptMailing") private boolean acceptMailing;
        @SerializedName("agreePrivatePolicy") private boolean agreePrivatePolicy;
        @SerializedName("agreeTerms") private boolean agreeTerms;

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
     * Pairs the container answers with a flag telling whether they were answered; nothing here
     * keeps the flag consistent with the container values.
     */
    public static class RecycleProfile {
        @SerializedName("recycleContainers") private ContainerTypes recycleContainers;
        @SerializedName("recycleContainersAnswered") private boolean recycleContainersAnswered;

        public ContainerTypes getRecycleContainers() {
            return recycleContainers;
        }

        public boolean isRecycleContainersAnswered() {
            return recycleContainersAnswered;
        }

        public void setRecycleContainers(ContainerTypes recycleContainers) {
            this.recycleContainers = recycleContainers;
        }

        public void setRecycleContainersAnswered(boolean recycleContainersAnswered) {
            this.recycleContainersAnswered = recycleContainersAnswered;
        }
    }

    /**
     * Six independent booleans; nothing prevents no_recycle being true alongside any of the
     * others.
     */
    public static class ContainerTypes {
        @SerializedName("glass") private boolean glass;
        @SerializedName("no_recycle") private boolean no_recycle;
        @SerializedName("organic") private boolean organic;
        @SerializedName("paper") private boolean paper;
        @SerializedName("plastic") private boolean plastic;
        @SerializedName("rest") private boolean rest;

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
     * All counts are ints that read 0 when absent. The this-week figures are stored separately
     * from the totals, and nothing here checks that a weekly value stays at or below its total.
     */
    public static class UserStatistics {
        @SerializedName("crowdsDonated") private int crowdsDonated;
        @SerializedName("lotteriesPlayed") private int lotteriesPlayed;
        @SerializedName("mgm") private int mgm;
        @SerializedName("reciclosEarned") private int reciclosEarned;
        @SerializedName("reciclosEarnedThisWeek") private int reciclosEarnedThisWeek;
        @SerializedName("reciclosSpent") private int reciclosSpent;
        @SerializedName("reciclosSpentThisWeek") private int reciclosSpentThisWeek;
        @SerializedName("scannedPackaging") private int scannedPackaging;
        @SerializedName("scannedPackagingThisWeek") private int scannedPackagingThisWeek;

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
         * Setters store any int, including negatives; no range is enforced.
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
