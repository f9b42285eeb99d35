// Stand-in for the audio recorder's PCM reader over the platform AudioRecord.
package G4;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import java.util.Arrays;

public class c_2 {
    public AudioRecord b;
    public int c;

    public c_2(d_2 config, MediaFormat format) {
        int channels = config.b == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        c = AudioRecord.getMinBufferSize(config.a, channels, AudioFormat.ENCODING_PCM_16BIT);
        b = new AudioRecord(MediaRecorder.AudioSource.MIC, config.a, channels, AudioFormat.ENCODING_PCM_16BIT, c);
    }

    public byte[] a() {
        byte[] buffer = new byte[c];
        return Arrays.copyOf(buffer, Math.max(0, b.read(buffer, 0, c)));
    }
}
