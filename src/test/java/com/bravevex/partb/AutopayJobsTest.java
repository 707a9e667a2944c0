/*
 * Drives the app under Robolectric through the autopay (mandate) flows and checks both the screen
 * and the in-process server's state after each step. mandateRequest puts a pending mandate in the
 * logged-in user's mandate list and a matching notification at the head of their notifications. It
 * returns the very mandate object held in server state, so each test can assert on its
 * mandateStatus after the UI acts. Each test calls PartB.user(), opens a destination with
 * PartB.open, taps through dialogs fetched with ShadowDialog, and reads the newest recorded body
 * for an endpoint with Servers.app.last. The class shares one set of servers, stopped once after
 * all its tests.
 */
package com.bravevex.partb;

import android.app.Dialog;

import com.bravevex.MainActivity;
import com.bravevex.StartProgram;
import com.bravevex.TestUser;
import com.google.gson.JsonObject;
import com.yesbank.yespaynext.R;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Part B's autopay jobs: approve or decline a mandate request from the notifications, manage one, and set one up from a mandate QR. */
@RunWith(RobolectricTestRunner.class)
public class AutopayJobsTest {

    @AfterClass
    public static void stopServers() {
        // Runs once after the whole class, so every test here shares one server and its
        // accumulated state; mandates and notifications added by earlier tests stay unless a test
        // removes them, as the version test does.
        StartProgram.Servers.stop();
    }

    /** Netflix's mandate request to the user, as the stand-in keeps it: a pending mandate and the user's notification. */
    static JsonObject mandateRequest(String upiRequestId) {
        // The logged-in test user's server-side record; its lists are changed in place, so the app
        // sees the new entries on its next fetch.
        AppState.User u = StartProgram.Servers.app.state.user(TestUser.MOBILE);
        // Every id is derived from upiRequestId, e.g. MRQ900001 gives mandateId and orgMandateId
        // MMRQ900001 and umn UMNMRQ900001@yespay, so each test passes its own request id to keep
        // its mandate apart from the others in the shared list.
        JsonObject m = PartB.json("upiRequestId", upiRequestId, "mandateId", "M" + upiRequestId, "orgMandateId", "M" + upiRequestId, "umn", "UMN" + upiRequestId + "@yespay",
                "payeeVpa", "netflix@yespay", "payeeName", "Netflix", "payeeVerifiedName", "Netflix", "amount", "499", "mandateStatus", "PENDING", "mandateType", "RECURRING", "purpose", "14",
                "recurrence", "MONTHLY", "validityStart", "2026-12-20", "validityEnd", "2027-12-20", "role", "PAYER", "payerVpa", TestUser.MOBILE + "@yespay");
        // The same object is returned at the end, so status changes the server makes on this
        // stored entry are visible to the caller.
        u.mandates.add(m);
        JsonObject payload = PartB.json("upiRequestId", upiRequestId, "payerVpa", TestUser.MOBILE + "@yespay", "amount", "499", "remarks", "Netflix monthly",
                "status", "PENDING", "transactionType", "MANDATE", "recurrence", "MONTHLY", "validityStart", "2026-12-20", "validityEnd", "2027-12-20");
        payload.add("payee", PartB.json("vpa", "netflix@yespay", "payeeName", "Netflix", "registeredBankName", "Netflix", "isMerchantVerified", "true"));
        // The notification gets a deep copy, so an edit to the payload's mandate, as the version
        // test makes, leaves the stored mandate untouched.
        payload.add("mandate", m.deepCopy());
        JsonObject note = PartB.json("notificationType", "mandate_request", "message", "Netflix requested an autopay of Rs.499",
                "notificatioId", "N" + upiRequestId, "isRead", "false", "header", "mandate_request");
        note.add("payload", payload);
        // Index 0 makes it the newest notification, the one the version test reaches with
        // notifications.get(0).
        u.notifications.add(0, note);
        return m;
    }

    @Test
    public void declineAMandateRequest() throws Exception {
        PartB.user();
        // The mandate must exist before the notification screen opens, so that the list fetched on
        // opening includes it.
        JsonObject m = mandateRequest("MRQ900001");
        MainActivity a = PartB.open(R.id.NotificationFragment, null);
        // Tapping the row whose text holds the payee name opens the request dialog, which
        // ShadowDialog then returns as the latest dialog.
        PartB.clickRow(a.getWindow().getDecorView(), "Netflix");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(PartB.screen(a), dialog.isShowing() && PartB.find(dialog.getWindow().getDecorView(), "Netflix") != null);
        PartB.click(dialog.getWindow().getDecorView().findViewById(R.id.btn_collect_decline));

        // Declines go to the same approve endpoint; requestType tells the two apart, and the
        // server marks the stored mandate DECLINED.
        JsonObject sent = StartProgram.Servers.app.last("isapprove-mandate").body;
        assertEquals("MRQ900001", sent.get("mandateRequestId").getAsString());
        assertEquals("DECLINE", sent.get("requestType").getAsString());
        assertEquals("DECLINED", m.get("mandateStatus").getAsString());
        // After a decline the user stays on the notification list rather than moving on to a
        // payment screen.
        assertTrue(PartB.screen(a), PartB.screen(a).startsWith("destination: NotificationFragment"));
    }

