// Stand-in for the media library's transformer listener: progress in percent (-1 unknown), and the end of an export.
package M1;

public interface Listener {
    void onProgress(int progress);

    void ended(Exception error);
}
