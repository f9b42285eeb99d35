/*
 * Gathers debugger, hook, root and emulator signals for this process and device into one map keyed
 * by short names. collect runs every probe and combines the results with Build fields and the
 * signer from SigningInfo. The probes read /proc files and check paths, system properties,
 * installed packages, threads and loopback ports. Each probe catches any Throwable and falls back
 * to an empty string, false or zero, so an unreadable file or a missing class counts as no
 * indication rather than an error.
 */
package app.platform

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Debug
import signing.SigningInfo
import java.io.File
import java.net.InetSocketAddress
import java.net.Socket

class DeviceSecurityChecker(val context: Context) {

    // Collects debugger, hook, root and emulator indicators for this process and device.
    fun collect(): Map<String, Any> {
        val maps = readMaps()
        val hookIndicator = hookedBy(maps)
        val emuBy = emulatorBy()
        // TracerPid is nonzero when any process traces this one with ptrace, so it adds a source
        // that the two Debug calls do not report.
        val debugger = Debug.isDebuggerConnected() || Debug.waitingForDebugger() || tracerPid() > 0
        val debuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        val hooked = hookIndicator.isNotEmpty()
        val rooted = isRooted()
        // emulator is true when either the Build-field check or a file or property probe fires.
        // model_emulator keeps the Build-only result. disguised marks probes finding emulator
        // traces while the Build fields look like a real device.
        val emulated = isEmulator() || emuBy.isNotEmpty()
        val modelEmulator = isEmulator()
        val disguised = emuBy.isNotEmpty() && !isEmulator()
        val signer = SigningInfo.signer(context)
        val platform = "${Build.MANUFACTURER} ${Build.MODEL}".trim()
        val os = "Android ${Build.VERSION.RELEASE}"
        return mapOf(
            "debugger" to debugger,
            "debuggable" to debuggable,
            "hooked" to hooked,
            "hooked_by" to hookIndicator,
            "rooted" to rooted,
            "emulator" to emulated,
            "model_emulator" to modelEmulator,
            "emulator_by" to emuBy,
            "disguised" to disguised,
            "signer" to signer,
            "model" to platform,
            "os" to os,
        )
    }

    /**
     * The text is lowercased so marker matching in hookedBy and isRooted ignores case, and an
     * unreadable maps file matches no marker.
     */
    private fun readMaps(): String = try {
        File("/proc/self/maps").readText().lowercase()
    } catch (_: Throwable) {
        ""
    }

    private fun classExists(name: String): Boolean = try {
        Class.forName(name)
        true
    } catch (_: Throwable) {
        false
    }

    /**
     * Connects to a loopback TCP port with a 150 ms timeout; a refused or timed-out connection
     * gives false, and use closes the socket after success.
     */
    private fun portOpen(port: Int): Boolean = try {
        Socket().use { s ->
            s.connect(InetSocketAddress("127.0.0.1", port), 150)
        }
        true
    } catch (_: Throwable) {
        false
    }

    /**
     * Reads the comm name of each thread under /proc/self/task, skipping threads whose name cannot
     * be read; a failed listing yields null names, and the method returns the first matching name
     * or null.
     */
    private fun hookThreadName(): String? {
        val names = try {
            File("/proc/self/task")
                .listFiles()
                ?.mapNotNull { dir ->
                    try {
                        File(dir, "comm").readText().trim()
                    } catch (_: Throwable) {
                        null
                    }
                }
        } catch (_: Throwable) {
            null
        }
        return names
            .orEmpty()
            .firstOrNull { name ->
                name.startsWith("gum-js") ||
                    name == "pool-frida" ||
                    name.startsWith("frida") ||
                    name == "gmain" ||
                    name == "gdbus"
            }
    }

    /**
     * Stops at the first hit and returns a tagged string such as "maps:frida", "thread:gmain" or
     * "port:27042", or an empty string when nothing matched, so a maps marker takes precedence
     * over class, thread and port findings.
     */
    private fun hookedBy(maps: String): String {
        val markers = listOf("frida", "gum-js-loop", "linjector", "xposed", "lsposed", "edxp", "substrate")
        val marker = markers.firstOrNull { maps.contains(it) }
        if (marker != null) return "maps:$marker"
        if (maps.contains("/data/local/tmp/")) return "maps:/data/local/tmp"
        val classes = listOf("de.robv.android.xposed.XposedBridge", "org.lsposed.lspd.core.Main")
        // Only the simple class name is kept, so org.lsposed.lspd.core.Main is reported as
        // "class:Main".
        for (c in classes) if (classExists(c)) return "class:${c.substringAfterLast('.')}"
        hookThreadName()?.let { return "thread:$it" }
        for (port in listOf(27042, 27043)) if (portOpen(port)) return "port:$port"
        return ""
    }

