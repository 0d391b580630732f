// Server replacement: the in-memory data the API methods read and write, with shared lookups.
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class Store {
    static final int PAGE = 20;

    private long seq = 1000, lastTick;
    final Map<Long, Row> users = new LinkedHashMap<>();
    final Map<String, Long> sessions = new HashMap<>();
    final Map<Long, Map<Long, Long>> following = new HashMap<>();
    final Map<Long, Row> posts = new LinkedHashMap<>();
    final Map<Long, Row> photos = new LinkedHashMap<>();
    final Map<Long, Row> videos = new LinkedHashMap<>();
    final Map<Long, Row> comments = new LinkedHashMap<>();
    final Map<String, Map<Long, Long>> likes = new HashMap<>();
    final Map<String, Map<Long, Integer>> ratings = new HashMap<>();
    final Map<String, Set<String>> views = new HashMap<>();
    final List<Row> reports = new ArrayList<>();
    final List<Row> notifications = new ArrayList<>();
    final Map<Long, Row> achievements = new LinkedHashMap<>();
    final Map<Long, Row> exercises = new LinkedHashMap<>();
    final List<Row> builtIn = new ArrayList<>();
    final Map<Long, String> rankTitles = new HashMap<>();
    final Map<Long, Row> workouts = new LinkedHashMap<>();
    final Map<Long, Row> sessionsDone = new LinkedHashMap<>();
    final Map<Long, Row> programs = new LinkedHashMap<>();
    final Map<Long, Map<Long, Row>> norms = new HashMap<>();
    final Map<Long, Row> installs = new LinkedHashMap<>();
    final List<Row> abTests = new ArrayList<>();
    final List<Row> abEvents = new ArrayList<>();
    final List<Row> purchases = new ArrayList<>();
    final List<Row> receipts = new ArrayList<>();
    final List<Row> offers = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> mail = new HashMap<>();
    final Set<String> admins = new HashSet<>();

    long id() { return ++seq; }

    static long now() { return System.currentTimeMillis() / 1000; }

    /** Seconds, strictly increasing, so lists paged by time (comments, notifications) never split one second. */
    long tick() { return lastTick = Math.max(now(), lastTick + 1); }

    static String key(String type, long id) { return type + ":" + id; }

    static <T> List<T> page(List<T> all, int offset) {
        int from = Math.max(0, Math.min(offset, all.size()));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    Row user(long id) { return users.get(id); }

    Row userByEmail(String email) {
        for (Row u : users.values()) if (u.s("email").equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    /** A norm the app sends: 1, 2 ... are the built-in exercises in the order of its seed file (its local rows), others an exercise id. */
    Row norm(long n) { return n >= 1 && n <= builtIn.size() ? builtIn.get((int) n - 1) : exercises.get(n); }

    String name(long uid) {
        Row u = users.get(uid);
        return u == null ? "" : u.s("name");
    }

    String newSession(Row u) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, u.l("id"));
        return sid;
    }

    Row shortUser(long uid) { return new Row().with("id", uid).with("name", name(uid)); }

    /** Rating points: the user's confirmed achievements. */
    long rating(long uid) {
        long n = 0;
        for (Row a : achievements.values()) if (a.l("user_id") == uid && a.s("status").equals("confirmed")) n++;
        return n;
    }

    /** Users by rating, highest first (ties by id): the order of the rating list. */
    List<Row> byRating() {
        List<Row> l = new ArrayList<>(users.values());
        l.sort((a, b) -> a.l("id") == b.l("id") ? 0 : rating(b.l("id")) != rating(a.l("id"))
                ? Long.compare(rating(b.l("id")), rating(a.l("id"))) : Long.compare(a.l("id"), b.l("id")));
        return l;
    }

    Row account(Row u) {
        long id = u.l("id");
        return new Row().with("id", id).with("name", u.s("name")).with("email", u.s("email"))
                .with("rating", rating(id)).with("rank", u.i("rank")).with("admin", u.i("admin"))
                .with("confirmed", u.b("activated") ? 1 : 0);
    }

    Set<Long> followingOf(long uid) { return following.computeIfAbsent(uid, k -> new LinkedHashMap<>()).keySet(); }

    List<Long> followersOf(long uid) {
        List<Long> l = new ArrayList<>();
        for (Map.Entry<Long, Map<Long, Long>> e : following.entrySet()) if (e.getValue().containsKey(uid)) l.add(e.getKey());
        return l;
    }

    /** The table behind a content type name of the app (FeedItemType). */
    Map<Long, Row> table(String type) {
        switch (type) {
            case "feed": return posts;
            case "comment": return comments;
            case "achievement": return achievements;
            case "workout": return workouts;
            case "program": return programs;
            case "profile": return users;
            default: return null;
        }
    }

    Row content(String type, long id) {
        Map<Long, Row> t = table(type);
        Row r = t == null ? null : t.get(id);
        return r == null || r.b("is_deleted") ? null : r;
    }

    long ownerOf(String type, Row r) { return type.equals("profile") ? r.l("id") : r.l("user_id"); }

    String titleOf(String type, Row r) {
        switch (type) {
            case "feed": return r.s("message");
            case "comment": return r.s("text");
            case "achievement": return r.s("title");
            default: return r.s("name");
        }
    }

    int likeCount(String key) { return likes.getOrDefault(key, Map.of()).size(); }

    boolean liked(String key, long uid) { return likes.getOrDefault(key, Map.of()).containsKey(uid); }

    List<Row> commentsOf(String type, long id) {
        List<Row> l = new ArrayList<>();
        for (Row c : comments.values()) if (c.s("content_type").equals(type) && c.l("content_id") == id && !c.b("is_deleted")) l.add(c);
        return l;
    }

    boolean commented(String type, long id, long uid) {
        for (Row c : commentsOf(type, id)) if (c.l("user_id") == uid) return true;
        return false;
    }

    double averageRating(String key) {
        Map<Long, Integer> m = ratings.getOrDefault(key, Map.of());
        return m.isEmpty() ? 0 : m.values().stream().mapToInt(Integer::intValue).average().orElse(0);
    }

    int views(String key) { return views.getOrDefault(key, Set.of()).size(); }

    void view(String key, String viewer) { views.computeIfAbsent(key, k -> new LinkedHashSet<>()).add(viewer); }

    /** Tells the owner of the target about another user's action on it. */
    void notify(long author, String objectType, long objectId, String targetType, long targetId, String desc) {
        Row target = content(targetType, targetId);
        if (target == null) return;
        long recipient = ownerOf(targetType, target);
        if (recipient == author || user(recipient) == null) return;
        Row a = user(author);
        notifications.add(new Row().with("recipient", recipient).with("author_id", author).with("object_id", objectId)
                .with("target_id", targetId).with("object_type", objectType).with("target_type", targetType)
                .with("target_title", titleOf(targetType, target)).with("subtarget_id", 0L).with("subtarget_type", "")
                .with("time", tick()).with("target_youtube", target.s("youtube_id")).with("desc", desc)
                .with("author_name", a == null ? "" : a.s("name")).with("author_email", a == null ? "" : a.s("email"))
                .with("is_new", 1));
    }

    /** Public address of a stored file. */
    static String url(String base, String path) { return base + path; }
}
