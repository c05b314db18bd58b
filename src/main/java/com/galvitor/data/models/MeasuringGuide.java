/*
 * Wraps one list of measuring guide elements, created empty and returned itself rather than
 * copied.
 */
package com.galvitor.data.models;

import java.util.ArrayList;
import java.util.List;

public class MeasuringGuide {

    private List<MeasuringGuideElement> guides;

    public MeasuringGuide() {
        guides = new ArrayList<>();
    }

    public List<MeasuringGuideElement> getGuides() {
        return guides;
    }
}
