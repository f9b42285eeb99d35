// Stand-in for the language runtime's result factory.
package w0;

public class f_2 {
    public static Object l(Throwable error) {
        return new Failure(error);
    }
}
