/*
 * Wraps a channel result and a map so that a success reply can be posted as a Runnable.
 */
package V4

import io.flutter.plugin.common.MethodChannel

/**
 * Answers [map] to the channel call; posted to the main looper, the thread Flutter expects results on.
 */
class MapReply(val result: MethodChannel.Result, val map: Map<*, *>, val kind: Int) : Runnable {
    override fun run() {
        result.success(map)
    }
}
