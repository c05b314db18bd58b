/*
 * Holds the first name, last name and email for one RSVP. All three fields are final and fixed by
 * the constructor.
 */
package com.galvitor.data.models.carlos;

public class RSVP {
    private final String firstName;
    private final String lastName;
    private final String email;

    public RSVP(String firstName, String lastName, String email) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }
}
