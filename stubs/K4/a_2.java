// Stand-in for the audio recorder's encoder.
package K4;

public interface a_2 {
    void b();

    void a(byte[] buffer);

    void c();
}
