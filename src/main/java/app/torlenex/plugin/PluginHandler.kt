/*
 * Routes many unrelated callbacks through one class: the kind code given at construction picks
 * which branch of a multi-way method runs, and target is cast to whatever type that branch needs.
 * The secondary constructors fix the kind for load errors (11), position events (12) and export
 * sessions (16), and drop their other arguments. Method-channel calls branch by kind into report,
 * Wi-Fi, shared-file copy and video compression handlers, and each handler either answers the
 * result itself or passes it to a background task. Other members apply insets, forward player and
 * timing events, upload a compressed request over HTTP and accept content committed by an input
 * method.
 */
package app.torlenex.plugin

import actions.PluginCallback

import app.platform.WifiJoinTask

import analytics.PlaybackEventTime
import analytics.SessionStats

import channels.ChannelEvent
import channels.CompressJob
import channels.CompressManager
import channels.CompressPlugin
import channels.CompressResult
import channels.CompressService
import channels.ExamCopyTask
import channels.HashTask
import channels.JoinState
import channels.ReportPlugin
import channels.SharedExamsPlugin
import channels.SharedVideosPlugin
import channels.VideoCopyTask
import channels.WifiPlugin

import common.ClipDataBuilder
import common.FrameCounters
import common.MetadataHolder
import common.ProbeTask

import events.Disposable

import export.ExportSession

import frames.FrameTiming

import graphics.EdgeInsets

import inputcontent.InputContentHolder
import inputcontent.InputContentSource

import insetsdispatch.InsetsDispatcher

import loading.LoadInfo

import logging.TransportLog

import logs.LogResponse

import player.Lifecycle
import player.PlayerHolder

import playback.AudioSettings
import playback.MediaDetails
import playback.MetadataEntries
import playback.PlaybackEvent
import playback.PlaybackSpeed
import playback.PlayerEventListener

import probe.VideoProbe

import request.RequestParts

import signing.Signatures

import source.LoadData

import surface.SurfaceCallback

import sync.ItemListener
import sync.TimeListener
import sync.TimeStamp

import tasks.PlayerTask

import text.CueBatch

import app.media.dispatch.EventSink
import transformer.ProgressHolder
import app.media.dispatch.TaskRunner
import app.media.dispatch.TransformerConfig
import app.media.dispatch.TransformerEvent

import transport.RequestBackend

import ui.ViewUtils

import upload.UploadResponse

import video.FrameSink

import viewcompat.ContentBuilder
import viewcompat.InputContentCompat
import viewcompat.InsetsListener
import viewcompat.LegacyContentBuilder
import viewcompat.WindowInsetsCompat

import widget.ContentReceiverView

import android.content.ClipData
import android.content.Intent
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.os.StatFs
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputConnection

import androidx.core.content.ContextCompat

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.encoders.EncodingException

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Implements several callback interfaces at once; [kind] selects the behaviour and
 * [target] is the object the selected callback works on.
 */
