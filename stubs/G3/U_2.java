// Stand-in for the collections library's list multimap, keyed case-insensitively.
package G3;

import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

public class U_2 {
    public final w0_2 d = new w0_2(new TreeMap<>(String.CASE_INSENSITIVE_ORDER));

    public T_2 g(Object key) {
        Collection values = (Collection) d.m.get(key);
        return T_2.m(values == null ? List.of() : values);
    }
}
