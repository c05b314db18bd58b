/*
 * Holds the ordered, mixed list of CarlosItem entries that TopicDetailDeserializer fills; getItems
 * returns the live list, not a copy.
 */
package com.galvitor.android.models.carlos;

import com.galvitor.core.models.carlos.CarlosItem;

import java.util.ArrayList;
import java.util.List;

public class TopicDetail {
    private List<CarlosItem> items = new ArrayList<>();

    public TopicDetail() {
    }

    public List<CarlosItem> getItems() {
        return items;
    }
}
