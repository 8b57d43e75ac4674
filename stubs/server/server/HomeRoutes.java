/*
 * Part of the backend stand-in (stubs/server): the endpoints of the part "home": the home page,
 * psychological tests and articles (the list part consultation's counsellors publish to), and
 * questions with their answers (list, search, ask, detail, answer, like, hold, delete, close).
 * Success is code 1, as ResBase reads it.
 */
package server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

final class HomeRoutes {

    static final int PAGE_SIZE = 10;
    private static final String[] TEST_TYPES = {"情绪", "性格", "情感", "职场"};
    private static final String[] ARTICLE_TYPES = {"婚恋", "成长", "职场", "家庭"};

    static final List<Map<String, Object>> TESTS = new CopyOnWriteArrayList<>();
    static final List<Map<String, Object>> ARTICLES = new CopyOnWriteArrayList<>();
    /** Newest first. */
    static final List<Map<String, Object>> QUESTIONS = new CopyOnWriteArrayList<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(500);

    static {
        for (int i = 1; i <= 14; i++) {
            int type = 2 + i % TEST_TYPES.length;
            TESTS.add(Json.obj("id", "t" + i, "type", type, "title", TEST_TYPES[type - 2] + "测试 " + i,
                    "content", "二十道题，了解你的" + TEST_TYPES[type - 2] + "状态。", "thumb", "",
                    "nums", 300 - i * 11, "finishnums", 120 - i * 5, "qnums", 20, "good", 40 - i, "bad", i));
        }
        for (int i = 1; i <= 23; i++) {
            int type = 2 + i % ARTICLE_TYPES.length;
            ARTICLES.add(Json.obj("id", "a" + i, "casetype", type, "title", ARTICLE_TYPES[type - 2] + "心理 " + i,
                    "description", "关于" + ARTICLE_TYPES[type - 2] + "的第 " + i + " 篇文章。", "thumb", "",
                    "username", "咨询师" + (i % 3 + 1), "expertid", String.valueOf(20001 + i % 3),
                    "facejpg", "", "viewnums", 1000 - i * 17, "good", 90 - i, "inputtime", "2026-12-0" + (1 + i % 9)));
        }
        String[] asks = {"最近总是失眠，晚上脑子停不下来，白天没有精神，该怎么调整？",
                "和父母沟通总是吵架，他们不理解我的选择，我该怎么和他们谈？",
                "换了新工作以后压力很大，每天上班前都很紧张，这正常吗？"};
        for (int i = 0; i < asks.length; i++) {
            Map<String, Object> question = question("q" + (i + 1), "130001", "倾听者小林", asks[i], i % 2, 1);
            question.put("inserttime", "2026-12-1" + i + " 09:00:00");
            if (i == 0) {
                answers(question).add(answer(question, "a-1", "20001", "咨询师1", "睡前一小时放下手机，把担心的事写下来，再做几次缓慢的呼吸。"));
                // the asker adds a line under the answer, whose row links her page (a listener's)
                answers(question).add(answer(question, "a-2", "130001", "倾听者小林", "补充一下：已经持续两个月了。"));
                question.put("answercount", 2);
            }
            QUESTIONS.add(0, question);
        }
    }

    private HomeRoutes() {
    }

