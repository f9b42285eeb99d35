/*
 * CompressManager.send calls finish for every ending event; the flag keeps only the first, so
 * "cancelled" followed by "failed" answers "cancelled" alone.
 */
package channels

import io.flutter.plugin.common.MethodChannel

/** A compress call's answer, given once when its job ends: the output path, or the ending event as the error code. */
class CompressResult(val compress: CompressPlugin, private val result: MethodChannel.Result) {
    private var answered = false

    fun finish(event: String, data: Any?) {
        if (answered) return
        answered = true
        if (event == "done") result.success(data) else result.error(event, data?.toString(), null)
    }
}
