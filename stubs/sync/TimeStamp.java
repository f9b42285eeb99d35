// Stand-in for the media library's time stamp of a frame.
package sync;

public class TimeStamp {
}
