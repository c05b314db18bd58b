/*
 * Sets the node's stroke alpha and invalidates it; no dirty flag is set.
 */
package app.vector.path

object StrokeAlphaSetter: (PathNode, Float) -> Unit {
    override fun invoke(p1: PathNode, p2: Float) {
        p1.strokeAlpha = p2
        p1.invalidate()
    }
}
