// Stand-in for the audio recorder: config, reader, listener, pause flag and semaphore, recording thread.
package M4;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

public class e_2 {
    public Object c, d, e, f = new AtomicBoolean(), g = new Semaphore(0), h;
    public volatile boolean k;
    public EncoderFactory l;

    public e_2(G4.d_2 config, b_2 listener, EncoderFactory factory) {
        c = config;
        e = listener;
        l = factory;
    }

    public EncoderFactory i() {
        return l;
    }

    public boolean g() {
        return k;
    }

    public void h() {
        k = true;
        ((b_2) e).a.a(G4.e_2.RECORD);
    }

    public void j(G4.c_2 reader, K4.a_2 encoder) {
        k = false;
        if (reader != null) reader.b.release();
        if (encoder != null) encoder.c();
    }
}
