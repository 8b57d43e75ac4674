/*
 * Part of the backend stand-in (stubs/server): the endpoints of the part "mine": the user's own
 * profile (on StartRoutes' user record), orders, payments, friends, missions and agreements, and
 * the counsellor's products, orders, fans, qualification images, external platforms and
 * applications. Success is "code": 1. Each user's lists (keyed by the request's userid) are made
 * on first use and kept in memory.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class MineRoutes {

    /** The most qualification images a counsellor keeps. */
    static final int MAX_IMAGES = 20;
    private static final int PAGE_SIZE = 10;

    /** The running server's routes, whose friend lists other parts read (friend). */
    private static volatile MineRoutes current;
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    /** The call-record reports that counsellors asked for, by the report id the app sends. */
    private final Map<String, Map<String, Object>> reports = new ConcurrentHashMap<>();

    /** One user's data. */
    private final class Account {
        final String userId;
        /** Her products: the list whose 上架 ones her page offers and buyers buy (ConsultationRoutes.products); one with none starts with 倾听 30 分钟. */
        final List<Map<String, Object>> products;
        final List<Map<String, Object>> images = new ArrayList<>();
        final List<Map<String, Object>> missions = new ArrayList<>();
        final List<Map<String, Object>> platforms = new ArrayList<>();
        final List<Map<String, Object>> agreements = new ArrayList<>();
        final Map<String, Map<String, Object>> remarks = new ConcurrentHashMap<>();
        final List<Map<String, Object>> notes = new ArrayList<>();
        final List<Map<String, Object>> backups = new ArrayList<>();
        /** The users this user added as friends (adduserfriend), in the order added. */
        final java.util.Set<String> friends = java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<>());
        Map<String, Object> application;
        /** The saved education record (addeducation), null before. */
        Map<String, Object> education;
        /** The personal mental-health report last generated (生成报告): count, minutes, time; null before. */
        Map<String, Object> healthReport;

        Account(String userId) {
            this.userId = userId;
            products = ConsultationRoutes.products.computeIfAbsent(userId, id -> new java.util.concurrent.CopyOnWriteArrayList<>(List.of(
                    product(String.valueOf(ConsultationRoutes.ids.incrementAndGet()), "倾听 30 分钟", "30", "7", "30", "1", "倾听与陪伴", "0"))));
            missions.add(Json.obj("id", "1", "missiontext", "完善资料", "missiondescription", "填写昵称和头像", "button", "去完成",
                    "dest", 1, "missionjpgurl", "", "missionpageurl", ""));
            missions.add(Json.obj("id", "2", "missiontext", "分享给好友", "missiondescription", "分享到朋友圈", "button", "去分享",
                    "dest", 2, "missionjpgurl", "", "missionpageurl", "https://www.example/share"));
            agreements.add(Json.obj("id", "1", "title", "咨询服务协议", "content", "咨询双方的权利与义务……", "status", 0,
                    "createtime", 1765670400000L, "version", "1.0", "signtime", 1765670400L, "iscurrent", 1, "evidenceurl", ""));
        }

        Map<String, Object> product(String id, String name, String price, String days, String mins, String enable,
                String description, String tag) {
            return Json.obj("id", id, "expertid", userId, "productname", name, "price", price, "servicedays", Integer.parseInt(days),
                    "mins", Integer.parseInt(mins), "msgcount", 0, "description", description, "sellcount", 0, "isenable", Integer.parseInt(enable),
                    "count", 0, "tag", Integer.parseInt(tag));
        }
    }

    private MineRoutes() {
    }

    static void register(Server server) {
        // A counsellor (usertype 2) and a listener (usertype 3, isqingsu 2) who sign in by phone
        // number and code like anyone else.
        Map<String, Object> counsellor = account("13600136000", "咨询师6000", 2);
        counsellor.put("money", "120.50");
        // what others see of her (the consultation tab, her 预览主页), as ConsultationRoutes seeds its counsellors
        ConsultationRoutes.expert((String) counsellor.get("userid"), new String[] {"咨询师6000", "睡眠 焦虑", "失眠与焦虑情绪的调适", "180"}, 6);
        Map<String, Object> listener = account("13700137000", "倾听者7000", 3);
        listener.put("isqingsu", 2);
        listener.put("auth", 2);
        // the ID card of the approved application, on file (the exams' real-name check, check_idcard)
        listener.put("cardid", "11010519900307123X");
        listener.put("qingsu", listenerProfile((String) listener.get("userid"), "36.00", 12));
        // 用户8000 and her orders with ConsultationRoutes' 咨询师1, whose page lists their evaluations (docs/mine.md, job 4)
        String buyer = (String) account("13800138000", "用户8000", 1).get("userid");
        // each with its product's minutes (文字咨询 is messages, no minutes, as the counsellors' own)
        String[][] seed = {{"倾听 30 分钟", "30", "1", "30"}, {"文字咨询", "50", "2", "0"}, {"语音咨询 60 分钟", "200", "9", "60"},
                {"视频咨询", "300", "4", "50"}};
        for (String[] s : seed) {
            ConsultationRoutes.orders.add(Json.obj("id", String.valueOf(ConsultationRoutes.ids.incrementAndGet()), "userid", buyer,
                    "expertid", "20001", "productname", s[0], "money", s[1], "addtime", "2026-12-01 10:00:00", "desc", s[0], "price", s[1],
                    "mins", Integer.parseInt(s[3]), "usedmins", 0, "status", Integer.parseInt(s[2]), "score", 0, "reward", 0,
                    "starttime", "2026-12-01 10:00", "endtime", "2026-12-31 10:00", "refundmoney", 0));
        }
        // and her appointment with him, whose reminder rings at her login (docs/start2.md, job 7)
        Start2Routes.appoint(buyer, "20001");
        // a user whose balance (1000 yuan) pays for calls (Start2Routes' agroacall): 130008, who signs in with 13300133000
        StartRoutes.USERS.put("130008", new ConcurrentHashMap<>(Json.obj("userid", "130008", "mobile", "13300133000",
                "nickname", "用户3000", "faceJPG", "", "usertype", 1, "sex", 2, "appsdkid", 1400000001, "txtoken", "sig-130008", "pwd", "",
                "money", "1000.00")));
        StartRoutes.BY_MOBILE.put("13300133000", "130008");
        ConsultationRoutes.balances.put("130008", 1000.0);
        current = new MineRoutes();
        current.routes(server);
    }

    /** Whether this user added that one as a friend (adduserfriend). */
    static boolean friend(String userId, String otherId) {
        Account a = current == null ? null : current.accounts.get(userId);
        return a != null && a.friends.contains(otherId);
    }

    /** A seeded listener's profile: her rate and its range, her balance, her words and services, and her comments' counts and average. */
    static Map<String, Object> listenerProfile(String id, String money, int serviceNum) {
        Map<String, Object> profile = Json.obj("rate", "1.00", "minrate", "0.50", "maxrate", "5.00", "money", money,
                "summary", "愿意倾听", "servicenum", serviceNum);
        profile.putAll(ConsultationRoutes.reviewCounts(id));
        return profile;
    }

    private static Map<String, Object> account(String mobile, String nickname, int userType) {
        // a counsellor's id is below 100000 (咨询师6000's 10001), as the app reads it
        Map<String, Object> user = userType == 2 ? StartRoutes.newUser("10001", mobile, nickname, "") : StartRoutes.newUser(mobile, nickname, "");
        user.put("usertype", userType);
        StartRoutes.BY_MOBILE.put(mobile, (String) user.get("userid"));
        return user;
    }

    private Account account(Server.Request r) {
        String userId = r.get("userid", "0");
        return accounts.computeIfAbsent(userId, Account::new);
    }

    /** The signed-in user's record, kept by StartRoutes with the fields of the mine pages added; null if none. */
    /** Images as the user record holds them (a listener's imgs, a counsellor's authimgs): each URL of the comma-separated list as img and url. */
    private static List<Map<String, Object>> listenerImages(String imgs) {
        List<Map<String, Object>> images = new ArrayList<>();
        for (String url : imgs.isEmpty() ? new String[0] : imgs.split(",")) {
            images.add(Json.obj("img", url.trim(), "url", url.trim()));
        }
        return images;
    }

    private static Map<String, Object> user(Server.Request r) {
        Map<String, Object> user = StartRoutes.USERS.get(r.get("userid", ""));
        if (user != null) {
            for (String key : new String[]{"birthday", "province", "city", "summary", "details", "weixin", "qq"}) {
                user.putIfAbsent(key, "");
            }
            user.putIfAbsent("age", 0);
            user.putIfAbsent("money", "0");
            user.putIfAbsent("warn", 1);
            user.putIfAbsent("invisible", 0);
        }
        return user;
    }

    /** The listener's profile (the record's qingsu), which ListenerUserInfoEditActivity reads; null if none. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> listenerProfile(Map<String, Object> user) {
        return user != null && user.get("qingsu") instanceof Map ? (Map<String, Object>) user.get("qingsu") : null;
    }

    private static Map<String, Object> ok(Object... pairs) {
        Map<String, Object> answer = Json.obj("code", 1, "msg", "ok");
        answer.putAll(Json.obj(pairs));
        return answer;
    }

    private static Map<String, Object> fail(String msg) {
        return Json.obj("code", 0, "msg", msg);
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String id) {
        for (Map<String, Object> item : list) {
            if (String.valueOf(item.get("id")).equals(id)) {
                return item;
            }
        }
        return null;
    }

    private void routes(Server server) {
        // the user's profile
        server.route("/cgibinv5/upuserinfo", r -> updateInfo(jsonParams(r)));
        server.route("/cgibinv5/updateexpertinfo", r -> updateInfo(jsonParams(r)));
        server.route("/cgibinv5/setinvisible", r -> {
            Map<String, Object> user = user(r);
            if (user == null) {
                return fail("用户不存在");
            }
            user.put("invisible", r.getInt("type", 0));
            return ok();
        });
        server.route("/cgibinv5/changemobile", r -> {
            String mobile = r.get("mobile", "");
            if (!mobile.matches("1\\d{10}")) {
                return fail("手机号格式不正确");
            }
            if (!StartRoutes.checkCode(mobile, r.get("mobilecode", ""))) {
                return fail("验证码错误");
            }
            Map<String, Object> user = user(r);
            if (user == null) {
                return fail("用户不存在");
            }
            user.put("mobile", mobile);
            return ok();
        });
        server.route("/cgibinv5/unbdmobile", r -> unbind(r, "mobile"));
        server.route("/cgibinv5/unbdqq", r -> unbind(r, "qq"));
        server.route("/cgibinv5/unbdweixin", r -> unbind(r, "weixin"));
        server.route("/cgibinv5/bdqq", r -> bind(r, "qq", r.get("newopenid", r.get("openid", ""))));
        server.route("/cgibinv5/bdweixin", r -> bind(r, "weixin", r.get("newopenid", r.get("openid", ""))));
        server.route("/cgibinv5/userlogout", r -> {
            accounts.remove(r.get("userid", "0"));
            StartRoutes.USERS.remove(r.get("userid", ""));
            return ok();
        });

        server.route("/cgibinv5/getMineServiceInfo", r -> {
            Map<String, Object> user = user(r);
            return user == null ? fail("用户不存在") : ok("data", serviceRecord(user));
        });
        server.route("/cgibinv5/setshowloc", r -> {
            // a listener's switch is their profile's, which ListenerUserInfoEditActivity reads
            Map<String, Object> profile = listenerProfile(user(r));
            if (profile != null) {
                profile.put("showloc", r.getInt("showloc", 0));
            }
            return setField(r, "showloc", r.get("showloc", "0"));
        });
        server.route("/cgibinv5/updateexpertauthinfo", r -> r.get("imgs", "").isEmpty()
                ? fail("请上传认证图片") : setField(r, "authimgs", listenerImages(r.get("imgs"))));
        server.route("/cgibinv5/save_idcard/", r -> {
            if (r.get("name", "").isEmpty() || !r.get("idNum", "").matches("\\d{17}[\\dXx]")) {
                return fail("请填写正确的姓名和身份证号");
            }
            setField(r, "expertname", r.get("name"));
            return setField(r, "cardid", r.get("idNum"));
        });
        // the listener's (倾诉) application and profile
        server.route("/cgibinv5/doqingsu", r -> {
            if (r.get("name", "").isEmpty() || r.get("cardid", "").isEmpty()) {
                return fail("请填写姓名和身份证号");
            }
            return setField(r, "qingsu", 0);
        });
        // ListenerApplyActivity's application: the identity and the uploaded images go on the
        // user record under authinfo, and the application is pending (qingsuAuthStatus 1)
        server.route("/cgibinv5/doqingsu2", r -> {
            Map<String, Object> user = user(r);
            if (user == null) {
                return fail("用户不存在");
            }
            if (r.get("name", "").isEmpty() || r.get("cardid", "").isEmpty()) {
                return fail("请填写姓名和身份证号");
            }
            Map<String, Object> auth = Json.obj("expertname", r.get("name"), "cardid", r.get("cardid"));
            for (String key : new String[]{"authimg1", "authimg2", "authimg3", "cnimg", "appstoreimg", "zsimg",
                    "address", "certificatenum", "zfbnum"}) {
                if (r.get(key) != null) {
                    auth.put(key, r.get(key));
                }
            }
            user.put("authinfo", auth);
            user.put("qingsuAuthStatus", 1);
            return ok("data", user);
        });
        server.route("/cgibinv5/upqingsuinfo", r -> {
            Map<String, Object> user = user(r);
            if (user == null) {
                return fail("用户不存在");
            }
            for (String key : new String[]{"nickname", "faceJPG", "sex", "hunyin", "province", "city", "jiangfei",
                    "summary", "details", "imgs", "authimg", "xingxiangimg", "birthday"}) {
                if (r.get(key) != null) {
                    user.put(key, key.equals("imgs") ? listenerImages(r.get(key)) : r.get(key));
                }
            }
            return ok("data", user);
        });
        // one field of the listener's profile (ListenerUserInfoEditActivity's); her nickname is her record's,
        // which her 个人中心, the mine tab and 预览主页 read, and getmyinfo answers as her profile's
        server.route("/cgibinv5/upqingsuoneinfo", r -> {
            Server.Request json = jsonParams(r);
            Map<String, Object> profile = listenerProfile(user(json));
            String name = json.get("valuename", "");
            if (profile == null || name.isEmpty() || json.get("value", "").trim().isEmpty()) {
                return fail(profile == null ? "用户不存在" : "参数错误");
            }
            (name.equals("nickname") ? user(json) : profile).put(name, json.get("value"));
            return ok("data", user(json));
        });
        // the listener's qualification images (ListenerUserInfoEditActivity), at most MAX_IMAGES:
        // imgs is the whole comma-separated list; the record's imgs hold each as img and url
        server.route("/cgibinv5/setqsimgs", r -> {
            Map<String, Object> user = user(r);
            String[] urls = r.get("imgs", "").isEmpty() ? new String[0] : r.get("imgs").split(",");
            if (user == null || urls.length > MAX_IMAGES) {
                return fail(user == null ? "用户不存在" : "最多上传" + MAX_IMAGES + "张图片");
            }
            user.put("imgs", listenerImages(r.get("imgs", "")));
            return ok("data", user);
        });
        // a friend's remark name and notes, and removing a friend
        server.route("/cgibinv5/adduserbak", r -> {
            if (r.get("friendid", "").isEmpty()) {
                return fail("参数错误");
            }
            account(r).remarks.put(r.get("friendid"), Json.obj("bakname", r.get("namebak", ""), "bakinfo", r.get("remark", "")));
            return ok();
        });
        server.route("/cgibinv5/adduserbaknote", r -> {
            if (r.get("content", "").trim().isEmpty()) {
                return fail("内容不能为空");
            }
            account(r).notes.add(Json.obj("id", String.valueOf(ids.incrementAndGet()), "friendid", r.get("friendid", ""),
                    "content", r.get("content"), "addtime", ConsultationRoutes.now()));
            return ok();
        });
        // UserNotesActivity: the notes on one friend, newest first; changing and deleting one
        server.route("/cgibinv5/getuserbaknotes", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> note : account(r).notes) {
                if (note.get("friendid").equals(r.get("friendid", ""))) {
                    list.add(0, note);
                }
            }
            return ok("data", Json.obj("list", list));
        });
        server.route("/cgibinv5/updateuserbaknote", r -> {
            Map<String, Object> note = find(account(r).notes, r.get("id", ""));
            if (note == null) {
                return fail("备忘不存在");
            }
            if (r.get("content", "").trim().isEmpty()) {
                return fail("内容不能为空");
            }
            note.put("content", r.get("content"));
            note.put("updatetime", ConsultationRoutes.now());
            return ok();
        });
        server.route("/cgibinv5/deluserbaknote", r -> {
            Map<String, Object> note = find(account(r).notes, r.get("id", ""));
            if (note == null) {
                return fail("备忘不存在");
            }
            account(r).notes.remove(note);
            return ok();
        });
        // ExpertCallRecordListActivity's reports. The real service writes them with a language
        // model; this stand-in lays out what the request carries: the records' count, the
        // visitor's lines, the counsellor's notes, and leaves assessment and plan to the
        // counsellor, who edits them on SoapReportDetailActivity.
        server.route("/cgibinv5/request_soap_report", r -> requestReport(r, true));
        server.route("/cgibinv5/request_supervision_report", r -> requestReport(r, false));
        // 擅长领域's page: the specialties of the counsellor or listener its request names (ConsultationRoutes' card)
        server.route("/pages/expert_specialty_setting.html", r -> {
            Map<String, Object> person = ConsultationRoutes.people.get(r.get("userid", ""));
            List<String> names = new ArrayList<>();
            if (person != null) {
                for (Object s : (List<?>) person.get("specialtylist")) {
                    names.add(String.valueOf(((Map<?, ?>) s).get("name")));
                }
            }
            String text = r.get("userid", "").isEmpty() ? "<p>正在读取你的擅长领域…</p>"
                    : names.isEmpty() ? "<p>暂无擅长领域</p>" : "<p>" + String.join("、", names) + "</p>";
            return Server.userPage("擅长领域", text);
        });
        // the user's own report (UserCallRecordListActivity's 生成报告), from the call records the request carries
        server.route("/cgibinv5/request_personal_mental_health_report", r -> {
            String body = new String(r.body, java.nio.charset.StandardCharsets.UTF_8);
            List<String> durations = values(body, "\"duration\":(\\d+)");
            if (durations.isEmpty()) {
                return fail("暂无咨询记录，无法生成报告");
            }
            int seconds = durations.stream().mapToInt(Integer::parseInt).sum();
            // kept as the user's report, which the page of 查看报告 shows
            for (String userId : values(body, "\"userid\":\"(\\d+)\"")) {
                accounts.computeIfAbsent(userId, Account::new).healthReport = Json.obj("count", durations.size(),
                        "minutes", (seconds + 59) / 60, "time", ConsultationRoutes.now());
            }
            return ok("msg", "报告已生成：" + durations.size() + " 次咨询，共 " + (seconds + 59) / 60 + " 分钟");
        });
        // 查看报告's page: the report of the user its request names (the page asks the app's bridge who is signed in)
        server.route("/pages/mental_health_report.html", r -> {
            Account a = accounts.get(r.get("userid", ""));
            Map<String, Object> report = a == null ? null : a.healthReport;
            String text = r.get("userid", "").isEmpty() ? "<p>正在读取你的报告…</p>"
                    : report == null ? "<p>暂无报告：请先在咨询记录中点“生成报告”。</p>"
                    : "<p>用户 ID：" + a.userId + "</p><p>咨询次数：" + report.get("count") + " 次</p><p>咨询时长：共 "
                    + report.get("minutes") + " 分钟</p><p>生成时间：" + report.get("time") + "</p>";
            return Server.userPage("心理健康报告", text + "<p>报告由咨询记录页的“生成报告”按你的咨询记录生成。</p>");
        });
        // 购买记录's page: what the user its request names paid from the balance (counsellors' products, paid short videos)
        server.route("/pages/user_purchase_history.html", r -> {
            String userId = r.get("userid", "");
            List<String> rows = new ArrayList<>();
            for (Map<String, Object> order : ConsultationRoutes.orders) {
                if (userId.equals(order.get("userid"))) {
                    Map<String, Object> expert = ConsultationRoutes.people.getOrDefault(String.valueOf(order.get("expertid")), Map.of());
                    rows.add(order.get("addtime") + " " + expert.getOrDefault("nickname", "") + " " + order.get("productname") + " ¥" + order.get("money"));
                }
            }
            for (ShotVideoRoutes.Video video : ShotVideoRoutes.VIDEOS) {
                if (video.buyers.contains(userId)) {
                    rows.add("短视频 " + video.title + " ¥" + video.price);
                }
            }
            return Server.userPage("购买记录", records(r, rows));
        });
        // 充值记录's page: the payment stand-ins answer unpaid and no recharge is ever credited, so the list is empty
        server.route("/pages/user_recharge_record.html", r -> Server.userPage("充值记录", records(r, List.of())));
        // 邀请有礼's page (the mine tab's menu names its user by userid): the server keeps no invitations or commission
        server.route("/htmlapi/openhtml/invitecommission", r -> Server.userPage("邀请有礼", records(r, List.of())));
        server.route("/cgibinv5/get_soap_report", r -> report(r, "soap_report"));
        server.route("/cgibinv5/get_supervision_report", r -> report(r, "supervision_report"));
        server.route("/cgibinv5/upload_ai_supervision_record", r -> new String(r.body, java.nio.charset.StandardCharsets.UTF_8).contains("recordData")
                ? ok() : fail("没有记录"));
        server.route("/cgibinv5/adduserfriend", r -> {
            String friendId = r.get("friendid", "");
            if (!StartRoutes.USERS.containsKey(friendId) || friendId.equals(r.get("userid", ""))) {
                return fail("用户不存在");
            }
            account(r).friends.add(friendId);
            return ok();
        });
        server.route("/cgibinv5/deletefriend", r -> {
            account(r).friends.remove(r.get("friendid", ""));
            return ok();
        });

        // PresetAvatarActivity's list of preset avatars, by category
        server.route("/preset/avatars.json", r -> Json.obj("baseDir", "preset/", "categories", List.of(
                Json.obj("name", "默认", "files", List.of("default_1.png", "default_2.png", "default_3.png", "default_4.png")),
                Json.obj("name", "动物", "files", List.of("animal_1.png", "animal_2.png", "animal_3.png")))));

        // orders: the ones the user placed (with the counsellor expertid names, if any), the ones placed with the counsellor
        server.route("/cgibinv5/getuserorder", r -> orders(r, false, r.get("expertid", "")));
        server.route("/cgibinv5/getexpertorder", r -> orders(r, true, r.get("searchuserid", "")));
        // the counsellor's 接受 (1: 进行中), 拒绝 (-1: 已取消, its price back to the buyer) and 结束 (9) of an order placed with her
        server.route("/cgibinv5/updateorderstatus", r -> {
            Map<String, Object> order = order(r, r.get("orderid", r.get("id", "")), true);
            if (order == null) {
                return fail("订单不存在");
            }
            int action = r.getInt("expertstatus", r.getInt("status", 0));
            order.put("status", action == -1 ? 4 : action == 1 ? 2 : 9);
            if (action == -1) {
                ConsultationRoutes.giveBack(order, order.get("money"));
            }
            return ok();
        });
        // her 退款 of an order in progress or ended: the amount added to what was refunded and back to the buyer
        server.route("/cgibinv5/orderrefund", r -> {
            Map<String, Object> order = order(r, r.get("orderid", ""), true);
            if (order == null) {
                return fail("订单不存在");
            }
            double amount = Double.parseDouble(r.get("money", "0"));
            order.put("refundmoney", ((Number) order.get("refundmoney")).doubleValue() + amount);
            ConsultationRoutes.giveBack(order, amount);
            return ok();
        });
        server.route("/cgibinv5/addordertime", r -> {
            Map<String, Object> order = order(r, r.get("orderid", ""), true);
            if (order == null) {
                return fail("订单不存在");
            }
            order.put("mins", ((Number) order.get("mins")).intValue() + r.getInt("mins", 0));
            // the days lengthen its end time (its date; the time of day as the order keeps it)
            String end = (String) order.get("endtime");
            order.put("endtime", java.time.LocalDate.parse(end.substring(0, 10)).plusDays(r.getInt("days", 0)) + end.substring(10));
            return ok();
        });
        // evaluating an order: a score of 1 to 10, a comment and a reward
        server.route("/cgibinv5/addscore", r -> evaluate(r, r.get("content", "")));
        server.route("/cgibinv5/productreback", r -> evaluate(r, r.get("comment", "")));

        // recharge: the products, then an order to pay; payment itself is the SDKs' stand-ins
        server.route("/cgibinv5/getpayproduct", r -> {
            List<Map<String, Object>> items = new ArrayList<>();
            String[] money = {"6", "30", "68", "128", "328", "648"};
            for (int i = 0; i < money.length; i++) {
                items.add(Json.obj("id", String.valueOf(i + 1), "money", money[i], "productname", money[i] + "元"));
            }
            return ok("data", items);
        });
        server.route("/cgibinv5/payrequest", r -> {
            String productId = r.get("productid", "");
            if (productId.isEmpty()) {
                return fail("请选择充值金额");
            }
            String orderString = "app_id=standin&out_trade_no=" + ids.incrementAndGet() + "&product_id=" + productId
                    + "&user_id=" + account(r).userId;
            return ok("data", Json.obj("orderString", orderString), "orderString", orderString);
        });
        server.route("/cgibinv5/getwxpaytn", r -> {
            String productId = r.get("productid", "");
            if (productId.isEmpty()) {
                return fail("请选择充值金额");
            }
            String prepayId = "wx-prepay-" + ids.incrementAndGet();
            return ok("data", Json.obj("appid", "standin", "partnerid", "standin", "prepayid", prepayId,
                    "package", "Sign=WXPay", "noncestr", Integer.toHexString(prepayId.hashCode()),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "standin"));
        });

        // friends, counsellors followed, fans
        // friends: the users this user added
        server.route("/cgibinv5/getuserfriend", r -> ok("data", page(users(account(r), account(r).friends), r.getInt("page", 1))));
        // fans by the tab's searchtype: 4 新关注 the users who follow or added this user, 2 已购买 the users with an order of
        // hers, 3 已咨询 the users she served (an order she took: 进行中 or 已结束) or who called her; 1 all of them once
        server.route("/cgibinv5/getfanslist", r -> {
            String self = r.get("userid", "");
            int type = r.getInt("searchtype", 1);
            java.util.Set<String> fans = new java.util.LinkedHashSet<>();
            for (String id : StartRoutes.USERS.keySet()) {
                if ((type == 1 || type == 4) && (ConsultationRoutes.follows.getOrDefault(id, java.util.Set.of()).contains(self)
                        || accounts.containsKey(id) && accounts.get(id).friends.contains(self))) {
                    fans.add(id);
                }
            }
            for (Map<String, Object> order : ConsultationRoutes.orders) {
                int status = ((Number) order.get("status")).intValue();
                if (self.equals(String.valueOf(order.get("expertid"))) && (type == 1 || type == 2 || type == 3 && (status == 2 || status == 9))) {
                    fans.add(String.valueOf(order.get("userid")));
                }
            }
            List<Map<String, Object>> calls = new ArrayList<>(Start2Routes.CALLS.values());
            calls.addAll(ConsultationRoutes.callRequests);
            for (Map<String, Object> call : calls) {
                if ((type == 1 || type == 3) && self.equals(call.get("destid"))) {
                    fans.add(String.valueOf(call.get("userid")));
                }
            }
            return ok("data", r.getInt("page", 1) > 1 ? new ArrayList<>() : users(account(r), fans));
        });
        // the counsellors and listeners the user follows (addexpert): a listed one's card, else her account's record
        server.route("/cgibinv5/getexpertfriend", r -> {
            List<Map<String, Object>> experts = new ArrayList<>();
            for (String id : ConsultationRoutes.follows.getOrDefault(r.get("userid", ""), java.util.Set.of())) {
                Map<String, Object> p = ConsultationRoutes.people.getOrDefault(id, StartRoutes.USERS.get(id));
                if (p != null) {
                    experts.add(Json.obj("userId", id, "expertid", id, "nickname", p.get("nickname"), "title", p.get("title"), "faceJPG",
                            p.get("faceJPG"), "isfriend", 1, "loginstatus", p.get("loginstatus"), "summary", p.get("summary"),
                            "city", p.get("city"), "age", p.get("age"), "sex", p.get("sex")));
                }
            }
            return ok("data", experts);
        });

        // missions
        server.route("/cgibinv5/getmission", r -> ok("data", account(r).missions));
        server.route("/cgibinv5/finishmission", r -> {
            Map<String, Object> mission = find(account(r).missions, r.get("id", ""));
            if (mission == null) {
                return fail("任务不存在");
            }
            mission.put("button", "已完成");
            return ok();
        });

        // agreements and their signing
        server.route("/cgibinv5/getmyagreements", r -> ok("data", account(r).agreements));
        server.route("/cgibinv5/getagreementinfo", r -> {
            if (r.get("id", "").isEmpty()) {
                // the signing screen asks for the current agreement and its signer, with no id
                Map<String, Object> current = account(r).agreements.get(0);
                return ok("data", Json.obj("agreementcode", current.get("id"), "title", current.get("title"),
                        "version", current.get("version"), "url", "https://pages.example/pages/expert_agreement.html",
                        "name", "", "cardid", "", "needsign", 1));
            }
            Map<String, Object> agreement = find(account(r).agreements, r.get("id", ""));
            return agreement == null ? fail("协议不存在") : ok("data", agreement);
        });

        // the counsellor's products
        server.route("/cgibinv5/getallproduct", r -> ok("data", account(r).products));
        server.route("/cgibinv5/createproduct", r -> {
            if (r.get("productname", "").isEmpty() || r.get("price", "").isEmpty()) {
                return fail("请填写产品名称和价格");
            }
            Account a = account(r);
            Map<String, Object> product = a.product(String.valueOf(ConsultationRoutes.ids.incrementAndGet()), r.get("productname"), r.get("price"),
                    r.get("servicedays", "0"), r.get("mins", "0"), r.get("isenable", "1"), r.get("description", ""), r.get("tag", "0"));
            a.products.add(product);
            return ok("data", product);
        });
        server.route("/cgibinv5/modifyproduct", r -> {
            Map<String, Object> product = find(account(r).products, r.get("id", ""));
            if (product == null) {
                return fail("产品不存在");
            }
            for (String key : new String[]{"productname", "price", "servicedays", "mins", "isenable", "description", "tag"}) {
                if (r.get(key) != null) {
                    product.put(key, product.get(key) instanceof Integer ? Integer.valueOf(r.get(key)) : r.get(key));
                }
            }
            return ok("data", product);
        });
        // also the user's order list's cancel (status -1: its price back) and delete (-2: off her list, the counsellor's keeps it), which send the order's id
        server.route("/cgibinv5/updateproductstatus", r -> {
            Map<String, Object> product = find(account(r).products, r.get("id", ""));
            Map<String, Object> order = product == null ? order(r, r.get("id", ""), false) : null;
            if (order != null && r.getInt("status", 0) == -1) {
                order.put("status", 4);
                ConsultationRoutes.giveBack(order, order.get("money"));
                return ok();
            }
            if (order != null && r.getInt("status", 0) == -2) {
                order.put("userdeleted", 1);
                return ok();
            }
            if (product == null) {
                return fail("产品不存在");
            }
            product.put("isenable", r.get("status", "0"));
            return ok();
        });
        server.route("/cgibinv5/deleteproduct", r -> {
            Map<String, Object> product = find(account(r).products, r.get("id", ""));
            return product != null && account(r).products.remove(product) ? ok() : fail("产品不存在");
        });

        // BackupActivity's cloud backups of one type (1 chat messages, 2 cases), at most 3 a type
        server.route("/cgibinv5/getbackuplist", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> backup : account(r).backups) {
                if (String.valueOf(backup.get("backup_type")).equals(r.get("backup_type", "1"))) {
                    list.add(backup);
                }
            }
            return ok("data", list);
        });
        server.route("/cgibinv5/registerbackup", r -> {
            List<Map<String, Object>> backups = account(r).backups;
            String type = r.get("backup_type", "1");
            long same = backups.stream().filter(b -> String.valueOf(b.get("backup_type")).equals(type)).count();
            if (same >= 3) {
                return fail("云端备份已满，请先删除");
            }
            backups.add(Json.obj("id", backups.isEmpty() ? 1 : (int) backups.get(backups.size() - 1).get("id") + 1,
                    "filename", r.get("filename", ""), "file_size", r.getInt("file_size", 0),
                    "data_summary", r.get("data_summary", ""), "device_info", r.get("device_info", ""),
                    "oss_object", r.get("oss_object", ""), "backup_type", Integer.parseInt(type),
                    "create_time", ConsultationRoutes.now()));
            return ok();
        });
        server.route("/cgibinv5/getbackupurl", r -> {
            Map<String, Object> backup = find(account(r).backups, r.get("backup_id", ""));
            if (backup == null) {
                return fail("备份不存在");
            }
            String object = String.valueOf(backup.get("oss_object"));
            return ok("data", Json.obj("download_url", server.fileUrl(object)));
        });
        server.route("/cgibinv5/deletebackup", r -> {
            Map<String, Object> backup = find(account(r).backups, r.get("backup_id", ""));
            return backup != null && account(r).backups.remove(backup) ? ok() : fail("备份不存在");
        });

        // qualification images, at most MAX_IMAGES; imgs is a comma-separated list of URLs; each image
        // under img too, where HomeItem (OwnExpertAlbumActivity's grid) reads it
        server.route("/cgibinv5/getmyimage", r -> ok("data", account(r).images));
        server.route("/cgibinv5/updateexpertimages", r -> {
            String[] urls = r.get("imgs", "").isEmpty() ? new String[0] : r.get("imgs").split(",");
            if (urls.length > MAX_IMAGES) {
                return fail("最多上传" + MAX_IMAGES + "张图片");
            }
            Account a = account(r);
            a.images.clear();
            for (String url : urls) {
                a.images.add(Json.obj("id", String.valueOf(ids.incrementAndGet()), "expertid", a.userId, "url", url.trim(), "img", url.trim(),
                        "imginfo", "", "title", "", "type", 0, "inserttime", String.valueOf(System.currentTimeMillis())));
            }
            return ok("data", a.images);
        });

        // external platforms the counsellor also works on
        server.route("/cgibinv5/getexternalplatformdatadetail", r -> {
            String id = r.get("id", "");
            if (id.isEmpty()) {
                return ok("data", account(r).platforms);
            }
            Map<String, Object> platform = find(account(r).platforms, id);
            return platform == null ? fail("记录不存在") : ok("data", platform);
        });
        // the signed-in counsellor's own certified trainings (Start2Routes keeps them by expert)
        server.route("/cgibinv5/getskilltraininglistbyexpert", r -> {
            List<Map<String, Object>> all = Start2Routes.TRAININGS.getOrDefault(r.get("userid", ""), List.of());
            int size = r.getInt("pagesize", 20);
            int from = Math.min(all.size(), (Math.max(1, r.getInt("page", 1)) - 1) * size);
            return ok("data", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        });
        // AddCertifiedTrainingActivity's save (submit_type 1, a draft) or submit (2, for review):
        // a new record without an id, or the counsellor's own record by id
        server.route("/cgibinv5/saveskilltraining", r -> {
            if (r.get("course_name", "").isEmpty()) {
                return fail("请填写课程名称");
            }
            String expertId = r.get("userid", "");
            Map<String, Object> training = null;
            for (Map<String, Object> t : Start2Routes.TRAININGS.getOrDefault(expertId, List.of())) {
                if (String.valueOf(t.get("id")).equals(r.get("id", ""))) {
                    training = t;
                }
            }
            if (training == null) {
                training = Start2Routes.addTraining(expertId, r.get("course_name"), r.get("issuing_authority", ""),
                        r.get("issue_date", ""), r.getInt("study_duration", 0), r.get("certificate_number", ""));
            }
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                if (!e.getKey().equals("id") && !e.getKey().equals("userid") && !e.getKey().equals("md5check")) {
                    training.put(e.getKey(), e.getValue());
                }
            }
            boolean submitted = r.getInt("submit_type", 1) == 2;
            training.put("status", submitted ? 2 : 1);
            return ok("data", training, "msg", submitted ? "已提交审核" : "已保存");
        });
        // the certified-training templates whose course name holds the keyword (all of them for none)
        server.route("/cgibinv5/searchskilltemplate", r -> {
            String keyword = r.get("keyword", "");
            List<Map<String, Object>> found = new ArrayList<>();
            for (List<Map<String, Object>> trainings : Start2Routes.TRAININGS.values()) {
                for (Map<String, Object> t : trainings) {
                    if (found.size() < r.getInt("limit", 50) && String.valueOf(t.get("course_name")).contains(keyword)) {
                        found.add(t);
                    }
                }
            }
            return ok("data", found);
        });
        server.route("/cgibinv5/getexternalplatformdatalist", r -> {
            List<Map<String, Object>> all = account(r).platforms;
            int size = r.getInt("pagesize", 20);
            int from = Math.min(all.size(), (Math.max(1, r.getInt("page", 1)) - 1) * size);
            return ok("data", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        });
        server.route("/cgibinv5/saveExternalPlatFormData", r -> {
            if (r.get("platform_name", r.get("name", r.get("platform", ""))).isEmpty()) {
                return fail("请填写平台名称");
            }
            Account a = account(r);
            Map<String, Object> platform = find(a.platforms, r.get("id", ""));
            if (platform == null) {
                platform = Json.obj("id", String.valueOf(ids.incrementAndGet()));
                a.platforms.add(platform);
            }
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                if (!e.getKey().equals("id") && !e.getKey().equals("userid") && !e.getKey().equals("md5check")) {
                    platform.put(e.getKey(), e.getValue());
                }
            }
            return ok("data", platform);
        });

        // applying as counsellor or listener, and the school search of the education fields
        server.route("/cgibinv5/docounselorapply", r -> {
            if (r.get("mobile", "").isEmpty() && r.get("email", "").isEmpty()) {
                return fail("请填写联系方式");
            }
            account(r).application = Json.obj("status", 0, "mobile", r.get("mobile"), "email", r.get("email", ""),
                    "remark", r.get("remark", ""), "materials", r.get("materials", "[]"));
            return ok("msg", "申请已提交");
        });
        server.route("/cgibinv5/getmycounselorapply", r -> {
            Map<String, Object> application = account(r).application;
            return application == null ? ok("data", Json.obj("status", -1)) : ok("data", application);
        });
        server.route("/cgibinv5/delcounselorapplymaterials", r -> {
            if (account(r).application != null) {
                account(r).application.put("materials", "[]");
            }
            return ok();
        });
        // the degree form (SetDegreeActivity): its dictionaries, the saved record, and saving it
        server.route("/cgibinv5/getitem", r -> ok("data", Json.obj(
                "grades", Json.obj("list", pairs("大一", "大二", "大三", "大四", "研一", "研二", "研三", "已毕业")),
                "qualifications", Json.obj("list", pairs("专科", "本科", "硕士", "博士")),
                "graduationStatuses", Json.obj("list", pairs("在读", "已毕业", "肄业")))));
        server.route("/cgibinv5/geteducation", r -> ok("data", account(r).education));
        server.route("/cgibinv5/addeducation", r -> {
            String body = new String(r.body, java.nio.charset.StandardCharsets.UTF_8);
            Map<String, Object> record = new java.util.LinkedHashMap<>();
            java.util.regex.Matcher m = java.util.regex.Pattern
                    .compile("\"(school_id|school_name|school_short_name|major|graduation_status|degree_type|degree_level|isverify)\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|-?\\d+)")
                    .matcher(body);
            while (m.find()) {
                record.put(m.group(1), m.group(3) != null ? m.group(3) : (Object) Integer.parseInt(m.group(2)));
            }
            if (String.valueOf(record.getOrDefault("school_name", "")).trim().isEmpty()) {
                return fail("请选择学校");
            }
            account(r).education = record;
            return ok();
        });
        server.route("/cgibinv5/searchschool", r -> {
            String keyword = r.get("keyword", "");
            List<Map<String, Object>> found = new ArrayList<>();
            String[] schools = {"北京大学", "北京师范大学", "清华大学", "华东师范大学", "复旦大学", "浙江大学", "南京大学", "武汉大学"};
            for (String school : schools) {
                if (!keyword.isEmpty() && school.contains(keyword)) {
                    found.add(Json.obj("name", school));
                }
            }
            return ok("data", page(found, r.getInt("page", 1)));
        });

        // The counsellor's and listener's own record pages (MineServiceActivity's buttons, the mine tab's 去查看), each
        // for the user its request names, from what the stand-in keeps. It keeps no withdrawals, no chat messages (the IM
        // stand-in keeps them in the app) and no rankings: those pages list none.
        server.route("/pages/expert_bill.html", r -> Server.userPage("收入记录", records(r, income(r))));
        server.route("/app/listener_revenue_record", r -> Server.userPage("收入记录", records(r, income(r))));
        server.route("/pages/expert_withdrawal_record.html", r -> Server.userPage("提现记录", records(r, List.of())));
        server.route("/pages/expert_chat_record.html", r -> Server.userPage("聊天记录", records(r, List.of())));
        server.route("/pages/expert_ranking.html", r -> Server.userPage("内部名单", records(r, List.of())));
        server.route("/pages/expert_call_record.html", r -> {
            // the calls Start2Routes keeps, in the order they were made
            List<Map<String, Object>> calls = new ArrayList<>(Start2Routes.CALLS.values());
            calls.sort(java.util.Comparator.comparingInt(c -> Integer.parseInt(String.valueOf(c.get("callid")))));
            List<String> rows = new ArrayList<>();
            for (Map<String, Object> call : calls) {
                String other = r.get("userid", "").equals(call.get("userid")) ? String.valueOf(call.get("destid"))
                        : r.get("userid", "").equals(call.get("destid")) ? String.valueOf(call.get("userid")) : null;
                if (other != null) {
                    // the call's progress as agroacallstatus last set it: 1 connected, 2 ended with its length
                    Object optype = call.getOrDefault("optype", 0);
                    rows.add("通话 " + call.get("callid") + " · 与 " + HomeRoutes.name(r, other) + "（" + other + "） · "
                            + (Integer.valueOf(2).equals(call.get("filetype")) ? "视频" : "语音") + " · "
                            + (Integer.valueOf(2).equals(optype) ? "已结束 · " + call.getOrDefault("sessiontime", 0) + " 秒"
                            : Integer.valueOf(1).equals(optype) ? "已接通" : "未接通"));
                }
            }
            return Server.userPage("通话记录", records(r, rows));
        });
        // 提现: the 收入余额 that the counsellor's and listener's pages show (the listener profile's money, else the user's)
        server.route("/pages/expert_add_cash.html", r -> {
            Map<String, Object> user = StartRoutes.USERS.get(r.get("userid", ""));
            Map<String, Object> profile = listenerProfile(user);
            Object money = profile != null ? profile.get("money") : user == null ? null : user.getOrDefault("money", "0");
            return Server.userPage("提现", records(r, money == null ? List.of()
                    : List.of("收入余额：" + String.format(java.util.Locale.ROOT, "%.2f", Double.parseDouble(String.valueOf(money))) + " 元")));
        });
    }

    /** A record page's rows: a reading line while the page does not yet know its user, 暂无记录 for none. */
    private static String records(Server.Request r, List<String> rows) {
        return r.get("userid", "").isEmpty() ? "<p>正在读取你的记录…</p>" : rows.isEmpty() ? "<p>暂无记录</p>"
                : "<p>" + String.join("</p><p>", rows) + "</p>";
    }

    /**
     * The counsellor's income, with its total: what she keeps of each of their products bought (ConsultationRoutes.buy
     * takes the price from the buyer's balance; kept), an order she keeps nothing of no row. A call takes nothing from the
     * caller's balance, and the app never reports its length.
     */
    private static List<String> income(Server.Request r) {
        List<String> rows = new ArrayList<>();
        double total = 0;
        for (Map<String, Object> order : sales(r.get("userid", ""))) {
            double amount = kept(order);
            if (amount == 0) {
                continue;
            }
            total += amount;
            rows.add("购买 " + order.get("productname") + " · " + HomeRoutes.name(r, String.valueOf(order.get("userid"))) + "（" + order.get("userid")
                    + "） · " + order.get("addtime") + " · " + String.format(java.util.Locale.ROOT, "%.2f", amount) + " 元");
        }
        if (!rows.isEmpty()) {
            rows.add("共 " + rows.size() + " 笔，合计 " + String.format(java.util.Locale.ROOT, "%.2f", total) + " 元");
        }
        return rows;
    }

    /** The counsellor's products that were bought (ConsultationRoutes.orders), in the order bought. */
    private static List<Map<String, Object>> sales(String expertId) {
        List<Map<String, Object>> sales = new ArrayList<>();
        for (Map<String, Object> order : ConsultationRoutes.orders) {
            if (expertId.equals(String.valueOf(order.get("expertid")))) {
                sales.add(order);
            }
        }
        return sales;
    }

    /** What the counsellor keeps of the orders bought at a time that begins with when (a day or a month). */
    private static double total(List<Map<String, Object>> orders, String when) {
        return orders.stream().filter(o -> String.valueOf(o.get("addtime")).startsWith(when)).mapToDouble(MineRoutes::kept).sum();
    }

    /**
     * What the counsellor keeps of an order: nothing of one refused or cancelled (已取消, status 4), else its money less
     * all refunded of it (refundmoney: a refund leaves the order's status).
     */
    private static double kept(Map<String, Object> order) {
        double money = Double.parseDouble(String.valueOf(order.get("money")));
        double refund = ((Number) order.get("refundmoney")).doubleValue();
        return order.get("status").equals(4) ? 0 : money - refund;
    }

    /**
     * The user's record as her own pages read it (the mine tab's getmyinfo, MineServiceActivity's getMineServiceInfo).
     * A counsellor listed on the consultation tab is certified (auth 2), her profile (qingsu) is what others see of her
     * (ConsultationRoutes.person) with her record's wallet and the buyers of her products (下单人数), and her income
     * today and this month is what she keeps of the products of hers that were bought (kept): her orders, 待确认
     * (pendingOrderCount) until she accepts one (activeOrderCount, 进行中). The record's rate, which 修改收费 hands
     * EditRateActivity, is her profile's: her card's, or a listener's profile's. Anyone else's record as it is.
     */
    static Map<String, Object> serviceRecord(Map<String, Object> user) {
        String id = String.valueOf(user.get("userid"));
        Map<String, Object> profile = ConsultationRoutes.person(id, id);
        if (profile == null || !Integer.valueOf(ConsultationRoutes.TYPE_EXPERT).equals(profile.get("type"))) {
            return listenerProfile(user) == null ? user : withRate(user, listenerProfile(user));
        }
        List<Map<String, Object>> sales = sales(id);
        String today = ConsultationRoutes.now().substring(0, 10);
        profile.put("money", user.getOrDefault("money", "0"));
        profile.put("orderusernums", sales.stream().map(o -> o.get("userid")).distinct().count());
        Map<String, Object> record = withRate(user, profile);
        record.putAll(Json.obj("auth", 2, "qingsu", profile, "todaymoney", total(sales, today),
                "monthmoney", total(sales, today.substring(0, 7)),
                "pendingOrderCount", sales.stream().filter(o -> o.get("status").equals(1)).count(),
                "activeOrderCount", sales.stream().filter(o -> o.get("status").equals(2)).count()));
        return record;
    }

    /** A copy of the user's record bearing her profile's rate. */
    private static Map<String, Object> withRate(Map<String, Object> user, Map<String, Object> profile) {
        Map<String, Object> record = new ConcurrentHashMap<>(user);
        record.put("rate", profile.get("rate"));
        return record;
    }

    /** A dictionary list: ids from 1 in the order given. */
    private static List<Map<String, Object>> pairs(String... names) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            list.add(Json.obj("id", i + 1, "name", names[i]));
        }
        return list;
    }

    /** A request whose parameters came as a flat JSON object (GeiliApi's postJson): its fields as parameters. */
    private static Server.Request jsonParams(Server.Request r) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"(\\w+)\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|(-?[\\d.]+))")
                .matcher(new String(r.body, java.nio.charset.StandardCharsets.UTF_8));
        while (m.find()) {
            String value = m.group(2) == null ? m.group(3) : java.util.regex.Pattern.compile("\\\\u([0-9a-fA-F]{4})|\\\\(.)").matcher(m.group(2))
                    .replaceAll(e -> java.util.regex.Matcher.quoteReplacement(e.group(1) != null
                            ? String.valueOf((char) Integer.parseInt(e.group(1), 16)) : e.group(2)));
            r.params.putIfAbsent(m.group(1), value);
        }
        return r;
    }

    private Object updateInfo(Server.Request r) {
        String name = r.get("valuename", "");
        String value = r.get("value", "");
        if (name.isEmpty()) {
            return fail("参数错误");
        }
        if (name.equals("nickname") && value.trim().isEmpty()) {
            return fail("昵称不能为空");
        }
        Map<String, Object> user = user(r);
        if (user == null) {
            return fail("用户不存在");
        }
        // a listener's summary and details are also their profile's; the rate (EditRateActivity) is the
        // profile's alone, within its range; a listed counsellor's profile is her card, which others see
        Map<String, Object> listener = listenerProfile(user) != null ? listenerProfile(user)
                : ConsultationRoutes.people.get(r.get("userid", ""));
        if ((name.equals("summary") || name.equals("details")) && listener != null) {
            listener.put(name, value);
        }
        if (name.equals("rate") && listener != null) {
            double rate;
            try {
                rate = Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return fail("请输入正确的收费");
            }
            if (rate < Double.parseDouble(String.valueOf(listener.getOrDefault("minrate", "0")))
                    || rate > Double.parseDouble(String.valueOf(listener.getOrDefault("maxrate", "1000000")))) {
                return fail("收费超出范围 " + listener.get("minrate") + " - " + listener.get("maxrate") + " 元/分钟");
            }
            listener.put("rate", value);
        } else {
            user.put(name, value);
        }
        return ok("data", user);
    }

    private Object setField(Server.Request r, String key, Object value) {
        Map<String, Object> user = user(r);
        if (user == null) {
            return fail("用户不存在");
        }
        user.put(key, value);
        return ok();
    }

    private Object unbind(Server.Request r, String key) {
        Map<String, Object> profile = user(r);
        if (profile == null || String.valueOf(profile.get(key)).isEmpty()) {
            return fail("未绑定");
        }
        profile.put(key, "");
        profile.put("band" + key, 0);
        return ok();
    }

    private Object bind(Server.Request r, String key, String openId) {
        if (openId.isEmpty()) {
            return fail("授权失败");
        }
        Map<String, Object> user = user(r);
        if (user == null) {
            return fail("用户不存在");
        }
        user.put(key, openId);
        user.put("band" + key, 1); // what UserInfo reads (bandweixin, bandqq)
        return ok();
    }

    /**
     * A page of a list's orders, from the one store (ConsultationRoutes.orders): the ones the user placed (less those she
     * deleted) or, for the counsellor (placedWithHer), the ones placed with her; other, if given, is the other side's id.
     * Each names the other side under expertid, expertname and faceJPG, where both lists read it. The list's tab (type):
     * 0 all, 1 待确认 (status 1), 2 进行中 (2), 3 已结束 (9), 4 已取消 (4); the counsellor's 5 待评价 and 6 已评价 (ended, not
     * scored or scored), 7 退款 (a refund made).
     */
    private static Object orders(Server.Request r, boolean placedWithHer, String other) {
        int type = r.getInt("type", 0);
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> order : ConsultationRoutes.orders) {
            String otherId = String.valueOf(order.get(placedWithHer ? "userid" : "expertid"));
            int status = ((Number) order.get("status")).intValue();
            boolean scored = ((Number) order.get("score")).intValue() > 0;
            boolean inTab = type == 0 || type < 3 && status == type || type == 3 && status == 9 || type == 4 && status == 4
                    || type == 5 && status == 9 && !scored || type == 6 && status == 9 && scored
                    || type == 7 && ((Number) order.get("refundmoney")).doubleValue() > 0;
            if (r.get("userid", "").equals(String.valueOf(order.get(placedWithHer ? "expertid" : "userid"))) && inTab
                    && (placedWithHer || !order.containsKey("userdeleted")) && (other.isEmpty() || other.equals(otherId))) {
                Map<String, Object> person = StartRoutes.USERS.getOrDefault(otherId, Map.of());
                Map<String, Object> view = new java.util.LinkedHashMap<>(order);
                view.remove("userid"); // the lists' entities read userid as expertid
                view.putAll(Json.obj("expertid", otherId, "expertname", person.getOrDefault("nickname", ""),
                        "faceJPG", person.getOrDefault("faceJPG", "")));
                matching.add(view);
            }
        }
        return ok("data", page(matching, r.getInt("page", 1)));
    }

    /** The order of that id (the one store's) that the requesting user placed, or (placedWithHer) that was placed with her. */
    private static Map<String, Object> order(Server.Request r, String id, boolean placedWithHer) {
        Map<String, Object> order = find(ConsultationRoutes.orders, id);
        return order != null && r.get("userid", "").equals(String.valueOf(order.get(placedWithHer ? "expertid" : "userid"))) ? order : null;
    }

    /** The record id and the records' JSON text of a report request's JSON body. */
    private Object requestReport(Server.Request r, boolean soap) {
        String body = new String(r.body, java.nio.charset.StandardCharsets.UTF_8);
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("\"recordId\"\\s*:\\s*(\\d+)").matcher(body);
        java.util.regex.Matcher content = java.util.regex.Pattern.compile("\"content\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(body);
        if (!id.find() || !content.find()) {
            return fail("参数错误");
        }
        String records = content.group(1).replace("\\\"", "\"").replace("\\\\", "\\");
        List<String> visitor = values(records, "\"sender_role\":1,[^}]*?\"content\":\"((?:[^\"\\\\]|\\\\.)*)\"");
        // a note stands in the selected records, in manual_contents and in the background: once each
        List<String> notes = new ArrayList<>(new java.util.LinkedHashSet<>(values(records, "\"manual_content\":\"((?:[^\"\\\\]|\\\\.)+)\"")));
        List<String> visitorIds = values(records, "\"user_id\":(\\d+)");
        List<String> calls = new ArrayList<>(new java.util.LinkedHashSet<>(values(records, "\"call_id\":\"([^\"]+)\"")));
        String summary = "共 " + calls.size() + " 次通话，来访者发言 " + visitor.size() + " 条";
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> data = Json.obj("report_id", id.group(1), "status", "done", "status_code", 1, "message", "");
        if (soap) {
            data.put("soap_report", Json.obj("summary", summary, "subjective", String.join("\n", visitor),
                    "objective", String.join("\n", notes), "assessment", "", "plan", "", "status", 1,
                    "source_call_ids", String.join(",", calls), "created_at", now, "updated_at", now,
                    "user_id", visitorIds.isEmpty() ? "" : visitorIds.get(0)));
        } else {
            List<Map<String, Object>> updated = new ArrayList<>();
            for (String call : calls) {
                updated.add(Json.obj("call_id", call));
            }
            data.put("supervision_report", Json.obj("report_content", summary + "\n" + String.join("\n", notes),
                    "score", 0, "empathy_score", 0, "skill_analysis_json", "", "source_call_ids", String.join(",", calls),
                    "status", 1, "created_at", now, "updated_at", now, "user_id", 0));
            data.put("chat_records_with_comments", new ArrayList<>());
            data.put("updated_call_records", updated);
        }
        reports.put(id.group(1), data);
        return ok();
    }

    private Object report(Server.Request r, String kind) {
        Map<String, Object> data = reports.get(r.get("report_id", ""));
        return data == null || !data.containsKey(kind) ? fail("报告不存在") : ok("data", data);
    }

    private static List<String> values(String text, String pattern) {
        List<String> found = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(pattern).matcher(text);
        while (m.find()) {
            found.add(m.group(1).replace("\\n", "\n"));
        }
        return found;
    }

    private Object evaluate(Server.Request r, String comment) {
        Map<String, Object> order = order(r, r.get("id", ""), false);
        if (order == null) {
            return fail("订单不存在");
        }
        int score = r.getInt("score", 0);
        if (score < 1 || score > 10) {
            return fail("请先评分");
        }
        order.put("score", score);
        order.put("comment", comment);
        order.put("reward", (int) Double.parseDouble(r.get("money", r.get("reward", "0"))));
        order.put("leftcount", 1); // the evaluation it was left (a second replaces the first): its closed row offers 删除
        // the evaluation is also the counsellor's comment (getexpertcomment, the 好评 / 中评 / 差评 counts and 平均评分), one an order
        String expertId = String.valueOf(order.get("expertid"));
        Map<String, Object> user = StartRoutes.USERS.getOrDefault(r.get("userid", ""), Map.of());
        List<Map<String, Object>> comments = ConsultationRoutes.comments.computeIfAbsent(expertId,
                k -> new java.util.concurrent.CopyOnWriteArrayList<>());
        comments.removeIf(c -> order.get("id").equals(c.get("orderid")));
        comments.add(0, Json.obj("facejpg", user.getOrDefault("faceJPG", ""), "username", user.getOrDefault("nickname", ""),
                "content", comment, "addtime", ConsultationRoutes.now(), "money", order.get("price"), "score", String.valueOf(score),
                "expertid", expertId, "orderid", order.get("id")));
        Map<String, Object> person = ConsultationRoutes.people.get(expertId);
        if (person != null) {
            person.putAll(ConsultationRoutes.reviewCounts(expertId)); // the card other routes hand on as it is
        }
        return ok();
    }

    /** The users of these ids as the friend and fan lists show them, with this user's remarks on each. */
    private static List<Map<String, Object>> users(Account a, java.util.Collection<String> ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : new ArrayList<>(ids)) {
            Map<String, Object> other = StartRoutes.USERS.get(id);
            if (other != null) {
                Map<String, Object> friend = Json.obj("userId", id, "userid", id, "nickname", other.get("nickname"), "faceJPG",
                        other.get("faceJPG"), "isfriend", a.friends.contains(id) ? 1 : 0, "loginstatus", 0, "sex", other.get("sex"));
                friend.putAll(a.remarks.getOrDefault(id, Json.obj()));
                list.add(friend);
            }
        }
        return list;
    }
}
