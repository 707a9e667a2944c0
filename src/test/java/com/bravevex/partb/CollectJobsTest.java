/*
 * Drives the collect-request flows under Robolectric: requesting money by UPI ID, mobile number or
 * QR, paying and declining incoming requests, and the message centre's read marking and reopening.
 * Outgoing requests are checked on the recorded request body and on the payer's notification in
 * server state. Incoming ones are made through PartB.collectFromRavi or PartB.collectFrom and then
 * handled from NotificationFragment's dialog. Each test calls PartB.user() first and reads the
 * newest request for a path with Servers.app.last, so its assertions rely on the call just made
 * being the latest one to that path.
 */
package com.bravevex.partb;

import android.os.Bundle;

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

import android.app.Dialog;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Part B's request and collect jobs, and the message centre. */
@RunWith(RobolectricTestRunner.class)
public class CollectJobsTest {

    @AfterClass
    public static void stopServers() {
        // Runs once after the whole class; seeded users and requests from earlier tests remain for
        // the later ones.
        StartProgram.Servers.stop();
    }

    @Test
    public void requestMoneyFromAUpiIdReachesThePayer() throws Exception {
        PartB.user();
        Bundle args = new Bundle();
        // This fromScreen value puts PayUpiFragment in request mode rather than payment mode, as
        // the Requesting heading below confirms.
        args.putString("fromScreen", "requestMoneyforupiID");
        MainActivity a = PartB.open(R.id.PayUpiFragment, args);
        PartB.type(a, R.id.enter_upi, PartB.RAVI_VPA);
        PartB.click(a, R.id.btn_continueupi);
        String screen = PartB.screen(a);
        // The heading confirms request mode and that the typed VPA was resolved to the payer's
        // registered name.
        assertTrue(screen, screen.startsWith("destination: UpiPayAmountFragment") && screen.contains("Requesting Ravi Kumar"));
        PartB.type(a, R.id.enter_amount, "180");
        PartB.click(a, R.id.requestNow_btn);

        screen = PartB.screen(a);
        // A request ends on the details screen as Pending, since the payer has not acted yet.
        assertTrue(screen, screen.startsWith("destination: TransactionDetailsFragment") && screen.contains("Pending") && screen.contains("₹180"));
        JsonObject sent = StartProgram.Servers.app.last("request-money").body;
        assertEquals(screen + sent, PartB.RAVI_VPA, sent.get("payerVpa").getAsString());
        // get(0) is the payer's newest notification, so this relies on the request being the last
        // thing added to that list.
        JsonObject note = StartProgram.Servers.app.state.user(PartB.RAVI).notifications.get(0);
        assertEquals("collect_request", note.get("notificationType").getAsString());
        assertTrue(note.get("message").getAsString(), note.get("message").getAsString().contains(TestUser.NAME));
        // valid to the end of the day the request screen offers (tomorrow)
        assertEquals(java.time.LocalDate.now().plusDays(1) + "T23:59:59", note.getAsJsonObject("payload").get("expiry").getAsString());
    }

    @Test
    public void requestMoneyByMobileNumberReachesThePayer() throws Exception {
        PartB.user();
        Bundle args = new Bundle();
        args.putString("fromScreen", "requestMoneyformobile");
        // The contacts screen opened in request mode; typing a full mobile number alone moves on
        // to the amount screen, with no continue tap.
        MainActivity a = PartB.open(R.id.SendMoneyToContacts, args);
        PartB.type(a, R.id.ed_mobile_no, PartB.RAVI);
        String screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: UpiPayAmountFragment") && screen.contains("Requesting Ravi Kumar"));
        PartB.type(a, R.id.enter_amount, "75."); // a trailing point is requested as 75.00
        PartB.click(a, R.id.requestNow_btn);

        screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: TransactionDetailsFragment") && screen.contains("Pending") && screen.contains("₹75"));
        // The payer VPA is built from the mobile number, then @ and a handle.
        assertTrue(StartProgram.Servers.app.last("request-money").body.get("payerVpa").getAsString().startsWith(PartB.RAVI + "@"));
        // Compared as a string, so 75 or 75.0 would fail: the amount is sent with exactly two
        // decimals.
        assertEquals("75.00", StartProgram.Servers.app.last("request-money").body.get("amount").getAsString());
        assertTrue(StartProgram.Servers.app.state.user(PartB.RAVI).notifications.get(0).get("message").getAsString().contains("75"));
    }

