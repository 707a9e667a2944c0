/*
 * Holds a rating, free-text feedback and a list of feature strings, each mapped by Gson to a JSON
 * key.
 */
package com.bravevex.profilesettings.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RatingModel {

    @SerializedName("features")
    private List<String> features;

    @SerializedName("feedback")
    private String feedback;

    /**
     * A boxed Double, so an absent "rating" key leaves it null, and unboxing it to double then
     * throws NullPointerException.
     */
    @SerializedName("rating")
    private Double rating;

    public List<String> getFeatures() {
        return features;
    }

    public String getFeedback() {
        return feedback;
    }

    public Double getRating() {
        return rating;
    }

    public void setFeatures(List<String> features) {
        this.features = features;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }
}
