// Stand-in for the media library's RTSP client session.
package P0;

import android.net.Uri;
import android.util.SparseArray;

public class n_2 {
    public G0.i_2 a;
    public TimingListener b;
    public String userAgent;
    public final SparseArray<C_2> f = new SparseArray<>();
    public final E0.k s = new E0.k();
    public Uri uri;
    public MessageOutput u;
    public H0.u_2 userInfo;
    public String sessionId;
    public long sessionTimeoutMs;
    public m_2 keepAliveMonitor;
    public AuthChallenge authChallenge;
    public int state;
    public boolean authRetried;
    public long E;

    public n_2(G0.i_2 a, TimingListener b, MessageOutput u, String userAgent, Uri uri) {
        this.a = a;
        this.b = b;
        this.u = u;
        this.userAgent = userAgent;
        this.uri = uri;
        s.c = this;
    }

    public static void a(n_2 session, Exception error) {
        session.a.g(error.getMessage(), error);
    }

    public void b() {
        // Code 6 is PLAY in the list, and the range always starts at 0; the library's client sends
        // the requested start position.
        s.w(s.l(6, sessionId, G3.w0_2.j(1, new Object[]{"Range", "npt=0.000-"}, null), uri));
    }
}
