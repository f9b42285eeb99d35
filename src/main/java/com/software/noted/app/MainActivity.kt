/*
 * Wires each channel name to a handler at engine setup and routes share intents and permission
 * results to the plugins built there. Channel names join PREFIX, a slash and the key, so "wifi"
 * becomes PREFIX/wifi. handleShare after super.onCreate relies on exams and videos already being
 * set by configureFlutterEngine.
 */
package com.software.noted.app

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.platform.MainChannelHandler
import app.torlenex.plugin.PluginHandler
import channels.CompressPlugin
import channels.ReportPlugin
import channels.SharedExamsPlugin
import channels.SharedVideosPlugin
import channels.WifiPlugin
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel

/**
 * Registers the app's channels on the engine under [PREFIX] and hands files shared into the app
 * to the shared-file plugins.
 */
class MainActivity : FlutterActivity() {
    /**
     * lateinit: set in configureFlutterEngine, and reading any of these before that throws.
     */
    lateinit var wifi: WifiPlugin
    lateinit var exams: SharedExamsPlugin
    lateinit var videos: SharedVideosPlugin

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        val messenger = flutterEngine.binaryMessenger
        wifi = WifiPlugin(this)
        exams = SharedExamsPlugin(this)
        videos = SharedVideosPlugin(this)
        val compress = CompressPlugin(this)
        // Each entry gets its own MethodChannel on the same messenger; the plugin entries use the
        // instances built just above.
        val handlers = mapOf(
            "secure" to MainChannelHandler(this, 0),
            "restart" to MainChannelHandler(this, 1),
            "storage" to MainChannelHandler(this, 2),
            "report" to PluginHandler(ReportPlugin(this), 24),
            "wifi" to PluginHandler(wifi, 25),
            "shared_exams" to PluginHandler(exams, 26),
            "shared_videos" to PluginHandler(videos, 27),
            "compress" to PluginHandler(compress, 28),
        )
        for ((name, handler) in handlers) {
            MethodChannel(messenger, "$PREFIX/$name").setMethodCallHandler(handler)
        }
        // The progress listener that Dart attaches becomes the plugin's progressSink.
        EventChannel(messenger, "$PREFIX/compress/progress").setStreamHandler(compress)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Covers a share that launched the activity; onNewIntent covers shares that arrive while
        // it runs.
        handleShare(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleShare(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The same WifiPlugin that asked gets the result, and it ignores request codes other than
        // its own.
        wifi.onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Shared videos go to the videos plugin and every other shared file (PDF exams) to the exams
     * plugin, as uri strings that Dart collects with "pending".
     */
    @Suppress("DEPRECATION")
    private fun handleShare(intent: Intent?) {
        val uris = when (intent?.action) {
            // A share without a stream, or a multiple share without a list, adds nothing.
            Intent.ACTION_SEND -> listOfNotNull(intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
            Intent.ACTION_SEND_MULTIPLE -> intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM).orEmpty()
            else -> return
        }
        val pending = if (intent.type?.startsWith("video/") == true) videos.pending else exams.pending
        // Appended, so uris that Dart has not yet collected stay in the list.
        uris.mapTo(pending) { it.toString() }
    }

    companion object {
        const val PREFIX = "torlenex"
    }
}
