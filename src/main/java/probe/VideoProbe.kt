/*
 * Turns a file's MediaMetadataRetriever metadata into a VideoInfo whose toMap is what ProbeTask
 * answers; every value arrives as text and is parsed to a number here.
 */
package probe

import android.media.MediaMetadataRetriever

/** What the compress channel needs to know of a video: its size, length in ms, rotation and bits per second. */
class VideoInfo(val width: Int, val height: Int, val duration: Long, val rotation: Int, val bitrate: Long) {
    fun toMap() = mapOf(
        "width" to width, "height" to height, "duration" to duration, "rotation" to rotation, "bitrate" to bitrate
    )
}

object VideoProbe {
    /** The video's info, or null when the file can't be read or holds no video track. */
    @JvmStatic
    fun readInfo(path: String): VideoInfo? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            // HAS_VIDEO is "yes" only when there is a video track, so audio-only files return
            // null; finally still releases the retriever.
            if (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO) != "yes") return null
            // A missing value reads as 0 rather than making the whole video unreadable.
            fun number(key: Int) = retriever.extractMetadata(key)?.toLongOrNull() ?: 0L
            VideoInfo(
                number(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).toInt(),
                number(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).toInt(),
                number(MediaMetadataRetriever.METADATA_KEY_DURATION),
                number(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION).toInt(),
                number(MediaMetadataRetriever.METADATA_KEY_BITRATE)
            )
        } catch (e: Exception) {
            null
        } finally {
            // Runs on every path, including both null returns.
            retriever.release()
        }
    }
}
