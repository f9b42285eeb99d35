// Stand-in for the error reporter's options.
package io.sentry;

public class SentryOptions {
    public long shutdownTimeoutMillis, flushTimeoutMillis;

    public long getShutdownTimeoutMillis() {
        return shutdownTimeoutMillis;
    }

    public long getFlushTimeoutMillis() {
        return flushTimeoutMillis;
    }
}
