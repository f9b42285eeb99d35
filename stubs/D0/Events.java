// Stand-in for the media library's player event queue.
package D0;

public interface Events {
    void e(int id, Object event);
}
