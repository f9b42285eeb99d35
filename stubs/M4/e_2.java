// Stand-in for the audio recorder: config, reader, listener, pause flag and semaphore, recording thread.
package M4;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

public class e_2 {
    public G4.d_2 config;
    public G4.c_2 reader;
    public b_2 listener;
    public AtomicBoolean paused = new AtomicBoolean();
    public Semaphore resumeSignal = new Semaphore(0);
    public Thread thread;
    public volatile boolean recording;
    private final EncoderFactory encoderFactory;

    public e_2(G4.d_2 config, b_2 listener, EncoderFactory encoderFactory) {
        this.config = config;
        this.listener = listener;
        this.encoderFactory = encoderFactory;
    }

    public EncoderFactory encoderFactory() {
        return encoderFactory;
    }

    public boolean isRecording() {
        return recording;
    }

    public void onStarted() {
        recording = true;
        listener.a.a(G4.e_2.RECORD);
    }

    public void release(G4.c_2 reader, K4.a_2 encoder) {
        recording = false;
        if (reader != null) reader.b.release();
        if (encoder != null) encoder.c();
    }
}
