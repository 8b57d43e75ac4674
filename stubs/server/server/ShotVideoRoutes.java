/*
 * Part of the backend stand-in (stubs/server): the endpoints of the part "shotvideo": counsellors'
 * short videos (list, detail, likes, comments, shares, purchase, publishing with the VOD upload)
 * and posts (feeds by sort type, own posts, detail, likes, comments and replies, publishing).
 * Success is code 1, as the app's responses read it.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class ShotVideoRoutes {

    static final int PAGE_SIZE = 10;

    static final class Video {
        String id;
        String uid;
        String title;
        String price = "0";
        String classId = "";
        String sort = "";
        String videoUrl;
        String imageUrl;
        String fileId = "";
        String duration = "0";
        long time;
        int status = 1;
        int views;
        int shares;
        final Set<String> likes = ConcurrentHashMap.newKeySet();
        final Set<String> buyers = ConcurrentHashMap.newKeySet();
        final List<Comment> comments = new CopyOnWriteArrayList<>();
    }

    static final class Comment {
        String id;
        String uid;
        String content;
        String parentId = "";
        String replyUid = "";
        long time;
        final Set<String> likes = ConcurrentHashMap.newKeySet();
    }

    static final class Post {
        String id;
        String uid;
        String text;
        String images = "";
        int showType;
        int zfType;
        String zfId = "";
        String zfMsg = "";
        String zfUid = "";
        long time;
        int views;
        final Set<String> likes = ConcurrentHashMap.newKeySet();
        final List<Comment> comments = new CopyOnWriteArrayList<>();
    }

    static final List<Video> VIDEOS = new CopyOnWriteArrayList<>();
    static final List<Post> POSTS = new CopyOnWriteArrayList<>();
    /** Signatures that getvodsign gave out; the upload accepts only these. */
    static final Set<String> SIGNATURES = ConcurrentHashMap.newKeySet();
    private static final AtomicInteger IDS = new AtomicInteger(100);

    private ShotVideoRoutes() {
    }

    /** The server the routes answer on; uploaded pictures are served from its files. */
    static Server server;

    static void register(Server server) {
        ShotVideoRoutes.server = server;
        seed(server);
        String v = "/cgibinv5/";
        server.route(v + "getshortvideolist", r -> page(r, ofType(videosFor(r, r.get("expertid")), r.getInt("type", 0)), ShotVideoRoutes::video));
        server.route(v + "getexpertshortvideo", r -> page(r, own(r), ShotVideoRoutes::video));
        server.route(v + "getshortvideo", r -> {
            Video video = find(r.get("videoid"));
            if (video == null) {
                return fail("视频不存在");
            }
            video.views++;
            return ok(video(video, r));
        });
        server.route(v + "getothervideo", r -> {
            Video video = find(r.get("videoid"));
            if (video == null) {
                return fail("视频不存在");
            }
            List<Video> list = videosFor(r, null);
            int at = list.indexOf(video) + (r.getInt("type", 2) == 1 ? -1 : 1);
            if (at < 0 || at >= list.size()) {
                return fail("没有更多视频了");
            }
            list.get(at).views++;
            return ok(video(list.get(at), r));
        });
        server.route(v + "addvideozan", r -> {
            Video video = find(r.get("videoid"));
            if (video == null || user(r) == null) {
                return fail(video == null ? "视频不存在" : "请先登录");
            }
            if (r.getInt("type", 1) == 2) {
                video.likes.remove(user(r));
            } else {
                video.likes.add(user(r));
            }
            return ok(Json.obj("zannum", video.likes.size(), "iszan", video.likes.contains(user(r)) ? 1 : 0));
        });
        server.route(v + "getvideocomment", r -> {
            Video video = find(r.get("videoid"));
            return video == null ? fail("视频不存在") : page(r, newestFirst(video.comments), ShotVideoRoutes::comment);
        });
        server.route(v + "addvideocomment", r -> {
            Video video = find(r.get("videoid"));
            String text = r.get("content", "").trim();
            if (video == null || user(r) == null || text.isEmpty()) {
                return fail(video == null ? "视频不存在" : user(r) == null ? "请先登录" : "评论内容不能为空");
            }
            Comment comment = comment(user(r), text);
            video.comments.add(comment);
            return ok(comment(comment, r));
        });
        server.route(v + "sharevideo", r -> {
            Video video = find(r.get("videoid"));
            if (video == null) {
                return fail("视频不存在");
            }
            video.shares++;
            return ok(Json.obj("zhuannum", video.shares, "shareurl", shareUrl(server, video)));
        });
        // Buying takes the price from the balance the server keeps for the user; the video is
        // bought only when the balance covers it, else the app sends the user to recharge.
        server.route(v + "buyshortvideo", r -> {
            Video video = find(r.get("videoid"));
            String uid = user(r);
            if (video == null || uid == null) {
                return fail(video == null ? "视频不存在" : "请先登录");
            }
            if (video.buyers.contains(uid) || uid.equals(video.uid)) {
                return ok(video(video, r));
            }
            double price = number(video.price);
            if (!Wallet.pay(uid, price)) {
                return Json.obj("code", 1006, "msg", "余额不足，请先充值");
            }
            video.buyers.add(uid);
            return ok(video(video, r));
        });
        server.route(v + "getvodsign", r -> {
            if (user(r) == null) {
                return fail("请先登录");
            }
            String signature = UUID.randomUUID().toString().replace("-", "");
            SIGNATURES.add(signature);
            return ok(Json.obj("signature", signature));
        });
        server.route(v + "getclassid", r -> ok(Json.obj("id", String.valueOf(IDS.incrementAndGet()))));
        server.route(v + "addvideo", r -> {
            Map<String, String> p = fields(r);
            String uid = p.get("userid");
            String title = p.getOrDefault("title", "").trim();
            String url = p.getOrDefault("videourl", "");
            if (uid == null || uid.isEmpty()) {
                return fail("请先登录");
            }
            if (title.isEmpty() || !url.startsWith("http")) {
                return fail(title.isEmpty() ? "请输入标题" : "请先上传视频");
            }
            Video video = p.containsKey("videoid") ? find(p.get("videoid")) : null;
            if (video == null) {
                video = new Video();
                video.id = String.valueOf(IDS.incrementAndGet());
                video.uid = uid;
                video.time = System.currentTimeMillis();
                VIDEOS.add(0, video);
            } else if (!uid.equals(video.uid)) {
                return fail("不能修改他人的视频");
            }
            video.title = title;
            video.videoUrl = url;
            video.imageUrl = p.getOrDefault("imgurl", "");
            video.price = p.getOrDefault("price", "0");
            video.classId = p.getOrDefault("classid", "");
            video.sort = p.getOrDefault("orderid", p.getOrDefault("sort", ""));
            video.duration = p.getOrDefault("duration", "0");
            video.fileId = p.getOrDefault("fileid", "");
            video.status = 1;
            return ok(video(video, r));
        });
        // The counsellor's own videos: cleanvideo removes one for good, deletevideo takes it off the
        // shelf (status -1), as the manager list's delete and take-off actions call them.
        server.route(v + "cleanvideo", r -> {
            Video video = find(r.get("videoid"));
            if (video == null || !video.uid.equals(user(r))) {
                return fail("视频不存在");
            }
            VIDEOS.remove(video);
            return ok(Json.obj("videoid", video.id));
        });
        server.route(v + "deletevideo", r -> {
            Video video = find(r.get("videoid"));
            if (video == null || !video.uid.equals(user(r))) {
                return fail("视频不存在");
            }
            video.status = -1;
            return ok(Json.obj("videoid", video.id, "status", video.status));
        });
        server.route("/vod/upload", r -> {
            if (!SIGNATURES.contains(r.get("signature", ""))) {
                return fail("签名无效");
            }
            if (r.body.length == 0) {
                return fail("文件为空");
            }
            String name = IDS.incrementAndGet() + "-" + r.get("name", "file").replaceAll("[^A-Za-z0-9._-]", "_");
            server.files.put(name, r.body);
            return ok(Json.obj("fileId", name, "url", server.fileUrl(name)));
        });

        server.route(v + "getindexweibolist", r -> page(r, sorted(r, 0), ShotVideoRoutes::post));
        server.route(v + "getweibolist", r -> {
            List<Post> list = sorted(r, r.getInt("type", 0));
            String author = r.get("searchuserid");
            if (author != null && !author.isEmpty()) {
                list = list.stream().filter(p -> author.equals(p.uid)).collect(Collectors.toList());
            }
            return page(r, list, ShotVideoRoutes::post);
        });
        server.route(v + "myweibo", r -> user(r) == null ? fail("请先登录")
                : page(r, sorted(r, 0).stream().filter(p -> p.uid.equals(user(r))).collect(Collectors.toList()), ShotVideoRoutes::post));
        server.route(v + "getweibo", r -> {
            Post post = post(r.get("id"));
            if (post == null) {
                return fail("动态不存在");
            }
            post.views++;
            return ok(post(post, r));
        });
        server.route(v + "addweibo", r -> {
            Map<String, String> p = fields(r);
            String uid = p.get("userid");
            String text = p.getOrDefault("msg", "").trim();
            String images = p.getOrDefault("imgs", "");
            if (uid == null || uid.isEmpty()) {
                return fail("请先登录");
            }
            if (text.isEmpty() && images.isEmpty()) {
                return fail("请输入内容");
            }
            Post post = new Post();
            post.id = String.valueOf(IDS.incrementAndGet());
            post.uid = uid;
            post.text = text;
            post.images = images;
            post.showType = (int) number(p.get("showtype"));
            post.zfType = (int) number(p.get("zftype"));
            post.zfId = p.getOrDefault("zfid", "");
            post.zfMsg = p.getOrDefault("zfmsg", "");
            post.zfUid = p.getOrDefault("zfuserid", "");
            post.time = System.currentTimeMillis();
            POSTS.add(0, post);
            return ok(post(post, r));
        });
        server.route(v + "deleteweibo", r -> {
            // only its author deletes a post
            Post post = post(r.get("id"));
            if (post == null || !post.uid.equals(user(r))) {
                return fail("动态不存在");
            }
            POSTS.remove(post);
            return ok(Json.obj("id", post.id));
        });
        server.route(v + "zanweibo", r -> {
            Post post = post(r.get("id"));
            String uid = user(r);
            if (post == null || uid == null) {
                return fail(post == null ? "动态不存在" : "请先登录");
            }
            if (!post.likes.remove(uid)) {
                post.likes.add(uid);
            }
            return ok(Json.obj("zannum", post.likes.size(), "iszan", post.likes.contains(uid) ? 1 : 0));
        });
        server.route(v + "addweibocomment", r -> {
            Map<String, String> p = fields(r);
            Post post = post(p.get("id"));
            String uid = p.get("userid");
            String text = p.getOrDefault("msg", "").trim();
            if (post == null || uid == null || text.isEmpty()) {
                return fail(post == null ? "动态不存在" : uid == null ? "请先登录" : "评论内容不能为空");
            }
            Comment comment = comment(uid, text);
            String parent = p.getOrDefault("parentid", "");
            if (!parent.isEmpty()) {
                Comment to = post.comments.stream().filter(c -> c.id.equals(parent)).findFirst().orElse(null);
                if (to == null) {
                    return fail("评论不存在");
                }
                // A reply to a reply sits under the same comment, naming whom it answers.
                comment.parentId = to.parentId.isEmpty() ? parent : to.parentId;
                comment.replyUid = to.uid;
            }
            post.comments.add(comment);
            return ok(comment(comment, r));
        });
        server.route(v + "deleteweibocomment", r -> {
            Map<String, String> p = fields(r);
            Post post = post(p.get("id"));
            String uid = p.get("userid");
            Comment comment = post == null ? null
                    : post.comments.stream().filter(c -> c.id.equals(p.get("commentid"))).findFirst().orElse(null);
            if (comment == null || uid == null || !(uid.equals(comment.uid) || uid.equals(post.uid))) {
                return fail("评论不存在");
            }
            post.comments.removeIf(c -> c == comment || c.parentId.equals(comment.id));
            return ok(Json.obj("id", post.id, "commentid", comment.id));
        });
        server.route(v + "zanweibocomment", r -> {
            Map<String, String> p = fields(r);
            String uid = p.get("userid");
            for (Post post : POSTS) {
                for (Comment comment : post.comments) {
                    if (comment.id.equals(p.getOrDefault("commentid", p.get("id"))) && uid != null) {
                        if (!comment.likes.remove(uid)) {
                            comment.likes.add(uid);
                        }
                        return ok(Json.obj("zannum", comment.likes.size()));
                    }
                }
            }
            return fail("评论不存在");
        });
    }

    // ---- answers

    static Map<String, Object> ok(Object data) {
        return Json.obj("code", 1, "msg", "ok", "StatusCode", "200", "data", data);
    }

    static Map<String, Object> fail(String message) {
        return Json.obj("code", 0, "msg", message);
    }

    interface Writer<T> {
        Object write(T item, Server.Request request);
    }

    static <T> Map<String, Object> page(Server.Request r, List<T> all, Writer<T> writer) {
        int num = r.getInt("num", 0) > 0 ? r.getInt("num", 0) : PAGE_SIZE;
        int from = (Math.max(1, r.getInt("page", 1)) - 1) * num;
        List<Object> items = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + num); i++) {
            items.add(writer.write(all.get(i), r));
        }
        return ok(items);
    }

    static Map<String, Object> video(Video video, Server.Request r) {
        String uid = user(r);
        String[] who = person(video.uid);
        long count = VIDEOS.stream().filter(x -> x.uid.equals(video.uid)).count();
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", video.id);
        map.put("classid", video.classId);
        map.put("uid", video.uid);
        map.put("expertname", who[0]);
        map.put("expertjpg", who[1]);
        map.put("title", video.title);
        map.put("price", video.price);
        map.put("buyprice", video.price);
        map.put("youhuiprice", discount(video.price, uid));
        map.put("videourl", video.videoUrl);
        map.put("imgurl", served(video.imageUrl));
        map.put("orderid", video.sort);
        map.put("status", String.valueOf(video.status));
        map.put("viewnum", String.valueOf(video.views));
        map.put("zannum", String.valueOf(video.likes.size()));
        map.put("zhuannum", String.valueOf(video.shares));
        map.put("commentnum", String.valueOf(video.comments.size()));
        map.put("duration", video.duration);
        map.put("inserttime", String.valueOf(video.time / 1000));
        map.put("classnum", String.valueOf(count));
        map.put("videonum", String.valueOf(count));
        map.put("sort", video.sort);
        map.put("isguanzhu", uid != null && ConsultationRoutes.follows.getOrDefault(uid, Set.of()).contains(video.uid) ? 1 : 0);
        map.put("iszan", uid != null && video.likes.contains(uid) ? 1 : 0);
        map.put("ispay", uid != null && (video.buyers.contains(uid) || uid.equals(video.uid)) ? 1 : 0);
        map.put("fileid", video.fileId);
        map.put("shareurl", "");
        map.put("istop", 0);
        map.put("isusertop", 0);
        return map;
    }

    static Map<String, Object> comment(Comment comment, Server.Request r) {
        String[] who = person(comment.uid);
        String uid = user(r);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", comment.id);
        map.put("userid", comment.uid);
        map.put("username", who[0]);
        map.put("nickname", who[0]);
        map.put("facejpg", who[1]);
        map.put("content", comment.content);
        map.put("inserttime", String.valueOf(comment.time / 1000));
        map.put("parentid", comment.parentId.isEmpty() ? 0 : Integer.parseInt(comment.parentId));
        map.put("replyid", comment.replyUid);
        map.put("replyname", comment.replyUid.isEmpty() ? "" : person(comment.replyUid)[0]);
        map.put("zannum", comment.likes.size());
        map.put("iszan", uid != null && comment.likes.contains(uid) ? 1 : 0);
        map.put("can_delete", uid != null && uid.equals(comment.uid) ? 1 : 0);
        return map;
    }

    static Map<String, Object> post(Post post, Server.Request r) {
        String[] who = person(post.uid);
        String uid = user(r);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", post.id);
        // the feeds' row kind: 2 is a post (CommunityFeedAdapter's wb_item)
        map.put("contenttype", 2);
        map.put("userid", post.uid);
        map.put("expertid", post.uid);
        map.put("username", who[0]);
        map.put("expertname", who[0]);
        map.put("faceJPG", who[1]);
        map.put("expertjpg", who[1]);
        // the author's user type (1 user, 2 counsellor, 3 listener), whose tag the feed and the post's page show
        Object type = StartRoutes.USERS.getOrDefault(post.uid, Map.of()).getOrDefault("usertype", 1);
        map.put("authortype", type);
        map.put("content", post.text);
        map.put("msg", post.text);
        map.put("usertype", type);
        map.put("vip", 0);
        // the feed shows a post's time as the server words it
        map.put("inserttime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.ROOT).format(new java.util.Date(post.time)));
        // Pictures come as the object keys the OSS upload stored; each is served under /files/.
        List<String> pictures = new ArrayList<>();
        for (String image : post.images.isEmpty() ? new String[0] : post.images.split(",")) {
            pictures.add(served(image));
        }
        map.put("img1", pictures);
        map.put("zannum", post.likes.size());
        // the feeds' like count (CommunityPost.praisecout)
        map.put("praisecout", post.likes.size());
        map.put("iszan", uid != null && post.likes.contains(uid) ? 1 : 0);
        // the app follows a counsellor or listener with addexpert, anyone else as a friend (adduserfriend)
        map.put("isguanzhu", uid != null && (type.equals(2) || type.equals(3) ? ConsultationRoutes.follows.getOrDefault(uid, Set.of())
                .contains(post.uid) : MineRoutes.friend(uid, post.uid)) ? 1 : 0);
        map.put("replycount", post.comments.size());
        map.put("commentnum", post.comments.size());
        map.put("viewnum", post.views);
        map.put("showtype", post.showType);
        map.put("zftype", post.zfType);
        map.put("zfid", post.zfId);
        map.put("zfmsg", post.zfMsg);
        map.put("zfuserid", post.zfUid);
        map.put("zffacejpg", post.zfUid.isEmpty() ? "" : person(post.zfUid)[1]);
        List<Object> likers = new ArrayList<>();
        for (String liker : post.likes) {
            String[] l = person(liker);
            likers.add(Json.obj("userid", liker, "nickname", l[0], "faceJPG", l[1]));
        }
        map.put("praisecountlist", likers);
        List<Object> replies = new ArrayList<>();
        for (Comment comment : newestFirst(post.comments)) {
            replies.add(comment(comment, r));
        }
        map.put("replaylist", replies);
        return map;
    }

    // ---- lookups

    static String user(Server.Request r) {
        String uid = fields(r).get("userid");
        return uid == null || uid.isEmpty() ? null : uid;
    }

    /** Form and query fields, and the fields of a flat JSON body. */
    static Map<String, String> fields(Server.Request r) {
        Map<String, String> all = new LinkedHashMap<>(r.params);
        String body = new String(r.body, StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            java.util.regex.Matcher m = java.util.regex.Pattern
                    .compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[-0-9.eE]+|true|false|null)")
                    .matcher(body);
            while (m.find()) {
                String value = m.group(3) != null ? m.group(3).replace("\\\"", "\"").replace("\\n", "\n").replace("\\\\", "\\") : m.group(2);
                if (!"null".equals(value)) {
                    all.putIfAbsent(m.group(1), value);
                }
            }
        }
        return all;
    }

    static Video find(String id) {
        return VIDEOS.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
    }

    static Post post(String id) {
        return POSTS.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
    }

    /** On-shelf videos, newest first, of one counsellor when an id is given. */
    static List<Video> videosFor(Server.Request r, String expertId) {
        return VIDEOS.stream().filter(x -> x.status == 1 && (expertId == null || expertId.isEmpty() || expertId.equals(x.uid)))
                .sorted(Comparator.comparingLong((Video x) -> -x.time)).collect(Collectors.toList());
    }

    /** The list's tab (ShotVideoListActivity): 0 all, 1 free, 2 paid, 3 most watched first. */
    static List<Video> ofType(List<Video> list, int type) {
        if (type == 3) {
            list.sort(Comparator.comparingInt((Video x) -> -x.views));
        }
        return type == 1 || type == 2 ? list.stream().filter(x -> (number(x.price) > 0) == (type == 2)).collect(Collectors.toList()) : list;
    }

    /**
     * The signed-in counsellor's own videos by the manager's tab: 0 all, then by status as ExpertShotVideoAdapter
     * words them: 1 under review (0), 2 on the shelf (1), 3 taken off (-1), 4 refused (-2).
     */
    static List<Video> own(Server.Request r) {
        String uid = user(r);
        int type = r.getInt("type", 0);
        int[] statusOfTab = {0, 0, 1, -1, -2};
        return VIDEOS.stream().filter(x -> x.uid.equals(uid) && (type == 0 || type > 0 && type < 5 && x.status == statusOfTab[type]))
                .sorted(Comparator.comparingLong((Video x) -> -x.time)).collect(Collectors.toList());
    }

    /**
     * The feed in one of its ten sort types: 0 newest, 1 most liked, 2 most commented, 3 oldest,
     * 4 with pictures, 5 text only, 6 liked by me, 7 commented by me, 8 by counsellors, 9 by users.
     */
    static List<Post> sorted(Server.Request r, int type) {
        String uid = user(r);
        Comparator<Post> newest = Comparator.comparingLong((Post p) -> -p.time);
        Comparator<Post> order;
        Predicate<Post> keep = p -> true;
        switch (type) {
            case 1: order = Comparator.comparingInt((Post p) -> -p.likes.size()).thenComparing(newest); break;
            case 2: order = Comparator.comparingInt((Post p) -> -p.comments.size()).thenComparing(newest); break;
            case 3: order = newest.reversed(); break;
            case 4: order = newest; keep = p -> !p.images.isEmpty(); break;
            case 5: order = newest; keep = p -> p.images.isEmpty(); break;
            case 6: order = newest; keep = p -> uid != null && p.likes.contains(uid); break;
            case 7: order = newest; keep = p -> uid != null && p.comments.stream().anyMatch(c -> c.uid.equals(uid)); break;
            case 8: order = newest; keep = p -> "1".equals(person(p.uid)[2]); break;
            case 9: order = newest; keep = p -> !"1".equals(person(p.uid)[2]); break;
            default: order = newest;
        }
        return POSTS.stream().filter(keep).sorted(order).collect(Collectors.toList());
    }

    static <T> List<Comment> newestFirst(List<Comment> comments) {
        List<Comment> list = new ArrayList<>(comments);
        list.sort(Comparator.comparingLong((Comment c) -> -c.time));
        return list;
    }

    /**
     * Name, picture and author type ("1" a counsellor) of a user: counsellors and listeners as
     * ConsultationRoutes keeps them, app users as StartRoutes keeps them.
     */
    static String[] person(String uid) {
        Map<String, Object> expert = uid == null ? null : ConsultationRoutes.people.get(uid);
        if (expert != null) {
            return new String[]{String.valueOf(expert.get("nickname")), String.valueOf(expert.get("faceJPG")), "1"};
        }
        Map<String, Object> user = uid == null ? null : StartRoutes.USERS.get(uid);
        if (user != null) {
            return new String[]{String.valueOf(user.get("nickname")), String.valueOf(user.get("faceJPG")), "0"};
        }
        return new String[]{"用户" + uid, "", "0"};
    }

    static Comment comment(String uid, String text) {
        Comment comment = new Comment();
        comment.id = String.valueOf(IDS.incrementAndGet());
        comment.uid = uid;
        comment.content = text;
        comment.time = System.currentTimeMillis();
        return comment;
    }

    static String shareUrl(Server server, Video video) {
        return "https://www.example/share/video/" + video.id;
    }

    /** A member pays 80% of the price; the app shows it beside the full price. */
    static String discount(String price, String uid) {
        return String.format(java.util.Locale.ROOT, "%.2f", number(price) * 0.8);
    }

    /** A full URL as is; an uploaded object's key as the URL the server serves it under. */
    static String served(String urlOrKey) {
        return urlOrKey == null || urlOrKey.isEmpty() || urlOrKey.startsWith("http") || server == null ? urlOrKey : server.fileUrl(urlOrKey);
    }

    static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---- the wallet a purchase is paid from: the balance ConsultationRoutes keeps per user

    static final class Wallet {
        /** Takes the price from the user's balance; false, and nothing taken, when it is too little. */
        static boolean pay(String uid, double amount) {
            synchronized (ConsultationRoutes.balances) {
                double balance = ConsultationRoutes.balances.getOrDefault(uid, 0.0);
                if (amount > balance) {
                    return false;
                }
                ConsultationRoutes.setBalance(uid, balance - amount);
                return true;
            }
        }
    }

    // ---- videos and posts of the first two counsellors of ConsultationRoutes (20001, 20002) and of a listener (130001), so that the lists show
    // something at first start

    /** Each server starts from the same data: a test's server does not see an earlier one's. */
    static void seed(Server server) {
        VIDEOS.clear();
        POSTS.clear();
        SIGNATURES.clear();
        IDS.set(100);
        String[][] videos = {
                {"20001", "如何缓解焦虑情绪", "0"},
                {"20001", "睡眠不好怎么办", "0"},
                {"20001", "亲子沟通的三个方法", "9.9"},
                {"20002", "认识抑郁情绪", "0"},
                {"20002", "职场压力自我调节", "19.9"},
                {"130001", "倾听的力量", "0"},
        };
        long now = System.currentTimeMillis();
        for (int i = 0; i < videos.length; i++) {
            Video video = new Video();
            video.id = String.valueOf(IDS.incrementAndGet());
            video.uid = videos[i][0];
            video.title = videos[i][1];
            video.price = videos[i][2];
            video.time = now - (i + 1) * 3600_000L;
            video.videoUrl = server.fileUrl("seed-video-" + video.id + ".mp4");
            video.imageUrl = server.fileUrl("seed-cover-" + video.id + ".png");
            video.duration = "120";
            server.files.put("seed-video-" + video.id + ".mp4", ("video " + video.title).getBytes(StandardCharsets.UTF_8));
            server.files.put("seed-cover-" + video.id + ".png", Png.solid(90, 160, 0x2F4F6F + i * 0x101010));
            VIDEOS.add(video);
        }
        String[][] posts = {
                {"20001", "今天分享一个放松练习：深呼吸，数到四，再慢慢呼出。"},
                {"20002", "压力大的时候，记得给自己留一点独处的时间。"},
        };
        for (int i = 0; i < posts.length; i++) {
            Post post = new Post();
            post.id = String.valueOf(IDS.incrementAndGet());
            post.uid = posts[i][0];
            post.text = posts[i][1];
            post.time = now - (i + 1) * 1800_000L;
            POSTS.add(post);
        }
        // a listener (usertype 3, isqingsu 2, her listener profile as MineRoutes' 13700137000 has it) with a short video of
        // her own: she signs in with 13900139000 and an SMS code
        // (the card HomeRoutes seeded for her questions' asker keeps its age and city)
        StartRoutes.USERS.merge("130001", new ConcurrentHashMap<>(Json.obj("userid", "130001", "mobile", "13900139000",
                "nickname", "倾听者小林", "faceJPG", "", "usertype", 3, "isqingsu", 2, "auth", 2, "sex", 2, "appsdkid", 1400000001,
                "txtoken", "sig-130001", "pwd", "", "qingsu", MineRoutes.listenerProfile("130001", "0.00", 3))), (card, seeded) -> {
                    card.forEach(seeded::putIfAbsent);
                    return seeded;
                });
        StartRoutes.BY_MOBILE.put("13900139000", "130001");
        // her appointment with ConsultationRoutes' 咨询师1, whose reminder counts down at her login (docs/start2.md, job 7)
        Start2Routes.appoint("130001", "20001");
    }

    /** Solid placeholder pictures for the seeded covers and faces. */
    static final class Png {
        static byte[] solid(int width, int height, int rgb) {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    image.setRGB(x, y, rgb);
                }
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(image, "png", out);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        }
    }
}
