/*
 * A corner size that converts to 0 px whatever the shape size or density, after checking that
 * density is not null.
 */
package corner;

import kotlin.jvm.internal.Intrinsics;

import unit.Density;

public final class ZeroCornerSize implements CornerSize {
  @Override
  public final float toPx(long shapeSize, Density density) {
    Intrinsics.checkNotNullParameter(density, "density");
    return 0.0f;
  }

@Override
public final String toString()
{
    return "ZeroCornerSize";
}
}
