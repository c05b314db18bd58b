package com.galvitor.data.api.responses

/**
 * The answer to a contact form; only its status is read.
 */
class ContactResponse
