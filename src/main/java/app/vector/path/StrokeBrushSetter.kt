/*
 * Sets the node's stroke brush and invalidates it; null turns stroking off.
 */
package app.vector.path

import graphics.Brush

object StrokeBrushSetter: (PathNode, Brush?) -> Unit {
    override fun invoke(p1: PathNode, p2: Brush?) {
        p1.strokeBrush = p2
        p1.invalidate()
    }
}
