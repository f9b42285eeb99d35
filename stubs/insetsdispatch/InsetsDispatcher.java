// Stand-in for the UI library's dispatcher of window insets to its observers.
package insetsdispatch;

import graphics.EdgeInsets;
import java.util.ArrayList;
import java.util.List;

public class InsetsDispatcher {
    public List<InsetsObserver> observers = new ArrayList<>();
    public EdgeInsets lastInsets;
    public EdgeInsets lastIgnoringVisibility;
}
