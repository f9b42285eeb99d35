// Stand-in for the error reporter's executor.
package io.sentry;

public interface ISentryExecutorService {
    void a(long timeoutMillis);
}
