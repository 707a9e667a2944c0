/*
 * Starts the image picker on the fragment with the camera as its source, after closing the chooser
 * dialog. The photo is square-cropped and size-capped before it comes back.
 */
package app.transactions.ui;

import android.app.Dialog;
import android.view.View;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.github.dhaval2404.imagepicker.constant.ImageProvider;
import com.bravevex.SendMoney.transactionlist.view.TransactionListFragment;

/** Payee photo from the camera: closes the sheet and starts the picker; the result comes to onActivityResult. */
public final class ProfilePhotoClickListener implements View.OnClickListener {
    public final TransactionListFragment fragment;
    public final Dialog dialog;

    public ProfilePhotoClickListener(TransactionListFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        // Only the provider differs from the gallery listener. Crop and compress match, so both
        // sources give images of the same shape.
        ImagePicker.with(fragment)
                .provider(ImageProvider.CAMERA)
                .crop(1.0F, 1.0F)
                .compress(1024)
                .start();
    }
}
