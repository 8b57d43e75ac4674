/*
 * Part of the backend stand-in (stubs/server): the endpoints of the publics screens (part "start",
 * second issue): the certified trainings of an expert, the Agora calls, and the new version's package.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class Start2Routes {

    /** expert id -> that expert's certified trainings, newest last. */
    static final Map<String, List<Map<String, Object>>> TRAININGS = new ConcurrentHashMap<>();

    /** A call may last at most this many seconds. */
    static final int MAX_SESSION_TIME = 1800;
    private static final AtomicInteger NEXT_CALL_ID = new AtomicInteger(50001);
    /** call id -> the call (caller, callee, order, media type, last optype and session time). */
    static final Map<String, Map<String, Object>> CALLS = new ConcurrentHashMap<>();
    /** The call pushes sent to callees, oldest first. */
    static final List<Map<String, Object>> VOIP_PUSHES = new CopyOnWriteArrayList<>();

    private Start2Routes() {
    }

    static void register(Server server) {
        addTraining("20001", "认知行为疗法初级培训", "中国心理学会", "2023-06-01", 120, "CBT-2023-0601");
        addTraining("20001", "家庭治疗连续培训", "家庭治疗学会", "2024-03-15", 96, "FT-2024-0315");

        server.route("/cgibinv5/getskilltraininglist", request -> {
            List<Map<String, Object>> all = TRAININGS.getOrDefault(request.get("expertid", ""), List.of());
            int page = Math.max(1, request.getInt("page", 1));
            int pageSize = Math.max(1, request.getInt("pagesize", 20));
            int from = Math.min(all.size(), (page - 1) * pageSize);
            int to = Math.min(all.size(), from + pageSize);
            return Json.obj("code", 1, "msg", "", "data", new ArrayList<>(all.subList(from, to)));
        });
        server.route("/cgibinv5/getskilltrainingdetail", request -> {
            int id = request.getInt("id", 0);
            for (List<Map<String, Object>> trainings : TRAININGS.values()) {
                for (Map<String, Object> training : trainings) {
                    if (training.get("id").equals(id)) {
                        return Json.obj("code", 1, "msg", "", "data", training);
                    }
                }
            }
            return Json.obj("code", 0, "msg", "培训不存在");
        });

        // The Agora calls of AgoraChatViewActivity: a call made by the caller, its channel token,
        // its progress (optype 1 connected, 2 hung up), whether the callee is online, the call push.
        server.route("/cgibinv5/agroacall", request -> {
            if (request.get("destid", "").isEmpty()) {
                return Json.obj("code", 0, "msg", "对方不存在");
            }
            // The user side's balance at the counsellor's rate (yuan a minute) sets the call's longest time: the
            // whole minutes it would pay, at most MAX_SESSION_TIME; less than a minute is refused. Nothing is taken
            // from it: the app reports a call's connection alone (agroacallstatus, optype 1), not its length.
            Map<String, Object> counsellor = ConsultationRoutes.people.get(request.get("destid"));
            String payer = counsellor != null ? request.get("userid", "") : request.get("destid");
            counsellor = counsellor != null ? counsellor : ConsultationRoutes.people.get(request.get("userid", ""));
            int maxSeconds = MAX_SESSION_TIME;
            if (counsellor != null) {
                double minutes = Math.floor(ConsultationRoutes.balances.getOrDefault(payer, 0.0) / Double.parseDouble(String.valueOf(counsellor.get("rate"))));
                maxSeconds = (int) Math.min(MAX_SESSION_TIME, minutes * 60);
                if (maxSeconds < 60) {
                    return Json.obj("code", 0, "msg", "余额不足，请先充值");
                }
            }
            String callId = String.valueOf(NEXT_CALL_ID.getAndIncrement());
            CALLS.put(callId, new ConcurrentHashMap<>(Json.obj("callid", callId, "userid", request.get("userid", ""),
                    "destid", request.get("destid"), "orderid", request.get("orderid", ""),
                    "filetype", request.getInt("filetype", 1), "optype", 0, "maxsessiontime", String.valueOf(maxSeconds))));
            // AgoraChatViewActivity reads the call under data, the TRTC call dialogs (AgoraCallInfo) beside it
            return Json.obj("code", 1, "msg", "ok", "callid", callId, "maxsessiontime", String.valueOf(maxSeconds),
                    "data", Json.obj("callid", callId, "maxsessiontime", String.valueOf(maxSeconds)));
        });
        server.route("/cgibinv5/agroacallstatus", request -> {
            Map<String, Object> call = CALLS.get(request.get("callid", ""));
            if (call == null) {
                return Json.obj("code", 0, "msg", "通话不存在");
            }
            call.put("optype", request.getInt("optype", 0));
            call.put("sessiontime", request.getInt("sessiontime", 0));
            return Json.obj("code", 1, "msg", "ok", "data", Json.obj("callid", call.get("callid"),
                    "maxsessiontime", call.get("maxsessiontime")));
        });
        server.route("/cgibinv5/getagoratoken", request -> {
            Map<String, Object> call = CALLS.get(request.get("callid", ""));
            if (call == null || Integer.valueOf(2).equals(call.get("optype"))) {
                return Json.obj("code", 0, "msg", "通话不存在");
            }
            return Json.obj("code", 1, "msg", "ok", "data", Json.obj("token",
                    "agora-" + call.get("callid") + "-" + request.get("userid", "") + "-" + System.nanoTime()));
        });
        server.route("/cgibinv5/isonline", request -> Json.obj("code", 1, "msg", "ok", "data",
                Json.obj("status", StartRoutes.USERS.containsKey(request.get("destid", "")) ? 1 : 0)));
        server.route("/cgibinv5/send_voip", request -> {
            if (request.get("touid", "").isEmpty()) {
                return Json.obj("code", 0, "msg", "no receiver");
            }
            VOIP_PUSHES.add(Json.obj("userid", request.get("userid", ""), "touid", request.get("touid"),
                    "type", request.getInt("type", 1), "msg", request.get("msg", "")));
            return Json.obj("code", 1, "msg", "ok");
        });

        // The user's upcoming appointments, whose reminders the app sets: the one the server holds
        // for the user (seeded: MineRoutes' 用户8000, ShotVideoRoutes' 倾听者小林), if any; one whose
        // start has passed is no longer upcoming.
        server.route("/cgibinv5/getMyUpcomingAppointments", request -> {
            String userId = request.get("userid", "");
            if (!StartRoutes.USERS.containsKey(userId)) {
                return Json.obj("code", 0, "msg", "用户不存在");
            }
            Map<String, Object> booked = APPOINTMENTS.get(userId);
            List<Map<String, Object>> items = new ArrayList<>();
            if (booked != null && ((Number) booked.get("starttime")).longValue() * 1000L > System.currentTimeMillis()) {
                items.add(booked);
            }
            return Json.obj("code", 1, "msg", "ok", "data", Json.obj("items", items));
        });

        // The new version's package: 256 KB, so that the download reports its progress in steps.
        byte[] apk = new byte[256 * 1024];
        byte[] magic = "PK\u0003\u0004".getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(magic, 0, apk, 0, magic.length);
        server.files.put("PeltaVan.apk", apk);
    }

    /** A seeded appointment starts this many minutes after the server starts (under the reminder's five: it rings at a login). */
    static final int APPOINTMENT_LEAD_MINUTES = 4;
    private static final AtomicInteger NEXT_APPOINTMENT_ID = new AtomicInteger(70001);
    /** user id -> that user's appointment (aid, starttime in seconds, the counsellor's uid, nickname, avatar). */
    static final Map<String, Map<String, Object>> APPOINTMENTS = new ConcurrentHashMap<>();

    /** Gives the user an appointment with the counsellor expertId, starting APPOINTMENT_LEAD_MINUTES from now. */
    static void appoint(String userId, String expertId) {
        Map<String, Object> expert = StartRoutes.USERS.get(expertId);
        long start = System.currentTimeMillis() / 1000L + APPOINTMENT_LEAD_MINUTES * 60L;
        APPOINTMENTS.put(userId, Json.obj("aid", NEXT_APPOINTMENT_ID.getAndIncrement(), "starttime", start, "uid", Long.parseLong(expertId),
                "nickname", expert.get("nickname"), "avatar", expert.get("faceJPG")));
    }

    /** Adds a training to an expert; the id is the next free one. */
    static synchronized Map<String, Object> addTraining(String expertId, String courseName, String authority,
                                                        String issueDate, int hours, String certificateNumber) {
        int id = 1;
        for (List<Map<String, Object>> trainings : TRAININGS.values()) {
            id += trainings.size();
        }
        Map<String, Object> training = Json.obj("id", id, "expertid", expertId, "course_name", courseName,
                "issuing_authority", authority, "issue_date", issueDate, "study_duration", hours,
                "certificate_number", certificateNumber, "has_certificate", 1);
        TRAININGS.computeIfAbsent(expertId, k -> new CopyOnWriteArrayList<>()).add(training);
        return training;
    }
}
