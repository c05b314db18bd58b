/*
 * Contract each tab implements: a fragment factory, its list of TabRequirement values, an index
 * and a priority.
 */
package app.tabs;

public abstract interface TabSpec
{
  public abstract androidx.fragment.app.Fragment createFragment();
  
  public abstract java.util.ArrayList getRequirements();
  
  public abstract int getIndex();
  
  public abstract int getPriority();
}
