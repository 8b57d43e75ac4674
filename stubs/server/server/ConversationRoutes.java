/*
 * Part of the backend stand-in (stubs/server): the endpoints of the part "conversation": the chat
 * partner's card (getexperttalkinfo), the interaction notices (likes, comments, follows) with their
 * unread marks, and the web login by QR code (a ticket the web page shows, confirmed or cancelled by
 * the app).
 */
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

final class ConversationRoutes {

    static final int PAGE_SIZE = 20;

    /** Chat partners' cards by id: nickname, type (1 user, 2 counsellor, 3 listener). */
    static final Map<String, Map<String, Object>> partners = new ConcurrentHashMap<>();
    /** Interaction notices, newest last; each has id, userid (who receives it), type, read. */
    static final List<Map<String, Object>> notices = new CopyOnWriteArrayList<>();
    /** Web login tickets: ticket to state ("waiting", "confirmed", "cancelled"). */
    static final Map<String, String> tickets = new ConcurrentHashMap<>();
    static final AtomicLong ids = new AtomicLong(5000);

    private ConversationRoutes() {
    }

    static void register(Server server) {
        partner("1000", "客服", 2);
        partner("2001", "林老师", 2);
        partner("3001", "小雨", 3);
        server.route("/cgibinv5/getexperttalkinfo", r -> {
            Map<String, Object> card = partners.get(r.get("expertid", ""));
            return card == null ? fail("no such user") : ok("data", card);
        });
        server.route("/cgibinv5/getinteractionnotice", r -> noticePage(r.get("userid", ""),
                r.get("type", "all"), Long.parseLong(r.get("lastid", "0"))));
        server.route("/cgibinv5/readinteractionnotice", r -> {
            String user = r.get("userid", "");
            String idList = r.get("ids", "");
            int n = 0;
            for (Map<String, Object> notice : notices) {
                boolean all = idList.isEmpty();
                boolean listed = ("," + idList + ",").contains("," + notice.get("id") + ",");
                if (user.equals(notice.get("userid")) && (all || listed) && !Boolean.TRUE.equals(notice.get("read"))) {
                    notice.put("read", true);
                    n++;
                }
            }
            return ok("data", Json.obj("count", n, "unread", unread(user, "all")));
        });
        server.route("/cgibinv5/webim_ticket", r -> {
            String ticket = "T" + ids.incrementAndGet();
            tickets.put(ticket, "waiting");
            return ok("data", Json.obj("ticket", ticket, "qrcode", "webim://login?ticket=" + ticket));
        });
        server.route("/cgibinv5/webim_confirm", r -> answerTicket(r.get("ticket", ""), "confirmed"));
        server.route("/cgibinv5/webim_cancel", r -> answerTicket(r.get("ticket", ""), "cancelled"));
        server.route("/cgibinv5/webim_state", r -> {
            String state = tickets.get(r.get("ticket", ""));
            return state == null ? fail("invalid ticket") : ok("data", Json.obj("state", state));
        });
    }

    static void partner(String id, String nickname, int type) {
        partners.put(id, Json.obj("expertid", id, "nickname", nickname, "type", type, "faceJPG", ""));
    }

    /** Adds a like ("like"), comment ("comment") or follow ("follow") notice for a user; other routes call this. */
    static Map<String, Object> notice(String userId, String type, String fromId, String fromName, String content) {
        Map<String, Object> n = Json.obj("id", ids.incrementAndGet(), "noticeid", String.valueOf(ids.get()),
                "userid", userId, "type", type, "fromid", fromId, "fromname", fromName,
                "content", content, "time", System.currentTimeMillis() / 1000, "read", false);
        notices.add(n);
        return n;
    }

    private static Map<String, Object> answerTicket(String ticket, String state) {
        String now = tickets.get(ticket);
        if (now == null) {
            return fail("invalid ticket");
        }
        if (!now.equals("waiting")) {
            return fail("ticket already " + now);
        }
        tickets.put(ticket, state);
        return ok("data", Json.obj("ticket", ticket, "state", state));
    }

    private static Map<String, Object> noticePage(String user, String type, long lastId) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> n : notices) {
            if (user.equals(n.get("userid")) && ("all".equals(type) || type.equals(n.get("type")))) {
                mine.add(n);
            }
        }
        Collections.reverse(mine);
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, Object> n : mine) {
            if ((lastId <= 0 || (Long) n.get("id") < lastId) && page.size() < PAGE_SIZE) {
                page.add(n);
            }
        }
        long next = page.isEmpty() ? 0 : (Long) page.get(page.size() - 1).get("id");
        boolean more = !page.isEmpty() && (Long) mine.get(mine.size() - 1).get("id") < next;
        Map<String, Object> counts = new LinkedHashMap<>();
        for (String t : new String[]{"all", "like", "comment", "follow"}) {
            counts.put(t, unread(user, t));
        }
        return ok("data", Json.obj("list", page, "lastid", next, "hasmore", more, "unread", counts));
    }

    private static int unread(String user, String type) {
        int n = 0;
        for (Map<String, Object> notice : notices) {
            if (user.equals(notice.get("userid")) && !Boolean.TRUE.equals(notice.get("read"))
                    && ("all".equals(type) || type.equals(notice.get("type")))) {
                n++;
            }
        }
        return n;
    }

    static Map<String, Object> ok(Object... pairs) {
        Map<String, Object> out = Json.obj("code", 1, "msg", "ok");
        out.putAll(Json.obj(pairs));
        return out;
    }

    static Map<String, Object> fail(String msg) {
        return Json.obj("code", 0, "msg", msg);
    }
}
