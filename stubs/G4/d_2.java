// Stand-in for the audio recorder's recording config.
package G4;

public class d_2 {
    public int a, b;

    public d_2(int sampleRate, int channels) {
        a = sampleRate;
        b = channels;
    }
}
