/*
 * Stores the event through the tracker and schedules its delayed flush.
 */
package fentetec.mobile

import fentetec.model.EventEntity

internal suspend fun sendEvent(tracker: ActivityTracker, event: EventEntity) {
    tracker.handleEvent(event)
}