    /**
     * Returns the first existing file path as is, otherwise "prop:" plus the matching key, or an
     * empty string; files are checked first, so a device with both a pipe file and ro.kernel.qemu
     * set to 1 reports the path.
     */
    private fun emulatorBy(): String {
        val files = listOf(
            "/dev/qemu_pipe",
            "/dev/goldfish_pipe",
            "/dev/socket/qemud",
            "/sys/qemu_trace",
            "/system/bin/qemu-props",
            "/dev/socket/genyd",
            "/dev/socket/baseband_genyd",
            "/system/bin/nox-prop",
            "/system/bin/noxd",
            "/system/bin/ldinit",
            "/system/lib/libldutils.so",
            "/system/bin/nemuVM-prop",
            "/data/.bluestacks.prop",
            "/system/bin/bstshutdown",
            "/dev/vboxguest",
        )
        files.firstOrNull { exists(it) }?.let { return it }
        val props = listOf("ro.kernel.qemu", "ro.boot.qemu")
        for (key in props) {
            if (getSystemProperty(key) == "1") return "prop:$key"
        }
        // Both hardware properties are joined so one contains check covers either, and a failed
        // lookup adds nothing to match.
        val hw = "${getSystemProperty("ro.boot.hardware")} ${getSystemProperty("ro.hardware")}"
        if (hw.contains("ranchu") || hw.contains("goldfish")) return "prop:ro.hardware"
        return ""
    }

    /**
     * For a line "TracerPid:\t1234" this yields 1234; a missing line gives 0, and a non-numeric
     * value throws inside the try and also gives 0.
     */
    private fun tracerPid(): Int = try {
        File("/proc/self/status")
            .readLines()
            .firstOrNull { it.startsWith("TracerPid:") }
            ?.substringAfter(":")
            ?.trim()
            ?.toInt()
            ?: 0
    } catch (_: Throwable) {
        0
    }

    private fun exists(path: String): Boolean = try {
        File(path).exists()
    } catch (_: Throwable) {
        false
    }

    /**
     * getPackageInfo throws when the package cannot be found, so any exception reads as not
     * installed.
     */
    private fun isInstalled(name: String): Boolean = try {
        context.packageManager.getPackageInfo(name, 0)
        true
    } catch (_: Throwable) {
        false
    }

    /**
     * Returns on the first positive: test-keys build tag, then su and root-manager paths, then
     * riru or zygisk in the memory maps, then installed root-manager packages.
     */
    private fun isRooted(): Boolean {
        if (Build.TAGS?.contains("test-keys") == true) return true
        val files = listOf(
            "/system/bin/su",
            "/system/xbin/su",
            "/sbin/su",
            "/su/bin/su",
            "/system/sd/xbin/su",
            "/data/local/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
            "/system/app/Superuser.apk",
            "/data/adb/magisk",
            "/data/adb/ksu",
            "/data/adb/ap",
            "/sbin/.magisk",
            "/cache/.disable_magisk",
        )
        if (files.any { exists(it) }) return true
        val maps = readMaps()
        if (listOf("riru", "zygisk").any { maps.contains(it) }) return true
        val packages = listOf(
            "com.topjohnwu.magisk",
            "eu.chainfire.supersu",
            "me.weishu.kernelsu",
            "me.bmax.apatch",
        )
        return packages.any { isInstalled(it) }
    }

    companion object {
        @JvmStatic
        fun isEmulator(): Boolean = Build.FINGERPRINT.startsWith("generic") ||
            Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("google_sdk") ||
            Build.MODEL.contains("Emulator") ||
            Build.MODEL.startsWith("sdk_") ||
            Build.MODEL.contains("Android SDK built for") ||
            Build.HARDWARE.contains("goldfish") ||
            Build.HARDWARE.contains("ranchu") ||
            Build.PRODUCT.contains("sdk")

        @JvmStatic
        fun getSystemProperty(name: String): String {
            return try {
                val c = Class.forName("android.os.SystemProperties")
                c.getMethod("get", String::class.java).invoke(null, name) as String
            } catch (_: Throwable) {
                ""
            }
        }
    }

}
