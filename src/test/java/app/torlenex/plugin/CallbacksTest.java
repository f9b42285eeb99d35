/*
 * Checks the callbacks PluginHandler wraps, each chosen by the target and the kind number it is
 * built with. The callbacks are committed input content reaching a view's receive-content
 * listener, window insets stored by a dispatcher, player and statistics events, frame timing, and
 * an end icon's tint. Each test builds a small target, calls the one handler method under test and
 * checks what the target received. Received objects are gathered in seen, and some tests clear it
 * between steps.
 */
package app.torlenex.plugin;

import static org.junit.Assert.*;

import analytics.*;
import android.content.ClipDescription;
import android.content.res.ColorStateList;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Bundle;
import android.view.*;
import android.view.WindowInsets.Type;
import android.view.inputmethod.*;
import android.widget.ImageButton;
import app.media.dispatch.*;
import common.*;
import graphics.EdgeInsets;
import inputcontent.*;
import insetsdispatch.*;
import java.io.IOException;
import java.util.*;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import loading.LoadInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import playback.*;
import player.*;
import source.LoadData;
import sync.TimeStamp;
import text.CueBatch;
import video.FrameSink;
import viewcompat.WindowInsetsCompat;
import widget.ContentReceiverView;

@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {
    /**
     * The extras key under which the platform InputContentInfo is expected to travel with the
     * delivered content.
     */
    static final String EXTRA = "androidx.core.view.extra.INPUT_CONTENT_INFO";
    static final int GRANT = InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION;
    List<Object> seen = new ArrayList<>();
    ContentReceiverView view = new ContentReceiverView(RuntimeEnvironment.getApplication());

    @Test
    public void commitContentReachesTheViewListener() {
        // When true the listener consumes the content by returning null; when false it returns the
        // content, leaving it unconsumed.
        boolean[] consume = {true};
        view.setOnReceiveContentListener(new String[] {"image/*"}, (v, c) -> {
            seen.add(c);
            return consume[0] ? null : c;
        });
        Uri uri = Uri.parse("content://media/1"), link = Uri.parse("https://host/1");
        InputContentInfo info = new InputContentInfo(uri, new ClipDescription("pic", new String[] {"image/png"}), link);
        var h = new PluginHandler(view, 0);
        var opts = new Bundle();
        opts.putString("k", "v");
        // With the read-grant flag, a consumed commit returns true. The delivered ContentInfo
        // carries the uri as its clip, the link uri, the info under EXTRA and the caller's "k",
        // while the caller's own bundle never gains EXTRA.
        assertTrue(h.onCommitContent(new InputContentHolder(new PlatformInputContent(info)), GRANT, opts));
        ContentInfo got = (ContentInfo) seen.get(0);
        assertEquals(uri, got.getClip().getItemAt(0).getUri());
        assertEquals(link, got.getLinkUri());
        assertSame(info, got.getExtras().getParcelable(EXTRA));
        assertEquals("v", got.getExtras().getString("k"));
        assertFalse(opts.containsKey(EXTRA));

        consume[0] = false;
        // With no grant flag and null options, content that is not consumed gives false, and the
        // delivered content has no extras at all.
        assertFalse(h.onCommitContent(new InputContentHolder(new PlatformInputContent(info)), 0, null));
        assertNull(((ContentInfo) seen.get(1)).getExtras());
        // If requestPermission throws SecurityException, the commit returns false before the
        // listener runs, so seen stays at two entries.
        assertFalse(h.onCommitContent(new InputContentHolder(new PlatformInputContent(info) {
            public void requestPermission() {
                throw new SecurityException();
            }
        }), GRANT, null));
        assertEquals(2, seen.size());
    }

    /**
     * The status bar sets the top, the navigation bar the bottom at 20, and the tappable element
     * the left at 10 and the bottom at 30. The status bar ignoring visibility is 60.
     */
    WindowInsetsCompat insets(int top) {
        return new WindowInsetsCompat(new WindowInsets.Builder()
                .setInsets(Type.statusBars(), Insets.of(0, top, 0, 0))
                .setInsets(Type.navigationBars(), Insets.of(0, 0, 0, 20))
                .setInsets(Type.tappableElement(), Insets.of(10, 0, 0, 30))
                .setInsetsIgnoringVisibility(Type.statusBars(), Insets.of(0, 60, 0, 0)).build());
    }

    @Test
    public void insetsAreStoredOnceAndRepeatsChangeNothing() {
        var d = new InsetsDispatcher();
        var o = new InsetsObserver();
        d.observers.add(o);
        var h = new PluginHandler(d, 0);
        WindowInsetsCompat first = insets(40);
        // applyInsets returns the very insets it was given, so the caller can keep passing them
        // on.
        assertSame(first, h.applyInsets(view, first));
        EdgeInsets stored = d.lastInsets;
        // Left 10 and bottom 30 match the tappable element, and top 40 matches the status bar. The
        // navigation bar's bottom of 20 does not show.
        assertEquals(new EdgeInsets(10, 40, 0, 30), stored);
        assertEquals(new EdgeInsets(0, 60, 0, 0), d.lastIgnoringVisibility);

        int[] runs = {0};
        o.callbacks.add(() -> runs[0]++);
        // Equal insets keep the same stored object, and only the change to 41 runs the observer
        // callback, once in total.
        h.applyInsets(view, insets(40));
        assertSame(stored, d.lastInsets);
        h.applyInsets(view, insets(41));
        assertEquals(1, runs[0]);
    }

    @Test
    public void playerEventsAndStatsReachTheirTargets() {
        var l = new PlayerEventListener() {
            public void onMediaMetadataChanged(MediaDetails d) { seen.add(d); }
            public void onAudioAttributesChanged(AudioSettings s) { seen.add(s); }
            public void onCues(CueBatch c) { seen.add(c); }
            public void onMetadata(MetadataEntries m) { seen.add(m); }
        };
        var time = new PlaybackEventTime();
        var holder = new MetadataHolder();
        holder.player = new Player();
        holder.player.mediaMetadata = new MediaDetails();
        Object[] targets = {new MediaDetails(), new AudioSettings(), new CueBatch(), holder, new MetadataEntries()};
        // Kinds 3 to 7 send each target to the matching listener method. For kind 6 the listener
        // gets holder.player.mediaMetadata rather than the holder, which is why the expected array
        // swaps that entry.
        for (int i = 0; i < 5; i++) new PluginHandler(time, targets[i], i + 3).invoke(l);
        targets[3] = holder.player.mediaMetadata;
        assertArrayEquals(targets, seen.toArray());

        var stats = new SessionStats();
        var speed = new PlaybackSpeed();
        new PluginHandler(speed, 9).invoke(stats);
        var c = new FrameCounters();
        c.droppedFrames = 2;
        c.renderedFrames = 30;
        // Kind 10 is applied twice with 2 dropped and 30 rendered frames, so the totals become 2 ×
        // 2 = 4 and 2 × 30 = 60.
        for (int i = 0; i < 2; i++) new PluginHandler(c, 10).invoke(stats);
        // The load-error event records the data type 7 from LoadData in lastLoadDataType.
        new PluginHandler(time, new LoadInfo(), new LoadData(7), new IOException(), false).invoke(stats);
        new PluginHandler(time, stats, 99L).invoke(stats);
        assertSame(speed, stats.playbackSpeed);
        assertEquals(4, stats.totalDroppedFrames);
        assertEquals(60, stats.totalRenderedFrames);
        assertEquals(7, stats.lastLoadDataType);

        seen.clear();
        List<Runnable> queued = new ArrayList<>();
        var state = new PlayerState(queued::add);
        state.listeners.add(seen::add);
        var event = new PlaybackEvent();
        // The notification goes through the state's executor, so the listener sees nothing until
        // the queued runnable runs.
        new PluginHandler(new PlayerHolder(state), 0).notifyListener(event);
        assertTrue(seen.isEmpty());
        queued.get(0).run();
        var done = new TransformerEvent();
        new PluginHandler((EventSink) seen::add, 0).accept(done);
        new PluginHandler((Function1<Object, Unit>) v -> { seen.add(v); return Unit.INSTANCE; }, 0).onSuccess("ok");
        assertEquals(List.of(event, done, "ok"), seen);
    }

    @Test
    public void frameTimingSchedulesOnlyForKind14() {
        var sink = new FrameSink((elapsed, now, scheduled) -> seen.add(elapsed + " " + scheduled));
        // Only kind 14 passes true as the third value. Kind 15 forwards the same elapsed time with
        // false.
        new PluginHandler(sink, 14).forwardTimeUpdate(5, new TimeStamp());
        new PluginHandler(sink, 15).forwardTimeUpdate(6, new TimeStamp());
        assertEquals(List.of("5 true", "6 false"), seen);
    }

    @Test
    public void endIconGetsTintAndKeepsDescription() {
        var host = new EndIconHost();
        host.iconButton = new ImageButton(RuntimeEnvironment.getApplication());
        host.iconButton.setContentDescription("Clear");
        host.iconTint = ColorStateList.valueOf(0xFFFF0000);
        // Refreshing applies the host's tint to the button and leaves the content description
        // "Clear" unchanged.
        new PluginHandler(host, 0).refreshDescription();
        assertSame(host.iconTint, host.iconButton.getImageTintList());
        assertEquals("Clear", host.iconButton.getContentDescription());
    }
}
