/*
 * A corner size given as a percentage of the shape's width, checked at construction to lie between
 * 0 and 100 inclusive.
 */
package corner;

import geometry.Size;

import kotlin.jvm.internal.Intrinsics;

import unit.Density;

public final class PercentCornerSize implements CornerSize {
  public final float percent;

  public PercentCornerSize(float percent) {
    this.percent = percent;
    // Both 0 and 100 are accepted and 100.5 is rejected. The field is assigned first, but the
    // exception stops the object from being created.
    if (percent < 0.0f || percent > 100.0f) {
      throw new IllegalArgumentException("The percent should be in the range of [0, 100]");
    }
  }

@Override
public final float toPx(final long l, final Density density) {
    Intrinsics.checkNotNullParameter(density, (String)"density");
    // Only the width unpacked from l is used, never the height. Example: 50 percent of a 200 px
    // width gives 100 px.
    return this.percent / 100.0f * Size.getWidth(l);
}

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    PercentCornerSize otherCornerSize = (PercentCornerSize) (!(other instanceof PercentCornerSize) ? null : other);
    if (otherCornerSize == null) return false;
    PercentCornerSize it = otherCornerSize;
    // Float.compare treats 0.0 and -0.0 as different, matching Float.hashCode, which also
    // separates them.
    if (Float.compare(this.percent, it.percent) != 0) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return Float.hashCode(this.percent);
  }

@Override
public String toString()
{
    return "CornerSize(size = " + this.percent + "%)";
}

}
