// Stand-in for the collections library's immutable map.
package G3;

import java.util.LinkedHashMap;
import java.util.Map;

public class w0_2 {
    public final Map m;

    public w0_2(Map m) {
        this.m = m;
    }

    public static w0_2 j(int n, Object[] keysAndValues, Object unused) {
        w0_2 map = new w0_2(new LinkedHashMap<>());
        // Duplicate keys overwrite here; Guava's ImmutableMap throws.
        for (int i = 0; i < n; i++) map.m.put(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
        return map;
    }

    public E0_2 keySet() {
        return new E0_2<Object>(m.keySet());
    }
}
