package com.bravevex.parta;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevex.MainActivity;
import com.bravevex.StartProgram;
import com.bravevex.TestUser;
import com.bravevex.commonmodel.VpaBankAccount;
import com.google.gson.JsonObject;
import com.yesbank.yespaynext.R;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.npci.upi.security.services.CLServices;
import org.robolectric.RobolectricTestRunner;

import app.accounts.BankAccountAdapter;
import app.homepage.HomeToDefaultAccountArgs;
import standin.server.AppState;

import static com.bravevex.parta.Screens.click;
import static com.bravevex.parta.Screens.destination;
import static com.bravevex.parta.Screens.inDialog;
import static com.bravevex.parta.Screens.screen;
import static com.bravevex.parta.Screens.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Part A's "my accounts" jobs: check balance, set the default account, delete an account, change or reset the UPI PIN, UPI International on and off, add a bank account, add a credit card, my UPI QR. */
@RunWith(RobolectricTestRunner.class)
public class AccountsJobsTest {

    @AfterClass
    public static void stopServers() {
        StartProgram.Servers.stop();
    }

    /** Home first (it starts the NPCI session), then "Manage accounts" as the home screen opens it. */
    static MainActivity myAccounts() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.HomePageFragment, null);
        StartProgram.navController(a).navigate(new HomeToDefaultAccountArgs());
        StartProgram.settle();
        assertEquals(screen(a), "DefaultAccountFragment", destination(a));
        return a;
    }

    static View row(MainActivity a, int position, int id) {
        RecyclerView rows = a.findViewById(R.id.default_recycler_layout);
        rows.scrollToPosition(position);
        StartProgram.settle();
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position + " of " + rows.getAdapter().getItemCount() + "\n" + screen(a));
        return holder.itemView.findViewById(id);
    }

    /** The row (adapter position) that shows the given account. */
    static int rowOf(MainActivity a, AppState.Account account) {
        java.util.ArrayList<VpaBankAccount> shown = ((BankAccountAdapter) ((RecyclerView) a.findViewById(R.id.default_recycler_layout)).getAdapter()).accounts;
        for (int i = 0; i < shown.size(); i++) {
            if (account.id().equals(shown.get(i).getAccount().getBankAccountUniqueId())) return i;
        }
        throw new AssertionError("account not shown: " + account.id());
    }

    static AppState.Account linked(boolean isDefault) {
        return StartProgram.Servers.app.state.accounts.values().stream()
                .filter(x -> x.linked && TestUser.MOBILE.equals(x.owner) && x.isDefault == isDefault).findFirst().get();
    }

    @Test
    public void checkBalance() throws Exception {
        MainActivity a = myAccounts();
        AppState.Account primary = linked(true);
        primary.balance = new java.math.BigDecimal("7345.50"); // money came in after the accounts were fetched: only the bank's reply knows
        click(row(a, rowOf(a, primary), R.id.check_balance));

        assertEquals(primary.id(), sent(a, "check-balance").get("bankAccountUniqueId").getAsString());
        String screen = screen(a);
        assertTrue(screen, screen.contains("7,345.50"));
    }

    /** A wrong UPI PIN: the bank's refusal is shown, for check balance and for UPI International, and nothing changes. */
    @Test
    public void wrongUpiPinShowsTheRefusal() throws Exception {
        MainActivity a = myAccounts();
        AppState.Account primary = linked(true);
        CLServices.entries.put("MPIN", "9999");
        try {
            click(row(a, rowOf(a, primary), R.id.check_balance));
            String screen = screen(a);
            assertTrue(screen, screen.contains("Incorrect UPI PIN") && !screen.contains("10,000"));
            click(inDialog(a, android.R.id.button1));

            click(row(a, rowOf(a, primary), R.id.switch2));
            ((TextView) inDialog(a, R.id.start_date1)).setText("01/02/2027");
            ((TextView) inDialog(a, R.id.end_date2)).setText("28/02/2027");
            click(inDialog(a, R.id.confirmPay));
            screen = screen(a);
            assertTrue(screen, screen.contains("Incorrect UPI PIN") && !screen.toLowerCase(java.util.Locale.ROOT).contains("success"));
            assertFalse(primary.international);
            assertEquals(2, primary.wrongPins);
        } finally {
            CLServices.entries.put("MPIN", "1234");
        }
    }

    @Test
    public void setDefaultAccount() throws Exception {
        MainActivity a = myAccounts();
        AppState.Account primary = linked(true), second = linked(false);
        click(row(a, rowOf(a, second), R.id.radio_btn));

        assertEquals("true", sent(a, "add-account").getAsJsonArray("accounts").get(0).getAsJsonObject().get("setAsDefaultBank").getAsString());
        assertTrue(second.isDefault);
        assertFalse(primary.isDefault);
    }

    /** Delete an account: my accounts offers delete once a credit card is linked as well (it hides it otherwise). */
    @Test
    public void deleteAccount() throws Exception {
        MainActivity a = withCreditCard();
        AppState.Account second = StartProgram.Servers.app.state.accounts.values().stream()
                .filter(x -> x.linked && TestUser.MOBILE.equals(x.owner) && !x.isDefault && "SAVINGS".equals(x.info.get("type").getAsString())).findFirst().get();
        click(row(a, rowOf(a, second), R.id.delete_bank_acc));
        click(inDialog(a, R.id.btn_yes));

        assertEquals(second.id(), sent(a, "delete-account").get("bankAccountUniqueId").getAsString());
        assertFalse(second.linked);
    }

    @Test
    public void changeUpiPin() throws Exception {
        MainActivity a = myAccounts();
        AppState.Account first = linked(true);
        click(row(a, rowOf(a, first), R.id.change_pin));

        assertEquals(first.id(), sent(a, "change-mpin").get("bankAccountUniqueId").getAsString());
        assertEquals("5678", first.pin);
    }

    /** Reset the UPI PIN from my accounts: card details, the bank's OTP and the new PIN (NPCI stand-in), then back to my accounts. */
    @Test
    public void resetUpiPinFromMyAccounts() throws Exception {
        MainActivity a = myAccounts();
        AppState.Account primary = linked(true);
        CLServices.entries.put("MPIN", "2468");
        try {
            click(row(a, rowOf(a, primary), R.id.reset_pin));
            assertEquals(screen(a), "verifyCardFragment", destination(a));
            ((EditText) a.findViewById(R.id.six_digit_num)).setText("123456");
            ((EditText) a.findViewById(R.id.month_year)).setText("12/30");
            click(a.findViewById(R.id.proceed));

            assertEquals(primary.id(), sent(a, "reset-mpin").get("bankAccountUniqueId").getAsString());
            assertEquals("2468", primary.pin);
            assertEquals(screen(a), "DefaultAccountFragment", destination(a));
        } finally {
            CLServices.entries.put("MPIN", "1234");
        }
    }

    /** UPI International on, for the date range the date picker hands back (day/month/year). */
    @Test
    public void switchUpiInternationalOn() throws Exception {
        MainActivity a = myAccounts();
        AppState.Account primary = linked(true);
        click(row(a, rowOf(a, primary), R.id.switch2));
        ((TextView) inDialog(a, R.id.start_date1)).setText("01/02/2027");
        ((TextView) inDialog(a, R.id.end_date2)).setText("28/02/2027");
        click(inDialog(a, R.id.confirmPay));

        JsonObject sent = sent(a, "upi/international/activation");
        assertEquals("ACTIVATE", sent.get("action").getAsString());
        assertEquals("01/02/2027", sent.get("startDate").getAsString());
        assertTrue(primary.international);
    }

    /** UPI International off: the row's switch turned off asks for confirmation, then the NPCI credential and a DEACTIVATE without dates. */
    @Test
    public void switchUpiInternationalOff() throws Exception {
        MainActivity a = myAccounts();
        AppState.Account primary = linked(true);
        primary.international = true;
        CompoundButton toggle = (CompoundButton) row(a, rowOf(a, primary), R.id.switch2);
        toggle.setChecked(true); // the row shows the switch off; the user turns it on, then off
        toggle.setChecked(false);
        StartProgram.settle();
        click(inDialog(a, R.id.btn_remove));

        JsonObject sent = sent(a, "upi/international/activation");
        assertEquals("DEACTIVATE", sent.get("action").getAsString());
        assertEquals("", sent.get("startDate").getAsString());
        assertFalse(primary.international);
    }

    /** UPI International off, cancelled: the switch shows on again and nothing is sent. */
    @Test
    public void cancelSwitchingUpiInternationalOff() throws Exception {
        MainActivity a = myAccounts();
        AppState.Account primary = linked(true);
        primary.international = true;
        int before = StartProgram.Servers.app.requests().size();
        CompoundButton toggle = (CompoundButton) row(a, rowOf(a, primary), R.id.switch2);
        toggle.setChecked(true);
        toggle.setChecked(false);
        StartProgram.settle();
        click(inDialog(a, R.id.btnCancel));

        assertTrue(screen(a), toggle.isChecked());
        assertTrue(StartProgram.Servers.app.requests().stream().skip(before).noneMatch(r -> r.path.endsWith("upi/international/activation")));
        assertTrue(primary.international);
    }

    /** Add a credit card: "add bank account", the credit card option, a bank, then its credit card account is linked. */
    @Test
    public void addCreditCard() throws Exception {
        MainActivity a = withCreditCard();

        assertEquals("CREDIT", sent(a, "banklist").get("accType").getAsString());
        assertEquals("CREDIT", sent(a, "fetch-accounts").get("accountType").getAsString());
        assertTrue(screen(a), StartProgram.Servers.app.state.accounts.values().stream()
                .anyMatch(x -> x.linked && TestUser.MOBILE.equals(x.owner) && "CREDIT".equals(x.info.get("type").getAsString())));
    }

    /** Add a bank account: "add bank account", the bank account option, a bank; each account found has its check box, and its name ends before it. */
    @Test
    public void addBankAccountOffersAccountsToTick() throws Exception {
        MainActivity a = myAccounts();
        click(a.findViewById(R.id.add_bank_account_rl));
        click(a.findViewById(R.id.btn_continueCredit));
        assertEquals(screen(a), "bankSelectionFragment", destination(a));
        click(UpiOnboardingJobsTest.bankRow(a, "HDFC Bank"));
        click(a.findViewById(R.id.btn_next));

        assertEquals(screen(a), "linkBankFragment", destination(a));
        UpiOnboardingJobsTest.namesEndBeforeBoxes(a.findViewById(R.id.recycle_primery), R.id.bank_account_name, R.id.checkbox_linked);
    }

    /** My accounts, then a credit card linked from there: back on my accounts. */
    static MainActivity withCreditCard() throws Exception {
        MainActivity a = myAccounts();
        click(a.findViewById(R.id.add_bank_account_rl));
        assertEquals(screen(a), "CreditCardFragment", destination(a));
        click(a.findViewById(R.id.cvCreditCard));
        com.google.android.material.card.MaterialCardView chosen = a.findViewById(R.id.cvCreditCard), other = a.findViewById(R.id.cvBankAccount);
        assertTrue("the chosen card's outline is drawn", chosen.getStrokeWidth() > 0 && chosen.getStrokeColor() != other.getStrokeColor());
        click(a.findViewById(R.id.btn_continueCredit));
        assertEquals(screen(a), "bankSelectionFragment", destination(a));
        RecyclerView banks = a.findViewById(R.id.recycle_bank2);
        click(banks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relative_layout2));
        click(a.findViewById(R.id.btn_next));
        assertEquals(screen(a), "linkBankFragment", destination(a));
        RecyclerView accounts = a.findViewById(R.id.recycle_primery);
        click(accounts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_relative));
        click(a.findViewById(R.id.tv_confirm));
        if ("linkedAccountFragment".equals(destination(a))) { // a card was linked before (an earlier test): the summary of linked cards first
            click(a.findViewById(R.id.linkedaccount_confirm));
        }
        assertEquals(screen(a), "DefaultAccountFragment", destination(a));
        return a;
    }

    @Test
    public void myUpiQr() throws Exception {
        MainActivity a = myAccounts();
        click(a.findViewById(R.id.menu_myqr));

        assertEquals(screen(a), "UpiQrMainFragment", destination(a));
        assertTrue(screen(a), screen(a).contains(TestUser.MOBILE + "@yespay"));
        assertTrue(((ImageView) a.findViewById(R.id.my_upi_qrcode)).getDrawable() instanceof BitmapDrawable);
        click(a.findViewById(R.id.copy_icon));
        android.content.ClipboardManager clipboard = a.getSystemService(android.content.ClipboardManager.class);
        assertEquals(TestUser.MOBILE + "@yespay", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
