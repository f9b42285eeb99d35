// Stand-in for the auth plugin.
package io.flutter.plugins.firebase.auth;

import com.google.android.gms.tasks.TaskCompletionSource;

public class FlutterFirebaseAuthPlugin {
    public static void M(FlutterFirebaseAuthPlugin plugin, TaskCompletionSource task) {
        task.setResult(null);
    }
}
