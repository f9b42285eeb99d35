// Stand-in for the collections library's immutable set.
package G3;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class E0_2<E> extends r0_2<E> {
    public E0_2(E one) {
        super(List.of(one));
    }

    /**
     * Repeated elements all stay here, unlike an immutable set, which drops duplicates.
     */
    public E0_2(Collection<? extends E> items) {
        super(items);
    }

    public Iterator<E> i_4() {
        return iterator();
    }
}
