// Stand-in for Google Places' autocomplete request (see Places): what the app sets on its builder.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

import java.util.List;

public class FindAutocompletePredictionsRequest {

    private final Builder b;

    private FindAutocompletePredictionsRequest(Builder b) {
        this.b = b;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getQuery() {
        return b.query;
    }

    public LatLng getOrigin() {
        return b.origin;
    }

    public List<String> getCountries() {
        return b.countries;
    }

    public AutocompleteSessionToken getSessionToken() {
        return b.sessionToken;
    }

    public static class Builder {
        private String query;
        private LatLng origin;
        private List<String> countries;
        /**
         * Stored but never sent by Places, so it does not narrow the predictions as the Places
         * SDK's type filter does.
         */
        private List<String> typesFilter;
        private AutocompleteSessionToken sessionToken;

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public String getQuery() {
            return query;
        }

        public Builder setOrigin(LatLng origin) {
            this.origin = origin;
            return this;
        }

        public LatLng getOrigin() {
            return origin;
        }

        public Builder setCountries(List<String> countries) {
            this.countries = countries;
            return this;
        }

        public Builder setTypesFilter(List<String> typesFilter) {
            this.typesFilter = typesFilter;
            return this;
        }

        public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }

        public AutocompleteSessionToken getSessionToken() {
            return sessionToken;
        }

        public FindAutocompletePredictionsRequest build() {
            Builder copy = new Builder();
            copy.query = query;
            copy.origin = origin;
            copy.countries = countries;
            copy.typesFilter = typesFilter;
            copy.sessionToken = sessionToken;
            return new FindAutocompletePredictionsRequest(copy);
        }
    }
}
