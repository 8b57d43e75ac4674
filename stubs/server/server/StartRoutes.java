/*
 * Part of the backend stand-in (stubs/server): the endpoints of the part "start" (SMS code,
 * login by phone and code or password, WeChat, QQ and one-click login, the user's own info,
 * logout, the push token and the update check). Success is code 1, as ResBase reads it.
 */
package server;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class StartRoutes {

    /** The version the update check offers: the app's own, so no upgrade is asked for. */
    static final String CURRENT_VERSION = "6.9.2";

    private static final SecureRandom RANDOM = new SecureRandom();
    /** New accounts' ids, 100000 and up (a listener's, a user's): the app takes an id below that for a counsellor's. */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(110002);
    /** Users by id, and the ids by phone number, by third-party open id and by one-click token. */
    static final Map<String, Map<String, Object>> USERS = new ConcurrentHashMap<>();
    static final Map<String, String> BY_MOBILE = new ConcurrentHashMap<>();
    private static final Map<String, String> BY_OPENID = new ConcurrentHashMap<>();
    /** The last SMS code sent to each phone number, used up by a successful login. */
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final Map<String, String> PUSH_TOKENS = new ConcurrentHashMap<>();
    static final List<String> REPORTS = new CopyOnWriteArrayList<>();
    /** When each user (or visitor, under "") last told the server that the app is ready for notices. */
    static final Map<String, Long> READY = new ConcurrentHashMap<>();

    private StartRoutes() {
    }

    static void register(Server server) {
        server.route("/cgibinv5/sendmobileidentifyingcode", StartRoutes::sendCode);
        for (String path : new String[]{"/cgibinv5/login", "/cgibinv5/zjlogin"}) {
            server.route(path, StartRoutes::login);
        }
        for (String path : new String[]{"/cgibinv5/weixinlogin", "/cgibinv5/zjweixinlogin", "/cgibinv5/qqlogin"}) {
            server.route(path, StartRoutes::thirdPartyLogin);
        }
        for (String path : new String[]{"/cgibinv5/umenglogin", "/cgibinv5/zjumenglogin"}) {
            server.route(path, StartRoutes::oneClickLogin);
        }
        // The record under "data", and again under "data.info", where the older user entity reads it; a
        // listener's profile (qingsu) under "data" bears the record's nickname, the one her edits change.
        server.route("/cgibinv5/getmyinfo", request -> {
            Map<String, Object> stored = USERS.get(request.get("userid", ""));
            // a counsellor's own pages read her service record (MineRoutes.serviceRecord)
            Map<String, Object> user = stored == null ? null : MineRoutes.serviceRecord(stored);
            Map<String, Object> data = user == null ? null : new ConcurrentHashMap<>(user);
            if (data != null) {
                data.put("info", user);
            }
            if (MineRoutes.listenerProfile(user) != null) {
                Map<String, Object> profile = new ConcurrentHashMap<>(MineRoutes.listenerProfile(user));
                profile.put("nickname", user.get("nickname"));
                data.put("qingsu", profile);
            }
            return userAnswer(data);
        });
        // The signed-in user's index info: the server's clock and the ban on speaking (none here).
        server.route("/cgibinv5/getmyindexinfo", request -> USERS.containsKey(request.get("userid", ""))
                ? Json.obj("code", 1, "msg", "ok", "data", Json.obj("server_time", System.currentTimeMillis() / 1000,
                        "forbid_speak_until", 0, "forbid_speak_action", ""))
                : Json.obj("code", 0, "msg", "unknown user"));
        // the user asked for, and whether the asking user added that one as a friend (the user page's 加好友 / 删除好友)
        server.route("/cgibinv5/getuserinfo", request -> {
            String searched = request.get("searchuserid", request.get("userid", ""));
            Map<String, Object> user = USERS.containsKey(searched) ? new ConcurrentHashMap<>(USERS.get(searched)) : null;
            if (user != null) {
                user.put("isfriend", MineRoutes.friend(request.get("userid", ""), searched) ? 1 : 0);
            }
            return userAnswer(user);
        });
        server.route("/cgibinv5/logout", request -> Json.obj("code", 1, "msg", "ok"));
        server.route("/cgibinv5/txpushtoken", request -> {
            if (!USERS.containsKey(request.get("userid", ""))) {
                return Json.obj("code", 0, "msg", "unknown user");
            }
            PUSH_TOKENS.put(request.get("userid"), request.get("token", ""));
            return Json.obj("code", 1, "msg", "ok");
        });
        // A report of a post, an article, a reply or a video: kept for the moderators.
        server.route("/cgibinv5/report", request -> {
            if (!USERS.containsKey(request.get("userid", "")) || request.get("id", "").isEmpty()) {
                return Json.obj("code", 0, "msg", "举报失败");
            }
            REPORTS.add(request.get("userid") + ":" + request.get("type", "") + ":" + request.get("id"));
            return Json.obj("code", 1, "msg", "ok");
        });
        // The published version is the setting server.release (the current one unless set); its
        // package is the file server.release.file served under /files/.
        server.route("/cgibinv5/getnewversion", request -> {
            String release = System.getProperty("server.release", CURRENT_VERSION);
            String url = release.equals(request.get("version", "")) ? ""
                    : server.fileUrl(System.getProperty("server.release.file", "PeltaVan.apk"));
            return Json.obj("code", 1, "msg", "ok", "data", Json.obj("version", release, "needupgrade", 0,
                    "versionstatus", "1", "upgrademsg", url.isEmpty() ? "" : "新版本 " + release, "upgradeurl", url, "upgradeurl2", ""));
        });
        // MainActivity's readiness ping (MainPresenter.requestNoticeCount), a user's or a counsellor's.
        for (String path : new String[]{"/cgibinv5/iamready", "/cgibinv5/iamready_zj"}) {
            server.route(path, request -> {
                READY.put(request.get("userid", ""), System.currentTimeMillis());
                return Json.obj("code", 1, "msg", "ok");
            });
        }
    }

    static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /** True, and the code is used up, when it is the code last sent to this number. */
    static boolean checkCode(String mobile, String code) {
        return code != null && !code.isEmpty() && CODES.remove(mobile, code);
    }

    /** Sends a six-digit code: a gateway would text it, this server prints it on its console. */
    private static Object sendCode(Server.Request request) {
        String mobile = request.get("mobile", "");
        if (!isMobile(mobile)) {
            return Json.obj("code", 0, "msg", "手机号码格式不正确");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        CODES.put(mobile, code);
        System.out.println("[sms] code for " + mobile + ": " + code);
        return Json.obj("code", 1, "msg", "验证码已发送");
    }

    /** With a code: the code last sent to the number, which also sets the password. Without: the password. */
    private static Object login(Server.Request request) {
        String mobile = request.get("mobile", "");
        String code = request.get("code", "");
        String pwd = request.get("pwd", "");
        if (!isMobile(mobile)) {
            return Json.obj("code", 0, "msg", "手机号码格式不正确");
        }
        Map<String, Object> user = BY_MOBILE.containsKey(mobile) ? USERS.get(BY_MOBILE.get(mobile)) : null;
        if (!code.isEmpty()) {
            if (!checkCode(mobile, code)) {
                return Json.obj("code", 0, "msg", "验证码错误");
            }
            if (user == null) {
                user = newUser(mobile, "用户" + mobile.substring(7), "");
                BY_MOBILE.put(mobile, (String) user.get("userid"));
            }
            user.put("pwd", pwd);
        } else if (user == null || pwd.isEmpty() || !pwd.equals(user.get("pwd"))) {
            return Json.obj("code", 0, "msg", "账号或密码错误");
        }
        return userAnswer(user);
    }

    /** WeChat and QQ: the open id that the sign-in SDK returned names the account. */
    private static Object thirdPartyLogin(Server.Request request) {
        String openId = request.get("openid", "");
        if (openId.isEmpty()) {
            return Json.obj("code", 0, "msg", "openid missing");
        }
        String prefix = request.path.endsWith("qqlogin") ? "qq:" : "wx:";
        String id = BY_OPENID.get(prefix + openId);
        Map<String, Object> user = id == null ? null : USERS.get(id);
        if (user == null) {
            user = newUser("", request.get("nickname", "用户"), request.get("faceurl", ""));
            BY_OPENID.put(prefix + openId, (String) user.get("userid"));
        }
        return userAnswer(user);
    }

    /**
     * One-click login: the carrier's token stands for the device's number. The verify SDK's
     * stand-in hands out "token-" followed by the number; any other token is refused.
     */
    private static Object oneClickLogin(Server.Request request) {
        String token = request.get("token", "");
        String mobile = token.startsWith("token-") ? token.substring(6) : "";
        if (!isMobile(mobile)) {
            return Json.obj("code", 0, "msg", "一键登录失败");
        }
        Map<String, Object> user = BY_MOBILE.containsKey(mobile) ? USERS.get(BY_MOBILE.get(mobile)) : null;
        if (user == null) {
            user = newUser(mobile, "用户" + mobile.substring(7), "");
            BY_MOBILE.put(mobile, (String) user.get("userid"));
        }
        return userAnswer(user);
    }

    static Map<String, Object> newUser(String mobile, String nickname, String face) {
        return newUser(String.valueOf(NEXT_ID.getAndIncrement()), mobile, nickname, face);
    }

    static Map<String, Object> newUser(String id, String mobile, String nickname, String face) {
        Map<String, Object> user = new ConcurrentHashMap<>(Json.obj("userid", id, "mobile", mobile,
                "nickname", nickname, "faceJPG", face, "usertype", 1, "sex", 2, "appsdkid", 1400000001,
                "txtoken", "sig-" + id + "-" + Long.toHexString(RANDOM.nextLong()), "pwd", ""));
        USERS.put(id, user);
        return user;
    }

    private static Object userAnswer(Map<String, Object> user) {
        if (user == null) {
            return Json.obj("code", 0, "msg", "用户不存在");
        }
        // The user's record, and the same again under "info", where the older screens read it.
        Map<String, Object> data = new ConcurrentHashMap<>(user);
        data.put("info", new ConcurrentHashMap<>(user));
        return Json.obj("code", 1, "msg", "ok", "data", data);
    }
}
