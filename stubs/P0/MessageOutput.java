// Stand-in for the media library's RTSP message writer.
package P0;

import java.util.List;

public interface MessageOutput {
    void b(List lines);
}
