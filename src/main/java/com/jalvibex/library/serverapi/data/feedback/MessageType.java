/*
 * Author side of a feedback message, as ReceivedMessage.type holds it.
 */
package com.jalvibex.library.serverapi.data.feedback;

public enum MessageType {
    Developer, User
}
