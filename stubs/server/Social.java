// Server replacement: feed and posts, photos and videos, comments, likes, views, ratings, reports, notifications, achievements, rank videos, translation offers.
package server;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Social {
    private static final List<String> CATEGORIES = List.of("norm", "rank");
    private final Store db;

    Social(Store db) { this.db = db; }

    void register(Map<String, Call.Handler> r) {
        r.put("feed.get", this::feed);
        r.put("post.get", c -> item(Call.found(db.posts.get(c.l("id")), "Post"), c));
        r.put("post.add", this::addPost);
        r.put("post.edit", this::editPost);
        r.put("post.delete", this::deletePost);
        r.put("photo.upload", this::uploadPhoto);
        r.put("video.add", this::addVideo);
        r.put("comment.get", this::comments);
        r.put("comment.add", this::addComment);
        r.put("comment.edit", this::editComment);
        r.put("comment.delete", this::deleteComment);
        r.put("like.add", this::like);
        r.put("like.getlikedusers", this::likedUsers);
        r.put("content.view", this::view);
        r.put("content.rate", this::rate);
        r.put("content.reportAbuse", this::report);
        r.put("content.getRatedUsers", this::ratedUsers);
        r.put("notification.get", this::notifications);
        r.put("achievement.list", this::achievements);
        r.put("achievements.getbyid", c -> achievement(Call.found(db.achievements.get(c.l("id")), "Achievement"), c.uid(), 0));
        r.put("achievements.send", this::sendAchievement);
        r.put("rank.get", this::rank);
        r.put("translation.post", this::offer);
    }

    private static String type(Call c, String key) throws Call.Fail {
        String t = c.need(key);
        if (t.equals("feed") || t.equals("comment") || t.equals("achievement") || t.equals("workout") || t.equals("program") || t.equals("profile")) return t;
        throw new Call.Fail(Call.BAD_INPUT, "Unknown content type " + t);
    }

    private Row owned(Row r, Call c, String what) throws Call.Fail {
        Call.found(r, what);
        if (r.l("user_id") != c.user().l("id")) throw new Call.Fail(Call.DENIED, "Not the author");
        return r;
    }

    // ---- feed and posts

    private Row item(Row post, Call c) {
        long id = post.l("id"), uid = c.uid();
        List<Row> att = new ArrayList<>();
        for (Row a : post.rows("attachment")) {
            Row data;
            if (a.s("type").equals("photo")) {
                Row p = db.photos.get(a.l("id"));
                data = new Row().with("id", p.l("id")).with("full_url", Store.url(c.base, p.s("path")))
                        .with("full_url_small", Store.url(c.base, p.s("small"))).with("width", p.i("width"))
                        .with("height", p.i("height")).with("ext", p.s("ext"));
            } else data = new Row().with("external_id", db.videos.get(a.l("id")).s("external_id"));
            att.add(new Row().with("target_type", a.s("type")).with("feed_id", id).with("target_id", a.l("id"))
                    .with("is_primary", att.isEmpty() ? 1 : 0).with("data", data));
        }
        String key = Store.key("feed", id);
        return new Row().with("id", id).with("time", post.s("time")).with("message", post.s("message"))
                .with("author", db.shortUser(post.l("user_id"))).with("attachment", att)
                .with("likes", new Row().with("count", db.likeCount(key)).with("is_liked", db.liked(key, uid)))
                .with("comments", new Row().with("count", db.commentsOf("feed", id).size()).with("is_commented", db.commented("feed", id, uid)));
    }

    /** offset is the cursor "lastId.page" of the previous reply ("0.0" first); "last" is the next one, "0.0" at the end. */
    private Row feed(Call c) throws Call.Fail {
        String[] cursor = (c.s("offset").isEmpty() ? "0.0" : c.s("offset")).split("\\.");
        long after = Long.parseLong(cursor[0]), author = c.l("user_id");
        int page = cursor.length > 1 ? Integer.parseInt(cursor[1]) : 0;
        boolean followed = c.s("type").equals("followed");
        long me = followed ? c.user().l("id") : c.uid();
        List<Row> all = new ArrayList<>();
        for (Row p : db.posts.values()) {
            long u = p.l("user_id");
            if (p.b("is_deleted") || db.user(u) == null || (after > 0 && p.l("id") >= after)) continue;
            if (author > 0 ? u == author : !followed || u == me || db.followingOf(me).contains(u)) all.add(p);
        }
        Collections.reverse(all);
        List<Row> items = new ArrayList<>();
        for (Row p : Store.page(all, 0)) items.add(item(p, c));
        String last = all.size() > Store.PAGE ? items.get(items.size() - 1).l("id") + "." + (page + 1) : "0.0";
        return new Row().with("last", last).with("feed", items);
    }

    private List<Row> attachments(Call c, long uid) throws Call.Fail {
        List<Row> out = new ArrayList<>();
        for (Object o : Json.arr(c.s("attachment"))) {
            Row a = (Row) o;
            Map<Long, Row> t = a.s("type").equals("photo") ? db.photos : a.s("type").equals("video") ? db.videos : null;
            if (t == null) throw new Call.Fail(Call.BAD_INPUT, "Unknown attachment " + a.s("type"));
            Row r = Call.found(t.get(a.l("id")), a.s("type"));
            if (r.l("user_id") != uid) throw new Call.Fail(Call.DENIED, "Not the owner of " + a.s("type"));
            out.add(new Row().with("type", a.s("type")).with("id", r.l("id")));
        }
        return out;
    }

    private Row addPost(Call c) throws Call.Fail {
        long uid = c.user().l("id");
        Row p = new Row().with("id", db.id()).with("user_id", uid).with("time", Store.now())
                .with("message", c.need("message")).with("attachment", attachments(c, uid));
        db.posts.put(p.l("id"), p);
        return item(p, c);
    }

    private Row editPost(Call c) throws Call.Fail {
        Row p = owned(db.posts.get(c.l("id")), c, "Post");
        p.put("message", c.need("message"));
        return item(p, c);
    }

    private Row deletePost(Call c) throws Call.Fail {
        owned(db.posts.get(c.l("id")), c, "Post").put("is_deleted", 1);
        return new Row();
    }

    private Row uploadPhoto(Call c) throws Call.Fail {
        long uid = c.user().l("id");
        byte[] data = c.files.isEmpty() ? c.body : c.files.values().iterator().next();
        if (data.length > 10 << 20) throw new Call.Fail(143001, "File is too large");
        BufferedImage img = Images.read(data);
        if (img == null) throw new Call.Fail(143007, "Not an image");
        long id = db.id();
        String ext = data.length > 3 && data[1] == 'P' && data[2] == 'N' ? "png" : "jpg";
        Row p = new Row().with("id", id).with("user_id", uid).with("path", "public/photos/" + id + "." + ext)
                .with("small", "public/photos/" + id + "_s.jpg").with("width", img.getWidth()).with("height", img.getHeight()).with("ext", ext);
        db.files.put(p.s("path"), data);
        db.files.put(p.s("small"), Images.jpeg(img, 320));
        db.photos.put(id, p);
        return new Row().with("id", id).with("full_url", Store.url(c.base, p.s("path"))).with("full_url_small", Store.url(c.base, p.s("small")));
    }

    private Row addVideo(Call c) throws Call.Fail {
        Row v = new Row().with("id", db.id()).with("user_id", c.user().l("id")).with("external_id", c.need("external_id"));
        db.videos.put(v.l("id"), v);
        return v.pick("id", "external_id");
    }

    // ---- comments

    private Row comment(Row m, long uid) {
        String key = Store.key("comment", m.l("id"));
        Row u = db.user(m.l("user_id"));
        return new Row().with("id", m.l("id")).with("number", m.i("number")).with("user_id", m.l("user_id"))
                .with("user_name", db.name(m.l("user_id"))).with("user_email", u == null ? "" : u.s("email"))
                .with("content_id", m.s("content_id")).with("text", m.s("text")).with("time", m.l("time"))
                .with("likes_count", db.likeCount(key)).with("is_liked", db.liked(key, uid));
    }

    /** The newest comments older than maxTime (0: newest of all), oldest first. */
    private Row comments(Call c) throws Call.Fail {
        List<Row> all = db.commentsOf(type(c, "content_type"), c.l("content_id"));
        all.sort(Comparator.comparingLong(m -> -m.l("time")));
        long max = c.l("maxTime");
        List<Row> older = new ArrayList<>();
        for (Row m : all) if (max <= 0 || m.l("time") < max) older.add(m);
        List<Row> page = Store.page(older, 0), out = new ArrayList<>();
        for (int k = page.size() - 1; k >= 0; k--) out.add(comment(page.get(k), c.uid()));
        return new Row().with("sectionMinTime", page.isEmpty() ? 0 : page.get(page.size() - 1).l("time"))
                .with("totalMinTime", all.isEmpty() ? 0 : all.get(all.size() - 1).l("time")).with("comments", out);
    }

    private Row addComment(Call c) throws Call.Fail {
        long uid = c.user().l("id"), id = c.l("content_id");
        String type = type(c, "content_type"), text = c.need("text");
        int number = 1;
        for (Row m : db.comments.values()) if (m.s("content_type").equals(type) && m.l("content_id") == id) number++;
        Row m = new Row().with("id", db.id()).with("user_id", uid).with("content_type", type).with("content_id", id)
                .with("text", text).with("time", db.tick()).with("reply_to_id", c.l("reply_to_id")).with("number", number);
        db.comments.put(m.l("id"), m);
        db.notify(uid, "comment", m.l("id"), type, id, text);
        if (m.l("reply_to_id") > 0) db.notify(uid, "comment", m.l("id"), "comment", m.l("reply_to_id"), text);
        return new Row().with("comment", comment(m, uid));
    }

    private Row editComment(Call c) throws Call.Fail {
        Row m = owned(db.comments.get(c.l("id")), c, "Comment");
        m.put("text", c.need("text"));
        return new Row().with("comment", comment(m, c.uid()));
    }

    private Row deleteComment(Call c) throws Call.Fail {
        Row m = Call.found(db.comments.get(c.l("id")), "Comment");
        Row target = db.content(m.s("content_type"), m.l("content_id"));
        long uid = c.user().l("id");
        if (m.l("user_id") != uid && (target == null || db.ownerOf(m.s("content_type"), target) != uid))
            throw new Call.Fail(Call.DENIED, "Not the author");
        m.put("is_deleted", 1);
        return new Row();
    }

    // ---- likes, views, ratings, reports

    private Row like(Call c) throws Call.Fail {
        long uid = c.user().l("id"), id = c.l("content_id");
        String type = type(c, "content_type"), key = Store.key(type, id);
        Map<Long, Long> m = db.likes.computeIfAbsent(key, k -> new LinkedHashMap<>());
        if (!c.s("is_liked").equals("true")) m.remove(uid);
        else if (m.putIfAbsent(uid, Store.now()) == null) db.notify(uid, "like", id, type, id, "");
        return new Row().with("count", m.size());
    }

    private Row users(List<Long> ids, Call c, Map<Long, Integer> ratings) {
        List<Row> out = new ArrayList<>();
        for (long u : Store.page(ids, c.i("offset") * Store.PAGE)) {
            Row r = db.shortUser(u);
            if (ratings != null) r.put("rating", ratings.get(u));
            out.add(r);
        }
        return new Row().with("users", out).with("total_count", ids.size());
    }

    private Row likedUsers(Call c) throws Call.Fail {
        String key = Store.key(type(c, "content_type"), c.l("content_id"));
        return users(new ArrayList<>(db.likes.getOrDefault(key, Map.of()).keySet()), c, null);
    }

    private Row ratedUsers(Call c) throws Call.Fail {
        Map<Long, Integer> m = db.ratings.getOrDefault(Store.key(type(c, "content_type"), c.l("content_id")), Map.of());
        return users(new ArrayList<>(m.keySet()), c, m);
    }

    private Row view(Call c) throws Call.Fail {
        String type = type(c, "content_type");
        long id = c.l("content_id"), uid = c.uid();
        String key = Store.key(type, id);
        if (c.s("save_view").equals("1")) db.view(key, uid > 0 ? "u" + uid : "i" + c.s("iid"));
        Row r = new Row().with("likes_count", db.likeCount(key)).with("comments_count", db.commentsOf(type, id).size())
                .with("views_count", db.views(key)).with("is_liked", db.liked(key, uid)).with("is_commented", db.commented(type, id, uid));
        if (uid > 0) r.with("rating", db.averageRating(key)).with("user_rating", db.ratings.getOrDefault(key, Map.of()).getOrDefault(uid, 0));
        return r;
    }

    private Row rate(Call c) throws Call.Fail {
        long uid = c.user().l("id"), id = c.l("content_id");
        String type = type(c, "content_type"), key = Store.key(type, id);
        int value = c.i("user_rating");
        if (value < 1 || value > 5) throw new Call.Fail(Call.BAD_INPUT, "Rating is 1 to 5");
        if (db.ratings.computeIfAbsent(key, k -> new LinkedHashMap<>()).put(uid, value) == null) db.notify(uid, "rate", id, type, id, String.valueOf(value));
        return new Row().with("rating", db.averageRating(key));
    }

    private Row report(Call c) throws Call.Fail {
        db.reports.add(new Row().with("user_id", c.user().l("id")).with("content_type", type(c, "content_type"))
                .with("content_id", c.l("content_id")).with("message", c.s("message")).with("time", Store.now()));
        return new Row();
    }

    // ---- notifications

    /** The caller's newest notifications older than maxTime (0: newest of all); the ones returned are no longer new. */
    private Row notifications(Call c) throws Call.Fail {
        long uid = c.user().l("id"), max = c.l("maxTime"), min = 0;
        List<Row> mine = new ArrayList<>();
        for (int k = db.notifications.size() - 1; k >= 0; k--) {
            Row n = db.notifications.get(k);
            if (n.l("recipient") != uid) continue;
            min = n.l("time");
            if (max <= 0 || n.l("time") < max) mine.add(n);
        }
        List<Row> page = Store.page(mine, 0), out = new ArrayList<>();
        for (Row n : page) {
            Row j = new Row();
            j.putAll(n);
            j.remove("recipient");
            j.put("time", n.s("time"));
            out.add(j);
            n.put("is_new", 0);
        }
        return new Row().with("totalMinTime", min).with("sectionMinTime", page.isEmpty() ? 0 : page.get(page.size() - 1).l("time"))
                .with("notifications", out);
    }

    // ---- achievements, ranks, offers

    private Row achievement(Row a, long uid, int number) {
        String key = Store.key("achievement", a.l("id"));
        boolean rank = a.s("category").equals("rank");
        Row r = new Row().with("id", a.l("id")).with("youtube_id", a.s("youtube_id")).with("norm_value", a.i("norm_value"))
                .with("status", a.s("status")).with("content_category", a.s("category"))
                .with("content_id", rank ? a.l("item") - 1 : a.l("item")).with("title", a.s("title")).with("unit", a.s("unit"))
                .with("user_name", db.name(a.l("user_id"))).with("user_id", a.l("user_id"))
                .with("commentsCount", db.commentsOf("achievement", a.l("id")).size()).with("views", db.views(key))
                .with("likesCount", db.likeCount(key)).with("is_liked", db.liked(key, uid));
        if (number > 0) r.put("number", number);
        return r;
    }

    private Row achievements(Call c) {
        String type = c.s("type"), status = c.s("status");
        long item = c.l("id"), user = c.l("user_id");
        List<Row> all = new ArrayList<>();
        for (Row a : db.achievements.values()) {
            if (status.equals("all") ? a.s("status").equals("deleted") : !a.s("status").equals(status)) continue;
            if (!type.equals("all") && (!a.s("category").equals(type) || (item > 0 && a.l("item") != item))) continue;
            if (user <= 0 || a.l("user_id") == user) all.add(a);
        }
        Collections.reverse(all);
        if (c.s("order_by").equals("value")) all.sort(Comparator.comparingInt(a -> -a.i("norm_value")));
        int offset = c.i("offset") * Store.PAGE;
        List<Row> out = new ArrayList<>();
        for (Row a : Store.page(all, offset)) out.add(achievement(a, c.uid(), offset + out.size() + 1));
        return new Row().with("totalItemsCount", all.size()).with("achievements", out);
    }

    /** id: the rank number or the norm (Store.norm); a new achievement waits for confirmation. */
    private Row sendAchievement(Call c) throws Call.Fail {
        long uid = c.user().l("id"), item = c.l("id");
        String category = c.need("type");
        if (!CATEGORIES.contains(category) || item <= 0) throw new Call.Fail(Call.BAD_INPUT, "Unknown achievement " + category + " " + item);
        if (category.equals("norm") && c.i("norm_value") <= 0) throw new Call.Fail(Call.BAD_INPUT, "Norm value must be positive");
        Row ex = category.equals("norm") ? db.norm(item) : null;
        Row a = new Row().with("id", db.id()).with("user_id", uid).with("category", category).with("item", item)
                .with("norm_value", c.i("norm_value")).with("youtube_id", c.s("youtube_id")).with("status", "waits")
                .with("title", ex != null ? ex.s("name") : category.equals("rank") ? db.rankTitles.getOrDefault(item, "") : "").with("unit", ex == null ? "repeat" : ex.s("unit")).with("time", Store.now());
        db.achievements.put(a.l("id"), a);
        return new Row().with("id", a.l("id"));
    }

    /** The video of the newest achievement sent for this rank that was not rejected. */
    private Row rank(Call c) {
        String video = "";
        for (Row a : db.achievements.values())
            if (a.s("category").equals("rank") && a.l("item") == c.l("rank_number") && !a.s("youtube_id").isEmpty()
                    && !a.s("status").equals("rejected") && !a.s("status").equals("deleted")) video = a.s("youtube_id");
        return new Row().with("rank_number", c.l("rank_number")).with("video_url", video);
    }

    private Row offer(Call c) throws Call.Fail {
        Row o = new Row().with("id", db.id()).with("user_id", c.uid()).with("key", c.need("key")).with("text", c.need("text"))
                .with("language", c.s("language")).with("context", c.s("context")).with("time", Store.now());
        db.offers.add(o);
        return new Row().with("id", o.l("id"));
    }
}
