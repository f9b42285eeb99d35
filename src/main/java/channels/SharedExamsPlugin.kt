/*
 * MainActivity fills pending from share intents, and the copy tasks use the rest. With the default
 * single-thread executor, copies run one at a time in submission order, and each removes its own
 * flag from cancelFlags when done.
 */
package channels

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * What the shared exams and shared videos channels share: files shared into the app wait in
 * [pending] until Dart collects them, and copies run on [executor] with a cancel flag in [cancelFlags].
 */
open class SharedFilesPlugin(val context: Context) {
    // Only the main thread touches it: MainActivity adds and the channel collects.
    val pending: MutableList<String> = ArrayList()

    // Copies put their flag here on the main thread and remove it on the executor.
    val cancelFlags = ConcurrentHashMap<String, AtomicBoolean>()

    // A var so a caller can choose when copies run.
    var executor: Executor = Executors.newSingleThreadExecutor()

    /** The provider's display name and size; the uri's last path segment and 0 when it has none. */
    fun queryNameAndSize(uri: Uri): Pair<String, Long> {
        var name: String? = null
        var size = 0L
        // A provider that fails the query is treated like one that knows nothing.
        runCatching {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)
        }.getOrNull()?.use {
            // Only the first row counts; an empty cursor keeps both fallbacks.
            if (it.moveToFirst()) {
                val n = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val s = it.getColumnIndex(OpenableColumns.SIZE)
                // A column the provider lacks gives index -1, and a null cell is skipped, so
                // either case keeps that fallback.
                if (n >= 0 && !it.isNull(n)) name = it.getString(n)
                if (s >= 0 && !it.isNull(s)) size = it.getLong(s)
            }
        }
        // For example, a uri whose last segment is "42", with no name or size from its provider,
        // yields ("42", 0).
        return Pair(name ?: uri.lastPathSegment ?: "", size)
    }
}

/** PDF exams shared into the app. */
class SharedExamsPlugin(context: Context) : SharedFilesPlugin(context)
