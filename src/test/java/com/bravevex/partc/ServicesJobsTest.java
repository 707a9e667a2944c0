package com.bravevex.partc;

import android.widget.AutoCompleteTextView;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Mobile recharge, gift vouchers and gift cards, reached from Home's tiles. */
@RunWith(RobolectricTestRunner.class)
public class ServicesJobsTest {
    @AfterClass
    public static void stopServers() {
        StartProgram.Servers.stop();
    }

    @Test
    public void rechargeOwnNumberPicksAPlanAndGoesToUpiPay() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.MobileRechargeFragment, null);
        assertTrue(Screens.screen(a), Screens.screen(a).contains(TestUser.MOBILE));

        Screens.click(a, R.id.contact_item_layout1);
        assertEquals(TestUser.MOBILE, StartProgram.Servers.app.last("app/mobile-operator").body.get("mobileNumber").getAsString());
        String screen = Screens.screen(a);
        assertTrue(screen, screen.contains("Airtel"));

        Screens.click(a, R.id.contact_item);
        screen = Screens.screen(a);
        assertEquals(screen, "RechargeChatFragment", Screens.destination(a));
        assertEquals("1", StartProgram.Servers.app.last("customer-recharge-plans").body.get("operator").getAsString());

        Screens.tapRow(a, R.id.rcyviewplansnew, 0, R.id.rlt_main);
        JsonObject validate = StartProgram.Servers.app.last("validate-recharge-plan-new").body;
        assertEquals("199", validate.get("amt").getAsString());
        assertEquals("199", StartProgram.Servers.app.last("register-intent").body.get("amount").getAsString());
        screen = Screens.screen(a);
        assertEquals(screen, "UpiPayAmountFragment", Screens.destination(a));
        assertTrue(screen, screen.contains("Paying Airtel") && screen.contains("199"));
    }

    /** With coins to spend, a valid plan first offers them (the coin card: plan amount, coins) instead of going straight to the payment. */
    @Test
    public void coinsAreOfferedBeforeARechargeIsPaid() throws Exception {
        TestUser.loggedIn().rewardPoints = 40;
        MainActivity a = TestUser.open(R.id.MobileRechargeFragment, null);
        assertEquals("RECHARGE", StartProgram.Servers.app.last("check-reward-redemption").body.get("channelType").getAsString());
        Screens.click(a, R.id.contact_item_layout1);
        Screens.click(a, R.id.contact_item);
        int intents = StartProgram.Servers.app.requests().size();
        Screens.tapRow(a, R.id.rcyviewplansnew, 0, R.id.rlt_main);

        String screen = Screens.screen(a);
        assertEquals(screen, "RechargeChatFragment", Screens.destination(a));
        String card = screen.substring(screen.indexOf("dialog:"));
        assertTrue(screen, card.contains("₹199") && card.contains("40"));
        for (standin.server.StandInHttp.Recorded r : StartProgram.Servers.app.requests().subList(intents, StartProgram.Servers.app.requests().size()))
            assertTrue(r.path, !r.path.endsWith("register-intent"));
    }

    @Test
    public void giftVouchersShowCategoriesAndTopBrands() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.GiftVoucherMainFragment, null);
        String screen = Screens.screen(a);
        assertNotNull(StartProgram.Servers.app.last("brand-voucher-categories"));
        assertTrue(screen, screen.contains("Shopping") && screen.contains("Food"));
    }

    @Test
    public void giftCardFormPicksAnOccasionAndOpensItsDesigns() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.giftCardFragment, null);
        assertNotNull(StartProgram.Servers.app.last("fetch-giftcard-categories"));
        ((EditText) a.findViewById(R.id.beneName)).setText("Ravi Kumar");
        ((EditText) a.findViewById(R.id.beneno)).setText("9000000002");
        ((EditText) a.findViewById(R.id.beneEmailId)).setText("ravi@example.com");
        ((EditText) a.findViewById(R.id.giftamount)).setText("500");
        AutoCompleteTextView occasion = a.findViewById(R.id.spinnerOccasion);
        // the occasion list's first entry, picked as the drop-down's list hands a tap to the field's listener
        android.widget.ListView list = new android.widget.ListView(a);
        list.setAdapter(occasion.getAdapter());
        occasion.getOnItemClickListener().onItemClick(list, occasion.getAdapter().getView(0, null, list), 0, 0);
        StartProgram.settle();
        Screens.click(a, R.id.continueBtn);
        assertEquals("Birthday", StartProgram.Servers.app.last("fetch-giftcard-images").body.get("category").getAsString());
        String screen = Screens.screen(a);
        assertEquals(screen, "templateFragment", Screens.destination(a));
    }
}
