package com.galvitor.data.models;

import java.util.ArrayList;
import java.util.List;

/**
 * One letter of the A-Z designer list: the designers whose names start with it, or, when built
 * from filter facets, those facets.
 */
public class DesignersSection {

    private String letter;
    private List<Designer> designers = new ArrayList<>();
    private List<Facet> facets = new ArrayList<>();

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public List<Designer> getDesigners() {
        return designers;
    }

    public List<Facet> getFacets() {
        return facets;
    }

    public void setFacets(List<Facet> facets) {
        this.facets = facets;
    }
}
