// Stand-in for the media library's RTSP request.
package P0;

import android.net.Uri;

public class C_2 {
    public final int b;
    public final o_2 c;
    public final Uri a;

    public C_2(int b, o_2 c, Uri a) {
        this.b = b;
        this.c = c;
        this.a = a;
    }
}
