/*
 * Holds the items listed under one topic; the list starts empty rather than null.
 */
package com.galvitor.data.models.carlos;

import java.util.ArrayList;
import java.util.List;

public class TopicDetail {
    private List<CarlosItem> items = new ArrayList<>();

    public List<CarlosItem> getItems() {
        return items;
    }
}
