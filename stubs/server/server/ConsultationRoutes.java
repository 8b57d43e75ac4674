/*
 * Part of the backend stand-in (stubs/server): the endpoints of the part "consultation":
 * counsellors (experts, type 2) and listeners (type 3) with their search (also both at once, and
 * by a question in words), sort types and menu
 * filters, details (products, comments, images, articles), follow, buying a product and call-back
 * requests; a counsellor's own articles (add, edit, release, take down, delete); and the OSS
 * stand-in's upload (/oss/put), which keeps the file in server.files.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

final class ConsultationRoutes {

    static final int PAGE_SIZE = 10;
    static final int TYPE_EXPERT = 2;
    static final int TYPE_LISTENER = 3;

    /** Experts and listeners by id, in the order they were added. */
    static final Map<String, Map<String, Object>> people = Collections.synchronizedMap(new LinkedHashMap<>());
    static final Map<String, List<Map<String, Object>>> products = new ConcurrentHashMap<>();
    static final Map<String, List<Map<String, Object>>> comments = new ConcurrentHashMap<>();
    /** The articles are home's list (HomeRoutes.ARTICLES), so a published article shows there too. */
    static final List<Map<String, Object>> articles = HomeRoutes.ARTICLES;
    /** An article's status for each list type of the manager. */
    static final int[] LIST_STATUS = {2, 0, 1, 3, 5};
    /** An article's attribute by its id, 1 to 4, named as the publish screen names it (attributeint keeps the id). */
    static final String[] ATTRIBUTES = {"原创", "转载", "翻译", "案例"};
    /** Follows: user id to the ids of the experts and listeners that user follows. */
    static final Map<String, Set<String>> follows = new ConcurrentHashMap<>();
    /** Balance per user id in yuan; a product is paid from it. */
    static final Map<String, Double> balances = new ConcurrentHashMap<>();
    static final List<Map<String, Object>> orders = new CopyOnWriteArrayList<>();
    static final List<Map<String, Object>> callRequests = new CopyOnWriteArrayList<>();
    static final AtomicInteger ids = new AtomicInteger(1000);

    private ConsultationRoutes() {
    }

    static void register(Server server) {
        seed();
        server.route("/cgibinv5/getallmenu", r -> ok("data", menu()));
        server.route("/cgibinv5/searchexpert", r -> ok("data",
                page(search(TYPE_EXPERT, r.get("keyword", "all"), r.getInt("ordertype", 0), r.get("userid")), r)));
        server.route("/cgibinv5/searchqingsu", r -> ok("data",
                page(search(TYPE_LISTENER, r.get("keyword", "all"), r.getInt("ordertype", 0), r.get("userid")), r)));
        // The search screen: counsellors and listeners together (each row's type tells which);
        // aisearch takes a question in words and answers with the topics it found in it.
        server.route("/cgibinv5/search", r -> ok("keyword", "", "data",
                page(searchBoth(r.get("keyword", ""), r.get("userid")), r)));
        server.route("/cgibinv5/aisearch", r -> aiSearch(r));
        server.route("/cgibinv5/getexpertinfo", r -> {
            Map<String, Object> person = person(r.get("expertid"), r.get("userid"));
            return person == null ? fail("no such counsellor") : ok("data", person);
        });
        // her products on sale
        server.route("/cgibinv5/getexpertproduct", r -> ok("data", products.getOrDefault(r.get("expertid", ""), List.of()).stream()
                .filter(ConsultationRoutes::onSale).collect(Collectors.toList())));
        server.route("/cgibinv5/getexpertcomment", r -> ok("data",
                page(comments.getOrDefault(r.get("expertid", ""), List.of()).stream()
                        .filter(c -> r.getInt("type", 0) == 0 || commentType(c) == r.getInt("type", 0))
                        .collect(Collectors.toList()), r)));
        server.route("/cgibinv5/getexpertimage", r -> ok("data", images(r.get("expertid", ""))));
        server.route("/cgibinv5/getexpertarticle", r -> ok("data", page(articles.stream()
                .filter(a -> a.get("expertid").equals(r.get("expertid")) && status(a) == 2
                        && (r.getInt("type", 0) <= 1 || (int) a.get("casetype") == r.getInt("type", 0)))
                .collect(Collectors.toList()), r)));
        server.route("/cgibinv5/addexpert", r -> follow(r, true));
        server.route("/cgibinv5/delexpert", r -> follow(r, false));
        server.route("/cgibinv5/buyexpertproduct", ConsultationRoutes::buy);
        server.route("/cgibinv5/makecallrequest", r -> {
            if (r.get("destid", "").isEmpty() || r.get("mobile", "").isEmpty()) {
                return fail("missing number");
            }
            callRequests.add(Json.obj("userid", r.get("userid"), "destid", r.get("destid"),
                    "mobile", r.get("mobile"), "orderid", r.get("orderid", "")));
            return ok();
        });
        server.route("/cgibinv5/getqingsubillrecord", r -> ok("data", callRequests.stream()
                .filter(c -> c.get("userid") != null && c.get("userid").equals(r.get("userid")))
                .map(c -> {
                    Map<String, Object> p = people.get(c.get("destid"));
                    return Json.obj("id", c.get("destid"), "nickname", p == null ? "" : p.get("nickname"),
                            "expertfaceJPG", p == null ? "" : p.get("faceJPG"), "time", now(),
                            "billsec", "0", "money", "0");
                }).collect(Collectors.toList())));
        // a counsellor's own articles, by the manager's list type: 0 released, 2 in review,
        // 3 refused, 4 taken down, 5 all (1, the local drafts, is never asked for)
        server.route("/cgibinv5/getexpertarticlelist", r -> ok("data", page(articles.stream()
                .filter(a -> a.get("expertid").equals(r.get("userid", ""))
                        && (r.getInt("type", 0) == 5 || status(a) == LIST_STATUS[r.getInt("type", 0) % 5]))
                .collect(Collectors.toList()), r)));
        server.route("/cgibinv5/getonearticle", r -> {
            Map<String, Object> article = article(r.get("id"));
            return article == null ? fail("no such article") : ok("data", article);
        });
        server.route("/cgibinv5/addarticle", r -> saveArticle(server, r));
        server.route("/cgibinv5/releasearticle", r -> setStatus(r, 2));
        // taken down: 5, the status the manager's list offers 上架 for
        server.route("/cgibinv5/offarticle", r -> setStatus(r, 5));
        server.route("/cgibinv5/deletearticle", r -> {
            Map<String, Object> article = article(r.get("id"));
            if (article == null) {
                return fail("no such article");
            }
            articles.remove(article);
            return ok();
        });
        // the OSS stand-in's upload: the body is the file
        server.route("/oss/put", r -> {
            String key = r.get("key", "");
            if (key.isEmpty() || r.body.length == 0) {
                return fail("empty upload");
            }
            server.files.put(key, r.body);
            return ok("url", server.fileUrl(key), "etag", md5(r.body), "requestId", "oss-" + ids.incrementAndGet());
        });
    }

    static Map<String, Object> ok(Object... pairs) {
        // the app's envelope (ResBase): code 1 is success
        Map<String, Object> answer = Json.obj("code", 1, "msg", "ok");
        answer.putAll(Json.obj(pairs));
        return answer;
    }

    static Map<String, Object> fail(String msg) {
        return Json.obj("code", 0, "msg", msg);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** The filter rows of the consultation tab: a name, the keyword it searches and its type. */
    static List<Map<String, Object>> menu() {
        List<Map<String, Object>> menu = new ArrayList<>();
        menu.add(Json.obj("name", "全部", "keyword", "all", "searchtype", "2"));
        for (String topic : new String[] {"情感", "婚姻", "亲子", "职场", "焦虑"}) {
            menu.add(Json.obj("name", topic, "keyword", topic, "searchtype", "2"));
        }
        return menu;
    }

    /** Everyone of the type whose name, title, specialty or summary holds the keyword ("all": everyone), sorted. */
    static List<Map<String, Object>> search(int type, String keyword, int orderType, String userId) {
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (people) {
            for (Map<String, Object> p : people.values()) {
                if ((int) p.get("type") != type) {
                    continue;
                }
                String text = p.get("nickname") + " " + p.get("title") + " " + p.get("specialty") + " " + p.get("summary");
                if ("all".equals(keyword) || text.contains(keyword)) {
                    found.add(withFollow(p, userId));
                }
            }
        }
        found.sort(order(orderType));
        return found;
    }

    /** Both kinds; each row says which it is under "searchusertype", the row type the search list shows it by. */
    static List<Map<String, Object>> searchBoth(String keyword, String userId) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (int type : new int[] {TYPE_EXPERT, TYPE_LISTENER}) {
            for (Map<String, Object> p : search(type, keyword, 0, userId)) {
                Map<String, Object> row = new LinkedHashMap<>(p);
                row.put("searchusertype", type);
                found.add(row);
            }
        }
        return found;
    }

    /** The menu's topics that the question names; the people it names or good at any of them, and a line that says so. */
    static Map<String, Object> aiSearch(Server.Request r) {
        String question = r.get("keyword", "");
        List<String> topics = new ArrayList<>();
        for (Map<String, Object> item : menu()) {
            String topic = String.valueOf(item.get("keyword"));
            if (!"all".equals(topic) && question.contains(topic)) {
                topics.add(topic);
            }
        }
        // the people the question itself names (a name too long for the plain search), then those good at its topics
        List<Map<String, Object>> found = new ArrayList<>(searchBoth(question, r.get("userid")));
        for (String topic : topics) {
            for (Map<String, Object> p : searchBoth(topic, r.get("userid"))) {
                if (!found.contains(p)) {
                    found.add(p);
                }
            }
        }
        String answer = found.isEmpty() ? "没有找到与你的问题相关的咨询师或倾听师，换个说法试试。"
                : topics.isEmpty() ? "为你找到 " + found.size() + " 位与「" + question + "」相符的咨询师和倾听师。"
                : "你的问题与「" + String.join("、", topics) + "」有关，为你找到 " + found.size() + " 位擅长的咨询师和倾听师。";
        return ok("keyword", answer, "data", page(found, r));
    }

    /** The sort types of ExpertFragment; 0 keeps the server's own order. */
    static Comparator<Map<String, Object>> order(int orderType) {
        switch (orderType) {
            case 1: return byNumber("avgscore").reversed();
            case 2: return byNumber("servicenum").reversed();
            case 3: return byNumber("baseprice");
            case 4: return byNumber("baseprice").reversed();
            case 5: return byNumber("fans").reversed();
            case 6: return byNumber("loginstatus");
            case 7: return byNumber("longnum").reversed();
            case 8: return byNumber("callhours").reversed();
            case 9: return byNumber("articlenum").reversed();
            case 10: return byNumber("age");
            case 11: return byNumber("workyears").reversed();
            default: return (a, b) -> 0;
        }
    }

    static Comparator<Map<String, Object>> byNumber(String key) {
        return Comparator.comparingDouble(p -> Double.parseDouble(String.valueOf(p.get(key))));
    }

    static List<Map<String, Object>> page(List<Map<String, Object>> all, Server.Request r) {
        int page = Math.max(1, r.getInt("page", 1));
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    static Map<String, Object> person(String id, String userId) {
        Map<String, Object> p = id == null ? null : people.get(id);
        return p == null ? null : withFollow(p, userId);
    }

    static Map<String, Object> withFollow(Map<String, Object> p, String userId) {
        Map<String, Object> copy = new LinkedHashMap<>(p);
        boolean followed = userId != null && follows.getOrDefault(userId, Set.of()).contains((String) p.get("expertid"));
        copy.putAll(reviewCounts((String) p.get("expertid")));
        copy.put("isguanzhu", followed ? 1 : 0);
        // a counsellor's free answers are her answers to the questions (a listener's page reads freeanswer as her sex mark)
        if ((int) p.get("type") == TYPE_EXPERT) {
            copy.put("freeanswer", (int) HomeRoutes.QUESTIONS.stream().flatMap(q -> HomeRoutes.answers(q).stream())
                    .filter(a -> p.get("expertid").equals(a.get("uid"))).count());
        }
        // articlenum is her articles as her page lists them (getexpertarticle: the published ones)
        copy.put("articlenum", (int) articles.stream().filter(a -> p.get("expertid").equals(a.get("expertid")) && status(a) == 2).count());
        // ordernum is this user's orders with the counsellor (the detail's call button reads it)
        copy.put("ordernum", userId == null ? 0 : (int) orders.stream()
                .filter(o -> userId.equals(o.get("userid")) && p.get("expertid").equals(o.get("expertid"))).count());
        return copy;
    }

    static Object follow(Server.Request r, boolean on) {
        String userId = r.get("userid", "");
        String expertId = r.get("expertid", "");
        if (userId.isEmpty()) {
            return fail("please log in");
        }
        // a listed one, or any account that is a counsellor (usertype 2) or listener (3)
        Object type = StartRoutes.USERS.getOrDefault(expertId, Map.of()).get("usertype");
        if (!people.containsKey(expertId) && !List.of("2", "3").contains(String.valueOf(type))) {
            return fail("no such counsellor");
        }
        Set<String> mine = follows.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet());
        if (on) {
            if (mine.add(expertId)) { // the counsellor's (expert id = user id) interaction notice, once per follow
                ConversationRoutes.notice(expertId, "follow", userId, HomeRoutes.name(r, userId), "");
            }
        } else {
            mine.remove(expertId);
        }
        // the record, which a listener's page reads as it is, carries her fans
        people.computeIfPresent(expertId, (id, p) -> {
            p.put("fans", fans(id));
            return p;
        });
        return ok();
    }

    /** Her fans: the users who follow her. */
    static int fans(String id) {
        return (int) follows.values().stream().filter(f -> f.contains(id)).count();
    }

    /** The user's balance, and the wallet (money) that the user's record shows. */
    static void setBalance(String userId, double balance) {
        balances.put(userId, balance);
        Map<String, Object> user = StartRoutes.USERS.get(userId);
        if (user != null) {
            user.put("money", String.format(Locale.ROOT, "%.2f", balance));
        }
    }

    /** A product on sale: 上架 (isenable 1) in 产品管理. */
    static boolean onSale(Map<String, Object> product) {
        return String.valueOf(product.get("isenable")).equals("1");
    }

    /** Gives an order's buyer back an amount (a refused or cancelled order's price, a refund), taken from its seller's income. */
    static void giveBack(Map<String, Object> order, Object amount) {
        String userId = String.valueOf(order.get("userid"));
        synchronized (balances) {
            setBalance(userId, balances.getOrDefault(userId, 0.0) + Double.parseDouble(String.valueOf(amount)));
            earn(String.valueOf(order.get("expertid")), -Double.parseDouble(String.valueOf(amount)));
        }
    }

    /** Adds an amount to a counsellor's or listener's 收入余额: a listener's service profile's money, else her user money. */
    static void earn(String sellerId, double amount) {
        Map<String, Object> user = StartRoutes.USERS.get(sellerId);
        Map<String, Object> profile = MineRoutes.listenerProfile(user);
        if (profile != null) {
            profile.put("money", String.format(Locale.ROOT, "%.2f", Double.parseDouble(String.valueOf(profile.get("money"))) + amount));
        } else if (user != null) {
            setBalance(sellerId, Double.parseDouble(String.valueOf(user.getOrDefault("money", "0"))) + amount);
        }
    }

    /** Pays a product from the user's balance; too little balance is refused, and the app opens recharge. */
    static Object buy(Server.Request r) {
        String userId = r.get("userid", "");
        Map<String, Object> product = null;
        for (List<Map<String, Object>> list : products.values()) {
            for (Map<String, Object> p : list) {
                if (p.get("id").equals(r.get("id")) && onSale(p)) {
                    product = p;
                }
            }
        }
        if (product == null) {
            return fail("no such product");
        }
        if (userId.isEmpty()) {
            return fail("please log in");
        }
        double price = Double.parseDouble((String) product.get("price"));
        synchronized (balances) {
            double balance = balances.getOrDefault(userId, 0.0);
            if (balance < price) {
                return fail("余额不足，请先充值");
            }
            setBalance(userId, balance - price);
            earn(String.valueOf(product.get("expertid")), price);
        }
        String orderId = String.valueOf(ids.incrementAndGet());
        Date end = new Date(System.currentTimeMillis() + (int) product.get("servicedays") * 86400000L);
        // the order that both sides' 我的订单 list (MineRoutes.orders): 待确认 (status 1) until the counsellor takes it
        orders.add(Json.obj("id", orderId, "userid", userId, "expertid", product.get("expertid"),
                "productid", product.get("id"), "productname", product.get("productname"),
                "money", product.get("price"), "groupid", r.get("groupid", ""), "addtime", now(),
                "price", product.get("price"), "desc", product.get("description"), "mins", product.get("mins"), "usedmins", 0,
                "status", 1, "score", 0, "reward", 0, "refundmoney", 0, "starttime", now(),
                "endtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(end)));
        product.put("sellcount", (int) product.get("sellcount") + 1);
        return ok("orderid", orderId);
    }

    static List<Map<String, Object>> images(String expertId) {
        Map<String, Object> p = people.get(expertId);
        if (p == null) {
            return List.of();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(Json.obj("id", expertId + "-1", "expertid", expertId, "img", p.get("xingxiangjpg"),
                "imginfo", "", "url", p.get("xingxiangjpg"), "title", p.get("nickname")));
        return list;
    }

    static Map<String, Object> article(String id) {
        for (Map<String, Object> a : articles) {
            if (a.get("id").equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** Adds an article, or edits the one named by "id"; a title, content and attribute are needed. */
    static Object saveArticle(Server server, Server.Request r) {
        String userId = r.get("userid", "");
        if (userId.isEmpty()) {
            return fail("please log in");
        }
        if (r.get("title", "").isEmpty() || r.get("content", "").isEmpty()) {
            return fail("title and content are needed");
        }
        Map<String, Object> article = r.get("id", "").isEmpty() ? null : article(r.get("id"));
        if (article == null) {
            article = Json.obj("id", String.valueOf(ids.incrementAndGet()), "expertid", userId,
                    "username", HomeRoutes.name(r, userId), "inputtime", now(), "viewnums", 0L, "good", 0L, "fine", 0,
                    "istop", 0, "finishview", 0f, "isLocal", 0);
            articles.add(0, article);
        } else if (!userId.equals(article.get("expertid"))) {
            return fail("not your article");
        }
        int attribute = r.getInt("attribute", 0);
        article.put("title", r.get("title"));
        // A cover uploaded here comes as its object name; the app puts the host before it.
        String thumb = r.get("thumb", "");
        article.put("thumb", server.files.containsKey(thumb) ? "files/" + thumb : thumb);
        article.put("casetype", r.getInt("casetype", 0));
        article.put("attribute", attribute >= 1 && attribute <= ATTRIBUTES.length ? ATTRIBUTES[attribute - 1] : "");
        article.put("attributeint", attribute);
        article.put("content", r.get("content"));
        article.put("description", r.get("description", ""));
        article.put("keywords", r.get("keywords", ""));
        article.put("status", 2);
        return ok("data", article);
    }

    static Object setStatus(Server.Request r, int status) {
        Map<String, Object> article = article(r.get("id"));
        if (article == null) {
            return fail("no such article");
        }
        if (!article.get("expertid").equals(r.get("userid", ""))) {
            return fail("not your article");
        }
        article.put("status", status);
        return ok();
    }

    /** 好评 / 中评 / 差评: the person's stored comments, counted by commentType, and their average score ("0" without one). */
    static Map<String, Object> reviewCounts(String id) {
        int[] counts = new int[4];
        double sum = 0;
        List<Map<String, Object>> said = comments.getOrDefault(id, List.of());
        for (Map<String, Object> comment : said) {
            counts[commentType(comment)]++;
            sum += score(comment);
        }
        return Json.obj("goodnums", counts[1], "middelnums", counts[2], "badnums", counts[3],
                "avgscore", said.isEmpty() ? "0" : String.format(Locale.ROOT, "%.1f", sum / said.size()));
    }

    /** 1 good (score 9 and up), 2 middle (6 to 8), 3 bad: the filters of the detail screens. */
    static int commentType(Map<String, Object> comment) {
        double score = score(comment);
        return score >= 9 ? 1 : score >= 6 ? 2 : 3;
    }

    /** A comment's score, 1 to 10. */
    static double score(Map<String, Object> comment) {
        return Double.parseDouble(String.valueOf(comment.get("score")));
    }

    /** An article's status: 2 published, 5 taken down; home's articles are published. */
    static int status(Map<String, Object> article) {
        Object status = article.get("status");
        return status == null ? 2 : (int) status;
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static void seed() {
        orders.clear(); // a new server's orders are the seeded history alone (MineRoutes)
        String[][] experts = {
            {"咨询师1", "情感 婚姻", "国家二级心理咨询师，专注情感与婚姻关系", "199"},
            {"咨询师2", "职场 焦虑", "擅长职场压力与焦虑情绪的疏导", "299"},
            {"咨询师3", "亲子 家庭", "儿童青少年心理与亲子沟通", "159"},
            {"咨询师4", "焦虑 抑郁", "认知行为疗法，情绪困扰", "399"},
            {"咨询师5", "婚姻 情感", "婚姻家庭咨询十年经验", "259"},
            {"咨询师6", "职场 成长", "个人成长与职业规划", "129"},
        };
        String[][] listeners = {
            {"小雨", "倾听 情感", "温柔耐心的倾听者"},
            {"阿木", "倾听 职场", "陪你聊聊工作上的烦恼"},
            {"晴天", "倾听 焦虑", "一起面对焦虑"},
        };
        int n = 0;
        for (String[] e : experts) {
            n++;
            // ids as home's articles, answers and comments name their counsellors
            expert(String.valueOf(20000 + n), e, n);
        }
        // 咨询师6 signs in with 13500135000 and an SMS code (the follows it gets show on its notices)
        StartRoutes.USERS.get("20006").putAll(Json.obj("mobile", "13500135000", "appsdkid", 1400000001, "txtoken", "sig-20006", "pwd", ""));
        StartRoutes.BY_MOBILE.put("13500135000", "20006");
        for (String[] l : listeners) {
            n++;
            // listener ids are 100000 and up: the app opens ids below that as counsellors
            String id = String.valueOf(100000 + n);
            Map<String, Object> listener = person(id, TYPE_LISTENER, l[0], l[1], l[2], "1", n);
            people.put(id, listener);
            ConversationRoutes.partner(id, l[0], TYPE_LISTENER);
            comments.put(id, new CopyOnWriteArrayList<>());
            // the listener's card, which getuserinfo (StartRoutes) answers for the detail screen
            StartRoutes.USERS.put(id, Json.obj("userid", id, "nickname", l[0], "faceJPG", "", "usertype", TYPE_LISTENER,
                    "sex", listener.get("sex"), "age", listener.get("age"), "province", listener.get("province"),
                    "city", listener.get("city"), "logintime", listener.get("logintime"),
                    "loginstatus", listener.get("loginstatus"), "specialtylist", listener.get("specialtylist"),
                    "isqingsu", 1, "qingsu", listener, "jointime", listener.get("jointime")));
        }
        // the records other routes hand on as they are (a listener's qingsu card) carry the counts and the average too
        people.forEach((id, person) -> person.putAll(reviewCounts(id)));
    }

    /** A counsellor ({name, specialty, summary, price}): the record others see, her products and comments. */
    static void expert(String id, String[] e, int n) {
        people.put(id, person(id, TYPE_EXPERT, e[0], e[1], e[2], e[3], n));
        ConversationRoutes.partner(id, e[0], TYPE_EXPERT); // the card a home comment opens
        // the counsellor's card, which getuserinfo answers (a live room's users look each other up), if no account is hers
        StartRoutes.USERS.putIfAbsent(id, Json.obj("userid", id, "nickname", e[0], "faceJPG", "", "usertype", TYPE_EXPERT));
        List<Map<String, Object>> list = new CopyOnWriteArrayList<>();
        list.add(product(id, "文字咨询", e[3], 7, 0, 50));
        list.add(product(id, "语音咨询 50分钟", String.valueOf(Integer.parseInt(e[3]) * 2), 1, 50, 0));
        products.put(id, list);
        List<Map<String, Object>> said = new CopyOnWriteArrayList<>();
        said.add(Json.obj("facejpg", "", "username", "来访者" + n, "content", "很专业，帮助很大", "addtime", "2026-11-0" + n + " 10:00:00",
                "money", e[3], "score", "10", "expertid", id));
        said.add(Json.obj("facejpg", "", "username", "来访者" + (n + 10), "content", "耐心细致", "addtime", "2026-11-1" + n + " 20:00:00",
                "money", e[3], "score", "9", "expertid", id));
        said.add(Json.obj("facejpg", "", "username", "来访者" + (n + 20), "content", "回复有点慢", "addtime", "2026-11-2" + n + " 21:00:00",
                "money", e[3], "score", "7", "expertid", id));
        comments.put(id, said);
        people.get(id).putAll(reviewCounts(id)); // the record handed on as it is carries the counts too
    }

    static Map<String, Object> person(String id, int type, String name, String specialty, String summary, String price, int n) {
        List<Map<String, Object>> specialties = new ArrayList<>();
        for (String s : specialty.split(" ")) {
            specialties.add(Json.obj("name", s, "num", String.valueOf(n * 3)));
        }
        List<Map<String, Object>> tags = new ArrayList<>();
        tags.add(Json.obj("tagstr", specialty.split(" ")[0]));
        Map<String, Object> p = Json.obj("expertid", id, "type", type, "nickname", name, "faceJPG", "",
                "xingxiangjpg", "", "title", type == TYPE_EXPERT ? "心理咨询师" : "倾听师", "company", "",
                "sex", n % 2, "age", 28 + n, "province", "浙江", "city", "杭州", "specialty", specialty,
                "specialtylist", specialties, "tags", tags, "summary", summary, "details", summary,
                "baseprice", Float.parseFloat(price), "rate", price, "money", price,
                "avgmoney", price, "avghousemoney", price, "avgmin", 40f, "allhours", 100f * n, "monthhours", 10f * n,
                "servicenum", 50 * n, "ordernum", 0, "longnum", 5 * n, "callhours", 30 * n,
                // a listener's status is one her screens read: 0 offline, 1 online, 2 in a call (a counsellor's 3 is live)
                "fans", fans(id), "flower", n, "credit", 100, "auth", 1, "loginstatus", type == TYPE_EXPERT ? n % 3 + 1 : (n + 1) % 3, "logintime", "2026-12-13 20:00:00",
                "logintype", "", "addorder", type == TYPE_EXPERT ? (30 + n * 3) + "%" : price,
                // a listener's page reads her freeanswer as her sex mark (0 ♀, 1 ♂)
                "freeanswer", type == TYPE_LISTENER ? n % 2 : 0,
                "xinjiabi", String.valueOf((20 + n * 3) / 10.0), "geanbi", (10 + n * 2) + "%", "workyears", 3 + n, "enablemsgcount", 1,
                "remark", "", "jointime", "2025-01-01", "jointime2", "2025-01-01", "isfriend", 0,
                "isblack", 0, "seokeyword", specialty, "answertel", "", "enableSMS", 1);
        return p;
    }

    static Map<String, Object> product(String expertId, String name, String price, int days, int mins, int msgs) {
        return Json.obj("id", String.valueOf(ids.incrementAndGet()), "expertid", expertId, "price", price,
                "servicedays", days, "mins", mins, "msgcount", msgs, "description", name + "，" + days + "天内有效",
                "productname", name, "sellcount", 0, "isenable", 1, "count", "", "tag", 0);
    }
}
