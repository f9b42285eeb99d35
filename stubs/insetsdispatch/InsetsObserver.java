// Stand-in for the UI library's observer of window insets, with its callbacks.
package insetsdispatch;

import java.util.ArrayList;
import java.util.List;

public class InsetsObserver {
    public List<Runnable> callbacks = new ArrayList<>();
}
