/*
 * Checks that TaskRunner, built from an int type code and two arguments, sends each case to the
 * right target. The targets are channel replies, a worker and its tracker, player listeners, a job
 * service, an activity lifecycle, Firebase task sources, a WebView JavaScript channel and Sentry
 * calls. Each test builds the arguments, calls run() or one of the other constructors, and reads
 * what landed in log or in the targets' fields. Since log is the only sink in most cases, the
 * order of its entries shows the order of the calls.
 */
package app.media.dispatch;

import static org.junit.Assert.*;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.webviewflutter.JavaScriptChannel;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerCasesTest {
    final List<Object> log = new ArrayList<>();

    void run(int type, Object p1, Object p2) {
        new TaskRunner(type, p1, p2).run();
    }

    @Test
    public void channelRepliesAnswerTheirResult() {
        P4.i_2 reply = new P4.i_2();
        Y4.b_2 listReply = new Y4.b_2();
        // One result object serves both reply kinds, so the log shows the order in which type 6
        // and type 15 answered.
        listReply.b = reply.a = new MethodChannel.Result() {
            public void success(Object value) { log.add(value); }
            public void error(String code, String message, Object details) {}
            public void notImplemented() {}
        };
        // Type 6 passes "done" unchanged, and type 15 passes its list as the success value.
        run(6, reply, "done");
        run(15, listReply, new ArrayList<>(List.of("a")));
        assertEquals(List.of("done", List.of("a")), log);
    }

    @Test
    public void workRunsThenTrackerRecordsFinishedWork() {
        W4.g_2 worker = new W4.g_2(), earlier = new W4.g_2();
        W4.f_2 task = new W4.f_2();
        // This lambda is both the task's work and the worker's runnable, and it is the only thing
        // that adds to log here. The expected [null, task] therefore means it ran twice, and
        // worker.f changed from null to task between the two runs.
        task.b = worker.e = () -> log.add(worker.f);
        run(12, worker, task);
        assertEquals(Arrays.asList(null, task), log);
        W4.i_2 tracker = new W4.i_2();
        Map<Object, Object> scheduled = (Map) tracker.s;
        ((Set) tracker.e).add(earlier);
        ((Set) tracker.f).add(worker);
        task.c = "id";
        task.a = new T.i_2();
        boolean[] keep = {true};
        task.a.a = (W4.e_2) () -> keep[0];
        scheduled.put("id", task);
        // With the predicate returning true, type 13 is expected to fill tracker.n with worker and
        // then earlier, merge both into tracker.e, empty tracker.f and keep the "id" entry.
        run(13, tracker, worker);
        assertEquals(List.of(worker, earlier), tracker.n);
        assertEquals(List.of(Set.of(worker, earlier), Set.of(), Map.of("id", task)), List.of(tracker.e, tracker.f, scheduled));
        // Once the predicate returns false, the next run with the same worker removes "id" from
        // the scheduled map.
        keep[0] = false;
        run(13, tracker, worker);
        assertEquals(Map.of(), scheduled);
    }

    @Test
    public void playerInternalsReachTheirListeners() {
        b1.B_2 load = new b1.B_2();
        v0.r0_2 size = new v0.r0_2();
        // Types 7, 8, 16 and 17 forward their second argument unchanged, so log gains value, load,
        // size and size in that order.
        run(7, (y0.h_2) log::add, "value");
        run(8, (T0.X_2) log::add, load);
        Z0.d_2 renderer = new Z0.d_2();
        renderer.h = log::add;
        io.sentry.internal.debugmeta.b_2 holder = new io.sentry.internal.debugmeta.b_2();
        holder.c = renderer;
        run(16, holder, size);
        run(17, (Z0.I_2) log::add, size);
        D0.F_2 p = new D0.F_2();
        p.H_2 = log::add;
        p.n = (id, event) -> log.add(id + ":" + (((D0.y_2) event).a == p.e0));
        E0.e_2 events = p.t = new E0.e_2();
        events.d.e = new T0.C_2();
        A2.c_2 s = new A2.c_2();
        s.c = new D0.A_2();
        ((D0.A_2) s.c).a = p;
        D0.b_2 data = new D0.b_2();
        run(18, s, data);
        run(19, s, size);
        // The constructor that takes an object first is expected to set p.S, and type 21 to clear
        // it again.
        new TaskRunner(s, new v0.q_2(), null).run();
        assertNotNull(p.S);
        D0.c_2 counters = new D0.c_2();
        run(21, s, counters);
        assertNull(p.S);
        // "25:true" comes from the callback at p.n with id 25, and it shows the event's a field
        // was the same object as p.e0.
        assertEquals(List.of("value", load, size, size, data, "25:true"), log);
        List<Object> a = events.b.get(0), b = events.b.get(1);
        B3.D_2 d = (B3.D_2) b.get(2);
        // The two entries in events.b hold the numeric codes and objects the dispatch recorded,
        // including the counters passed to type 21.
        assertEquals(List.of(1017, 10, 1020, b.get(0), counters, 10, events.d.e),
                List.of(a.get(1), ((E0.c_2) a.get(2)).a, b.get(1), d.a, d.b, d.c, d.a.a));
    }

    @Test
    public void jobActivityFirebaseAndWebViewCallsReachTheirTargets() {
        JobInfoSchedulerService service = new JobInfoSchedulerService();
        // Type 14 must finish the job itself, which the Robolectric shadow records.
        run(14, service, null);
        assertTrue(Shadows.shadowOf(service).getIsJobFinished());
        androidx.fragment.app.Q_2 activity = new androidx.fragment.app.Q_2();
        e.u_2 dispatcher = new e.u_2();
        // Type 22 should add an observer to the activity's lifecycle that holds 1, the dispatcher
        // and the activity.
        run(22, activity, dispatcher);
        R.n_2 observer = (R.n_2) activity.getLifecycle().b.get(0);
        assertEquals(List.of(1, dispatcher, activity), List.of(observer.a, observer.b, observer.c));
        TaskCompletionSource<Object> auth = new TaskCompletionSource<>(), core = new TaskCompletionSource<>();
        // Types 23 and 24 complete their task sources, with 24 using "app" as the result. Type 25
        // hands "hi" to the channel, whose callback receives it wrapped in a list.
        run(23, null, auth);
        run(24, "app", core);
        run(25, new JavaScriptChannel(log::add), "hi");
        assertEquals(List.of(true, true, "app", List.of("hi")), List.of(auth.done, core.done, core.result, log));
    }

    @Test
    public void sentryCallsUseTheOptionsTimeoutsAndSpans() {
        io.sentry.SentryOptions o = new io.sentry.SentryOptions();
        o.shutdownTimeoutMillis = 2000;
        o.flushTimeoutMillis = 15000;
        // Type 26 is expected to pass the shutdown timeout 2000 as a long and type 27 the flush
        // timeout 15000. The null-first constructor runs the first runnable and then the second.
        run(26, new io.sentry.F0_2(o), (io.sentry.ISentryExecutorService) log::add);
        run(27, (io.sentry.IScopes) log::add, o);
        new TaskRunner(null, () -> log.add("ttfd"), () -> log.add("ttid")).run();
        assertEquals(List.of(2000L, 15000L, "ttfd", "ttid"), log);
        io.sentry.android.core.H h = new io.sentry.android.core.H();
        io.sentry.ILogger logger = new io.sentry.ILogger() {};
        // Type 99 should store the given logger, and the test expects that same object at h.a.
        run(99, h, logger);
        assertSame(logger, h.a);
    }
}
