// Stand-in for the media library's RTSP keep-alive monitor: sends OPTIONS periodically.
package P0;

import android.os.Handler;
import android.os.Looper;

public class m_2 implements Runnable {
    public final Handler a = new Handler(Looper.getMainLooper());
    public final n_2 b;
    public boolean c;
    public final long d;

    public m_2(n_2 b, long d) {
        this.b = b;
        this.d = d;
    }

    public void run() {
        b.s.w(b.s.l(4, b.sessionId, G3.w0_2.j(0, new Object[0], null), b.uri));
        a.postDelayed(this, d);
    }
}
