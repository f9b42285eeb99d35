/*
 * Covers the shared-file channels for exams and videos: files shared by intent wait in a pending
 * list, and copy calls save them under the app's files directory. Copies run off the main thread,
 * so waitFor() runs the main looper until the reply arrives. The tests check the names and sizes
 * answered, the refusal for lack of space, and that a failed or cancelled copy leaves no folder
 * and no cancel flag behind.
 */
package channels;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import com.software.noted.app.Channels;
import com.software.noted.app.MainActivity;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class SharedFilesTest {
    /**
     * The shared file travels as EXTRA_STREAM on an ACTION_SEND intent.
     */
    static Intent share(String type, String uri) {
        return new Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
    }

    /**
     * Makes the shadow resolver return the given text as the stream for that uri.
     */
    static void serve(MainActivity a, String uri, String text) {
        shadowOf(a.getContentResolver()).registerInputStream(Uri.parse(uri), new ByteArrayInputStream(text.getBytes()));
    }

    /**
     * Waits up to 500 × 10 ms = 5 s but asserts nothing, so the caller checks the answer itself.
     */
    static void waitFor(Channels.Reply r) throws InterruptedException {
        for (int i = 0; i < 500 && !r.answered; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void sharedFilesReachTheirPendingOnce() {
        // The launch intent and the later new intent are both recorded, each under the channel
        // that matches its MIME type.
        ActivityController<MainActivity> c =
                Robolectric.buildActivity(MainActivity.class, share("application/pdf", "content://d/exam.pdf")).setup();
        c.newIntent(share("video/mp4", "content://d/clip.mp4"));
        MainActivity a = c.get();
        // pending returns the stored uris once and empties the list, so the second call answers an
        // empty list.
        assertEquals(List.of("content://d/exam.pdf"), Channels.call(a, "shared_exams", "pending", null).value);
        assertEquals(List.of(), Channels.call(a, "shared_exams", "pending", null).value);
        assertEquals(List.of("content://d/clip.mp4"), Channels.call(a, "shared_videos", "pending", null).value);
        assertEquals(List.of(), Channels.call(a, "shared_videos", "pending", null).value);
    }

    @Test
    public void copiesLandUnderFilesDirWithSafeNames() throws Exception {
        MainActivity a = Channels.start();
        serve(a, "content://d/e/a%3Ab%3F.pdf", "exam");
        serve(a, "content://d/v/c.mp4", "video!");
        Channels.Reply exam = Channels.call(a, "shared_exams", "copy", Map.of("uri", "content://d/e/a%3Ab%3F.pdf", "id", "1"));
        Channels.Reply video = Channels.call(a, "shared_videos", "copy", Map.of("uri", "content://d/v/c.mp4", "id", "2"));
        waitFor(exam);
        waitFor(video);
        // The decoded name "a:b?.pdf" is answered as it is, but the file on disk is a_b_.pdf with
        // ':' and '?' replaced by '_', in a folder named after the id.
        File out = new File(a.getFilesDir(), "shared_exams/1/a_b_.pdf");
        assertEquals(Map.of("path", out.getPath(), "name", "a:b?.pdf"), exam.value);
        assertEquals("exam", Files.readString(out.toPath()));
        // The video answer also gives the size, 6 bytes for "video!", while the exam answer has
        // none.
        assertEquals(Map.of("path", new File(a.getFilesDir(), "shared_videos/2/c.mp4").getPath(), "name", "c.mp4", "size", 6L), video.value);
        // A finished copy removes its cancel flag.
        assertTrue(a.videos.getCancelFlags().isEmpty());
    }

    @Test
    public void copyRefusedForSpaceLeavesNoFolder() {
        MainActivity a = Channels.start();
        // The provider reports the display name and a size of 1000 bytes, so the size check runs
        // before any data is read.
        ShadowContentResolver.registerProviderInternal("big", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] sa, String o) {
                MatrixCursor m = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
                m.addRow(new Object[] {"big.pdf", 1000L});
                return m;
            }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] sa) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] sa) { return 0; }
        });
        // Registers 10000 blocks, of which 5120 are free and 5120 available, for the files
        // directory.
        ShadowStatFs.registerStats(a.getFilesDir(), 10000, 5120, 5120);
        Channels.Reply r = Channels.call(a, "shared_exams", "copy", Map.of("uri", "content://big/1", "id", "1"));
        assertEquals("no_space", r.errorCode);
        // The details carry the needed byte count and the free space as free blocks × BLOCK_SIZE.
        assertEquals(Map.of("needed", 1000L, "free", 5120L * ShadowStatFs.BLOCK_SIZE), r.errorDetails);
        // A refused copy does not create the id folder.
        assertFalse(new File(a.getFilesDir(), "shared_exams/1").exists());
    }

    @Test
    public void failedOrCancelledVideoCopyLeavesNoFolder() {
        MainActivity a = Channels.start();
        List<Runnable> tasks = new ArrayList<>();
        // The executor only collects tasks, so the cancel and the second call both happen before
        // any copy runs.
        a.videos.setExecutor(tasks::add);
        serve(a, "content://d/v/c.mp4", "video");
        Channels.Reply cancelled = Channels.call(a, "shared_videos", "copy", Map.of("uri", "content://d/v/c.mp4", "id", "1"));
        Channels.call(a, "shared_videos", "cancel", Map.of("id", "1"));
        Channels.Reply failed = Channels.call(a, "shared_videos", "copy", Map.of("uri", "content://d/v/none.mp4", "id", "2"));
        // The copies run only now, and the main looper is then idled so their answers arrive.
        tasks.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancelled", cancelled.errorCode);
        assertEquals("copy_failed", failed.errorCode);
        // Neither the cancelled nor the failed copy leaves its id folder, and both cancel flags
        // are removed.
        assertFalse(new File(a.getFilesDir(), "shared_videos/1").exists());
        assertFalse(new File(a.getFilesDir(), "shared_videos/2").exists());
        assertTrue(a.videos.getCancelFlags().isEmpty());
    }
}
