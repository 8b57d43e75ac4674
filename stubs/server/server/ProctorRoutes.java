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
            Session s = SESSIONS.get(arg(r, "session_id", ""));
            return Json.obj("suspended", s == null ? 1 : 0, "submitted", s != null && s.submitted);
        });
        server.route(base + "exam_entry", r -> Json.obj("entries", java.util.List.of(
                Json.obj("entry_id", 1, "title", "倾听者上岗考试", "questions", 50, "pass_score", 80))));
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
