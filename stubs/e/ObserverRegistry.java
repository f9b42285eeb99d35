// Stand-in for the activity library's lifecycle registry: it keeps its observers.
package e;

import java.util.ArrayList;
import java.util.List;

public class ObserverRegistry {
    public final List<Object> b = new ArrayList<>();

    /**
     * Only stores the observer; a lifecycle registry also moves it to the current state at once.
     */
    public void a(Object observer) {
        b.add(observer);
    }
}
