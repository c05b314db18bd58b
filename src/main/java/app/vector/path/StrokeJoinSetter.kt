/*
 * Stores the join's int value and sets dashDirty, so the next stroked draw rebuilds the
 * StrokeDash.
 */
package app.vector.path

import graphics.StrokeJoinValue

object StrokeJoinSetter: (PathNode, StrokeJoinValue) -> Unit {
    override fun invoke(p1: PathNode, p2: StrokeJoinValue) {
        p1.strokeLineJoin = p2.value
        p1.dashDirty = true
        p1.invalidate()
    }
}
