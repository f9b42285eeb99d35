// Stand-in for the collections library's immutable list builder.
package G3;

import java.util.ArrayList;

public class Q_2 {
    public final ArrayList<Object> a;

    public Q_2(int capacity) {
        a = new ArrayList<>(capacity);
    }

    /**
     * Stores null items; Guava's builder throws instead.
     */
    public Q_2 b(Object item) {
        a.add(item);
        return this;
    }

    public Q_2 d(Iterable<?> items) {
        for (Object item : items) a.add(item);
        return this;
    }

    public r0_2 g() {
        return new r0_2<>(a);
    }
}
