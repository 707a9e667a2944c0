/*
 * Exercises the UPI settings screen's UPI ID and UPI number jobs under Robolectric. Each test
 * seeds the user with PartB.user() and adjusts the AppState.User fields it relies on. It then
 * opens the screen, mostly through settings(), and taps controls inside list rows and dialogs.
 * Afterwards it checks the last request body the server recorded, the user fields the server
 * changed and the row text re-rendered on screen. Every test in the class shares one server state,
 * so settings() resets the user's IDs and number fields before each screen opens.
 */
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

import com.google.gson.JsonObject;

import standin.server.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Part B's UPI settings jobs: add a UPI ID, set a UPI ID primary, disable and enable a UPI ID; create, port, disable and enable, relink, delete and reclaim a UPI number. */
@RunWith(RobolectricTestRunner.class)
public class UpiSettingsJobsTest {
    /**
     * The second UPI ID that settings() gives the user and maps to the user's mobile in
     * vpaToMobile.
     */
    static final String SECOND = "asha.verma@yespay";

    @AfterClass
    public static void stopServers() {
        StartProgram.Servers.stop();
    }

    /** The user with a second UPI ID, on the settings screen as the menu opens it. */
    static MainActivity settings(AppState.User u, String... disabled) {
        // Added only when missing, so calling settings in several tests never lists the second ID
        // twice.
        if (!u.vpas.contains(SECOND)) u.vpas.add(SECOND);
        u.disabled.clear();
        // The disabled set is replaced by the varargs: settings(u) leaves nothing disabled,
        // settings(u, SECOND) opens with the second ID disabled.
        u.disabled.addAll(java.util.Arrays.asList(disabled));
        u.upiNumberVpa = null;
        // Clears the number's linked ID and the deleted numbers so no earlier relink or delete
        // shows up on screen.
        u.deletedUpiNumbers.clear();
        u.vpa = TestUser.MOBILE + "@yespay"; // the tests share the stand-in: each starts with the first UPI ID primary
        // Maps the second ID to the user's mobile so the server resolves it as this user's.
        StartProgram.Servers.app.state.vpaToMobile.put(SECOND, TestUser.MOBILE);
        Bundle args = new Bundle();
        args.putString("show", "show");
        return PartB.open(R.id.UpiSettingFragment, args);
    }

