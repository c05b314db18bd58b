package com.galvitor.data.models.carlos;

public class RSVP {
    public RSVP(String name, String email, String eventId) {
    }
}
