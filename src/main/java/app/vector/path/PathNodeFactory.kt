/*
 * Creates a new, empty PathNode on each invocation.
 */
package app.vector.path

object PathNodeFactory: () -> PathNode {
    override fun invoke(): PathNode {
        return PathNode()
    }
}
