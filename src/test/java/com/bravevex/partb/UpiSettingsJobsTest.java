package com.bravevex.partb;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravevex.MainActivity;
import com.bravevex.StartProgram;
import com.bravevex.TestUser;
import com.yesbank.yespaynext.R;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import standin.server.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Part B's UPI settings jobs: set a UPI ID primary, disable a UPI ID, disable and enable a UPI number. */
@RunWith(RobolectricTestRunner.class)
public class UpiSettingsJobsTest {
    static final String SECOND = "asha.verma@yespay";

    @AfterClass
    public static void stopServers() {
        StartProgram.Servers.stop();
    }

    /** The user with a second UPI ID, on the settings screen as the menu opens it. */
    static MainActivity settings(AppState.User u) {
        if (!u.vpas.contains(SECOND)) u.vpas.add(SECOND);
        u.disabled.clear();
        u.vpa = TestUser.MOBILE + "@yespay"; // the tests share the stand-in: each starts with the first UPI ID primary
        StartProgram.Servers.app.state.vpaToMobile.put(SECOND, TestUser.MOBILE);
        Bundle args = new Bundle();
        args.putString("show", "show");
        return PartB.open(R.id.UpiSettingFragment, args);
    }

    /** The UPI ID list's row that shows the text. */
    static View row(MainActivity a, String text) {
        View v = PartB.find(a.findViewById(R.id.upi_recycler), text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        if (v == null) throw new AssertionError("no row shows " + text + " in " + PartB.screen(a));
        return v;
    }

    @Test
    public void setAUpiIdPrimary() throws Exception {
        PartB.user();
        AppState.User u = StartProgram.Servers.app.state.user(TestUser.MOBILE);
        MainActivity a = settings(u);
        assertTrue(PartB.screen(a), row(a, SECOND).findViewById(R.id.primary_Set).getVisibility() != View.VISIBLE);
        PartB.click(row(a, SECOND).findViewById(R.id.upi_btn));

        assertEquals(SECOND, StartProgram.Servers.app.last("update-vpa").body.get("vpa").getAsString());
        assertEquals(SECOND, u.vpa);
        assertTrue(PartB.screen(a), row(a, SECOND).findViewById(R.id.primary_Set).isShown());
        assertTrue(PartB.screen(a), !row(a, TestUser.MOBILE + "@yespay").findViewById(R.id.primary_Set).isShown());
    }

    @Test
    public void disableAUpiId() throws Exception {
        PartB.user();
        AppState.User u = StartProgram.Servers.app.state.user(TestUser.MOBILE);
        MainActivity a = settings(u);
        PartB.click(row(a, SECOND).findViewById(R.id.disableUpi));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.tv_text)).getText().toString().endsWith(SECOND));
        PartB.click(confirm.findViewById(R.id.btn_yes));

        assertEquals("INACTIVE", StartProgram.Servers.app.last("update-vpa").body.get("vpaStatus").getAsString());
        assertTrue(u.disabled.contains(SECOND));
        assertEquals(PartB.screen(a), "Enable", ((TextView) row(a, SECOND).findViewById(R.id.disableUpi)).getText().toString());
        assertEquals("UPI ID disabled successsfully", ((TextView) a.findViewById(R.id.upi_number_success)).getText().toString());
    }

    @Test
    public void disableAndEnableTheUpiNumber() throws Exception {
        PartB.user();
        AppState.User u = StartProgram.Servers.app.state.user(TestUser.MOBILE);
        u.upiNumber = TestUser.MOBILE;
        MainActivity a = settings(u);
        RecyclerView numbers = a.findViewById(R.id.mobile_recycler);
        assertEquals(PartB.screen(a), 1, numbers.getChildCount());
        PartB.click(numbers.getChildAt(0).findViewById(R.id.disable_text));
        PartB.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));

        assertEquals("DISABLE", StartProgram.Servers.app.last("update-upi-number").body.get("action").getAsString());
        assertTrue(u.disabled.contains(TestUser.MOBILE));
        TextView toggle = numbers.getChildAt(0).findViewById(R.id.disable_text);
        assertEquals(PartB.screen(a), "Enable", toggle.getText().toString());

        PartB.click(toggle);
        assertEquals("REACTIVATE", StartProgram.Servers.app.last("update-upi-number").body.get("action").getAsString());
        assertTrue(!u.disabled.contains(TestUser.MOBILE));
        assertEquals(PartB.screen(a), "Disable", ((TextView) numbers.getChildAt(0).findViewById(R.id.disable_text)).getText().toString());
    }
}
