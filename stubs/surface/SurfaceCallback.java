// Stand-in for the UI library's callback that refreshes an end icon's description.
package surface;

public interface SurfaceCallback {
    void refreshDescription();
}
