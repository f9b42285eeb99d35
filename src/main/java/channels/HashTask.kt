/*
 * Decrypts a byte range of an AES-CBC file chunk by chunk and hashes the plaintext as it goes,
 * never holding all of it. The outcome becomes a TaskRunner, case 10 with the hex digest or case
 * 11 with the exception, posted to the Wi-Fi plugin's main-looper handler.
 */
package channels

import app.media.dispatch.TaskRunner
import io.flutter.plugin.common.MethodChannel
import java.io.FileInputStream
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * SHA-256 of the plain bytes of the AES-CBC part of [path] from [offset], [length] bytes (to the
 * end when 0), streamed through the cipher.
 */
class HashTask(
    val key: ByteArray,
    val iv: ByteArray,
    val path: String,
    val wifi: WifiPlugin,
    val offset: Long,
    val length: Long,
    val result: MethodChannel.Result,
) : Runnable {

    override fun run() {
        val answer = try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
            val digest = MessageDigest.getInstance("SHA-256")
            FileInputStream(path).use { input ->
                input.channel.position(offset)
                // A length of 0 means to the end: Long.MAX_VALUE lets only end of file stop the
                // loop.
                var left = if (length > 0) length else Long.MAX_VALUE
                val buffer = ByteArray(65536)
                while (left > 0) {
                    // Reads at most what is left, so a length of 100000 takes 65536 bytes and then
                    // 34464.
                    val n = input.read(buffer, 0, minOf(left, 65536L).toInt())
                    if (n < 0) break
                    left -= n
                    // null until a whole block is in.
                    cipher.update(buffer, 0, n)?.let { digest.update(it) }
                }
            }
            // A wrong key or iv fails here, as bad padding.
            digest.update(cipher.doFinal())
            // %02x gives two lowercase hex digits per byte, which makes 64 characters for SHA-256.
            TaskRunner(10, result, digest.digest().joinToString("") { "%02x".format(it) })
        } catch (e: Exception) {
            TaskRunner(11, result, e)
        }
        wifi.handler.post(answer)
    }
}
