/*
 * Part of the backend stand-in (stubs/server): the endpoints of the part "proctor", under
 * /proctor/api/. An exam session is created, the examinee consents, the face check compares the
 * photo with one already known for the user (the first photo becomes the reference), recorded
 * segments are reported after their upload (the file must have reached /oss/put), and the score is
 * submitted. Errors are answered as {"$event": code, "$message": text}, as NetworkService reads them.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ProctorRoutes {

    static final int EXAM_MINUTES = 60;

    /** One exam session as the server keeps it. */
    static final class Session {
        final String id;
        final int entryId;
        final long endAtMs;
        boolean consented;
        boolean facePassed;
        int faceTries;
        boolean submitted;
        int score;
        boolean passed;
        int finalSeq = -1;
        final Map<String, TreeMap<Integer, String>> segments = new ConcurrentHashMap<>();

        Session(String id, int entryId) {
            this.id = id;
            this.entryId = entryId;
            this.endAtMs = System.currentTimeMillis() + EXAM_MINUTES * 60_000L;
        }
    }

    static final Map<String, Session> SESSIONS = new ConcurrentHashMap<>();

    /** The certificate categories: id -> name, and whether their course is studied to the end. */
    static final Map<Integer, String> CATEGORIES = new LinkedHashMap<>();
    static final Map<Integer, Boolean> COURSE_DONE = new ConcurrentHashMap<>(Map.of(1, true, 2, false));

    static {
        CATEGORIES.put(1, "倾听者上岗证书");
        CATEGORIES.put(2, "心理咨询师进阶证书");
    }
    static final int ATTEMPTS_PER_DAY = 2;

    /** A user's attempt at a category's exam: open from its hand-out until it is abandoned. */
    static final class Attempt {
        final int entryId;
        final String user;
        final int category;
        String state = "ready";

        Attempt(int entryId, String user, int category) {
            this.entryId = entryId;
            this.user = user;
            this.category = category;
        }
    }

    /** user -> category -> open attempt; entry id -> attempt; user/category/day -> attempts taken. */
    static final Map<String, Map<Integer, Attempt>> OPEN = new ConcurrentHashMap<>();
    static final Map<Integer, Attempt> ENTRIES = new ConcurrentHashMap<>();
    static final Map<String, Integer> TAKEN = new ConcurrentHashMap<>();
    static final java.util.concurrent.atomic.AtomicInteger NEXT_ENTRY = new java.util.concurrent.atomic.AtomicInteger(1000);

    static int attemptsLeft(String user, int category) {
        return ATTEMPTS_PER_DAY - TAKEN.getOrDefault(user + "/" + category + "/" + java.time.LocalDate.now(), 0);
    }
    static final Map<String, Integer> FACES = new ConcurrentHashMap<>();

    private ProctorRoutes() {
    }

    static void register(Server server) {
        String base = "/proctor/api/";
        server.route(base + "exam/create", r -> {
            String id = arg(r, "session_id", "");
            if (id.isEmpty()) {
                return event("E_ARG", "缺少考试场次号");
            }
            Session s = SESSIONS.computeIfAbsent(id, k -> new Session(k, argInt(r, "entry_id", 0)));
            Attempt attempt = ENTRIES.get(s.entryId);
            if (attempt != null && "ready".equals(attempt.state)) {
                attempt.state = "in_exam";
            }
            return Json.obj("session_id", s.id, "exam_url", "https://m.app.example/pages/exam.html?session=" + s.id,
                    "end_at_ms", s.endAtMs, "server_time_ms", System.currentTimeMillis());
        });
        server.route(base + "consent", r -> {
            Session s = SESSIONS.get(arg(r, "session_id", ""));
            if (s == null) {
                return event("E_STATE", "考试场次不存在，请重新进入");
            }
            if (argInt(r, "agree", 0) != 1) {
                return event("E_ARG", "需同意后才能继续");
            }
            s.consented = true;
            return Json.obj("ok", 1);
        });
        server.route(base + "face_verify", r -> {
            // the body is the JPEG; the user is named in the query
            String user = arg(r, "userid", "anonymous");
            if (r.body.length == 0) {
                return event("E_ARG", "没有收到照片");
            }
            int print = java.util.Arrays.hashCode(r.body);
            Integer known = FACES.putIfAbsent(user, print);
            boolean pass = known == null || known == print;
            Session s = SESSIONS.get(arg(r, "session_id", ""));
            int tries = 1;
            if (s != null) {
                tries = ++s.faceTries;
                s.facePassed |= pass;
            }
            return Json.obj("pass", pass, "tries", tries, "msg", pass ? "核验通过" : "与登记照片不一致，请重拍");
        });
        server.route(base + "chunk", r -> {
            Session s = SESSIONS.computeIfAbsent(arg(r, "session_id", ""), k -> new Session(k, 0));
            if (s.id.isEmpty()) {
                return event("E_ARG", "缺少考试场次号");
            }
            String url = arg(r, "url", "");
            String key = url.substring(url.lastIndexOf('/') + 1);
            int seq = argInt(r, "seq", 0);
            if (seq < 1) {
                return event("E_ARG", "分段号无效");
            }
            if (!server.files.containsKey(key)) {
                return event("E_RETRY", "录像文件尚未上传");
            }
            s.segments.computeIfAbsent("cam" + arg(r, "cam", "1"), k -> new TreeMap<>()).put(seq, url);
            return Json.obj("acked", seq);
        });
        server.route(base + "submit", r -> {
            Session s = SESSIONS.get(arg(r, "session_id", ""));
            if (s == null) {
                return event("E_STATE", "考试场次不存在");
            }
            if (!s.submitted) {
                s.submitted = true;
                s.score = Math.max(0, Math.min(100, argInt(r, "score", 0)));
                s.passed = s.score >= 80;
                Attempt attempt = ENTRIES.get(s.entryId);
                if (attempt != null) {
                    attempt.state = s.passed ? "finalized" : "submitted";
                }
            }
            return Json.obj("score", s.score, "passed", s.passed);
        });
        server.route(base + "finish", r -> {
            Session s = SESSIONS.get(arg(r, "session_id", ""));
            if (s == null) {
                return event("E_STATE", "考试场次不存在");
            }
            s.finalSeq = argInt(r, "last_seq", -1);
            TreeMap<Integer, String> cam = s.segments.getOrDefault("cam" + arg(r, "cam", "1"), new TreeMap<>());
            java.util.List<Integer> missing = new java.util.ArrayList<>();
            for (int seq = 1; seq <= s.finalSeq; seq++) {
                if (!cam.containsKey(seq)) {
                    missing.add(seq);
                }
            }
            return Json.obj("missing", missing, "done", missing.isEmpty());
        });
        server.route(base + "await_status", r -> {
            if (!arg(r, "session_id", "").isEmpty()) {
                Session s = SESSIONS.get(arg(r, "session_id", ""));
                return Json.obj("suspended", s == null ? 1 : 0, "submitted", s != null && s.submitted);
            }
            // A user whose ID card is on file: each studied category with attempts left today gets
            // an entry to sit; handing it out opens the attempt and takes one of the day's tries.
            String user = arg(r, "userid", "");
            java.util.List<Object> ready = new java.util.ArrayList<>();
            for (int category : CATEGORIES.keySet()) {
                Map<Integer, Attempt> open = OPEN.computeIfAbsent(user, k -> new ConcurrentHashMap<>());
                if (!COURSE_DONE.getOrDefault(category, false) || open.containsKey(category) || attemptsLeft(user, category) <= 0) {
                    continue;
                }
                Attempt attempt = new Attempt(NEXT_ENTRY.incrementAndGet(), user, category);
                open.put(category, attempt);
                ENTRIES.put(attempt.entryId, attempt);
                TAKEN.merge(user + "/" + category + "/" + java.time.LocalDate.now(), 1, Integer::sum);
                ready.add(Json.obj("cert_cate_id", category, "entry_id", attempt.entryId, "mode", 0,
                        "exam_api_base", "https://m.app.example/proctor/api/"));
            }
            return Json.obj("entries", ready, "msg", ready.isEmpty() ? "暂无可以参加的考试" : "");
        });
        // the exam entry of the web pages (ProctorExamBridge): per category, whether its course is
        // studied, the user's open attempt and its state, and the tries left today
        server.route(base + "exam_entry", r -> {
            String user = arg(r, "userid", "");
            Map<Integer, Attempt> open = OPEN.getOrDefault(user, Map.of());
            java.util.List<Object> entries = new java.util.ArrayList<>();
            for (Map.Entry<Integer, String> category : CATEGORIES.entrySet()) {
                Attempt attempt = open.get(category.getKey());
                entries.add(Json.obj("cert_cate_id", category.getKey(), "cert_name", category.getValue(),
                        "completed", COURSE_DONE.getOrDefault(category.getKey(), false) ? 1 : 0,
                        "has_open", attempt == null ? 0 : 1, "open_state", attempt == null ? "" : attempt.state,
                        "attempts_left", attemptsLeft(user, category.getKey())));
            }
            return Json.obj("suspended", 0, "entries", entries);
        });
        server.route(base + "exam_abandon", r -> {
            Attempt attempt = OPEN.getOrDefault(arg(r, "userid", ""), new ConcurrentHashMap<>())
                    .remove(argInt(r, "cert_cate_id", 0));
            if (attempt == null) {
                return event("E_STATE", "没有未完成的考试");
            }
            ENTRIES.remove(attempt.entryId);
            return Json.obj("ok", 1);
        });
        // the app server's real-name check before an exam: the ID card saved by save_idcard
        server.route("/cgibinv5/check_idcard/", r -> {
            Map<String, Object> user = StartRoutes.USERS.get(arg(r, "userid", ""));
            int status = user != null && user.get("cardid") != null && !String.valueOf(user.get("cardid")).isEmpty() ? 1 : 0;
            return Json.obj("code", 1, "msg", "", "data", Json.obj("status", status));
        });
        server.route(base + "confirm_review", r -> {
            Session s = SESSIONS.get(arg(r, "session_id", ""));
            if (s == null || !s.submitted) {
                return event("E_STATE", "交卷与录像尚未完成核对");
            }
            return Json.obj("ok", 1);
        });
    }

    /** A field of the request: from its query or form, else from its flat JSON body. */
    static String arg(Server.Request r, String name, String fallback) {
        String value = r.get(name);
        if (value == null && r.body.length > 0 && r.body[0] == '{') {
            Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[-\\w.]+)")
                    .matcher(new String(r.body, StandardCharsets.UTF_8));
            if (m.find()) {
                value = m.group(2) != null ? m.group(2) : m.group(1);
            }
        }
        return value == null || value.isEmpty() ? fallback : value;
    }

    static int argInt(Server.Request r, String name, int fallback) {
        try {
            return Integer.parseInt(arg(r, name, String.valueOf(fallback)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, Object> event(String code, String message) {
        return new LinkedHashMap<>(Json.obj("$event", code, "$message", message));
    }
}
