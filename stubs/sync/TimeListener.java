// Stand-in for the media library's listener of frame time updates.
package sync;

public interface TimeListener {
    void forwardTimeUpdate(long elapsed, TimeStamp now);
}
