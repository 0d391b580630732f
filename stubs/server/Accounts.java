// Server replacement: sign-in/up, recovery, social links, account, profile photo, people, follows and the rating list.
package server;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Accounts {
    private static final List<String> PROVIDERS = List.of("google", "vk", "facebook", "apple", "fb_trainer");
    private final Store db;
    private final Random random = new Random();

    Accounts(Store db) { this.db = db; }

    void register(Map<String, Call.Handler> r) {
        r.put("auth.signin", this::signIn);
        r.put("auth.signup", this::signUp);
        r.put("auth.recovery", this::recovery);
        r.put("auth.attach", this::attach);
        r.put("auth.detach", this::detach);
        r.put("account.get", this::get);
        r.put("account.edit", this::edit);
        r.put("account.remove", this::remove);
        r.put("profile.photo", this::photo);
        r.put("people.list", this::people);
        r.put("friends.add", c -> follow(c, true));
        r.put("friends.delete", c -> follow(c, false));
        r.put("friends.followers", c -> friends(c, true));
        r.put("friends.following", c -> friends(c, false));
        r.put("users.get", this::ratingList);
    }

    /** The user a provider token belongs to: the token stands for that provider's account. */
    private Row linked(String provider, String token) {
        for (Row u : db.users.values()) if (!token.isEmpty() && token.equals(u.row("links").s(provider))) return u;
        return null;
    }

    private String provider(Call c) throws Call.Fail {
        String p = c.need("provider");
        if (!PROVIDERS.contains(p)) throw new Call.Fail(Call.BAD_INPUT, "Unknown provider " + p);
        return p;
    }

    private Row signedIn(Call c, Row u) throws Call.Fail {
        if (!u.b("activated")) throw new Call.Fail(101105, "Account is not activated");
        c.session = db.newSession(u);
        c.caller = u;
        return new Row().with("account", db.account(u));
    }

    private Row signIn(Call c) throws Call.Fail {
        if (c.need("provider").equals("native")) {
            Row u = db.userByEmail(c.need("email"));
            if (u == null) throw new Call.Fail(101006, "User is not registered");
            if (!u.s("password").equals(c.need("password"))) throw new Call.Fail(101001, "Wrong email or password");
            return signedIn(c, u);
        }
        Row u = linked(provider(c), c.need("access_token"));
        if (u == null) throw new Call.Fail(101006, "User is not registered");
        return signedIn(c, u);
    }

    private Row signUp(Call c) throws Call.Fail {
        String email = c.need("email").trim();
        if (db.userByEmail(email) != null) throw new Call.Fail(101081, "Email is used");
        Row links = new Row();
        for (Map.Entry<String, Object> e : Json.obj(c.s("social")).entrySet()) {
            if (!PROVIDERS.contains(e.getKey())) throw new Call.Fail(Call.BAD_INPUT, "Unknown provider " + e.getKey());
            if (linked(e.getKey(), String.valueOf(e.getValue())) != null) throw new Call.Fail(101082, "Account is linked to another user");
            links.put(e.getKey(), String.valueOf(e.getValue()));
        }
        Row u = new Row().with("id", db.id()).with("name", c.need("name")).with("email", email)
                .with("password", c.need("password")).with("activated", c.s("email_from_social").equals("1"))
                .with("admin", db.admins.contains(email.toLowerCase()) ? 1 : 0).with("rank", 0).with("links", links).with("language", c.s("language"))
                .with("country", c.s("country")).with("time_zone", c.s("time_zone")).with("time", Store.now());
        db.users.put(u.l("id"), u);
        if (!u.b("activated")) {
            // Waiting for the mailed code: the reply holds no account yet.
            mail(u);
            return new Row();
        }
        return signedIn(c, u);
    }

    private void mail(Row u) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        u.put("code", code);
        db.mail.put(u.s("email").toLowerCase(), code);
    }

    /** By email: mails a code. By code: the code proves the address, which activates the account. */
    private Row recovery(Call c) throws Call.Fail {
        if (c.p.containsKey("email")) {
            Row u = db.userByEmail(c.s("email"));
            if (u == null) throw new Call.Fail(101107, "User not found");
            mail(u);
            return new Row();
        }
        String code = c.need("code");
        for (Row u : db.users.values()) {
            if (!code.isEmpty() && code.equals(u.s("code"))) {
                u.remove("code");
                u.put("activated", true);
                return new Row().with("account", db.account(u));
            }
        }
        throw new Call.Fail(101107, "User not found");
    }

    private Row attach(Call c) throws Call.Fail {
        Row u = c.user();
        String p = provider(c), token = c.need("access_token");
        Row other = linked(p, token);
        if (other != null && other != u) throw new Call.Fail(101082, "Account is linked to another user");
        if (!u.row("links").s(p).isEmpty() && other == null) throw new Call.Fail(101083, "A link of this provider exists");
        Row links = u.row("links");
        links.put(p, token);
        u.put("links", links);
        return new Row().with("account", db.account(u));
    }

    private Row detach(Call c) throws Call.Fail {
        Row u = c.user();
        u.row("links").remove(provider(c));
        return new Row().with("account", db.account(u));
    }

    private Row get(Call c) throws Call.Fail {
        long id = c.l("id") > 0 ? c.l("id") : c.user().l("id");
        Row u = Call.found(db.user(id), "User");
        long max = 0, order = 1;
        List<Row> ranked = db.byRating();
        for (Row x : ranked) max = Math.max(max, db.rating(x.l("id")));
        order += ranked.indexOf(u);
        long rating = db.rating(id), sessions = 0, ach = 0;
        for (Row s : db.sessionsDone.values()) if (s.l("user_id") == id) sessions++;
        for (Row a : db.achievements.values()) if (a.l("user_id") == id && !a.b("is_deleted")) ach++;
        List<Row> links = new ArrayList<>();
        for (String p : u.row("links").keySet()) links.add(new Row().with("name", p).with("url", ""));
        return new Row().with("id", id).with("email", id == c.uid() ? u.s("email") : "").with("name", u.s("name"))
                .with("rank", u.i("rank")).with("rating", rating).with("admin", u.i("admin")).with("achCount", ach)
                .with("followers_count", db.followersOf(id).size()).with("following_count", db.followingOf(id).size())
                .with("workoutsCount", sessions).with("rating_order", order).with("rating_max", max)
                .with("rating_percent", max == 0 ? 0.0 : rating * 100.0 / max)
                .with("is_followed", db.followingOf(c.uid()).contains(id) ? 1 : 0).with("is_stub", 0)
                .with("is_email_verified", u.b("activated") ? 1 : 0).with("socialLinks", links);
    }

    private Row edit(Call c) throws Call.Fail {
        Row u = c.user();
        if (c.p.containsKey("email")) {
            Row other = db.userByEmail(c.s("email"));
            if (other != null && other != u) throw new Call.Fail(101081, "Email is used");
            u.put("email", c.s("email").trim());
        }
        if (c.p.containsKey("name")) u.put("name", c.s("name"));
        if (c.p.containsKey("password")) u.put("password", c.s("password"));
        return new Row().with("account", db.account(u));
    }

    private Row remove(Call c) throws Call.Fail {
        long id = c.user().l("id");
        db.users.remove(id);
        db.sessions.values().removeIf(v -> v == id);
        db.following.remove(id);
        for (Map<Long, Long> m : db.following.values()) m.remove(id);
        for (Row p : db.posts.values()) if (p.l("user_id") == id) p.put("is_deleted", 1);
        return new Row();
    }

    /** photo: an uploaded photo's id or the image itself in base64; crop: main then preview rectangle. */
    private Row photo(Call c) throws Call.Fail {
        Row u = c.user();
        String photo = c.need("photo");
        byte[] data;
        if (photo.matches("\\d+")) data = db.files.get(Call.found(db.photos.get(Long.parseLong(photo)), "Photo").s("path"));
        else {
            try {
                data = Base64.getMimeDecoder().decode(photo);
            } catch (IllegalArgumentException e) {
                throw new Call.Fail(143007, "Bad image");
            }
        }
        BufferedImage img = Images.read(data);
        if (img == null) throw new Call.Fail(143007, "Bad image");
        int[] r = new int[8];
        String[] parts = c.s("crop").split(",");
        for (int k = 0; k < 8 && k < parts.length; k++) if (!parts[k].isBlank()) r[k] = (int) Double.parseDouble(parts[k].trim());
        BufferedImage main = Images.crop(img, r[0], r[1], r[2], r[3], 0), preview = Images.crop(img, r[4], r[5], r[6], r[7], 0);
        String base = "public/profiles/main_photo/" + u.l("id");
        db.files.put(base + "_orig.jpg", Images.jpeg(main, 0));
        db.files.put(base + "_mid.jpg", Images.jpeg(preview, 300));
        db.files.put(base + "_sml.jpg", Images.jpeg(preview, 100));
        u.put("photo", base + "_orig.jpg");
        return new Row().with("url", Store.url(c.base, base + "_orig.jpg"));
    }

    private Row people(Call c) throws Call.Fail {
        Row me = c.caller;
        if (me != null && c.p.containsKey("lat")) me.with("lat", Double.parseDouble(c.s("lat"))).with("lon", Double.parseDouble(c.s("lon")));
        String name = c.s("name").toLowerCase();
        boolean near = c.s("mode").equals("near");
        List<Row> found = new ArrayList<>();
        for (Row u : db.users.values()) {
            if (!u.s("name").toLowerCase().contains(name)) continue;
            if (near && !u.containsKey("lat")) continue;
            found.add(u);
        }
        double lat = Double.parseDouble(c.p.getOrDefault("lat", "0")), lon = Double.parseDouble(c.p.getOrDefault("lon", "0"));
        if (near) found.sort((a, b) -> Double.compare(dist(a, lat, lon), dist(b, lat, lon)));
        else found.sort((a, b) -> a.s("name").compareToIgnoreCase(b.s("name")));
        List<Row> out = new ArrayList<>();
        for (Row u : Store.page(found, c.i("offset") * Store.PAGE))
            out.add(new Row().with("id", u.l("id")).with("name", u.s("name"))
                    .with("location_name", u.containsKey("lat") ? String.format("%.2f, %.2f", u.d("lat"), u.d("lon")) : ""));
        return new Row().with("people", out).with("total_items_count", found.size());
    }

    private static double dist(Row u, double lat, double lon) {
        return Math.hypot(u.d("lat") - lat, (u.d("lon") - lon) * Math.cos(Math.toRadians(lat)));
    }

    private Row follow(Call c, boolean add) throws Call.Fail {
        Row me = c.user();
        long id = Call.found(db.user(c.l("user_id")), "User").l("id");
        if (id == me.l("id")) throw new Call.Fail(Call.BAD_INPUT, "Cannot follow oneself");
        Map<Long, Long> mine = db.following.computeIfAbsent(me.l("id"), k -> new java.util.LinkedHashMap<>());
        if (add && mine.putIfAbsent(id, Store.now()) == null) db.notify(me.l("id"), "follow", me.l("id"), "profile", id, "");
        if (!add) mine.remove(id);
        return new Row().with("is_followed", add ? 1 : 0).with("followers_count", db.followersOf(id).size());
    }

    private Row friends(Call c, boolean followers) throws Call.Fail {
        long id = c.l("user_id") > 0 ? c.l("user_id") : c.user().l("id");
        List<Long> ids = followers ? db.followersOf(id) : new ArrayList<>(db.followingOf(id));
        List<Row> out = new ArrayList<>();
        for (long u : Store.page(ids, c.i("offset"))) out.add(db.shortUser(u));
        return new Row().with("users", out).with("total_count", ids.size());
    }

    /**
     * Rating list: pages of `limit` users by rating next to the one at `order_position` (1-based; 0: the top),
     * `offset` pages away from it, "down" from that user on, "up" above.
     */
    private Row ratingList(Call c) {
        List<Row> ranked = db.byRating();
        int limit = Math.max(1, c.i("limit")), at = Math.max(0, c.i("order_position") - 1), k = c.i("offset");
        int start = c.s("direction").equals("up") ? Math.max(0, at - (k + 1) * limit) : at + k * limit;
        int end = c.s("direction").equals("up") ? Math.max(0, at - k * limit) : start + limit;
        long max = 0;
        for (Row u : ranked) max = Math.max(max, db.rating(u.l("id")));
        List<Row> out = new ArrayList<>();
        for (int n = start; n < Math.min(ranked.size(), end); n++) {
            Row u = ranked.get(n);
            out.add(new Row().with("id", u.l("id")).with("name", u.s("name")).with("rating", db.rating(u.l("id"))).with("rating_order", n + 1));
        }
        return new Row().with("users", out).with("rating_max", max);
    }
}
