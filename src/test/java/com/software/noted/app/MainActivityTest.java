/*
 * Starts MainActivity and checks that the channels registered on its messenger are exactly the
 * nine torlenex names, so an extra channel fails as surely as a missing one. Both sides go into
 * TreeSets, so neither the comparison nor the printed list depends on registration order.
 */
package com.software.noted.app;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startRegistersEveryChannel() {
        MainActivity activity = Channels.start();
        TreeSet<String> names = new TreeSet<>(activity.getFlutterEngine().getBinaryMessenger().handlers.keySet());
        System.out.println("Registered channels: " + names);
        TreeSet<String> expected = new TreeSet<>();
        for (String name : List.of("secure", "restart", "storage", "report", "wifi", "shared_exams",
                "shared_videos", "compress", "compress/progress")) {
            expected.add("torlenex/" + name);
        }
        assertEquals(expected, names);
    }
}
