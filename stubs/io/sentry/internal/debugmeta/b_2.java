// Stand-in for the obfuscated holder (field c) whose static a hands player event data to a consumer.
package io.sentry.internal.debugmeta;

public class b_2 {
    public Object c;

    public static void a(y0.h_2 consumer, D0.b_2 data) {
        consumer.accept(data);
    }
}
