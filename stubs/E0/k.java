// Stand-in for the media library's RTSP message sender; also a bare RTSP response (status a, headers b, body c).
package E0;

import android.net.Uri;
import java.util.Iterator;

public class k {
    public int a;
    public Object b;
    public Object c;
    public P0.C_2 d;

    public P0.C_2 l(int method, String session, G3.w0_2 extra, Uri uri) {
        D0.t0_2 headers = new D0.t0_2(4);
        if (session != null) headers.a.add("Session: " + session);
        extra.m.forEach((name, value) -> headers.a.add(name + ": " + value));
        return new P0.C_2(method, new P0.o_2(headers), uri);
    }

    public void w(Object request) {
        P0.C_2 r = (P0.C_2) request;
        P0.n_2 session = (P0.n_2) c;
        d = r;
        session.f.put(a, r);
        G3.Q_2 lines = new G3.Q_2(8).b(P0.B_2.g(r.b) + " " + r.a + " RTSP/1.0").b("CSeq: " + a++);
        for (Iterator<?> it = r.c.a.d.keySet().i_4(); it.hasNext(); ) {
            String name = (String) it.next();
            for (Object value : r.c.a.g(name)) lines.b(name + ": " + value);
        }
        session.u.b(lines.b("").b("").g());
    }

    public void v() {
        w(d);
    }
}
