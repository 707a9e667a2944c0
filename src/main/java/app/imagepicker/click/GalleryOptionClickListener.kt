/*
 * Handles the gallery choice in a photo bottom sheet by starting the image picker from the gallery
 * with a square crop and compression. The sheet is cancelled only after start returns, and any
 * exception is swallowed, so the sheet then stays open.
 */
package app.imagepicker.click

import android.app.Dialog
import android.view.View
import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import com.bravevex.profilesettings.view.MyInfoFragment

internal class GalleryOptionClickListener(private val fragment: MyInfoFragment, private val bottomSheetDialog: Dialog): View.OnClickListener {


    override fun onClick(v: View) {
        try {
            // configure the image picker with the gallery as source and start it
            ImagePicker.with(fragment)
                .provider(ImageProvider.GALLERY)
                .crop(1.0F, 1.0F)
                // 1024 KB = 1 MB.
                .compress(1024)
                .start()
            bottomSheetDialog.cancel()

        } catch (e: Exception) {

        }
    }
}
