package com.bravevex.parta;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevex.MainActivity;
import com.bravevex.StartProgram;
import com.bravevex.TestUser;
import com.bravevex.utils.NpciCLFunctions;
import com.bravevex.utils.Utility;
import com.yesbank.yespaynext.R;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.npci.upi.security.services.CLServices;

import standin.server.AppState;

import static com.bravevex.parta.Screens.click;
import static com.bravevex.parta.Screens.destination;
import static com.bravevex.parta.Screens.screen;
import static com.bravevex.parta.Screens.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Part A's UPI onboarding jobs: secure-usage guidelines, start UPI registration, confirm an existing UPI ID, choose a UPI ID, select a bank and link accounts, set the UPI PIN (card, Aadhaar, Aadhaar route locked). */
@RunWith(RobolectricTestRunner.class)
public class UpiOnboardingJobsTest {

    @AfterClass
    public static void stopServers() {
        StartProgram.Servers.stop();
    }

    /**
     * The registered user before UPI onboarding (no guidelines consent, no UPI ID, nothing linked, as the server holds
     * them; the bank's accounts have UPI PIN {@code pin}, null for none), logged in through the passcode screen, which
     * leads on to the secure-usage guidelines.
     */
    static MainActivity userWithoutUpi(String pin) throws Exception {
        AppState.User u = TestUser.loggedIn();
        AppState st = StartProgram.Servers.app.state;
        for (AppState.Account acc : st.accounts.values()) {
            if (u.mobile.equals(acc.owner)) {
                acc.linked = false;
                acc.isDefault = false;
                acc.pin = pin;
            }
        }
        st.vpaToMobile.values().removeIf(u.mobile::equals);
        u.vpas.clear();
        u.vpa = null;
        u.state = "SEMI_ACTIVE";
        u.sugConsent = "false";
        MainActivity.vpaBankAccounts = null; // a fresh process: no home screen has fetched accounts yet
        MainActivity a = PasscodeJobsTest.enterPasscode(TestUser.PASSCODE);
        assertEquals(screen(a), "SecuredGuidelinesFragment", destination(a));
        return a;
    }

    /** The guidelines accepted, UPI registration started: the UPI ID screen with the server's suggestions. */
    static MainActivity upiIdScreen(String pin) throws Exception {
        MainActivity a = userWithoutUpi(pin);
        click(a.findViewById(R.id.sug_downarrow));
        click(a.findViewById(R.id.tv_agree_cont));
        assertEquals(screen(a), "UpiRegistrationFragment", destination(a));
        click(a.findViewById(R.id.linkbanktext));
        assertEquals(screen(a), "UpiIdFragment", destination(a));
        return a;
    }

    @Test
    public void acceptGuidelinesThenStartUpiRegistration() throws Exception {
        MainActivity a = upiIdScreen(null);

        assertEquals("true", sent(a, "sug-consent").get("sugConsent").getAsString());
        assertEquals("true", StartProgram.Servers.app.state.user(TestUser.MOBILE).sugConsent);
        assertTrue(screen(a), screen(a).contains(TestUser.MOBILE + "@yespay"));
    }

    /** A user whose UPI ID and accounts exist already (the app installed anew): after the guidelines that UPI ID is shown, confirmed, then home. */
    @Test
    public void confirmExistingUpiIdAfterGuidelines() throws Exception {
        AppState.User u = TestUser.loggedIn();
        u.state = "SEMI_ACTIVE";
        u.sugConsent = "false";
        MainActivity a = PasscodeJobsTest.enterPasscode(TestUser.PASSCODE);
        assertEquals(screen(a), "SecuredGuidelinesFragment", destination(a));
        click(a.findViewById(R.id.sug_downarrow));
        click(a.findViewById(R.id.tv_agree_cont));

        assertEquals(screen(a), "existingUpiIdFragment", destination(a));
        assertTrue(screen(a), screen(a).contains(u.vpa));
        click(a.findViewById(R.id.existing_btn_confirm));
        assertTrue(StartProgram.Servers.app.last("get-parameters") != null);
        assertEquals("ACTIVE", Utility.getPrefString(a, "UserStatus"));
        assertEquals(screen(a), "HomePageFragment", destination(a));
    }

