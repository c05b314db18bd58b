/*
 * Runs the task through runSafely and returns the Result it produces.
 */
package fentetec.mobile

internal suspend fun runDeviceTask(task: HeaderInitializer): Result<Any?> {
    return task.runSafely()
}
