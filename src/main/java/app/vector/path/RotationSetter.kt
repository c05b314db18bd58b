/*
 * Sets the group's rotation, sets isDirty and invalidates the group.
 */
package app.vector.path

object RotationSetter: (PathNodeGroup, Float) -> Unit {
    override fun invoke(p1: PathNodeGroup, p2: Float) {
        p1.rotation = p2
        p1.isDirty = true
        p1.invalidate()
    }
}
