package com.bravevex.partb;

import com.bravevex.MainActivity;
import com.bravevex.StartProgram;
import com.yesbank.yespaynext.R;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Part B's history jobs: the transaction history and a transaction's details. */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobsTest {

    @AfterClass
    public static void stopServers() {
        StartProgram.Servers.stop();
    }

    @Test
    public void aPaymentShowsInHistoryAndOpensItsDetails() throws Exception {
        PartB.user();
        MainActivity a = PartB.open(R.id.PayUpiFragment, null);
        PartB.payUpi(a, PartB.RAVI_VPA, "275");
        assertTrue(PartB.screen(a), PartB.screen(a).startsWith("destination: TransactionDetailsFragment"));

        StartProgram.navController(a).navigate(R.id.transactionHistoryFragment);
        StartProgram.settle();
        String screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: transactionHistoryFragment") && screen.contains("Ravi Kumar") && screen.contains("275"));
        assertTrue(StartProgram.Servers.app.last("v1/transaction/history") != null);

        PartB.clickRow(a.getWindow().getDecorView(), "Ravi Kumar");
        screen = PartB.screen(a);
        assertTrue(screen, screen.contains("275") && screen.contains("Ravi Kumar"));
    }

    @Test
    public void payeeChatShowsThePaymentsAndPinsThePayee() throws Exception {
        PartB.user();
        MainActivity a = PartB.open(R.id.PayUpiFragment, null);
        PartB.payUpi(a, PartB.RAVI_VPA, "64");
        // what the pay hub's row passes (PayeeSaveClickListener)
        com.bravevex.SendMoney.payupi.model.ResponseSavePayee ravi = new com.bravevex.SendMoney.payupi.model.ResponseSavePayee();
        ravi.setVpa(PartB.RAVI_VPA);
        ravi.setPayeeName("Ravi Kumar");
        ravi.setRegisteredBankName("Ravi Kumar");
        ravi.setPayeeType("VPA");
        ravi.setPinStatus("N");
        ravi.setTransactorId(PartB.RAVI_VPA);
        android.os.Bundle args = new android.os.Bundle();
        args.putSerializable("ResponseSavePayee", ravi);
        args.putString("fromScreen", "fromRecentPayee");
        StartProgram.navController(a).navigate(R.id.transactionListFragment, args);
        StartProgram.settle();
        String screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: transactionListFragment") && screen.contains("Ravi Kumar") && screen.contains("64"));

        PartB.click(a, R.id.iv_unpin_pin);
        com.google.gson.JsonObject sent = StartProgram.Servers.app.last("pin").body;
        assertTrue(sent.toString(), "Y".equals(sent.get("pinUnpin").getAsString()));
        assertTrue(StartProgram.Servers.app.state.user(com.bravevex.TestUser.MOBILE).payees.stream()
                .anyMatch(p -> PartB.RAVI_VPA.equals(p.get("vpa").getAsString()) && p.has("pinStatus") && "Y".equals(p.get("pinStatus").getAsString())));
    }
}
