/*
 * Sets the group's pivot Y, sets isDirty and invalidates the group.
 */
package app.vector.path

object PivotYSetter: (PathNodeGroup, Float) -> Unit {
    override fun invoke(p1: PathNodeGroup, p2: Float) {
        p1.pivotY = p2
        p1.isDirty = true
        p1.invalidate()
    }
}
