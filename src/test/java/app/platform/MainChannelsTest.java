/*
 * Exercises the method channels the main activity registers, through Channels.call, which invokes
 * one method on a named channel and records the answer in a Reply. Covers the secure-window flag,
 * a restart call that answers before the process exits, storage and device queries, and a device
 * report built off the main thread. Each test gets a freshly started activity from
 * Channels.start().
 */
package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;
import app.media.dispatch.TaskRunner;
import com.software.noted.app.Channels;
import com.software.noted.app.MainActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.security.Permission;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class MainChannelsTest {
    private final MainActivity activity = Channels.start();

    @Test
    public void secureSetsAndClearsTheFlag() {
        // "enable" sets FLAG_SECURE on the window, "disable" clears it, and an unknown method is
        // answered as not implemented.
        assertTrue(Channels.call(activity, "secure", "enable", null).answered);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        Channels.call(activity, "secure", "disable", null);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        assertTrue(Channels.call(activity, "secure", "other", null).notImplemented);
    }

    @SuppressWarnings("removal")
    @Test
    public void restartAnswersStartsTheLauncherAndExits() {
        // Holds the code passed to System.exit; it stays -1 if exit is never reached.
        int[] status = {-1};
        SecurityManager previous = System.getSecurityManager();
        // Installing this manager turns System.exit into an exception, so the test survives and
        // can record the code. checkPermission does nothing, so other permission checks still
        // pass.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) {}

            @Override public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit stopped");
            }
        });
        Channels.Reply reply = new Channels.Reply();
        Object handler = activity.getFlutterEngine().getBinaryMessenger().handlers.get("torlenex/restart");
        try {
            ((MethodChannel.MethodCallHandler) handler).onMethodCall(new MethodCall("restart", null), reply);
        } catch (SecurityException expected) {
            // The exit was stopped here.
        } finally {
            // The previous manager is restored even if the call fails, so later tests are not
            // affected.
            System.setSecurityManager(previous);
        }
        assertEquals(0, status[0]);
        // The reply must be answered with true before the exit, because nothing can answer after
        // the process ends.
        assertEquals(true, reply.value);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The restart launches MainActivity with FLAG_ACTIVITY_CLEAR_TASK, so the new instance
        // replaces the old task.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void storageAnswersSizesAndModel() {
        // totalBytes is answered as a Long no smaller than 0, which is why the cast to Long can be
        // checked.
        assertTrue((Long) Channels.call(activity, "storage", "totalBytes", null).value >= 0L);
        assertTrue(Channels.call(activity, "storage", "freeBytes", null).answered);
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("SM-G991B");
        // A model without the manufacturer's name is prefixed with that name capitalised. A model
        // that already starts with it, like "Samsung Galaxy", is returned alone.
        assertEquals("Samsung SM-G991B", Channels.call(activity, "storage", "model", null).value);
        ShadowBuild.setModel("Samsung Galaxy");
        assertEquals("Samsung Galaxy", Channels.call(activity, "storage", "model", null).value);
        assertTrue(((String) Channels.call(activity, "storage", "osVersion", null).value).contains("API 35"));
    }

    @Test
    public void reportFollowsTheDevice() {
        Map<?, ?> plain = report();
        // On the default shadow device the report has 12 keys, and both the emulator and rooted
        // flags are false.
        assertEquals(12, plain.size());
        assertFalse((Boolean) plain.get("model_emulator"));
        assertFalse((Boolean) plain.get("rooted"));
        // A generic fingerprint makes the report flag an emulator, and "test-keys" among the tags
        // makes it flag the device as rooted.
        ShadowBuild.setFingerprint("generic/sdk_gphone/emulator");
        ShadowBuild.setTags("release-keys,test-keys");
        Map<?, ?> emulated = report();
        assertTrue((Boolean) emulated.get("emulator"));
        assertTrue((Boolean) emulated.get("rooted"));
        assertTrue(Channels.call(activity, "report", "other", null).notImplemented);
        Channels.Reply failed = new Channels.Reply();
        // Type 9 with a provider that throws answers an empty map once the looper runs, so a
        // failed report still gets an answer instead of an error.
        new TaskRunner(9, (V4.InfoProvider) () -> { throw new IllegalStateException(); }, failed).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Map.of(), failed.value);
    }

    private Map<?, ?> report() {
        Channels.Reply reply = Channels.call(activity, "report", "report", null);
        // The report is answered from another thread, so the loop runs the main looper and sleeps
        // until the reply arrives, for up to 200 × 10 ms, about 2 s.
        for (int i = 0; i < 200 && !reply.answered; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        return (Map<?, ?>) reply.value;
    }
}