    @Test
    public void chooseUpiId() throws Exception {
        MainActivity a = linkWith("asha.v");

        assertEquals("asha.v@yespay", sent(a, "validate-vpa").get("customerVpa").getAsString());
        assertEquals("asha.v@yespay", sent(a, "add-account").get("vpa").getAsString());
        assertEquals("asha.v@yespay", StartProgram.Servers.app.state.user(TestUser.MOBILE).vpa);
    }

    /** The UPI ID screen's suggestion (the server's), then the savings account option, the user's bank, its accounts linked. */
    @Test
    public void selectBankAndLinkAccount() throws Exception {
        MainActivity a = linkWith(null);

        AppState.User u = StartProgram.Servers.app.state.user(TestUser.MOBILE);
        String code = sent(a, "fetch-accounts").getAsJsonArray("codes").get(0).getAsString();
        assertEquals(TestUser.MOBILE + "@yespay", sent(a, "add-account").get("vpa").getAsString());
        assertEquals(TestUser.MOBILE + "@yespay", u.vpa);
        assertEquals("ACTIVE", u.state);
        assertTrue(StartProgram.Servers.app.state.accounts.values().stream().allMatch(x -> !x.linked || !u.mobile.equals(x.owner) || code.equals(x.info.get("bankCode").getAsString())));
        assertEquals(1, StartProgram.Servers.app.state.accounts.values().stream().filter(x -> x.linked && u.mobile.equals(x.owner)).count());
    }

    /**
     * UPI onboarding from the UPI ID screen: the typed UPI ID (once the server finds it free) or the suggestion, continue,
     * the savings account option, the user's bank (Yes Bank), its accounts linked; on to set the UPI PIN.
     */
    static MainActivity linkWith(String typedUpiId) throws Exception {
        MainActivity a;
        if (typedUpiId == null) {
            a = upiIdScreen(null);
        } else { // no suggestions from the server: the screen asks for a UPI ID
            userWithoutUpi(null);
            Bundle args = new Bundle();
            args.putString("fromScreen", "");
            a = TestUser.open(R.id.UpiIdFragment, args);
            ((EditText) a.findViewById(R.id.tv_upi)).setText(typedUpiId);
            StartProgram.settle();
        }
        // the one account found is the chosen one, and it has no UPI PIN yet
        android.view.View chosen = linkScreen(a);
        assertEquals("Primary", ((TextView) chosen.findViewById(R.id.primary_account_text)).getText().toString());
        assertTrue(chosen.findViewById(R.id.upi_verify).isShown());
        assertEquals("UPI PIN is not set", ((TextView) chosen.findViewById(R.id.upi_verify)).getText().toString());
        click(a.findViewById(R.id.tv_confirm));
        assertEquals(screen(a), "setUpiPinFragment", destination(a));
        return a;
    }

    /** Registering again, the account linked before with a UPI PIN (then deleted) is found without "UPI PIN is not set", and its link ends onboarding without a PIN step. */
    @Test
    public void linkAgainAnAccountWithUpiPin() throws Exception {
        MainActivity a = upiIdScreen(TestUser.UPI_PIN);
        android.view.View chosen = linkScreen(a);

        assertFalse(chosen.findViewById(R.id.upi_verify).isShown());
        click(a.findViewById(R.id.tv_confirm)); // the end of onboarding moves on by itself to home
        assertEquals(screen(a), "HomePageFragment", destination(a));
    }

