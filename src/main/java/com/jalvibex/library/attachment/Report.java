/*
 * Carries the type, severity and labels of a report so an attachments provider can choose files;
 * type has no setter, while severity and labels may be replaced.
 */
package com.jalvibex.library.attachment;

import com.jalvibex.library.data.IssueSeverity;
import com.jalvibex.library.data.IssueType;

import java.util.ArrayList;

/** What an attachments provider is told about the report being assembled. */
public class Report {
    private IssueType type;
    private IssueSeverity severity;
    private ArrayList<String> labels;

    public Report(IssueType type, IssueSeverity severity, ArrayList<String> labels) {
        this.type = type;
        this.severity = severity;
        this.labels = labels;
    }

    public IssueType getType() {
        return type;
    }

    public IssueSeverity getSeverity() {
        return severity;
    }

    public void setSeverity(IssueSeverity severity) {
        this.severity = severity;
    }

    /**
     * Returns the list itself, so a caller's changes show in the report.
     */
    public ArrayList<String> getLabels() {
        return labels;
    }

    public void setLabels(ArrayList<String> labels) {
        this.labels = labels;
    }
}
