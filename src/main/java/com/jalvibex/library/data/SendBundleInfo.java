/*
 * Gathers what a report is sent with: the issue fields, crash details, video state, environment
 * and user attributes. Constructors take the core's environment, when an application is set, and
 * its attributes at creation time. The ExtendedReport constructor also copies the report's type
 * and attachments. toCreateIssueRequest maps the fields onto a CreateIssueRequest, turning enums
 * into their names and the crash into JSON text with its signatures.
 */
package com.jalvibex.library.data;

import com.jalvibex.library.attachment.CustomAttachment;
import com.jalvibex.library.attachment.ExtendedReport;
import com.jalvibex.library.serverapi.data.CreateIssueRequest;
import com.jalvibex.library.serverapi.data.Environment;
import com.jalvibex.library.serverapi.data.ScreenshotAttrs;

import java.util.ArrayList;
import java.util.HashMap;

/** Everything a report is sent with. */
public class SendBundleInfo {
    public IssueType Type;
    public String Summary;
    public String Description;
    public IssueSeverity Severity;
    public ArrayList<String> Labels;
    public String Email;
    public boolean IncludeVideo = true;
    public CreateIssueRequest.Source IssueSource;
    public CrashInfo CrashInfo;
    public NoVideoReason NoVideoReason;
    public CompositeVideoInfo VideoInfo;
    public ScreenshotAttrs ScreenshotAttrs;
    public Environment Environment;
    public HashMap<String, Object> UserAttributes;
    /** Not kept when the bundle info is saved; the attachments provider is asked again. */
    public transient ArrayList<CustomAttachment> Attachments;

    public SendBundleInfo() {
    }

    public SendBundleInfo(NoVideoReason noVideoReason, String summary, String description, IssueSeverity severity) {
        // Without labels and without a type; Type stays null unless set later.
        this(noVideoReason, summary, description, severity, null);
    }

    public SendBundleInfo(NoVideoReason noVideoReason, String summary, String description, IssueSeverity severity,
            ArrayList<String> labels) {
        this.NoVideoReason = noVideoReason;
        this.Summary = summary;
        this.Description = description;
        this.Severity = severity;
        this.Labels = labels;
        com.jalvibex.library.JalvibexCore core = com.jalvibex.library.JalvibexCore.getInstance();
        if (core.getApplication() != null) {
            this.Environment = core.getEnvironment(core.getApplication());
        }
        // The core's attributes map is stored as returned, not copied here.
        this.UserAttributes = core.getAttributes();
    }

    public SendBundleInfo(NoVideoReason noVideoReason, ExtendedReport report) {
        this(noVideoReason, report.getSummary(), report.getDescription(), report.getSeverity(), report.getLabels());
        this.Type = report.getType();
        this.Attachments = report.getAttachments();
    }

    /** A recording that ended without video keeps the reason; one with video has none. */
    public void updateNoVideoReason() {
        // Only an unset or initial reason is replaced with the core's current one; any other
        // reason, such as LowDiskMemory, stays.
        if (NoVideoReason == null || NoVideoReason.isInitial()) {
            NoVideoReason = com.jalvibex.library.JalvibexCore.getInstance().getNoVideoReason();
        }
    }

    public CreateIssueRequest toCreateIssueRequest() {
        CreateIssueRequest request = new CreateIssueRequest();
        request.summary = Summary;
        request.description = Description;
        // Enum names go as text, e.g. Major becomes "Major"; null fields stay null.
        request.severity = Severity == null ? null : Severity.toString();
        request.type = Type == null ? null : Type.toString();
        request.labels = Labels;
        request.email = Email;
        request.source = IssueSource;
        // Without crash info, crash and signatures keep the request's defaults.
        if (CrashInfo != null) {
            request.crash = CrashInfo.toJsonObject().toString();
            request.signatures = CrashInfo.signatures;
        }
        return request;
    }
}
