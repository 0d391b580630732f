// Server replacement: one stored record or JSON object (ordered map with typed getters).
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

class Row extends LinkedHashMap<String, Object> {

    Row with(String k, Object v) {
        put(k, v);
        return this;
    }

    String s(String k) {
        Object v = get(k);
        return v == null ? "" : v.toString();
    }

    long l(String k) {
        Object v = get(k);
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
        try {
            return v == null ? 0 : (long) Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    int i(String k) { return (int) l(k); }

    double d(String k) {
        Object v = get(k);
        if (v instanceof Number) return ((Number) v).doubleValue();
        try {
            return v == null ? 0 : Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    boolean b(String k) { return l(k) == 1 || "true".equals(s(k)); }

    Row row(String k) {
        Object v = get(k);
        return v instanceof Row ? (Row) v : new Row();
    }

    @SuppressWarnings("unchecked")
    List<Row> rows(String k) {
        Object v = get(k);
        List<Row> out = new ArrayList<>();
        if (v instanceof List) for (Object o : (List<Object>) v) if (o instanceof Row) out.add((Row) o);
        return out;
    }

    /** A copy holding just the given keys, in that order. */
    Row pick(String... keys) {
        Row r = new Row();
        for (String k : keys) r.put(k, get(k));
        return r;
    }
}