    @Test
    public void approveAMandateRequestWithTheUpiPin() throws Exception {
        PartB.user();
        JsonObject m = mandateRequest("MRQ900002");
        MainActivity a = PartB.open(R.id.NotificationFragment, null);
        PartB.clickRow(a.getWindow().getDecorView(), "Netflix");
        // Pay on the request dialog leads to the amount screen showing the payee, not to an
        // immediate approval.
        PartB.click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.btn_collect_pay));
        String screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: UpiPayAmountFragment") && screen.contains("Netflix"));
        // No amount is typed, because the mandate already fixes it at 499.
        PartB.click(a, R.id.requestNow_btn);

        screen = PartB.screen(a);
        JsonObject sent = StartProgram.Servers.app.last("isapprove-mandate").body;
        assertEquals(screen + sent, "APPROVE", sent.get("requestType").getAsString());
        assertEquals(screen + sent, "ONGOING", m.get("mandateStatus").getAsString());
        // The account id the app sent is the one the server records on the mandate.
        assertEquals(sent.get("bankAccountUniqueId").getAsString(), m.get("bankAccountUniqueId").getAsString());
        assertTrue(screen, screen.startsWith("destination: TransactionDetailsFragment") && screen.contains("₹499") && screen.contains("netflix@yespay"));
    }

    /** A mandate of purpose "01" needs UPI version 2.1: an account whose bank lists 2.17 but not 2.1 is not offered, so the other account approves it. */
    @Test
    public void aMandateIsApprovedOnlyFromAnAccountWithItsVersion() throws Exception {
        // Needs the fully logged-in user with linked accounts before they are picked out below.
        TestUser.loggedIn();
        AppState.Account yes = null, other = null;
        // Splits the user's linked accounts into the one whose bank name matches the string
        // compared here and any other; with several non-matching accounts, other ends up as the
        // last one in map order.
        for (AppState.Account acc : StartProgram.Servers.app.state.accounts.values())
            if (TestUser.MOBILE.equals(acc.owner) && acc.linked) { if ("Yes Bank".equals(acc.info.get("bankName").getAsString())) yes = acc; else other = acc; }
        // Saved so the finally block can restore it, because the shared server state outlives this
        // test.
        String versions = yes.info.get("versionsSupportedCSV").getAsString();
        // The only listed version shares the prefix 2.1 without equalling it, so this account is
        // offered only if the version is matched by prefix.
        yes.info.addProperty("versionsSupportedCSV", "2.17");
        // Declared before the try so that the finally block can reach it.
        JsonObject m = null;
        try {
            PartB.user();
            m = mandateRequest("MRQ900005");
            // Changes purpose only on the copy inside the newest notification's payload; because
            // of the deep copy, the stored mandate keeps purpose 14.
            StartProgram.Servers.app.state.user(TestUser.MOBILE).notifications.get(0).getAsJsonObject("payload").getAsJsonObject("mandate").addProperty("purpose", "01");
            MainActivity a = PartB.open(R.id.NotificationFragment, null);
            PartB.clickRow(a.getWindow().getDecorView(), "Netflix");
            PartB.click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.btn_collect_pay));
            PartB.click(a, R.id.requestNow_btn);
            // Passes only if the approval went out from the non-matching account.
            assertEquals(PartB.screen(a), other.id(), StartProgram.Servers.app.last("isapprove-mandate").body.get("bankAccountUniqueId").getAsString());
        } finally { // the other tests' data as it was: the bank's versions, and no extra Netflix autopay in the list
            // Restores the saved CSV even when an assertion above fails.
            yes.info.addProperty("versionsSupportedCSV", versions);
            StartProgram.Servers.app.state.user(TestUser.MOBILE).mandates.remove(m);
        }
    }

    @Test
    public void pauseResumeAndRevokeAnActiveAutopay() throws Exception {
        PartB.user();
        JsonObject m = mandateRequest("MRQ900003");
        // Set straight in server state so that the manage screen treats the mandate as active and
        // offers pause and revoke.
        m.addProperty("mandateStatus", "ONGOING");
        // Ties the mandate to the account of the named bank; if the user has more than one such
        // account, the last one iterated wins.
        for (AppState.Account acc : StartProgram.Servers.app.state.accounts.values())
            if (TestUser.MOBILE.equals(acc.owner) && "Yes Bank".equals(acc.info.get("bankName").getAsString())) m.addProperty("bankAccountUniqueId", acc.id());
        MainActivity a = PartB.open(R.id.ManageAutoPayFragment, null);
        PartB.clickRow(a.getWindow().getDecorView(), "Netflix");
        assertTrue(PartB.screen(a), a.findViewById(R.id.btn_pause_autopay).isShown());
        PartB.click(a, R.id.btn_pause_autopay);
        // The pause duration is picked and then confirmed, each on the latest dialog.
        PartB.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pause_one_month));
        PartB.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pause_confirm));
        assertEquals(PartB.screen(a), "PAUSED", m.get("mandateStatus").getAsString());
        // The buttons follow the status: paused shows resume, ongoing shows pause again.
        assertTrue(PartB.screen(a), a.findViewById(R.id.btn_resume_autopay).isShown());
        PartB.click(a, R.id.btn_resume_autopay);
        PartB.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        assertEquals(PartB.screen(a), "ONGOING", m.get("mandateStatus").getAsString());
        assertTrue(PartB.screen(a), a.findViewById(R.id.btn_pause_autopay).isShown());

        PartB.click(a, R.id.btn_revoke_autopay);
        // Revoke asks for a yes first; afterwards the whole actions layout is hidden.
        PartB.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        assertEquals(PartB.screen(a), "REVOKED", m.get("mandateStatus").getAsString());
        assertTrue(PartB.screen(a), !a.findViewById(R.id.mandate_actions_layout).isShown());
    }

    @Test
    public void activateAPausedAutopayFromTheList() throws Exception {
        PartB.user();
        StartProgram.Servers.app.state.user(TestUser.MOBILE).mandates.clear(); // the list shows this one only
        JsonObject m = mandateRequest("MRQ900004");
        // Starts paused so that its list row offers activate_autopay.
        m.addProperty("mandateStatus", "PAUSED");
        for (AppState.Account acc : StartProgram.Servers.app.state.accounts.values())
            if (TestUser.MOBILE.equals(acc.owner) && "Yes Bank".equals(acc.info.get("bankName").getAsString())) m.addProperty("bankAccountUniqueId", acc.id());
        MainActivity a = PartB.open(R.id.ManageAutoPayFragment, null);
        String screen = PartB.screen(a);
        assertTrue(screen, screen.contains("Netflix") && screen.contains("Paused"));
        PartB.click(a, R.id.activate_autopay);
        PartB.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));

        assertEquals(PartB.screen(a), "ONGOING", m.get("mandateStatus").getAsString());
        screen = PartB.screen(a);
        // Activating from the list ends on the details screen, not back on the list.
        assertTrue(screen, screen.startsWith("destination: TransactionDetailsFragment") && screen.contains("Netflix"));
    }

    @Test
    public void setUpAnAutopayFromAMandateQr() throws Exception {
        PartB.user();
        // Prepares the camera before the scanner fragment is reached; the fragment itself is
        // fetched only after navigation settles.
        PartB.cameraX();
        MainActivity a = PartB.open(R.id.HomePageFragment, null);
        StartProgram.navController(a).navigate(R.id.action_HomePageFragment_to_ScanQrFragment);
        StartProgram.settle();
        com.bravevex.SendMoney.ScanQr.view.ScanQrFragment scan = PartB.scanner(a);
        // what the analyzer's success path hands on once the frame is decoded
        com.bravevex.SendMoney.ScanQr.view.ScanQrFragment.handleQrText(scan, "upi://mandate?pa=netflix@icici&pn=Netflix&am=499.00&mam=499.00&cu=INR"
                + "&tn=Netflix%20monthly&mc=4899&mode=13&purpose=14&recur=MONTHLY&validitystart=20122026&validityend=20122027&tr=MQR900010");
        StartProgram.settle();
        // The scanned text reaches the server through scan-vpa, marked with urlType QR.
        assertEquals("QR", StartProgram.Servers.app.last("scan-vpa").body.get("urlType").getAsString());
        // Takes the last shown dialog that is still visible and holds the continue button, since
        // other dialogs may also have been shown during the scan.
        Dialog details = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.btn_continue_upi) != null).reduce((x, y) -> y).orElse(null);
        assertTrue(PartB.screen(a), details != null && PartB.find(details.getWindow().getDecorView(), "Netflix") != null);
        PartB.click(details.findViewById(R.id.btn_continue_upi));
        String screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: UpiPayAmountFragment") && screen.contains("Netflix"));
        // As with a notification request, no amount is typed; the QR supplies 499.00.
        PartB.click(a, R.id.requestNow_btn);

        screen = PartB.screen(a);
        // The create call carries the payee VPA from the QR text.
        JsonObject created = StartProgram.Servers.app.last("mandate/create").body;
        assertTrue(screen + created, created.toString().contains("netflix@icici"));
        // The server stores the new mandate for the user already ONGOING.
        assertTrue(StartProgram.Servers.app.state.user(TestUser.MOBILE).mandates.stream()
                .anyMatch(m -> m.toString().contains("netflix@icici") && "ONGOING".equals(m.get("mandateStatus").getAsString())));
        assertTrue(screen, screen.startsWith("destination: TransactionDetailsFragment") && screen.contains("Netflix"));
    }
}
