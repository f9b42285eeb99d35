// Stand-in for the media library's player component.
package D0;

public class A_2 {
    public F_2 a;
}
