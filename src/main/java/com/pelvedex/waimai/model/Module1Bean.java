package com.pelvedex.waimai.model;

import java.io.Serializable;
import java.util.List;

/**
 * module1 of a theme: the top bar. type is "1", "2" or "3"; colours are hex without "#". weather is
 * only sent for type "3" and may be null otherwise.
 */
public class Module1Bean implements Serializable {
    private String type;
    private String color;
    private String background;
    private String background_color;
    private String icon_location;
    private String icon_down;
    private SearchBoxBean searchBox;
    private WeatherBean weather;

    public String getType() {
        return type;
    }

    public String getColor() {
        return color;
    }

    public String getBackground() {
        return background;
    }

    public String getBackground_color() {
        return background_color;
    }

    public String getIcon_location() {
        return icon_location;
    }

    public String getIcon_down() {
        return icon_down;
    }

    public SearchBoxBean getSearchBox() {
        return searchBox;
    }

    public WeatherBean getWeather() {
        return weather;
    }

    /**
     * The hot-search keywords under the search box; open is "1" when they are shown.
     */
    public static class SearchBoxBean implements Serializable {
        private String open;
        private List<String> keywords;

        public String getOpen() {
            return open;
        }

        public List<String> getKeywords() {
            return keywords;
        }
    }

    /**
     * All texts as the server formats them, e.g. temperature "18℃".
     */
    public static class WeatherBean implements Serializable {
        private String icon;
        private String temperature;
        private String title;
        private String indicator;

        public String getIcon() {
            return icon;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getTitle() {
            return title;
        }

        public String getIndicator() {
            return indicator;
        }
    }
}
