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
import static org.junit.Assert.assertNotNull;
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
    public void openCategoryFetchTheBillPayItAndFollowItsStatus() throws Exception {
        TestUser.loggedIn();
        MainActivity a = Screens.payer(R.id.RecentlyPaidBillForBillerCatActivity, electricity());
        java.math.BigDecimal before = Screens.balance();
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

        Screens.click(a, R.id.requestNow_btn);
        screen = Screens.screen(a);
        assertEquals(screen, "TransactionDetailsFragment", Screens.destination(a));
        assertTrue(screen, screen.contains("Successful") && screen.contains("City Power") && screen.contains("12345678"));
        assertNotNull(StartProgram.Servers.app.last("bill-status"));
        assertEquals("BBPS", StartProgram.Servers.app.last("v1/send-money").body.get("channelType").getAsString());
        assertEquals(before.subtract(new java.math.BigDecimal(due)), Screens.balance());
        assertEquals("PAID", StartProgram.Servers.app.state.bills.values().iterator().next().get("status").getAsString());
    }

    /** The category's search opens all its billers; the alias typed narrows the server's list, and a biller found opens its parameters. */
    @Test
    public void searchAllBillersAndOpenOne() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.RecentlyPaidBillForBillerCatActivity, electricity());
        Screens.click(a, R.id.rltsearch);
        assertEquals(Screens.screen(a), "ViewAllBillersActivity", Screens.destination(a));
        ((android.widget.EditText) a.findViewById(R.id.edtsearchbiller)).setText("grid");
        StartProgram.settle();
        assertTrue(StartProgram.Servers.app.last("bbps-billers").query, StartProgram.Servers.app.last("bbps-billers").query.contains("yppAlias.contains=grid"));
        String screen = Screens.screen(a);
        assertTrue(screen, screen.contains("State Grid") && !screen.contains("City Power"));

        Screens.tapRow(a, R.id.rcybillerlist, 0, R.id.rlt_header);
        screen = Screens.screen(a);
        assertEquals(screen, "EnterFetchBillDetailsActivity", Screens.destination(a));
        assertTrue(screen, screen.contains("State Grid"));
    }

    /** The state picker lists the server's states; the state picked goes back to the category, whose billers are then that state's. */
    @Test
    public void pickAStateForTheCategory() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.RecentlyPaidBillForBillerCatActivity, electricity());
        Screens.click(a, R.id.rltsate);
        String screen = Screens.screen(a);
        assertNotNull(StartProgram.Servers.app.last("state-masters"));
        assertTrue(screen, screen.contains("Karnataka"));
        Screens.tapRow(a, R.id.rcystatelist, 0, R.id.rltmain);
        screen = Screens.screen(a);
        assertEquals(screen, "RecentlyPaidBillForBillerCatActivity", Screens.destination(a));
        assertTrue(screen, screen.contains("Billers in Karnataka") && screen.contains("State Grid"));
        assertTrue(StartProgram.Servers.app.requests().stream().anyMatch(r -> r.path.endsWith("bbps-billers")
                && r.query.contains("billerCategoryListId.equals=1&stateName.equals=Karnataka")));
    }

    /** A biller that has no bill to fetch but must validate (DTH): the subscriber id and amount are validated by the server, then paid through UPI. */
    @Test
    public void validateADthSubscriberAndGoToUpiPay() throws Exception {
        TestUser.loggedIn();
        Bundle dth = electricity();
        dth.putString("id", "3");
        dth.putString("catname", "DTH");
        MainActivity a = TestUser.open(R.id.RecentlyPaidBillForBillerCatActivity, dth);
        Screens.tapRow(a, R.id.rcybillerlist, 0, R.id.rlt_header);
        assertEquals(Screens.screen(a), "EnterFetchBillDetailsActivity", Screens.destination(a));
        Screens.firstEdit(a.findViewById(R.id.linearView)).setText("30012345");
        ((android.widget.EditText) a.findViewById(R.id.edtamount)).setText("350");
        Screens.click(a, R.id.fetchBill);
        assertEquals("30012345", StartProgram.Servers.app.last("bill-validation").body.getAsJsonArray("customerParams").get(0).getAsJsonObject().get("value").getAsString());
        assertEquals("350", StartProgram.Servers.app.last("register-intent").body.get("amount").getAsString());
        String screen = Screens.screen(a);
        assertEquals(screen, "UpiPayAmountFragment", Screens.destination(a));
        assertTrue(screen, screen.contains("Paying Sky DTH") && screen.contains("350"));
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
