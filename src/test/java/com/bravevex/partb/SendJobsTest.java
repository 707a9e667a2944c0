package com.bravevex.partb;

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

import android.widget.TextView;


import com.bravevex.SendMoney.ScanQr.view.ScanQrFragment;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Part B's send-money jobs: pay to a UPI ID, to a bank account, to oneself, and by scanning a QR. */
@RunWith(RobolectricTestRunner.class)
public class SendJobsTest {

    @AfterClass
    public static void stopServers() {
        StartProgram.Servers.stop();
    }

    @Test
    public void payToUpiIdDebitsTheAccountAndShowsTheDetails() throws Exception {
        PartB.user();
        BigDecimal mine = PartB.balance(TestUser.MOBILE, "Yes Bank"), ravis = PartB.balance(PartB.RAVI, "HDFC Bank");
        MainActivity a = PartB.open(R.id.PayUpiFragment, null);
        PartB.type(a, R.id.enter_upi, PartB.RAVI_VPA);
        PartB.click(a, R.id.btn_continueupi);
        String screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: AddUpiFragment") && screen.contains("Ravi Kumar"));

        PartB.click(a, R.id.btn_confirm_upi);
        assertTrue(PartB.screen(a), PartB.screen(a).contains("Paying Ravi Kumar"));
        PartB.type(a, R.id.enter_amount, "250");
        PartB.click(a, R.id.requestNow_btn);

        screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: TransactionDetailsFragment"));
        assertTrue(screen, screen.contains("Successful") && screen.contains("₹250") && screen.contains("Ravi Kumar"));
        JsonObject sent = StartProgram.Servers.app.last("v1/send-money").body;
        assertEquals(PartB.RAVI_VPA, sent.getAsJsonObject("payee").get("vpa").getAsString());
        assertEquals(mine.subtract(new BigDecimal("250")), PartB.balance(TestUser.MOBILE, "Yes Bank"));
        assertEquals(ravis.add(new BigDecimal("250")), PartB.balance(PartB.RAVI, "HDFC Bank"));
        assertTrue(StartProgram.Servers.app.state.user(TestUser.MOBILE).payees.stream().anyMatch(p -> PartB.RAVI_VPA.equals(p.get("vpa").getAsString())));
    }

    @Test
    public void selfTransferMovesMoneyBetweenOwnAccounts() throws Exception {
        PartB.user();
        BigDecimal yes = PartB.balance(TestUser.MOBILE, "Yes Bank"), sbi = PartB.balance(TestUser.MOBILE, "State Bank of India");
        MainActivity a = PartB.open(R.id.SelfTransferFragment, null);
        PartB.clickRow(a.getWindow().getDecorView(), "State Bank of India");
        PartB.type(a, R.id.enter_amount, "300");
        PartB.click(a, R.id.requestNow_btn);

        String screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: TransactionDetailsFragment") && screen.contains("₹300"));
        String sent = StartProgram.Servers.app.last("v1/send-money").body.toString();
        assertEquals(sent, yes.subtract(new BigDecimal("300")), PartB.balance(TestUser.MOBILE, "Yes Bank"));
        assertEquals(sent, sbi.add(new BigDecimal("300")), PartB.balance(TestUser.MOBILE, "State Bank of India"));
    }

    @Test
    public void scanAndPayHandsTheQrTextToThePayScreen() throws Exception {
        PartB.user();
        BigDecimal mine = PartB.balance(TestUser.MOBILE, "Yes Bank"), ravis = PartB.balance(PartB.RAVI, "HDFC Bank");
        PartB.cameraX();
        MainActivity a = PartB.open(R.id.ScanQrFragment, null);
        ScanQrFragment scan = (ScanQrFragment) a.getSupportFragmentManager().findFragmentById(R.id.main_content)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // what the analyzer's success path (CameraReleaseTask) hands on once a frame is decoded
        ScanQrFragment.handleQrText(scan, "upi://pay?pa=" + PartB.RAVI_VPA + "&pn=Ravi%20Kumar&cu=INR&tn=Lunch");
        StartProgram.settle();
        String screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: UpiPayAmountFragment") && screen.contains("Paying Ravi Kumar") && screen.contains("Lunch"));

        PartB.type(a, R.id.enter_amount, "120");
        PartB.click(a, R.id.requestNow_btn);
        screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: TransactionDetailsFragment") && screen.contains("₹120"));
        assertEquals("QR", StartProgram.Servers.app.last("scan-vpa").body.get("urlType").getAsString());
        assertEquals(mine.subtract(new BigDecimal("120")), PartB.balance(TestUser.MOBILE, "Yes Bank"));
        assertEquals(StartProgram.Servers.app.last("v1/send-money").body.toString(), ravis.add(new BigDecimal("120")), PartB.balance(PartB.RAVI, "HDFC Bank"));
    }

