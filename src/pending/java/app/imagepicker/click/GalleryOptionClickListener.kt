package app.imagepicker.click

import android.app.Dialog
import android.view.View
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import com.bravevex.profilesettings.view.MyInfoFragment

internal class GalleryOptionClickListener(private val fragment: MyInfoFragment, private val bottomSheetDialog: Dialog): View.OnClickListener {


    override fun onClick(v: View) {
        try {
            // configure the image picker with the gallery as source and start it
            h4.b_2(fragment).apply {
                b = ImageProvider.GALLERY
                d = 1.0F
                e = 1.0F
                f = true
                g = 1024 * 1024L
                a()
            }
            // Runs only after the picker starts. If configuring or starting throws, the exception
            // is swallowed and the sheet stays open.
            bottomSheetDialog.cancel()

        } catch (e: Exception) {

        }
    }
}
