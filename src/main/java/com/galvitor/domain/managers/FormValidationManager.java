package com.galvitor.domain.managers;

import android.util.Patterns;

/**
 * Checks the text of the app's form fields (login, register, contact us, email a friend, RSVP, newsletter).
 */
public final class FormValidationManager {

    private static final int MIN_PASSWORD_LENGTH = 6;

    private FormValidationManager() {}

    public static boolean isEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches();
    }

    /** Any letter or digit at all: a field of only spaces or punctuation is refused. */
    public static boolean isAnyAlphaNumeric(String text) {
        return text != null && text.matches("(?s).*[\\p{L}\\p{N}].*");
    }

    public static boolean isPhoneNumber(String text) {
        return text != null && Patterns.PHONE.matcher(text.trim()).matches();
    }

    public static boolean isPasswordValid(String text) {
        return text != null && text.length() >= MIN_PASSWORD_LENGTH;
    }
}
