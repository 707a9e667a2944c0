package com.bravevex;

import android.app.Dialog;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The splash's signature check: no build here is signed with the expected digest, so it stops at its blocking dialog. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @AfterClass
    public static void stopServers() {
        StartProgram.Servers.stop();
    }

    @Test
    public void splashBlocksAnUnexpectedSignature() {
        StartProgram.Servers.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartProgram.settle();

        String screen = StartProgram.describe(activity);
        assertTrue(screen, screen.startsWith("destination: SplashFragment"));
        assertTrue(screen, screen.contains("Invalid application please upgrade or install from play store."));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancelability is read from the shadow because Dialog has no public getter for it.
        assertFalse("the dialog cannot be dismissed", org.robolectric.Shadows.shadowOf(dialog).isCancelable());
    }
}
