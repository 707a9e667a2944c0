/*
 * Drives the app's UPI service screens under Robolectric against in-process test servers. Each
 * test seeds the user with PartB.user() and, where needed, edits StartProgram.Servers.app.state
 * directly. It then opens a destination with PartB.open and acts through PartB's click, type and
 * clickRow helpers. It checks both the rendered text from PartB.screen and the last request body
 * the server recorded under a name through last(name). The servers and their state are shared by
 * every test in the class, so each test sets up what it reads. liteOff runs after each test, and
 * the servers stop once after all of them.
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

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Part B's account services: autopay, UPI settings, UPI Lite, FASTag and the menu. */
@RunWith(RobolectricTestRunner.class)
public class UpiServicesJobsTest {

    /**
     * Runs once after the last test so the servers StartProgram started are shut down; it resets
     * no per-test state, which is why each test reseeds its user first.
     */
    @AfterClass
    public static void stopServers() {
        StartProgram.Servers.stop();
    }

    /**
     * Calls PartB.liteOff after every test, because several tests here turn UPI Lite on (liteOn,
     * the activation flows) in a server state the whole class shares.
     */
    @org.junit.After
    public void liteOff() {
        PartB.liteOff();
    }

    @Test
    public void manageAutopayListsTheMandateAndOpensIt() throws Exception {
        PartB.user();
        // Adds one mandate straight into the user's server-side list before the screen opens, so
        // the list request returns it; its ONGOING status is what the screen must show as Active
        // and never as Paused.
        StartProgram.Servers.app.state.user(TestUser.MOBILE).mandates.add(PartB.json("mandateId", "M900001", "orgMandateId", "M900001", "umn", "UMN900001@yespay",
                "payeeVpa", "netflix@yespay", "payeeName", "Netflix", "payeeVerifiedName", "Netflix", "amount", "499", "mandateStatus", "ONGOING", "mandateType", "RECURRING",
                "purpose", "14", "recurrence", "MONTHLY", "validityStart", "2026-12-01", "validityEnd", "2027-12-01", "role", "PAYER", "payerVpa", TestUser.MOBILE + "@yespay",
                "upiRequestId", "MUP900001"));
        MainActivity a = PartB.open(R.id.ManageAutoPayFragment, null);
        String screen = PartB.screen(a);
        assertTrue(screen, screen.contains("Netflix") && screen.contains("₹ 499") && screen.contains("Active") && !screen.contains("Paused"));
        // The list must be requested with kind "active"; last returns the body of the most recent
        // request recorded under mandate/list.
        assertEquals("active", StartProgram.Servers.app.last("mandate/list").body.get("kind").getAsString());

        // The row is found by its payee text; tapping it must lead to the transaction details
        // destination, still showing that payee.
        PartB.clickRow(a.getWindow().getDecorView(), "Netflix");
        screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: TransactionDetailsFragment") && screen.contains("Netflix"));
    }

    @Test
    public void upiSettingsShowTheUsersUpiIds() throws Exception {
        PartB.user();
        Bundle args = new Bundle();
        // The show argument is set as the settings screen expects it; with it the screen must list
        // the user's own UPI ID and name, fetched through the upi-settings request checked below.
        args.putString("show", "show");
        MainActivity a = PartB.open(R.id.UpiSettingFragment, args);
        String screen = PartB.screen(a);
        assertTrue(screen, screen.contains(TestUser.MOBILE + "@yespay") && screen.contains(TestUser.NAME));
        assertTrue(StartProgram.Servers.app.last("upi-settings") != null);
    }

