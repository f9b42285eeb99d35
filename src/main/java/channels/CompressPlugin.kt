/*
 * The sink is set only between Dart's listen and cancel, so a job made outside that window gets
 * null; ProbeTask posts its answers to this context's main looper.
 */
package channels

import android.content.Context
import io.flutter.plugin.common.EventChannel

/**
 * The compress channel's state: its context, and the progress listener Dart has attached to
 * "compress/progress", which each compress call adds to its job.
 */
class CompressPlugin(val context: Context) : EventChannel.StreamHandler {
    var progressSink: EventChannel.EventSink? = null

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        progressSink = events
    }

    override fun onCancel(arguments: Any?) {
        progressSink = null
    }
}
