// Stand-in for the media library's per-item listener callback.
package sync;

public interface ItemListener {
    void invoke(Object item);
}
