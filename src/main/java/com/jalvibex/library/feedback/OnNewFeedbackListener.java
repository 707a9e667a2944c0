package com.jalvibex.library.feedback;

import java.util.ArrayList;

/** Told of new messages from support. */
public interface OnNewFeedbackListener {
    void onNewFeedback(ArrayList<String> messages);
}
