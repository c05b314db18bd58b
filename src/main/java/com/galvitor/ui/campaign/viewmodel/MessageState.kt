/*
 * Banner message with text, an optional link and a delay; the companion builds one from a campaign
 * Message or as an empty transition state.
 */
package com.galvitor.ui.campaign.viewmodel

import com.galvitor.data.models.campaign.Message

data class MessageState(
    val message: String = "",
    val link: String? = null,
    val delayMs: Long = 0,
) : BannerState() {

    /**
     * Blank links, such as one made only of spaces, count as not clickable.
     */
    val clickable: Boolean get() = link.isNullOrBlank().not()

    companion object {
        fun Message.toMessageState() =
            MessageState(message = content, link = link, delayMs = msDuration)

        // A getter, so each read builds a new empty state whose delay is the transition duration.
        val transition get() = MessageState(delayMs = CampaignMessageViewModel.MESSAGE_TRANSITION_DURATION)
    }
}
