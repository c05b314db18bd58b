/*
 * Adds a subtitle, description and image to a series' slug and title, plus the series' links on
 * three external listening services, all read-only through getters.
 */
package com.galvitor.data.models.carlos;

public class PodcastSeries extends MediaSeries {
    private String subtitle;
    private String description;
    private String image;
    private String soundcloudURL;
    private String iTunesURL;
    private String spotifyURL;

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getSoundcloudURL() {
        return soundcloudURL;
    }

    public String getSpotifyURL() {
        return spotifyURL;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getiTunesURL() {
        return iTunesURL;
    }
}
