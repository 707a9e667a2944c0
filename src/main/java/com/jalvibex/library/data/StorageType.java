package com.jalvibex.library.data;

/** Where a generation of session files is kept. */
public enum StorageType {
    Internal, External
}
