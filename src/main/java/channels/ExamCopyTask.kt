/*
 * Runs once on the plugin's executor: copy streams the shared content in 64 KiB chunks while the
 * cancel flag stays false, and answer builds the success map that VideoCopyTask extends. Whatever
 * the outcome, the reply is posted to the main looper, so the channel result is always answered
 * there.
 */
package channels

import android.net.Uri
import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Copies [uri]'s content into [outFile] on the plugin's executor and answers on the main looper.
 * A failed or cancelled copy deletes [dir], so it leaves nothing behind.
 */
open class ExamCopyTask(
    val plugin: SharedFilesPlugin,
    val uri: Uri,
    val dir: File,
    val id: String,
    val outFile: File,
    val cancelled: AtomicBoolean,
    val result: MethodChannel.Result,
    val displayName: String,
) : Runnable {

    override fun run() {
        var answer: Map<String, Any>? = null
        // Defaults for cancellation: copy returned false, so answer stays null and no exception
        // replaced the error.
        var error = "cancelled"
        var message: String? = null
        try {
            if (copy()) answer = answer()
        } catch (e: Exception) {
            error = "copy_failed"
            message = e.message
        } finally {
            // Only this copy's flag: a later copy may reuse the id.
            plugin.cancelFlags.remove(id, cancelled)
        }
        // Deleted before the reply is posted, so Dart never sees the error while partial files
        // remain.
        if (answer == null) dir.deleteRecursively()
        Handler(Looper.getMainLooper()).post {
            if (answer != null) result.success(answer) else result.error(error, message, null)
        }
    }

    /** Copies while the flag stays false; false when it was cancelled first. */
    private fun copy(): Boolean {
        // A provider that gives no stream fails as copy_failed, with the uri as the message.
        val input = plugin.context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
        input.use {
            outFile.outputStream().use { out ->
                val buffer = ByteArray(65536)
                while (!cancelled.get()) {
                    val n = input.read(buffer)
                    if (n < 0) return true
                    out.write(buffer, 0, n)
                }
            }
        }
        return false
    }

    /** The copied file's path, and the name it was shared under. */
    open fun answer(): Map<String, Any> = mapOf("path" to outFile.path, "name" to displayName)
}
