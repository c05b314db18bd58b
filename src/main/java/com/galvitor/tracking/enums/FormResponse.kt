/*
 * Answers on the feedback form; value is the text sent under the cta key.
 */
package com.galvitor.tracking.enums

enum class FormResponse(val value: String) {
    SUBMIT("Submit"),
    NOT_NOW("Not Now"),
    CONTACT_US("Contact Us"),
}
