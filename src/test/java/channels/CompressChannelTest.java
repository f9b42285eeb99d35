/*
 * Exercises the video compression channel end to end on a started activity: argument checks,
 * joining a running job, refusing a second output, status, cancel, the foreground service and
 * probe. video() writes a fake input, registers its metadata and subscribes to the progress event
 * stream, whose events are gathered in events. Jobs finish on another thread, so await() runs the
 * main looper until the reply arrives. The tests expect the copied output to match the input byte
 * for byte.
 */
package channels;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import com.software.noted.app.Channels;
import com.software.noted.app.MainActivity;
import io.flutter.plugin.common.EventChannel;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class CompressChannelTest {
    private final MainActivity activity = Channels.start();
    private final List<Object> events = new ArrayList<>();
    private final File input = new File(activity.getCacheDir(), "in.mp4");
    private final String output = new File(activity.getCacheDir(), "out.mp4").getPath();

    private Channels.Reply compress(String in, String out) {
        return Channels.call(activity, "compress", "compress", Map.of("input", in, "output", out));
    }

    private byte[] video() throws Exception {
        // 300,000 bytes filled with i mod 256, so the output can be compared byte for byte with
        // the input.
        byte[] bytes = new byte[300_000];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        Files.write(input.toPath(), bytes);
        // Registered for the input path, so the retriever reports the file as a video 640 wide.
        ShadowMediaMetadataRetriever.addMetadata(input.getPath(), MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
        ShadowMediaMetadataRetriever.addMetadata(input.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        // Subscribes to the progress stream before any job starts, so no event is missed.
        Object handler = activity.getFlutterEngine().getBinaryMessenger().handlers.get("torlenex/compress/progress");
        ((EventChannel.StreamHandler) handler).onListen(null, new EventChannel.EventSink() {
            @Override public void success(Object event) { events.add(event); }
            @Override public void error(String code, String message, Object details) {}
            @Override public void endOfStream() {}
        });
        return bytes;
    }

    private static void await(Channels.Reply reply) throws InterruptedException {
        // Waits up to 500 × 10 ms = 5 s and then fails the test if there is still no answer.
        for (int i = 0; i < 500 && !reply.answered; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(reply.answered);
    }

    private Object status() {
        return Channels.call(activity, "compress", "status", null).value;
    }

    @Test
    public void compressInProcessJoinsRefusesAndAnswersThePath() throws Exception {
        // A call without "output" fails as "failed", and an input that does not exist yet fails as
        // "unreadable". Neither leaves a job, so status stays null.
        assertEquals("failed", Channels.call(activity, "compress", "compress", Map.of("input", "x")).errorCode);
        assertEquals("unreadable", compress(output, output).errorCode);
        assertNull(status());

        byte[] bytes = video();
        // Without the notification permission the background mode is "none"; a later test grants
        // it and gets "service".
        assertEquals("none", Channels.call(activity, "compress", "background", null).value);
        Channels.Reply first = compress(input.getPath(), output);
        // A second call with the same input and output joins the running job, while a different
        // output is refused at once with "failed".
        Channels.Reply joined = compress(input.getPath(), output);
        assertEquals("failed", compress(input.getPath(), output + ".2").errorCode);
        assertFalse(first.answered || joined.answered);
        assertEquals(input.getPath(), ((Map<?, ?>) status()).get("input"));

        await(first);
        // The joined call is answered with the same path, which shows both replies come from one
        // job.
        assertEquals(output, first.value);
        assertEquals(output, joined.value);
        assertArrayEquals(bytes, Files.readAllBytes(new File(output).toPath()));
        assertTrue(events.contains(100));
        // The final event is "done" with the output path, after a progress event of 100.
        assertEquals(Map.of("event", "done", "data", output), events.get(events.size() - 1));
        assertNull(status());
    }

    @Test
    public void cancelDeletesTheOutputTellsTheSinksAndFailsTheCall() throws Exception {
        video();
        Channels.Reply reply = compress(input.getPath(), output);
        // Waits until the output file exists, so the cancel hits a job that is actually writing.
        for (int i = 0; i < 500 && !new File(output).exists(); i++) Thread.sleep(10);

        // Cancel answers at once, deletes the partial output, sends "cancelled" to the event sink
        // and later fails the compress call with "cancelled".
        assertTrue(Channels.call(activity, "compress", "cancel", null).answered);
        assertFalse(new File(output).exists());
        assertEquals("cancelled", ((Map<?, ?>) events.get(events.size() - 1)).get("event"));
        await(reply);
        assertEquals("cancelled", reply.errorCode);
        assertNull(status());
    }

    @Test
    public void serviceRunsTheJobInTheForegroundAndStops() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        video();
        assertEquals("service", Channels.call(activity, "compress", "background", null).value);
        Channels.Reply reply = compress(input.getPath(), output);
        Intent start = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(CompressService.class.getName(), start.getComponent().getClassName());
        // Before the service starts the job has no transformer, so the work waits for the service.
        assertNull(CompressManager.currentJob.getTransformer());

        CompressService service = Robolectric.buildService(CompressService.class, start).create().get();
        service.onStartCommand(start, 0, 1);
        Notification shown = shadowOf(service).getLastForegroundNotification();
        // The foreground notification starts at "0%".
        assertEquals("0%", shadowOf(shown).getContentText());
        for (int i = 0; i < 500 && !new File(output).exists(); i++) Thread.sleep(10);
        // The notification's first action carries the stop intent, and delivering it cancels the
        // job as the cancel call does.
        Intent stop = shadowOf(shown.actions[0].actionIntent).getSavedIntent();
        service.onStartCommand(stop, 0, 2);
        await(reply);
        assertEquals("cancelled", reply.errorCode);
        assertFalse(new File(output).exists());

        // "release" starts the service once more, and delivering that intent stops both the
        // foreground state and the service.
        Channels.call(activity, "compress", "release", null);
        service.onStartCommand(shadowOf(activity.getApplication()).getNextStartedService(), 0, 3);
        assertTrue(shadowOf(service).isForegroundStopped() && shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void probeAnswersTheInfoOrNull() throws Exception {
        video();
        Channels.Reply info = Channels.call(activity, "compress", "probe", Map.of("path", input.getPath()));
        await(info);
        // Probe answers a map with the registered width 640, and answers null for a path that has
        // no file.
        assertEquals(640, ((Map<?, ?>) info.value).get("width"));
        Channels.Reply none = Channels.call(activity, "compress", "probe", Map.of("path", output));
        await(none);
        assertNull(none.value);
    }
}
