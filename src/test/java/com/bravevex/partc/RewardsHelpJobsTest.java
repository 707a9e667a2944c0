package com.bravevex.partc;

import com.bravevex.MainActivity;
import com.bravevex.StartProgram;
import com.bravevex.TestUser;
import com.bravevex.HelpAndSupport.view.QuestionsAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.yesbank.yespaynext.R;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppState;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Rewards home, claiming a coupon, the referral invite screen and my referrals, help FAQ. */
@RunWith(RobolectricTestRunner.class)
public class RewardsHelpJobsTest {
    @AfterClass
    public static void stopServers() {
        StartProgram.Servers.stop();
    }

    @Test
    public void rewardsHomeShowsThePoints() throws Exception {
        AppState.User u = TestUser.loggedIn();
        u.rewardPoints = 137;
        MainActivity a = TestUser.open(R.id.MyRewardsHome, null);
        String screen = Screens.screen(a);
        assertNotNull(StartProgram.Servers.app.last("rewards-points"));
        assertTrue(screen, screen.contains("137"));
    }

    @Test
    public void referralInviteShowsCoinsAndMyReferrals() throws Exception {
        AppState.User u = TestUser.loggedIn();
        com.google.gson.JsonObject done = new com.google.gson.JsonObject();
        done.addProperty("refereeMobileNumber", "9000000001");
        done.addProperty("status", "Completed");
        done.addProperty("referrerYesPayCoins", "100");
        done.addProperty("createdDate", java.time.OffsetDateTime.now().withNano(0).toString());
        u.referrals.add(done);
        MainActivity a = TestUser.open(R.id.ReferralInviteFragment, null);
        String screen = Screens.screen(a);
        assertTrue(screen, StartProgram.Servers.app.last("referral-details").body.get("isReferCoins").getAsBoolean());
        assertTrue(screen, screen.contains("100"));

        com.google.gson.JsonObject invited = new com.google.gson.JsonObject();
        invited.addProperty("refereeMobileNumber", "9000000007");
        invited.addProperty("refereeName", "Meera Shah");
        invited.addProperty("status", "Invited");
        invited.addProperty("referrerYesPayCoins", "100");
        invited.addProperty("createdDate", java.time.OffsetDateTime.now().withNano(0).toString());
        u.referrals.add(invited);
        Screens.click(a, R.id.myReferral);
        screen = Screens.screen(a);
        assertTrue(screen, Screens.destination(a).equals("myReferralFragment"));
        assertTrue(screen, screen.contains("Meera Shah") || screen.contains("9000000007"));
    }

    @Test
    public void helpShowsFaqCategoriesAndTopQuestions() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.HelpAndSupportRad2Fragment, null);
        String screen = Screens.screen(a);
        // the rows laid out depend on the window's height; the list holds every question the server sent
        QuestionsAdapter questions = (QuestionsAdapter) ((RecyclerView) a.findViewById(R.id.recycle_que)).getAdapter();
        assertTrue(screen, screen.contains("Payments")
                && questions.questions.stream().anyMatch(q -> "What is the daily UPI limit?".equals(q.getQuestion())));
    }

    @Test
    public void claimACouponFromItsCategory() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.couponCategoryFragment, null);
        String screen = Screens.screen(a);
        assertTrue(screen, screen.contains("Food"));

        Screens.tapRow(a, R.id.category_coupon_recycle, 0, 0);
        screen = Screens.screen(a);
        assertTrue(screen, Screens.destination(a).equals("chooseCouponFragment"));
        assertTrue(screen, StartProgram.Servers.app.last("coupons-list").body.get("categoryId").getAsString().equals("C1"));
        assertTrue(screen, screen.contains("50 off on food"));

        AppState.User u = StartProgram.Servers.app.state.user(TestUser.MOBILE);
        u.rewardPoints = 150;
        Screens.tapRow(a, R.id.choose_coupon_recycle, 0, 0);
        assertTrue(Screens.screen(a), Screens.destination(a).equals("couponClaimDetailsFragment"));
        Screens.click(a, R.id.btnClaimNow);
        screen = Screens.screen(a);
        assertTrue(screen, StartProgram.Servers.app.last("claim-coupon").body.get("voucherId").getAsString().equals("CP1"));
        assertTrue(screen, u.rewardPoints == 50 && u.coupons.size() == 1);
        assertTrue(screen, Screens.destination(a).equals("couponConfirmationFragment"));
        assertTrue(screen, screen.contains("EAT50"));
    }
}
