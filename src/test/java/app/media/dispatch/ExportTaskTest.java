/*
 * Runs TaskRunner kind 0 twice against one Transformer and checks what stages 4 and 6 leave in its
 * summary, its session and the ended list. Each run sets the stage, a fresh non-null session and a
 * new M1.v0_2 whose e.b is the pipeline.
 */
package app.media.dispatch;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExportTaskTest {
    final List<Object> ended = new ArrayList<>();
    final M1.Transformer pipeline = new M1.Transformer(null, null, new M1.Listener() {
        public void onProgress(int progress) {}
        public void ended(Exception error) { ended.add(error == null); }
    });
    final I1.g_2 summary = pipeline.summary = new I1.g_2();

    void run(int stage, String first, String second) {
        pipeline.stage = stage;
        // Non-null, so the final check can see the session cleared to null.
        pipeline.session = () -> {};
        M1.v0_2 callback = new M1.v0_2();
        callback.d = new A.c_2();
        callback.d.c = first;
        callback.d.d = second;
        callback.e = new D0.t0_2(21);
        callback.e.b = pipeline;
        G3.Q_2 items = new G3.Q_2(1);
        items.b("item" + stage);
        new TaskRunner(0, callback, items).run();
    }

    @Test
    public void stagesFourAndSixFillTheSummaryAndEndTheExport() {
        run(4, "title", null);
        // After stage 4 alone, summary.m is still 0; the final check expects 1 after stage 6.
        assertEquals(0, summary.m);
        run(6, null, "artist");
        assertEquals(List.of(1, "title", "artist", List.of("item4", "item6"), true, List.of(true, true)),
                List.of(summary.m, summary.f, summary.l, ((G3.Q_2) summary.n).g(), pipeline.session == null, ended));
    }
}