    @Test
    public void aQrWithAFixedAmountPaysThatAmount() throws Exception {
        PartB.user();
        BigDecimal mine = PartB.balance(TestUser.MOBILE, "Yes Bank");
        PartB.cameraX();
        MainActivity a = PartB.open(R.id.ScanQrFragment, null);
        ScanQrFragment scan = (ScanQrFragment) a.getSupportFragmentManager().findFragmentById(R.id.main_content)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        ScanQrFragment.handleQrText(scan, "upi://pay?pa=" + PartB.RAVI_VPA + "&pn=Ravi%20Kumar&am=150.00&cu=INR&tn=Tea");
        StartProgram.settle();
        String screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: UpiPayAmountFragment") && screen.contains("150"));
        PartB.click(a, R.id.requestNow_btn);

        screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: TransactionDetailsFragment") && screen.contains("₹150"));
        assertEquals(0, new BigDecimal("150").compareTo(StartProgram.Servers.app.last("v1/send-money").body.get("amount").getAsBigDecimal()));
        assertEquals(mine.subtract(new BigDecimal("150")), PartB.balance(TestUser.MOBILE, "Yes Bank"));
    }

    @Test
    public void payToBankAccountFindsTheIfscAndPays() throws Exception {
        PartB.user();
        BigDecimal mine = PartB.balance(TestUser.MOBILE, "Yes Bank");
        MainActivity a = PartB.open(R.id.SendMoneyFragment, null);
        // no saved bank payee yet: the screen sends the user to pick the recipient's bank
        PartB.clickRow(a.getWindow().getDecorView(), "State Bank of India");
        assertTrue(PartB.screen(a), PartB.screen(a).startsWith("destination: addNewBankFragment"));
        PartB.click(a, R.id.search_ifsc);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.branch_name_tint)).setText("MG Road");
        PartB.click(sheet.findViewById(R.id.get_ifsc_btn));
        PartB.clickRow(sheet.getWindow().getDecorView(), "SBIN0000813");
        assertEquals("SBIN0000813", ((TextView) a.findViewById(R.id.ifsc_text)).getText().toString());

        PartB.type(a, R.id.account_no, "123456789012");
        PartB.type(a, R.id.re_account_no, "123456789012");
        PartB.type(a, R.id.recipient_name, "Meena Iyer");
        PartB.click(a, R.id.btn_continue_bt);
        String screen = PartB.screen(a);
        if (a.findViewById(R.id.btn_continue_bt) != null) {
            PartB.click(a, R.id.btn_continue_bt); // the verified name is shown; confirm saves the payee
        }
        assertTrue(screen + PartB.screen(a), PartB.screen(a).startsWith("destination: UpiPayAmountFragment"));
        PartB.type(a, R.id.enter_amount, "500");
        PartB.click(a, R.id.requestNow_btn);

        screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: TransactionDetailsFragment") && screen.contains("₹500"));
        assertTrue(StartProgram.Servers.app.last("get-ifsc").query.contains("MG"));
        assertEquals("123456789012@SBIN0000813.ifsc.npci", StartProgram.Servers.app.last("v1/send-money").body.getAsJsonObject("payee").get("vpa").getAsString());
        assertEquals(mine.subtract(new BigDecimal("500")), PartB.balance(TestUser.MOBILE, "Yes Bank"));
    }
}
