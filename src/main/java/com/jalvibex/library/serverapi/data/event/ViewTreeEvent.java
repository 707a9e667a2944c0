package com.jalvibex.library.serverapi.data.event;

import model.ViewNode;

/** A snapshot of the view hierarchy. */
public class ViewTreeEvent extends Event {
    public ViewNode nativeViewTree;
    public ViewNode managedViewTree;

    public ViewTreeEvent(long timestamp) {
        super(timestamp);
    }
}
