/*
 * Wraps a response whose "content" object holds a list of CarlosItem arrays; getCarlosItems reads
 * straight through that object.
 */
package com.galvitor.android.models.carlos;

import com.galvitor.data.models.carlos.CarlosItem;

import java.util.List;

public class CarlosItemResponse {
    private Content content;
    private class Content {
        private List<CarlosItem[]> carlosItems;
    }

    public List<CarlosItem[]> getCarlosItems() {
        return content.carlosItems;
    }

}
