package com.galvitor.ui.campaign.viewmodel

import com.galvitor.ui.campaign.viewmodel.MessageState.Companion.toMessageState
import android.content.Context
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.galvitor.android.modules.state.containers.CampaignMessageResourceObserver
import com.galvitor.android.modules.state.containers.Resource
import com.galvitor.data.models.campaign.MessageCampaign
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.managers.NavigationManagerInterface
import com.galvitor.ui.base.BaseViewModel
import java.util.ConcurrentModificationException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class CampaignMessageViewModel(
    campaignMessageState: CampaignMessageResourceObserver,
    private val navigationManager: NavigationManagerInterface
) : BaseViewModel() {

    private val logger = MLog.withPrefix("GCM:CampaignMessageViewModel@${hashCode()}")

    private val messageStateList: MutableList<MessageState> = mutableListOf()

    private var continueFlow = true

    private val bannerMessageStateFlow = flow {
        try {
            // This is reset on each collection, since a finished run leaves it false.
            continueFlow = true
            do {
                try {
                    // Wait until campaign data has arrived.
                    while (messageStateList.isEmpty()) {
                        logger.v { "Waiting for campaign data..." }
                        emit(HiddenState)
                        currentMessage = null
                        delay(CAMPAIGN_WAIT_MS)
                    }

                    // With messages A and B this shows A, B, A, B, each followed by the hide
                    // transition, and then leaves B on screen.
                    repeat(DISPLAY_CYCLES) {
                        // If the observer clears or refills the list during a delay, the next
                        // iteration step throws ConcurrentModificationException, which restarts
                        // the whole sequence with the new messages.
                        for (messageState in messageStateList) {
                            logger.v { "Showing message: $messageState" }
                            // Show the actual message.
                            emit(messageState)
                            currentMessage = messageState

                            // Wait for the specified hold time/delay.
                            delay(messageState.delayMs)

                            // Show a hidden message for hide transition
                            val transition = MessageState.transition
                            emit(transition)
                            // This is null while hidden, so a click during the transition opens
                            // nothing.
                            currentMessage = null

                            // Wait for the hide time.
                            delay(transition.delayMs)

                        }
                    }

                    // Show the last message - possibly indefinitely.
                    messageStateList.lastOrNull()?.let { state ->
                        logger.v { "Showing last message: $state" }
                        emit(state)
                        currentMessage = state
                    }

                    // Keep the last message until the messages are cleared, then hide it.
                    while (messageStateList.isNotEmpty()) {
                        delay(CAMPAIGN_WAIT_MS)
                    }
                    emit(HiddenState)
                    currentMessage = null

                    // Stop the flow after the final message.
                    continueFlow = false

                } catch (e: ConcurrentModificationException) {
                    // The list changed while it was being shown, so start again.
                    logger.i { "New data found($e) - restarting message flow..." }
                }
            } while (continueFlow)
        } catch (e: CancellationException) {
            // Cancellation ends the flow quietly instead of falling into the generic error handler
            // below.
            logger.d { "bannerMessageStateFlow was cancelled: $e" }
        } catch (e: Exception) {
            logger.log(e, "Exception in bannerMessageStateFlow")
        }
    }

    /**
     * The upstream keeps running for one second after the last subscriber leaves, so a brief
     * detach does not restart the cycle. The last value never expires, and HiddenState shows
     * before the first emission.
     */
    val bannerMessageState = bannerMessageStateFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(SUBSCRIPTION_TIMEOUT_MS, Long.MAX_VALUE), HiddenState)

    /**
     * Displays a loaded campaign and clears the messages when loading fails.
     */
    private val campaignMessageObserver = object : Observer<Resource<MessageCampaign>> {
        override fun onChanged(result: Resource<MessageCampaign>) {
            when (result) {
                is Resource.Loading -> {
                    // Nothing to do while loading.
                }
                is Resource.Success<MessageCampaign> -> {
                    display(result.data)
                }
                is Resource.Error<MessageCampaign> -> {
                    logger.w(result.exception) { "Message error, clearing list" }
                    // Hide messages when there is an error.
                    messageStateList.clear()
                    currentMessage = null
                }
            }
        }
    }

    init {
        observe(campaignMessageState.data, campaignMessageObserver)
    }

    private fun display(campaign: MessageCampaign) {
        logger.v { "displaying $campaign" }

        // Any change here makes a running display loop restart from the first message. After an
        // error clears the list, the loop waits again.
        messageStateList.clear()
        val messages = campaign.messages.map { it.toMessageState() }
        messageStateList.addAll(messages)

        logger.v { "Created message state list:\n${messageStateList.joinToString("\n")}"}
    }

    internal var currentMessage: MessageState? = null

    fun onClick(context: Context) {
        logger.i { "onClick(context:$context) currentMsg:$currentMessage" }
        // No link is opened before the first message or while a transition is showing.
        currentMessage?.link?.let { link ->
            logger.v { "opening link:$link" }

            val intent = navigationManager.createNavigationLink(context, link)
            context.startActivity(intent)
        }
    }

    companion object {
        const val MESSAGE_TRANSITION_DURATION = 500L

        private const val SUBSCRIPTION_TIMEOUT_MS = 1000L
        // The delay between checks for campaign data.
        private const val CAMPAIGN_WAIT_MS = MESSAGE_TRANSITION_DURATION

        // The number of times to run through the current messages before showing the last one.
        private const val DISPLAY_CYCLES = 2
    }
}
