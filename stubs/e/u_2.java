// Stand-in for the activity library's back dispatcher.
package e;

public class u_2 {
}
