/*
 * Ways a report flow can be started by the app or user.
 */
package com.jalvibex.library.data;

public enum ReportingTriggerType {
    DialogFromCode, Screenshot, ShakeDevice, Upload
}
