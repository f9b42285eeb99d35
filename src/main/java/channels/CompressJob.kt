/*
 * State of one export, updated by CompressManager as its transformer reports.
 */
package channels

import M1.Transformer
import io.flutter.plugin.common.EventChannel
import java.io.File
import probe.VideoInfo

/**
 * One export of [input] to [output]. Every caller that joined it has a progress sink (null when
 * Dart listens to none) and a result that the job's end answers.
 */
class CompressJob(val input: String, val output: File, val info: VideoInfo) {
    var progress = 0
    val progressListeners = mutableListOf<EventChannel.EventSink?>()
    val callbacks = mutableListOf<CompressResult>()
    /**
     * Null until CompressManager.start runs; CompressService starts only jobs where it is still
     * null.
     */
    var transformer: Transformer? = null
}
