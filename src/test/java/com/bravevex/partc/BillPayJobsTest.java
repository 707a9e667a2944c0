package com.bravevex.partc;

import android.os.Bundle;

import com.bravevex.MainActivity;
import com.bravevex.StartProgram;
import com.bravevex.TestUser;
import com.yesbank.yespaynext.R;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInHttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Bill payments: a biller category from Home, a biller, its parameters, the fetched bill, the bill intent and UPI pay; the parameter rules. */
@RunWith(RobolectricTestRunner.class)
public class BillPayJobsTest {
    @AfterClass
    public static void stopServers() {
        StartProgram.Servers.stop();
    }

    /** The arguments Home's category tile passes (RecentlyPaidBillAction): Electricity is category 1. */
    static Bundle electricity() {
        Bundle b = new Bundle();
        for (String[] kv : new String[][]{{"id", "1"}, {"stateselection", ""}, {"cityselection", ""}, {"catname", "Electricity"}, {"type", "homepage"},
                {"statename", ""}, {"cityid", ""}, {"cityname", ""}, {"stateid", ""}}) b.putString(kv[0], kv[1]);
        return b;
    }

    @Test
    public void openCategoryFetchTheBillAndGoToUpiPay() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.RecentlyPaidBillForBillerCatActivity, electricity());
        String screen = Screens.screen(a);
        assertTrue(screen, screen.contains("City Power"));
        assertEquals("1", StartProgram.Servers.app.last("bbps-billers").query.replaceAll(".*billerCategoryListId.equals=(\\d+).*", "$1"));

        Screens.tapRow(a, R.id.rcybillerlist, 0, R.id.rlt_header);
        assertEquals(Screens.screen(a), "EnterFetchBillDetailsActivity", Screens.destination(a));
        Screens.firstEdit(a.findViewById(R.id.linearView)).setText("12345678");

        Screens.click(a, R.id.fetchBill);

        StandInHttp.Recorded fetch = StartProgram.Servers.app.last("/fetch");
        assertEquals("ELEC00001", fetch.body.get("billerId").getAsString());
        screen = Screens.screen(a);
        assertEquals(screen, "FetchBillFragment", Screens.destination(a));
        String due = StartProgram.Servers.app.state.bills.values().iterator().next().get("amount").getAsString();
        assertTrue(screen, screen.contains(due));

        Screens.click(a, R.id.btn_proceed_fetch);
        assertEquals(due, StartProgram.Servers.app.last("register-intent").body.get("amount").getAsString());
        screen = Screens.screen(a);
        assertEquals(screen, "UpiPayAmountFragment", Screens.destination(a));
        assertTrue(screen, screen.contains("Paying City Power") && screen.contains(due.replace(".00", "")));
        // Paying on from here (UPI PIN, v1/send-money with channel BBPS, BillStatusFragment) is part B's screen: it sends amount 0.00
        // for a preset bill amount (see the report), so the stand-in refuses it and the bill stays unpaid.
    }

    /** The biller's customer parameter (6-12 digits, its regex) is checked on the screen: a short or non-numeric value is refused with a message and sends no fetch. */
    @Test
    public void billerParametersAreCheckedBeforeTheFetch() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.RecentlyPaidBillForBillerCatActivity, electricity());
        Screens.tapRow(a, R.id.rcybillerlist, 0, R.id.rlt_header);
        int fetches = StartProgram.Servers.app.requests().size();
        for (String bad : new String[]{"123", "12AB5678"}) {
            Screens.firstEdit(a.findViewById(R.id.linearView)).setText(bad);
            int toasts = ShadowToast.shownToastCount();
            Screens.click(a, R.id.fetchBill);
            String screen = Screens.screen(a);
            assertEquals(bad + "\n" + screen, toasts + 1, ShadowToast.shownToastCount());
            assertTrue(bad + "\n" + screen, ShadowToast.getTextOfLatestToast().matches("Please enter a valid .*digit Consumer Number.*"));
            assertEquals(screen, "EnterFetchBillDetailsActivity", Screens.destination(a));
        }
        for (StandInHttp.Recorded r : StartProgram.Servers.app.requests().subList(fetches, StartProgram.Servers.app.requests().size()))
            assertTrue(r.path, !r.path.endsWith("/fetch"));
    }
}