    static void register(Server server) {
        // the seeded questions' asker, whose page (getuserinfo) and card (getexperttalkinfo, a listener's: type 3, her usertype) a
        // question links to; the same account as ShotVideoRoutes' 13900139000, the listener (who also takes listeners' calls
        // and posts short videos)
        StartRoutes.USERS.put("130001", Json.obj("userid", "130001", "nickname", "倾听者小林", "faceJPG", "",
                "usertype", 3, "sex", 2, "age", 28, "province", "浙江", "city", "杭州"));
        ConversationRoutes.partner("130001", "倾听者小林", 3);
        server.route("/cgibinv5/getindexinfo", request -> ok(Json.obj(
                "banner", List.of(
                        Json.obj("id", "1", "img", "", "url", "https://pages.example/pages/home/test.html?id=t1", "title", "心理测试", "type", 1),
                        Json.obj("id", "2", "img", "", "url", "https://pages.example/pages/home/test.html?id=t2", "title", "性格测试", "type", 1)),
                // 好评: the good ones (ConsultationRoutes.commentType 1) of the comments the server keeps, users' evaluations included, newest first
                "comments", page(ConsultationRoutes.comments.values().stream().flatMap(List::stream)
                        .sorted(Comparator.comparing((Map<String, Object> c) -> String.valueOf(c.get("addtime"))).reversed()).toList(),
                        c -> ConsultationRoutes.commentType(c) == 1, 1),
                // A news line links through the app's web route (AppRouter.routeUrl's url_web).
                "news", List.of(Json.obj("msg", "新的心理测试上线了", "msgurl", "https://www.app.example/app/web?url="
                        + URLEncoder.encode("https://pages.example/pages/home/test.html?id=t3", StandardCharsets.UTF_8))),
                "tests", page(TESTS, x -> true, 1))));
        server.route("/cgibinv5/getxlcs", request -> {
            int type = request.getInt("type", 0);
            return ok(page(TESTS, test -> type <= 1 || (int) test.get("type") == type, request.getInt("page", 1)));
        });
        server.route("/cgibinv5/getarticle", request -> {
            // One list with the counsellors' articles (part consultation's store): the published ones.
            int type = request.getInt("type", 0);
            return ok(page(ARTICLES, article -> ConsultationRoutes.status(article) == 2
                    && (type <= 1 || (int) article.get("casetype") == type), request.getInt("page", 1)));
        });
        server.route("/cgibinv5/getquestionlist", HomeRoutes::questionList);
        server.route("/cgibinv5/getmyquestionlist", request -> ok(page(QUESTIONS,
                question -> user(request).equals(question.get("userID")), 1)));
        server.route("/cgibinv5/getmyoldquestionlist", request -> ok(page(QUESTIONS,
                // the user's own questions (MyQuestionListActivity: "还没有提问" when there are none), but those deleted (status -1)
                question -> user(request).equals(question.get("userID")) && (int) question.get("status") != -1,
                request.getInt("page", 1))));
        server.route("/cgibinv5/getoneuserquestion", request -> {
            String searched = request.get("searchuserid", request.get("uid", ""));
            return ok(page(QUESTIONS, question -> searched.equals(question.get("userID"))
                    && (int) question.get("showname") == 1, request.getInt("page", 1)));
        });
        server.route("/cgibinv5/getquestionexpertlist", HomeRoutes::answerers);
        server.route("/cgibinv5/getquestion", request -> {
            Map<String, Object> question = find(request.get("qid", ""));
            if (question == null) {
                return fail("问题不存在");
            }
            question.put("readcount", (int) question.get("readcount") + 1);
            return ok(forUser(question, user(request)));
        });
        server.route("/cgibinv5/createquestion", HomeRoutes::createQuestion);
        server.route("/cgibinv5/addanswer", HomeRoutes::addAnswer);
        server.route("/cgibinv5/addzan", HomeRoutes::like);
        server.route("/cgibinv5/addhold", request -> {
            Map<String, Object> question = find(request.get("qid", ""));
            if (question == null) {
                return fail("问题不存在");
            }
            // 顶 is the holding user's: each user's list shows their own
            @SuppressWarnings("unchecked")
            List<String> holders = (List<String>) question.get("holders");
            if (!holders.contains(user(request))) {
                holders.add(user(request));
            }
            return ok(null);
        });
        server.route("/cgibinv5/deleteanswer", HomeRoutes::deleteAnswer);
        for (String path : new String[]{"/cgibinv5/endquestion", "/cgibinv5/updatequestionstatus"}) {
            server.route(path, request -> {
                Map<String, Object> question = find(request.get("qid", ""));
                if (question == null || !user(request).equals(question.get("userID"))) {
                    return fail("只能关闭自己的问题");
                }
                question.put("status", request.getInt("status", 2));
                return ok(null);
            });
        }
    }

    /** The asking user: the id that the app's signed parameters carry. */
    static String user(Server.Request request) {
        return request.get("userid", request.get("uid", ""));
    }

    /** The user's nickname as the login part keeps it, else the name the request gives. */
    static String name(Server.Request request, String uid) {
        Map<String, Object> user = StartRoutes.USERS.get(uid);
        if (user != null && user.get("nickname") != null && !"".equals(user.get("nickname"))) {
            return (String) user.get("nickname");
        }
        return request.get("username", "用户" + uid);
    }

    static Map<String, Object> ok(Object data) {
        return Json.obj("code", 1, "msg", "ok", "data", data);
    }

    static Map<String, Object> fail(String message) {
        return Json.obj("code", 0, "msg", message);
    }

