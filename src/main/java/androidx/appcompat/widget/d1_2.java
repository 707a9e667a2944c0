package androidx.appcompat.widget;

// Stands in for the app's own merged lambdas (delayed and scheduled tasks) that R8 placed under this library package name.

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Telephony;
import android.view.View;
import android.widget.Toast;

import com.bravevex.LoginFlow.upiqr.UpiQrFragment;
import com.bravevex.profilesettings.view.VerifyOtpFragment;

import app.accounts.BankAccountAdapter;

/** One task per {@code kind}: 18 hides the delete-account error, 19 saves or shares the QR, 21 re-reads the newest SMS. */
public final class d1_2 implements Runnable {
    public final Object a;
    public final int b;

    public d1_2(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public void run() {
        switch (b) {
            case 18:
                ((BankAccountAdapter) a).fragment.deleteErrorText.setVisibility(View.GONE);
                break;
            case 19: {
                UpiQrFragment fragment = (UpiQrFragment) a;
                View root = fragment.getView();
                if (root == null || root.getWidth() == 0 || root.getHeight() == 0) return;
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                String saved = MediaStore.Images.Media.insertImage(fragment.requireContext().getContentResolver(), bitmap, "UPI_QR_" + System.currentTimeMillis(), null);
                if (saved == null) return;
                if ("share".equals(fragment.pendingAction)) {
                    Intent share = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.parse(saved));
                    fragment.startActivity(Intent.createChooser(share, null));
                } else {
                    Toast.makeText(fragment.requireContext(), saved, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 21: {
                VerifyOtpFragment fragment = (VerifyOtpFragment) a;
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
                throw new IllegalArgumentException("kind " + b);
        }
    }
}
