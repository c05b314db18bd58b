/*
 * Conditions a TabSpec can list in getRequirements; SDK_READY is the only constant.
 */
package app.tabs;

public enum TabRequirement
{
  SDK_READY;
  
  TabRequirement() {}
}
