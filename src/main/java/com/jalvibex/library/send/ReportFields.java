/*
 * Holds the four report fields in final references that are set once by the constructor. A
 * ReportFieldsFilter receives them and hands a result back through OnChangeReportFieldsListener.
 */
package com.jalvibex.library.send;

import com.jalvibex.library.data.IssueSeverity;

import java.util.ArrayList;

/** The fields of a report a ReportFieldsFilter may change. */
public class ReportFields {
    private final String summary;
    private final String description;
    private final ArrayList<String> labels;
    private final IssueSeverity severity;

    public ReportFields(String summary, String description, ArrayList<String> labels, IssueSeverity severity) {
        this.summary = summary;
        this.description = description;
        // The list is kept as given, not copied, so changes the caller or a getLabels user makes
        // show through here.
        this.labels = labels;
        this.severity = severity;
    }

    public String getSummary() {
        return summary;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<String> getLabels() {
        return labels;
    }

    public IssueSeverity getSeverity() {
        return severity;
    }
}