    /** The items that pass, one page of PAGE_SIZE from page 1. */
    static List<Map<String, Object>> page(List<Map<String, Object>> all, Predicate<Map<String, Object>> keep, int page) {
        List<Map<String, Object>> kept = new ArrayList<>();
        for (Map<String, Object> item : all) {
            if (keep.test(item)) {
                kept.add(item);
            }
        }
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return from >= kept.size() ? new ArrayList<>() : new ArrayList<>(kept.subList(from, Math.min(kept.size(), from + PAGE_SIZE)));
    }

    /**
     * showtype (or type) is the question tab's sort: 0 newest, 1 hot (most answered and read),
     * 2 the ones this user answered, 3 the ones this user asked, 4 with a reward; a keyword (or
     * search) keeps the questions whose text holds it.
     */
    static Object questionList(Server.Request request) {
        int sort = request.getInt("showtype", request.getInt("type", 0));
        String keyword = request.get("keyword", request.get("search", "")).trim();
        String uid = user(request);
        List<Map<String, Object>> sorted = new ArrayList<>(QUESTIONS);
        if (sort == 1) {
            sorted.sort(Comparator.comparingInt(q -> -((int) q.get("answercount") + (int) q.get("readcount"))));
        }
        List<Map<String, Object>> found = page(sorted, question -> (keyword.isEmpty()
                || String.valueOf(question.get("answermsg")).contains(keyword))
                && (sort != 2 || answeredBy(question, uid))
                && (sort != 3 || uid.equals(question.get("userID")))
                && (sort != 4 || !"0".equals(question.get("money"))), request.getInt("page", 1));
        List<Object> shown = new ArrayList<>();
        for (Map<String, Object> question : found) {
            shown.add(forUser(question, uid));
        }
        return ok(shown);
    }

    static boolean answeredBy(Map<String, Object> question, String uid) {
        for (Map<String, Object> answer : answers(question)) {
            if (uid.equals(answer.get("uid"))) {
                return true;
            }
        }
        return false;
    }

