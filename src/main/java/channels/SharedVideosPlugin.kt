package channels

import android.content.Context

/** Videos shared into the app; it works like the exams plugin, and its copies can be cancelled. */
class SharedVideosPlugin(context: Context) : SharedFilesPlugin(context)
