package com.fenlazo.ring.gatewaystub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The gateway stand-in's memory: accounts and their tokens, terms, upgrade rules, prohibited
 * addresses and what the app reported. Tests and the start command fill it; the endpoints read
 * and change it.
 */
public final class GatewayState {

    /** A user account the gateway holds. */
    public static final class Account {
        public final String userId = UUID.randomUUID().toString();
        public final String username;
        public String password;
        public boolean locked;
        public boolean suspended;
        /** The user passed sign-in but must still sign up; sign-in answers 402 with tokens for that. */
        public boolean signUpRequired;
        public boolean seen;
        public final Set<String> acceptedTos = new HashSet<>();
        public final String pubnubAuthKey = UUID.randomUUID().toString();
        public final String pubnubChannelGroup = "cg-" + UUID.randomUUID();
        /** The pricing tier of the user's family plan (FREE or PREMIUM). */
        public String pricingTier = "FREE";
        /** The push token the user's pushes go to; null when none is registered. */
        public String pushToken;
        /** The tokens a finished sign-up hands on (access, refresh); null until the user signed up. */
        public String[] signUpTokens;
        /** The line conflicts the user's sign-up runs into (its activationConflictDescription); null for none. */
        public Map<String, Object> signUpConflict;
        /** A sign-up that waits for its conflicts to be resolved (the request as sent). */
        public com.google.gson.JsonObject pendingSignUp;
        /** The account's other lines that sign-up may add as children (numbers); null for a single-line account. */
        public List<String> potentialChildren;
        /** The geofence-anomaly rules the service proposes to the user ("id", "daysOfWeek", "startTime", "endTime",
         *  "gracePeriod"); an answered one has a "status". */
        public final List<com.google.gson.JsonObject> geofenceAnomalyRules = new ArrayList<>();

