// Stand-in for the activity library's component activity.
package e;

public class k {
    public final ObserverRegistry l = new ObserverRegistry();

    public ObserverRegistry getLifecycle() {
        return l;
    }
}
