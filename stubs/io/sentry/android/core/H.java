// Stand-in for the error reporter's Android initializer.
package io.sentry.android.core;

import io.sentry.ILogger;

public class H {
    public ILogger a;

    public void b(ILogger logger) {
        a = logger;
    }
}
