/*
 * Carries the details of one search, set once in the constructor and read back through getters:
 * the term that was entered, a corrected term with a flag saying whether a correction was made, a
 * response id and a search pass.
 */
package com.galvitor.core.models;

public class SearchData {

    public static final String TYPE_RECOMMENDATIONS = "recommendations";

    private final String searchTerm;
    private final String correctedTerm;
    private final String responseId;
    private final String searchPass;
    /**
     * The constructor does not check this flag against correctedTerm, so a non-null corrected term
     * does not by itself mean a correction was made.
     */
    private final boolean isCorrected;
    private String dataType;

    /**
     * Stores every argument as given, with no validation, so any of them may be null.
     */
    public SearchData(final String searchTerm,
                      final String correctedTerm,
                      final String responseId,
                      final String searchPass,
                      final boolean isCorrected) {
        this.searchTerm = searchTerm;
        this.correctedTerm = correctedTerm;
        this.responseId = responseId;
        this.searchPass = searchPass;
        this.isCorrected = isCorrected;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public String getCorrectedTerm() {
        return correctedTerm;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getSearchPass() {
        return searchPass;
    }

    /**
     * Uses the is prefix, following the JavaBeans convention for boolean properties.
     */
    public boolean isCorrected() {
        return isCorrected;
    }

    public String getDataType() {
        return dataType;
    }
}
