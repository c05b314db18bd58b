/*
 * Drives a rotating campaign banner from a shared resource of message campaigns. The observer
 * registered at construction turns each Success into a coroutine that fades messages in and out
 * through Compose state, and each Error into cancelling it and hiding everything. Several messages
 * are rotated and then the first is kept; a single message is simply shown. The new job is
 * launched only after the previous one is cancelled, so a newer campaign replaces the running
 * sequence.
 */
package com.galvitor.campaign.feature.viewmodel

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.galvitor.core.base.BaseViewModel
import com.galvitor.core.models.campaign.MessageCampaign
import com.galvitor.managers.NavigationManagerInterface
import com.galvitor.state.containers.CampaignMessageResourceObserver
import com.galvitor.state.containers.Resource
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CampaignMessageViewModel(
    campaignMessageState: CampaignMessageResourceObserver,
    private val navigationManager: NavigationManagerInterface
): BaseViewModel() {

    companion object {
        private const val DISPLAY_CYCLES = 2
        private const val MESSAGE_TRANSITION_DURATION = 500L
    }

    /**
     * Loading leaves the current message and any running rotation untouched.
     */
    private val campaignMessageObserver = Observer<Resource<MessageCampaign>> {
        when (it) {
            is Resource.Error -> {
                displayJob?.cancel()
                visible = false
                messageVisible = false
                message = ""
            }
            is Resource.Loading -> {

            }
            is Resource.Success -> {
                display(it.data)
            }
        }
    }

    /**
     * Shows or hides the banner as a whole, while messageVisible drives the fade of the text
     * inside it.
     */
    var visible by mutableStateOf(false)
        private set

    var messageVisible by mutableStateOf(false)
        private set

    var message by mutableStateOf("")
        private set

    var clickable by mutableStateOf(false)
        private set

    var link by mutableStateOf("")
        private set

    private var displayJob: Job? = null

    init {
        observe(campaignMessageState.data, campaignMessageObserver)
    }

    /**
     * Opens the link currently on screen; clickable is false while that link is blank or a fade is
     * in progress.
     */
    fun onClick(context: Context) {
        context.startActivity(navigationManager.createNavigationLink(context, link))
    }

    private fun display(messageCampaign: MessageCampaign) {
        displayJob?.cancel()
        displayJob = viewModelScope.launch {
            if (messageCampaign.messages.size > 1) {
                cycle(messageCampaign)
            } else {
                finishDisplaying(messageCampaign)
            }
        }
    }

    @VisibleForTesting
    suspend fun cycle(messageCampaign: MessageCampaign) {
        // The range is inclusive, so with DISPLAY_CYCLES at 2 the list is shown three times: two
        // messages give six showings, each taking 500 ms of fade plus its msDuration.
        for (i in 0..DISPLAY_CYCLES) {
            for (j in messageCampaign.messages) {
                display(j.content, j.link)
                delay(j.msDuration)
            }
        }

        finishDisplaying(messageCampaign)
    }

    @VisibleForTesting
    suspend fun finishDisplaying(messageCampaign: MessageCampaign) {
        // An empty list shows nothing and leaves the earlier state as it was.
        messageCampaign.messages.firstOrNull()?.let {
            display(it.content, it.link)
        }
    }

    /**
     * Text and clicks are turned off before the wait, so message and link change while hidden and
     * a click cannot open the new link under the old text.
     */
    private suspend fun display(text: String, contentLink: String) {
        visible = true

        // Fade the old message out
        messageVisible = false
        clickable = false

        // Now wait for transition duration
        delay(MESSAGE_TRANSITION_DURATION)

        // Once we get here we can change the message as it'll be invisible
        message = text
        link = contentLink
        clickable = link.isNotBlank()

        // Now set it to visible
        messageVisible = true
    }
}
