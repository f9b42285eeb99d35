/*
 * Runs one of many small deferred actions, chosen by an integer code, with up to two untyped
 * payloads that each case casts to the types it needs. A caller builds an instance with the code
 * and its payloads and hands it to whatever calls run(), such as a handler or executor. run()
 * switches on taskType, and a payload of the wrong type fails with ClassCastException. Code 5
 * parses a received RTSP message held as a list of lines, then either answers a request with 405
 * or moves the session state forward from a response. Other codes forward results to Flutter
 * channels, drive a recording loop, update player state, and flush or shut down Sentry.
 */
package app.media.dispatch;

import G3.E0_2;

import android.app.job.JobParameters;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.firebase.auth.FlutterFirebaseAuthPlugin;
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin;
import io.flutter.plugins.webviewflutter.JavaScriptChannel;
import io.sentry.F0_2;
import io.sentry.ILogger;
import io.sentry.IScopes;
import io.sentry.ISentryExecutorService;
import io.sentry.ISpan;
import io.sentry.SentryOptions;
import io.sentry.android.core.ActivityLifecycleIntegration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;

/**
 * The three final fields are set once in a constructor and only read in run, and final-field
 * semantics make them visible to whichever thread runs the instance.
 */
public final class TaskRunner implements Runnable {
    
    /**
     * Selects the branch in run. Codes 0 through 28 have their own cases, and any other value,
     * negative ones included, falls to the default case.
     */
    public final int taskType;

    /**
     * The type of each payload depends on taskType, and run casts it without checking first.
     */
    public final Object payload1;
    public final Object payload2;

    /**
     * Stores the code and both payloads as given; nothing is checked until run casts them.
     */
    public TaskRunner(int taskType, Object payload1, Object payload2) {
        this.taskType = taskType;
        this.payload1 = payload1;
        this.payload2 = payload2;
    }

    /**
     * Fixes taskType at 20, the case that stores update on the player and reports it to the
     * collector.
     */
    public TaskRunner(A2.c_2 sessionHolder, v0.q_2 update, D0.d_2 marker) {
        this.taskType = 20;
        this.payload1 = sessionHolder;
        this.payload2 = update;
    }

    /**
     * Fixes taskType at 28 and keeps only the two spans, which run passes to
     * ActivityLifecycleIntegration.l.
     */
    public TaskRunner(ActivityLifecycleIntegration integration, ISpan span, ISpan otherSpan) {
        this.taskType = 28;
        this.payload1 = span;
        this.payload2 = otherSpan;
    }

