package com.galvitor.data.models.carlos;

/**
 * One floor of the editorial hub's landing list: its name and the floor it is on.
 */
public class CarlosSection {

    private final String name;
    private final String floor;

    public CarlosSection(String name, String floor) {
        this.name = name;
        this.floor = floor;
    }

    public String getName() {
        return name;
    }

    public String getFloor() {
        return floor;
    }
}
