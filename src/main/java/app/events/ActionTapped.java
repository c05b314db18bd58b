/*
 * Immutable event describing a tapped action by its title, category and integer action state. The
 * constructor checks all three arguments before storing them. equals and hashCode compare the same
 * three fields, and toString shows the state through EffectsUtils.getActionStateName rather than
 * as a raw number.
 */
package app.events;

import app.functions.IntHashing;

import app.effects.EffectsUtils;

import d3.ObjectHashing;

import app.functions.InlineHelpers;

import yi.Checks;

public final class ActionTapped
{
  public final String category;
  public final String title;
  public final int actionState;
  
  public ActionTapped(String title, String category, int actionState)
  {
    Checks.checkNotNullParameter(title, "title");
    Checks.checkNotNullParameter(category, "category");
    InlineHelpers.checkNotNullEnum(actionState, "actionState");
    this.title = title;
    this.category = category;
    this.actionState = actionState;
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if ((paramObject instanceof ActionTapped))
    {
      ActionTapped other = (ActionTapped)paramObject;
      return (Checks.areEqual(this.title, other.title)) && (Checks.areEqual(this.category, other.category)) && (this.actionState == other.actionState);
    }
    return false;
  }
  
  @Override
  public final int hashCode()
  {
    // Title is hashed directly and multiplied by 31 before category is mixed in. Any field added
    // to equals must also be folded in here so that equal events keep equal hashes.
    int hash = this.title.hashCode() * 31;
    hash = ObjectHashing.mixHash(this.category, hash, 31);
    return IntHashing.hashOf(this.actionState) + hash;
  }
  
  @Override
  public final String toString()
  {
    return "ActionTapped(title=" + this.title + ", category=" + this.category + ", actionState=" + EffectsUtils.getActionStateName(this.actionState) + ")";
  }
}
