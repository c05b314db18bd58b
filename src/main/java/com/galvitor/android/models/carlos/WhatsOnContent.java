/*
 * Holds the two mixed CarlosItem lists, carousel and list, that WhatsOnDeserializer fills in
 * document order; the getters return the live lists, not copies.
 */
package com.galvitor.android.models.carlos;

import com.galvitor.core.models.carlos.CarlosItem;

import java.util.ArrayList;
import java.util.List;

public class WhatsOnContent {
    private List<CarlosItem> carousel = new ArrayList<>();
    private List<CarlosItem> list = new ArrayList<>();

    public WhatsOnContent() {
    }

    public List<CarlosItem> getCarousel() {
        return carousel;
    }

    public List<CarlosItem> getList() {
        return list;
    }

}
