// Server replacement: one API call as received (parameters, files, body, caller) and its failure type.
package server;

import java.util.HashMap;
import java.util.Map;

final class Call {
    /** One API method: returns the "Response" object or fails with an error code. */
    interface Handler {
        Row handle(Call c) throws Fail;
    }

    static final class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final int NOT_FOUND = 100404, DENIED = 100403, BAD_INPUT = 100400;

    final Map<String, String> p = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    byte[] body = new byte[0];
    String contentType = "";
    String base = "";
    String sid;
    /** Session to report back; set by sign-in. */
    String session;
    Row caller;
    boolean sessionEnded;

    String s(String k) {
        String v = p.get(k);
        return v == null ? "" : v;
    }

    String need(String k) throws Fail {
        String v = p.get(k);
        if (v == null) throw new Fail(BAD_INPUT, "Missing parameter " + k);
        return v;
    }

    long l(String k) {
        try {
            return p.containsKey(k) ? (long) Double.parseDouble(p.get(k).trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    int i(String k) { return (int) l(k); }

    /** The signed-in caller; without a live session the app is told it ended. */
    Row user() throws Fail {
        if (caller != null) return caller;
        if (sessionEnded) throw new Fail(101012, "Session ended");
        throw new Fail(101011, "Not signed in");
    }

    long uid() { return caller == null ? 0 : caller.l("id"); }

    static Row found(Row r, String what) throws Fail {
        if (r == null || r.b("is_deleted")) throw new Fail(NOT_FOUND, what + " not found");
        return r;
    }
}
