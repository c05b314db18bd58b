/*
 * Holds the items for a what's-on view, split into a carousel and a plain list; both lists start
 * empty rather than null.
 */
package com.galvitor.data.models.carlos;

import java.util.ArrayList;
import java.util.List;

public class WhatsOnContent {
    private List<CarlosItem> carousel = new ArrayList<>();
    private List<CarlosItem> list = new ArrayList<>();

    public List<CarlosItem> getCarousel() {
        return carousel;
    }

    public List<CarlosItem> getList() {
        return list;
    }
}
