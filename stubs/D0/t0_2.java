// Stand-in for the media library's RTSP headers builder ("Name: value" lines); b holds an owner's transformer.
package D0;

import java.util.ArrayList;
import java.util.List;

public class t0_2 {
    public final ArrayList<String> a;
    public Object b;

    public t0_2(int capacity) {
        a = new ArrayList<>(capacity);
    }

    public t0_2(int cseq, String userAgent, String session) {
        this(3);
        a.add("CSeq: " + cseq);
        if (userAgent != null) a.add("User-Agent: " + userAgent);
        if (session != null) a.add("Session: " + session);
    }

    public t0_2 y(List<String> lines) {
        a.addAll(lines);
        return this;
    }
}
