// Stand-in for the error reporter's client.
package io.sentry;

public class F0_2 {
    public final SentryOptions a;

    public F0_2(SentryOptions a) {
        this.a = a;
    }

    public SentryOptions getOptions() {
        return a;
    }
}
