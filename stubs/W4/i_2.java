// Stand-in for the work library's tracker: running and finished workers, scheduled work by id.
package W4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class i_2 {
    public Object e = new HashSet(), f = new HashSet(), s = new HashMap();
    public final List<g_2> n = new ArrayList<>();

    public void e(g_2 worker) {
        n.add(worker);
    }
}
