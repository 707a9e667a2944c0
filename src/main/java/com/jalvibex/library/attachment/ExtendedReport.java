/*
 * A Report that the app fills in with summary, description, screenshot and attachments; labels
 * start null. The screenshot passed at construction is also kept in a final field, so package code
 * can tell by reference whether the app later swapped it.
 */
package com.jalvibex.library.attachment;

import android.graphics.Bitmap;

import com.jalvibex.library.data.IssueSeverity;
import com.jalvibex.library.data.IssueType;

import java.util.ArrayList;

/** A report the app fills in itself (createReport / upload(ExtendedReport)). */
public class ExtendedReport extends Report {
    private String summary;
    private String description;
    private Bitmap screenshot;
    private final Bitmap originalScreenshot;
    private ArrayList<CustomAttachment> attachments;

    public ExtendedReport(IssueType type, IssueSeverity severity, Bitmap screenshot) {
        super(type, severity, null);
        this.screenshot = screenshot;
        // Kept by reference; isScreenshotModified compares the two with !=.
        this.originalScreenshot = screenshot;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Bitmap getScreenshot() {
        return screenshot;
    }

    public void setScreenshot(Bitmap screenshot) {
        this.screenshot = screenshot;
    }

    /**
     * Package-private so only this package's helpers see the first screenshot.
     */
    Bitmap getOriginalScreenshot() {
        return originalScreenshot;
    }

    public ArrayList<CustomAttachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<CustomAttachment> attachments) {
        this.attachments = attachments;
    }
}
