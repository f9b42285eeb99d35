// Stand-in for the language runtime's check for a failed result.
package g5;

public class g_2 {
    public static Throwable a(Object outcome) {
        return outcome instanceof w0.Failure ? ((w0.Failure) outcome).a : null;
    }
}
