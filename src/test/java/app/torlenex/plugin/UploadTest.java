/*
 * Checks how sendRequest turns each HTTP outcome into an UploadResponse, against a local
 * HttpServer on a free port. The server path picks the case: "/ok" checks the request and answers
 * with a gzip JSON body, "/moved" answers 307 and other paths 503, both with a Location. Encoder
 * failures and an unreachable port are checked separately.
 */
package app.torlenex.plugin;

import static org.junit.Assert.*;

import com.google.firebase.encoders.EncodingException;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.util.List;
import java.util.zip.*;
import logs.LogBatch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import request.RequestParts;
import transport.*;
import upload.UploadResponse;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    UploadResponse send(RequestBackend backend, String url) throws Exception {
        // Every request carries the key "k1" and a batch holding the single entry "boot".
        return new PluginHandler(backend, 0).sendRequest(new RequestParts(new URL(url), "k1", new LogBatch(List.of("boot"))));
    }

    @Test
    public void uploadMapsEachOutcome() throws Exception {
        String[] got = {null};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", x -> {
            String path = x.getRequestURI().getPath();
            if (path.equals("/ok")) {
                // The handler un-gzips the body, so a request that was not gzip-compressed would
                // fail here, and the key must arrive in X-Goog-Api-Key.
                got[0] = x.getRequestHeaders().getFirst("X-Goog-Api-Key") + " "
                        + new String(new GZIPInputStream(x.getRequestBody()).readAllBytes());
                ByteArrayOutputStream gz = new ByteArrayOutputStream();
                try (OutputStream o = new GZIPOutputStream(gz)) {
                    // The wait time is sent as the string "4500", and the client is expected to
                    // parse it into 4500L.
                    o.write("{\"nextRequestWaitMillis\":\"4500\"}".getBytes());
                }
                x.getResponseHeaders().add("Content-Encoding", "gzip");
                x.sendResponseHeaders(200, gz.size());
                x.getResponseBody().write(gz.toByteArray());
            } else {
                x.getResponseHeaders().add("Location", base + "/ok");
                // A length of -1 sends headers only, with no body.
                x.sendResponseHeaders(path.equals("/moved") ? 307 : 503, -1);
            }
            x.close();
        });
        server.start();
        RequestBackend json = new RequestBackend(5000, new JsonEncoder());
        try {
            UploadResponse ok = send(json, base + "/ok");
            assertEquals(200, ok.code);
            assertEquals(4500L, ok.nextRequestMillis);
            assertEquals("k1 {\"logEvent\":[\"boot\"]}", got[0]);
            UploadResponse moved = send(json, base + "/moved");
            // The 307 is not followed: the response keeps the code and reports the Location as a
            // URL.
            assertEquals(307, moved.code);
            assertEquals(new URL(base + "/ok"), moved.location);
            assertEquals(503, send(json, base + "/busy").code);
            // An encoder that throws EncodingException is expected to produce code 400.
            assertEquals(400, send(new RequestBackend(5000, (b, w) -> {
                throw new EncodingException("bad");
            }), base + "/ok").code);
        } finally {
            server.stop(0);
        }
        // The socket is opened and closed again, so its port is expected to refuse connections,
        // and the failure is reported as code 500.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        assertEquals(500, send(json, "http://127.0.0.1:" + closed.getLocalPort()).code);
    }
}
