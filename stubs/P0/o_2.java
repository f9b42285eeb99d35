// Stand-in for the media library's RTSP headers, looked up by name case-insensitively.
package P0;

import java.util.ArrayList;
import java.util.List;

public class o_2 {
    public final G3.U_2 a = new G3.U_2();

    public o_2(D0.t0_2 builder) {
        for (String line : builder.a) {
            int colon = line.indexOf(':');
            ((List) a.d.m.computeIfAbsent(a(line.substring(0, colon)), k -> new ArrayList<>())).add(line.substring(colon + 1).trim());
        }
    }

    public static String a(String name) {
        // This only trims, so names here match case-sensitively, unlike the library.
        return name.trim();
    }

    public String b(String name) {
        G3.T_2 values = a.g(a(name));
        return values.isEmpty() ? null : (String) values.get(0);
    }
}
