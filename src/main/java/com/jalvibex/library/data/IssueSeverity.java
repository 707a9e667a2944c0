/*
 * Report severity levels, declared from most to least severe.
 */
package com.jalvibex.library.data;

public enum IssueSeverity {
    Blocker, Critical, Major, Medium, Minor, Trivial
}
