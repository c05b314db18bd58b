/*
 * Tab at index 0 and priority 0 that needs nothing to be shown. Each createFragment call returns a
 * new TestResultFragment, and each requirements call returns a new empty list.
 */
package app.tabs;

import app.doctor.TestResultFragment;

public final class HomeTab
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
    return new TestResultFragment();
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
