package app.identity.visitor;

/**
 * Entry which holds all the info pertaining to an identifier. Currently we persist this
 * and use it to resend to the VID service so the specific idTypes can be sent up on the request.
 */
public final class IdentifierEntry {
    public final String idType;
    public String idValue = null;
    public VisitorIdAuthState authState = VisitorIdAuthState.VISITOR_ID_AUTHENTICATION_STATE_UNKNOWN;

    /**
     * Create an identifier entry with the required IDType.
     * @param idType the idType for this entry
     * @param idValue the idValue for this entry
     * @param iType the {@link VisitorIdAuthState} for this entry
     */
    public IdentifierEntry(final String idType, final String idValue, final VisitorIdAuthState iType)
            throws IllegalStateException {
        // The type is encoded before it is checked, so the null/empty rule applies to the encoded
        // form. That encoded form is what gets stored and later compared by idType when entries
        // are merged.
        final String trimmedValue = AppExecutors.encodeIdType(idType);

        if (trimmedValue == null || trimmedValue.length() == 0) {
            throw new IllegalStateException("idType must not be null/empty");
        }

        this.idType = trimmedValue;
        this.idValue = idValue;
        this.authState = iType;
    }
}
