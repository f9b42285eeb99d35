// Stand-in for the media library's Transformer: no transcoding, a worker thread copies input to output.
package M1;

import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;
import transformer.ProgressHolder;

public class Transformer {
    public I1.g_2 summary;
    public Cancellable session;
    public d0_2 exporter;
    public m_2 composition;
    public int stage;
    public final Looper applicationLooper = Looper.myLooper();
    public Listener listener;
    private final String input;
    private final File output;
    private volatile int percent;
    private boolean started;

    public Transformer(String input, File output, Listener listener) {
        this.input = input;
        this.output = output;
        this.listener = listener;
    }

    public static void a(Transformer pipeline) {
        pipeline.end(null);
    }

    /**
     * The real Transformer throws IllegalStateException when an export is already running; this
     * stub starts another copy thread instead.
     */
    public void start() {
        started = true;
        Handler handler = new Handler(applicationLooper);
        AtomicBoolean cancelled = new AtomicBoolean();
        session = () -> cancelled.set(true);
        new Thread(() -> {
            Exception error = null;
            try (FileInputStream in = new FileInputStream(input); FileOutputStream out = new FileOutputStream(output)) {
                long total = Math.max(1, new File(input).length()), done = 0;
                byte[] buffer = new byte[65536];
                for (int n; !cancelled.get() && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    percent = (int) (done * 100 / total);
                    handler.post(() -> { if (!cancelled.get()) listener.onProgress(percent); });
                }
            } catch (Exception e) {
                error = e;
            }
            Exception end = error;
            handler.post(() -> { if (!cancelled.get()) end(end); });
        }).start();
    }

    private void end(Exception error) {
        session = null;
        if (listener != null) listener.ended(error);
    }

    /**
     * The stub returns only 0 or 2; the real Transformer can also report waiting or unavailable
     * progress states.
     */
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
