// Stand-in for the language runtime's failed result value.
package w0;

public class Failure {
    public final Throwable a;

    public Failure(Throwable a) {
        this.a = a;
    }
}
