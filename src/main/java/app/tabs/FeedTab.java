/*
 * Tab at index 0 with priority 0 and no requirements. It shows a TestResultFragment, building a
 * new fragment on every createFragment call and a fresh empty list on every getRequirements call.
 */
package app.tabs;

import app.doctor.TestResultFragment;

public final class FeedTab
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
