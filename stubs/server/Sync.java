// Server replacement: the sync method updates.get (install id, pushed and pulled workouts, programs, sessions, norms, A/B and purchase data).
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Sync {
    private final Store db;
    private final Training training;

    Sync(Store db) {
        this.db = db;
        training = new Training(db);
    }

    void register(Map<String, Call.Handler> r) { r.put("updates.get", this::sync); }

    private static List<Row> rows(String json) {
        List<Row> out = new ArrayList<>();
        for (Object o : Json.arr(json)) if (o instanceof Row) out.add((Row) o);
        return out;
    }

    /**
     * Takes what the app sends (workouts, programs, sessions, norms, ab_events, purchases, receipt; "time" is the
     * device's now and "upd" its time of the last sync) and answers with the install id and the rows changed since.
     */
    private Row sync(Call c) throws Call.Fail {
        long now = Store.now(), since = c.l("upd") > 0 ? c.l("upd") + now - (c.l("time") > 0 ? c.l("time") : now) : 0;
        Row install = db.installs.get(c.l("iid"));
        if (install == null) {
            install = new Row().with("id", db.id()).with("time", now).with("client", c.s("client"));
            db.installs.put(install.l("id"), install);
        }
        for (Row e : rows(c.s("ab_events"))) db.abEvents.add(e.with("install", install.l("id")));
        Row reply = new Row().with("install_id", install.l("id")).with("install_time", install.l("time")).with("time", now);
        List<Row> exercises = new ArrayList<>();
        for (Row e : db.exercises.values()) if (e.l("changed") >= since) exercises.add(training.exercise(e));
        reply.with("exercises", exercises).with("abtests", db.abTests);
        Row u = c.caller;
        if (u == null) return reply;
        long uid = u.l("id");

        List<Row> workouts = new ArrayList<>();
        for (Row w : rows(c.s("workouts"))) workouts.add(training.workout(training.storeWorkout(w, u)).with("id_local", w.l("id_local")));
        for (Row w : db.workouts.values())
            if (w.l("user_id") == uid && w.l("changed") >= since && workouts.stream().noneMatch(x -> x.l("id") == w.l("id"))) workouts.add(training.workout(w));

        for (Row p : rows(c.s("programs"))) {
            Row old = db.programs.get(p.l("id"));
            if (old == null || old.l("user_id") != uid) continue;
            old.with("name", p.s("name")).with("description", p.s("description")).with("temp", p.containsKey("temp") ? p.s("temp") : old.s("temp"))
                    .with("days_count", p.i("days_count")).with("is_deleted", p.i("is_deleted")).with("version", old.i("version") + 1).with("time", now);
        }
        List<Row> programs = new ArrayList<>();
        for (Row p : db.programs.values()) if (p.l("user_id") == uid && p.l("time") >= since) programs.add(p);

        List<Row> sessions = new ArrayList<>();
        for (Row s : rows(c.s("sessions"))) {
            Row old = db.sessionsDone.get(s.l("id"));
            for (Row x : db.sessionsDone.values()) if (old == null && x.l("user_id") == uid && !s.s("sig").isEmpty() && x.s("sig").equals(s.s("sig"))) old = x;
            long id = old != null && old.l("user_id") == uid ? old.l("id") : db.id();
            Row row = s.pick("workout_id", "start_time", "end_time", "sig").with("message", s.s("message"))
                    .with("repetitions", s.rows("repetitions")).with("id", id).with("user_id", uid).with("changed", now);
            db.sessionsDone.put(id, row);
            sessions.add(training.session(row).with("local_id", s.l("local_id")));
        }
        for (Row s : db.sessionsDone.values())
            if (s.l("user_id") == uid && s.l("changed") >= since && sessions.stream().noneMatch(x -> x.l("id") == s.l("id"))) sessions.add(training.session(s));

        Map<Long, Row> norms = db.norms.computeIfAbsent(uid, k -> new java.util.LinkedHashMap<>());
        for (Row n : rows(c.s("norms"))) {
            Row old = norms.get(n.l("nid"));
            if (old == null || old.l("timestamp") <= n.l("timestamp")) norms.put(n.l("nid"), n.pick("nid", "value", "timestamp"));
        }
        List<Row> normRows = new ArrayList<>();
        for (Row n : norms.values()) normRows.add(new Row().with("nid", n.l("nid")).with("value", n.s("value")));

        // Purchases and receipts are kept as sent: nothing is verified and nothing is granted back.
        for (Object o : Json.obj(c.s("purchases")).values()) if (o instanceof Row) db.purchases.add(((Row) o).with("user_id", uid));
        if (!c.s("receipt").isEmpty()) db.receipts.add(Json.obj(c.s("receipt")).with("user_id", uid));

        List<Row> notes = new ArrayList<>();
        for (Row n : db.notifications) {
            if (n.l("recipient") != uid || n.l("time") <= since) continue;
            Row j = new Row();
            j.putAll(n);
            j.remove("recipient");
            notes.add(j.with("time", n.s("time")));
        }
        return reply.with("workouts", workouts).with("programs", programs).with("sessions", sessions).with("norms", normRows)
                .with("notifications", notes).with("purchases", new ArrayList<>());
    }
}