    private void handleRtspResponse() {
        A2.c_2 sessionHolder = (A2.c_2) payload1;
        List list = (G3.T_2) payload2;
        P0.n_2 rtspSession = (P0.n_2) sessionHolder.c;
        E0.k messageSender = rtspSession.s;
        SparseArray sparseArray = rtspSession.f;
        // Anything whose first line is not a status line is handled as a request from the peer.
        if (!P0.B_2.b.matcher((CharSequence) list.get(0)).matches()) {
            // Incoming request: always answered with 405 Method Not Allowed.
            Matcher requestMatcher = P0.B_2.a.matcher((CharSequence) list.get(0));
            // The request line must also match P0.B_2.a; group 1 and group 2 are read from that
            // match.
            U5.b_2.n(requestMatcher.matches());
            String methodName = requestMatcher.group(1);
            methodName.getClass();
            P0.B_2.a(methodName);
            String uriText = requestMatcher.group(2);
            Uri.parse(uriText);
            // The first empty line separates headers from body. indexOf gives -1 when it is
            // missing and 0 when it comes first, and the check rejects both.
            int separatorIndex = list.indexOf("");
            U5.b_2.n(separatorIndex > 0);
            List headerLines = list.subList(1, separatorIndex);
            D0.t0_2 requestHeadersBuilder = new D0.t0_2(21);
            requestHeadersBuilder.y(headerLines);
            P0.o_2 requestHeaders = new P0.o_2(requestHeadersBuilder);
            new F3.f_2(P0.B_2.h, 0).d(list.subList(separatorIndex + 1, list.size()));
            String cseqValue = requestHeaders.b("CSeq");
            cseqValue.getClass();
            // CSeq must be present and numeric. A missing header makes getClass throw
            // NullPointerException, and a non-number makes parseInt throw NumberFormatException;
            // neither is caught in this method.
            int cseq = Integer.parseInt(cseqValue);
            P0.n_2 targetSession = (P0.n_2) messageSender.c;
            // The reply echoes the request's CSeq together with the session's user agent and
            // session id.
            D0.t0_2 replyHeadersBuilder = new D0.t0_2(cseq, targetSession.userAgent, targetSession.sessionId);
            P0.o_2 replyHeaders = new P0.o_2(replyHeadersBuilder);
            E0.k response = new E0.k();
            response.a = 405;
            response.b = replyHeaders;
            response.c = "";
            int statusCode = response.a;
            U5.b_2.n(replyHeaders.b("CSeq") != null);
            // Lines are collected in order: the status line, one line per header value, a blank
            // line, then the body.
            G3.Q_2 lines = new G3.Q_2(4);
            String reason;
            switch (statusCode) {
                case 200:
                    reason = "OK";
                    break;
                case 301:
                    reason = "Move Permanently";
                    break;
                case 302:
                    reason = "Move Temporarily";
                    break;
                case 400:
                    reason = "Bad Request";
                    break;
                case 401:
                    reason = "Unauthorized";
                    break;
                case 404:
                    reason = "Not Found";
                    break;
                case 405:
                    reason = "Method Not Allowed";
                    break;
                case 454:
                    reason = "Session Not Found";
                    break;
                case 455:
                    reason = "Method Not Valid In This State";
                    break;
                case 456:
                    reason = "Header Field Not Valid";
                    break;
                case 457:
                    reason = "Invalid Range";
                    break;
                case 461:
                    reason = "Unsupported Transport";
                    break;
                case 500:
                    reason = "Internal Server Error";
                    break;
                case 505:
                    reason = "RTSP Version Not Supported";
                    break;
                default:
                    // Only the listed codes have a reason phrase, and any other code throws. The
                    // status here is always 405, so the default case is not reached on this path.
                    throw new IllegalArgumentException();
            }
            lines.b("RTSP/1.0 " + statusCode + " " + reason);
            G3.U_2 headerMap = replyHeaders.a;
            // A header with several values yields one line per value, in the order the map returns
            // them.
            Iterator it = headerMap.d.keySet().i_4();
            while (it.hasNext()) {
                String name = (String) it.next();
                G3.T_2 values = headerMap.g(name);
                for (int i = 0; i < values.size(); i++) {
                    // Locale.US keeps the line format independent of the device locale.
                    lines.b(String.format(Locale.US, "%s: %s", name, values.get(i)));
                }
            }
            lines.b("");
            lines.b((String) response.c);
            // The joined lines are handed to targetSession.u.b. For CSeq 7 they start with
            // "RTSP/1.0 405 Method Not Allowed", then the header lines, an empty line and the
            // empty body.
            targetSession.u.b(lines.g());
            // Raises messageSender.a to at least one more than the peer's CSeq. With a at 3 and
            // CSeq 7 it becomes 8; with a at 10 it stays 10.
            messageSender.a = Math.max(messageSender.a, cseq + 1);
            return;
        }
        // The pattern is matched a second time, here to read the status code from group 1.
        Matcher responseMatcher = P0.B_2.b.matcher((CharSequence) list.get(0));
        U5.b_2.n(responseMatcher.matches());
        String statusText = responseMatcher.group(1);
        statusText.getClass();
        // A non-numeric status throws NumberFormatException out of this method, because the try
        // block starts only after the pending request is found.
        int status = Integer.parseInt(statusText);
        int bodyIndex = list.indexOf("");
        U5.b_2.n(bodyIndex > 0);
        List responseHeaderLines = list.subList(1, bodyIndex);
        D0.t0_2 responseHeadersBuilder = new D0.t0_2(21);
        responseHeadersBuilder.y(responseHeaderLines);
        P0.o_2 responseHeaders = new P0.o_2(responseHeadersBuilder);
        String body = new F3.f_2(P0.B_2.h, 0).d(list.subList(bodyIndex + 1, list.size()));
        String responseCseqValue = responseHeaders.b("CSeq");
        responseCseqValue.getClass();
        int responseCseq = Integer.parseInt(responseCseqValue);
        // Finds the request sent with this CSeq. A response with no entry, such as a second reply
        // to the same CSeq, is dropped without effect.
        P0.C_2 pendingRequest = (P0.C_2) sparseArray.get(responseCseq);
        G0.i_2 listener = rtspSession.a;
        if (pendingRequest == null) {
            return;
        }
        // The entry is removed before handling, so each pending request is answered at most once.
        sparseArray.remove(responseCseq);
        int method = pendingRequest.b;
        try {
            // Each non-200 branch returns, so only status 200 reaches the per-method handling
            // below.
            if (status != 200) {
                switch (status) {
                    case 301:
                    case 302:
                        // The state is reset to 0 unless it holds -1, which is kept.
                        if (rtspSession.state != -1) {
                            rtspSession.state = 0;
                        }
                        String location = responseHeaders.b("Location");
                        if (location == null) {
                            listener.g("Redirection without new location.", null);
                            return;
                        }
                        // The new URI replaces the session URI, and credentials parsed from it
                        // replace userInfo only when present. A method 2 request with Accept
                        // application/sdp is then sent to the new address.
                        Uri uri = Uri.parse(location);
                        rtspSession.uri = uri;
                        H0.u_2 userInfo = P0.B_2.d(uri);
                        if (userInfo != null) {
                            rtspSession.userInfo = userInfo;
                        }
                        messageSender.w(messageSender.l(2, rtspSession.sessionId, G3.w0_2.j(1, new Object[]{"Accept", "application/sdp"}, null), rtspSession.uri));
                        return;
                    case 401:
                        // With no credentials, or with authRetried already set, the 401 fails the
                        // session. So while authRetried stays true, a further 401 ends the session
                        // instead of retrying.
                        if (rtspSession.userInfo == null || rtspSession.authRetried) {
                            P0.n_2.a(rtspSession, new P0.u_2(P0.B_2.g(method) + " " + status));
                            return;
                        }
                        G3.T_2 authHeaders = responseHeaders.a.g(P0.o_2.a("WWW-Authenticate"));
                        if (authHeaders.isEmpty()) {
                            // The v0.M thrown here is caught at the end of this method and fails
                            // the session.
                            throw v0.M.b("Missing WWW-Authenticate header in a 401 response.", null);
                        }
                        // Keeps the first challenge whose parsed b equals 2. If none does, authChallenge holds
                        // the last one parsed.
                        for (int i = 0; i < authHeaders.size(); i++) {
                            rtspSession.authChallenge = P0.B_2.e((String) authHeaders.get(i));
                            if (rtspSession.authChallenge.b == 2) {
                                break;
                            }
                        }
                        // The challenge is stored before messageSender.v runs, and authRetried is
                        // set so that the next 401 fails.
                        messageSender.v();
                        rtspSession.authRetried = true;
                        return;
                    case 461:
                        String failureMessage = P0.B_2.g(method) + " " + status;
                        String transport = pendingRequest.c.b("Transport");
                        transport.getClass();
                        // A 461 on method 10 whose request Transport has no "TCP" fails with
                        // P0.v_2, and any other 461 fails with P0.u_2. A method 10 request whose
                        // transport string lacks TCP therefore gives P0.v_2.
                        P0.n_2.a(rtspSession, (method == 10 && !transport.contains("TCP")) ? new P0.v_2(failureMessage) : new P0.u_2(failureMessage));
                        return;
                    default:
                        P0.n_2.a(rtspSession, new P0.u_2(P0.B_2.g(method) + " " + status));
                        return;
                }
            }
            // Success for these method codes needs no further step here.
            switch (method) {
                case 1:
                case 3:
                case 7:
                case 8:
                case 9:
                case 11:
                case 12:
                    return;
                case 2:
                    // The body is parsed by P0.H.a and passed with the headers to sessionHolder.Y.
                    sessionHolder.Y(new A2.e_2(8, responseHeaders, P0.H.a(body)));
                    return;
                case 4:
                    List publicMethods = G3.T_2.m(P0.B_2.b(responseHeaders.b("Public")));
                    // Once keepAliveMonitor is set, which happens on the first successful method 6, this response
                    // needs no further action.
                    if (rtspSession.keepAliveMonitor != null) {
                        return;
                    }
                    // An empty Public list counts as allowing every method, so method 2 is sent
                    // unless the list is non-empty and lacks 2. If 2 is missing, the listener gets
                    // an error message.
                    if (publicMethods.isEmpty() || publicMethods.contains(2)) {
                        messageSender.w(messageSender.l(2, rtspSession.sessionId, G3.w0_2.j(1, new Object[]{"Accept", "application/sdp"}, null), rtspSession.uri));
                        return;
                    } else {
                        listener.g("DESCRIBE not supported.", null);
                        return;
                    }
                case 5:
                    sessionHolder.Z();
                    return;
                case 6:
                    String range = responseHeaders.b("Range");
                    // With no Range header, the default P0.D_2.c is used.
                    P0.D_2 timing = range != null ? P0.D_2.a(range) : P0.D_2.c;
                    G3.r0_2 trackTimings = G3.r0_2.e;
                    // A malformed RTP-Info header does not fail the session: the v0.M is caught
                    // and the empty default list is used.
                    try {
                        String rtpInfo = responseHeaders.b("RTP-Info");
                        if (rtpInfo != null) {
                            trackTimings = P0.E_2.a(rtspSession.uri, rtpInfo);
                        }
                    } catch (v0.M ignored) {
                        trackTimings = G3.r0_2.e;
                    }
                    G3.T_2 trackTimingList = G3.T_2.m(trackTimings);
                    int sessionState = rtspSession.state;
                    // Method 6 success is accepted only in state 1 or 2, and it leaves the session
                    // in state 2.
                    U5.b_2.z(sessionState == 1 || sessionState == 2);
                    rtspSession.state = 2;
                    if (rtspSession.keepAliveMonitor == null) {
                        // sessionTimeoutMs is set from the Session header on method 10, and half
                        // of it is the delay. For example, 60000 posts the monitor after 30000 ms.
                        long keepAliveDelay = rtspSession.sessionTimeoutMs / 2L;
                        P0.m_2 keepAliveMonitor = new P0.m_2(rtspSession, keepAliveDelay);
                        rtspSession.keepAliveMonitor = keepAliveMonitor;
                        // The c flag ensures one monitor is posted only once.
                        if (!keepAliveMonitor.c) {
                            keepAliveMonitor.c = true;
                            keepAliveMonitor.a.postDelayed(keepAliveMonitor, keepAliveDelay);
                        }
                    }
                    rtspSession.E = Long.MIN_VALUE + 1;
                    // timing.a is converted by y0.G_2.P, then passed with the track timing list to
                    // rtspSession.b.e.
                    rtspSession.b.e(y0.G_2.P(timing.a), trackTimingList);
                    return;
                case 10:
                    String session = responseHeaders.b("Session");
                    String transportHeader = responseHeaders.b("Transport");
                    // Both headers are required. A missing one throws v0.M, which is caught below
                    // and reported as a session failure.
                    if (session == null || transportHeader == null) {
                        throw v0.M.b("Missing mandatory session or transport header", null);
                    }
                    C0.r0_2 sessionHeader = P0.B_2.c(session);
                    // State -1 is not allowed here. A successful reply moves the session to state
                    // 1 and stores sessionId and sessionTimeoutMs before b() continues.
                    U5.b_2.z(rtspSession.state != -1);
                    rtspSession.state = 1;
                    rtspSession.sessionId = (String) sessionHeader.c;
                    rtspSession.sessionTimeoutMs = sessionHeader.b;
                    rtspSession.b();
                    return;
                default:
                    throw new IllegalStateException();
            }
        } catch (v0.M | IllegalArgumentException e) {
            // Parse errors and bad arguments from any branch fail the session through P0.n_2.a.
            // Other exception types, including the IllegalStateException for an unknown method
            // code, propagate to run.
            P0.n_2.a(rtspSession, new P0.u_2(e));
        }
    }

