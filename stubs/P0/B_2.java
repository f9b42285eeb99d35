// Stand-in for the media library's RTSP message helpers.
package P0;

import android.net.Uri;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class B_2 {
    public static final Pattern a = Pattern.compile("([A-Z_]+) (\\S+) RTSP/1\\.0");
    public static final Pattern b = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    public static final String h = "\r\n";
    public static final List<String> METHODS = List.of("ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN");

    /**
     * Names outside the list give 0 here, where the library's parser throws
     * IllegalArgumentException.
     */
    public static int a(String method) {
        return METHODS.indexOf(method) + 1;
    }

    public static List<Integer> b(String header) {
        List<Integer> codes = new ArrayList<>();
        if (header != null && !header.isEmpty()) for (String name : header.split(",")) codes.add(a(name.trim()));
        return codes;
    }

    public static C0.r0_2 c(String header) {
        String[] parts = header.split(";\\s*timeout=");
        return new C0.r0_2(parts[0].trim(), parts.length > 1 ? Long.parseLong(parts[1].trim()) * 1000 : 60000);
    }

    public static H0.u_2 d(Uri uri) {
        String info = uri.getUserInfo();
        if (info == null) return null;
        String[] parts = info.split(":", 2);
        return new H0.u_2(parts[0], parts.length > 1 ? parts[1] : "");
    }

    /**
     * Any header not starting with Digest counts as Basic, and only the scheme is kept; the
     * library also reads realm, nonce and opaque and rejects other schemes.
     */
    public static AuthChallenge e(String header) {
        return new AuthChallenge(header.trim().regionMatches(true, 0, "Digest", 0, 6) ? 2 : 1);
    }

    public static String g(int method) {
        return METHODS.get(method - 1);
    }
}
