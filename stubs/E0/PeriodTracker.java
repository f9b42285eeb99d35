// Stand-in for the media library's tracker of the reading media period.
package E0;

public class PeriodTracker {
    public Object e;
}