    /** Who answered a question, once each, for the asker to thank when closing it. */
    static Object answerers(Server.Request request) {
        Map<String, Object> question = find(request.get("qid", ""));
        if (question == null) {
            return fail("问题不存在");
        }
        List<Object> people = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Map<String, Object> answer : answers(question)) {
            String uid = (String) answer.get("uid");
            if (!uid.equals(question.get("userID")) && !seen.contains(uid)) {
                seen.add(uid);
                people.add(Json.obj("expertid", uid, "nickname", answer.get("uname"), "faceJPG", answer.get("facejpg"), "type", 1));
            }
        }
        return ok(people);
    }

    static Object createQuestion(Server.Request request) {
        String text = request.get("msg", "").trim();
        if (text.isEmpty()) {
            return fail("问题内容不能为空");
        }
        String uid = user(request);
        Map<String, Object> question = question("q" + NEXT_ID.incrementAndGet(), uid,
                name(request, uid), text, request.getInt("sex", 2), request.getInt("showname", 1));
        question.put("age", request.getInt("age", 0));
        question.put("userreadtype", request.getInt("userreadtype", 0));
        String money = request.get("money", "0");
        question.put("money", money.startsWith("-") ? "0" : money);
        question.put("img", request.get("img", ""));
        QUESTIONS.add(0, question);
        return ok(forUser(question, uid));
    }

    static Object addAnswer(Server.Request request) {
        Map<String, Object> question = find(request.get("qid", ""));
        String text = request.get("msg", "").trim();
        if (question == null) {
            return fail("问题不存在");
        }
        if (text.isEmpty()) {
            return fail("回复内容不能为空");
        }
        if ((int) question.get("status") != 1) {
            return fail("问题已关闭");
        }
        String uid = user(request);
        Map<String, Object> answer = answer(question, "a" + NEXT_ID.incrementAndGet(), uid,
                name(request, uid), text);
        answers(question).add(answer);
        question.put("answercount", answers(question).size());
        if (!uid.equals(question.get("userID"))) {
            ConversationRoutes.notice((String) question.get("userID"), "comment", uid, (String) answer.get("uname"),
                    "question", bizId(question), (String) question.get("msg"), text);
        }
        question.put("answertime", answer.get("answertime"));
        return ok(answer);
    }

    /** op 0 likes an answer once per user; a second like takes it back. */
    static Object like(Server.Request request) {
        Map<String, Object> question = find(request.get("qid", ""));
        Map<String, Object> answer = findAnswer(question, request.get("aid", ""));
        if (answer == null) {
            return fail("回复不存在");
        }
        @SuppressWarnings("unchecked")
        List<String> likers = (List<String>) answer.get("likers");
        String uid = user(request);
        if (!likers.remove(uid)) {
            likers.add(uid);
            if (!uid.equals(answer.get("uid"))) {
                ConversationRoutes.notice((String) answer.get("uid"), "like", uid, name(request, uid),
                        "question", bizId(question), (String) question.get("msg"), (String) answer.get("msg"));
            }
        }
        answer.put("zan", likers.size());
        return ok(Json.obj("zan", likers.size(), "iszan", likers.contains(uid) ? 1 : 0));
    }

    static Object deleteAnswer(Server.Request request) {
        Map<String, Object> question = find(request.get("qid", ""));
        Map<String, Object> answer = findAnswer(question, request.get("aid", ""));
        if (answer == null) {
            return fail("回复不存在");
        }
        if (!user(request).equals(answer.get("uid"))) {
            return fail("只能删除自己的回复");
        }
        answers(question).remove(answer);
        question.put("answercount", answers(question).size());
        return ok(null);
    }

    /** A question's number for a notice: the digits of its qid. */
    static long bizId(Map<String, Object> question) {
        String digits = String.valueOf(question.get("qid")).replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    static Map<String, Object> question(String qid, String uid, String name, String text, int sex, int showName) {
        return Json.obj("qid", qid, "userID", uid, "username", name, "facejpg", "", "answermsg", text, "msg", text,
                "sex", sex, "showname", showName, "money", "0", "reward", 0, "userreadtype", 0, "holders", new CopyOnWriteArrayList<String>(),
                "answercount", 0, "readcount", 0, "zan_count", 0, "status", 1, "type1", 4,
                "inserttime", now(), "answer", new CopyOnWriteArrayList<Map<String, Object>>());
    }

    static Map<String, Object> answer(Map<String, Object> question, String aid, String uid, String name, String text) {
        return Json.obj("qid", question.get("qid"), "aid", aid, "uid", uid, "uname", name, "facejpg", "",
                "showname", 1, "answertime", now(), "answertime2", now(), "zan", 0,
                "data", Json.obj("qid", question.get("qid"), "aid", aid, "uname", name, "answertime", now(), "msg", text),
                "msg", text, "likers", new CopyOnWriteArrayList<String>());
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> answers(Map<String, Object> question) {
        return (List<Map<String, Object>>) question.get("answer");
    }

    /** A copy of the question whose answers say whether this user liked them and may delete them. */
    static Map<String, Object> forUser(Map<String, Object> question, String uid) {
        Map<String, Object> copy = Json.obj();
        copy.putAll(question);
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> answer : answers(question)) {
            Map<String, Object> one = Json.obj();
            one.putAll(answer);
            one.remove("likers");
            one.put("iszan", ((List<?>) answer.get("likers")).contains(uid) ? 1 : 0);
            // status 1: this user may delete the answer (deleteanswer takes one's own only)
            one.put("status", uid.equals(answer.get("uid")) ? 1 : 0);
            shown.add(one);
        }
        copy.put("answer", shown);
        copy.remove("holders");
        copy.put("ishold", ((List<?>) question.get("holders")).contains(uid) ? 1 : 0);
        // The asker's record, which the detail's header shows: questions asked, answers given.
        Object asker = question.get("userID");
        int asked = 0;
        int answered = 0;
        for (Map<String, Object> one : QUESTIONS) {
            asked += asker.equals(one.get("userID")) ? 1 : 0;
            for (Map<String, Object> answer : answers(one)) {
                answered += asker.equals(answer.get("uid")) ? 1 : 0;
            }
        }
        copy.put("questionnum", asked);
        copy.put("answernum", answered);
        return copy;
    }

    static Map<String, Object> find(String qid) {
        for (Map<String, Object> question : QUESTIONS) {
            if (question.get("qid").equals(qid)) {
                return question;
            }
        }
        return null;
    }

    static Map<String, Object> findAnswer(Map<String, Object> question, String aid) {
        if (question == null) {
            return null;
        }
        for (Map<String, Object> answer : answers(question)) {
            if (answer.get("aid").equals(aid)) {
                return answer;
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
