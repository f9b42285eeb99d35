/*
 * One-method info source; ReportPlugin implements it with DeviceSecurityChecker's collected
 * result.
 */
package V4

/**
 * Supplies the info that TaskRunner case 9 answers on the main looper; a throw becomes an empty map.
 */
interface InfoProvider {
    fun info(): Any?
}
