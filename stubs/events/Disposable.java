// Stand-in for the media library's consumer of events.
package events;

public interface Disposable {
    void accept(Object value);
}
