/*
 * Tracks one report bundle being sent: its generation number, where it is stored, the step reached
 * and the server's create-issue reply. New instances start at SaveData on internal storage.
 */
package com.jalvibex.library.data;

import com.jalvibex.library.serverapi.data.CreateIssueResponse;

import json.JsonConvertible;

/** One report being sent, and how far it got. */
public class GenerationInfo implements JsonConvertible {
    /** Steps of sending a report, in order. */
    public enum State {
        SaveData, FormBundle, CreateIssue, UploadBundle, Cleanup, Complete;

        /**
         * Only Complete counts as finished; Cleanup still counts as sending.
         */
        public static boolean isSendingFinished(State state) {
            return state == Complete;
        }
    }

    public int Generation;
    public StorageType StorageType = com.jalvibex.library.data.StorageType.Internal;
    public State BundleState = State.SaveData;
    public CreateIssueResponse CreateIssueResponse;
    public boolean NotifyServerOnBundleUploadError;

    public GenerationInfo() {
    }

    public GenerationInfo(int generation, StorageType storageType) {
        this.Generation = generation;
        this.StorageType = storageType;
    }
}
