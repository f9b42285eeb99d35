/*
 * Keeps the published compress job running in the foreground with an ongoing notification. A plain
 * start intent sets the texts and the channel, goes foreground and, if CompressManager holds a job
 * not yet started, adds the notification sink and starts it. STOP, sent by the notification's
 * action, cancels the session, deletes the partial output and broadcasts "cancelled" to the job's
 * listeners and callers.
 */
package channels

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import io.flutter.plugin.common.EventChannel

/**
 * Runs the published compress job in the foreground, with a notification that shows its progress
 * and a stop action. RELEASE, which Dart sends when it is done with the job, ends the service.
 */
class CompressService : Service() {
    /**
     * {} is replaced by the percent, so with "{}%" a progress of 42 shows as "42%"; the starting
     * intent's "progress" extra can replace the template.
     */
    private var progressText = "{}%"
    private var stopText = "Stop"

    // Added to the job beside Dart's sinks so the notification follows the progress.
    private val notificationSink = object : EventChannel.EventSink {
        override fun success(event: Any?) {
            // Only bare Int percents redraw; the event maps that CompressManager.send also
            // delivers are skipped.
            if (event is Int) notificationManager().notify(ID, notification(event))
        }

        override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {}

        override fun endOfStream() {}
    }

    override fun onBind(intent: Intent?): IBinder? = null

    @Suppress("DEPRECATION")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            RELEASE -> {
                // Passing true removes the notification as the service leaves the foreground.
                stopForeground(true)
                stopSelf()
            }
            STOP -> CompressManager.currentJob?.let {
                it.transformer?.session?.cancel()
                it.output.delete()
                CompressManager.broadcast("cancelled", null)
            }
            else -> {
                // A missing extra keeps the previous text, so a later start without extras reuses
                // the earlier labels.
                progressText = intent?.getStringExtra("progress") ?: progressText
                stopText = intent?.getStringExtra("stop") ?: stopText
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val name = intent?.getStringExtra("channel") ?: "Video"
                    notificationManager().createNotificationChannel(
                        NotificationChannel(CHANNEL, name, NotificationManager.IMPORTANCE_LOW)
                    )
                }
                // Each plain start redraws the notification at 0% until the next percent arrives.
                startForeground(ID, notification(0))
                val job = CompressManager.currentJob
                // The null transformer check keeps a second start from running the same job twice.
                if (job != null && job.transformer == null) {
                    job.progressListeners.add(notificationSink)
                    CompressManager.start(job, this)
                }
            }
        }
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    private fun notificationManager() = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

    @Suppress("DEPRECATION")
    private fun notification(percent: Int): Notification {
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Notification.Builder(this, CHANNEL) else Notification.Builder(this)
        val stop = PendingIntent.getService(
            this, 0, Intent(this, CompressService::class.java).setAction(STOP), PendingIntent.FLAG_IMMUTABLE
        )
        return builder.setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentText(progressText.replace("{}", percent.toString()))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .addAction(android.R.drawable.ic_menu_close_clear_cancel, stopText, stop)
            .build()
    }

    companion object {
        const val RELEASE = "torlenex.compress.RELEASE"
        const val STOP = "torlenex.compress.STOP"
        const val CHANNEL = "torlenex.compress"
        const val ID = 28
    }
}
