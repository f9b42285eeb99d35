/*
 * Each info call builds a new DeviceSecurityChecker for the context and returns what it collects.
 */
package channels

import android.content.Context
import app.platform.DeviceSecurityChecker

/**
 * Target of the report channel; TaskRunner case 9 calls [info] off the main thread.
 */
class ReportPlugin(val context: Context) : V4.InfoProvider {
    override fun info(): Any = DeviceSecurityChecker(context).collect()
}
