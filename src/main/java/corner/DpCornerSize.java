/*
 * A corner size given in dp, converted to pixels by the supplied Density. Equality compares the dp
 * value through Dp.equalsImpl.
 */
package corner;

import kotlin.jvm.internal.Intrinsics;

import unit.Density;
import unit.Dp;

public final class DpCornerSize implements CornerSize {
  public final float size;

  public DpCornerSize(float size) {
    this.size = size;
  }

@Override
public float toPx(final long l, final Density density) {
    Intrinsics.checkNotNullParameter(density, (String)"density");
    return density.toPx(this.size);
}

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    DpCornerSize otherCornerSize = (DpCornerSize) (!(other instanceof DpCornerSize) ? null : other);
    if (otherCornerSize == null) return false;
    DpCornerSize it = otherCornerSize;
    if (!Dp.equalsImpl(this.size, it.size)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the raw float, so equal sizes give equal hashes.
    return Float.hashCode(this.size);
  }

@Override
public String toString()
{
    return "CornerSize(size = " + this.size + ".dp)";
}

}
