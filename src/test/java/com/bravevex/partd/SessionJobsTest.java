/*
 * Robolectric tests that start the app through SdkRun.start, drive JalvibexInternal, and check
 * either its state or what SdkRun reads back from the uploaded issues. The first test follows the
 * launched and resumed flags through pause, resume and stop. It also checks that a report exists
 * only once the session is stopped, and that this report uploads a single time. The second
 * registers a view, rectangles and the main activity as secure, checks that they are held, then
 * removes each one. The last two capture the view hierarchy, idle, upload, and search the issue's
 * view_trees.json entry for expected JSON.
 */
package com.bravevex.partd;

import android.graphics.Rect;
import android.view.View;

import com.bravevex.MainActivity;
import com.bravevex.StartProgram;
import com.google.gson.JsonObject;
import com.jalvibex.library.JalvibexInternal;
import com.jalvibex.library.attachment.ExtendedReport;
import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.data.IssueSeverity;
import com.yesbank.yespaynext.R;

import model.ViewBounds;
import model.ViewNode;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The analytics SDK's session as the app starts it: pause, resume and stop; secure views and rectangles; the view hierarchy. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    @AfterClass
    public static void stopServers() {
        // The StartProgram servers are shared by every test in the class and are stopped once,
        // after the last of them.
        StartProgram.Servers.stop();
    }

    @Test
    public void sessionPausesResumesStopsAndItsStoppedRecordingCanBeReported() {
        SdkRun.start();
        assertTrue(JalvibexInternal.getLaunched());
        assertTrue(JalvibexInternal.isResumed());
        assertNull("no report of a running session", JalvibexInternal.createReport());

        JalvibexInternal.pause();
        assertFalse(JalvibexInternal.isResumed());
        JalvibexInternal.resume();
        assertTrue(JalvibexInternal.isResumed());
        JalvibexInternal.stop();
        assertFalse(JalvibexInternal.getLaunched());

        // After stop, createReport gives a report. The summary set on it is the same string later
        // passed to SdkRun.uploadedIssue to find this issue.
        ExtendedReport report = JalvibexInternal.createReport();
        report.setSummary("Recorded before stop");
        report.setSeverity(IssueSeverity.Minor);
        assertTrue(JalvibexInternal.upload(report));
        JsonObject issue = SdkRun.uploadedIssue("Recorded before stop");
        assertEquals("Minor", issue.get("severity").getAsString());
        assertFalse("one report per stop", JalvibexInternal.upload(report));
    }

    @Test
    public void secureViewsAndRectanglesAreKeptForMasking() {
        MainActivity activity = SdkRun.start();
        View version = activity.findViewById(R.id.txtVersionName);

        JalvibexInternal.addSecureView(version);
        Rect pinPad = new Rect(0, 800, 1080, 1800);
        JalvibexInternal.addSecureRectangle(pinPad);
        // Two more rectangles are added: one equal to pinPad, and one whose bottom (100) lies
        // above its top (900). The size check below expects only pinPad to remain, so the count is
        // 1.
        JalvibexInternal.addSecureRectangle(new Rect(0, 800, 1080, 1800));
        JalvibexInternal.addSecureRectangle(new Rect(0, 900, 1080, 100));
        JalvibexInternal.addSecureActivity(MainActivity.class.getName());

        // The secure view is checked through the core instance's mask tracker, whose viewStates
        // map is keyed by the view itself.
        assertTrue(JalvibexCore.getInstance().getViewMaskTracker().viewStates.containsKey(version));
        assertEquals("an equal rectangle once, a negative height never", 1, JalvibexInternal.getAllSecureRectangles().size());
        assertTrue(JalvibexInternal.isSecureActivity(MainActivity.class.getName()));
        JalvibexInternal.removeSecureView(version);
        // A new Rect equal to pinPad is removed, not pinPad itself, so the empty check below
        // relies on removal going by equality rather than identity.
        JalvibexInternal.removeSecureRectangle(new Rect(0, 800, 1080, 1800));
        JalvibexInternal.removeSecureActivity(MainActivity.class.getName());
        assertFalse(JalvibexCore.getInstance().getViewMaskTracker().viewStates.containsKey(version));
        assertTrue(JalvibexInternal.getAllSecureRectangles().isEmpty());
        assertFalse(JalvibexInternal.isSecureActivity(MainActivity.class.getName()));
    }

    @Test
    public void viewHierarchyOfTheShownScreenGoesIntoTheReport() {
        SdkRun.start();

        JalvibexInternal.captureViewHierarchy();
        // The hierarchy is captured, SdkRun idles, and only then is the issue uploaded, so the
        // report is built after the capture call has had its idle time.
        SdkRun.idle(4);
        JalvibexInternal.upload("Splash looks wrong", "", IssueSeverity.Minor);

        String trees = SdkRun.bundle(SdkRun.uploadedIssue("Splash looks wrong")).get("view_trees.json").getAsString();
        // The match expects the container's id as a quoted decimal resource id, directly followed
        // by its class name.
        assertTrue(trees, trees.contains("\"id\":\"" + R.id.main_content + "\",\"className\":\"androidx.fragment.app.FragmentContainerView\""));
    }

    /** A wrapper's managed tree, handed over in ViewNode's own JSON, keeps its bounds in the report. */
    @Test
    public void managedViewHierarchyKeepsItsBounds() {
        SdkRun.start();
        ViewNode managed = new ViewNode();
        managed.setBounds(new ViewBounds(10, 20, 30, 40));
        // The additional-data hook answers at once, whatever type it is asked for, with the
        // managed node serialized by ViewNode.toJson.
        JalvibexInternal.setAdditionalDataCapture((type, callback) -> callback.onAdditionalDataCaptured(ViewNode.toJson(managed).toString()));
        try {
            JalvibexInternal.captureViewHierarchy();
            SdkRun.idle(4);
            JalvibexInternal.upload("Managed bounds look wrong", "", IssueSeverity.Minor);

            String trees = SdkRun.bundle(SdkRun.uploadedIssue("Managed bounds look wrong")).get("view_trees.json").getAsString();
            // The node was built with (10, 20, 30, 40), yet the expected bounds are right 40 and
            // bottom 60, that is 10+30 and 20+40. So the last two ViewBounds arguments are
            // expected to act as width and height. Empty id and class names are expected for a
            // node that has none set.
            assertTrue(trees, trees.contains("\"managedViewTree\":{\"id\":\"\",\"className\":\"\",\"baseClassName\":\"\",\"bounds\":{\"left\":10,\"top\":20,\"right\":40,\"bottom\":60}"));
        } finally {
            // The hook is cleared in finally, so later tests capture without it even when an
            // assertion above fails.
            JalvibexInternal.setAdditionalDataCapture(null);
        }
    }
}
