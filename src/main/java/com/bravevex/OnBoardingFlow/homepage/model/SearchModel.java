/*
 * Describes one searchable entry: icon, target screen, display name, name_id and keywords. Gson
 * maps it from JSON through SerializedName keys that match the field names. The no-argument
 * constructor lets Gson create an instance before filling its fields. The five-argument
 * constructor sets every field directly.
 */
package com.bravevex.OnBoardingFlow.homepage.model;

import com.google.gson.annotations.SerializedName;

public class SearchModel {
    @SerializedName("icon")
    public String icon;

    public SearchModel() {
    }

    public String getIcon() {
        return icon;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getName() {
        return name;
    }
    public String getName_id() {
        return name_id;
    }
    public String getScreen() {
        return screen;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_id(String name_id) {
        this.name_id = name_id;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    @SerializedName("screen")
    public String screen;

    @SerializedName("name")

    public String name;

    @SerializedName("name_id")
    public String name_id;

    @SerializedName("keywords")
    public String keywords;

    /**
     * The argument order is icon, screen, name, name_id, keywords, so screen comes second, before
     * name.
     */
    public SearchModel(String icon, String screen, String name, String name_id, String keywords) {
        this.icon = icon;
        this.screen = screen;
        this.name = name;
        this.name_id = name_id;
        this.keywords = keywords;
    }
}
