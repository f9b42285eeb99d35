// Stand-in for the error reporter's activity integration.
package io.sentry.android.core;

import io.sentry.ISpan;

public class ActivityLifecycleIntegration {
    public static void l(ISpan span, ISpan otherSpan) {
        span.finish();
        otherSpan.finish();
    }
}
