package com.jalvibex.library.send;

import com.jalvibex.library.data.GenerationInfo;
import com.jalvibex.library.data.SendBundleInfo;

/** Told how sending a report goes: each step, and failures. */
public interface BundleSendListener {
    void onStateChanged(GenerationInfo generationInfo);

    void onError(GenerationInfo generationInfo, SendBundleInfo sendBundleInfo, Throwable error);
}