    /** From the UPI ID screen: continue, the savings account option, the user's bank (Yes Bank), to the link screen; its chosen row. */
    static android.view.View linkScreen(MainActivity a) {
        click(a.findViewById(R.id.btn_continue));
        assertEquals(screen(a), "CreditCardFragment", destination(a));
        click(a.findViewById(R.id.btn_continueCredit));
        assertEquals(screen(a), "bankSelectionFragment", destination(a));
        namesEndBeforeBoxes(a.findViewById(R.id.recycle_banks), R.id.textview0, R.id.checkbox_bank); // popular banks
        namesEndBeforeBoxes(a.findViewById(R.id.recycle_bank2), R.id.text_bank_name, R.id.check_bank); // all banks
        click(bankRow(a, "Yes Bank"));
        click(a.findViewById(R.id.btn_next));
        assertEquals(screen(a), "linkBankFragment", destination(a));
        namesEndBeforeBoxes(a.findViewById(R.id.recycle_primery), R.id.bank_account_name, R.id.radio_button);
        return ((RecyclerView) a.findViewById(R.id.recycle_primery)).findViewHolderForAdapterPosition(0).itemView;
    }

    /** Set UPI PIN with the debit card: the bank's OTP, then the NPCI library's credential block (stand-in), then reset-mpin. */
    @Test
    public void setUpiPinWithDebitCard() throws Exception {
        CLServices.entries.put("MPIN", "4321");
        try {
            MainActivity a = openVerifyCard();
            AppState.Account atBank = linkedAccount();
            ((EditText) a.findViewById(R.id.six_digit_num)).setText("123456");
            ((EditText) a.findViewById(R.id.month_year)).setText("12/30");
            click(a.findViewById(R.id.proceed));

            assertEquals("123456", sent(a, "generate-otp").get("card").getAsString());
            assertEquals(atBank.id(), sent(a, "reset-mpin").get("bankAccountUniqueId").getAsString());
            assertEquals(sent(a, "reset-mpin") + "\n" + screen(a), "4321", atBank.pin);
            // the PIN-set screen moves on by itself to the end of onboarding, and that one to home
            assertEquals(screen(a), "registrationSuccessfulFragment", destination(a));
            StartProgram.settle();
            assertEquals(screen(a), "HomePageFragment", destination(a));
            assertEquals("ACTIVE", Utility.getPrefString(a, "UserStatus"));
        } finally {
            CLServices.entries.put("MPIN", "1234");
        }
    }

    /** Set UPI PIN by the Aadhaar route: the bank offers card or Aadhaar (FORMAT3|FORMAT1); Aadhaar digits, the NPCI credential block, reset-mpin. */
    @Test
    public void setUpiPinWithAadhaar() throws Exception {
        offerFormats("FORMAT3|FORMAT1");
        CLServices.entries.put("MPIN", "8642");
        try {
            MainActivity a = openVerifyCard();
            AppState.Account atBank = linkedAccount();
            click(a.findViewById(R.id.rlAadharTop)); // the bank's Aadhaar route is asked about first: not locked, so consent
            assertEquals(atBank.id(), sent(a, "aadhar-lock").get("bankAccountUniqueId").getAsString());
            click(Screens.inDialog(a, R.id.consent_btn_yes));
            assertEquals("true", sent(a, "fetch-accounts").get("aadhaarConsent").getAsString());
            EditText aadhaar = a.findViewById(R.id.aadhar_number);
            aadhaar.setText("987654");
            click(a.findViewById(R.id.img_aadhar_eye)); // the first tap on the eye shows the digits
            assertEquals("987654", new StringBuilder(aadhaar.getTransformationMethod().getTransformation(aadhaar.getText(), aadhaar)).toString());
            click(a.findViewById(R.id.proceed));

            assertEquals("987654", sent(a, "generate-otp").get("aadhaarNo").getAsString());
            assertEquals("BANK-UIDAI", sent(a, "generate-otp").get("otpRequestType").getAsString());
            assertEquals(sent(a, "reset-mpin") + "\n" + screen(a), "8642", atBank.pin);
            assertEquals(screen(a), "registrationSuccessfulFragment", destination(a));
        } finally {
            CLServices.entries.put("MPIN", "1234");
        }
    }