        Account(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Account> accessTokens = new HashMap<>();
    public final Map<String, Account> refreshTokens = new HashMap<>();

    /** Terms of service by identifier; every user has to accept each of them. */
    public final Map<String, String> terms = new LinkedHashMap<>();

    /** Versions below forceBelow must upgrade, below suggestBelow may; null for no rule. */
    public String forceBelowVersion;
    public String suggestBelowVersion;
    public String upgradeMessage = "";

    public final Set<String> prohibitedAddresses = new HashSet<>();
    /** Each reported blocked installation, as "deviceId@ipAddress". */
    public final List<String> prohibitedReports = new ArrayList<>();

    /** Schedule checks by "groupId/userId": each with "id", "daysOfWeek" and "secondInDay". */
    public final Map<String, List<Map<String, Object>>> scheduleChecks = new HashMap<>();

    /** Each family's places by group id: "id", "name", "address", "latitude", "longitude", "radiusMeters", "settings". */
    public final Map<String, List<Map<String, Object>>> places = new HashMap<>();

    /** Content-filter categories ("id", "name") and restrictions ("id", "name", "categoryId", "isCategory", "enabled"). */
    public final List<Map<String, Object>> categories = new ArrayList<>();
    public final List<Map<String, Object>> restrictions = new ArrayList<>();

    /** Each family's name by group id. */
    public final Map<String, String> groupNames = new HashMap<>();
    /** Each family's time zone id by group id. */
    public final Map<String, String> groupTimezones = new HashMap<>();
    /** Each family's members by group id: user maps ("id", "name", "mdn", "active", "role"). */
    public final Map<String, List<Map<String, Object>>> groupUsers = new HashMap<>();
    /** Each family's carrier lines no member has yet, by group id: "assetId", "mdn", "isBasic". */
    public final Map<String, List<Map<String, Object>>> potentialMembers = new HashMap<>();

    /** Each family's devices by group id: "id", "name", "folderId", "active", "userId" and what the device reported. */
    public final Map<String, List<Map<String, Object>>> groupDevices = new HashMap<>();

    /** Each family's carrier plan by group id, as last sent ("groupId", "family", "id"). */
    public final Map<String, Object> subscriptions = new HashMap<>();

    /** Each member's usage limits by "groupId/userId", as last sent. */
    public final Map<String, List<com.google.gson.JsonObject>> limits = new HashMap<>();
    /** Each device's time restrictions by "userId/deviceId", as last sent. */
    public final Map<String, List<com.google.gson.JsonObject>> timeRestrictions = new HashMap<>();

    /** Place suggestions by group id ("id", "address", "latLon" with "lat" and "lon"); an answered one has a "status". */
    public final Map<String, List<com.google.gson.JsonObject>> placeSuggestions = new HashMap<>();
    /** Pick-me-up requests by group id ("id", "riderUserId", "pickupStatusEnum", "location"); an answer sets the
     *  status and whether the parent shares their location ("shareLocation"). */
    public final Map<String, List<com.google.gson.JsonObject>> pickups = new HashMap<>();
    /** Each child's phone contacts by "groupId/userId", as last sent. */
    public final Map<String, List<com.google.gson.JsonObject>> contacts = new HashMap<>();
    /** Each child's trusted and blocked numbers by "groupId/userId" ("id", "name", "mdn", "state"). */
    public final Map<String, List<com.google.gson.JsonObject>> usageControlsContacts = new HashMap<>();
    /** Each child's call-block preferences by "groupId/userId", as last sent. */
    public final Map<String, com.google.gson.JsonObject> callBlockPreferences = new HashMap<>();
    /** Each member's notification settings by "groupId/userId", as last sent. */
    public final Map<String, com.google.gson.JsonObject> notificationSettings = new HashMap<>();
    /** The number of noteworthy events about each member the parent has not seen, by "groupId/userId". */
    public final Map<String, Integer> unseenNotifications = new HashMap<>();
    /** Each member's summed calls and texts by "groupId/userId/dayOffset" (0 for today). */
    public final Map<String, com.google.gson.JsonObject> phoneActivity = new HashMap<>();
    /** A member's calls and texts of a day, newest first, by "groupId/userId/dayOffset". */
    public final Map<String, com.google.gson.JsonArray> phoneActivityEvents = new HashMap<>();
    /** A member's web and app activity by "groupId/userId": the weighted domains of a day (key + "/dayOffset"),
     *  the category shares, whether the device collects it, and the filter's tamper state. */
    public final Map<String, com.google.gson.JsonObject> dnsDomains = new HashMap<>();
    public final Map<String, com.google.gson.JsonObject> dnsCategories = new HashMap<>();
    public final Set<String> dnsCollectionEnabled = new HashSet<>();
    public final Map<String, com.google.gson.JsonObject> dnsTamperStates = new HashMap<>();
    /** What was last heard from each user's device, by user id ("lastKnownBatteryState" and the like). */
    public final Map<String, com.google.gson.JsonObject> lastKnowns = new HashMap<>();
    /** Each member's content-filter blocks by "groupId/userId": "blockedPolicyIds" and "domainPolicies". */
    public final Map<String, com.google.gson.JsonObject> userPolicies = new HashMap<>();
    /** The type of each user's uploaded profile picture, by user id. */
    public final Map<String, String> profileImageTypes = new HashMap<>();
    /** A member's screen-time report (days, categories with apps, websites), by user id. */
    public final Map<String, com.google.gson.JsonObject> screenTimeReports = new HashMap<>();
    /** A member's location history records (id, type, location with observedTimestamp), by user id. */
    public final Map<String, List<com.google.gson.JsonObject>> history = new HashMap<>();

    public String pubnubAdminPublishKey = "pub-admin";
    public String pubnubAdminSubscribeKey = "sub-admin";
    public String pubnubManagedPublishKey = "pub-managed";
    public String pubnubManagedSubscribeKey = "sub-managed";

    public synchronized Account addAccount(String username, String password) {
        Account account = new Account(username, password);
        accounts.put(username, account);
        return account;
    }

    public synchronized Account account(String username) {
        return username == null ? null : accounts.get(username);
    }

    public synchronized Account accountForAccessToken(String accessToken) {
        return accessToken == null ? null : accessTokens.get(accessToken);
    }

    /** Issues a new token pair for the account: {accessToken, refreshToken}. */
    public synchronized String[] issueTokens(Account account) {
        String access = "at-" + UUID.randomUUID();
        String refresh = "rt-" + UUID.randomUUID();
        accessTokens.put(access, account);
        refreshTokens.put(refresh, account);
        return new String[]{access, refresh};
    }

    public synchronized List<String> pendingTos(Account account) {
        List<String> pending = new ArrayList<>();
        for (String id : terms.keySet()) {
            if (!account.acceptedTos.contains(id)) {
                pending.add(id);
            }
        }
        return pending;
    }

    /** Compares dotted versions number by number ("5.10" is above "5.9"). */
    public static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String part) {
        String digits = part.replaceAll("[^0-9].*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    // Pausing the internet: each family's content-filter folders by group id: "id",
    // "displayName", "userId", "paused".
    public final Map<String, List<Map<String, Object>>> groupFolders = new HashMap<>();
    // Contact sync: a child's contact sync by "groupId/userId", {"status": ..., "syncEnabled": ...}
    // (ContactSyncEndpoints).
    public final Map<String, com.google.gson.JsonObject> contactSync = new HashMap<>();
    // Locate now: the location requests sent to each member's device, by user id (LocateEndpoints)
    public final Map<String, List<com.google.gson.JsonObject>> locateRequests = new HashMap<>();
    // Sharing the parent's own location: the geofence events each member's device reported,
    // by user id (GeofenceEventsEndpoints)
    public final Map<String, List<com.google.gson.JsonObject>> geofenceEvents = new HashMap<>();
    // Feedback: the entries the feedback form sent (FeedbackEndpoints), each its fields
    public final List<Map<String, String>> feedback = new ArrayList<>();
}