    /**
     * Casts payload1 and payload2 as each case requires. Any throwable from a case is rethrown
     * unchanged through sneakyThrow, so callers can receive checked exceptions even though run
     * declares none.
     */
    @Override
    public final void run() {
        try {
            switch (this.taskType) {
                case 0:
                    M1.v0_2 callback = (M1.v0_2) payload1;
                    G3.Q_2 itemsBuilder = (G3.Q_2) payload2;
                    D0.t0_2 owner = callback.e;
                    // The items collected in itemsBuilder are added to the list kept in the
                    // pipeline's summary.
                    G3.r0_2 items = itemsBuilder.g();
                    A.c_2 labels = callback.d;
                    String firstLabel = (String) labels.c;
                    String secondLabel = (String) labels.d;
                    M1.Transformer pipeline = (M1.Transformer) owner.b;
                    I1.g_2 summary = pipeline.summary;
                    ((G3.Q_2) summary.n).d(items);
                    // A null label leaves the earlier summary value in place.
                    if (firstLabel != null) {
                        summary.f = firstLabel;
                    }
                    if (secondLabel != null) {
                        summary.l = secondLabel;
                    }
                    // The session reference is cleared before the stage is examined.
                    pipeline.session = null;
                    // The next step depends on pipeline.stage. At stage 6, summary.m is set to 1
                    // before M1.Transformer.a runs. Stages other than 1, 2, 3, 5 and 6 go straight
                    // to M1.Transformer.a.
                    int stage = pipeline.stage;
                    if (stage != 1) {
                        if (stage == 2) {
                            pipeline.exporter = null;
                            pipeline.stage = 3;
                            throw null;
                        }
                        if (stage == 3) {
                            pipeline.stage = 4;
                            throw null;
                        }
                        if (stage != 5) {
                            if (stage == 6) {
                                summary.m = 1;
                                M1.Transformer.a(pipeline);
                            } else {
                                M1.Transformer.a(pipeline);
                            }
                            break;
                        }
                        pipeline.stage = 6;
                        M1.m_2 sequence = pipeline.composition;
                        M1.z_2 firstItem = (M1.z_2) ((M1.A_2) sequence.b.get(0)).a.get(0);
                        throw null;
                    }
                    // Stage 1 moves to 2 and rebuilds every sequence with its items in the same
                    // order. Each new sequence is built with a track-type set holding 2.
                    pipeline.stage = 2;
                    M1.m_2 sequences = pipeline.composition;
                    Integer trackType = 2;
                    E0_2 trackTypes = new E0_2(trackType);
                    M1.m_2 sequencesBuilder = sequences.b();
                    G3.T_2 sequenceList = sequences.b;
                    ArrayList newSequences = new ArrayList<>();
                    for (int i = 0; i < sequenceList.size(); i++) {
                        G3.r0_2 mediaItems = ((M1.A_2) sequenceList.get(i)).a;
                        ArrayList newItems = new ArrayList<>();
                        for (int j = 0; j < mediaItems.d; j++) {
                            M1.z_2 item = (M1.z_2) mediaItems.get(j);
                            M1.y_2 itemBuilder = item.a();
                            v0.E_2 mediaItem = item.a_3;
                            // Only the first item of each sequence is changed; later items are
                            // copied through their builders unchanged.
                            if (j == 0) {
                                // The first item gets its start position re-based.
                                v0.x_2 itemConfigBuilder = mediaItem.e.a();
                                long startPosition = mediaItem.e.a;
                                // y0.G_2.e0(0L) is added to the item's start position and y0.G_2.P
                                // converts the sum. A negative result fails the check below.
                                long startMs = y0.G_2.P(y0.G_2.e0(0L) + startPosition);
                                U5.b_2.n(startMs >= 0L);
                                itemConfigBuilder.a = startMs;
                                v0.y_2 itemConfig = new v0.y_2(itemConfigBuilder);
                                v0.w_2 mediaItemBuilder = mediaItem.a();
                                mediaItemBuilder.d = itemConfig.a();
                                itemBuilder.a = mediaItemBuilder.a();
                            }
                            newItems.add(new M1.z_2(itemBuilder));
                        }
                        A2.s sequenceBuilder = new A2.s(trackTypes);
                        ((G3.Q_2) sequenceBuilder.b).d(newItems);
                        newSequences.add(new M1.A_2(sequenceBuilder));
                    }
                    sequencesBuilder.c(newSequences);
                    sequencesBuilder.a();
                    M1.d0_2 exporter = pipeline.exporter;
                    // The exporter must be in state 1 and is moved to state 2.
                    U5.b_2.z(exporter.m == 1);
                    exporter.m = 2;
                    throw null;
                case 1:
                    M4.e_2 recorder = (M4.e_2) payload1;
                    // The latch lets the starting thread wait. It is counted down after a
                    // successful start and again in finally, so a waiter is also released when
                    // startup throws.
                    CountDownLatch startLatch = (CountDownLatch) payload2;
                    G4.c_2 reader = null;
                    K4.a_2 encoder = null;
                    try {
                        g5.e_2 encoderAndFormat = recorder.encoderFactory().G(recorder.config, recorder);
                        K4.a_2 createdEncoder = (K4.a_2) encoderAndFormat.a;
                        MediaFormat mediaFormat = (MediaFormat) encoderAndFormat.b;
                        // The reader starts recording before the encoder starts, and
                        // recorder.reader is set only after both have started.
                        reader = new G4.c_2(recorder.config, mediaFormat);
                        reader.b.startRecording();
                        encoder = createdEncoder;
                        encoder.b();
                        recorder.reader = reader;
                        recorder.onStarted();
                        startLatch.countDown();
                        // Loops while recording. When a thread is set and paused is true, it
                        // reports PAUSE and blocks on resumeSignal. Otherwise it reads a buffer
                        // and encodes it, and zero-length reads are skipped.
                        while (recorder.isRecording()) {
                            if (recorder.thread != null && recorder.paused.get()) {
                                recorder.listener.a.a(G4.e_2.PAUSE);
                                recorder.resumeSignal.acquire();
                            } else {
                                byte[] buffer = reader.a();
                                if (buffer.length != 0) {
                                    encoder.a(buffer);
                                }
                            }
                        }
                    } catch (Exception error) {
                        // Any exception from start or from the loop goes to the listener instead
                        // of propagating out of run.
                        recorder.listener.g(error);
                    } finally {
                        startLatch.countDown();
                        // recorder.reader is cleared in every outcome before release runs.
                        recorder.reader = null;
                        // reader or encoder is still null here if the failure came before it was
                        // assigned, and release receives that null.
                        recorder.release(reader, encoder);
                    }
                    break;
                case 2:
                    N4.a_2 streamHandler = (N4.a_2) payload1;
                    byte[] bytes = (byte[]) payload2;
                    EventChannel.EventSink eventSink = streamHandler.a;
                    // Bytes are dropped when no sink is attached.
                    if (eventSink != null) {
                        eventSink.success(bytes);
                    }
                    break;
                case 3:
                    N4.b_2 stateHandler = (N4.b_2) payload1;
                    G4.e_2 recordState = (G4.e_2) payload2;
                    EventChannel.EventSink stateSink = stateHandler.a;
                    if (stateSink != null) {
                        // The sink receives recordState.a rather than the state object itself.
                        stateSink.success(recordState.a);
                    }
                    break;
                case 4:
                    N4.b_2 errorHandler = (N4.b_2) payload1;
                    Exception exc = (Exception) payload2;
                    EventChannel.EventSink errorSink = errorHandler.a;
                    if (errorSink != null) {
                        // Errors are sent with code "-1" and the exception's message, which may be
                        // null.
                        errorSink.error("-1", exc.getMessage(), exc);
                    }
                    break;
                case 5:
                    handleRtspResponse();
                    break;
                case 6:
                    P4.i_2 resultHolder = (P4.i_2) payload1;
                    // payload2 is passed unchanged as the success value.
                    resultHolder.a.success(payload2);
                    break;
                case 7:
                    ((y0.h_2) payload1).accept(payload2);
                    break;
                case 8:
                    ((T0.X_2) payload1).B((b1.B_2) payload2);
                    break;
                case 9:
                    V4.InfoProvider infoProvider = (V4.InfoProvider) payload1;
                    MethodChannel.Result result = (MethodChannel.Result) payload2;
                    Object outcome;
                    try {
                        outcome = infoProvider.info();
                    } catch (Throwable error) {
                        // A failure in info() becomes a value from w0.f_2.l instead of being
                        // thrown.
                        outcome = w0.f_2.l(error);
                    }
                    // When g5.g_2.a returns non-null for the outcome, h5.t_2.a is sent in its
                    // place; otherwise the outcome is cast to Map.
                    Map map = (Map) (g5.g_2.a(outcome) != null ? h5.t_2.a : outcome);
                    // The reply is posted to the main looper, so result is answered on the main
                    // thread even when info() ran on another one.
                    new Handler(Looper.getMainLooper()).post(new V4.MapReply(result, map, 0));
                    break;
                case 10:
                    ((MethodChannel.Result) payload1).success((String) payload2);
                    break;
                case 11:
                    ((MethodChannel.Result) payload1).error("hash_failed", ((Exception) payload2).getMessage(), null);
                    break;
                case 12:
                    W4.g_2 worker = (W4.g_2) payload1;
                    W4.f_2 task = (W4.f_2) payload2;
                    worker.getClass();
                    // task.b runs first, then task is stored in worker.f before worker.e runs, so
                    // worker.e sees the new value.
                    task.b.run();
                    worker.f = task;
                    worker.e.run();
                    break;
                case 13:
                    W4.i_2 tracker = (W4.i_2) payload1;
                    W4.g_2 finishedWork = (W4.g_2) payload2;
                    synchronized (tracker) {
                        // The snapshot copies tracker.e before finishedWork is added. The loop
                        // below therefore calls tracker.e for finishedWork first, then for each
                        // member that was present before it.
                        HashSet snapshot = new HashSet((HashSet) tracker.e);
                        ((HashSet) tracker.f).remove(finishedWork);
                        ((HashSet) tracker.e).add(finishedWork);
                        W4.f_2 workInfo = finishedWork.f;
                        T.i_2 workState;
                        // The map entry keyed by f.a() is removed unless workState is non-null and
                        // its a reports j() as true. Nothing is removed when f or its key is null.
                        if (workInfo == null || (workState = workInfo.a) == null || !((W4.e_2) workState.a).j()) {
                            W4.f_2 currentInfo = finishedWork.f;
                            if ((currentInfo != null ? currentInfo.a() : null) != null) {
                                W4.f_2 latestInfo = finishedWork.f;
                                ((HashMap) tracker.s).remove(latestInfo != null ? latestInfo.a() : null);
                            }
                        }
                        // Everything below runs while the tracker lock is held, so the set changes
                        // and these calls are not interleaved with other code synchronized on
                        // tracker.
                        tracker.e(finishedWork);
                        Iterator it = snapshot.iterator();
                        while (it.hasNext()) {
                            tracker.e((W4.g_2) it.next());
                        }
                    }
                    break;
                case 14:
                    ((JobInfoSchedulerService) payload1).jobFinished((JobParameters) payload2, false);
                    break;
                case 15:
                    Y4.b_2 listResult = (Y4.b_2) payload1;
                    // payload2 must be an ArrayList, and it is passed as the success value.
                    listResult.b.success((ArrayList) payload2);
                    break;
                case 16:
                    ((Z0.d_2) ((io.sentry.internal.debugmeta.b_2) payload1).c).h.onVideoSizeChanged((v0.r0_2) payload2);
                    break;
                case 17:
                    ((Z0.I_2) payload1).onVideoSizeChanged((v0.r0_2) payload2);
                    break;
                case 18:
                    A2.c_2 sessionHolder = (A2.c_2) payload1;
                    D0.b_2 eventData = (D0.b_2) payload2;
                    io.sentry.internal.debugmeta.b_2.a(((D0.A_2) sessionHolder.c).a.H_2, eventData);
                    break;
                case 19:
                    A2.c_2 sessionHolder2 = (A2.c_2) payload1;
                    v0.r0_2 videoSize = (v0.r0_2) payload2;
                    D0.F_2 player = ((D0.A_2) sessionHolder2.c).a;
                    // The new size is stored on the player before it is passed to n.e with code
                    // 25.
                    player.e0 = videoSize;
                    player.n.e(25, new D0.y_2(videoSize));
                    break;
                case 20:
                    A2.c_2 sessionHolder3 = (A2.c_2) payload1;
                    v0.q_2 update = (v0.q_2) payload2;
                    D0.A_2 component = (D0.A_2) sessionHolder3.c;
                    D0.F_2 player2 = component.a;
                    // The update is stored on the player first, then reported to the collector
                    // under code 1017.
                    player2.S = update;
                    E0.e_2 collector = player2.t;
                    collector.l(collector.k(), 1017, new E0.c_2(10));
                    break;
                case 21:
                    A2.c_2 sessionHolder4 = (A2.c_2) payload1;
                    D0.c_2 counters = (D0.c_2) payload2;
                    synchronized (counters) {
                    }
                    D0.A_2 component2 = (D0.A_2) sessionHolder4.c;
                    D0.F_2 player3 = component2.a;
                    E0.e_2 collector2 = player3.t;
                    E0.a_2 eventInfo = collector2.h((T0.C_2) collector2.d.e);
                    // The counters are reported under code 1020. The update stored by case 20 is
                    // cleared only afterwards.
                    collector2.l(eventInfo, 1020, new B3.D_2(eventInfo, counters, 10));
                    player3.S = null;
                    break;
                case 22:
                    e.k activity = (androidx.fragment.app.Q_2) payload1;
                    e.u_2 dispatcher = (e.u_2) payload2;
                    // Registers an R.n_2 built from the dispatcher and the activity as an observer
                    // of the activity's lifecycle.
                    activity.getLifecycle().a(new R.n_2(1, dispatcher, activity));
                    break;
                case 23:
                    FlutterFirebaseAuthPlugin.M((FlutterFirebaseAuthPlugin) payload1, (TaskCompletionSource) payload2);
                    break;
                case 24:
                    // The payload order is reversed here: the String is payload1 and the
                    // completion source is payload2.
                    FlutterFirebaseCorePlugin.m((TaskCompletionSource) payload2, (String) payload1);
                    break;
                case 25:
                    JavaScriptChannel.a((JavaScriptChannel) payload1, (String) payload2);
                    break;
                case 26:
                    F0_2 sentry = (F0_2) payload1;
                    ISentryExecutorService executorService = (ISentryExecutorService) payload2;
                    // Passes the shutdown timeout from the Sentry options to executorService.a.
                    executorService.a(sentry.getOptions().getShutdownTimeoutMillis());
                    break;
                case 27:
                    SentryOptions sentryOptions = (SentryOptions) payload2;
                    ((IScopes) payload1).flush(sentryOptions.getFlushTimeoutMillis());
                    break;
                case 28:
                    ActivityLifecycleIntegration.l((ISpan) payload1, (ISpan) payload2);
                    break;
                default:
                    // Reached by every taskType without its own case, so payload1 must then be an
                    // io.sentry.android.core.H and payload2 an ILogger.
                    io.sentry.android.core.H initializer = (io.sentry.android.core.H) payload1;
                    initializer.b((ILogger) payload2);
                    break;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally. The throw keyword here only lets the compiler
            // accept the catch block, and the original throwable is what propagates.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime and the original throwable is
        // thrown as it is.
        throw (T) thrown;
    }
}