    @Test
    public void payAnIncomingCollectRequest() throws Exception {
        PartB.user();
        // Creates a request from the RAVI user to this user and returns its upiRequestId, which
        // the pay call must send back.
        String request = PartB.collectFromRavi("90");
        // Read before paying, so the checks below are relative to whatever earlier tests left in
        // these accounts.
        BigDecimal mine = PartB.balance(TestUser.MOBILE, "Yes Bank"), ravis = PartB.balance(PartB.RAVI, "HDFC Bank");
        MainActivity a = PartB.open(R.id.NotificationFragment, null);
        // 86,400,000 ms is one day after now, formatted dd MMM yyyy in English, to match an expiry
        // at the end of tomorrow, which the list shows as 11:59 PM.
        String expires = new java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.ENGLISH).format(new java.util.Date(System.currentTimeMillis() + 86_400_000L));
        assertTrue(PartB.screen(a), PartB.screen(a).contains("Expires on " + expires + ", 11:59 PM"));
        PartB.clickRow(a.getWindow().getDecorView(), "Ravi");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(StartProgram.describe(a), dialog.isShowing() && PartB.find(dialog.getWindow().getDecorView(), "Ravi Kumar") != null);
        // the request's card shows its expiry as the incoming list does
        assertEquals(expires + ", 11:59 PM", ((android.widget.TextView) dialog.findViewById(R.id.tv_collect_expiry)).getText().toString());
        // Pay leads to the amount screen prefilled from the request.
        PartB.click(dialog.getWindow().getDecorView().findViewById(R.id.btn_collect_pay));
        String screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: UpiPayAmountFragment") && screen.contains("Ravi Kumar"));
        PartB.click(a, R.id.requestNow_btn);

        screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: TransactionDetailsFragment") && screen.contains("₹90"));
        // Paying a collect request uses transaction-collect with the request's own id, not a fresh
        // send.
        assertEquals(request, StartProgram.Servers.app.last("transaction-collect").body.get("upiRequestId").getAsString());
        // BigDecimal.equals also compares scale, so the balance helper must return the same scale
        // as mine.subtract(90).
        assertEquals(mine.subtract(new BigDecimal("90")), PartB.balance(TestUser.MOBILE, "Yes Bank"));
        assertEquals(ravis.add(new BigDecimal("90")), PartB.balance(PartB.RAVI, "HDFC Bank"));
    }

    @Test
    public void declineAnIncomingCollectRequest() throws Exception {
        PartB.user();
        // a third user, so that the block leaves the other tests of the class free to deal with Ravi
        String meera = "9012345670", meeraVpa = meera + "@yespay";
        // Registers a third user whose login details collectFrom then needs, so the same values
        // are passed to it.
        StartProgram.Servers.app.seedUser(meera, "Meera Shah", "135246", "dev-meera", "2468", "HDFC");
        String request = PartB.collectFrom(meera, "135246", "dev-meera", "60");
        MainActivity a = PartB.open(R.id.NotificationFragment, null);
        PartB.clickRow(a.getWindow().getDecorView(), "Meera");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Decline on the request card opens a second dialog rather than declining at once.
        PartB.click(dialog.getWindow().getDecorView().findViewById(R.id.btn_collect_decline));
        // a person (not a verified merchant): the decline dialog also offers to block the sender
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        PartB.click(confirm.findViewById(R.id.btn_yesCr)); // Yes: decline and block
        // The decline also goes to transaction-collect, keyed by the same request id.
        JsonObject sent = StartProgram.Servers.app.last("transaction-collect").body;
        assertEquals(request, sent.get("upiRequestId").getAsString());
        // The server marks its transaction for the request DECLINED.
        assertTrue(StartProgram.Servers.app.state.transactions.stream().anyMatch(t -> request.equals(t.get("upiRequestId").getAsString())
                && "DECLINED".equals(t.get("gatewayResponseStatus").getAsString())));
        // The block is stored as the sender in this user's payees with blocked Y; the VPA is
        // compared ignoring case.
        assertTrue(StartProgram.Servers.app.state.user(TestUser.MOBILE).payees.stream()
                .anyMatch(p -> meeraVpa.equalsIgnoreCase(p.get("vpa").getAsString()) && "Y".equals(p.get("blocked").getAsString())));

        // blocked: her next request never reaches the user, and the declined one is no longer listed
        String next = PartB.collectFrom(meera, "135246", "dev-meera", "45");
        // The new request is declined on arrival, with no action from the user.
        assertTrue(StartProgram.Servers.app.state.transactions.stream().anyMatch(t -> next.equals(t.get("upiRequestId").getAsString())
                && "DECLINED".equals(t.get("gatewayResponseStatus").getAsString())));
        // Navigating again makes the list load afresh, so neither the blocked request nor the
        // declined one may appear.
        StartProgram.navController(a).navigate(R.id.NotificationFragment);
        StartProgram.settle();
        assertTrue(PartB.screen(a), PartB.screen(a).startsWith("destination: NotificationFragment") && !PartB.screen(a).contains("₹45")
                && !PartB.screen(a).contains("₹60"));
    }

    @Test
    public void declineAndReportAsSpamSendsTheSpamChoice() throws Exception {
        PartB.user();
        String kiran = "9012345671";
        // Another user of its own, so its requests and any block do not mix with the other tests'
        // senders.
        StartProgram.Servers.app.seedUser(kiran, "Kiran Rao", "135791", "dev-kiran", "2468", "HDFC");
        PartB.collectFrom(kiran, "135791", "dev-kiran", "30");
        MainActivity a = PartB.open(R.id.NotificationFragment, null);
        PartB.clickRow(a.getWindow().getDecorView(), "Kiran");
        PartB.click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.btn_collect_decline));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Picks the second option before Yes, which makes the request type sent blockspam rather
        // than the plain block.
        PartB.click(confirm.findViewById(R.id.radio_button2)); // Block and report spam
        PartB.click(confirm.findViewById(R.id.btn_yesCr));
        assertEquals("blockspam", StartProgram.Servers.app.last("transaction-collect").body.get("requestType").getAsString());
    }

    @Test
    public void requestMoneyWithAQrCode() throws Exception {
        PartB.user();
        MainActivity a = PartB.open(R.id.RequestMoneyFragment, null);
        // The QR option goes to the amount screen without asking for a payer.
        PartB.click(a, R.id.qr_layout);
        assertTrue(PartB.screen(a), PartB.screen(a).startsWith("destination: UpiPayAmountFragment"));
        PartB.type(a, R.id.enter_amount, "140");
        // No server call is checked here: the amount goes to the QR screen and is kept in the
        // qRAmount preference.
        PartB.click(a, R.id.requestNow_btn);

        String screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: UpiQrMainFragment") && screen.contains("₹140"));
        // The preference holds 140 as typed, without decimals.
        assertEquals("140", com.bravevex.utils.Utility.getPrefString(a, "qRAmount"));
    }

    @Test
    public void aMessageCentreNoticeIsMarkedReadAndOpensThePayment() throws Exception {
        PartB.user();
        // Ravi's payment to the user, as the stand-in's send-money records it: the transaction and the payee's notice
        JsonObject t = PartB.json("upiRequestId", "CR900001", "gatewayTransactionId", "GTXCR900001", "payerVpa", PartB.RAVI_VPA, "payerName", "Ravi Kumar",
                "payeeVpa", TestUser.MOBILE + "@yespay", "payeeName", TestUser.NAME, "amount", "95", "remarks", "Rent share", "transactionType", "DEBIT", "type", "SEND",
                "gatewayResponseStatus", "SUCCESS", "transactionTimestamp", "2026-12-15T18:00:00", "createdDate", "2026-12-15T18:00:00", "_payer", PartB.RAVI, "_payee", TestUser.MOBILE);
        // Adds under the list's monitor, the same lock the history tests take when they add
        // transactions.
        synchronized (StartProgram.Servers.app.state.transactions) {
            StartProgram.Servers.app.state.transactions.add(t);
        }
        // notificatioId is the key name as written here; the mark-read call later sends its value
        // back as id.
        JsonObject note = PartB.json("notificationType", "money_credited", "message", "Received Rs.95 from Ravi Kumar", "notificatioId", "N900001", "isRead", "false",
                "header", "money_credited", "createdTime", "2026-12-15T18:00:00");
        // The notice's payload is a deep copy, so later changes to the transaction do not reach
        // it.
        note.add("payload", t.deepCopy());
        StartProgram.Servers.app.state.user(TestUser.MOBILE).notifications.add(0, note);
        MainActivity a = PartB.open(R.id.NotificationFragment, null);
        ((com.google.android.material.tabs.TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(1).select();
        StartProgram.settle();
        // Tab 1 lists the message centre notices; one tap on a notice both marks it read and opens
        // the payment.
        PartB.clickRow(a.getWindow().getDecorView(), "Received Rs.95");

        // Takes the last PUT whose path ends in notifications, the mark-read call, and fails if
        // none was made.
        JsonObject read = StartProgram.Servers.app.requests().stream().filter(q -> "PUT".equals(q.method) && q.path.endsWith("notifications"))
                .reduce((x, y) -> y).orElseThrow(AssertionError::new).body;
        assertEquals("N900001", read.get("id").getAsString());
        // The server flips isRead on the same note object held in state.
        assertEquals("true", note.get("isRead").getAsString());
        String screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: transactionHistoryFragment"));
        // The details are asked for by the payment's upiRequestId.
        String asked = StartProgram.Servers.app.last("v1/transaction-status").body.toString();
        assertTrue(asked, asked.contains("CR900001"));
    }

    @Test
    public void theMessageCentreListsItsNoticesAgainAfterComingBack() throws Exception {
        PartB.user();
        // A notice already read, so the only thing tested is that the list is shown again.
        JsonObject note = PartB.json("notificationType", "money_credited", "message", "Received Rs.40 from Ravi Kumar", "notificatioId", "N900002",
                "isRead", "true", "header", "money_credited", "createdTime", "2026-12-15T18:00:00");
        note.add("payload", PartB.json("amount", "40", "payerName", "Ravi Kumar"));
        StartProgram.Servers.app.state.user(TestUser.MOBILE).notifications.add(0, note);
        MainActivity a = PartB.open(R.id.NotificationFragment, null);
        ((com.google.android.material.tabs.TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(1).select();
        StartProgram.settle();
        assertTrue(PartB.screen(a), PartB.screen(a).contains("Received Rs.40"));
        // Leaves for another destination and comes back with the back dispatcher, which rebuilds
        // the notification screen's view.
        StartProgram.navController(a).navigate(R.id.RequestMoneyFragment);
        StartProgram.settle();
        a.getOnBackPressedDispatcher().onBackPressed();
        StartProgram.settle();
        ((com.google.android.material.tabs.TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(1).select();
        StartProgram.settle();
        String screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: NotificationFragment") && screen.contains("Received Rs.40"));
    }
}