    @Test
    public void activateUpiLite() throws Exception {
        PartB.user();
        // Both balances are read before the flow so the end checks compare differences, not
        // absolute values: the bank balance must fall by exactly 500 and the lite balance must
        // rise by exactly 500, whatever earlier tests left.
        BigDecimal mine = PartB.balance(TestUser.MOBILE, "Yes Bank"), lite = StartProgram.Servers.app.state.user(TestUser.MOBILE).liteBalance;
        MainActivity a = PartB.open(R.id.HomePageFragment, null);
        StartProgram.navController(a).navigate(R.id.action_HomePageFragment_to_ActivateDorvoZoFragment); // as Home's UPI Lite entry does
        StartProgram.settle();
        // the terms link in "I agree to terms and conditions"
        android.widget.TextView agree = a.findViewById(R.id.tvAgreeTerms);
        android.text.Spanned text = (android.text.Spanned) agree.getText();
        // Takes the first ClickableSpan in the agree text; the next assertion pins that its range
        // covers exactly the "terms & conditions" words.
        android.text.style.ClickableSpan link = text.getSpans(0, agree.length(), android.text.style.ClickableSpan.class)[0];
        assertEquals("terms & conditions", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        // The span's onClick is invoked directly rather than tapping the TextView, and settle then
        // lets the dialog it opens appear.
        link.onClick(agree);
        StartProgram.settle();
        android.app.Dialog terms = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // shadowOf exposes the last URL handed to the dialog's WebView without rendering it; it
        // must end in tnc-eng.html.
        assertTrue(org.robolectric.Shadows.shadowOf((android.webkit.WebView) terms.findViewById(R.id.web)).getLastLoadedUrl().endsWith("tnc-eng.html"));
        // Closing the terms dialog first matters because the next lookups use getLatestDialog,
        // which must then find the dialog the activate button opens.
        PartB.click(terms.findViewById(R.id.tv_okay));

        PartB.click(a, R.id.tvActivateDorvoZo);
        // Picks "add money" in the activation dialog, which leads to the plain amount screen; the
        // next test picks the auto load option instead.
        PartB.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnAddMoney));
        String screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: UpiPayAmountFragment"));
        PartB.type(a, R.id.enter_amount, "500");
        PartB.click(a, R.id.requestNow_btn);
        screen = PartB.screen(a);
        // The server must now mark UPI Lite active for the user, not only show a receipt.
        assertTrue(screen, StartProgram.Servers.app.state.user(TestUser.MOBILE).liteActive);
        assertTrue(screen, screen.startsWith("destination: TransactionDetailsFragment") && screen.contains("₹500") && screen.contains("UPI Lite"));
        // compareTo is used instead of equals because the stored lite balance may carry a
        // different scale from lite + 500, e.g. 500.00 against 500; only the value must match.
        assertEquals(screen, 0, lite.add(new BigDecimal("500")).compareTo(StartProgram.Servers.app.state.user(TestUser.MOBILE).liteBalance));
        // The bank side is compared with equals, so PartB.balance must return the same scale that
        // subtracting 500 from the earlier reading gives.
        assertEquals(mine.subtract(new BigDecimal("500")), PartB.balance(TestUser.MOBILE, "Yes Bank"));

        // a one-time top-up sets up no auto load: UPI Lite's "Auto load" says so
        StartProgram.navController(a).navigate(R.id.DorvoZoHistoryFragment);
        // Navigates by id after the payment to reach the lite history screen, whose auto load
        // button is checked next.
        StartProgram.settle();
        PartB.click(a, R.id.autoTopUpButton);
        assertTrue(PartB.screen(a), PartB.screen(a).startsWith("destination: DorvoZoHistoryFragment"));
        // With no lite mandate created, the button must keep the user on the same destination and
        // only raise this toast.
        assertEquals("No auto load is set up for UPI Lite", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // nor is it a running autopay
        StartProgram.navController(a).navigate(R.id.ManageAutoPayFragment);
        StartProgram.settle();
        // The autopay list must contain neither a lite top-up entry nor any row showing the user's
        // name.
        assertTrue(PartB.screen(a), PartB.screen(a).startsWith("destination: ManageAutoPayFragment") && !PartB.screen(a).contains("Top-up UPI Lite")
                && !PartB.screen(a).contains(TestUser.NAME));
    }

