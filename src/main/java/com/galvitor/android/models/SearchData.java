/*
 * Holds the search term, a possibly corrected term, a correction flag and a data type. All four
 * are read-only through getters.
 */
package com.galvitor.android.models;

public class SearchData {
	private String searchTerm;
	private String correctedTerm;
	private boolean isCorrected;
	private String dataType;

	public String getSearchTerm() {
		return searchTerm;
	}

	public String getCorrectedTerm() {
		return correctedTerm;
	}

	public boolean isCorrected() {
		return isCorrected;
	}

	public String getDataType() {
		return dataType;
	}
}
