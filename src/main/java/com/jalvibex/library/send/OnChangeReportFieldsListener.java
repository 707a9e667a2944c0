package com.jalvibex.library.send;

/** Told the report fields a filter settled on. */
public interface OnChangeReportFieldsListener {
    void onChanged(ReportFields reportFields);
}
