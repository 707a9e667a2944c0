package com.bravevex.parta;

import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevex.MainActivity;
import com.bravevex.OnBoardingFlow.bankselection.view.BankListAdapter;
import com.bravevex.StartProgram;
import com.bravevex.TestUser;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.NpciCLFunctions;
import com.bravevex.utils.Utility;
import com.yesbank.yespaynext.R;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.npci.upi.security.services.CLServices;

import standin.server.AppState;

import static com.bravevex.parta.Screens.destination;
import static com.bravevex.parta.Screens.screen;
import static com.bravevex.parta.Screens.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Part A's UPI onboarding jobs: secure-usage guidelines, start UPI registration, confirm an existing UPI ID, choose a UPI ID, select a bank and link accounts, set the UPI PIN (card, Aadhaar, Aadhaar route locked). */
@RunWith(RobolectricTestRunner.class)
public class UpiOnboardingJobsTest {

    @AfterClass
    public static void stopServers() {
        StartProgram.Servers.stop();
    }

    /** The logged-in user before UPI onboarding: no guidelines consent, no UPI ID, nothing linked. */
    static AppState.User userWithoutUpi() throws Exception {
        AppState.User u = TestUser.loggedIn();
        AppState st = StartProgram.Servers.app.state;
        for (AppState.Account acc : st.accounts.values()) {
            if (u.mobile.equals(acc.owner)) {
                acc.linked = false;
                acc.isDefault = false;
                acc.pin = null;
            }
        }
        st.vpaToMobile.values().removeIf(u.mobile::equals);
        u.vpas.clear();
        u.vpa = null;
        u.state = "SEMI_ACTIVE";
        u.sugConsent = "false";
        Utility.putPrefString(RuntimeEnvironment.getApplication(), "UserStatus", "SEMI_ACTIVE");
        Utility.putPrefString(RuntimeEnvironment.getApplication(), "isSecuredGuidelines", "false");
        ConstantMethods.lastError = null;
        MainActivity.vpaBankAccounts = null;
        return u;
    }

    @Test
    public void acceptGuidelinesThenStartUpiRegistration() throws Exception {
        AppState.User u = userWithoutUpi();
        Bundle args = new Bundle();
        args.putString("fromScreen", "");
        MainActivity a = TestUser.open(R.id.SecuredGuidelinesFragment, args);
        a.findViewById(R.id.sug_downarrow).performClick();
        a.findViewById(R.id.tv_agree_cont).performClick();
        StartProgram.settle();

        assertEquals("true", sent(a, "sug-consent").get("sugConsent").getAsString());
        assertEquals("true", u.sugConsent);
        assertEquals(screen(a), "UpiRegistrationFragment", destination(a));

        a.findViewById(R.id.linkbanktext).performClick();
        StartProgram.settle();
        assertEquals(screen(a), "UpiIdFragment", destination(a));
        assertTrue(screen(a), screen(a).contains(TestUser.MOBILE + "@yespay"));
    }

    /** A user whose UPI ID and accounts exist already (the app installed anew): after the guidelines that UPI ID is shown, confirmed, then home. */
    @Test
    public void confirmExistingUpiIdAfterGuidelines() throws Exception {
        AppState.User u = TestUser.loggedIn();
        u.state = "SEMI_ACTIVE";
        u.sugConsent = "false";
        Utility.putPrefString(RuntimeEnvironment.getApplication(), "UserStatus", "SEMI_ACTIVE");
        Utility.putPrefString(RuntimeEnvironment.getApplication(), "isSecuredGuidelines", "false");
        Bundle args = new Bundle();
        args.putString("fromScreen", "");
        MainActivity a = TestUser.open(R.id.SecuredGuidelinesFragment, args);
        a.findViewById(R.id.sug_downarrow).performClick();
        a.findViewById(R.id.tv_agree_cont).performClick();
        StartProgram.settle();

        assertEquals(screen(a), "existingUpiIdFragment", destination(a));
        assertTrue(screen(a), screen(a).contains(u.vpa));
        a.findViewById(R.id.existing_btn_confirm).performClick();
        StartProgram.settle();
        assertTrue(StartProgram.Servers.app.last("get-parameters") != null);
        assertEquals("ACTIVE", Utility.getPrefString(a, "UserStatus"));
        assertEquals(screen(a), "HomePageFragment", destination(a));
    }

    @Test
    public void chooseUpiId() throws Exception {
        userWithoutUpi();
        Bundle args = new Bundle();
        args.putString("fromScreen", "");
        MainActivity a = TestUser.open(R.id.UpiIdFragment, args);
        ((EditText) a.findViewById(R.id.tv_upi)).setText("asha.v");
        StartProgram.settle();

        assertEquals("asha.v@yespay", sent(a, "validate-vpa").get("customerVpa").getAsString());
        assertTrue(screen(a), a.findViewById(R.id.btn_continue).isEnabled());
        assertEquals("asha.v@yespay", ConstantMethods.lastError);
        a.findViewById(R.id.btn_continue).performClick();
        StartProgram.settle();
        assertEquals(screen(a), "CreditCardFragment", destination(a));
    }

