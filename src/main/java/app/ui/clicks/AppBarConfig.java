/*
 * Holds a set of top-level destinations and a replaceable up-navigation listener.
 * DispatchingClickListener kind 0 calls that listener, if it is non-null, when navigateUp returns
 * false.
 */
package app.ui.clicks;

import com.galvitor.ui.activities.FiltersActivity$inlined$sam$i$androidx_navigation_ui_AppBarConfiguration_OnNavigateUpListener$0;

import java.util.Set;

public final class AppBarConfig {
    public final Set topLevelDestinations;
    public FiltersActivity$inlined$sam$i$androidx_navigation_ui_AppBarConfiguration_OnNavigateUpListener$0 onNavigateUpListener;

    public AppBarConfig(
            Set topLevelDestinations, FiltersActivity$inlined$sam$i$androidx_navigation_ui_AppBarConfiguration_OnNavigateUpListener$0 onNavigateUpListener) {
        this.topLevelDestinations = topLevelDestinations;
        this.onNavigateUpListener = onNavigateUpListener;
    }
}
