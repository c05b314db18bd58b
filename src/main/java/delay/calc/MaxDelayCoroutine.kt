package delay.calc

import delay.Delay
import delay.DelayRequest

internal suspend fun maxDelay(
	firstStep: suspend (DelayRequest) -> Delay,
	secondStep: suspend (DelayRequest) -> Delay,
	state: DelayRequest
): Delay {
	// The steps run one after the other, so the second starts only after the first returns.
	val firstDelay = firstStep(state).millis
	val secondDelay = secondStep(state).millis

	// -1 on either side wins, two zeros stay zero, otherwise the longer delay is used
	return Delay(
		when {
			firstDelay == -1L || secondDelay == -1L -> -1L
			firstDelay == 0L && secondDelay == 0L -> 0L
			else -> {
				val delay = maxOf(firstDelay, secondDelay)
				// Other negatives fail here: 0 and -5 give 0.
				require(delay > 0L) { "delayMillis must be positive: $delay" }.let { delay }
			}
		}
	)
}
