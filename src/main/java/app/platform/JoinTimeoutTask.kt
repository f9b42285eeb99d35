/*
 * Fails a pending join with "timeout" unless a network callback answered first; the shared flag
 * allows only one reply.
 */
package app.platform

import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.internal.Ref

/** Posted on the main looper; [kind] 0, the legacy join's timeout, is the only kind. */
class JoinTimeoutTask(val replied: Ref.BooleanRef, val result: MethodChannel.Result, val kind: Int) : Runnable {
    override fun run() {
        if (replied.element) return
        replied.element = true
        result.error("timeout", null, null)
    }
}
