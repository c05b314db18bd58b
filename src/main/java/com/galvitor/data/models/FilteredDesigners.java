/*
 * Designers read from the JSON key values. The constructor starts the list empty, and the public
 * field can be replaced.
 */
package com.galvitor.data.models;

import com.google.gson.annotations.SerializedName;
import com.galvitor.data.models.Designer;

import java.util.ArrayList;
import java.util.List;

public class FilteredDesigners {

    @SerializedName("values")
    public List<Designer> designers;

    public FilteredDesigners() {
        designers = new ArrayList<>();
    }
}
