// Stand-in for the data transport library's logging helper.
package logging;

import android.util.Log;

public class TransportLog {
    public static String tag(String name) {
        // Returns the name bare; the library prefixes "TransportRuntime.".
        return name;
    }

    public static void error(Throwable e, String name, String message) {
        Log.e(tag(name), message, e);
    }

    public static void debug(String name, String format, Object arg) {
        Log.d(tag(name), String.format(format, arg));
    }
}
