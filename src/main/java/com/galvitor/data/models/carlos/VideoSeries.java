package com.galvitor.data.models.carlos;

/**
 * Gives Video's series field its own type.
 */
public class VideoSeries extends MediaSeries {
    // Does not provide any extra information
}
