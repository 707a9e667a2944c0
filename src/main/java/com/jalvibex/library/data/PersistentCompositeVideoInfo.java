package com.jalvibex.library.data;

/** The live video info of the running session (the one the recorder adds fragments to). */
public class PersistentCompositeVideoInfo extends CompositeVideoInfo {
}
