/*
 * Replaces the group's path data, sets pathDataDirty and invalidates the group.
 */
package app.vector.path

object PathDataSetter: (PathNodeGroup, List<Any>) -> Unit {
    override fun invoke(p1: PathNodeGroup, p2: List<Any>) {
        p1.pathData = p2
        p1.pathDataDirty = true
        p1.invalidate()
    }
}
