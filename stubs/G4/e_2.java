// Stand-in for the audio recorder's record state.
package G4;

public enum e_2 {
    PAUSE(0), RECORD(1), STOP(2);

    public final int a;

    e_2(int a) {
        this.a = a;
    }
}