class PluginHandler(val target: Any, val kind: Int) : Disposable, Lifecycle,
    TimeListener, SurfaceCallback, ItemListener, InsetsListener,
    MethodChannel.MethodCallHandler, OnSuccessListener<Any> {

    /**
     * Keeps only the load data and fixes kind 11, so invoke later records its data type in session
     * stats; the event time, load info, error and cancel flag are dropped.
     */
    constructor(
        eventTime: PlaybackEventTime,
        loadInfo: LoadInfo,
        loadData: LoadData,
        error: IOException,
        wasCanceled: Boolean
    ) : this(loadData, 11)

    /**
     * Discards the event time and keeps the caller's target and kind as given.
     */
    constructor(eventTime: PlaybackEventTime, target: Any, kind: Int) : this(target, kind)

    /**
     * Discards the event time and position; kind 12 makes invoke only check the item's type.
     */
    constructor(eventTime: PlaybackEventTime, target: Any, position: Long) : this(target, 12)

    /**
     * Discards the config; kind 16 is not listed in invoke, so that method takes its else branch,
     * which only casts the session and the item.
     */
    constructor(session: ExportSession, config: TransformerConfig) : this(session, 16)

    /**
     * Merges the insets of two type masks into one value, once as currently visible and once
     * ignoring visibility, and compares both with the dispatcher's stored pair. Observers run only
     * when either value changed, and the incoming insets are returned unchanged in every case.
     */
    override fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val dispatcher = target as InsetsDispatcher
        val observers = dispatcher.observers
        val impl = insets.mImpl
        val visible = EdgeInsets.union(impl.getInsets(519), impl.getInsets(64))
        val ignoringVisibility = EdgeInsets.union(
            impl.getInsetsIgnoringVisibility(519),
            impl.getInsetsIgnoringVisibility(64)
        )
        // Both stored values are replaced together, so a repeated dispatch with identical insets
        // runs no callbacks at all.
        if (visible != dispatcher.lastInsets || ignoringVisibility != dispatcher.lastIgnoringVisibility) {
            dispatcher.lastInsets = visible
            dispatcher.lastIgnoringVisibility = ignoringVisibility
            // Both loops count down from the last index, so a callback that removes itself or a
            // later entry from its list while running does not shift entries that are still to be
            // visited.
            for (index in observers.size - 1 downTo 0) {
                val callbacks = observers[index].callbacks
                for (position in callbacks.size - 1 downTo 0) {
                    callbacks[position].run()
                }
            }
        }
        return insets
    }

    /**
     * The event is not handled on the calling thread: it is wrapped with the state in a PlayerTask
     * with code 6 and queued on the state's executor.
     */
    override fun notifyListener(event: PlaybackEvent) {
        val state = (target as PlayerHolder).state
        state.executor.execute(PlayerTask(6, state, event))
    }

    /**
     * A null value or one of another type makes the cast throw before the sink is called.
     */
    override fun accept(value: Any?) {
        (target as EventSink).onEvent(value as TransformerEvent)
    }

    /**
     * Kind 14 schedules the frame; every other kind takes the release path, including kinds meant
     * for other interfaces.
     */
    override fun forwardTimeUpdate(elapsed: Long, now: TimeStamp) {
        when (kind) {
            14 -> {
                FrameTiming.scheduleFrame(elapsed, now, (target as FrameSink).listener)
            }
            else -> {
                FrameTiming.releaseFrame(elapsed, now, (target as FrameSink).listener)
            }
        }
    }

    /**
     * Reapplies the button's existing content description together with the host's icon tint
     * through ViewUtils.
     */
    override fun refreshDescription() {
        val host = target as EndIconHost
        val button = host.iconButton
        ViewUtils.applyDescription(button, host.iconTint, button.contentDescription)
    }

    // Posts the gzipped JSON log batch and maps the HTTP outcome to a response.
    @Throws(IOException::class)
    fun sendRequest(request: RequestParts): UploadResponse {
        // Connecting is capped at 30 seconds, while the read timeout comes from the backend.
        val backend = target as RequestBackend
        val url = request.url
        if (Log.isLoggable(TransportLog.tag("CctTransportBackend"), Log.INFO)) {
            String.format("Making request to: %s", url)
        }
        val conn = url.openConnection() as HttpURLConnection
        conn.connectTimeout = 30000
        conn.readTimeout = backend.readTimeout
        conn.doOutput = true
        // Redirects are not followed automatically, so 301, 302 and 307 reach the status check
        // below and their Location can be returned to the caller.
        conn.instanceFollowRedirects = false
        conn.requestMethod = "POST"
        conn.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
        // The body is gzip-compressed while it is written, which is why Content-Encoding says
        // gzip; Accept-Encoding lets the server compress its reply, which is unwrapped below only
        // when its header says gzip.
        conn.setRequestProperty("Content-Encoding", "gzip")
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            conn.setRequestProperty("X-Goog-Api-Key", apiKey)
        }

        // Writing the body is what opens the connection; the nested use blocks close the gzip
        // stream before the connection's output stream, so the compressed data is finished first.
        try {
            conn.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { gzipOutputStream ->
                    backend.encoder.encode(
                        request.body,
                        BufferedWriter(OutputStreamWriter(gzipOutputStream))
                    )
                }
            }
        } catch (e: ConnectException) {
            // A connection failure does not throw: it becomes a 500 response with no redirect URL
            // and a next-request time of 0.
            TransportLog.error(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return UploadResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            TransportLog.error(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return UploadResponse(500, null, 0L)
        } catch (e: EncodingException) {
            // Encoding failures become a 400 response with no redirect URL and a next-request time
            // of 0.
            TransportLog.error(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return UploadResponse(400, null, 0L)
        } catch (e: IOException) {
            // This clause comes last because ConnectException and UnknownHostException are
            // IOExceptions too; placed earlier, it would report those connection failures as 400
            // instead of 500.
            TransportLog.error(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return UploadResponse(400, null, 0L)
        }

        // Reading responseCode waits for the reply; any IOException from here on is not caught and
        // reaches the caller, as @Throws declares.
        val responseCode = conn.responseCode
        if (Log.isLoggable(TransportLog.tag("CctTransportBackend"), Log.INFO)) {
            String.format("Status Code: %d", responseCode)
        }
        TransportLog.debug("CctTransportBackend", "Content-Type: %s", conn.getHeaderField("Content-Type"))
        TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", conn.getHeaderField("Content-Encoding"))
        // The three redirect codes skip to the Location handling; any other code except 200, such
        // as 404 or 503, is returned as it is, with no body read.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return UploadResponse(responseCode, null, 0L)
            }
            // Only a 200 reply is parsed, and its next-request delay becomes the third field of
            // the response.
            conn.inputStream.use { inputStream ->
                val stream: InputStream = if ("gzip" == conn.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use {
                    val nextRequestMillis =
                        LogResponse.parse(BufferedReader(InputStreamReader(stream))).nextRequestMillis
                    return UploadResponse(responseCode, null, nextRequestMillis)
                }
            }
        }
        // Redirect statuses carry the new endpoint in the Location header.
        val location = URL(conn.getHeaderField("Location"))
        // If the Location header is absent, URL(null) throws MalformedURLException, an IOException
        // that reaches the caller.
        return UploadResponse(responseCode, location, 0L)
    }

    /**
     * Turns content committed by an input method into a ClipData and passes it to the view's
     * receive-content path; it returns true only when performReceiveContent returns null, and
     * false when the read permission request fails.
     */
    fun onCommitContent(inputContentInfo: InputContentHolder, flags: Int, opts: Bundle?): Boolean {
        val view = target as ContentReceiverView
        var bundle = opts
        // Read permission is requested only on API 25 and above and only when the grant flag is
        // set; if the request throws, false is returned before any clip is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags and InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                (inputContentInfo.impl as InputContentSource).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val unwrapped = (inputContentInfo.impl as InputContentSource).unwrap() as Parcelable
            // The caller's bundle is copied, not changed, and the unwrapped content info is stored
            // in the copy under the extra key so receivers can find it.
            if (bundle == null) {
                bundle = Bundle()
            } else {
                bundle = Bundle(bundle)
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", unwrapped)
        }
        val info = inputContentInfo.impl as InputContentSource
        // The clip holds a single item, the content URI, and uses the source's description.
        val clipData = ClipData(info.getDescription(), ClipData.Item(info.contentUri()))
        val builder: ContentBuilder
        // Both builder paths use the input-method source, so receivers see the same source on
        // every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder = ClipDataBuilder(clipData, ContentInfo.SOURCE_INPUT_METHOD)
        } else {
            // Below API 31 the legacy builder's clip and source fields are set directly, since no
            // constructor takes them.
            val legacyBuilder = LegacyContentBuilder(0)
            builder = legacyBuilder
            legacyBuilder.clip = clipData
            legacyBuilder.source = ContentInfo.SOURCE_INPUT_METHOD
        }
        // Link URI and extras are set through the shared builder type, so both paths treat them
        // alike; bundle is still the caller's value, possibly null, when the permission branch did
        // not run.
        builder.setLinkUri(info.linkUri())
        builder.setExtras(bundle)
        return InputContentCompat.performReceiveContent(view, builder.build()) == null
    }

    /**
     * Each kind pairs the payload held in target with the listener or stats item passed in; an
     * item of the wrong type for the kind throws ClassCastException, and kinds not listed, such as
     * 8, reach the else branch.
     */
    override fun invoke(item: Any?) {
        when (kind) {
            3 -> {
                val details = target as MediaDetails
                (item as PlayerEventListener).onMediaMetadataChanged(details)
            }
            4 -> {
                val audioSettings = target as AudioSettings
                (item as PlayerEventListener).onAudioAttributesChanged(audioSettings)
            }
            5 -> {
                val cues = target as CueBatch
                (item as PlayerEventListener).onCues(cues)
            }
            6 -> {
                val holder = target as MetadataHolder
                (item as PlayerEventListener).onMediaMetadataChanged(holder.player.mediaMetadata)
            }
            7 -> {
                val metadata = target as MetadataEntries
                (item as PlayerEventListener).onMetadata(metadata)
            }
            9 -> {
                val speed = target as PlaybackSpeed
                (item as SessionStats).playbackSpeed = speed
            }
            // Frame counts are added, not assigned, so totals build up across calls; for example,
            // totals of 10 dropped and 500 rendered plus counters of 2 and 60 become 12 and 560.
            10 -> {
                val counters = target as FrameCounters
                val stats = item as SessionStats
                stats.totalDroppedFrames += counters.droppedFrames
                stats.totalRenderedFrames += counters.renderedFrames
            }
            11 -> {
                val loadData = target as LoadData
                val stats = item as SessionStats
                // Only the data type of the failed load reaches the stats; the constructor has
                // already dropped the error and the cancel flag.
                stats.lastLoadDataType = loadData.dataType
            }
            12 -> {
                item as SessionStats
            }
            else -> {
                target as ExportSession
                item as ChannelEvent
            }
        }
    }

    /**
     * Dispatches a method call by kind: 24 goes to the report plugin, 25 to Wi-Fi, 26 to shared
     * exams, 27 to shared videos and any other kind to compression; unknown method names answer
     * notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (kind) {
            24 -> {
                val reporter = target as ReportPlugin
                if (call.method != "report") {
                    result.notImplemented()
                } else {
                    // The report runs on a new thread, so its result is answered by that task and
                    // not here.
                    Thread(TaskRunner(9, reporter, result)).start()
                }
            }
            25 -> {
                val wifi = target as WifiPlugin
                when (call.method) {
                    "appSignature" -> result.success(Signatures.appSignature(wifi.context))
                    "joinWifi" -> wifi.withPermissions(result, WifiJoinTask(wifi, call, result))
                    "hashEncrypted" -> {
                        val path = call.argument<String>("path")
                        val key = call.argument<ByteArray>("key")
                        val iv = call.argument<ByteArray>("iv")
                        // Offset defaults to 20 and length to 0 when absent; reading them as
                        // Number accepts both Int and Long values from the channel.
                        val offset = (call.argument<Number>("offset") ?: 20).toLong()
                        val length = (call.argument<Number>("length") ?: 0).toLong()
                        // The key must be 32 bytes and the IV 16 bytes; anything else, or a
                        // missing argument, answers bad_args at once, while a valid call is
                        // answered later by HashTask on the plugin's executor.
                        if (path != null && key != null && iv != null && key.size == 32 && iv.size == 16) {
                            wifi.executor.execute(HashTask(key, iv, path, wifi, offset, length, result))
                        } else {
                            result.error("bad_args", null, null)
                        }
                    }
                    "useCurrentWifi" -> {
                        // Picks the first network whose capabilities include Wi-Fi transport;
                        // networks with null capabilities are skipped, and no_network is answered
                        // if none qualifies.
                        val allNetworks = wifi.connectivityManager().allNetworks
                        var network: Network? = null
                        for (candidate in allNetworks) {
                            val capabilities = wifi.connectivityManager().getNetworkCapabilities(candidate)
                            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                network = candidate
                                break
                            }
                        }
                        if (network == null) {
                            result.error("no_network", null, null)
                        } else {
                            // Binding the process makes later connections of the whole app use
                            // this network until the binding changes.
                            wifi.connectivityManager().bindProcessToNetwork(network)
                            result.success(null)
                        }
                    }
                    "stopHotspot" -> {
                        // The reservation is cleared and success answered even when close throws
                        // or no reservation exists.
                        try {
                            wifi.hotspotReservation?.close()
                        } catch (e: Exception) {
                            // Closing a stale reservation may fail; it is dropped either way.
                        }
                        wifi.hotspotReservation = null
                        result.success(null)
                    }
                    "startHotspot" -> wifi.withPermissions(result, PluginCallback(1, wifi, result))
                    "leaveWifi" -> {
                        wifi.leaveWifi()
                        result.success(null)
                    }
                    else -> result.notImplemented()
                }
            }
            26 -> {
                val exams = target as SharedExamsPlugin
                val pending = exams.pending
                when (call.method) {
                    "pending" -> {
                        // A copy of the pending list is sent before the list is cleared, so each
                        // entry is delivered once.
                        result.success(pending.toList())
                        pending.clear()
                    }
                    "copy" -> {
                        // A missing uri or id throws from !! instead of answering with an error.
                        val uriString = call.argument<String>("uri")!!
                        val id = call.argument<String>("id")!!
                        val uri = Uri.parse(uriString)
                        val (displayName, size) = exams.queryNameAndSize(uri)
                        val context = exams.context
                        // Each copy gets its own directory under filesDir named by its id, so a
                        // repeated id reuses the same directory.
                        val dir = File(context.filesDir, "shared_exams/$id")
                        dir.mkdirs()
                        // Slash, backslash, colon, asterisk, question mark, quote, angle brackets,
                        // pipe and NUL each become an underscore; for example a:b/c.pdf becomes
                        // a_b_c.pdf, and a name left blank falls back to file.pdf.
                        val pattern = Pattern.compile("[/\\\\:*?\"<>|\\u0000]")
                        val safeName = pattern.matcher(displayName).replaceAll("_")
                        val fileName = if (safeName.isBlank()) "file.pdf" else safeName
                        val outFile = File(dir, fileName)
                        // If free space cannot be read, it counts as Long.MAX_VALUE and the space
                        // check passes.
                        val free = runCatching { StatFs(context.filesDir.path).availableBytes }
                            .getOrDefault(Long.MAX_VALUE)
                        // Keep 20 MiB of headroom beyond the file itself.
                        if (size > 0L && free < 20971520L + size) {
                            // For example, a 100 MiB file needs at least 120 MiB free; with 110
                            // MiB free the directory is removed and no_space reports both numbers,
                            // while a size of 0 skips the check entirely.
                            dir.deleteRecursively()
                            result.error("no_space", null, mapOf("needed" to size, "free" to free))
                        } else {
                            val cancelled = AtomicBoolean(false)
                            // The flag is registered under the id before the task starts, so the
                            // task and later callers can share it.
                            exams.cancelFlags.put(id, cancelled)
                            exams.executor.execute(
                                ExamCopyTask(exams, uri, dir, id, outFile, cancelled, result, displayName)
                            )
                        }
                    }
                    else -> result.notImplemented()
                }
            }
            27 -> {
                val videos = target as SharedVideosPlugin
                val pending = videos.pending
                val cancelFlags = videos.cancelFlags
                when (call.method) {
                    "copy" -> {
                        val uriString = call.argument<String>("uri")!!
                        val id = call.argument<String>("id")!!
                        val uri = Uri.parse(uriString)
                        val (displayName, size) = videos.queryNameAndSize(uri)
                        val context = videos.context
                        // Same naming rules as the exam copy, but in shared_videos with video.mp4
                        // as the fallback; with 200 MiB of headroom, a 1000 MiB video needs at
                        // least 1200 MiB free.
                        val dir = File(context.filesDir, "shared_videos/$id")
                        dir.mkdirs()
                        val pattern = Pattern.compile("[/\\\\:*?\"<>|\\u0000]")
                        val safeName = pattern.matcher(displayName).replaceAll("_")
                        val fileName = if (safeName.isBlank()) "video.mp4" else safeName
                        val outFile = File(dir, fileName)
                        val free = runCatching { StatFs(context.filesDir.path).availableBytes }
                            .getOrDefault(Long.MAX_VALUE)
                        // Keep 200 MiB of headroom beyond the file itself.
                        if (size > 0L && free < size + 209715200L) {
                            dir.deleteRecursively()
                            result.error("no_space", null, mapOf("needed" to size, "free" to free))
                            // Returning here means no cancel flag is stored and no task is queued
                            // after no_space has been answered.
                            return
                        }
                        val cancelled = AtomicBoolean(false)
                        cancelFlags.put(id, cancelled)
                        videos.executor.execute(
                            VideoCopyTask(videos, uri, dir, id, outFile, cancelled, size, result, displayName)
                        )
                    }
                    "pending" -> {
                        result.success(pending.toList())
                        pending.clear()
                    }
                    "cancel" -> {
                        val id = call.argument<String>("id")!!
                        // Cancel only sets the shared flag and answers success at once; an unknown
                        // id finds no flag and changes nothing.
                        val flag = cancelFlags.get(id)
                        flag?.set(true)
                        result.success(null)
                    }
                    else -> result.notImplemented()
                }
            }
            else -> {
                val compress = target as CompressPlugin
                val progressSink = compress.progressSink
                val context = compress.context
                when (call.method) {
                    "cancel" -> {
                        // Cancel acts on the single current job held by CompressManager; with no
                        // job it only answers success.
                        val job = CompressManager.currentJob
                        if (job != null) {
                            val transformer = job.transformer
                            if (transformer != null) {
                                // The transformer may only be touched on its application looper's
                                // thread; from any other thread this throws before anything is
                                // changed.
                                if (Looper.myLooper() != transformer.applicationLooper) {
                                    throw IllegalStateException("Transformer is accessed on the wrong thread.")
                                }
                                val session = transformer.session
                                if (session == null) {
                                    transformer.f()
                                } else {
                                    // The finally block still reads progress, clears the session
                                    // and may notify the listener even if cancel throws.
                                    try {
                                        session.cancel()
                                    } finally {
                                        val progressHolder = ProgressHolder()
                                        val progressState = transformer.getProgress(progressHolder)
                                        transformer.session = null
                                        if (transformer.b()) {
                                            // State 2 means a progress value is available.
                                            val progress = if (progressState == 2) progressHolder.progress else -1
                                            // For example, progress state 2 with a holder value of
                                            // 40 reports 40, and any other state reports -1.
                                            transformer.listener.onProgress(progress)
                                        }
                                    }
                                    transformer.f()
                                }
                            }
                            // The output file is deleted and the cancelled broadcast sent whether
                            // or not the job had a transformer yet.
                            job.output.delete()
                            CompressManager.broadcast("cancelled", null)
                        }
                        result.success(null)
                    }
                    "delete" -> {
                        val path = call.argument<String>("path")
                        if (path != null) {
                            // The delete result is ignored, so a missing path or a failed delete
                            // still answers success.
                            File(path).delete()
                        }
                        result.success(null)
                    }
                    "background" -> {
                        // Answers service or none from the same context check that decides below
                        // whether compression starts a foreground service.
                        result.success(if (androidx.work.x_2.n(context)) "service" else "none")
                    }
                    "tempPath" -> {
                        val dir = File(context.cacheDir, "torlenex-compress")
                        dir.mkdirs()
                        val name = call.argument<String>("name") ?: "video.mp4"
                        // A random UUID prefix keeps names unique in the shared scratch directory
                        // even when the same name is requested twice.
                        result.success(File(dir, "${UUID.randomUUID()}-$name").path)
                    }
                    "status" -> {
                        // Status is null when no job is current; otherwise it holds the job's
                        // input, output path and progress.
                        val job = CompressManager.currentJob
                        val status = if (job != null) {
                            mapOf(
                                "input" to job.input,
                                "output" to job.output.path,
                                "progress" to job.progress
                            )
                        } else {
                            null
                        }
                        result.success(status)
                    }
                    "compress" -> {
                        val input = call.argument<String>("input")
                        val output = call.argument<String>("output")
                        if (input == null || output == null) {
                            result.error("failed", "missing paths", null)
                            return
                        }
                        val progressText = call.argument<String>("progressText") ?: "{}%"
                        val stopText = call.argument<String>("stopText") ?: "Stop"
                        val channelName = call.argument<String>("channelName") ?: "Video"
                        val callback = CompressResult(compress, result)
                        // Only one job runs at a time: no job means FREE, the same input and
                        // output pair joins the running job by adding this caller's sink and
                        // callback, and any other pair is refused as busy.
                        val current = CompressManager.currentJob
                        val joinState = if (current == null) {
                            JoinState.FREE
                        } else if (current.input == input && current.output.path == output) {
                            // The same job is already running: attach to it.
                            current.progressListeners.add(progressSink)
                            current.callbacks.add(callback)
                            JoinState.JOINED
                        } else {
                            JoinState.BUSY
                        }
                        when (joinState) {
                            JoinState.FREE -> {}
                            // A joined caller is not answered here; its callback on the running
                            // job answers it later.
                            JoinState.JOINED -> return
                            JoinState.BUSY -> {
                                result.error("failed", "busy", null)
                                return
                            }
                        }
                        // The probe comes before the job is registered, so an unreadable input
                        // leaves the current job unchanged.
                        val info = VideoProbe.readInfo(input)
                        if (info == null) {
                            result.error("unreadable", "cannot read video", null)
                            return
                        }
                        val job = CompressJob(input, File(output), info)
                        job.progressListeners.add(progressSink)
                        job.callbacks.add(callback)
                        // The job becomes current before either start path, so a later status,
                        // cancel or repeated compress call can find it.
                        CompressManager.currentJob = job
                        // When the context check passes, the service is started with the
                        // notification texts and the method returns; if starting it throws,
                        // execution falls through to the in-process start.
                        if (androidx.work.x_2.n(context)) {
                            try {
                                val intent = Intent(context, CompressService::class.java)
                                    .putExtra("progress", progressText)
                                    .putExtra("stop", stopText)
                                    .putExtra("channel", channelName)
                                ContextCompat.startForegroundService(context, intent)
                                return
                            } catch (e: Exception) {
                                // Fall back to running in-process below.
                            }
                        }
                        val started = CompressManager.currentJob
                        // The in-process start runs only if the job is still current and has no
                        // transformer yet, so the same job is not started twice.
                        if (started == null || started.transformer != null) {
                            return
                        }
                        CompressManager.start(started, context.applicationContext)
                    }
                    "probe" -> {
                        val path = call.argument<String>("path")
                        if (path == null) {
                            result.success(null)
                        } else {
                            // Probing runs on its own thread, while a null path answers null at
                            // once.
                            Thread(ProbeTask(path, compress, result, 7)).start()
                        }
                    }
                    "scratchFiles" -> {
                        val dir = File(context.cacheDir, "torlenex-compress")
                        // Lists every file under the scratch directory at any depth; if the
                        // directory is missing, the list is empty.
                        result.success(dir.walkTopDown().filter { it.isFile }.map { it.path }.toList())
                    }
                    "release" -> {
                        if (androidx.work.x_2.n(context)) {
                            try {
                                // The release action is sent only under the same context check,
                                // errors from starting the service are ignored, and success is
                                // answered in every case.
                                context.startService(
                                    Intent(context, CompressService::class.java)
                                        .setAction("torlenex.compress.RELEASE")
                                )
                            } catch (e: Exception) {
                                // The service may not be running; nothing to release then.
                            }
                        }
                        result.success(null)
                    }
                    "fileLength" -> {
                        val path = call.argument<String>("path")
                        // A missing path answers 0, and File.length also gives 0 for a file that
                        // does not exist.
                        result.success(if (path != null) File(path).length() else 0L)
                    }
                    else -> result.notImplemented()
                }
            }
        }
    }

    /**
     * Passes a task's success value to the function held as target; if target is not a
     * one-argument function, the cast throws here.
     */
    override fun onSuccess(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val callback = target as (Any?) -> Unit
        callback.invoke(result)
    }
}
