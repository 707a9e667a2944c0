/*
 * Copies the reference text shown in the status dialog to the clipboard, then shows the "copied"
 * label for two seconds.
 */
package com.bravevex.HelpAndSupport.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class CopyCrnClickListener implements View.OnClickListener {
    public final ComplainStatusFragment fragment;
    public final TextView sourceText, copiedLabel;

    public CopyCrnClickListener(ComplainStatusFragment fragment,
                                TextView sourceText, TextView copiedLabel) {
        this.fragment = fragment;
        this.sourceText = sourceText;
        this.copiedLabel = copiedLabel;
    }

    @Override
    public void onClick(View v) {

        ComplainStatusFragment fragment = this.fragment;

        // requireActivity throws if the fragment is no longer attached when the icon is tapped.
        ClipboardManager clipboard = (ClipboardManager) fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // "EditText" is only the clip's description label; the copied content is the current text
        // of sourceText.
        ClipData clip = ClipData.newPlainText("EditText", sourceText.getText().toString());
        clipboard.setPrimaryClip(clip);

        TextView copiedText = copiedLabel;
        copiedText.setVisibility(View.VISIBLE);

        // The hide is posted on the label's own view, so it runs on the UI thread after 2000 ms.
        // Each tap posts another hide.
        copiedText.postDelayed(new Runnable() {
            @Override
            public void run() {
                copiedText.setVisibility(View.GONE);
            }
        }, 2000L);
    }
}
