// Stand-in for the audio recorder's state listener.
package M4;

public interface StateListener {
    void a(G4.e_2 state);
}
