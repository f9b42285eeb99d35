// Stand-in for the app-core plugin.
package io.flutter.plugins.firebase.core;

import com.google.android.gms.tasks.TaskCompletionSource;

public class FlutterFirebaseCorePlugin {
    public static void m(TaskCompletionSource task, String appName) {
        task.setResult(appName);
    }
}
