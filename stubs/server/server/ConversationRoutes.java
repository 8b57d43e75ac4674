/*
 * Part of the backend stand-in (stubs/server): the endpoints of the part "conversation": the chat
 * partner's card (getexperttalkinfo), the interaction notices (likes, comments, follows) with their
 * unread marks (getinteractionnoticelist, readinteractionnotice), and the web login by QR code (a ticket the web page shows, confirmed or cancelled by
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
    /** Interaction notices, newest last, with the fields NoticeResponse.NoticeItem reads; to_userid receives it. */
    static final List<Map<String, Object>> notices = new CopyOnWriteArrayList<>();
    /** Web login tickets: ticket to state ("waiting", "confirmed", "cancelled"). */
    static final Map<String, String> tickets = new ConcurrentHashMap<>();
    /** Confirmed web login tickets: ticket to the user id that confirmed it. */
    static final Map<String, String> ticketUsers = new ConcurrentHashMap<>();
    static final AtomicLong ids = new AtomicLong(5000);

    private ConversationRoutes() {
    }

    static void register(Server server) {
        partner("1000", "客服", 2);
        partner("2001", "林老师", 2);
        partner("103001", "小雨", 3);
        server.route("/cgibinv5/getexperttalkinfo", r -> {
            String id = r.get("expertid", "");
            Map<String, Object> user = StartRoutes.USERS.get(id); // any other account: her card from her record, her usertype its type
            Map<String, Object> card = partners.getOrDefault(id, ConsultationRoutes.people.getOrDefault(id, user == null ? null
                    : Json.obj("expertid", id, "nickname", user.get("nickname"), "type", user.get("usertype"), "faceJPG", user.get("faceJPG"))));
            return card == null ? fail("no such user") : ok("data", card);
        });
        server.route("/cgibinv5/getinteractionnoticelist", r -> noticePage(r.get("userid", ""),
                r.get("filter", "all"), Long.parseLong(r.get("last_id", "0")), r.getInt("limit", PAGE_SIZE)));
        server.route("/cgibinv5/readinteractionnotice", r -> {
            String user = r.get("userid", "");
            boolean all = "1".equals(r.get("all", "0"));
            String filter = r.get("filter", "all");
            long maxId = Long.parseLong(r.get("max_id", "0"));
            String ids = "," + r.get("ids", "") + ",";
            int n = 0;
            for (Map<String, Object> notice : notices) {
                long id = Long.parseLong((String) notice.get("id"));
                boolean chosen = all ? matches(notice, filter) && (maxId <= 0 || id <= maxId) : ids.contains("," + id + ",");
                if (user.equals(notice.get("to_userid")) && chosen && (Integer) notice.get("is_read") == 0) {
                    notice.put("is_read", 1);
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
        server.route("/cgibinv5/webim_confirm", r -> {
            // the web page signs in as the account that confirmed its ticket
            if (r.get("userid", "").isEmpty()) {
                return fail("please log in");
            }
            Map<String, Object> answer = answerTicket(r.get("ticket", ""), "confirmed");
            if (Integer.valueOf(1).equals(answer.get("code"))) {
                ticketUsers.put(r.get("ticket", ""), r.get("userid", ""));
            }
            return answer;
        });
        server.route("/cgibinv5/webim_cancel", r -> answerTicket(r.get("ticket", ""), "cancelled"));
        server.route("/cgibinv5/webim_state", r -> {
            String state = tickets.get(r.get("ticket", ""));
            return state == null ? fail("invalid ticket") : ok("data", Json.obj("state", state,
                    "userid", ticketUsers.getOrDefault(r.get("ticket", ""), "")));
        });
    }

    static void partner(String id, String nickname, int type) {
        partners.put(id, Json.obj("expertid", id, "nickname", nickname, "type", type, "faceJPG", ""));
    }

    /**
     * Adds a notice for a user: a like ("like"), comment ("comment") or follow ("follow") by another
     * user on one of the user's things (bizType, bizId, bizName); other routes call this.
     */
    static Map<String, Object> notice(String toUserId, String actionType, String fromId, String fromName,
                                      String bizType, long bizId, String bizName, String content) {
        long id = ids.incrementAndGet();
        Map<String, Object> n = Json.obj("id", String.valueOf(id), "to_userid", toUserId,
                "action_type", actionType, "action_name", ACTION_NAMES.getOrDefault(actionType, actionType),
                "from_userid", fromId != null && fromId.matches("\\d+") ? Long.parseLong(fromId) : 0L, "from_nickname", fromName, "from_facejpg", "",
                "from_anonymous", 0, "from_usertype", 1, "to_anonymous", 0, "is_followed_back", 0,
                "biz_type", bizType, "biz_id", bizId, "biz_name", bizName, "biz_excerpt", bizName,
                "comment_id", 0, "content", content, "text", content, "content_type", 0,
                "jump_url", "", "inserttime", System.currentTimeMillis() / 1000, "is_read", 0);
        notices.add(n);
        return n;
    }

    /** The same, on nothing of the user's in particular (the first form other routes call). */
    static Map<String, Object> notice(String toUserId, String actionType, String fromId, String fromName, String content) {
        return notice(toUserId, actionType, fromId, fromName, "", 0, "", content);
    }

    static final Map<String, String> ACTION_NAMES = Json.obj("like", "赞了你", "comment", "评论了你", "follow", "关注了你")
            .entrySet().stream().collect(java.util.stream.Collectors.toMap(Map.Entry::getKey, e -> (String) e.getValue()));

    private static boolean matches(Map<String, Object> notice, String filter) {
        return filter == null || filter.isEmpty() || "all".equals(filter) || filter.equals(notice.get("action_type"));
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

    /** A page of the user's notices, newest first, before lastId (from the newest when 0). */
    private static Map<String, Object> noticePage(String user, String filter, long lastId, int limit) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> n : notices) {
            if (user.equals(n.get("to_userid")) && matches(n, filter)) {
                mine.add(n);
            }
        }
        Collections.reverse(mine);
        List<Map<String, Object>> page = new ArrayList<>();
        boolean more = false;
        for (Map<String, Object> n : mine) {
            if (lastId > 0 && Long.parseLong((String) n.get("id")) >= lastId) {
                continue;
            }
            if (page.size() == limit) {
                more = true;
                break;
            }
            page.add(n);
        }
        long next = page.isEmpty() ? 0 : Long.parseLong((String) page.get(page.size() - 1).get("id"));
        List<Map<String, Object>> tabs = new ArrayList<>();
        String[][] names = {{"all", "全部"}, {"like", "赞"}, {"comment", "评论"}, {"follow", "关注"}};
        for (String[] t : names) {
            tabs.add(Json.obj("key", t[0], "name", t[1], "unread", unread(user, t[0])));
        }
        return ok("data", Json.obj("list", page, "has_more", more, "next_cursor", more ? next : 0,
                "tabs", tabs, "unread", unread(user, "all")));
    }

    private static int unread(String user, String filter) {
        int n = 0;
        for (Map<String, Object> notice : notices) {
            if (user.equals(notice.get("to_userid")) && (Integer) notice.get("is_read") == 0 && matches(notice, filter)) {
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
