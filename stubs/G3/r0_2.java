// Stand-in for the collections library's array-backed immutable list.
package G3;

import java.util.Collection;
import java.util.List;

public class r0_2<E> extends T_2<E> {
    public static final r0_2 e = new r0_2<>(List.of());
    public final Object[] a;
    public final int d;

    /**
     * Keeps nulls; Guava's immutable lists reject them.
     */
    public r0_2(Collection<? extends E> items) {
        a = items.toArray();
        d = a.length;
    }

    public E get(int i) {
        return (E) a[i];
    }

    public int size() {
        return d;
    }
}
