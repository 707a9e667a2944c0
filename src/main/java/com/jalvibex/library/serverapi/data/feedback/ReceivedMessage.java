package com.jalvibex.library.serverapi.data.feedback;

import com.google.gson.annotations.SerializedName;
import com.jalvibex.library.serverapi.data.Environment;

import json.JsonConvertible;
import json.JsonSerializer;

/** A feedback message the server holds. */
public class ReceivedMessage implements JsonConvertible {
    public static final JsonSerializer.Creator<ReceivedMessage> FROM_JSON_CREATOR = JsonSerializer.creator(ReceivedMessage.class);

    /** Whether the user has read the message. */
    public enum Status {
        Unread, Read
    }

    @SerializedName(value = "_id", alternate = {"id"})
    public String _id;
    public String text;
    public MessageType type;
    public Status status;
    public long received_on;
    public User created_by;
    public Environment environment;
    public transient boolean isSynthetic;
    public Boolean isVersionChanged;
    public String versionChangedFrom;

    public String getId() {
        return _id;
    }

    /** The same server message: the same id (a poll may bring back a message already held). */
    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof ReceivedMessage && _id != null && _id.equals(((ReceivedMessage) other)._id));
    }

    @Override
    public int hashCode() {
        return _id == null ? System.identityHashCode(this) : _id.hashCode();
    }
}
