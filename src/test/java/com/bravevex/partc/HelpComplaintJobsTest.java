package com.bravevex.partc;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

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
import standin.server.StandInHttp;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Help: a complaint on a recent transaction, tracking complaints, and the time gates they rest on. */
@RunWith(RobolectricTestRunner.class)
public class HelpComplaintJobsTest {
    @AfterClass
    public static void stopServers() {
        StartProgram.Servers.stop();
    }

    /** The server's time of minutesAgo minutes ago. */
    static String ago(int minutesAgo) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() - minutesAgo * 60_000L));
    }

    /** A UPI payment of the test user made minutesAgo minutes ago, as the server keeps it. */
    static void paidMinutesAgo(int minutesAgo, String id) {
        String at = ago(minutesAgo);
        JsonObject t = new JsonObject();
        for (String[] kv : new String[][]{{"transactionId", "T" + id}, {"upiRequestId", "YPN" + id}, {"gatewayTransactionId", "GTX" + id}, {"gatewayReferenceId", "40" + id},
                {"gatewayResponseStatus", "SUCCESS"}, {"gatewayResponseCode", "00"}, {"payeeVpa", "shop@yesb"}, {"payeeName", "Corner Shop"}, {"payerVpa", "9876543210@yespay"},
                {"amount", "250.00"}, {"transactionType", "DEBIT"}, {"transferMode", "UPI_BANK"}, {"channelType", "UPI"}, {"payerBank", "Yes Bank"},
                {"payerMaskedAccountNumber", "XXXX1234"}, {"transactionTimestamp", at}, {"createdDate", at}, {"type", "SEND"}, {"_payer", TestUser.MOBILE}})
            t.addProperty(kv[0], kv[1]);
        synchronized (StartProgram.Servers.app.state.transactions) {
            StartProgram.Servers.app.state.transactions.add(t);
        }
    }

    /** On the complaint screen's list of recent transactions, taps the payment paidMinutesAgo made with that id; returns its status sheet. */
    static Dialog tapLatest(MainActivity a, String id) {
        assertTrue(StartProgram.Servers.app.last("v1/transaction/history").body.get("type").getAsString().equals("complaint"));
        int row = 0;
        while (!("GTX" + id).equals(latest(a).get(row).getGatewayTransactionId())) row++;
        Screens.tapRow(a, R.id.trans_success, row, R.id.trans_list);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(Screens.screen(a), sheet == null ? null : sheet.findViewById(R.id.tran_raise_complain));
        return sheet;
    }

    /** Help > My complaints > Raise complaint, minutesAgo after the payment paid (as the server then keeps it): taps its row; returns its details sheet. */
    static Dialog fromHelp(MainActivity a, JsonObject paid, int minutesAgo) {
        paid.addProperty("transactionTimestamp", ago(minutesAgo));
        StartProgram.navController(a).navigate(R.id.HelpAndSupportRad2Fragment);
        StartProgram.settle();
        Screens.click(a, R.id.my_complaint);
        Screens.click(a, R.id.raise_complain);
        return tapLatest(a, paid.get("gatewayTransactionId").getAsString().substring(3));
    }

    /** From Help (fromHelp), minutesAgo after the bill or recharge paid: its details sheet shows its reference numbers (the biller's in the row refId)
     *  apart from their labels, and a complaint raised on it goes to endpoint. */
    static void complainFromHelp(MainActivity a, JsonObject paid, int minutesAgo, int refId, String endpoint) {
        String gtx = paid.get("gatewayTransactionId").getAsString();
        Dialog sheet = fromHelp(a, paid, minutesAgo);
        assertEquals(gtx, StartProgram.Servers.app.last("bbpstxn-status").body.get("requestId").getAsString());
        for (int id : new int[]{R.id.ref_No_txt, refId}) {
            TextView ref = sheet.findViewById(id);
            assertTrue(Screens.screen(a), ref.isShown() && !"--".equals(ref.getText().toString()) && apart(ref));
        }
        Screens.tap(sheet.findViewById(R.id.tran_raise_complain));
        assertEquals(Screens.screen(a), "raiseComplainFragment", Screens.destination(a));
        Screens.touch(a.findViewById(R.id.spinnerReason));
        Screens.tapPopupRow("Amount debited but not credited");
        ((EditText) a.findViewById(R.id.remarks)).setText("Not received");
        Screens.click(a, R.id.submit_complain);
        assertEquals(gtx, StartProgram.Servers.app.last(endpoint).body.get("gatewayTransactionId").getAsString());
        assertEquals(Screens.screen(a), "complainDetailsFragment", Screens.destination(a));
    }

    /** A value on the details sheet stands apart from the label before it in its row. */
    static boolean apart(View value) {
        return value.getLeft() > ((android.view.ViewGroup) value.getParent()).getChildAt(0).getRight();
    }

    /** The rows the complaint screen's list holds. */
    static java.util.List<com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney> latest(MainActivity a) {
        return ((com.bravevex.HelpAndSupport.view.LatestTransactionFragment) a.getSupportFragmentManager().findFragmentById(R.id.main_content)
                .getChildFragmentManager().getPrimaryNavigationFragment()).transactions;
    }

    /** Pay to UPI ID (a payee the server knows) from the app; half an hour on, its row in Help's complaint list opens its whole sheet, a complaint is
     *  raised on it, and its sheet then says so. */
    @Test
    public void raiseAComplaintOnAPaymentOlderThanFiveMinutes() throws Exception {
        TestUser.loggedIn();
        StartProgram.Servers.app.seedUser("9123456780", "Ravi Kumar", "246810", "dev-ravi", "4321", "HDFC");
        MainActivity a = Screens.payer(R.id.HomePageFragment, null);
        StartProgram.navController(a).navigate(R.id.PayUpiFragment);
        StartProgram.settle();
        ((EditText) a.findViewById(R.id.enter_upi)).setText("9123456780@yespay");
        Screens.click(a, R.id.btn_continueupi);
        Screens.click(a, R.id.btn_confirm_upi);
        ((EditText) a.findViewById(R.id.enter_amount)).setText("418.40");
        Screens.click(a, R.id.requestNow_btn);
        assertEquals(Screens.screen(a), "TransactionDetailsFragment", Screens.destination(a));
        assertTrue(Screens.screen(a), apart(a.findViewById(R.id.utrNo))); // "UTR" apart from its value
        JsonObject paid = StartProgram.Servers.app.state.transactions.get(StartProgram.Servers.app.state.transactions.size() - 1);
        String gtx = paid.get("gatewayTransactionId").getAsString();

        Dialog sheet = fromHelp(a, paid, 30);
        assertEquals(gtx, StartProgram.Servers.app.last("v1/transaction-status").body.get("gatewayTransactionId").getAsString());
        // the whole sheet: status, date, UTR and transaction ID
        for (int id : new int[]{R.id.status_text, R.id.date_tran, R.id.utrNo, R.id.raiseTrans_ID})
            assertTrue(Screens.screen(a), ((TextView) sheet.findViewById(id)).getText().length() > 0);
        View raise = sheet.findViewById(R.id.tran_raise_complain);
        assertEquals(Screens.screen(a), View.VISIBLE, raise.getVisibility());

        Screens.tap(raise);
        assertEquals(Screens.screen(a), "raiseComplainFragment", Screens.destination(a));
        assertEquals(gtx, StartProgram.Servers.app.last("complaint-reason").body.get("gatewayTransactionId").getAsString());

        Screens.touch(a.findViewById(R.id.spinnerReason));
        Screens.tapPopupRow("Amount debited but not credited");
        ((EditText) a.findViewById(R.id.remarks)).setText("Ravi did not get the money");
        Screens.click(a, R.id.submit_complain);

        StandInHttp.Recorded raised = StartProgram.Servers.app.last("complaint-raise");
        assertEquals(gtx, raised.body.get("transactionId").getAsString());
        assertEquals("1", raised.body.get("reasonId").getAsString());
        java.util.List<JsonObject> complaints = StartProgram.Servers.app.state.user(TestUser.MOBILE).complaints;
        assertEquals(gtx, complaints.get(complaints.size() - 1).get("transactionId").getAsString());
        String screen = Screens.screen(a);
        assertEquals(screen, "complainDetailsFragment", Screens.destination(a));
        String crn = complaints.get(complaints.size() - 1).get("refId").getAsString();
        String copied = a.getString(R.string.your_complaint_copied);
        assertTrue(screen, screen.contains("Ravi Kumar") && screen.contains(crn) && screen.contains("₹418.40") && screen.contains("Amount debited but not credited")
                && !screen.contains(copied));

        // Copy puts the number on the clipboard and says so for two seconds
        Screens.press(a.findViewById(R.id.com_copy_btn));
        assertEquals(crn, ((android.content.ClipboardManager) a.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(Screens.screen(a), Screens.screen(a).contains(copied));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(Screens.screen(a), !Screens.screen(a).contains(copied));
        Screens.tapText(a, a.getString(R.string.done));
        assertEquals(Screens.screen(a), "HomePageFragment", Screens.destination(a));

        // its row again: the complaint is already raised
        sheet = fromHelp(a, paid, 30);
        assertEquals(Screens.screen(a), View.GONE, sheet.findViewById(R.id.tran_raise_complain).getVisibility());
        assertEquals(a.getString(R.string.complaint_is_already_raised_against_this_transaction), ((TextView) sheet.findViewById(R.id.complain_text)).getText().toString());
    }

    /** My complaints: the pending tab lists the user's open complaint (raised earlier, as the raise screen sends it), a tap shows its status;
     *  the closed tab asks for the closed ones. */
    @Test
    public void trackAPendingComplaint() throws Exception {
        AppState.User u = TestUser.loggedIn();
        u.complaints.clear();
        paidMinutesAgo(30, "9003");
        com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney raise = new com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney();
        raise.setTransactionId("GTX9003");
        raise.setReasonId("1");
        network3.RetrofitFactory.createRetrofit(org.robolectric.RuntimeEnvironment.getApplication(), com.bravevex.utils.ConstantMethods.lastMessage)
                .create(network3.YesPayApi.class).raiseBillPayComplain(raise).execute();
        String crn = u.complaints.get(u.complaints.size() - 1).get("refId").getAsString();
        MainActivity a = TestUser.open(R.id.HelpAndSupportRad2Fragment, null);
        Screens.click(a, R.id.my_complaint);
        String screen = Screens.screen(a);
        assertEquals(screen, "ComplainFragment", Screens.destination(a));
        assertEquals("PENDING", StartProgram.Servers.app.last("ypnxt/complaints").body.get("type").getAsString());
        assertTrue(screen, screen.contains(crn) && screen.contains("Corner Shop") && screen.contains("₹250.00"));

        Screens.tapRow(a, R.id.pendingComplain_recycler, 0, 0);
        assertEquals(crn, StartProgram.Servers.app.last("complaint-status").body.get("crn").getAsString());
        Dialog status = ShadowDialog.getLatestDialog();
        assertEquals(crn, ((TextView) status.findViewById(R.id.your_crnNo1)).getText().toString());
        assertEquals("Amount debited but not credited", ((TextView) status.findViewById(R.id.reason_tv)).getText().toString());
        // "Your CRN copied" only after Copy; the payee's initial stands in a square (its circle)
        View copied = status.findViewById(R.id.complain_crnNo), initial = status.findViewById(R.id.first_word);
        assertTrue(Screens.screen(a), !copied.isShown() && initial.getWidth() == initial.getHeight());
        // a pending complaint: its CRN under its label, and the pending state
        for (int id : new int[]{R.id.your_crn_tv, R.id.tvStatus, R.id.complaint_status})
            assertEquals(Screens.screen(a), a.getString(id == R.id.your_crn_tv ? R.string.crn : R.string.pending), ((TextView) status.findViewById(id)).getText().toString());
        Screens.press(status.findViewById(R.id.crn_copy_btn));
        assertTrue(Screens.screen(a), copied.isShown() && Screens.screen(a).contains("Your CRN copied"));
        Screens.tap(status.findViewById(R.id.X_btn_com));

        ((TabLayout) a.findViewById(R.id.tab_layout_comp)).getTabAt(1).select();
        StartProgram.settle();
        assertEquals("CLOSED", StartProgram.Servers.app.last("ypnxt/complaints").body.get("type").getAsString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.illustration3).getVisibility());
    }

    /** More than a page (50) of payments: scrolled to its end, the list asks for the rows older than its last one and shows each payment once. */
    @Test
    public void theLatestTransactionsPageOnWithoutRepeats() throws Exception {
        TestUser.loggedIn();
        for (int i = 0; i < 55; i++) paidMinutesAgo(3000 - i, String.valueOf(8000 + i));
        MainActivity a = TestUser.open(R.id.latestTransactionFragment, null);
        androidx.recyclerview.widget.RecyclerView list = a.findViewById(R.id.trans_success);
        assertEquals(Screens.screen(a), 50, list.getAdapter().getItemCount());
        list.scrollToPosition(49);
        StartProgram.settle();

        StandInHttp.Recorded next = StartProgram.Servers.app.last("v1/transaction/history");
        assertEquals("complaint", next.body.get("type").getAsString());
        java.util.List<com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney> shown = latest(a);
        assertEquals(shown.get(49).getTransactionTimestamp(), next.body.get("lastDate").getAsString());
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney t : shown) assertTrue("shown twice: " + t.getGatewayTransactionId(), ids.add(t.getGatewayTransactionId()));
        for (int i = 0; i < 55; i++) assertTrue("not shown: GTX" + (8000 + i), ids.contains("GTX" + (8000 + i)));
    }

    /** Ravi paid the user half an hour ago: its sheet in Help's list names Ravi with his VPA and the user's bank it went into; remarks typed
     *  before the reason is picked let the complaint go. */
    @Test
    public void aPaymentReceivedNamesItsPayerAndTakesAComplaint() throws Exception {
        TestUser.loggedIn();
        paidMinutesAgo(30, "9005");
        JsonObject received = StartProgram.Servers.app.state.transactions.get(StartProgram.Servers.app.state.transactions.size() - 1);
        for (String[] kv : new String[][]{{"_payer", "9123456780"}, {"_payee", TestUser.MOBILE}, {"payerName", "Ravi Kumar"}, {"payerVpa", "9123456780@yespay"},
                {"payerBank", "HDFC Bank"}, {"payeeName", TestUser.NAME}, {"payeeVpa", TestUser.MOBILE + "@yespay"}, {"payeeBank", "Yes Bank"}})
            received.addProperty(kv[0], kv[1]);
        MainActivity a = TestUser.open(R.id.latestTransactionFragment, null);
        Dialog sheet = tapLatest(a, "9005");
        String screen = Screens.screen(a);
        assertEquals(screen, "Ravi Kumar", ((TextView) sheet.findViewById(R.id.complainName)).getText().toString());
        assertEquals(screen, "9123456780@yespay", ((TextView) sheet.findViewById(R.id.vpa_id)).getText().toString());
        assertEquals(screen, a.getString(R.string.credited_into), ((TextView) sheet.findViewById(R.id.debited_from_txt)).getText().toString());
        assertTrue(screen, ((TextView) sheet.findViewById(R.id.debited_from)).getText().toString().startsWith("Yes Bank-"));

        Screens.tap(sheet.findViewById(R.id.tran_raise_complain));
        assertEquals(Screens.screen(a), "raiseComplainFragment", Screens.destination(a));
        ((EditText) a.findViewById(R.id.remarks)).setText("Only part of it arrived");
        Screens.touch(a.findViewById(R.id.spinnerReason));
        Screens.tapPopupRow("Transaction pending for long");
        Screens.click(a, R.id.submit_complain);
        StandInHttp.Recorded raised = StartProgram.Servers.app.last("complaint-raise");
        assertEquals("GTX9005", raised.body.get("transactionId").getAsString());
        assertEquals("2", raised.body.get("reasonId").getAsString());
    }

    @Test
    public void aFreshPaymentAsksToWaitFiveMinutes() throws Exception {
        TestUser.loggedIn();
        paidMinutesAgo(1, "9002");
        MainActivity a = TestUser.open(R.id.latestTransactionFragment, null);
        Dialog sheet = tapLatest(a, "9002");
        assertEquals(View.GONE, sheet.findViewById(R.id.tran_raise_complain).getVisibility());
        // "Transaction ID" and "UTR" stand apart from their values
        assertTrue(Screens.screen(a), apart(sheet.findViewById(R.id.raiseTrans_ID)) && apart(sheet.findViewById(R.id.utrNo)));
        assertEquals(a.getString(R.string.kindly_wait_for_5_mins_from_the_time_of_transaction_to_raise_a_complaint),
                ((android.widget.TextView) sheet.findViewById(R.id.complain_text)).getText().toString());
    }
}
