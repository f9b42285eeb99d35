/*
 * Wraps appSignature so the report always gets a non-null string.
 */
package signing

import android.content.Context

object SigningInfo {
    /** The app signature for the security report, where "" stands for none. */
    fun signer(context: Context): String = Signatures.appSignature(context) ?: ""
}
