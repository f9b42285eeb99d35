/*
 * Drives the single published export: start runs the job's Transformer and turns its reports into
 * sink messages. Every event goes to all the job's sinks as an event and data map, but only an
 * ending clears currentJob and answers the callers; broadcast sends to whichever job is current.
 */
package channels

import M1.Listener
import M1.Transformer
import android.content.Context

/** Holds the one running compress job and tells its callers how it goes. */
object CompressManager {
    @JvmField
    var currentJob: CompressJob? = null

    /**
     * Events that end a job; any other event only reaches the sinks.
     */
    private val endings = setOf("done", "failed", "cancelled")

    /** Runs [job] through the transformer; progress and the end go to the job's own callers. */
    @JvmStatic
    fun start(job: CompressJob, @Suppress("UNUSED_PARAMETER") context: Context) {
        val transformer = Transformer(job.input, job.output, object : Listener {
            override fun onProgress(progress: Int) {
                // The transformer reports after every chunk; callers hear only changes.
                if (progress == job.progress) return
                job.progress = progress
                // A percent goes out as a bare Int, unlike events, which lets CompressService's
                // sink tell the two apart.
                for (sink in job.progressListeners) sink?.success(progress)
            }

            override fun ended(error: Exception?) {
                if (error == null) send(job, "done", job.output.path) else send(job, "failed", error.message)
            }
        })
        job.transformer = transformer
        transformer.start()
    }

    @JvmStatic
    fun broadcast(event: String, data: Any?) {
        currentJob?.let { send(it, event, data) }
    }

    private fun send(job: CompressJob, event: String, data: Any?) {
        for (sink in job.progressListeners) sink?.success(mapOf("event" to event, "data" to data))
        if (event !in endings) return
        // Cleared first, so a caller answered here may start the next job at once.
        if (currentJob === job) currentJob = null
        for (callback in job.callbacks) callback.finish(event, data)
    }
}
