// Stand-in for the language runtime's empty map.
package h5;

import java.util.Collections;
import java.util.Map;

public class t_2 {
    public static final Map a = Collections.emptyMap();
}
