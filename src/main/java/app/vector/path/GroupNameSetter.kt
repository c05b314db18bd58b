/*
 * Renames the group and invalidates it; no dirty flag is set.
 */
package app.vector.path

object GroupNameSetter: (PathNodeGroup, String) -> Unit {
    override fun invoke(p1: PathNodeGroup, p2: String) {
        p1.name = p2
        p1.invalidate()
    }
}