    /** The UPI ID list's row that shows the text. */
    static View row(MainActivity a, String text) {
        // Searches only the UPI ID list, then climbs from the matching view to the view whose
        // parent is the RecyclerView, so callers get the whole row and can look up its own
        // buttons.
        View v = PartB.find(a.findViewById(R.id.upi_recycler), text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // A missing text fails with the full screen dump in the message.
        if (v == null) throw new AssertionError("no row shows " + text + " in " + PartB.screen(a));
        return v;
    }

    @Test
    public void setAUpiIdPrimary() throws Exception {
        PartB.user();
        AppState.User u = StartProgram.Servers.app.state.user(TestUser.MOBILE);
        MainActivity a = settings(u);
        // Before the tap the second ID must not carry the primary marker.
        assertTrue(PartB.screen(a), row(a, SECOND).findViewById(R.id.primary_Set).getVisibility() != View.VISIBLE);
        PartB.click(row(a, SECOND).findViewById(R.id.upi_btn));

        // The tap must send update-vpa for the second ID, and the server's primary must switch to
        // it.
        assertEquals(SECOND, StartProgram.Servers.app.last("update-vpa").body.get("vpa").getAsString());
        assertEquals(SECOND, u.vpa);
        assertTrue(PartB.screen(a), row(a, SECOND).findViewById(R.id.primary_Set).isShown());
        // The marker must move: shown on the second ID's row and hidden on the mobile ID's row.
        assertTrue(PartB.screen(a), !row(a, TestUser.MOBILE + "@yespay").findViewById(R.id.primary_Set).isShown());
    }

    /** Add UPI ID: the bank's suggestions are listed (no input while they are), the user picks one and continues; it is added and listed. */
    @Test
    public void addAUpiIdFromTheSuggestions() throws Exception {
        PartB.user();
        AppState.User u = StartProgram.Servers.app.state.user(TestUser.MOBILE);
        String added = "ashaverma@yespay"; // the suggestion made from the user's name
        u.vpa = TestUser.MOBILE + "@yespay";
        u.vpas.removeIf(v -> !v.equals(u.vpa)); // a second UPI ID is offered to a user with one
        // Removes any mapping for the suggested ID so the server treats it as free to add.
        StartProgram.Servers.app.state.vpaToMobile.remove(added);
        Bundle args = new Bundle();
        args.putString("show", "show");
        MainActivity a = PartB.open(R.id.UpiSettingFragment, args);
        PartB.click(a, R.id.add_upiId);
        // While the suggestions load, the free-text field tv_upi must stay hidden.
        assertTrue(PartB.screen(a), PartB.screen(a).startsWith("destination: UpiIdFragment") && !a.findViewById(R.id.tv_upi).isShown());
        PartB.clickRow(a.findViewById(R.id.vpa_recycler), added);
        PartB.click(a, R.id.btn_continue);

        // The add-vpa request carries the picked suggestion as newVpa, and the server must add it
        // to the user's IDs.
        assertEquals(added, StartProgram.Servers.app.last("add-vpa").body.get("newVpa").getAsString());
        assertTrue(u.vpas.contains(added));
        assertEquals("UPI ID created successfully", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.success_text)).getText().toString());
        PartB.click(ShadowDialog.getLatestDialog().findViewById(R.id.okay_btn));
        // Dismissing the success dialog returns to settings, where the new ID must have its own
        // row.
        assertTrue(PartB.screen(a), PartB.screen(a).startsWith("destination: UpiSettingFragment") && row(a, added).isShown());
    }

    @Test
    public void disableAUpiId() throws Exception {
        PartB.user();
        AppState.User u = StartProgram.Servers.app.state.user(TestUser.MOBILE);
        MainActivity a = settings(u);
        // Disabling asks for confirmation first; the dialog text must end with the ID being
        // disabled.
        PartB.click(row(a, SECOND).findViewById(R.id.disableUpi));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.tv_text)).getText().toString().endsWith(SECOND));
        PartB.click(confirm.findViewById(R.id.btn_yes));

        // Disabling is sent as update-vpa with vpaStatus INACTIVE; the server then lists the ID as
        // disabled.
        assertEquals("INACTIVE", StartProgram.Servers.app.last("update-vpa").body.get("vpaStatus").getAsString());
        assertTrue(u.disabled.contains(SECOND));
        // The row's toggle must now read Enable, and the banner reports the result.
        assertEquals(PartB.screen(a), "Enable", ((TextView) row(a, SECOND).findViewById(R.id.disableUpi)).getText().toString());
        assertEquals("UPI ID disabled successsfully", ((TextView) a.findViewById(R.id.upi_number_success)).getText().toString());
    }

    @Test
    public void disableAndEnableTheUpiNumber() throws Exception {
        PartB.user();
        AppState.User u = StartProgram.Servers.app.state.user(TestUser.MOBILE);
        // Sets a UPI number equal to the mobile so the number list has exactly one row to work on.
        u.upiNumber = TestUser.MOBILE;
        MainActivity a = settings(u);
        RecyclerView numbers = a.findViewById(R.id.mobile_recycler);
        assertEquals(PartB.screen(a), 1, numbers.getChildCount());
        // Disabling the number goes through a confirmation dialog, answered yes on the next line.
        PartB.click(numbers.getChildAt(0).findViewById(R.id.disable_text));
        PartB.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));

        // The number is disabled with action DISABLE, and the server keeps it in the same disabled
        // set used for IDs.
        assertEquals("DISABLE", StartProgram.Servers.app.last("update-upi-number").body.get("action").getAsString());
        assertTrue(u.disabled.contains(TestUser.MOBILE));
        TextView toggle = numbers.getChildAt(0).findViewById(R.id.disable_text);
        assertEquals(PartB.screen(a), "Enable", toggle.getText().toString());

        // Enabling is a single tap with no confirmation, sending action REACTIVATE and taking the
        // number out of the disabled set.
        PartB.click(toggle);
        assertEquals("REACTIVATE", StartProgram.Servers.app.last("update-upi-number").body.get("action").getAsString());
        assertTrue(!u.disabled.contains(TestUser.MOBILE));
        assertEquals(PartB.screen(a), "Disable", ((TextView) numbers.getChildAt(0).findViewById(R.id.disable_text)).getText().toString());
    }

    @Test
    public void enableADisabledUpiId() throws Exception {
        PartB.user();
        AppState.User u = StartProgram.Servers.app.state.user(TestUser.MOBILE);
        // Opens with the second ID already disabled so its toggle starts as Enable.
        MainActivity a = settings(u, SECOND);
        TextView toggle = row(a, SECOND).findViewById(R.id.disableUpi);
        assertEquals(PartB.screen(a), "Enable", toggle.getText().toString());
        PartB.click(toggle);

        // Enabling an ID first validates it with validate-vpa and then re-adds it through add-vpa,
        // rather than sending update-vpa.
        assertEquals(SECOND, StartProgram.Servers.app.last("validate-vpa").body.get("customerVpa").getAsString());
        assertEquals(SECOND, StartProgram.Servers.app.last("add-vpa").body.get("newVpa").getAsString());
        assertTrue(!u.disabled.contains(SECOND));
        assertEquals(PartB.screen(a), "Disable", ((TextView) row(a, SECOND).findViewById(R.id.disableUpi)).getText().toString());
        assertEquals("UPI ID enale successfully", ((TextView) a.findViewById(R.id.upi_number_success)).getText().toString());
    }

    @Test
    public void createAUpiNumberAfterTheConsent() throws Exception {
        PartB.user();
        AppState.User u = StartProgram.Servers.app.state.user(TestUser.MOBILE);
        // Clearing consent and number makes add_mobileno lead to the consent screen first.
        u.upiConsent = false;
        u.upiNumber = null;
        MainActivity a = settings(u);
        PartB.click(a, R.id.add_mobileno);
        assertTrue(PartB.screen(a), PartB.screen(a).startsWith("destination: MobileConsentFragment"));
        PartB.click(a, R.id.checkbox);
        PartB.click(a, R.id.create);
        // Agreeing and creating must record consent on the server before the number creation
        // screen opens.
        assertTrue(u.upiConsent);
        assertTrue(PartB.screen(a), PartB.screen(a).startsWith("destination: createUpiNoFragment"));

        // a number of one's own choosing: 8 digits, no leading 0, no run, last three not alike
        PartB.click(a, R.id.unique_radioBtn);
        // Typing the number triggers an availability check with action CHECK for exactly that
        // number.
        PartB.type(a, R.id.preferredUpiNo, "81234567");
        JsonObject check = StartProgram.Servers.app.last("upi-number-available2").body;
        assertEquals("CHECK", check.get("action").getAsString());
        assertEquals("81234567", check.get("upiNumber").getAsString());
        // An available number shows the availability row and enables continue.
        assertTrue(PartB.screen(a), a.findViewById(R.id.linear_available21).isShown() && a.findViewById(R.id.continue_mobileBtn).isEnabled());
        PartB.click(a, R.id.continue_mobileBtn);

        // Continuing sends create-upi-number with the chosen number, and the server stores it for
        // the user.
        assertEquals("81234567", StartProgram.Servers.app.last("create-upi-number").body.get("upiNumber").getAsString());
        assertEquals("81234567", u.upiNumber);
        String screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: UpiSettingFragment") && screen.contains("81234567"));
    }

    @Test
    public void relinkTheUpiNumberToAnotherUpiId() throws Exception {
        PartB.user();
        AppState.User u = StartProgram.Servers.app.state.user(TestUser.MOBILE);
        u.upiNumber = TestUser.MOBILE;
        MainActivity a = settings(u);
        RecyclerView numbers = a.findViewById(R.id.mobile_recycler);
        // change_upi_text opens a bottom sheet listing the user's IDs to link the number to.
        PartB.click(numbers.getChildAt(0).findViewById(R.id.change_upi_text));
        Dialog sheet = ShadowDialog.getLatestDialog();
        View row = PartB.find(PartB.layOut(sheet.findViewById(R.id.select_upi_id_recyclerlist)), SECOND);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        PartB.click(row.findViewById(R.id.upi_settings_radio));
        PartB.click(sheet.findViewById(R.id.confirm_button));

        JsonObject sent = StartProgram.Servers.app.last("update-upi-number").body;
        // Relinking is sent as action CHANGE_VPA with the chosen ID, and the number row then shows
        // it as the linked ID.
        assertEquals("CHANGE_VPA", sent.get("action").getAsString());
        assertEquals(SECOND, sent.get("vpa").getAsString());
        assertEquals(SECOND, u.upiNumberVpa);
        assertEquals(PartB.screen(a), SECOND, ((TextView) numbers.getChildAt(0).findViewById(R.id.linked_ybl_id)).getText().toString());
    }

    @Test
    public void deleteAndReclaimAUpiNumber() throws Exception {
        PartB.user();
        AppState.User u = StartProgram.Servers.app.state.user(TestUser.MOBILE);
        // Uses a number with its own ID, mapped to the user, so deleting it leaves the mobile ID
        // untouched.
        u.upiNumber = "71234568";
        if (!u.vpas.contains("71234568@yespay")) u.vpas.add("71234568@yespay");
        StartProgram.Servers.app.state.vpaToMobile.put("71234568@yespay", TestUser.MOBILE);
        MainActivity a = settings(u);
        RecyclerView numbers = a.findViewById(R.id.mobile_recycler);
        PartB.click(numbers.getChildAt(0).findViewById(R.id.delet_text));
        PartB.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        assertEquals("DELETE", StartProgram.Servers.app.last("update-upi-number").body.get("action").getAsString());
        // Deleting (action DELETE) must clear the number on the server and add it to the deleted
        // numbers.
        assertTrue(u.upiNumber == null && u.deletedUpiNumbers.contains("71234568"));
        RecyclerView deleted = a.findViewById(R.id.mobile_recycler1);
        // The number leaves the active list and moves to the deleted list as its single row.
        assertTrue(PartB.screen(a), deleted.isShown() && deleted.getChildCount() == 1 && numbers.getChildCount() == 0);
        // The deleted date is today formatted as "dd MMM yyyy" in English month names.
        assertEquals(PartB.screen(a), new java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.ENGLISH).format(new java.util.Date()),
                ((TextView) deleted.getChildAt(0).findViewById(R.id.deleted_date)).getText().toString());

        // Reclaiming sends action REACTIVATE, the same action as re-enabling, and restores the
        // number on the server.
        PartB.click(deleted.getChildAt(0).findViewById(R.id.reclaim_text));
        assertEquals("REACTIVATE", StartProgram.Servers.app.last("update-upi-number").body.get("action").getAsString());
        assertEquals("71234568", u.upiNumber);
        // After reclaiming the number is back in the active list and the deleted section is
        // hidden.
        assertTrue(PartB.screen(a), numbers.getChildCount() == 1 && !a.findViewById(R.id.delete_upi_layout).isShown());
    }

    @Test
    public void portTheMobileNumberAsUpiNumber() throws Exception {
        PartB.user();
        AppState.User u = StartProgram.Servers.app.state.user(TestUser.MOBILE);
        // With consent already given, add_mobileno goes straight to number entry without the
        // consent screen.
        u.upiConsent = true;
        u.upiNumber = null;
        MainActivity a = settings(u);
        PartB.click(a, R.id.add_mobileno);
        // the mobile number is offered first; the mapper already maps it to the user's own UPI ID (MM18)
        assertEquals(TestUser.MOBILE, ((TextView) a.findViewById(R.id.preferredUpiNo)).getText().toString());
        // The error text is shown, yet continue stays enabled, because a mapped mobile number can
        // still be ported.
        assertTrue(PartB.screen(a), a.findViewById(R.id.txt_upi_error).isShown() && a.findViewById(R.id.continue_mobileBtn).isEnabled());
        PartB.click(a, R.id.continue_mobileBtn);
        // Continuing with the mobile number sends action PORT instead of CHECK.
        assertEquals("PORT", StartProgram.Servers.app.last("upi-number-available2").body.get("action").getAsString());
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The port dialog must name the user's own mobile UPI ID.
        assertTrue(((TextView) confirm.findViewById(R.id.manage_upi_text)).getText().toString().contains(TestUser.MOBILE + "@yespay"));
        PartB.click(confirm.findViewById(R.id.btn_continue));

        JsonObject sent = StartProgram.Servers.app.last("create-upi-number").body;
        // Porting creates the number with existingVpa set to the user's mobile UPI ID, and the
        // server stores the mobile as the number.
        assertEquals(TestUser.MOBILE + "@yespay", sent.get("existingVpa").getAsString());
        assertEquals(TestUser.MOBILE, u.upiNumber);
        assertTrue(PartB.screen(a), PartB.screen(a).startsWith("destination: UpiSettingFragment") && ((RecyclerView) a.findViewById(R.id.mobile_recycler)).getChildCount() == 1);
    }
}
