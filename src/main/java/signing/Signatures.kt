/*
 * Fingerprints the app's own signing certificate by hashing its encoded bytes with SHA-256,
 * through signingInfo from API 28 and through the older signatures field below it.
 */
package signing

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.security.MessageDigest

object Signatures {
    /** Lowercase SHA-256 hex of the app's first signing certificate; null when it has none. */
    fun appSignature(context: Context): String? {
        val pm = context.packageManager
        val certificates = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // signingInfo can be null, and the safe calls turn that into a null result.
            pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo?.apkContentsSigners
        } else {
            pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
        }
        val first = certificates?.firstOrNull() ?: return null
        return MessageDigest.getInstance("SHA-256").digest(first.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