    @Test
    public void selectBankAndLinkAccount() throws Exception {
        AppState.User u = userWithoutUpi();
        ConstantMethods.lastError = "asha.v@yespay";
        Bundle args = new Bundle();
        args.putString("fromScreen", "");
        MainActivity a = TestUser.open(R.id.bankSelectionFragment, args);
        RecyclerView banks = a.findViewById(R.id.recycle_bank2);
        String code = ((BankListAdapter) banks.getAdapter()).bankList.get(0).getCode();
        banks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relative_layout2).performClick();
        StartProgram.settle();
        a.findViewById(R.id.btn_next).performClick();
        StartProgram.settle();

        assertEquals("[\"" + code + "\"]", sent(a, "fetch-accounts").get("codes").toString());
        assertEquals(screen(a), "linkBankFragment", destination(a));
        a.findViewById(R.id.tv_confirm).performClick();
        StartProgram.settle();

        assertEquals("asha.v@yespay", u.vpa);
        assertEquals("ACTIVE", u.state);
        assertEquals(1, StartProgram.Servers.app.state.accounts.values().stream().filter(x -> x.linked && u.mobile.equals(x.owner)).count());
        assertEquals(screen(a), "setUpiPinFragment", destination(a));
    }

    /** Set UPI PIN with the debit card: the bank's OTP, then the NPCI library's credential block (stand-in), then reset-mpin. */
    @Test
    public void setUpiPinWithDebitCard() throws Exception {
        TestUser.loggedIn();
        AppState.Account atBank = firstAccountAtBank();
        CLServices.entries.put("MPIN", "4321");
        try {
            MainActivity a = openVerifyCard();
            ((EditText) a.findViewById(R.id.six_digit_num)).setText("123456");
            ((EditText) a.findViewById(R.id.month_year)).setText("12/30");
            a.findViewById(R.id.proceed).performClick();
            StartProgram.settle();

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
        AppState.User u = TestUser.loggedIn();
        offerFormats(u, "FORMAT3|FORMAT1");
        AppState.Account atBank = firstAccountAtBank();
        CLServices.entries.put("MPIN", "8642");
        try {
            MainActivity a = openVerifyCard();
            a.findViewById(R.id.rlAadharTop).performClick(); // the bank's Aadhaar route is asked about first: not locked, so consent
            StartProgram.settle();
            assertEquals(atBank.id(), sent(a, "aadhar-lock").get("bankAccountUniqueId").getAsString());
            Screens.inDialog(a, R.id.consent_btn_yes).performClick();
            StartProgram.settle();
            assertEquals("true", sent(a, "fetch-accounts").get("aadhaarConsent").getAsString());
            ((EditText) a.findViewById(R.id.aadhar_number)).setText("987654");
            a.findViewById(R.id.proceed).performClick();
            StartProgram.settle();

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
        AppState.User u = TestUser.loggedIn();
        offerFormats(u, "FORMAT3");
        AppState.Account atBank = firstAccountAtBank();
        atBank.aadhaarLocked = true;
        atBank.aadhaarLockedAt = System.currentTimeMillis() - 19_800_000L;
        MainActivity a = openVerifyCard();
        int before = StartProgram.Servers.app.requests().size();
        a.findViewById(R.id.rlAadharTop).performClick();
        StartProgram.settle();

        assertEquals(atBank.id(), sent(a, "aadhar-lock").get("bankAccountUniqueId").getAsString());
        String notice = ((android.widget.TextView) Screens.inDialog(a, R.id.tvsubtitle)).getText().toString();
        assertTrue(notice, notice.contains("UPI PIN setup limit via the Aadhaar option") && notice.endsWith("after 18 hours."));
        Screens.inDialog(a, R.id.debitcard).performClick();
        StartProgram.settle();
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.cvCardDetails).getVisibility());
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.rlCardDetails).getVisibility());
        assertTrue(StartProgram.Servers.app.requests().stream().skip(before).noneMatch(x -> x.path.endsWith("generate-otp")));
    }

    /** The first home account as the bank (stand-in) holds it; the NPCI session is not set up yet, as in a fresh process. */
    static AppState.Account firstAccountAtBank() throws Exception {
        TestUser.homeAccounts();
        NpciCLFunctions.instance = null;
        MainActivity.clServices[0] = null;
        return StartProgram.Servers.app.state.accounts.get(MainActivity.vpaBankAccounts.get(0).getAccount().getBankAccountUniqueId());
    }

    /** Set UPI PIN for the first home account, then on to the card/Aadhaar screen (VerifyCard starts the NPCI session). */
    static MainActivity openVerifyCard() {
        Bundle args = new Bundle();
        args.putSerializable("BankData", MainActivity.vpaBankAccounts.get(0).getAccount());
        MainActivity a = TestUser.open(R.id.setUpiPinFragment, args);
        a.findViewById(R.id.tv_set_upi).performClick();
        StartProgram.settle();
        assertEquals(screen(a), "verifyCardFragment", destination(a));
        return a;
    }

    /** The PIN-set routes each of the user's accounts offers, as the bank's account list gives them. */
    private static void offerFormats(AppState.User u, String formats) {
        for (AppState.Account acc : StartProgram.Servers.app.state.accounts.values()) {
            if (u.mobile.equals(acc.owner)) acc.info.addProperty("mobRegFormat", formats);
        }
    }
}
