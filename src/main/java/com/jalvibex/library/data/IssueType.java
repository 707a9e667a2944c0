/*
 * Kinds of issue a report can be sent as.
 */
package com.jalvibex.library.data;

public enum IssueType {
    Bug, Crash, Error, Feedback
}
