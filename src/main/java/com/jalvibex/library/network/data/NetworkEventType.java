/*
 * Lists the five kinds a recorded network event can have.
 */
package com.jalvibex.library.network.data;

public enum NetworkEventType {
    Before, Complete, Errors, Redirect, WebSocket
}
