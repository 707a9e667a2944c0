package app.imagepicker.click

import android.app.Dialog
import android.view.View
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import com.bravevex.profilesettings.view.MyInfoFragment
import com.bravevex.utils.Utility

internal class CameraOptionClickListener(private val fragment: MyInfoFragment, private val bottomSheetDialog: Dialog): View.OnClickListener {

    override fun onClick(v: View) {
        // The sheet is cancelled before the picker is configured, so it closes even if starting
        // the picker throws.
        bottomSheetDialog.cancel()
        // configure the image picker with the camera as source and start it
        h4.b_2(fragment).apply {
            b = ImageProvider.CAMERA
            d = 1.0F
            e = 1.0F
            f = true
            // Evaluated as Long: 1024 * 1024 = 1,048,576.
            g = 1024 * 1024L
            a()
        }
        Utility.toggleProgressDialog(fragment.progressHelper, fragment.activity, 0)
    }
}
