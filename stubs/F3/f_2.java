// Stand-in for the collections library's joiner.
package F3;

import java.util.List;

public class f_2 {
    public final String a;

    public f_2(String separator, int unused) {
        a = separator;
    }

    public String d(List<String> parts) {
        return String.join(a, parts);
    }
}
