package com.jalvibex.library.send;

/** The app's hook to fill in or change report fields before the report is shown or sent. */
public interface ReportFieldsFilter {
    void addFieldsBeforeReportCreated(ReportFields fields, OnChangeReportFieldsListener listener);

    void changeFieldsAfterReportCreated(ReportFields fields, OnChangeReportFieldsListener listener);
}
