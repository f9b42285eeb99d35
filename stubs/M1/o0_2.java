// Stand-in for the media library's Transformer: no transcoding, a worker thread copies input to output.
package M1;

import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;
import transformer.ProgressHolder;

public class o0_2 {
    public I1.g_2 q;
    public Cancellable s;
    public d0_2 t;
    public m_2 u;
    public int x;
    public final Looper l = Looper.myLooper();
    public Listener y;
    private final String input;
    private final File output;
    private volatile int percent;
    private boolean started;

    public o0_2(String input, File output, Listener y) {
        this.input = input;
        this.output = output;
        this.y = y;
    }

    public static void a(o0_2 pipeline) {
        pipeline.end(null);
    }

    public void start() {
        started = true;
        Handler handler = new Handler(l);
        AtomicBoolean cancelled = new AtomicBoolean();
        s = () -> cancelled.set(true);
        new Thread(() -> {
            Exception error = null;
            try (FileInputStream in = new FileInputStream(input); FileOutputStream out = new FileOutputStream(output)) {
                long total = Math.max(1, new File(input).length()), done = 0;
                byte[] buffer = new byte[65536];
                for (int n; !cancelled.get() && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    percent = (int) (done * 100 / total);
                    handler.post(() -> { if (!cancelled.get()) y.e(percent); });
                }
            } catch (Exception e) {
                error = e;
            }
            Exception end = error;
            handler.post(() -> { if (!cancelled.get()) end(end); });
        }).start();
    }

    private void end(Exception error) {
        s = null;
        if (y != null) y.ended(error);
    }

    public int getProgress(ProgressHolder holder) {
        if (!started) return 0;
        holder.progress = percent;
        return 2;
    }

    public boolean b() {
        return started;
    }

    public void f() {
        started = false;
    }
}
