/*
 * Models the JSON body returned when an SMS validation request is answered, as a tree of plain
 * holders that Gson fills through their @SerializedName keys. The top object holds an error part
 * and a Session, and either may be null when its key is absent. The Session carries tokens, flags
 * and a User, and the User branches into Location, Badges, Profiling, Terms, Statistics and
 * smaller records. Apart from LocalPhone.getPhone, which strips a prefix on read, every method
 * only stores or returns a field. Keys missing from the JSON leave fields at Java defaults: null
 * references, false booleans and zero numbers.
 */
package com.valvazo.aire.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class ValidateSmsResponse {

    /**
     * Stays null when the body has no "error" key. Nothing in this class ties its presence to the
     * response field, so both can be null or both set, and callers have to test each one
     * themselves.
     */
    @SerializedName("error")
    ErrorResponse errorResponse;

    /**
     * Session is a non-static inner class, so Java code that builds one by hand needs an enclosing
     * instance, written as outer.new Session().
     */
    @SerializedName("response")
    Session response;

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public Session getResponse() {
        return response;
    }

    /**
     * Both setters store the given reference as is, null included, and leave the other part
     * untouched.
     */
    public void setErrorResponse(ErrorResponse errorResponse) {
        this.errorResponse = errorResponse;
    }

    public void setResponse(Session response) {
        this.response = response;
    }

    /**
     * Session
     */
    public class Session {

        /**
         * Each flag and counter in Session defaults to false or 0 when the server omits its key,
         * so an absent "fused" reads the same as an explicit false.
         */
        @SerializedName("fused")
        boolean fused;
        /**
         * The field keeps the JSON key's own name, isGoogle. Its accessor pair is therefore
         * isGoogle() and setGoogle(...), and the setter needs no this qualifier because its
         * parameter is named google.
         */
        @SerializedName("isGoogle")
        boolean isGoogle;
        /**
         * Token strings are kept exactly as received; nothing here trims, checks or expires them.
         * The underscores mirror the JSON keys and carry into getAccess_token and
         * getRefresh_token.
         */
        @SerializedName("access_token")
        String access_token;
        @SerializedName("refresh_token")
        String refresh_token;
        /**
         * Bound as an int, so a JSON value that is not a whole number within int range makes
         * Gson's parsing fail rather than be rounded or clamped.
         */
        @SerializedName("numberOfInitialReciclos")
        int numberOfInitialReciclos;
        @SerializedName("canReceiveFreeTicket")
        boolean canReceiveFreeTicket;
        /**
         * User is also a non-static inner class, so a hand-built instance needs an enclosing
         * ValidateSmsResponse, as in outer.new User().
         */
        @SerializedName("user")
        User user;

        public boolean isFused() {
            return fused;
        }

        public boolean isGoogle() {
            return isGoogle;
        }

        public String getAccess_token() {
            return access_token;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public int getNumberOfInitialReciclos() {
            return numberOfInitialReciclos;
        }

        public boolean isCanReceiveFreeTicket() {
            return canReceiveFreeTicket;
        }

        public User getUser() {
            return user;
        }

        public void setFused(boolean fused) {
            this.fused = fused;
        }

        public void setGoogle(boolean google) {
            isGoogle = google;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }

        public void setNumberOfInitialReciclos(int numberOfInitialReciclos) {
            this.numberOfInitialReciclos = numberOfInitialReciclos;
        }

        public void setCanReceiveFreeTicket(boolean canReceiveFreeTicket) {
            this.canReceiveFreeTicket = canReceiveFreeTicket;
        }

        public void setUser(User user) {
            this.user = user;
        }
    }

    /**
     * User
     */
    public class User {

        @SerializedName("_id")
        String _id;
        /**
         * android and ios are independent flags. Both can be true or both false, and nothing here
         * chooses between them.
         */
        @SerializedName("android")
        boolean android;
        @SerializedName("avatarImage")
        String avatarImage;
        @SerializedName("avatarUrl")
        String avatarUrl;
        /**
         * A missing key and a real balance of zero both read as 0, because the field is a
         * primitive int.
         */
        @SerializedName("balance")
        int balance;
        @SerializedName("blockchain")
        Blockchain blockchain;
        /**
         * List fields are null when the key is absent and empty when the JSON holds []. The
         * getters return the same list object, so changes made through them alter this model.
         */
        @SerializedName("communities")
        List<String> communities;
        /**
         * Date fields are parsed according to the date settings of whichever Gson instance reads
         * the body. The timestamp-like String fields below, such as lastLogin and lastSmsSend,
         * stay raw text and are never parsed.
         */
        @SerializedName("created")
        Date created;
        @SerializedName("expirationBalances")
        List<String> expirationBalances;
        @SerializedName("firstTime")
        boolean firstTime;
        @SerializedName("hasCcBalance")
        boolean hasCcBalance;
        /**
         * Nested object with a single String status. A null home means the key was absent, not
         * that its status was empty.
         */
        @SerializedName("home")
        Home home;
        @SerializedName("ios")
        boolean ios;
        @SerializedName("language")
        String language;
        @SerializedName("lastCrmSync")
        String lastCrmSync;
        @SerializedName("lastLogin")
        String lastLogin;
        @SerializedName("lastLoginApp")
        String lastLoginApp;
        @SerializedName("lastSmsSend")
        String lastSmsSend;
        /**
         * The stored field keeps the raw text from "address". Reading it through
         * LocalPhone.getPhone returns the number with its prefix removed.
         */
        @SerializedName("local")
        LocalPhone local;
        /**
         * Location is a non-static inner class like Session and User, with the same need for an
         * enclosing instance when built by hand.
         */
        @SerializedName("location")
        Location location;
        @SerializedName("locationAncestors")
        List<String> locationAncestors;
        /**
         * The elements are typed as Object, so Gson turns JSON objects into maps, arrays into
         * lists and numbers into Double. An element written as 3 comes back as 3.0, and callers
         * must cast accordingly.
         */
        @SerializedName("locationThrows")
        List<Object> locationThrows;
        @SerializedName("modified")
        Date modified;
        @SerializedName("name")
        String name;
        @SerializedName("profiling")
        Profiling profiling;
        /**
         * Each element is read as a boxed Integer. A JSON null element becomes a null entry, and
         * unboxing that into an int throws.
         */
        @SerializedName("role")
        List<Integer> role;
        @SerializedName("smsNotifications")
        boolean smsNotifications;
        /**
         * Numeric here, whereas Home.status is a String; the two share only the key name.
         */
        @SerializedName("status")
        int status;
        @SerializedName("subscription")
        List<String> subscription;
        @SerializedName("surname")
        String surname;
        /**
         * Terms is null when the key is absent. Its own flags default to false when the object is
         * present but a key is missing.
         */
        @SerializedName("terms")
        Terms terms;
        @SerializedName("useApp")
        boolean useApp;
        @SerializedName("userCategory")
        String userCategory;
        @SerializedName("validated")
        Date validated;
        /**
         * Set only from the server's JSON; nothing here recomputes it from the Statistics
         * counters.
         */
        @SerializedName("weeklyLimitReached")
        boolean weeklyLimitReached;
        /**
         * Declared last, but its accessors are the first in the class; the order of fields and
         * methods has no effect on parsing.
         */
        @SerializedName("statistics")
        Statistics statistics;

        public Statistics getStatistics() {
            return statistics;
        }

        public void setStatistics(Statistics statistics) {
            this.statistics = statistics;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public boolean isAndroid() {
            return android;
        }

        public void setAndroid(boolean android) {
            this.android = android;
        }

        public String getAvatarImage() {
            return avatarImage;
        }

        public void setAvatarImage(String avatarImage) {
            this.avatarImage = avatarImage;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public int getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public Blockchain getBlockchain() {
            return blockchain;
        }

        public void setBlockchain(Blockchain blockchain) {
            this.blockchain = blockchain;
        }

        public List<String> getCommunities() {
            return communities;
        }

        public void setCommunities(List<String> communities) {
            this.communities = communities;
        }

        public Date getCreated() {
            return created;
        }

        public void setCreated(Date created) {
            this.created = created;
        }

        public List<String> getExpirationBalances() {
            return expirationBalances;
        }

        public void setExpirationBalances(List<String> expirationBalances) {
            this.expirationBalances = expirationBalances;
        }

        public boolean isFirstTime() {
            return firstTime;
        }

        public void setFirstTime(boolean firstTime) {
            this.firstTime = firstTime;
        }

        public boolean isHasCcBalance() {
            return hasCcBalance;
        }

        public void setHasCcBalance(boolean hasCcBalance) {
            this.hasCcBalance = hasCcBalance;
        }

        public Home getHome() {
            return home;
        }

        public void setHome(Home home) {
            this.home = home;
        }

        public boolean isIos() {
            return ios;
        }

        public void setIos(boolean ios) {
            this.ios = ios;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getLastCrmSync() {
            return lastCrmSync;
        }

        public void setLastCrmSync(String lastCrmSync) {
            this.lastCrmSync = lastCrmSync;
        }

        public String getLastLogin() {
            return lastLogin;
        }

        public void setLastLogin(String lastLogin) {
            this.lastLogin = lastLogin;
        }

        public String getLastLoginApp() {
            return lastLoginApp;
        }

        public void setLastLoginApp(String lastLoginApp) {
            this.lastLoginApp = lastLoginApp;
        }

        public String getLastSmsSend() {
            return lastSmsSend;
        }

        public void setLastSmsSend(String lastSmsSend) {
            this.lastSmsSend = lastSmsSend;
        }

        public LocalPhone getLocal() {
            return local;
        }

        public void setLocal(LocalPhone local) {
            this.local = local;
        }

        public Location getLocation() {
            return location;
        }

        public void setLocation(Location location) {
            this.location = location;
        }

        public List<String> getLocationAncestors() {
            return locationAncestors;
        }

        public void setLocationAncestors(List<String> locationAncestors) {
            this.locationAncestors = locationAncestors;
        }

        public List<Object> getLocationThrows() {
            return locationThrows;
        }

        public void setLocationThrows(List<Object> locationThrows) {
            this.locationThrows = locationThrows;
        }

        public Date getModified() {
            return modified;
        }

        public void setModified(Date modified) {
            this.modified = modified;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Profiling getProfiling() {
            return profiling;
        }

        public void setProfiling(Profiling profiling) {
            this.profiling = profiling;
        }

        public List<Integer> getRole() {
            return role;
        }

        public void setRole(List<Integer> role) {
            this.role = role;
        }

        public boolean isSmsNotifications() {
            return smsNotifications;
        }

        public void setSmsNotifications(boolean smsNotifications) {
            this.smsNotifications = smsNotifications;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<String> getSubscription() {
            return subscription;
        }

        public void setSubscription(List<String> subscription) {
            this.subscription = subscription;
        }

        public String getSurname() {
            return surname;
        }

        public void setSurname(String surname) {
            this.surname = surname;
        }

        public Terms getTerms() {
            return terms;
        }

        public void setTerms(Terms terms) {
            this.terms = terms;
        }

        public boolean isUseApp() {
            return useApp;
        }

        public void setUseApp(boolean useApp) {
            this.useApp = useApp;
        }

        public String getUserCategory() {
            return userCategory;
        }

        public void setUserCategory(String userCategory) {
            this.userCategory = userCategory;
        }

        public Date getValidated() {
            return validated;
        }

        public void setValidated(Date validated) {
            this.validated = validated;
        }

        public boolean isWeeklyLimitReached() {
            return weeklyLimitReached;
        }

        public void setWeeklyLimitReached(boolean weeklyLimitReached) {
            this.weeklyLimitReached = weeklyLimitReached;
        }
    }

    /**
     * Home
     */
    public static class Home {
        @SerializedName("status")
        String status;

        /**
         * Declaring the one-argument constructor removes Java's implicit default constructor, so
         * this empty one is written out to keep new Home() available, and Gson can use it too.
         */
        public Home() {
        }

        public Home(String status) {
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
     * LocalPhone
     */
    public static class LocalPhone {
        // The phone number arrives under the "address" key
        @SerializedName("address")
        String phone;

        /**
         * Same pattern as Home: an explicit no-argument constructor that stays available beside
         * the one-argument form.
         */
        public LocalPhone() {
        }

        /**
         * Stores the number unchanged, prefix included; the prefix is removed only when the value
         * is read.
         */
        public LocalPhone(String phone) {
            this.phone = phone;
        }

        // Returns the number without the +34 country prefix
        public String getPhone() {
            // String.replace removes every occurrence, not only a leading one. "+34611222333"
            // gives "611222333", a value without the prefix comes back unchanged, and a null field
            // returns null instead of throwing.
            return phone == null ? null : phone.replace("+34", "");
        }

        /**
         * Writes the raw value; a later getPhone still strips the prefix from whatever is stored
         * here.
         */
        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * Location
     */
    public class Location {
        /**
         * __v and _id keep the JSON spelling, and their accessors follow it as get__v/set__v and
         * get_id/set_id.
         */
        @SerializedName("__v")
        int __v;
        @SerializedName("_id")
        String _id;
        @SerializedName("ancestors")
        List<String> ancestors;
        /**
         * The capitalised name matches the key exactly, and its accessor pair is getMGMnoLimit and
         * setMGMnoLimit.
         */
        @SerializedName("MGMnoLimit")
        List<String> MGMnoLimit;
        @SerializedName("badges")
        Badges badges;
        /**
         * Independent of User.balance. The two are separate ints bound from different objects, and
         * nothing adds or compares them.
         */
        @SerializedName("balance")
        int balance;
        @SerializedName("bins")
        List<String> bins;
        /**
         * A GeoPoint whose coordinate list is kept in the order the JSON gives it.
         */
        @SerializedName("center")
        GeoPoint center;
        @SerializedName("cities")
        List<String> cities;
        /**
         * Wraps the day list in its own object, so reading the days takes two null checks:
         * collectionDays, then its list.
         */
        @SerializedName("collectionDays")
        CollectionDays collectionDays;
        @SerializedName("communityType")
        String communityType;
        @SerializedName("created")
        Date created;
        /**
         * disabled and featured both default to false when missing, so an absent key reads as
         * enabled and not featured.
         */
        @SerializedName("disabled")
        boolean disabled;
        @SerializedName("valvazoCode")
        String valvazoCode;
        @SerializedName("featured")
        boolean featured;
        /**
         * Stored as a String, so a code such as "08001" keeps its leading zero, which an int would
         * drop.
         */
        @SerializedName("inePostalCode")
        String inePostalCode;
        @SerializedName("language")
        String language;
        @SerializedName("modified")
        Date modified;
        @SerializedName("name")
        String name;
        @SerializedName("parent")
        String parent;
        /**
         * The whole polygon arrives as one string and is not parsed or validated here.
         */
        @SerializedName("polygon")
        String polygon;
        /**
         * population and users are ints that read 0 when absent, the same as a real zero.
         */
        @SerializedName("population")
        int population;
        @SerializedName("regionId")
        String regionId;
        @SerializedName("regionType")
        String regionType;
        @SerializedName("type")
        String type;
        @SerializedName("url")
        List<String> url;
        @SerializedName("users")
        int users;

        /**
         * Getter & Setter
         */

        public Badges getBadges() {
            return badges;
        }

        public void setBadges(Badges badges) {
            this.badges = badges;
        }

        public List<String> getAncestors() {
            return ancestors;
        }

        public void setAncestors(List<String> ancestors) {
            this.ancestors = ancestors;
        }

        public int getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public List<String> getBins() {
            return bins;
        }

        public void setBins(List<String> bins) {
            this.bins = bins;
        }

        public GeoPoint getCenter() {
            return center;
        }

        public void setCenter(GeoPoint center) {
            this.center = center;
        }

        public List<String> getCities() {
            return cities;
        }

        public void setCities(List<String> cities) {
            this.cities = cities;
        }

        public CollectionDays getCollectionDays() {
            return collectionDays;
        }

        public void setCollectionDays(CollectionDays collectionDays) {
            this.collectionDays = collectionDays;
        }

        public String getCommunityType() {
            return communityType;
        }

        public void setCommunityType(String communityType) {
            this.communityType = communityType;
        }

        public Date getCreated() {
            return created;
        }

        public void setCreated(Date created) {
            this.created = created;
        }

        public String getValvazoCode() {
            return valvazoCode;
        }

        public void setValvazoCode(String valvazoCode) {
            this.valvazoCode = valvazoCode;
        }

        public String getInePostalCode() {
            return inePostalCode;
        }

        public void setInePostalCode(String inePostalCode) {
            this.inePostalCode = inePostalCode;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public Date getModified() {
            return modified;
        }

        public void setModified(Date modified) {
            this.modified = modified;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getParent() {
            return parent;
        }

        public void setParent(String parent) {
            this.parent = parent;
        }

        public String getPolygon() {
            return polygon;
        }

        public void setPolygon(String polygon) {
            this.polygon = polygon;
        }

        public int getPopulation() {
            return population;
        }

        public void setPopulation(int population) {
            this.population = population;
        }

        public String getRegionId() {
            return regionId;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public String getRegionType() {
            return regionType;
        }

        public void setRegionType(String regionType) {
            this.regionType = regionType;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<String> getUrl() {
            return url;
        }

        public void setUrl(List<String> url) {
            this.url = url;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public int get__v() {
            return __v;
        }

        public void set__v(int __v) {
            this.__v = __v;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        public boolean isFeatured() {
            return featured;
        }

        public void setFeatured(boolean featured) {
            this.featured = featured;
        }

        public List<String> getMGMnoLimit() {
            return MGMnoLimit;
        }

        public void setMGMnoLimit(List<String> MGMnoLimit) {
            this.MGMnoLimit = MGMnoLimit;
        }

        public int getUsers() {
            return users;
        }

        public void setUsers(int users) {
            this.users = users;
        }
    }

    /**
     * Badges
     */
    public static class Badges {
        /**
         * The three badge kinds are separate classes with the same n1, n2 and n3 int layout, so
         * each key binds to its own type. A missing badge key leaves its field null, while a
         * missing counter inside a present badge reads 0.
         */
        @SerializedName("hero")
        BadgeHero hero;
        @SerializedName("host")
        BadgeHost host;
        @SerializedName("master")
        BadgeMaster master;

        public BadgeHero getHero() {
            return hero;
        }

        public void setHero(BadgeHero hero) {
            this.hero = hero;
        }

        public BadgeHost getHost() {
            return host;
        }

        public void setHost(BadgeHost host) {
            this.host = host;
        }

        public BadgeMaster getMaster() {
            return master;
        }

        public void setMaster(BadgeMaster master) {
            this.master = master;
        }
    }

    /**
     * CollectionDays
     */
    public static class CollectionDays {
        /**
         * Day entries stay as whatever strings the JSON holds; no parsing or ordering is applied.
         */
        @SerializedName("days")
        List<String> days;

        public CollectionDays() {
        }

        public CollectionDays(List<String> days) {
            this.days = days;
        }

        public List<String> getDays() {
            return days;
        }

        public void setDays(List<String> days) {
            this.days = days;
        }
    }

    /**
     * GeoPoint type
     */
    public static class GeoPoint {
        /**
         * Coordinates come in as boxed Double values, and a JSON null entry becomes a null element
         * that fails if unboxed.
         */
        @SerializedName("coordinates")
        List<Double> coordinates;
        /**
         * The geometry type string is stored as received; nothing checks it against the size of
         * the coordinate list.
         */
        @SerializedName("type")
        String type;

        public List<Double> getCoordinates() {
            return coordinates;
        }

        public void setCoordinates(List<Double> coordinates) {
            this.coordinates = coordinates;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * BadgeHero
     */
    public static class BadgeHero {
        /**
         * Three int counters bound by the keys n1, n2 and n3. Each defaults to 0 when absent.
         */
        @SerializedName("n1")
        int n1;
        @SerializedName("n2")
        int n2;
        @SerializedName("n3")
        int n3;

        public int getN1() {
            return n1;
        }

        public void setN1(int n1) {
            this.n1 = n1;
        }

        public int getN2() {
            return n2;
        }

        public void setN2(int n2) {
            this.n2 = n2;
        }

        public int getN3() {
            return n3;
        }

        public void setN3(int n3) {
            this.n3 = n3;
        }
    }

    /**
     * BadgeHost
     */
    public static class BadgeHost {
        /**
         * Same layout as BadgeHero, kept as its own class, so changing one badge's fields does not
         * affect how the others parse.
         */
        @SerializedName("n1")
        int n1;
        @SerializedName("n2")
        int n2;
        @SerializedName("n3")
        int n3;

        public int getN1() {
            return n1;
        }

        public void setN1(int n1) {
            this.n1 = n1;
        }

        public int getN2() {
            return n2;
        }

        public void setN2(int n2) {
            this.n2 = n2;
        }

        public int getN3() {
            return n3;
        }

        public void setN3(int n3) {
            this.n3 = n3;
        }
    }

    /**
     * BadgeMaster
     */
    public static class BadgeMaster {
        /**
         * Same layout as the other two badge classes; getters and setters only pass the ints
         * through.
         */
        @SerializedName("n1")
        int n1;
        @SerializedName("n2")
        int n2;
        @SerializedName("n3")
        int n3;

        public int getN1() {
            return n1;
        }

        public void setN1(int n1) {
            this.n1 = n1;
        }

        public int getN2() {
            return n2;
        }

        public void setN2(int n2) {
            this.n2 = n2;
        }

        public int getN3() {
            return n3;
        }

        public void setN3(int n3) {
            this.n3 = n3;
        }
    }

    /**
     * Blockchain
     */
    public static class Blockchain {
        /**
         * Binds a key also named "address", like LocalPhone does, but this class returns the value
         * unmodified.
         */
        @SerializedName("address")
        String address;

        /**
         * Explicit no-argument constructor kept beside the one-argument form, as in Home.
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
     * Profiling
     */
    public static class Profiling {

        /**
         * recycleContainersAnswered is a flag separate from the RecycleContainers object. Nothing
         * here ties the two together, so the flag may be false while the object is present, or the
         * reverse.
         */
        @SerializedName("recycleContainers")
        RecycleContainers recycleContainers;
        @SerializedName("recycleContainersAnswered")
        boolean recycleContainersAnswered;

        public RecycleContainers getRecycleContainers() {
            return recycleContainers;
        }

        public void setRecycleContainers(RecycleContainers recycleContainers) {
            this.recycleContainers = recycleContainers;
        }

        public boolean isRecycleContainersAnswered() {
            return recycleContainersAnswered;
        }

        public void setRecycleContainersAnswered(boolean recycleContainersAnswered) {
            this.recycleContainersAnswered = recycleContainersAnswered;
        }
    }

    /**
     * Profiling recycleContainers
     */
    public static class RecycleContainers {

        /**
         * Six independent booleans, each false when its key is missing. Nothing here stops
         * no_recycle and a container flag from both being true.
         */
        @SerializedName("glass")
        boolean glass;
        @SerializedName("no_recycle")
        boolean no_recycle;
        @SerializedName("organic")
        boolean organic;
        @SerializedName("paper")
        boolean paper;
        @SerializedName("plastic")
        boolean plastic;
        @SerializedName("rest")
        boolean rest;

        public boolean isGlass() {
            return glass;
        }

        public void setGlass(boolean glass) {
            this.glass = glass;
        }

        public boolean isNo_recycle() {
            return no_recycle;
        }

        public void setNo_recycle(boolean no_recycle) {
            this.no_recycle = no_recycle;
        }

        public boolean isOrganic() {
            return organic;
        }

        public void setOrganic(boolean organic) {
            this.organic = organic;
        }

        public boolean isPaper() {
            return paper;
        }

        public void setPaper(boolean paper) {
            this.paper = paper;
        }

        public boolean isPlastic() {
            return plastic;
        }

        public void setPlastic(boolean plastic) {
            this.plastic = plastic;
        }

        public boolean isRest() {
            return rest;
        }

        public void setRest(boolean rest) {
            this.rest = rest;
        }
    }

    /**
     * Terms
     */
    public static class Terms {
        /**
         * Each consent flag defaults to false when absent, so a missing key reads the same as not
         * accepted.
         */
        @SerializedName("acceptMailing")
        boolean acceptMailing;
        @SerializedName("agreePrivatePolicy")
        boolean agreePrivatePolicy;
        @SerializedName("agreeTerms")
        boolean agreeTerms;

        public boolean isAcceptMailing() {
            return acceptMailing;
        }

        public void setAcceptMailing(boolean acceptMailing) {
            this.acceptMailing = acceptMailing;
        }

        public boolean isAgreePrivatePolicy() {
            return agreePrivatePolicy;
        }

        public void setAgreePrivatePolicy(boolean agreePrivatePolicy) {
            this.agreePrivatePolicy = agreePrivatePolicy;
        }

        public boolean isAgreeTerms() {
            return agreeTerms;
        }

        public void setAgreeTerms(boolean agreeTerms) {
            this.agreeTerms = agreeTerms;
        }
    }

    /**
     * Statistics
     */
    public static class Statistics {
        /**
         * Every counter is an int that defaults to 0 when absent. The ThisWeek counters are stored
         * apart from the totals, and nothing here checks that a weekly value stays within its
         * total.
         */
        @SerializedName("crowdsDonated")
        int crowdsDonated;
        @SerializedName("lotteriesPlayed")
        int lotteriesPlayed;
        @SerializedName("mgm")
        int mgm;
        /**
         * Totals and weekly counts are stored as given; no method here adds them up or derives a
         * net figure from earned and spent.
         */
        @SerializedName("reciclosEarned")
        int reciclosEarned;
        @SerializedName("reciclosEarnedThisWeek")
        int reciclosEarnedThisWeek;
        @SerializedName("reciclosSpent")
        int reciclosSpent;
        @SerializedName("reciclosSpentThisWeek")
        int reciclosSpentThisWeek;
        /**
         * scannedPackaging and scannedPackagingThisWeek follow the same total-and-weekly pairing
         * as the counters above.
         */
        @SerializedName("scannedPackaging")
        int scannedPackaging;
        @SerializedName("scannedPackagingThisWeek")
        int scannedPackagingThisWeek;

        public int getCrowdsDonated() {
            return crowdsDonated;
        }

        public void setCrowdsDonated(int crowdsDonated) {
            this.crowdsDonated = crowdsDonated;
        }

        public int getLotteriesPlayed() {
            return lotteriesPlayed;
        }

        public void setLotteriesPlayed(int lotteriesPlayed) {
            this.lotteriesPlayed = lotteriesPlayed;
        }

        public int getMgm() {
            return mgm;
        }

        public void setMgm(int mgm) {
            this.mgm = mgm;
        }

        public int getReciclosEarned() {
            return reciclosEarned;
        }

        public void setReciclosEarned(int reciclosEarned) {
            this.reciclosEarned = reciclosEarned;
        }

        public int getReciclosEarnedThisWeek() {
            return reciclosEarnedThisWeek;
        }

        public void setReciclosEarnedThisWeek(int reciclosEarnedThisWeek) {
            this.reciclosEarnedThisWeek = reciclosEarnedThisWeek;
        }

        public int getReciclosSpent() {
            return reciclosSpent;
        }

        public void setReciclosSpent(int reciclosSpent) {
            this.reciclosSpent = reciclosSpent;
        }

        public int getReciclosSpentThisWeek() {
            return reciclosSpentThisWeek;
        }

        public void setReciclosSpentThisWeek(int reciclosSpentThisWeek) {
            this.reciclosSpentThisWeek = reciclosSpentThisWeek;
        }

        public int getScannedPackaging() {
            return scannedPackaging;
        }

        public void setScannedPackaging(int scannedPackaging) {
            this.scannedPackaging = scannedPackaging;
        }

        public int getScannedPackagingThisWeek() {
            return scannedPackagingThisWeek;
        }

        public void setScannedPackagingThisWeek(int scannedPackagingThisWeek) {
            this.scannedPackagingThisWeek = scannedPackagingThisWeek;
        }
    }
}
