// Stand-in for the media library's composition: its sequences, and its builder.
package M1;

import java.util.List;

public class m_2 {
    public G3.T_2 b;

    public m_2(G3.T_2 b) {
        this.b = b;
    }

    public m_2 b() {
        return new m_2(b);
    }

    public void c(List sequences) {
        b = G3.T_2.m(sequences);
    }

    public m_2 a() {
        return new m_2(b);
    }
}
