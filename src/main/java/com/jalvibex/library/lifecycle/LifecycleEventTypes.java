package com.jalvibex.library.lifecycle;

/** Lifecycle points reported to the app's LifecycleEventListener. */
public enum LifecycleEventTypes {
    Launched, RelaunchedAfterCrash, Started, Stopped, BeforeReportShown, BeforeReportAssembled, AfterReportAssembled,
    BeforeReportUploaded, AfterReportUploaded, BeforeFeedbackShown
}
