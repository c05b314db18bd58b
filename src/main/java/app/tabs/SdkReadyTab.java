/*
 * Tab at index 1 and priority 1 whose getRequirements holds just SDK_READY. Every createFragment
 * call constructs a new SdkReadyFragment instance.
 */
package app.tabs;

import app.doctor.SdkReadyFragment;

public final class SdkReadyTab
  implements app.tabs.TabSpec
{
  @Override
  public final int getIndex()
  {
    return 1;
  }
  
  @Override
  public final androidx.fragment.app.Fragment createFragment()
  {
    return new SdkReadyFragment();
  }
  
  @Override
  public final java.util.ArrayList getRequirements()
  {
    return app.task.runner.ArrayListFactory.listOf(new TabRequirement[] { app.tabs.TabRequirement.SDK_READY });
  }
  
  @Override
  public final int getPriority()
  {
    return 1;
  }
}
