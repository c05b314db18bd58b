/*
 * Sets the node's stroke width and invalidates it; no dirty flag is set.
 */
package app.vector.path

object StrokeWidthSetter: (PathNode, Float) -> Unit {
    override fun invoke(p1: PathNode, p2: Float) {
        p1.strokeWidth = p2
        p1.invalidate()
    }
}
