/*
 * Any kind other than VIDEO_INFO skips the probe and still answers notImplemented on the main
 * looper; for VIDEO_INFO the map carries the five keys of VideoInfo.toMap.
 */
package common

import android.os.Handler
import channels.CompressPlugin
import io.flutter.plugin.common.MethodChannel
import probe.VideoProbe

/**
 * Probes [path] off the main thread and answers on the main looper. [kind] selects the probe:
 * [VIDEO_INFO] answers the video's info map, or null when it can't be read.
 */
class ProbeTask(
    val path: String,
    val compress: CompressPlugin,
    val result: MethodChannel.Result,
    val kind: Int
) : Runnable {
    override fun run() {
        // readInfo returns null on failure, and ?.toMap keeps that null for the answer.
        val info = if (kind == VIDEO_INFO) VideoProbe.readInfo(path)?.toMap() else null
        Handler(compress.context.mainLooper).post {
            if (kind == VIDEO_INFO) result.success(info) else result.notImplemented()
        }
    }

    companion object {
        const val VIDEO_INFO = 7
    }
}
