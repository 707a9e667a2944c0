/*
 * Mutable holder of the settings for reporting one exception, with plain getters and setters; no
 * value is checked, and setLabels keeps the list passed in.
 */
package com.jalvibex.library;

import java.util.ArrayList;

/** How a logged exception is reported: labels, video, domain. */
public class ExceptionLoggingOptions {
    /**
     * Null until setLabels is called, so getLabels can return null.
     */
    private ArrayList<String> labels;
    /**
     * Video is included unless a caller turns it off.
     */
    private boolean includeVideo = true;
    /**
     * Null until set.
     */
    private String exceptionDomain;

    public ArrayList<String> getLabels() {
        return labels;
    }

    public void setLabels(ArrayList<String> labels) {
        this.labels = labels;
    }

    public boolean getIncludeVideo() {
        return includeVideo;
    }

    public void setIncludeVideo(boolean includeVideo) {
        this.includeVideo = includeVideo;
    }

    public String getExceptionDomain() {
        return exceptionDomain;
    }

    public void setExceptionDomain(String exceptionDomain) {
        this.exceptionDomain = exceptionDomain;
    }
}
