package com.galvitor.android.events;

import com.galvitor.android.models.Recommendations;

/**
 * Represents the event which is triggered when users' Product Recommendations are requested and loaded when performing an API request
 */
public class RecommendationsLoadedEvent {

    /**
     * Member variables
     */
    private final Recommendations recommendations;

    /**
     * Constructor
     *
     * @param recommendations The users' Product Recommendations results loaded
     */
    public RecommendationsLoadedEvent(Recommendations recommendations) {
        // Stored as given, including null; the final field means the event always reports the
        // results it was created with.
        this.recommendations = recommendations;
    }

    /**
     * Accessors
     *
     * @return Recommendations results
     */
    public Recommendations getRecommendations() {
        return this.recommendations;
    }

}
