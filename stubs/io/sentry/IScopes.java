// Stand-in for the error reporter's scopes.
package io.sentry;

public interface IScopes {
    void flush(long timeoutMillis);
}
