/*
 * Holds eight text values for one influencer entry: title, subtitle, description, image URL,
 * button text and destination, plus an archive text and its own destination. It has getters only
 * and never assigns its fields itself, so any value left unset reads as null.
 */
package com.galvitor.data.models.social;

public class Influencer {

    private String archive;
    private String archiveDestination;
    private String button;
    private String description;
    private String destination;
    private String imageUrl;
    private String subtitle;
    private String title;

    public String getArchive() {
        return archive;
    }

    public String getArchiveDestination() {
        return archiveDestination;
    }

    public String getButton() {
        return button;
    }

    public String getDescription() {
        return description;
    }

    public String getDestination() {
        return destination;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
