// Stand-in for the collections library's immutable list.
package G3;

import java.util.AbstractList;
import java.util.Collection;

public abstract class T_2<E> extends AbstractList<E> {
    public static <E> T_2<E> m(Collection<? extends E> items) {
        return new r0_2<>(items);
    }
}
