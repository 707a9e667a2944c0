/*
 * Builds a form in code and reports the user's choice to JalvibexInternal at most once. The bundle
 * reaches the activity through a static slot that getIntent fills, not through intent extras, so
 * getIntent must run before onCreate. An empty slot makes the screen finish at once. Send reports
 * the edited bundle; Cancel, Back and a finishing destroy each report a dismissal.
 */
package com.jalvibex.library.send;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalvibex.library.JalvibexInternal;
import com.jalvibex.library.data.SendBundleInfo;
import com.jalvibex.library.serverapi.data.CreateIssueRequest;

/** The report screen: the user writes a summary and a description, then sends or cancels. */
public class SendBundleActivity extends Activity {
    /**
     * Read and written under the class lock. It is not cleared after reading, so a recreated
     * activity reads the same bundle, and the latest getIntent call wins.
     */
    private static SendBundleInfo pendingInfo;
    private SendBundleInfo info;
    /**
     * Only the first of send, cancel, back or a finishing destroy reaches JalvibexInternal; the
     * later ones are ignored.
     */
    private boolean answered;

    /** The intent opening the report screen for a bundle (a new one when null). */
    public static Intent getIntent(Context context, SendBundleInfo sendBundleInfo, CreateIssueRequest.Source source) {
        // A null bundle is replaced by a new one with an empty summary and description, the
        // current no-video reason and the configured default severity.
        SendBundleInfo info = sendBundleInfo != null ? sendBundleInfo
                : new SendBundleInfo(com.jalvibex.library.JalvibexCore.getInstance().getNoVideoReason(), "", "",
                        com.jalvibex.library.JalvibexCore.getInstance().getConfig().getDefaultSeverity());
        info.IssueSource = source;
        synchronized (SendBundleActivity.class) {
            pendingInfo = info;
        }
        return new Intent(context, SendBundleActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (SendBundleActivity.class) {
            info = pendingInfo;
        }
        if (info == null) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText summary = new EditText(this);
        summary.setHint("Summary");
        summary.setText(info.Summary);
        final EditText description = new EditText(this);
        description.setHint("Description");
        description.setText(info.Description);
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(v -> {
            // The edited text overwrites the bundle only on send, so cancelling leaves the
            // bundle's fields as they were.
            info.Summary = summary.getText().toString();
            info.Description = description.getText().toString();
            answer(true);
        });
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> answer(false));
        root.addView(summary);
        root.addView(description);
        root.addView(send);
        root.addView(cancel);
        setContentView(root);
    }

    private void answer(boolean send) {
        if (!answered) {
            answered = true;
            if (send) {
                JalvibexInternal.onSendBundleActivityResult(true, info);
            } else {
                JalvibexInternal.onSendBundleActivityDismissed();
            }
        }
        // finish runs even when the screen was already answered, so repeated taps only close it.
        finish();
    }

    @Override
    public void onBackPressed() {
        answer(false);
    }

    @Override
    protected void onDestroy() {
        // isFinishing separates a real close from a destroy for recreation, such as a rotation,
        // which must not count as a dismissal.
        if (!answered && isFinishing()) {
            answered = true;
            JalvibexInternal.onSendBundleActivityDismissed();
        }
        super.onDestroy();
    }
}
