/*
 * Fixed label strings for the three possible form answers.
 */
package com.galvitor.ui.tracking

enum class FormResponse(val value: String) {
    SUBMIT("Submit"),
    NOT_NOW("Not Now"),
    CONTACT_US("Contact Us")
}
