/*
 * Builds rounded corner shapes that use one corner size for all four corners.
 */
package corner;

public abstract class RoundedCornerDefaults {
  public static final RoundedCornerShape defaultShape;

  public static final RoundedCornerShape roundedCorners(float radius) {
    DpCornerSize size = new DpCornerSize(radius);
    // Each call shares one DpCornerSize across the four corners.
    RoundedCornerShape r = new RoundedCornerShape(size, size, size,size);
    return r;
}

  static {
    // The default shape rounds every corner by 50 percent of the shape's width.
    final CornerSize cornerSize = (CornerSize)new PercentCornerSize(50.0F);
    defaultShape = new RoundedCornerShape(cornerSize, cornerSize, cornerSize, cornerSize);
  }
}
