/*
 * Builds its layout in code: a vertical column with the core's last screenshot filling the free
 * height and a Done button that just closes the screen.
 */
package com.jalvibex.library.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvibex.library.JalvibexCore;

/** Shows the screenshot a report will carry. */
public class EditScreenshotActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        Bitmap screenshot = JalvibexCore.getInstance().getLastScreenshot();
        // With no screenshot the image view stays empty; nothing else changes.
        if (screenshot != null) {
            image.setImageBitmap(screenshot);
        }
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> finish());
        // Height 0 with weight 1 gives the image all the space the button does not take.
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(done);
        setContentView(root);
    }
}
