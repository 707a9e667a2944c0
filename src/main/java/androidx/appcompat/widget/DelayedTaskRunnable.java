package androidx.appcompat.widget;

// Stands in for the app's own merged lambdas (delayed and scheduled tasks) that R8 placed under this library package name.

import android.database.Cursor;
import android.provider.Telephony;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.bravevex.LoginFlow.upiqr.UpiQrFragment;
import com.bravevex.profilesettings.view.VerifyOtpFragment;

import app.accounts.BankAccountAdapter;
import app.bank.filter.UpiQrToQrCodeArgs;

/** One task per {@code kind}: 18 hides the delete-account error, 19 opens the QR card's save or share, 21 re-reads the newest SMS. */
public final class DelayedTaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedTaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 18:
                ((BankAccountAdapter) target).fragment.deleteErrorText.setVisibility(View.GONE);
                break;
            case 19: {
                // the QR card is drawn and saved or shared on its own screen, which then tells the QR screen (isReload)
                UpiQrFragment fragment = (UpiQrFragment) target;
                NavHostFragment.findNavController(fragment).navigate(new UpiQrToQrCodeArgs(fragment.pendingAction, fragment.vpaAddress, fragment.mode));
                break;
            }
            case 21: {
                VerifyOtpFragment fragment = (VerifyOtpFragment) target;
                if (fragment.getActivity() == null) return;
                try (Cursor cursor = fragment.getActivity().getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI,
                        new String[]{Telephony.Sms.BODY}, null, null, Telephony.Sms.DEFAULT_SORT_ORDER)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        String body = cursor.getString(0);
                        fragment.getActivity().runOnUiThread(() -> fragment.handleSmsMessage(body));
                    }
                } catch (RuntimeException e) {
                    // No SMS access: the broadcast receiver still delivers the OTP.
                }
                break;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
