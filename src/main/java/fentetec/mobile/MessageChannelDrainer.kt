package fentetec.mobile

internal class MessageChannelDrainer(
    private val client: MessagingClient,
) {
    suspend fun drain() {
        // Wait for each queued request in turn until the channel closes
        for (pending in client.messageChannel) {
            // A failed request rethrows here and ends the drain.
            pending.await()
        }
    }
}
