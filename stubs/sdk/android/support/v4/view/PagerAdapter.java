// Stands in for the android.support PagerAdapter that material-calendarview 1.4.3 extends: androidx's under the old name.
package android.support.v4.view;

public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}