    /** The bank has locked the account's Aadhaar route (wrong Aadhaar OTPs 5.5 h ago): the hours left show, and the debit card is offered instead. */
    @Test
    public void lockedAadhaarRouteOffersTheDebitCard() throws Exception {
        offerFormats("FORMAT3");
        MainActivity a = openVerifyCard();
        AppState.Account atBank = linkedAccount();
        atBank.aadhaarLocked = true;
        atBank.aadhaarLockedAt = System.currentTimeMillis() - 19_800_000L;
        int before = StartProgram.Servers.app.requests().size();
        click(a.findViewById(R.id.rlAadharTop));

        assertEquals(atBank.id(), sent(a, "aadhar-lock").get("bankAccountUniqueId").getAsString());
        String notice = ((android.widget.TextView) Screens.inDialog(a, R.id.tvsubtitle)).getText().toString();
        assertTrue(notice, notice.contains("UPI PIN setup limit via the Aadhaar option") && notice.endsWith("after 18 hours."));
        click(Screens.inDialog(a, R.id.debitcard));
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.cvCardDetails).getVisibility());
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.rlCardDetails).getVisibility());
        assertTrue(StartProgram.Servers.app.requests().stream().skip(before).noneMatch(x -> x.path.endsWith("generate-otp")));
    }

    /** The PIN-set screen opened from the pay-amount flow moves on by itself to the pay-amount screen. */
    @Test
    public void pinSetFromPayAmountGoesBackToPayAmount() throws Exception {
        TestUser.loggedIn();
        com.bravevex.commonmodel.UserBankAccount account = new com.bravevex.commonmodel.UserBankAccount();
        account.setBankName("Yes Bank");
        account.setMaskedAccountNumber("XX 4321");
        Bundle args = new Bundle();
        args.putString("fromScreen", "upiPayAmount");
        args.putSerializable("BankData", account);
        MainActivity a = TestUser.open(R.id.upiPinSuccessfullFragment, args); // its 3 s timer runs out while the app settles

        assertEquals(screen(a), "UpiPayAmountFragment", destination(a));
    }

    /** Each shown row's name ends before its check box, so a long bank name wraps there rather than run under it. */
    static void namesEndBeforeBoxes(RecyclerView list, int name, int box) {
        assertTrue(list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.graphics.Rect n = new android.graphics.Rect(), b = new android.graphics.Rect();
            list.getChildAt(i).findViewById(name).getGlobalVisibleRect(n);
            list.getChildAt(i).findViewById(box).getGlobalVisibleRect(b);
            assertTrue(n + " under " + b, n.right <= b.left);
        }
    }

    /** The row of the bank list that shows this bank. */
    static android.view.View bankRow(MainActivity a, String bank) {
        RecyclerView banks = a.findViewById(R.id.recycle_bank2);
        for (int i = 0; i < banks.getAdapter().getItemCount(); i++) {
            android.view.View row = banks.findViewHolderForAdapterPosition(i).itemView;
            if (bank.equals(((android.widget.TextView) row.findViewById(R.id.text_bank_name)).getText().toString())) return row.findViewById(R.id.relative_layout2);
        }
        throw new AssertionError("no " + bank + " in the bank list\n" + screen(a));
    }

    /** Set UPI PIN right after linking (the NPCI session not set up yet, as in a fresh process), on to the card/Aadhaar screen (VerifyCard starts the NPCI session). */
    static MainActivity openVerifyCard() throws Exception {
        NpciCLFunctions.instance = null;
        MainActivity.clServices[0] = null;
        MainActivity a = linkWith(null);
        click(a.findViewById(R.id.tv_set_upi));
        assertEquals(screen(a), "verifyCardFragment", destination(a));
        return a;
    }

    /** The account just linked, as the bank (stand-in) holds it. */
    static AppState.Account linkedAccount() {
        return StartProgram.Servers.app.state.accounts.values().stream().filter(x -> x.linked && TestUser.MOBILE.equals(x.owner)).findFirst().get();
    }

    /** The PIN-set routes each of the user's accounts offers, as the bank's account list gives them. */
    private static void offerFormats(String formats) throws Exception {
        TestUser.loggedIn();
        for (AppState.Account acc : StartProgram.Servers.app.state.accounts.values()) {
            if (TestUser.MOBILE.equals(acc.owner)) acc.info.addProperty("mobRegFormat", formats);
        }
    }
}
