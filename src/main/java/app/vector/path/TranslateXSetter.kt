/*
 * Sets the group's X translation, sets isDirty and invalidates the group.
 */
package app.vector.path

object TranslateXSetter: (PathNodeGroup, Float) -> Unit {
    override fun invoke(p1: PathNodeGroup, p2: Float) {
        p1.translateX = p2
        p1.isDirty = true
        p1.invalidate()
    }
}
