/*
 * Handles the camera choice in a photo bottom sheet. The sheet is cancelled first, then the image
 * picker starts from the camera with a square crop and compression. Only after that is the
 * progress dialog toggled through the fragment's helper.
 */
package app.imagepicker.click

import android.app.Dialog
import android.view.View
import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import com.bravevex.profilesettings.view.MyInfoFragment
import com.bravevex.utils.Utility

internal class CameraOptionClickListener(private val fragment: MyInfoFragment, private val bottomSheetDialog: Dialog): View.OnClickListener {

    override fun onClick(v: View) {
        bottomSheetDialog.cancel()
        // configure the image picker with the camera as source and start it
        ImagePicker.with(fragment)
            .provider(ImageProvider.CAMERA)
            .crop(1.0F, 1.0F)
            // 1024 KB = 1 MB.
            .compress(1024)
            .start()
        Utility.toggleProgressDialog(fragment.progressHelper, fragment.activity, 0)
    }
}
