package com.bravevex.partc;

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

    /** The own number's recharge, paid by UPI; back on the recharge screen it repeats with one tap from that number's recharges only; later a complaint is raised on it. */
    @Test
    public void rechargeOwnNumberPicksAPlanPaysItAndRepeatsIt() throws Exception {
        standin.server.AppState.User user = TestUser.loggedIn();
        user.rewardPoints = 0; // no coins to offer (the user lives on through the class)
        // a recharge of another number, paid earlier
        user.recharges.add(com.google.gson.JsonParser.parseString("{billDetails:'2|Jio|9000000005|Karnataka|KA',name:'Kiran',mobile:'9000000005',amount:'555',"
                + "transactionStatus:'SUCCESS',createdDate:'2026-01-01T10:00:00'}").getAsJsonObject());
        MainActivity a = Screens.payer(R.id.MobileRechargeFragment, null);
        java.math.BigDecimal before = Screens.balance();
        assertTrue(Screens.screen(a), Screens.screen(a).contains(TestUser.MOBILE));

        Screens.click(a, R.id.contact_item_layout1);
        assertEquals(TestUser.MOBILE, StartProgram.Servers.app.last("app/mobile-operator").body.get("mobileNumber").getAsString());
        String screen = Screens.screen(a);
        assertTrue(screen, screen.contains("Airtel"));

        Screens.click(a, R.id.contact_item);
        screen = Screens.screen(a);
        assertEquals(screen, "RechargeChatFragment", Screens.destination(a));
        assertEquals("1", StartProgram.Servers.app.last("customer-recharge-plans").body.get("operator").getAsString());
        // the plan's validity with its unit, beside it on the row
        android.widget.TextView days = Screens.row(a, R.id.rcyviewplansnew, 0).findViewById(R.id.txtvaliddays);
        assertEquals("28 days validity", days.getText() + ((android.widget.TextView) ((android.view.ViewGroup) days.getParent()).getChildAt(1)).getText().toString());

        Screens.tapRow(a, R.id.rcyviewplansnew, 0, R.id.rlt_main);
        JsonObject validate = StartProgram.Servers.app.last("validate-recharge-plan-new").body;
        assertEquals("199", validate.get("amt").getAsString());
        assertEquals("199", StartProgram.Servers.app.last("register-intent").body.get("amount").getAsString());
        screen = Screens.screen(a);
        assertEquals(screen, "UpiPayAmountFragment", Screens.destination(a));
        assertTrue(screen, screen.contains("Paying Airtel") && screen.contains("199"));

        Screens.click(a, R.id.requestNow_btn);
        screen = Screens.screen(a);
        assertEquals(screen, "TransactionDetailsFragment", Screens.destination(a));
        assertTrue(screen, screen.contains("Successful") && screen.contains("199"));
        assertEquals(before.subtract(new java.math.BigDecimal("199")), Screens.balance());
        assertEquals("1|Airtel|" + TestUser.MOBILE + "|Mumbai|MU", StartProgram.Servers.app.state.user(TestUser.MOBILE).recharges.get(0).get("billDetails").getAsString());
        JsonObject paid = StartProgram.Servers.app.state.transactions.get(StartProgram.Servers.app.state.transactions.size() - 1);

        // back on the recharge screen (as the status screen's Done pops to it), the recent recharge repeats with one tap
        StartProgram.navController(a).popBackStack(R.id.MobileRechargeFragment, false);
        StartProgram.settle();
        Screens.tapRow(a, R.id.recent_recharge_recyclerView, 0, R.id.relative_layout);
        assertEquals(Screens.screen(a), "RechargeChatFragment", Screens.destination(a));
        assertEquals(TestUser.MOBILE, StartProgram.Servers.app.last("recent-recharges").body.get("mobileNumber").getAsString());
        assertTrue(Screens.screen(a), !Screens.screen(a).contains("555"));
        Screens.tapRow(a, R.id.list_recharge, 0, R.id.repeat_recharge_icon);
        assertEquals("1", StartProgram.Servers.app.last("customer-recharge-plans").body.get("operator").getAsString());
        screen = Screens.screen(a);
        assertTrue(screen, screen.contains("₹199") && screen.contains("28 Days") && !screen.contains("days Days"));

        // half an hour on, from Help's complaints: the recharge opens its details and a complaint is raised on it
        HelpComplaintJobsTest.complainFromHelp(a, paid, 30, R.id.recharge_ref_No, "recharge-complaint-raise");
    }

    /** One phone contact: leaving the app and coming back to the recharge screen still lists it once. */
    @Test
    public void rechargeListsAPhoneContactOnceAfterComingBack() throws Exception {
        TestUser.loggedIn();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.ContactsContract.AUTHORITY, new com.bravevex.partd.MergedCallbacksJobsTest.PhoneContacts());
        org.robolectric.android.controller.ActivityController<MainActivity> c = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        StartProgram.settle();
        StartProgram.navController(a).navigate(R.id.MobileRechargeFragment);
        StartProgram.settle();
        androidx.recyclerview.widget.RecyclerView contacts = a.findViewById(R.id.all_contact_recyclerView);
        assertEquals(1, contacts.getAdapter().getItemCount());

        c.pause().resume();
        StartProgram.settle();
        assertEquals(1, contacts.getAdapter().getItemCount());
    }

    /** With coins to spend, a valid plan first offers them (the coin card: plan amount, coins); applied, they pay part of it and UPI the rest. */
    @Test
    public void coinsAreOfferedAndPayPartOfARecharge() throws Exception {
        TestUser.loggedIn().rewardPoints = 40;
        MainActivity a = Screens.payer(R.id.MobileRechargeFragment, null);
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

        android.app.Dialog coins = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Screens.tap(coins.findViewById(R.id.btnApplyRemove));
        assertTrue(Screens.screen(a), Screens.screen(a).contains("-₹40.00") && Screens.screen(a).contains("₹159.00"));
        Screens.tap(coins.findViewById(R.id.btnProceedToPay));
        assertEquals("40", StartProgram.Servers.app.last("register-intent").body.get("loyaltyPointsToBeRedeemed").getAsString());
        java.math.BigDecimal before = Screens.balance();
        Screens.click(a, R.id.requestNow_btn);
        screen = Screens.screen(a);
        assertEquals(screen, "TransactionDetailsFragment", Screens.destination(a));
        assertEquals(before.subtract(new java.math.BigDecimal("159")), Screens.balance());
        assertEquals(1, StartProgram.Servers.app.state.user(TestUser.MOBILE).rewardPoints); // 40 spent, 1 earned on Rs. 159
    }

    /** Coins enough for the whole plan: the card leaves nothing to pay, so the recharge goes to the coin redemption (no UPI), whose payment the status screen polls;
     *  it is then a recent recharge, in the recharge screen's list and its number's chat, and a complaint is raised on it. */
    @Test
    public void coinsPayAWholeRecharge() throws Exception {
        standin.server.AppState.User user = TestUser.loggedIn();
        user.rewardPoints = 250;
        user.recharges.clear(); // none paid earlier (the user lives on through the class)
        MainActivity a = Screens.payer(R.id.MobileRechargeFragment, null);
        java.math.BigDecimal before = Screens.balance();
        Screens.click(a, R.id.contact_item_layout1);
        Screens.click(a, R.id.contact_item);
        Screens.tapRow(a, R.id.rcyviewplansnew, 0, R.id.rlt_main);
        android.app.Dialog coins = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Screens.tap(coins.findViewById(R.id.btnApplyRemove));
        assertTrue(Screens.screen(a), Screens.screen(a).contains("-₹199.00") && Screens.screen(a).contains("₹0.00"));
        Screens.tap(coins.findViewById(R.id.btnProceedToPay));

        JsonObject redeem = StartProgram.Servers.app.last("reward-point-redemption").body;
        assertEquals("REWARDS", redeem.get("transferMode").getAsString());
        assertEquals(199.0, Double.parseDouble(redeem.get("loyaltyPointsToBeRedeemed").getAsString()), 0);
        JsonObject paid = StartProgram.Servers.app.state.transactions.get(StartProgram.Servers.app.state.transactions.size() - 1);
        assertEquals(paid.get("gatewayTransactionId").getAsString(), StartProgram.Servers.app.last("bill-status").body.get("gatewayTransactionId").getAsString());
        String screen = Screens.screen(a);
        assertEquals(screen, "TransactionDetailsFragment", Screens.destination(a));
        assertTrue(screen, screen.contains("Successful") && screen.contains("199"));
        assertEquals(before, Screens.balance());
        assertEquals(51, user.rewardPoints);

        // back on the recharge screen, it is the recent recharge, and the one of its number's chat
        StartProgram.navController(a).popBackStack(R.id.MobileRechargeFragment, false);
        StartProgram.settle();
        Screens.tapRow(a, R.id.recent_recharge_recyclerView, 0, R.id.relative_layout);
        assertEquals(TestUser.MOBILE, StartProgram.Servers.app.last("recent-recharges").body.get("mobileNumber").getAsString());
        assertEquals(Screens.screen(a), 1, ((androidx.recyclerview.widget.RecyclerView) a.findViewById(R.id.list_recharge)).getAdapter().getItemCount());

        // half an hour on, from Help's complaints: its reference numbers, and a complaint raised on it
        HelpComplaintJobsTest.complainFromHelp(a, paid, 30, R.id.recharge_ref_No, "recharge-complaint-raise");
    }

    /** A top brand's voucher, part paid with coins, that the account can't cover fails, saying no coins were spent, and its Done goes back;
     *  then the amount tapped (the second of those side by side) less the brand's discount is paid by UPI, its receipt offers coupons; My vouchers then lists it and resends it. */
    @Test
    public void buyAGiftVoucherFromTopBrandsAndFindItInMyVouchers() throws Exception {
        standin.server.AppState.User user = TestUser.loggedIn();
        user.rewardPoints = 40;
        MainActivity a = Screens.payer(R.id.GiftVoucherMainFragment, null);
        String screen = Screens.screen(a);
        assertNotNull(StartProgram.Servers.app.last("brand-voucher-categories"));
        assertTrue(screen, screen.contains("Shopping") && screen.contains("Food"));
        java.math.BigDecimal before = Screens.balance();
        // first with coins, from an account holding less than the rest: it ends failed, its line says so, and Done goes back to the vouchers
        Screens.account().balance = new java.math.BigDecimal("400.00");
        buyShopMartVoucher(a, true);
        screen = Screens.screen(a);
        assertTrue(screen, screen.contains("Payment Failed") && screen.contains(a.getString(R.string.payment_failed_no_coins_spent)) && screen.contains("490.00"));
        assertEquals(40, user.rewardPoints);
        Screens.tapText(a, a.getString(R.string.done));
        assertEquals(Screens.screen(a), "GiftVoucherMainFragment", Screens.destination(a));
        Screens.account().balance = before;

        buyShopMartVoucher(a, false);
        screen = Screens.screen(a);
        assertTrue(screen, screen.contains("490.00") && screen.contains("Yes Bank-7706") && screen.contains("Successful"));
        assertEquals(before.subtract(new java.math.BigDecimal("490")), Screens.balance());
        // Done asks whether the payment earns coupons; the offer leads to the coupon categories
        Screens.tapText(a, a.getString(R.string.done));
        assertNotNull(StartProgram.Servers.app.last("coupons-rule"));
        Screens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.claim_cta));
        assertEquals(Screens.screen(a), "couponCategoryFragment", Screens.destination(a));

        // back on the vouchers home, My vouchers lists it and opens its receipt
        StartProgram.navController(a).popBackStack(R.id.GiftVoucherMainFragment, false);
        StartProgram.settle();
        Screens.click(a, R.id.icMyVoucher);
        screen = Screens.screen(a);
        assertTrue(screen, screen.contains("ShopMart") && screen.contains("₹490"));
        Screens.tapRow(a, R.id.recyclerViewMyVoucher, 0, 0);
        screen = Screens.screen(a);
        assertEquals(screen, "GiftVoucherDetailsFragment", Screens.destination(a));
        assertTrue(screen, screen.contains("Successful"));
        Screens.click(a, R.id.resend_email);
        assertEquals(user.vouchers.get(0).get("gatewayTransactionId").getAsString(),
                StartProgram.Servers.app.last("send-gv-email").body.get("gatewayTransactionId").getAsString());
        android.widget.TextView sent = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.success_text);
        assertEquals(Screens.screen(a), a.getString(R.string.email_sent_successfully), sent == null ? null : sent.getText().toString());
    }

    /** Coins enough for the whole voucher: nothing is left to pay, so it goes to the coin redemption (no UPI) with its price; its status and My vouchers show it paid in coins. */
    @Test
    public void coinsPayAWholeGiftVoucher() throws Exception {
        standin.server.AppState.User user = TestUser.loggedIn();
        user.rewardPoints = 1000;
        MainActivity a = Screens.payer(R.id.GiftVoucherMainFragment, null);
        java.math.BigDecimal before = Screens.balance();
        submitShopMartVoucher(a, true);

        JsonObject redeem = StartProgram.Servers.app.last("reward-point-redemption").body;
        assertEquals("490.00", redeem.get("amount").getAsString());
        assertEquals(490.0, Double.parseDouble(redeem.get("loyaltyPointsToBeRedeemed").getAsString()), 0);
        String screen = Screens.screen(a);
        assertEquals(screen, "GiftVoucherDetailsFragment", Screens.destination(a));
        assertTrue(screen, screen.contains("490.00") && screen.contains("Successful") && !screen.contains("null-"));
        assertEquals(before, Screens.balance());
        assertEquals(510, user.rewardPoints);
        StartProgram.navController(a).popBackStack(R.id.GiftVoucherMainFragment, false);
        StartProgram.settle();
        Screens.click(a, R.id.icMyVoucher);
        screen = Screens.screen(a);
        assertTrue(screen, screen.contains("ShopMart") && screen.contains("490"));
    }

    /** A brand whose amounts the server leaves empty still opens its make screen. */
    @Test
    public void aBrandWithNoAmountsOpens() throws Exception {
        TestUser.loggedIn();
        JsonObject brand = StartProgram.Servers.app.state.catalog.get("brands").get(0).getAsJsonObject();
        com.google.gson.JsonElement amounts = brand.get("denominationList");
        brand.add("denominationList", new com.google.gson.JsonArray());
        try {
            MainActivity a = Screens.payer(R.id.GiftVoucherMainFragment, null);
            Screens.tapRow(a, R.id.recyclerViewTopBrands, 0, 0);
            assertEquals(Screens.screen(a), "GiftVoucherMakeFragment", Screens.destination(a));
        } finally {
            brand.add("denominationList", amounts);
        }
    }

    /** From the vouchers home: the first top brand's second amount (Rs. 500, less its 2 %) for my email, paid by UPI (and coins, if asked); ends on its status screen. */
    static void buyShopMartVoucher(MainActivity a, boolean coins) {
        submitShopMartVoucher(a, coins);
        // the voucher costs Rs. 500 less 2 %; the coins (40) pay part of it and the UPI payment the rest
        JsonObject intent = StartProgram.Servers.app.last("register-intent").body;
        assertEquals("490.00", intent.get("amount").getAsString());
        if (coins) assertEquals("40.00", intent.get("rewardsAmount").getAsString());
        assertTrue(Screens.screen(a), Screens.screen(a).contains("Paying ShopMart"));
        Screens.click(a, R.id.requestNow_btn);
        assertEquals(coins ? "450.00" : "490.00", StartProgram.Servers.app.last("v1/send-money").body.get("amount").getAsString());
        assertEquals(Screens.screen(a), "GiftVoucherDetailsFragment", Screens.destination(a));
    }

    /** The make screen of the first top brand's second amount, for my email, with coins if asked: submitted. */
    static void submitShopMartVoucher(MainActivity a, boolean coins) {
        Screens.tapRow(a, R.id.recyclerViewTopBrands, 0, 0);
        String screen = Screens.screen(a);
        assertEquals(screen, "GiftVoucherMakeFragment", Screens.destination(a));
        assertTrue(screen, screen.contains(a.getString(R.string.send_to_my_email_id)) && screen.contains(a.getString(R.string.gift_it_to_someone)));
        // the amounts stand side by side: the second one is on screen to be tapped
        Screens.tap(((androidx.recyclerview.widget.RecyclerView) a.findViewById(R.id.denominationRecycler)).findViewHolderForAdapterPosition(1).itemView);
        ((android.widget.TextView) a.findViewById(R.id.beneEmailId)).setText("asha@example.com");
        if (coins) Screens.touch(a.findViewById(R.id.rewardPointSwitch));
        Screens.click(a, R.id.submitButton);
    }

    /** Home's gift card entry opens the form while the user has no card (a card the account can't cover fails and makes none): the occasion picked from its drop-down, a preset amount and a design,
     *  paid by UPI. The same entry then opens My cards, whose "Issue a new gift card" opens the form for a second card; My cards shows both
     *  in its window, and the card's details, balance, CVV, history, lock and block are each asked of the server. */
    @Test
    public void buyAGiftCardFromHomeThenLockAndBlockItInMyCards() throws Exception {
        standin.server.AppState.User user = TestUser.loggedIn();
        MainActivity a = Screens.payer(R.id.HomePageFragment, null);
        java.math.BigDecimal before = Screens.balance();
        // first from an account holding less than the card: the payment ends failed, Done goes home; nothing is taken and no card made
        Screens.account().balance = new java.math.BigDecimal("400.00");
        Screens.tapRow(a, R.id.recyclerViewMoreOn, 0, 0);
        buyGiftCard(a, "Ravi Kumar", "9000000002", a.getString(R.string.failed));
        assertEquals(new java.math.BigDecimal("400.00"), Screens.balance());
        Screens.click(a, R.id.btn_done_details);
        Screens.account().balance = before;
        Screens.tapRow(a, R.id.recyclerViewMoreOn, 0, 0);
        assertEquals(Screens.screen(a), "giftCardFragment", Screens.destination(a));
        assertNotNull(StartProgram.Servers.app.last("fetch-giftcard-categories"));
        buyGiftCard(a, "Ravi Kumar", "9000000002", "Successful");
        assertEquals(before.subtract(new java.math.BigDecimal("500")), Screens.balance());
        assertEquals("Ravi Kumar", user.giftCards.get(0).get("beneficiaryName").getAsString());
        assertEquals("Birthday2", user.giftCards.get(0).get("imageId").getAsString());

        // back home, the same entry now opens My cards, where "Issue a new gift card" opens the form again
        StartProgram.navController(a).popBackStack(R.id.HomePageFragment, false);
        StartProgram.settle();
        Screens.tapRow(a, R.id.recyclerViewMoreOn, 0, 0);
        assertEquals(Screens.screen(a), "myGiftCardFragment", Screens.destination(a));
        android.widget.TextView issue = a.findViewById(R.id.cardNocopy1);
        assertEquals(a.getString(R.string.issue_a_new_gift_card), issue.getText().toString());
        Screens.tap(issue);
        assertEquals(Screens.screen(a), "giftCardFragment", Screens.destination(a));
        buyGiftCard(a, "Meera Shah", "9000000003", "Successful");
        com.google.gson.JsonObject card = user.giftCards.get(0); // the newest first

        // My cards lays both cards out in its window (once their designs have loaded): each row shown whole, with a height
        StartProgram.navController(a).popBackStack(R.id.HomePageFragment, false);
        StartProgram.settle();
        Screens.tapRow(a, R.id.recyclerViewMoreOn, 0, 0);
        String screen = Screens.screen(a);
        assertTrue(screen, screen.contains("My gift cards") && screen.contains("Ravi Kumar") && screen.contains("Meera Shah"));
        androidx.recyclerview.widget.RecyclerView cards = a.findViewById(R.id.recyclerView);
        Screens.await(() -> cards.getChildCount() == 2 && ((android.widget.ImageView) cards.getChildAt(1).findViewById(R.id.cardImg)).getDrawable() != null);
        for (int i = 0; i < 2; i++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder row = cards.findViewHolderForAdapterPosition(i);
            android.graphics.Rect seen = new android.graphics.Rect();
            assertTrue(screen, row != null && row.itemView.isShown() && row.itemView.getGlobalVisibleRect(seen) && seen.height() == row.itemView.getHeight() && seen.height() > 0);
        }
        Screens.tap(cards.findViewHolderForAdapterPosition(0).itemView);
        screen = Screens.screen(a);
        assertEquals(screen, "giftCardDetailsFragment", Screens.destination(a));
        assertTrue(screen, screen.contains("Active") && screen.contains(card.get("cardNumber").getAsString().substring(12)));
        Screens.click(a, R.id.balenceLayout);
        assertTrue(Screens.screen(a), Screens.screen(a).contains("₹500"));
        Screens.click(a, R.id.eyeicon);
        assertEquals("2912", StartProgram.Servers.app.last("giftcard-cvv").body.get("expiry").getAsString());
        assertTrue(Screens.screen(a), Screens.screen(a).contains(card.get("cvv").getAsString()));
        Screens.click(a, R.id.history);
        assertTrue(Screens.screen(a), Screens.screen(a).contains("Updated Balance: ₹500.00"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();

        Screens.click(a, R.id.lockUnlockSwitch);
        Screens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_no)); // labelled Lock card
        assertEquals("L", StartProgram.Servers.app.last("giftcard-block").body.get("editFlag").getAsString());
        assertEquals("LOCKED", card.get("giftCardStatus").getAsString());
        assertTrue(Screens.screen(a), Screens.screen(a).contains("Locked"));
        // switched off again, the card is unlocked ("You can unlock this card anytime")
        Screens.click(a, R.id.lockUnlockSwitch);
        assertEquals("L", StartProgram.Servers.app.last("giftcard-block").body.get("editFlag").getAsString());
        assertEquals("ACTIVE", card.get("giftCardStatus").getAsString());
        assertTrue(Screens.screen(a), Screens.screen(a).contains("Active"));
        Screens.click(a, R.id.blockcard);
        Screens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_no));
        assertEquals("B", StartProgram.Servers.app.last("giftcard-block").body.get("editFlag").getAsString());
        assertEquals("BLOCKED", card.get("giftCardStatus").getAsString());
        assertTrue(Screens.screen(a), Screens.screen(a).contains("Blocked"));
    }

    /** From the gift card form: a card of ₹500 for Birthday with its second design (the designs load, each its own colour), paid by UPI; its status screen says status. */
    static void buyGiftCard(MainActivity a, String name, String mobile, String status) throws Exception {
        ((EditText) a.findViewById(R.id.beneName)).setText(name);
        ((EditText) a.findViewById(R.id.beneno)).setText(mobile);
        ((EditText) a.findViewById(R.id.beneEmailId)).setText("friend@example.com");
        Screens.click(a, R.id.btn_1);
        assertEquals("500", ((EditText) a.findViewById(R.id.giftamount)).getText().toString());
        Screens.touch(a.findViewById(R.id.spinnerOccasion));
        Screens.tapPopupRow("Birthday");
        Screens.click(a, R.id.continueBtn);
        assertEquals("Birthday", StartProgram.Servers.app.last("fetch-giftcard-images").body.get("category").getAsString());
        assertEquals(Screens.screen(a), "templateFragment", Screens.destination(a));
        Screens.await(() -> design(a, 0) != null && design(a, 1) != null);
        assertTrue(Screens.screen(a), design(a, 0) != null && design(a, 1) != null && design(a, 0).getPixel(0, 0) != design(a, 1).getPixel(0, 0));

        Screens.tapRow(a, R.id.template_recycle, 1, 0);
        Screens.click(a, R.id.continueBtnTemp);
        assertEquals("giftCard", StartProgram.Servers.app.last("register-intent").body.get("serviceName").getAsString());
        String screen = Screens.screen(a);
        assertTrue(screen, screen.contains("Paying " + name) && screen.contains("500"));
        Screens.click(a, R.id.requestNow_btn);
        screen = Screens.screen(a);
        assertEquals(screen, "TransactionDetailsFragment", Screens.destination(a));
        assertTrue(screen, screen.contains(status) && screen.contains(name));
    }

    /** The design a row of the designs list shows, once loaded with a height. */
    static android.graphics.Bitmap design(MainActivity a, int position) {
        android.widget.ImageView image = Screens.row(a, R.id.template_recycle, position).findViewById(R.id.cardImg);
        return image.getHeight() > 0 && image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                ? ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap() : null;
    }

    /** The heart on a category's brand adds it to the wishlist the server keeps; My wishlist lists the brands wished in two categories, removes one
     *  from the screen and the server, then removes all. */
    @Test
    public void wishlistHeartOnABrandAndMyWishlist() throws Exception {
        standin.server.AppState.User user = TestUser.loggedIn();
        user.wishlist.clear();
        MainActivity a = TestUser.open(R.id.GiftVoucherMainFragment, null);
        Screens.tapRow(a, R.id.categories, 0, 0);
        String screen = Screens.screen(a);
        assertEquals(screen, "CategoryDetailsFragment", Screens.destination(a));
        assertTrue(StartProgram.Servers.app.last("brand-voucher-catalogue").query.contains("category=1"));
        Screens.tapRow(a, R.id.recyclerView1, 0, R.id.addToWishlist);
        JsonObject update = StartProgram.Servers.app.last("update-voucher-wishlist").body;
        assertEquals("ADD", update.get("actionName").getAsString());
        assertTrue(user.wishlist.toString(), user.wishlist.contains("1"));

        // and Foodie's heart in the Food category
        StartProgram.navController(a).popBackStack(R.id.GiftVoucherMainFragment, false);
        StartProgram.settle();
        Screens.tapRow(a, R.id.categories, 1, 0);
        assertTrue(StartProgram.Servers.app.last("brand-voucher-catalogue").query.contains("category=2"));
        Screens.tapRow(a, R.id.recyclerView1, 0, R.id.addToWishlist);
        assertTrue(user.wishlist.toString(), user.wishlist.contains("2"));

        StartProgram.navController(a).popBackStack(R.id.GiftVoucherMainFragment, false);
        StartProgram.settle();
        Screens.click(a, R.id.icWishList);
        screen = Screens.screen(a);
        assertTrue(screen, screen.contains("ShopMart") && screen.contains("Foodie"));
        Screens.tapRow(a, R.id.recyclerView1, 0, R.id.cancelBtn);
        assertEquals("DELETE", StartProgram.Servers.app.last("update-voucher-wishlist").body.get("actionName").getAsString());
        assertEquals("[2]", user.wishlist.toString());
        screen = Screens.screen(a);
        assertTrue(screen, !screen.contains("ShopMart") && screen.contains("Foodie"));

        Screens.click(a, R.id.remove_all_btn);
        assertTrue(user.wishlist.toString(), user.wishlist.isEmpty());
        screen = Screens.screen(a);
        assertTrue(screen, !screen.contains("Foodie"));
    }

    /** A voucher bought from Home's tile, its coupons declined (back home); reopened from My vouchers, its receipt's Done goes back to My vouchers, not home. */
    @Test
    public void aReceiptFromMyVouchersGoesBackToMyVouchers() throws Exception {
        TestUser.loggedIn();
        MainActivity a = Screens.payer(R.id.HomePageFragment, null);
        Screens.tapRow(a, R.id.recyclerViewMoreOn, 1, 0);
        buyShopMartVoucher(a, false);
        Screens.tapText(a, a.getString(R.string.done));
        Screens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.cancelCTA));
        assertEquals(Screens.screen(a), "HomePageFragment", Screens.destination(a));
        Screens.tapRow(a, R.id.recyclerViewMoreOn, 1, 0);
        Screens.click(a, R.id.icMyVoucher);
        Screens.tapRow(a, R.id.recyclerViewMyVoucher, 0, 0);
        Screens.tapText(a, a.getString(R.string.done));
        assertEquals(Screens.screen(a), "MyVoucherFragment", Screens.destination(a));
    }

    /** An occasion with more designs than the list keeps spare rows for (Birthday listed six times: twelve designs): the design tapped is the one marked. */
    @Test
    public void theGiftCardDesignTappedIsTheOneMarked() throws Exception {
        TestUser.loggedIn();
        com.google.gson.JsonArray occasions = StartProgram.Servers.app.state.catalog.get("giftCardCategories");
        int size = occasions.size();
        for (int i = 0; i < 5; i++) occasions.add(occasions.get(0).deepCopy());
        try {
            MainActivity a = TestUser.open(R.id.giftCardFragment, null);
            ((EditText) a.findViewById(R.id.beneName)).setText("Ravi Kumar");
            ((EditText) a.findViewById(R.id.beneno)).setText("9000000002");
            ((EditText) a.findViewById(R.id.beneEmailId)).setText("friend@example.com");
            Screens.click(a, R.id.btn_1);
            Screens.touch(a.findViewById(R.id.spinnerOccasion));
            Screens.tapPopupRow("Birthday");
            Screens.click(a, R.id.continueBtn);
            Screens.await(() -> design(a, 0) != null && design(a, 1) != null);
            Screens.tapRow(a, R.id.template_recycle, 1, 0);
            for (int i = 0; i < 3; i++)
                assertEquals("row " + i, i == 1 ? 8 : 0, ((com.google.android.material.card.MaterialCardView) Screens.row(a, R.id.template_recycle, i).findViewById(R.id.cardView)).getStrokeWidth());
        } finally {
            while (occasions.size() > size) occasions.remove(size);
        }
    }
}
