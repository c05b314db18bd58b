/*
 * Groups two singleton exceptions under one name; each object extends Exception directly rather
 * than the sealed class.
 */
package com.galvitor.core.models.exceptions

sealed class CampaignException {
    object NoAvailableMessageException : Exception()

    object NoAvailableMessageCampaignsException : Exception()
}