    @Test
    public void activateUpiLiteWithAutoLoad() throws Exception {
        PartB.user();
        BigDecimal mine = PartB.balance(TestUser.MOBILE, "Yes Bank"), lite = StartProgram.Servers.app.state.user(TestUser.MOBILE).liteBalance;
        MainActivity a = PartB.open(R.id.HomePageFragment, null);
        StartProgram.navController(a).navigate(R.id.action_HomePageFragment_to_ActivateDorvoZoFragment);
        StartProgram.settle();
        PartB.click(a, R.id.tvActivateDorvoZo);
        // In the activation dialog this test takes the auto load button, which opens the auto load
        // form instead of the amount screen.
        PartB.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnSetAutoLoad));
        String screen = PartB.screen(a);
        // The form must open on setAutoLoadFragment with the initial top-up field visible.
        assertTrue(screen, screen.startsWith("destination: setAutoLoadFragment") && a.findViewById(R.id.etInitialTopUp).isShown());
        // each amount's card says what it is
        assertTrue(screen, screen.contains("Initial top-up amount\n  200\n") && screen.contains("When the balance falls below\n  100\n")
                && screen.contains("Auto load amount\n  500\n"));
        // Typing order matters: the threshold is typed last, so it overrides the 750 typed into
        // the amount field just before.
        PartB.type(a, R.id.etInitialTopUp, "300");
        PartB.type(a, R.id.etSetAutoLoadAmount, "750");
        PartB.type(a, R.id.etSetThreshold, "250"); // the first commit's rule: the amount becomes limit - threshold
        // Worked through: limit 2000 minus threshold 250 gives 1750, so the 750 typed earlier does
        // not survive.
        assertEquals("1750", ((android.widget.TextView) a.findViewById(R.id.etSetAutoLoadAmount)).getText().toString());
        // The terms box is ticked before proceeding; the proceed button is tapped only after it.
        PartB.click(a, R.id.cbAgreeTerm);
        PartB.click(a, R.id.btnProceedToSetAutoTopUp);
        screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: UpiPayAmountFragment"));
        // the initial top-up typed on the auto-load screen is the amount to pay
        assertEquals(screen, "300", ((android.widget.TextView) a.findViewById(R.id.enter_amount)).getText().toString());
        // Paying the prefilled 300 is expected to create the lite mandate as well as top up, as
        // the mandate/create checks below require.
        PartB.click(a, R.id.requestNow_btn);

        screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: TransactionDetailsFragment") && screen.contains("₹300"));
        JsonObject created = StartProgram.Servers.app.last("mandate/create").body;
        // The mandate request must be typed LITE_MANDATE, and amounts go as two-decimal strings:
        // threshold 250 is sent as "250.00" and amount 1750 as "1750.00".
        assertEquals(created.toString(), "LITE_MANDATE", created.get("transactionType").getAsString());
        assertEquals("250.00", created.get("threshold").getAsString());
        assertEquals("1750.00", created.get("autoTopUpAmount").getAsString());
        // Only the initial 300 moves now: the lite balance rises by 300 and the bank balance falls
        // by 300; the 1750 auto load amount is not charged.
        assertEquals(0, lite.add(new BigDecimal("300")).compareTo(StartProgram.Servers.app.state.user(TestUser.MOBILE).liteBalance));
        assertEquals(mine.subtract(new BigDecimal("300")), PartB.balance(TestUser.MOBILE, "Yes Bank"));
        // UPI Lite's "Auto load" now opens the auto load
        StartProgram.navController(a).navigate(R.id.DorvoZoHistoryFragment);
        StartProgram.settle();
        PartB.click(a, R.id.autoTopUpButton);
        screen = PartB.screen(a);
        // With the lite mandate in place, the same auto load button now leads to transaction
        // details offering "Pause auto load", and the screen must show ₹2000.
        assertTrue(screen, screen.startsWith("destination: TransactionDetailsFragment") && screen.contains("Pause auto load") && screen.contains("₹2000"));
    }

    @Test
    public void theFastagBillerOfItsCategoryOpensTheFastagFlow() throws Exception {
        PartB.user();
        StartProgram.Servers.app.state.user(TestUser.MOBILE).fastags.clear(); // a user without a tag yet
        // what Home's FASTag category tile passes (RecentlyPaidBillAction)
        Bundle args = new Bundle();
        // Every key is put as a string, empty ones included, so the bundle matches what the tile
        // hands over; only id "4", catname and type carry values.
        for (String[] kv : new String[][]{{"id", "4"}, {"stateselection", ""}, {"cityselection", ""}, {"catname", "TaltaZo"}, {"type", "homepage"},
                {"statename", ""}, {"cityid", ""}, {"cityname", ""}, {"stateid", ""}}) args.putString(kv[0], kv[1]);
        MainActivity a = PartB.open(R.id.RecentlyPaidBillForBillerCatActivity, args);
        // Tapping the biller row must first query user-fastags and, as the list was just cleared,
        // then land on vehicle entry rather than a tag list.
        PartB.clickRow(a.getWindow().getDecorView(), "Contoso Lending");
        assertTrue(StartProgram.Servers.app.last("user-fastags") != null);
        assertTrue(PartB.screen(a), PartB.screen(a).startsWith("destination: YesBankTaltaZoEnterVehicle"));
    }

    @Test
    public void rechargeAFastagForAVehicle() throws Exception {
        PartB.user();
        BigDecimal mine = PartB.balance(TestUser.MOBILE, "Yes Bank");
        MainActivity a = PartB.open(R.id.YesBankTaltaZoEnterVehicle, null);
        // The vehicle number typed here is sent as vehicleNo in the taltazo-balance request
        // asserted below, and the details screen must show it as Active.
        PartB.type(a, R.id.etVehicleNo, "MH01AB1234");
        PartB.click(a, R.id.btnConfirmPayProceedToPay);
        String screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: vehicleDetailsFragment") && screen.contains("MH01AB1234") && screen.contains("Active"));
        assertEquals("MH01AB1234", StartProgram.Servers.app.last("taltazo-balance").body.get("vehicleNo").getAsString());

        // Continuing from the vehicle details opens the common amount screen, so the recharge then
        // goes through the same send-money request as any UPI payment.
        PartB.click(a, R.id.continueCTA);
        screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: UpiPayAmountFragment"));
        PartB.type(a, R.id.enter_amount, "500");
        PartB.click(a, R.id.requestNow_btn);
        screen = PartB.screen(a);
        JsonObject sent = StartProgram.Servers.app.last("v1/send-money").body;
        assertTrue(screen, screen.startsWith("destination: TransactionDetailsFragment") && screen.contains("₹500"));
        assertEquals("MH01AB1234", sent.getAsJsonObject("payee").get("accountNumber").getAsString());
        assertEquals("TALTAZO", sent.getAsJsonObject("payee").get("payeeType").getAsString());
        // The payee VPA is derived from the vehicle number in lower case: MH01AB1234 becomes
        // netc.mh01ab1234 with the handle appended, while accountNumber keeps the original case.
        assertEquals("netc.mh01ab1234@yespay", sent.getAsJsonObject("payee").get("vpa").getAsString());
        assertEquals(mine.subtract(new BigDecimal("500")), PartB.balance(TestUser.MOBILE, "Yes Bank"));
        // tagBalance reads the tag's stored balance back as a two-decimal string, so the server's
        // own record must equal "500.00" after this payment.
        assertEquals("500.00", tagBalance("MH01AB1234"));
    }

    @Test
    public void upiLiteShowsItsBalanceAndHistory() throws Exception {
        PartB.user();
        // Sets a known lite balance of 350.00, which the history screen must then show as ₹350.00.
        PartB.liteOn("350.00");
        // Dates are relative to today so the check works on any run: yesterday's row falls inside
        // a three-month window and the five-month-old row falls outside it.
        String yesterday = java.time.LocalDate.now().minusDays(1) + "T10:00:00", old = java.time.LocalDate.now().minusMonths(5) + "T10:00:00";
        // Rows are added while holding the list's own monitor, so code that also synchronizes on
        // this list never sees it half-updated.
        synchronized (StartProgram.Servers.app.state.transactions) {
            for (String[] t : new String[][]{{"LITE900001", "45", yesterday}, {"LITE900002", "20", old}})
                StartProgram.Servers.app.state.transactions.add(PartB.json("upiRequestId", t[0], "gatewayTransactionId", "GTX" + t[0], "payeeVpa", PartB.RAVI_VPA,
                        "payeeName", "Ravi Kumar", "payerVpa", TestUser.MOBILE + "@yespay", "amount", t[1], "remarks", "Tea", "transactionType", "DEBIT", "transferMode", "UPI_LITE",
                        "gatewayResponseStatus", "SUCCESS", "transactionDate", t[2], "transactionTimestamp", t[2], "createdDate", t[2], "_payer", TestUser.MOBILE, "_payee", PartB.RAVI));
        }
        MainActivity a = PartB.open(R.id.DorvoZoHistoryFragment, null);
        String screen = PartB.screen(a);
        androidx.recyclerview.widget.RecyclerView list = a.findViewById(R.id.historyList);
        // With no filter both seeded lite rows are listed, so the adapter must hold exactly 2
        // items and the list must be visible.
        assertTrue(screen, screen.contains("₹350.00") && list.isShown() && list.getAdapter().getItemCount() == 2);
        // The lite sync request carries an lrn of "LRN" followed by the user's mobile number.
        assertEquals("LRN" + TestUser.MOBILE, StartProgram.Servers.app.last("upi-lite-sync").body.get("lrn").getAsString());
        assertEquals("UPI_LITE", StartProgram.Servers.app.last("v1/transaction/history").body.get("transferMode").getAsString());

        // Picking the three-month range sends a startDate three months back and reloads; of the
        // two rows only yesterday's is inside it, so the count drops from 2 to 1.
        PartB.click(a, R.id.last3Month);
        assertEquals(java.time.LocalDate.now().minusMonths(3).toString(), StartProgram.Servers.app.last("v1/transaction/history").body.get("startDate").getAsString());
        assertEquals(PartB.screen(a), 1, list.getAdapter().getItemCount());
    }

    @Test
    public void setUpiLiteAutoTopUp() throws Exception {
        PartB.user();
        // With liteOn the user starts already active, so the history screen's action button offers
        // auto load without an activation step.
        PartB.liteOn("150.00"); // above the preset threshold (100)
        BigDecimal mine = PartB.balance(TestUser.MOBILE, "Yes Bank");
        MainActivity a = PartB.open(R.id.DorvoZoHistoryFragment, null);
        // actionButton opens a dialog; its set auto load button must exist, which the next
        // assertion checks before tapping it.
        PartB.click(a, R.id.actionButton);
        android.view.View setAutoLoad = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnSetAutoLoad);
        assertTrue(PartB.screen(a), setAutoLoad != null);
        PartB.click(setAutoLoad);
        String screen = PartB.screen(a);
        // first is the amount text inside the bank details note card, which shows what the first
        // execution will load.
        android.widget.TextView amount = a.findViewById(R.id.etSetAutoLoadAmount), first = a.findViewById(R.id.cvBankDetailsNote).findViewById(R.id.tvAmount);
        assertTrue(screen, screen.startsWith("destination: setAutoLoadFragment") && first.isShown());
        // The 600 typed here is overwritten as soon as a threshold is typed, as the next checks
        // show.
        PartB.type(a, R.id.etSetAutoLoadAmount, "600");
        // a threshold rewrites the amount to limit (2000) - threshold; the balance (150) is below 300: the first execution loads that amount
        PartB.type(a, R.id.etSetThreshold, "300");
        assertEquals("1700", amount.getText().toString());
        assertEquals("₹1700", first.getText().toString());
        // the user lowers the threshold to 100: the balance (150) is above it, so the first execution is 1, and the auto load stays 1900
        PartB.type(a, R.id.etSetThreshold, "100");
        assertEquals("1900", amount.getText().toString());
        assertEquals("₹1", first.getText().toString());
        // Proceeds without ticking cbAgreeTerm, which the other auto load test ticks.
        PartB.click(a, R.id.btnProceedToSetAutoTopUp);

        screen = PartB.screen(a);
        JsonObject created = StartProgram.Servers.app.last("mandate/create").body;
        // execute-mandate records the first execution, separate from the mandate/create that sets
        // the recurring amount.
        JsonObject executed = StartProgram.Servers.app.last("execute-mandate").body;
        assertTrue(screen + created, screen.startsWith("destination: DorvoZoAutoLoadStatusFragment"));
        assertEquals("100.00", created.get("threshold").getAsString());
        assertEquals("1900.00", created.get("autoTopUpAmount").getAsString());
        // Worked through: balance 150 is above threshold 100, so the first execution is 1.00,
        // while the auto load amount stays 2000 - 100 = 1900.00.
        assertEquals("1.00", executed.get("amount").getAsString());
        assertTrue(screen, screen.contains("UPI Lite top-up of 1.00 is successful") && screen.contains("Auto load of 1900.00 is set up"));
        assertEquals(mine.subtract(BigDecimal.ONE), PartB.balance(TestUser.MOBILE, "Yes Bank"));
        // 150.00 plus the 1.00 first execution gives 151.00; compareTo ignores any difference in
        // scale, and the bank balance falls by exactly one.
        assertEquals(0, new BigDecimal("151.00").compareTo(StartProgram.Servers.app.state.user(TestUser.MOBILE).liteBalance));
    }

    @Test
    public void anOverdraftAccountCannotRepayItselfNotice() throws Exception {
        PartB.user();
        MainActivity a = PartB.open(R.id.HomePageFragment, null);
        // what DefaultAccountFragment passes when the user has no savings account to repay an overdraft from
        com.bravevex.SendMoney.payupi.model.ResponseSavePayee od = new com.bravevex.SendMoney.payupi.model.ResponseSavePayee();
        od.setPayeeType("UPI_OD");
        // The bundle is built by the generated navigation args class, so its keys match what
        // DorvoZoAddBank reads.
        StartProgram.navController(a).navigate(R.id.DorvoZoAddBank, new app.accounts.DefaultAccountToDorvoZoAddBankArgs(od).getArguments());
        StartProgram.settle();
        String screen = PartB.screen(a);
        // The screen must show the overdraft repayment notice, ask for a savings account and show
        // the back button.
        assertTrue(screen, screen.startsWith("destination: DorvoZoAddBank") && screen.contains("Overdraft account balance repayment")
                && screen.contains("please add savings account") && a.findViewById(R.id.backBtnUpi).isShown());
        // Tapping add new bank account from this notice returns to HomePageFragment.
        PartB.click(a, R.id.add_new_bank_account);
        assertTrue(PartB.screen(a), PartB.screen(a).startsWith("destination: HomePageFragment"));
    }

    /** The user's FASTag account with one tag, as user-fastags lists it. */
    static com.bravevex.yesbankTaltazo.model.ConsumerList fastag(String vehicle) {
        // Builds a single ACTIVE tag whose tag id is "TAG" plus the vehicle, inside an account
        // with balance "0.00" and ids built from the user's mobile; each call returns a fresh
        // object.
        java.util.ArrayList<com.bravevex.yesbankTaltazo.model.VehicleDetails> tags = new java.util.ArrayList<>();
        tags.add(new com.bravevex.yesbankTaltazo.model.VehicleDetails(vehicle, null, "ACTIVE", "TAG" + vehicle, vehicle, "OWNER"));
        return new com.bravevex.yesbankTaltazo.model.ConsumerList(TestUser.NAME, "FT" + TestUser.MOBILE, "PC" + TestUser.MOBILE, "0.00", "LA" + TestUser.MOBILE, vehicle, null, tags);
    }

    @Test
    public void fastagDetailsLeadToItsRecharge() throws Exception {
        PartB.user();
        // what the billers list passes for a FASTag account (ViewAllBillersToTaltazoDetailsArgs)
        MainActivity a = PartB.open(R.id.yesBankTaltaZoDetails,
                new com.bravevex.Billpayments.ElectricityBills.view.ViewAllBillersToTaltazoDetailsArgs(fastag("MH02CD5678")).getArguments());
        assertTrue(PartB.screen(a), PartB.screen(a).contains("MH02CD5678"));
        PartB.click(a, R.id.btnConfirmPayProceedToPay);

        // Confirming first asks taltazo-balance for the vehicle, then verifies the derived VPA,
        // lower-cased from MH02CD5678.
        assertEquals("MH02CD5678", StartProgram.Servers.app.last("taltazo-balance").body.get("vehicleNo").getAsString());
        assertEquals("netc.mh02cd5678@yespay", StartProgram.Servers.app.last("verify-vpa").body.get("vpa").getAsString());
        String screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: UpiPayAmountFragment") && screen.contains("netc.mh02cd5678@yespay") && screen.contains("FASTag Recharge"));
        // The balance is read before paying because tags persist across tests; the end check adds
        // 300 and scales to two places, e.g. "0.00" becomes "300.00".
        String before = tagBalance("MH02CD5678");
        PartB.type(a, R.id.enter_amount, "300");
        PartB.click(a, R.id.requestNow_btn);
        assertTrue(PartB.screen(a), PartB.screen(a).startsWith("destination: TransactionDetailsFragment") && PartB.screen(a).contains("₹300"));
        assertEquals(new BigDecimal(before).add(new BigDecimal("300")).setScale(2).toPlainString(), tagBalance("MH02CD5678"));
    }

    /** The balance of the user's FASTag on the stand-in. */
    static String tagBalance(String vehicle) {
        // Returns the balance string of the first tag whose vehicleNumber equals the argument
        // exactly, case included; when none matches, orElseThrow fails the test with
        // AssertionError rather than NoSuchElementException.
        return StartProgram.Servers.app.state.user(TestUser.MOBILE).fastags.stream().filter(t -> vehicle.equals(t.get("vehicleNumber").getAsString()))
                .findFirst().orElseThrow(AssertionError::new).get("balance").getAsString();
    }

    @Test
    public void fastagHistoryAndItsFilter() throws Exception {
        PartB.user();
        synchronized (StartProgram.Servers.app.state.transactions) {
            // The seeded row is marked with channelType TALTAZO and a success status, and the
            // screen must show it as "+₹750" under "Money added to FASTag".
            StartProgram.Servers.app.state.transactions.add(PartB.json("upiRequestId", "FT900001", "gatewayTransactionId", "GTXFT900001", "payeeVpa", "netc.mh02cd5678@yespay",
                    "payeeName", "FASTag MH02CD5678", "payerVpa", TestUser.MOBILE + "@yespay", "amount", "750", "remarks", "Recharge", "transactionType", "DEBIT",
                    "channelType", "TALTAZO", "gatewayResponseStatus", "SUCCESS", "transactionDate", "2026-12-14T09:00:00", "transactionTimestamp", "2026-12-14T09:00:00",
                    "createdDate", "2026-12-14T09:00:00", "_payer", TestUser.MOBILE, "_payee", "fastag"));
        }
        // what the recently-paid FASTag biller passes for an account without tags to choose from
        Bundle args = new Bundle();
        // The bundle carries the one-tag account as a Parcelable under "model" and an empty vrn.
        args.putParcelable("model", fastag("MH02CD5678"));
        args.putString("vrn", "");
        MainActivity a = PartB.open(R.id.TaltaZoHistoryFragment, args);
        String screen = PartB.screen(a);
        assertTrue(screen, screen.contains("+₹750") && screen.contains("Money added to FASTag"));
        // Opening the screen must have requested fastags-transactions; its startDate is checked
        // again after filtering.
        assertTrue(StartProgram.Servers.app.last("fastags-transactions") != null);
        // the show/hide control switches the amount's state each tap
        android.widget.TextView showHide = a.findViewById(R.id.showText);
        assertEquals(a.getString(R.string.show), showHide.getText().toString());
        PartB.click(a, R.id.showText);
        assertEquals(a.getString(R.string.hide), showHide.getText().toString());
        PartB.click(a, R.id.showText);
        assertEquals(a.getString(R.string.show), showHide.getText().toString());

        // Robolectric records a started activity instead of running it, so the test takes the
        // intent, builds the filter activity from it, picks the three-month range and applies it.
        PartB.click(a, R.id.filter_count);
        org.robolectric.shadows.ShadowActivity.IntentForResult open = org.robolectric.Shadows.shadowOf(a).getNextStartedActivityForResult();
        android.app.Activity filter = org.robolectric.Robolectric.buildActivity(com.bravevex.yesbankTaltazo.view.TransactionFilterActivityNew.class, open.intent).setup().get();
        PartB.click(filter.findViewById(R.id.filter_range_3));
        PartB.click(filter.findViewById(R.id.filter_apply));
        // The filter's result code and intent are then handed back by hand, standing in for the
        // result the system would deliver, and settle lets the reload finish.
        org.robolectric.Shadows.shadowOf(a).receiveResult(open.intent, org.robolectric.Shadows.shadowOf(filter).getResultCode(), org.robolectric.Shadows.shadowOf(filter).getResultIntent());
        StartProgram.settle();
        // The reload must send a start date three months back, and the seeded row must still be
        // listed afterwards.
        assertEquals(java.time.LocalDate.now().minusMonths(3).toString(), StartProgram.Servers.app.last("fastags-transactions").body.get("startDate").getAsString());
        assertTrue(PartB.screen(a), PartB.screen(a).contains("+₹750"));
    }

    @Test
    public void theMenuShowsTheUserAndOpensUpiSettings() throws Exception {
        PartB.user();
        MainActivity a = PartB.open(R.id.MenuFragment, null);
        String screen = PartB.screen(a);
        assertTrue(screen, screen.contains(TestUser.NAME) && screen.contains(TestUser.MOBILE + "@yespay"));
        // The copy icon must put exactly the user's UPI ID as the first item of the primary clip.
        PartB.click(a, R.id.menu_copy_icon);
        android.content.ClipboardManager clip = (android.content.ClipboardManager) a.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(TestUser.MOBILE + "@yespay", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // The UPI settings entry in the menu must open UpiSettingFragment showing the user's name.
        PartB.click(a, R.id.upi_settings);
        assertTrue(PartB.screen(a), PartB.screen(a).startsWith("destination: UpiSettingFragment") && PartB.screen(a).contains(TestUser.NAME));
    }
}
