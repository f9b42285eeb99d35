package channels

import android.content.Context
import app.platform.DeviceSecurityChecker

/**
 * Target of the report channel; TaskRunner case 9 calls [b] off the main thread.
 */
class ReportPlugin(val context: Context) : V4.f_2 {
    override fun b(): Any = DeviceSecurityChecker(context).collect()
}
