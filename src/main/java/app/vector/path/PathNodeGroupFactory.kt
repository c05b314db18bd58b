/*
 * Creates a new, empty PathNodeGroup on each invocation.
 */
package app.vector.path

object PathNodeGroupFactory: () -> PathNodeGroup {
    override fun invoke(): PathNodeGroup {
        return PathNodeGroup()
    }
}
