/*
 * In-memory state of the stand-in for the app's REST server (see BackendServer): the seed data
 * (what only a server holds) and everything computed from what the app sent: accounts, SMS codes,
 * sessions and tokens, exercisers and their school-roll bindings. Callers hold the Store's lock.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer.ApiError;

public final class Store {

    /** The default seed: a file path relative to the working directory (the project root). */
    public static final String SEED_FILE = "stubs/server/seed.json";

    public static final class Account {
        public final String id;
        public String mobile;
        String passwordHash;
        public final List<String> exerciserIds = new ArrayList<>();
        /** Policy type -> the policy version agreed to. */
        public final Map<Integer, Integer> agreedPolicies = new HashMap<>();
        public boolean teenMode;
        int failedPasswords;
        long passwordLockedUntil;

        Account(String id, String mobile) {
            this.id = id;
            this.mobile = mobile;
        }
    }

    static final class Session {
        final String token;
        final String refreshToken;
        final String accountId;
        final long expiresAt;
        final long refreshExpiresAt;
        /** 0 while valid; else the code a call with this token answers (40051: signed in elsewhere). */
        int revokedCode;

        Session(String token, String refreshToken, String accountId, long expiresAt, long refreshExpiresAt) {
            this.token = token;
            this.refreshToken = refreshToken;
            this.accountId = accountId;
            this.expiresAt = expiresAt;
            this.refreshExpiresAt = refreshExpiresAt;
        }
    }

    static final class SmsCode {
        final String code;
        final int type;
        final long expiresAt;
        int failures;

        SmsCode(String code, int type, long expiresAt) {
            this.code = code;
            this.type = type;
            this.expiresAt = expiresAt;
        }
    }

    public final JsonObject seed;
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Session> refreshSessions = new HashMap<>();
    /** Mobile -> the last code sent to it. */
    final Map<String, SmsCode> smsCodes = new HashMap<>();
    /** Exerciser id -> the exerciser in the app's Norberio JSON form. */
    public final Map<String, JsonObject> exercisers = new LinkedHashMap<>();
    /** schoolRollId -> roll (seed), schoolId -> school (seed). */
    public final Map<String, JsonObject> rolls = new LinkedHashMap<>();
    public final Map<String, JsonObject> schools = new LinkedHashMap<>();
    /** schoolRollId -> id of the exerciser it is bound to. */
    public final Map<String, String> rollHolders = new HashMap<>();
    public final List<JsonObject> logs = new ArrayList<>();

    private final SecureRandom random = new SecureRandom();
    private int sequence;

    private Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : array("schools")) {
            schools.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : array("schoolRolls")) {
            rolls.put(e.getAsJsonObject().get("schoolRollId").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : array("accounts")) {
            JsonObject a = e.getAsJsonObject();
            Account account = account(a.get("mobile").getAsString());
            if (a.has("password")) {
                account.passwordHash = hash(a.get("password").getAsString());
            }
        }
    }

    /**
     * Reads the seed from the given file; with null, from stubs/server/seed.json under the working
     * directory, else from server/seed.json on the class path.
     */
    static Store load(Path file) throws IOException {
        Path path = file != null ? file : Paths.get(SEED_FILE);
        if (file != null || Files.exists(path)) {
            BackendServer.log("seed " + path.toAbsolutePath());
            return new Store(JsonParser.parseString(Files.readString(path)).getAsJsonObject());
        }
        try (InputStream in = Store.class.getResourceAsStream("/server/seed.json")) {
            if (in == null) {
                throw new IOException("no seed: " + path.toAbsolutePath() + " nor server/seed.json on the class path");
            }
            BackendServer.log("seed from the class path");
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    /** A seed array, empty when absent. */
    public JsonArray array(String name) {
        return seed.has(name) ? seed.getAsJsonArray(name) : new JsonArray();
    }

    public JsonObject object(String name) {
        return seed.has(name) ? seed.getAsJsonObject(name) : new JsonObject();
    }

    public int setting(String name, int fallback) {
        JsonObject settings = object("settings");
        return settings.has(name) ? settings.get(name).getAsInt() : fallback;
    }

    public String newId(String prefix) {
        return prefix + (++sequence) + Long.toString(System.currentTimeMillis() % 100000, 36);
    }

    String randomToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    static String hash(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- accounts and sessions -------------------------------------------------------------

    /** The account of a mobile number, created on first sign-in. */
    public Account account(String mobile) {
        for (Account a : accounts.values()) {
            if (a.mobile.equals(mobile)) {
                return a;
            }
        }
        Account a = new Account(newId("u"), mobile);
        accounts.put(a.id, a);
        return a;
    }

    public Account findByMobile(String mobile) {
        for (Account a : accounts.values()) {
            if (a.mobile.equals(mobile)) {
                return a;
            }
        }
        return null;
    }

    /**
     * Opens a session for the account. A sign-in (replaceOthers) ends the account's other
     * sessions: their tokens then answer 40051, which the app treats as signed out elsewhere.
     */
    public JsonObject openSession(Account account, boolean replaceOthers) {
        long now = System.currentTimeMillis();
        if (replaceOthers) {
            for (Session s : sessions.values()) {
                if (s.accountId.equals(account.id) && s.revokedCode == 0) {
                    s.revokedCode = 40051;
                    refreshSessions.remove(s.refreshToken);
                }
            }
        }
        int expiresIn = setting("tokenExpiresInSeconds", 7200);
        Session s = new Session(randomToken(), randomToken(), account.id,
                now + expiresIn * 1000L, now + setting("refreshExpiresInSeconds", 2592000) * 1000L);
        sessions.put(s.token, s);
        refreshSessions.put(s.refreshToken, s);
        // The fields of the app's RefreshTokenResponse.
        JsonObject r = new JsonObject();
        r.addProperty("expired", expiresIn);
        r.addProperty("id", account.id);
        r.addProperty("initPassword", account.passwordHash == null);
        r.addProperty("mobile", account.mobile);
        r.addProperty("refreshToken", s.refreshToken);
        r.addProperty("token", s.token);
        return r;
    }

    /** A refresh token is used once: it yields a new token pair. */
    public JsonObject refresh(String refreshToken) throws ApiError {
        Session s = refreshToken == null ? null : refreshSessions.remove(refreshToken);
        if (s == null || s.revokedCode != 0 || s.refreshExpiresAt < System.currentTimeMillis()) {
            throw new ApiError(401, 40037, "refresh token invalid or expired");
        }
        return openSession(accounts.get(s.accountId), false);
    }

    /** The account of an "Authorization: Bearer ..." header, or the error the app signs out on. */
    Account authenticate(String authorization) throws ApiError {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            throw new ApiError(401, 401, "token missing");
        }
        Session s = sessions.get(authorization.substring("Bearer ".length()).trim());
        if (s == null) {
            throw new ApiError(401, 401, "token unknown");
        }
        if (s.revokedCode != 0) {
            throw new ApiError(401, s.revokedCode, "signed in on another device");
        }
        if (s.expiresAt < System.currentTimeMillis()) {
            throw new ApiError(401, 40037, "token expired");
        }
        return accounts.get(s.accountId);
    }

    // ---- SMS codes ---------------------------------------------------------------------------

    /** Generates a code for the mobile; the log stands in for the SMS gateway. */
    public void sendCode(String mobile, int type) {
        String code = randomDigits(6);
        smsCodes.put(mobile, new SmsCode(code, type, System.currentTimeMillis() + setting("smsCodeValidSeconds", 300) * 1000L));
        BackendServer.log("SMS to " + mobile + " (type " + type + "): code " + code);
    }

    /**
     * Checks the last code sent to the mobile (type < 0: any type). A used-up code (consume) or five
     * wrong tries end it.
     */
    public void checkCode(String mobile, String code, int type, boolean consume) throws ApiError {
        SmsCode sent = mobile == null ? null : smsCodes.get(mobile);
        if (sent == null || sent.expiresAt < System.currentTimeMillis() || (type >= 0 && sent.type != type)) {
            throw new ApiError(40032, "verify code expired, get a new one");
        }
        if (!sent.code.equals(code)) {
            if (++sent.failures >= 5) {
                smsCodes.remove(mobile);
            }
            throw new ApiError(40033, "verify code wrong");
        }
        if (consume) {
            smsCodes.remove(mobile);
        }
    }

    public void checkPassword(Account account, String password) throws ApiError {
        long now = System.currentTimeMillis();
        if (account.passwordLockedUntil > now) {
            throw new ApiError(40034, "password login locked, sign in with a verify code");
        }
        if (account.passwordHash == null || !account.passwordHash.equals(hash(password))) {
            if (++account.failedPasswords >= 5) {
                account.failedPasswords = 0;
                account.passwordLockedUntil = now + setting("passwordLockSeconds", 1800) * 1000L;
                throw new ApiError(40034, "password login locked, sign in with a verify code");
            }
            throw new ApiError(40035, "mobile or password wrong");
        }
        account.failedPasswords = 0;
    }

    public void setPassword(Account account, String password) {
        account.passwordHash = hash(password);
        account.failedPasswords = 0;
        account.passwordLockedUntil = 0;
    }

    // ---- exercisers and school rolls ------------------------------------------------------------

    public List<JsonObject> exercisersOf(Account account) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : account.exerciserIds) {
            list.add(exercisers.get(id));
        }
        return list;
    }

    /** The account's exerciser of that id, or a refusal. */
    public JsonObject exerciserOf(Account account, String id) throws ApiError {
        if (id == null || !account.exerciserIds.contains(id)) {
            throw new ApiError(40041, "no such exerciser on this account: " + id);
        }
        return exercisers.get(id);
    }

    /** A new exerciser of the account, in the app's Norberio form; a visitor when roll is null. */
    public JsonObject newExerciser(Account account, JsonObject roll) {
        JsonObject n = new JsonObject();
        n.addProperty("id", newId("n"));
        n.addProperty("relateUserId", account.id);
        n.addProperty("name", roll == null ? object("settings").has("visitorName")
                ? object("settings").get("visitorName").getAsString() : "visitor" : roll.get("name").getAsString());
        n.addProperty("norberioType", roll == null ? "visitor" : "student");
        exercisers.put(n.get("id").getAsString(), n);
        account.exerciserIds.add(n.get("id").getAsString());
        if (roll != null) {
            attachRoll(roll, n);
        }
        return n;
    }

    /** Moves the roll to the exerciser: its previous holder loses the roll fields. */
    public void attachRoll(JsonObject roll, JsonObject exerciser) {
        String rollId = roll.get("schoolRollId").getAsString();
        String previous = rollHolders.get(rollId);
        if (previous != null && exercisers.containsKey(previous)) {
            detachRoll(exercisers.get(previous));
        }
        JsonObject school = schools.getOrDefault(str(roll, "schoolId"), new JsonObject());
        exerciser.addProperty("realName", str(roll, "name"));
        exerciser.addProperty("name", str(roll, "name"));
        exerciser.addProperty("schoolRollId", rollId);
        exerciser.addProperty("studentNumber", str(roll, "studentNumber"));
        exerciser.addProperty("gender", roll.has("gender") ? roll.get("gender").getAsInt() : 0);
        exerciser.addProperty("level", roll.has("level") ? roll.get("level").getAsInt() : 1);
        exerciser.addProperty("graduation", roll.has("graduation") && roll.get("graduation").getAsBoolean());
        exerciser.addProperty("organizationId", str(roll, "schoolId"));
        exerciser.addProperty("organizationName", str(school, "name"));
        exerciser.addProperty("organizationDomainId", str(school, "domainId"));
        exerciser.addProperty("organizationDomainName", str(school, "domainName"));
        exerciser.addProperty("norberioType", "student");
        String birth = str(roll, "birthDate");
        if (birth != null) {
            exerciser.addProperty("birthDate", birth);
            exerciser.addProperty("age", Period.between(LocalDate.parse(birth), LocalDate.now()).getYears());
        }
        JsonObject extract = new JsonObject();
        extract.addProperty("year", roll.has("year") ? roll.get("year").getAsInt() : 0);
        extract.addProperty("gradeNumber", roll.has("gradeNumber") ? roll.get("gradeNumber").getAsInt() : 0);
        extract.addProperty("classNumber", roll.has("classNumber") ? roll.get("classNumber").getAsInt() : 0);
        extract.addProperty("regionCode", str(school, "regionCode"));
        extract.addProperty("relegationCityCode", str(school, "cityCode"));
        extract.addProperty("provinceCode", str(school, "provinceCode"));
        exerciser.add("extractData", extract);
        rollHolders.put(rollId, exerciser.get("id").getAsString());
    }

    public void detachRoll(JsonObject exerciser) {
        String rollId = str(exerciser, "schoolRollId");
        if (rollId != null) {
            rollHolders.remove(rollId);
        }
        for (String field : new String[]{"schoolRollId", "studentNumber", "organizationId", "organizationName",
                "organizationDomainId", "organizationDomainName", "extractData", "realName"}) {
            exerciser.remove(field);
        }
        exerciser.addProperty("level", 0);
    }

    public static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
