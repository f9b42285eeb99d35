/*
 * Drives an RTSP client's reply handling through TaskRunner type 5 by feeding it text lines as if
 * they came from the server, then checks the requests it sends back and the state it keeps. Each
 * test first registers outstanding requests by CSeq with pending(), then calls receive(), which
 * points the holder at the shared object s and runs the lines through it. Outgoing messages are
 * collected in sent as lists of lines. Failure messages and their throwables go to failures and
 * errors, and timing callbacks are recorded in timing.
 */
package app.media.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RtspTaskTest {
    /**
     * Each outgoing message, as the list of its lines, in send order; last() reads the newest one.
     */
    final List<List<?>> sent = new ArrayList<>();
    final List<String> failures = new ArrayList<>();
    final List<Throwable> errors = new ArrayList<>();
    /**
     * The timing callback overwrites both slots on every call: slot 0 holds its first value and
     * slot 1 the track list.
     */
    final Object[] timing = new Object[2];
    /**
     * JUnit builds a new test instance for every test, so each test starts with an empty s, sent,
     * failures and errors.
     */
    final P0.n_2 s = new P0.n_2((m, e) -> { failures.add(m); errors.add(e); },
            (t, tracks) -> { timing[0] = t; timing[1] = tracks; }, sent::add, "ua", Uri.parse("rtsp://h/x"));
    final A2.c_2 holder = new A2.c_2();

    void receive(String... lines) {
        // The holder is pointed at s before every run, so the runner passes the lines to this
        // object and not to a stale one.
        holder.c = s;
        new TaskRunner(5, holder, G3.T_2.m(Arrays.asList(lines))).run();
    }

    /**
     * Stores an entry under cseq in s.f, built from the kind number, the header lines and the
     * current uri, so a reply with that CSeq can be matched to it.
     */
    void pending(int cseq, int method, String... headers) {
        s.f.put(cseq, new P0.C_2(method, new P0.o_2(new D0.t0_2(2).y(Arrays.asList(headers))), s.uri));
    }

    List<?> last() {
        return sent.get(sent.size() - 1);
    }

    @Test
    public void requestIsAnswered405AndRaisesCseq() {
        // The value at s.s.a starts at 3. A request with CSeq 7 should raise it to 8, one above
        // the received value, and a later request with CSeq 2 should leave it at 8.
        s.s.a = 3;
        receive("OPTIONS rtsp://h/x RTSP/1.0", "cseq: 7", "", "");
        // The server's request gets a 405 reply that echoes its CSeq and adds the user agent "ua".
        assertEquals(List.of("RTSP/1.0 405 Method Not Allowed", "CSeq: 7", "User-Agent: ua", "", ""), sent.get(0));
        assertEquals(8, s.s.a);
        receive("PLAY rtsp://h/x RTSP/1.0", "CSeq: 2", "", "");
        assertEquals(8, s.s.a);
    }

    @Test
    public void optionsSendsDescribeWhoseAnswerGoesToHolder() {
        pending(1, 4);
        receive("RTSP/1.0 200 OK", "CSeq: 1", "Public: OPTIONS, DESCRIBE, SETUP", "", "");
        // A reply that lists DESCRIBE makes the client send a DESCRIBE carrying CSeq 0 and asking
        // for SDP.
        assertEquals(List.of("DESCRIBE rtsp://h/x RTSP/1.0", "CSeq: 0", "Accept: application/sdp", "", ""), last());
        // A second reply to the already answered CSeq 1 and a reply to the unknown CSeq 9 send
        // nothing more, so sent still holds one message.
        receive("RTSP/1.0 200 OK", "CSeq: 1", "", "");
        receive("RTSP/1.0 200 OK", "CSeq: 9", "", "");
        assertEquals(1, sent.size());
        // The lines after the blank line are the body, and the next assertion shows they are
        // joined with CRLF.
        receive("RTSP/1.0 200 OK", "CSeq: 0", "Content-Type: application/sdp", "", "v=0", "m=video 0 RTP/AVP 96");
        assertEquals("v=0\r\nm=video 0 RTP/AVP 96", ((P0.H) holder.d.c).b);
        assertEquals("application/sdp", holder.d.b.b("content-type"));
        // When the Public list lacks DESCRIBE, the failure callback gets "DESCRIBE not supported."
        // and no request is sent.
        pending(2, 4);
        receive("RTSP/1.0 200 OK", "CSeq: 2", "Public: OPTIONS, SETUP", "", "");
        assertEquals(List.of("DESCRIBE not supported."), failures);
        assertEquals(1, sent.size());
    }

    @Test
    public void setupKeepsSessionThenPlayStartsKeepAlive() {
        pending(1, 10, "Transport: RTP/AVP/TCP");
        receive("RTSP/1.0 200 OK", "CSeq: 1", "Transport: RTP/AVP/TCP", "", "");
        // A reply with a Transport header but no Session header fails, and the cause's message
        // names the missing header.
        assertEquals("Missing mandatory session or transport header", errors.get(0).getCause().getMessage());
        pending(2, 10, "Transport: RTP/AVP/TCP");
        // "Session: abc;timeout=60" gives the id abc and a timeout of 60 × 1000 = 60000 ms, sets
        // state 1 and sends PLAY right away.
        receive("RTSP/1.0 200 OK", "CSeq: 2", "Session: abc;timeout=60", "Transport: RTP/AVP/TCP", "", "");
        assertEquals("abc", s.sessionId);
        assertEquals(60000, s.sessionTimeoutMs);
        assertEquals(1, s.state);
        assertEquals("PLAY rtsp://h/x RTSP/1.0", last().get(0));
        receive("RTSP/1.0 200 OK", "CSeq: 0", "Range: npt=1.5-", "RTP-Info: url=track1;seq=5", "", "");
        assertEquals(2, s.state);
        assertEquals(1500L, timing[0]);
        assertEquals("rtsp://h/x/track1", ((Map<?, ?>) ((List<?>) timing[1]).get(0)).get("url"));
        assertEquals(1, sent.size());
        // Advancing the main looper by 30000 ms, within the 60000 ms timeout, should make the
        // client send an OPTIONS that carries the Session header.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30000));
        assertEquals(List.of("OPTIONS rtsp://h/x RTSP/1.0", "CSeq: 1", "Session: abc", "", ""), last());
        // The only failure is still the one from the first reply, so neither PLAY nor the
        // keep-alive adds one.
        assertEquals(1, failures.size());
    }

    @Test
    public void redirectThen401RetriesOnceThenFails() {
        pending(1, 2, "Accept: application/sdp");
        // A 302 replaces s.uri with the Location, user info included, and resends DESCRIBE to the
        // new address.
        receive("RTSP/1.0 302 Move Temporarily", "CSeq: 1", "Location: rtsp://u:p@h2/y", "", "");
        assertEquals(Uri.parse("rtsp://u:p@h2/y"), s.uri);
        assertEquals("p", s.userInfo.b);
        assertEquals("DESCRIBE rtsp://u:p@h2/y RTSP/1.0", last().get(0));
        // With both a Basic and a Digest challenge, the test expects 2 at authChallenge.b and one
        // retry of DESCRIBE with CSeq 1.
        receive("RTSP/1.0 401 Unauthorized", "CSeq: 0", "WWW-Authenticate: Basic realm=\"r\"",
                "WWW-Authenticate: Digest realm=\"r\", nonce=\"n\"", "", "");
        assertEquals(2, s.authChallenge.b);
        assertEquals(List.of("DESCRIBE rtsp://u:p@h2/y RTSP/1.0", "CSeq: 1", "Accept: application/sdp", "", ""), last());
        assertTrue(failures.isEmpty());
        // A second 401 goes to failures as "DESCRIBE 401" and no third request is sent, so the
        // client retries only once.
        receive("RTSP/1.0 401 Unauthorized", "CSeq: 1", "WWW-Authenticate: Basic realm=\"r\"", "", "");
        assertEquals(List.of("DESCRIBE 401"), failures);
        assertEquals(2, sent.size());
    }

    @Test
    public void unsupportedTransportFailsByTransport() {
        // Both 461 replies report "SETUP 461". The type of error depends on the pending Transport:
        // the non-TCP entry gets P0.v_2 and the TCP entry gets P0.u_2.
        pending(1, 10, "Transport: RTP/AVP;unicast");
        pending(2, 10, "Transport: RTP/AVP/TCP");
        receive("RTSP/1.0 461 Unsupported Transport", "CSeq: 1", "", "");
        receive("RTSP/1.0 461 Unsupported Transport", "CSeq: 2", "", "");
        assertEquals(List.of("SETUP 461", "SETUP 461"), failures);
        assertTrue(errors.get(0) instanceof P0.v_2);
        assertFalse(errors.get(1) instanceof P0.v_2);
        assertTrue(errors.get(1) instanceof P0.u_2);
    }
}
