/*
 * A MediaSeries subtype that Video uses for its series, adding nothing of its own.
 */
package com.galvitor.android.models.carlos;

import com.galvitor.core.models.carlos.MediaSeries;

public class VideoSeries extends MediaSeries {
    public VideoSeries() {


    }
}
