/*
 * Collects the product code, the sender, the friend and a message through setters only. There are
 * no getters here, and any field that is never set stays null.
 */
package com.galvitor.data.models;

/**
 * The request to email a product to a friend.
 */
public class TellAFriend {

    private String code;
    private String name;
    private String email;
    private String friendName;
    private String friendEmail;
    private String message;

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public void setFriendEmail(String friendEmail) {
        this.friendEmail = friendEmail;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
