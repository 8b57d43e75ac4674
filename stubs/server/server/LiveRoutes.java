/*
 * Part of the backend stand-in (stubs/server): the endpoints of the part "live". A counsellor
 * opens a live room (its id is the counsellor's user id), users enter and leave it, the anchor
 * links a user's mic, sends a user out, keeps the room alive and closes it. Success is code 1.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class LiveRoutes {

    /** One live room. */
    static final class Room {
        final String roomId;
        String title;
        boolean open = true;
        int seconds;
        final Set<String> audience = new LinkedHashSet<>();
        final Set<String> linked = new LinkedHashSet<>();
        final Set<String> sentOut = new LinkedHashSet<>();

        Room(String roomId) {
            this.roomId = roomId;
        }
    }

    static final Map<String, Room> ROOMS = new ConcurrentHashMap<>();

    private LiveRoutes() {
    }

    /** The AI case-record switch of each user in each call (callid -> user id -> 1 on). */
    static final Map<String, Map<String, Integer>> AI_RECORD = new ConcurrentHashMap<>();

    static void register(Server server) {
        server.route("/cgibinv5/get_ai_record_status", r -> {
            String callId = r.get("callid", "");
            Map<String, Integer> switches = AI_RECORD.getOrDefault(callId, Map.of());
            String user = HomeRoutes.user(r);
            // The other side of the call is the one of its caller and callee that is not asking.
            Map<String, Object> call = Start2Routes.CALLS.get(callId);
            String party = call == null ? "" : user.equals(call.get("destid")) ? String.valueOf(call.get("userid")) : String.valueOf(call.get("destid"));
            return ok("data", Json.obj("self_status", switches.getOrDefault(user, 0), "party_status", switches.getOrDefault(party, 0)));
        });
        server.route("/cgibinv5/update_ai_record_status", r -> {
            String callId = r.get("callid", "");
            if (callId.isEmpty()) {
                return fail("no call");
            }
            AI_RECORD.computeIfAbsent(callId, k -> new ConcurrentHashMap<>()).put(HomeRoutes.user(r), r.getInt("status", 0) == 1 ? 1 : 0);
            return ok();
        });
        server.route("/cgibinv5/control_ai_transcription_task", r -> r.get("callid", "").isEmpty() ? fail("no call") : ok());
        server.route("/cgibinv5/request_ai_record_deletion", r -> r.get("other_party_id", "").isEmpty() ? fail("no party") : ok("msg", "已申请删除"));
        server.route("/cgibinv5/addliveshow", LiveRoutes::open);
        server.route("/cgibinv5/loginliveshow", LiveRoutes::enter);
        server.route("/cgibinv5/logoutliveshow", r -> {
            Room room = ROOMS.get(r.get("roomid", ""));
            if (room == null) {
                return fail("no such room");
            }
            synchronized (room) {
                room.audience.remove(r.get("userid", ""));
                room.linked.remove(r.get("userid", ""));
            }
            return ok();
        });
        server.route("/cgibinv5/closeliveshow", r -> {
            Room room = anchorsRoom(r);
            if (room == null) {
                return fail("only the anchor can close the room");
            }
            synchronized (room) {
                room.open = false;
                room.seconds = r.getInt("sessiontime", room.seconds);
                room.audience.clear();
                room.linked.clear();
            }
            return ok();
        });
        server.route("/cgibinv5/connectliveshow", r -> {
            Room room = anchorsRoom(r);
            String user = r.get("connuserid", "");
            if (room == null || !room.open) {
                return fail("only the anchor of an open room can link a mic");
            }
            synchronized (room) {
                if (!room.audience.contains(user)) {
                    return fail("the user is not in the room");
                }
                room.linked.add(user);
            }
            return ok();
        });
        server.route("/cgibinv5/disconnectliveshow", r -> {
            Room room = anchorsRoom(r);
            if (room == null) {
                return fail("only the anchor can end a link");
            }
            synchronized (room) {
                room.linked.remove(r.get("connuserid", ""));
            }
            return ok();
        });
        server.route("/cgibinv5/liveshowoutuser", r -> {
            Room room = anchorsRoom(r);
            String user = r.get("outuserid", "");
            if (room == null || user.isEmpty()) {
                return fail("only the anchor can send a user out");
            }
            synchronized (room) {
                room.audience.remove(user);
                room.linked.remove(user);
                room.sentOut.add(user);
            }
            return ok();
        });
        server.route("/cgibinv5/liveshowkeepalive", r -> {
            Room room = anchorsRoom(r);
            if (room == null || !room.open) {
                return fail("the room is closed");
            }
            room.seconds = r.getInt("sessiontime", room.seconds);
            return ok();
        });
        server.route("/cgibinv5/getliveshowlist", r -> {
            List<Object> rooms = new ArrayList<>();
            for (Room room : ROOMS.values()) {
                if (room.open) {
                    rooms.add(json(room));
                }
            }
            return ok("data", rooms);
        });
    }

    /** The anchor opens (or reopens) the room named by the anchor's own id. */
    private static Object open(Server.Request r) {
        String userId = r.get("userid", "");
        if (!userId.matches("\\d+")) {
            return fail("please log in first");
        }
        String title = r.get("title", "").trim();
        if (title.isEmpty()) {
            return fail("please give the live a title");
        }
        Room room = ROOMS.computeIfAbsent(userId, Room::new);
        synchronized (room) {
            room.title = title;
            room.open = true;
            room.seconds = 0;
            room.audience.clear();
            room.linked.clear();
            room.sentOut.clear();
        }
        return ok("data", json(room));
    }

    private static Object enter(Server.Request r) {
        Room room = ROOMS.get(r.get("roomid", ""));
        String userId = r.get("userid", "");
        if (room == null || !room.open) {
            return fail("the live has ended");
        }
        synchronized (room) {
            if (room.sentOut.contains(userId)) {
                return fail("you were sent out of this room");
            }
            if (!userId.equals(room.roomId)) {
                room.audience.add(userId);
            }
        }
        // the audience page reads the room beside code and msg (ExpertLiveRoom), the anchor's under data
        Map<String, Object> answer = ok("data", json(room));
        answer.putAll(json(room));
        return answer;
    }

    /** The room the request's user is the anchor of, or null. */
    private static Room anchorsRoom(Server.Request r) {
        Room room = ROOMS.get(r.get("roomid", ""));
        return room != null && room.roomId.equals(r.get("userid", "")) ? room : null;
    }

    private static Map<String, Object> json(Room room) {
        List<String> open = new ArrayList<>();
        for (Room other : ROOMS.values()) {
            if (other.open) {
                open.add(other.roomId);
            }
        }
        int at = open.indexOf(room.roomId);
        String pre = at > 0 ? open.get(at - 1) : "0";
        String next = at >= 0 && at + 1 < open.size() ? open.get(at + 1) : "0";
        List<Object> users = new ArrayList<>();
        List<Object> lines = new ArrayList<>();
        synchronized (room) {
            for (String user : room.audience) {
                users.add(Json.obj("userid", user));
            }
            for (String user : room.linked) {
                lines.add(Json.obj("userid", user));
            }
        }
        // the anchor's name and face: a seeded counsellor's card, else the account's
        Map<String, Object> anchor = ConsultationRoutes.people.getOrDefault(room.roomId, StartRoutes.USERS.getOrDefault(room.roomId, Map.of()));
        Map<String, Object> map = new LinkedHashMap<>(Json.obj("roomid", room.roomId, "expertid", room.roomId,
                "expertname", anchor.getOrDefault("nickname", ""), "expertjpg", anchor.getOrDefault("faceJPG", ""), "shareurl", "https://m.app.example/live/" + room.roomId,
                "preroomid", pre, "nexroomid", next, "title", room.title, "iswhether", 1,
                "lineuser", lines, "userlist", users, "tags", new ArrayList<>(), "isguanzhu", 0));
        return map;
    }

    private static Map<String, Object> ok(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>(Json.obj("code", 1, "msg", "ok"));
        map.putAll(Json.obj(pairs));
        return map;
    }

    private static Map<String, Object> fail(String msg) {
        return Json.obj("code", 0, "msg", msg);
    }
}
