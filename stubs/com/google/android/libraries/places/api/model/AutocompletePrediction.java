// Stand-in for Google Places' prediction (see Places): a place id and its text.
package com.google.android.libraries.places.api.model;

public class AutocompletePrediction {

    private final String placeId;
    private final String fullText;

    public AutocompletePrediction(String placeId, String fullText) {
        this.placeId = placeId;
        this.fullText = fullText;
    }

    public String getPlaceId() {
        return placeId;
    }

    @Override
    public String toString() {
        return fullText;
    }
}
