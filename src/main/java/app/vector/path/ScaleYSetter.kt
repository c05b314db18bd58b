/*
 * Sets the group's vertical scale, sets isDirty and invalidates the group.
 */
package app.vector.path

object ScaleYSetter: (PathNodeGroup, Float) -> Unit {
    override fun invoke(p1: PathNodeGroup, p2: Float) {
        p1.scaleY = p2
        p1.isDirty = true
        p1.invalidate()
    }
}
