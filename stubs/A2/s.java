// Stand-in for the media library's sequence builder.
package A2;

public class s {
    public Object a, b = new G3.Q_2(4);

    public s(G3.E0_2 trackTypes) {
        a = trackTypes;
    }
}
