// Server replacement: exercises with images, workouts, workout sessions (history, statistics) and programs.
package server;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Training {
    private static final List<String> UNITS = List.of("repeat", "second", "meter");
    private static final List<String> DIFFICULTY = List.of("none", "easy", "normal", "hard", "monster");
    private static final List<String> TEMP = List.of("none", "light", "moderate", "intense", "extremly_hard");
    private final Store db;

    Training(Store db) { this.db = db; }

    void register(Map<String, Call.Handler> r) {
        r.put("exercise.get", c -> exercise(Call.found(db.exercises.get(c.l("id")), "Exercise")));
        r.put("exercise.getbyids", this::exercisesByIds);
        r.put("exercise.list", this::exercises);
        r.put("exercise.save", this::saveExercise);
        r.put("exercise.delete", this::deleteExercise);
        r.put("workout.add", this::addWorkout);
        r.put("workout.get", c -> workout(Call.found(db.workouts.get(c.l("id")), "Workout")));
        r.put("workout.list", this::workouts);
        r.put("workoutsession.get", c -> session(mine(db.sessionsDone.get(c.l("id")), c, "Session")));
        r.put("workoutsession.exercisehistory", this::history);
        r.put("workoutsession.exercisestatistic", this::statistic);
        r.put("program.add", this::addProgram);
    }

    private static Row mine(Row r, Call c, String what) throws Call.Fail {
        Call.found(r, what);
        if (r.l("user_id") != c.user().l("id")) throw new Call.Fail(Call.DENIED, "Not the owner");
        return r;
    }

    private static String pick(String value, List<String> allowed) throws Call.Fail {
        if (value.isEmpty()) return allowed.get(0);
        if (!allowed.contains(value)) throw new Call.Fail(Call.BAD_INPUT, "Unknown value " + value);
        return value;
    }

    // ---- exercises

    Row exercise(Row e) {
        Row r = e.pick("id", "name", "description", "user_id", "unit", "main_muscle", "other_muscles", "category",
                "equipment", "mechanics_type", "level", "rating", "images_count", "version");
        if (!e.s("youtube").isEmpty()) r.put("youtube", e.s("youtube"));
        return r.with("weight", e.i("weight")).with("is_deleted", e.i("is_deleted"));
    }

    private Row exercisesByIds(Call c) {
        List<Row> out = new ArrayList<>();
        for (String id : c.s("ids").split(",")) {
            Row e = id.trim().matches("\\d+") ? db.exercises.get(Long.parseLong(id.trim())) : null;
            if (e != null) out.add(exercise(e));
        }
        return new Row().with("exercises", out);
    }

    /** offset is a page number; muscle and category are bit masks; the others are enum names. */
    private Row exercises(Call c) {
        String name = c.s("name").toLowerCase();
        List<Row> found = new ArrayList<>();
        for (Row e : db.exercises.values()) {
            if (e.b("is_deleted") || !e.s("name").toLowerCase().contains(name)) continue;
            if (c.l("muscle") != 0 && ((e.l("main_muscle") | e.l("other_muscles")) & c.l("muscle")) == 0) continue;
            if (c.l("category") != 0 && (e.l("category") & c.l("category")) == 0) continue;
            if (!c.s("mechanics").isEmpty() && !c.s("mechanics").equals(e.s("mechanics_type"))) continue;
            if (!c.s("equipment").isEmpty() && !c.s("equipment").equals(e.s("equipment"))) continue;
            if (!c.s("level").isEmpty() && !c.s("level").equals(e.s("level"))) continue;
            found.add(e);
        }
        found.sort(Comparator.comparing(e -> e.s("name").toLowerCase()));
        List<Row> out = new ArrayList<>();
        for (Row e : Store.page(found, c.i("offset") * Store.PAGE)) out.add(exercise(e));
        return new Row().with("exercises", out).with("total_items_count", found.size());
    }

    /** Multipart: name, description, images = [{old_number, crop_large, crop_medium, rotate_angle}], new files image_<key>. */
    private Row saveExercise(Call c) throws Call.Fail {
        long uid = c.user().l("id");
        Row e = c.l("id") > 0 ? mine(db.exercises.get(c.l("id")), c, "Exercise") : new Row().with("id", db.id())
                .with("user_id", uid).with("main_muscle", 0).with("other_muscles", 0).with("category", 0)
                .with("equipment", "none").with("mechanics_type", "none").with("level", "none").with("rating", 0.0)
                .with("images_count", 0).with("version", 0).with("weight", 0).with("is_deleted", 0);
        e.with("name", c.need("name")).with("description", c.s("description")).with("unit", pick(c.s("unit_type"), UNITS));
        if (c.p.containsKey("images")) {
            String dir = "public/exercises/" + e.l("id") + "/";
            List<String> keys = new ArrayList<>(c.files.keySet());
            keys.sort(Comparator.comparing((String k) -> k.length()).thenComparing(k -> k));
            List<byte[][]> images = new ArrayList<>();
            int next = 0;
            for (Object o : Json.arr(c.s("images"))) {
                Row d = (Row) o;
                if (d.containsKey("crop_large")) {
                    BufferedImage img = Images.read(next < keys.size() ? c.files.get(keys.get(next++)) : null);
                    if (img == null) throw new Call.Fail(143007, "Not an image");
                    images.add(new byte[][]{Images.jpeg(crop(img, d.row("crop_large"), d.i("rotate_angle")), 0),
                            Images.jpeg(crop(img, d.row("crop_medium"), d.i("rotate_angle")), 0)});
                } else {
                    byte[] l = db.files.get(dir + d.i("old_number") + "L.jpg");
                    if (l != null) images.add(new byte[][]{l, db.files.get(dir + d.i("old_number") + "M.jpg")});
                }
            }
            for (int n = 1; n <= Math.max(images.size(), e.i("images_count")); n++) {
                db.files.remove(dir + n + "L.jpg");
                db.files.remove(dir + n + "M.jpg");
                if (n <= images.size()) {
                    db.files.put(dir + n + "L.jpg", images.get(n - 1)[0]);
                    db.files.put(dir + n + "M.jpg", images.get(n - 1)[1]);
                }
            }
            e.put("images_count", images.size());
        }
        e.with("version", e.i("version") + 1).with("changed", Store.now());
        db.exercises.put(e.l("id"), e);
        return new Row().with("id", e.l("id"));
    }

    private static BufferedImage crop(BufferedImage img, Row r, int degrees) {
        return Images.crop(img, r.i("x"), r.i("y"), r.i("w"), r.i("h"), degrees);
    }

    private Row deleteExercise(Call c) throws Call.Fail {
        Row e = mine(db.exercises.get(c.l("id")), c, "Exercise");
        e.with("is_deleted", 1).with("version", e.i("version") + 1).with("changed", Store.now());
        return new Row();
    }

    // ---- workouts

    /** Stores a workout as sent (workout.add, sync): a known id of the caller's is replaced in place. */
    Row storeWorkout(Row w, Row user) throws Call.Fail {
        Row old = db.workouts.get(w.l("id"));
        long id = old != null && old.l("user_id") == user.l("id") ? old.l("id") : db.id();
        List<Row> sets = new ArrayList<>();
        for (Row s : w.rows("sets")) {
            List<Row> norms = new ArrayList<>();
            for (Row n : s.rows("norms")) {
                Row ex = db.exercises.get(n.l("id_norm"));
                norms.add(n.pick("id_norm", "norm_value", "norm_value_max", "is_to_failure", "rest_after", "unit_type",
                        "load_value", "load_value_max", "load_type").with("is_to_failure", n.i("is_to_failure")).with("number", norms.size() + 1).with("name", ex == null ? "" : ex.s("name")));
            }
            sets.add(s.pick("value", "type", "rest_after").with("number", sets.size() + 1).with("norms", norms));
        }
        Row r = new Row().with("id", id).with("user_id", user.l("id")).with("author", user.s("name"))
                .with("program_id", w.l("program_id")).with("name", w.s("name")).with("description", w.s("description"))
                .with("time", w.containsKey("time") ? w.l("time") : Store.now())
                .with("difficulty", pick(w.s("difficulty"), DIFFICULTY)).with("temp", pick(w.s("temp"), TEMP))
                .with("muscle_part_flags", w.l("muscle_part_flags")).with("seconds_between_norm", w.i("seconds_between_norm"))
                .with("seconds_between_round", w.i("seconds_between_round")).with("day_number", w.i("day_number"))
                .with("is_empty", w.i("is_empty")).with("is_deleted", w.i("is_deleted")).with("is_pro", 0)
                .with("video_url", null).with("hash", "").with("is_build_in", 0).with("is_save", 0)
                .with("sets", sets).with("changed", Store.now());
        db.workouts.put(id, r);
        return r;
    }

    Row workout(Row w) {
        Row r = new Row();
        r.putAll(w);
        r.remove("changed");
        return r.with("rating", db.averageRating(Store.key("workout", w.l("id"))));
    }

    private Row addWorkout(Call c) throws Call.Fail {
        return new Row().with("id", storeWorkout(Json.obj(c.need("workout")), c.user()).l("id"));
    }

    /** offset is a page number; temp and difficulty "none" match all; order_by difficulty or rating. */
    private Row workouts(Call c) {
        String temp = c.s("temp"), difficulty = c.s("difficulty"), name = c.s("name").toLowerCase();
        List<Row> found = new ArrayList<>();
        for (Row w : db.workouts.values()) {
            if (w.b("is_deleted") || !w.s("name").toLowerCase().contains(name)) continue;
            if (!temp.isEmpty() && !temp.equals("none") && !temp.equals(w.s("temp"))) continue;
            if (!difficulty.isEmpty() && !difficulty.equals("none") && !difficulty.equals(w.s("difficulty"))) continue;
            if (c.l("user_id") <= 0 || w.l("user_id") == c.l("user_id")) found.add(workout(w));
        }
        Collections.reverse(found);
        if (c.s("order_by").equals("rating")) found.sort(Comparator.comparingDouble(w -> -w.d("rating")));
        else found.sort(Comparator.comparingInt(w -> DIFFICULTY.indexOf(w.s("difficulty"))));
        int offset = c.i("offset") * Store.PAGE;
        List<Row> page = Store.page(found, offset);
        return new Row().with("workouts", page).with("totalItemsCount", found.size()).with("lastItemNumber", offset + page.size());
    }

    // ---- sessions

    Row session(Row s) {
        return s.pick("id", "user_id", "workout_id", "start_time", "end_time", "message", "repetitions");
    }

    private List<Row> repsOf(long uid, long exercise) {
        List<Row> sessions = new ArrayList<>();
        for (Row s : db.sessionsDone.values()) {
            if (s.l("user_id") != uid) continue;
            for (Row rep : s.rows("repetitions"))
                if (rep.l("id_exercise") == exercise) {
                    sessions.add(s);
                    break;
                }
        }
        sessions.sort(Comparator.comparingLong(s -> -s.l("start_time")));
        return sessions;
    }

    /** The caller's sessions with this exercise, newest first, one item each; page is a page number. */
    private Row history(Call c) throws Call.Fail {
        long id = c.l("id");
        List<Row> sessions = repsOf(c.user().l("id"), id), items = new ArrayList<>();
        for (Row s : Store.page(sessions, c.i("page") * Store.PAGE)) {
            List<Row> reps = new ArrayList<>();
            String unit = "repeat", load = "none";
            for (Row rep : s.rows("repetitions")) {
                if (rep.l("id_exercise") != id) continue;
                if (reps.isEmpty()) {
                    unit = rep.s("unit_type");
                    load = rep.s("load_type");
                }
                reps.add(rep.pick("value", "load_value"));
            }
            items.add(new Row().with("exercise_id", id).with("session_id", s.l("id")).with("time", s.l("start_time"))
                    .with("unit_type", unit).with("load_type", load).with("reps", reps));
        }
        Row ex = db.exercises.get(id);
        return new Row().with("total_items_count", sessions.size()).with("exercise_name", ex == null ? "" : ex.s("name")).with("items", items);
    }

    /**
     * Per day (days since the epoch) of the caller's sessions between min_time and max_time (0: open): the sum, max,
     * avg or min (type) of the rep values in unit_type and of the loads in load_type; workload sums value times load.
     */
    private Row statistic(Call c) throws Call.Fail {
        long id = c.l("id"), from = c.l("min_time"), to = c.l("max_time");
        String type = c.s("type"), unit = c.s("unit_type"), load = c.s("load_type");
        Map<Long, List<Double>> values = new TreeMap<>(), loads = new TreeMap<>();
        for (Row s : repsOf(c.user().l("id"), id)) {
            long t = s.l("start_time");
            if ((from > 0 && t < from) || (to > 0 && t > to)) continue;
            long day = t > 100_000_000_000L ? t / 86_400_000L : t / 86_400L;
            for (Row rep : s.rows("repetitions")) {
                if (rep.l("id_exercise") != id) continue;
                if (type.equals("workload")) {
                    values.computeIfAbsent(day, k -> new ArrayList<>()).add(rep.d("value") * Math.max(1, rep.d("load_value")));
                    continue;
                }
                if (!unit.isEmpty() && unit.equals(rep.s("unit_type"))) values.computeIfAbsent(day, k -> new ArrayList<>()).add(rep.d("value"));
                if (!load.isEmpty() && load.equals(rep.s("load_type"))) loads.computeIfAbsent(day, k -> new ArrayList<>()).add(rep.d("load_value"));
            }
        }
        Row v = new Row(), l = new Row();
        String agg = type.equals("workload") ? "sum" : type;
        for (Map.Entry<Long, List<Double>> e : values.entrySet()) v.put(e.getKey().toString(), Math.round(aggregate(agg, e.getValue())));
        for (Map.Entry<Long, List<Double>> e : loads.entrySet()) l.put(e.getKey().toString(), aggregate(agg, e.getValue()));
        Row r = new Row().with("values", v);
        if (!load.isEmpty() && !type.equals("workload")) r.put("load_values", l);
        return r;
    }

    private static double aggregate(String type, List<Double> xs) throws Call.Fail {
        switch (type) {
            case "sum": return xs.stream().mapToDouble(Double::doubleValue).sum();
            case "max": return xs.stream().mapToDouble(Double::doubleValue).max().orElse(0);
            case "min": return xs.stream().mapToDouble(Double::doubleValue).min().orElse(0);
            case "avg": return xs.stream().mapToDouble(Double::doubleValue).average().orElse(0);
            default: throw new Call.Fail(Call.BAD_INPUT, "Unknown statistic " + type);
        }
    }

    // ---- programs

    private Row addProgram(Call c) throws Call.Fail {
        Row u = c.user();
        Row p = new Row().with("id", db.id()).with("name", c.need("name")).with("description", c.s("description"))
                .with("temp", "none").with("user_id", u.l("id")).with("category", 0).with("days_count", 0).with("version", 1)
                .with("muscle_part_flags", 0).with("is_deleted", 0).with("is_pro", 0).with("is_build_in", 0).with("is_save", 0)
                .with("rating", 0.0).with("time", Store.now());
        db.programs.put(p.l("id"), p);
        return new Row().with("id", p.l("id"));
    }
}
