/*
 * Stand-in for the backend's account endpoints (the real server can't be had here): check codes
 * by phone for login and registration, registering (binding) a phone as a new user, logging in
 * and out, each user's introduction and accept-messages switch, feedback, the version info, the
 * city clubs to choose from and the agreement/rule pages. A user marked kicked off (logged in
 * elsewhere) or banned gets Error.ERROR_CODE_OTHER_LOGIN / ERROR_CODE_USER_DISABLE on any request.
 * The user's Baidu push binding (baiduUserId, channelId) is kept on the user record.
 * Seeded from data/account.json; state lives in memory and is re-seeded by each register().
 */
package backend;

import com.garviza.ecoalmall.net.Error;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AccountApi {

    private static final Object LOCK = new Object();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final StubServer.Handler GATE = AccountApi::gate;

    /** Users by id, as the app's TlmMakerEntity (Gson field names). */
    private static final Map<String, JsonObject> USERS = new LinkedHashMap<>();
    private static final Set<String> BANNED = new HashSet<>();
    private static final Set<String> KICKED_OFF = new HashSet<>();
    private static final Set<String> LOGGED_IN = new HashSet<>();
    /** The last check code sent to each phone (login and registration alike). */
    private static final Map<String, String> CODES = new HashMap<>();
    /** Phones whose registration code was checked, so reg.do may create their user. */
    private static final Set<String> VERIFIED = new HashSet<>();
    private static final List<JsonObject> FEEDBACK = new ArrayList<>();
    private static JsonArray sClubs;
    private static int sNextId;

    public static void register(StubServer s) {
        JsonObject seed = StubServer.seed("account.json").getAsJsonObject();
        synchronized (LOCK) {
            USERS.clear();
            BANNED.clear();
            KICKED_OFF.clear();
            LOGGED_IN.clear();
            CODES.clear();
            VERIFIED.clear();
            FEEDBACK.clear();
            sNextId = 20001;
            for (JsonElement u : seed.getAsJsonArray("users")) {
                USERS.put(u.getAsJsonObject().get("id").getAsString(), u.getAsJsonObject().deepCopy());
            }
            for (JsonElement id : seed.getAsJsonArray("banned")) {
                BANNED.add(id.getAsString());
            }
            // Seeded users start logged in (other areas' tests use them as a stored login).
            LOGGED_IN.addAll(USERS.keySet());
            LOGGED_IN.removeAll(BANNED);
            sClubs = seed.getAsJsonArray("clubs");
        }
        for (Map.Entry<String, JsonElement> page : seed.getAsJsonObject("pages").entrySet()) {
            s.page(page.getKey(), page.getValue().getAsString());
        }
        JsonObject version = seed.getAsJsonObject("version").deepCopy();
        version.addProperty("APP_LOAD", s.baseUrl() + seed.get("downloadPage").getAsString());

        s.gate(GATE);
        s.route("/cmweb/main/user/getVCodeForLogin.do", r -> {
            String phone = phone(r);
            if (userByPhone(phone) == null) {
                throw new StubServer.Fail("1002001", "该手机号尚未注册，请先绑定手机");
            }
            issueCode(phone);
            return null;
        });
        s.route("/cmweb/main/user/login.do", AccountApi::login);
        s.route("/cmweb/main/user/getVCodeForReg.do", r -> {
            String phone = phone(r);
            if (userByPhone(phone) != null) {
                throw new StubServer.Fail("1002002", "该手机号已注册，请直接登录");
            }
            issueCode(phone);
            return null;
        });
        s.route("/cmweb/main/user/checkVCodeForReg.do", r -> {
            String phone = phone(r);
            synchronized (LOCK) {
                boolean ok = codeMatches(phone, r.str("verifyCode"));
                if (ok) {
                    VERIFIED.add(phone);
                }
                return ok;
            }
        });
        s.route("/cmweb/main/region/queryClub.do", r -> sClubs);
        s.route("/cmweb/main/user/reg.do", AccountApi::bindPhone);
        s.route("/cmweb/main/maker/updateMaker.do", r -> {
            synchronized (LOCK) {
                requireUser(r.str("id")).addProperty("interoduction", r.str("interoduction") == null ? "" : r.str("interoduction"));
                return true;
            }
        });
        s.route("/cmweb/main/maker/updateUserInit.do", r -> {
            String refuseMsg = r.str("refuseMsg");
            if (!"0".equals(refuseMsg) && !"1".equals(refuseMsg)) {
                throw new StubServer.Fail("1001001", "参数错误");
            }
            synchronized (LOCK) {
                requireUser(r.str("id")).addProperty("refuseMsg", refuseMsg);
                return true;
            }
        });
        s.route("/cmweb/main/user/supplement.do", r -> {
            synchronized (LOCK) {
                JsonObject user = requireUser(r.str("id"));
                user.addProperty("baiduUserId", r.str("baiduUserId"));
                user.addProperty("channelId", r.str("channelId"));
                return null;
            }
        });
        s.route("/cmweb/main/consult/saveConsult.do", r -> {
            String content = r.str("qesContent");
            if (content == null || content.trim().isEmpty()) {
                throw new StubServer.Fail("1001002", "反馈内容不能为空");
            }
            synchronized (LOCK) {
                FEEDBACK.add(r.params.deepCopy());
                return true;
            }
        });
        s.route("/cmweb/main/user/logout.do", r -> {
            synchronized (LOCK) {
                return LOGGED_IN.remove(requireUser(r.str("id")).get("id").getAsString());
            }
        });
        s.route("/cmweb/main/config/querySysconfig.do", r -> version);
    }

    /** Refuses every request from a user marked kicked off or banned. */
    private static Object gate(StubServer.Request r) throws StubServer.Fail {
        String id = r.userId();
        synchronized (LOCK) {
            if (id != null && BANNED.contains(id)) {
                throw new StubServer.Fail(Error.ERROR_CODE_USER_DISABLE, "该用户已被禁用");
            }
            if (id != null && KICKED_OFF.contains(id)) {
                throw new StubServer.Fail(Error.ERROR_CODE_OTHER_LOGIN, "该账号已在其他设备上登录");
            }
        }
        return null;
    }

    private static Object login(StubServer.Request r) throws StubServer.Fail {
        String phone = phone(r);
        String code = r.str("verifyCode");
        synchronized (LOCK) {
            JsonObject user = userByPhone(phone);
            if (user == null) {
                throw new StubServer.Fail("1002001", "该手机号尚未注册，请先绑定手机");
            }
            if (code == null || code.isEmpty()) {
                throw new StubServer.Fail("1002003", "请输入验证码");
            }
            if (!codeMatches(phone, code)) {
                throw new StubServer.Fail("1002004", "验证码错误，请重新输入");
            }
            String id = user.get("id").getAsString();
            if (BANNED.contains(id)) {
                throw new StubServer.Fail(Error.ERROR_CODE_USER_DISABLE, "该用户已被禁用");
            }
            CODES.remove(phone);
            KICKED_OFF.remove(id);
            LOGGED_IN.add(id);
            return user.deepCopy();
        }
    }

    private static Object bindPhone(StubServer.Request r) throws StubServer.Fail {
        String phone = phone(r);
        String showName = r.str("showName");
        if (showName == null || showName.trim().isEmpty()) {
            throw new StubServer.Fail("1001003", "请填写姓名");
        }
        synchronized (LOCK) {
            if (!VERIFIED.contains(phone)) {
                throw new StubServer.Fail("1002005", "请先验证手机号");
            }
            if (userByPhone(phone) != null) {
                throw new StubServer.Fail("1002002", "该手机号已注册，请直接登录");
            }
            JsonObject club = club(r.str("clubsId"));
            JsonObject user = new JsonObject();
            String id = String.valueOf(sNextId++);
            user.addProperty("id", id);
            user.addProperty("mobilePhone", phone);
            user.addProperty("showName", showName);
            user.addProperty("type", "1".equals(r.str("type")) ? 1 : 0);
            user.addProperty("companyName", "1".equals(r.str("type")) ? r.str("companyName") : "");
            user.addProperty("clubsId", club.get("id").getAsString());
            user.addProperty("clubName", club.get("showName").getAsString());
            user.addProperty("recommendName", r.str("recommendNameW"));
            user.addProperty("sourceKey", r.str("sourceKey"));
            user.addProperty("interoduction", "");
            user.addProperty("refuseMsg", "1");
            user.addProperty("status", 1);
            user.addProperty("initTime", System.currentTimeMillis());
            USERS.put(id, user);
            VERIFIED.remove(phone);
            CODES.remove(phone);
            LOGGED_IN.add(id);
            return user.deepCopy();
        }
    }

    private static String phone(StubServer.Request r) throws StubServer.Fail {
        String phone = r.str("mobilePhone");
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
            throw new StubServer.Fail("1001004", "手机号格式错误，请重新输入");
        }
        return phone;
    }

    private static void issueCode(String phone) {
        synchronized (LOCK) {
            CODES.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
        }
    }

    private static boolean codeMatches(String phone, String code) {
        String issued = CODES.get(phone);
        return issued != null && issued.equals(code);
    }

    private static JsonObject userByPhone(String phone) {
        synchronized (LOCK) {
            for (JsonObject u : USERS.values()) {
                if (phone.equals(u.get("mobilePhone").getAsString())) {
                    return u;
                }
            }
            return null;
        }
    }

    private static JsonObject requireUser(String id) throws StubServer.Fail {
        JsonObject u = id == null ? null : USERS.get(id);
        if (u == null) {
            throw new StubServer.Fail("1002006", "用户不存在");
        }
        return u;
    }

    private static JsonObject club(String id) throws StubServer.Fail {
        for (JsonElement c : sClubs) {
            if (c.getAsJsonObject().get("id").getAsString().equals(id)) {
                return c.getAsJsonObject();
            }
        }
        throw new StubServer.Fail("1001005", "请选择城市俱乐部");
    }

    // ---- For tests and other areas' stand-ins ----

    /** The check code last sent to phone, as the user reads it from the SMS (null if none). */
    public static String issuedCode(String phone) {
        synchronized (LOCK) {
            return CODES.get(phone);
        }
    }

    /** A copy of the user's record (TlmMakerEntity fields), or null. */
    public static JsonObject user(String id) {
        synchronized (LOCK) {
            JsonObject u = USERS.get(id);
            return u == null ? null : u.deepCopy();
        }
    }

    /** A copy of the user with this phone, or null. */
    public static JsonObject userWithPhone(String phone) {
        JsonObject u = userByPhone(phone);
        return u == null ? null : u.deepCopy();
    }

    /** Whether the user has a session (logged in and not yet logged out). */
    public static boolean isLoggedIn(String id) {
        synchronized (LOCK) {
            return LOGGED_IN.contains(id);
        }
    }

    /**
     * Marks the user as logged in on another device: their requests get the kick-off code until
     * they log in again.
     */
    public static void kickOff(String id) {
        synchronized (LOCK) {
            KICKED_OFF.add(id);
        }
    }

    /** The feedback received so far (the request parameters of each). */
    public static List<JsonObject> feedback() {
        synchronized (LOCK) {
            return new ArrayList<>(FEEDBACK);
        }
    }
}
