// Server replacement: the app's own server API on a loopback port (JDK HttpServer), routing /api/<method>, /public files
// and the partner ads (a stand-in picture, stubs/server/partner-ad.png).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    private final HttpServer http;
    final Store store = new Store();
    private final Map<String, Call.Handler> routes = new HashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // No executor: one thread answers the calls in turn, so the store needs no locking.
        http.createContext("/", this::exchange);
        Seed.load(store);
        new Accounts(store).register(routes);
        new Social(store).register(routes);
        new Training(store).register(routes);
        new Sync(store).register(routes);
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free one. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the server on port " + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** The last code the server "mailed" to this address (sign-up activation, recovery), or null. */
    public String mail(String email) { return store.mail.get(email.toLowerCase()); }

    /** Stands in for the server's operator: makes the account of this address an admin, now or when it signs up. */
    public void admin(String email) {
        store.admins.add(email.toLowerCase());
        Row u = store.userByEmail(email);
        if (u != null) u.put("admin", 1);
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        for (int i = 1; i < args.length; i++) s.admin(args[i]);
        System.out.println("Server replacement on http://127.0.0.1:" + s.port() + "/api/ (saved domain 127.0.0.1:" + s.port() + ")");
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) api(ex, path.substring(5));
            else if (path.equals("/partners.onexclick")) partnerAd(ex);
            else file(ex, path.substring(1));
        } finally {
            ex.close();
        }
    }

    private void file(HttpExchange ex, String path) throws IOException {
        // Profile photo paths carry hash folders the server does not compute: files are kept by name.
        Matcher m = Pattern.compile("public/profiles/main_photo/.*/([^/]+)").matcher(path);
        byte[] data = store.files.get(m.matches() ? "public/profiles/main_photo/" + m.group(1) : path);
        if (data == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
        send(ex, data);
    }

    /** The partner ad service is not rebuilt: every ad (?ad=b banner, ?ad=i interstitial) is one plain stand-in picture. */
    private static void partnerAd(HttpExchange ex) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "image/png");
        send(ex, Files.readAllBytes(Path.of("stubs/server/partner-ad.png")));
    }

    private void api(HttpExchange ex, String method) throws IOException {
        Call c = new Call();
        query(ex.getRequestURI().getRawQuery(), c);
        body(ex, c);
        c.base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        c.sid = c.p.get("sid");
        if (c.sid != null && !c.sid.isEmpty()) {
            Long uid = store.sessions.get(c.sid);
            c.caller = uid == null ? null : store.user(uid);
            c.sessionEnded = c.caller == null;
        }
        Row reply = new Row();
        Call.Handler h = routes.get(method);
        try {
            if (h == null) throw new Call.Fail(Call.NOT_FOUND, "Unknown method " + method);
            Row response = h.handle(c);
            reply.with("Status", "true").with("Response", response);
            String session = c.session != null ? c.session : c.caller != null ? c.sid : null;
            if (session != null) reply.put("Session", session);
        } catch (Call.Fail f) {
            reply.with("Status", "false").with("Error", new Row().with("msg", f.getMessage()).with("code", f.code));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply.with("Status", "false").with("Error", new Row().with("msg", String.valueOf(e)).with("code", Call.BAD_INPUT));
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, Json.write(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, byte[] data) throws IOException {
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(data);
        }
    }

    /** Query values come URL-encoded, as form values do. */
    private static void query(String raw, Call c) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            c.p.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static void body(HttpExchange ex, Call c) throws IOException {
        byte[] data = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        c.contentType = ct == null ? "" : ct;
        if (c.contentType.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(data, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                c.p.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        } else if (c.contentType.startsWith("multipart/")) {
            multipart(data, c);
        } else {
            c.body = data;
        }
    }

    private static final Pattern NAME = Pattern.compile("(?<![a-z])name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private static void multipart(byte[] data, Call c) {
        String boundary = c.contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        // ISO-8859-1 maps bytes to chars one to one, so file parts come back unchanged.
        String all = new String(data, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), value = part.substring(h + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher n = NAME.matcher(head), f = FILE.matcher(head);
            if (!n.find()) continue;
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (f.find()) c.files.put(n.group(1), bytes);
            else c.p.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }
}
