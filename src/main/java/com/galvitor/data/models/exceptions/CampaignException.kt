/*
 * Groups two singleton exceptions, so throwing either one reuses a single shared instance.
 */
package com.galvitor.data.models.exceptions

sealed class CampaignException {
    object NoAvailableMessageException : Exception()
    object NoAvailableMessageCampaignsException : Exception()
}
