/*
 * Copies exactly like ExamCopyTask with the videos plugin; only the success map differs, gaining
 * "size".
 */
package channels

import android.net.Uri
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/** The exam copy for a video; its answer also gives the copied file's size. */
class VideoCopyTask(
    videos: SharedVideosPlugin,
    uri: Uri,
    dir: File,
    id: String,
    outFile: File,
    cancelled: AtomicBoolean,
    // The provider's size (0 when unknown) was only needed for the space check; the answer
    // gives the bytes actually copied.
    @Suppress("UNUSED_PARAMETER") size: Long,
    result: MethodChannel.Result,
    displayName: String,
) : ExamCopyTask(videos, uri, dir, id, outFile, cancelled, result, displayName) {

    /**
     * Read after the copy finished, so it counts the bytes written, for example a size of 1048576
     * for a 1 MiB file.
     */
    override fun answer() = super.answer() + ("size" to outFile.length())
}
