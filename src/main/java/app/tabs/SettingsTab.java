/*
 * Tab at index 0 with priority 0 and an empty requirement list. It creates a new SettingsFragment
 * on each createFragment call.
 */
package app.tabs;

import app.doctor.SettingsFragment;

public final class SettingsTab
  implements app.tabs.TabSpec
{
  @Override
  public final int getIndex()
  {
    return 0;
  }
  
  @Override
  public final androidx.fragment.app.Fragment createFragment()
  {
    return new SettingsFragment();
  }
  
  @Override
  public final java.util.ArrayList getRequirements()
  {
    return new java.util.ArrayList();
  }
  
  @Override
  public final int getPriority()
  {
    return 0;
  }
}
