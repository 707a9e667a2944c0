package com.bravevex.partb;

import android.widget.TextView;

import com.bravevex.MainActivity;
import com.bravevex.StartProgram;
import com.bravevex.SendMoney.ScanQr.view.ScanQrFragment;
import com.yesbank.yespaynext.R;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the pay jobs rest on: what the UPI ID field accepts, the amount limit, and which scanned QR codes are refused. */
@RunWith(RobolectricTestRunner.class)
public class PaymentRulesTest {

    @AfterClass
    public static void stopServers() {
        StartProgram.Servers.stop();
    }

    @Test
    public void theUpiIdFieldAcceptsAnIdOrAnEightToTenDigitNumber() throws Exception {
        PartB.user();
        MainActivity a = PartB.open(R.id.PayUpiFragment, null);
        TextView field = a.findViewById(R.id.enter_upi);
        TextView go = a.findViewById(R.id.btn_continueupi);
        // Each pair is the typed text and whether continue is enabled: eight digits ("98765432")
        // and ten are accepted, seven or eleven are not, and a missing handle or a space refuses
        // an ID.
        String[][] cases = {{"ravi@okbank", "true"}, {"ravi@", "false"}, {"98765432", "true"}, {"9876543210", "true"}, {"98765432101", "false"},
                {"1234567", "false"}, {"ra vi@okbank", "false"}};
        for (String[] c : cases) {
            field.setText(c[0]);
            // The typed text is the message, so a failing case names itself; no settle comes
            // between, so the button must follow the text at once.
            assertEquals(c[0], Boolean.parseBoolean(c[1]), go.isEnabled());
        }
        field.setText("ravi#1@ok");
        assertTrue("a character outside a UPI ID shows the error line", a.findViewById(R.id.upi_error).isShown());

        // a number is verified as its NPCI mapper address
        field.setText("9123456780");
        PartB.click(a, R.id.btn_continueupi);
        assertEquals(PartB.RAVI + "@mapper.npci", StartProgram.Servers.app.last("verify-vpa").body.get("vpa").getAsString());
    }

    @Test
    public void anAmountAboveThePerTransactionLimitIsRefusedBeforeThePin() throws Exception {
        PartB.user();
        MainActivity a = PartB.open(R.id.PayUpiFragment, null);
        PartB.type(a, R.id.enter_upi, PartB.RAVI_VPA);
        PartB.click(a, R.id.btn_continueupi);
        PartB.click(a, R.id.btn_confirm_upi);
        // 100001 is one rupee above the limit; the check at 285 shows 100000 itself is allowed, so
        // the bound is inclusive.
        PartB.type(a, R.id.enter_amount, "100001");
        TextView error = a.findViewById(R.id.error_text_pay);
        assertTrue(error.isShown());
        assertEquals("Amount cannot exceed 1,00,000", error.getText().toString());
        assertFalse(a.findViewById(R.id.requestNow_btn).isEnabled());

        PartB.type(a, R.id.enter_amount, "100000");
        assertFalse(error.isShown());
        assertTrue(a.findViewById(R.id.requestNow_btn).isEnabled());
    }

    @Test
    public void anExpiredQrOrABlockedMandateQrIsRefusedWithoutAServerCall() throws Exception {
        PartB.user();
        PartB.cameraX();
        MainActivity a = PartB.open(R.id.ScanQrFragment, null);
        ScanQrFragment scan = PartB.scanner(a);
        // Only requests recorded after this count are searched at the end, so earlier tests'
        // scan-vpa calls do not count.
        int before = StartProgram.Servers.app.requests().size();

        // An expiry in 2020 is always in the past when the test runs.
        ScanQrFragment.handleQrText(scan, "upi://pay?pa=" + PartB.RAVI_VPA + "&pn=Ravi&QRexpire=2020-01-01T10:00:00+05:30");
        StartProgram.settle();
        assertTrue(PartB.screen(a), PartB.screen(a).contains("QR validity has expired"));
        // one that expired at 05:30 is refused too: the stamp is not cut short by its "+05:30" offset
        ScanQrFragment.handleQrText(scan, "upi://pay?pa=" + PartB.RAVI_VPA + "&pn=Ravi&QRexpire=2020-01-01T05:30:00+05:30");
        StartProgram.settle();

        ScanQrFragment.handleQrText(scan, "upi://mandate?pa=" + PartB.RAVI_VPA + "&pn=Ravi&mc=6211&mode=04&purpose=76");
        StartProgram.settle();
        assertTrue(PartB.screen(a), PartB.screen(a).contains("Sorry you cannot set mandate"));
        assertTrue(PartB.screen(a), PartB.screen(a).startsWith("destination: ScanQrFragment"));
        // Both refusals must come from the device: no request after the mark may have gone to
        // scan-vpa.
        assertNull(StartProgram.Servers.app.requests().subList(before, StartProgram.Servers.app.requests().size()).stream()
                .filter(q -> q.path.endsWith("scan-vpa")).findFirst().orElse(null));
    }

    @Test
    public void aQrTheServerRefusesLeavesNothingOnTheNextScan() throws Exception {
        PartB.user();
        PartB.cameraX();
        MainActivity a = PartB.open(R.id.ScanQrFragment, null);
        ScanQrFragment scan = PartB.scanner(a);
        ScanQrFragment.handleQrText(scan, "upi://pay?pa=ravi&pn=Ravi%20Kumar&cu=INR"); // no handle: the server cannot read it
        StartProgram.settle();
        // The latest alert Robolectric saw is the refusal; pressing its positive button must leave
        // the user on the scan screen.
        android.app.AlertDialog refused = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(PartB.screen(a), refused.isShowing() && PartB.screen(a).contains("unable to recognize this QR code"));
        PartB.click(refused.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        assertTrue(PartB.screen(a), PartB.screen(a).startsWith("destination: ScanQrFragment"));

        scan = PartB.scanner(a);
        ScanQrFragment.handleQrText(scan, "upi://pay?pa=" + PartB.RAVI_VPA + "&pn=Ravi%20Kumar&cu=INR&tn=Lunch");
        StartProgram.settle();
        String screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: UpiPayAmountFragment") && !screen.contains("unable to recognize"));
        PartB.type(a, R.id.enter_amount, "60");
        PartB.click(a, R.id.requestNow_btn);
        assertTrue(PartB.screen(a), PartB.screen(a).startsWith("destination: TransactionDetailsFragment"));
        // compareTo is used because BigDecimal.equals also compares scale, so 60 and 60.00 would
        // differ.
        assertEquals(0, new java.math.BigDecimal("60").compareTo(StartProgram.Servers.app.last("v1/send-money").body.get("amount").getAsBigDecimal()));
    }
}
