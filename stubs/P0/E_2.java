// Stand-in for the media library's RTP-Info header parser: one map of parameters per track.
package P0;

import android.net.Uri;
import java.util.HashMap;

public class E_2 {
    public static G3.r0_2 a(Uri base, String header) throws v0.M {
        G3.Q_2 tracks = new G3.Q_2(2);
        for (String track : header.split(",")) {
            HashMap<String, String> params = new HashMap<>();
            for (String param : track.split(";")) {
                String[] kv = param.split("=", 2);
                if (kv.length < 2) throw v0.M.b("Malformed RTP-Info: " + header, null);
                params.put(kv[0].trim(), kv[1].trim());
            }
            String url = params.get("url");
            if (url == null) throw v0.M.b("RTP-Info without url: " + header, null);
            if (Uri.parse(url).isRelative()) params.put("url", base + "/" + url);
            // Parameters stay raw strings here; the library parses seq and rtptime as numbers and
            // rejects a track that has neither.
            tracks.b(params);
        }
        return tracks.g();
    }
}
