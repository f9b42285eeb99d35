// Stand-in for the media library's analytics collector: it logs each event with its time and id.
package E0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class e_2 {
    public PeriodTracker d = new PeriodTracker();
    public final List<List<Object>> b = new ArrayList<>();

    public a_2 k() {
        return new a_2(null);
    }

    public a_2 h(T0.C_2 period) {
        return new a_2(period);
    }

    public void l(a_2 time, int id, Object event) {
        b.add(Arrays.asList(time, id, event));
    }
}
