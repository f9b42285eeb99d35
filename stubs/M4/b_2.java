// Stand-in for the audio recorder's listener: states, and the last error.
package M4;

public class b_2 {
    public StateListener a;
    public Exception b;

    public b_2(StateListener a) {
        this.a = a;
    }

    public void g(Exception error) {
        b = error;
    }
}
