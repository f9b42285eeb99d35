/*
 * Checks three TaskRunner uses under Robolectric. Kind 1 runs an M4.e_2 over a scripted shadow
 * AudioRecord, including a setup that fails. Kinds 2 to 4 send bytes, a state and an error to N4
 * objects, which drop them while their a is null.
 */
package app.media.dispatch;

import static org.junit.Assert.*;

import android.media.AudioRecord;
import android.media.MediaFormat;
import io.flutter.plugin.common.EventChannel;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class RecorderTaskTest {
    final List<Object> log = new ArrayList<>();
    final M4.b_2 listener = new M4.b_2(log::add);
    final CountDownLatch latch = new CountDownLatch(1);
    M4.e_2 rec;
    G4.c_2 reader;

    @Test
    public void loopFeedsNonEmptyBuffersUntilStoppedThenCleansUp() {
        int[] reads = {0};
        ShadowAudioRecord.setSourceProvider(r -> new ShadowAudioRecord.AudioRecordSource() {
            public int readInByteArray(byte[] b, int off, int len, boolean blocking) {
                b[0] = (byte) reads[0];
                // Read 1 returns 0 bytes, and every other read returns a full buffer starting with
                // its index; the log lacks byte 1, so empty reads never reach encoder.a.
                return reads[0]++ == 1 ? 0 : len;
            }
        });
        K4.a_2 encoder = new K4.a_2() {
            public void b() { log.add("start"); }
            public void a(byte[] buffer) {
                log.add(buffer[0]);
                // Captured mid-loop, since rec.reader is null once the loop ends.
                reader = rec.reader;
                rec.thread = Thread.currentThread();
                // Byte 0 sets paused; the expected log shows PAUSE next, and the listener's
                // handler clears paused again.
                rec.paused.set(buffer[0] == 0);
                rec.resumeSignal.release();
                // recording turns false at byte 3, the last buffer before "stop".
                rec.recording = buffer[0] < 3;
            }
            public void c() { log.add("stop"); }
        };
        rec = new M4.e_2(new G4.d_2(16000, 1), listener, (c, r) -> new g5.e_2(encoder, new MediaFormat()));
        listener.a = s -> { log.add(s); rec.paused.set(false); };
        new TaskRunner(1, rec, latch).run();
        assertEquals(List.of("start", G4.e_2.RECORD, (byte) 0, G4.e_2.PAUSE, (byte) 2, (byte) 3, "stop"), log);
        assertEquals(0, latch.getCount());
        assertNull(rec.reader);
        assertEquals(AudioRecord.STATE_UNINITIALIZED, reader.b.getState());
    }

    @Test
    public void setupFailureIsReportedAndReleasesLatch() {
        RuntimeException error = new RuntimeException();
        // The factory throws; the error must still reach listener.b, and the latch must still
        // count down.
        new TaskRunner(1, new M4.e_2(null, listener, (c, r) -> { throw error; }), latch).run();
        assertSame(error, listener.b);
        assertEquals(0, latch.getCount());
    }

    @Test
    public void streamsSendBytesStatesAndErrorsOrDropThemWithoutListener() {
        N4.a_2 bytes = new N4.a_2();
        N4.b_2 states = new N4.b_2();
        Exception error = new Exception("boom");
        for (int round = 0; round < 2; round++) {
            // Round 0 runs before any sink is set, so only the sends of round 1 should reach the
            // log.
            new TaskRunner(2, bytes, new byte[] {7}).run();
            new TaskRunner(3, states, G4.e_2.STOP).run();
            new TaskRunner(4, states, error).run();
            bytes.a = states.a = new EventChannel.EventSink() {
                public void success(Object event) { log.add(event instanceof byte[] ? ((byte[]) event)[0] : event); }
                public void error(String code, String message, Object details) { log.addAll(List.of(code, message, details)); }
                public void endOfStream() {}
            };
        }
        // Byte 7 comes first, then what the state send delivered, then the error's code, its
        // message and the exception as details.
        assertEquals(List.of((byte) 7, 2, "-1", "boom", error), log);
    }
}
