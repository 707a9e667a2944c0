/*
 * Robolectric tests that drive the rewards, coupon, referral and help screens of MainActivity
 * against the server held by StartProgram.Servers, whose AppState user records the app reads and
 * changes. Each test first shapes the logged-in user's record (points, coupons, referrals), then
 * opens a navigation destination with TestUser.open. It acts through Screens taps, which settle
 * the main looper, and finally checks both the requests recorded by the server (app.last,
 * app.requests) and the screen text, destination or view state. The server state is shared across
 * the tests of the class and is shut down once at the end.
 */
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
import standin.server.StandInHttp;

import android.Manifest;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.bravevex.myRewards.view.MyRewardsHome;
import com.bravevex.referral.view.ExpiredFragment;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.tabs.TabLayout;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import java.time.LocalDate;
import java.time.ZoneOffset;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Rewards home, claiming a coupon, my coupons, the referral invite screen, inviting a contact, my referrals, help FAQ. */
@RunWith(RobolectricTestRunner.class)
public class RewardsHelpJobsTest {
    /**
     * Runs once after all of the class's tests, so the servers stay up between tests and are
     * stopped only here.
     */
    @AfterClass
    public static void stopServers() {
        StartProgram.Servers.stop();
    }

    @Test
    public void rewardsHomeShowsThePoints() throws Exception {
        AppState.User u = TestUser.loggedIn();
        // An unusual value is set before the screen opens, so finding "137" in the screen text
        // ties it to this user record.
        u.rewardPoints = 137;
        MainActivity a = TestUser.open(R.id.MyRewardsHome, null);
        String screen = Screens.screen(a);
        assertNotNull(StartProgram.Servers.app.last("rewards-points"));
        assertTrue(screen, screen.contains("137"));
        // the history has come, so its loading bar is gone
        assertNotNull(StartProgram.Servers.app.last("rewards-history"));
        // isShown is false when the bar or any of its ancestors is hidden, so this holds once the
        // history response has been handled.
        assertTrue(screen, !a.findViewById(R.id.idPBLoading).isShown());
    }

    /** Taps the day on the open date picker's calendar as a finger does (its cells are UTC midnights), swiping its list of months until the day's
     *  month is laid out. */
    static void tapDay(MaterialDatePicker<?> picker, LocalDate day) {
        // The calendar's adapter items are UTC-midnight millis, so the day becomes its epoch-day
        // count times 86 400 000; for example, epoch day 2 gives 172 800 000.
        long ms = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        // requireDialog throws if the picker is not showing, so this must run after the date
        // button has opened it.
        RecyclerView months = picker.requireDialog().findViewById(com.google.android.material.R.id.mtrl_calendar_months);
        // There are at most 12 passes, each scanning the laid-out months and then swiping once; if
        // the day is never found, the loop falls through to the AssertionError.
        for (int swipe = 0; swipe < 12; swipe++) {
            for (int m = 0; m < months.getChildCount(); m++) {
                android.widget.GridView grid = months.getChildAt(m).findViewById(com.google.android.material.R.id.month_grid);
                // A month child without a month_grid is skipped by the null check instead of
                // failing.
                for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
                    // Child index i is counted from the first visible grid item, so the adapter
                    // position adds getFirstVisiblePosition.
                    int position = grid.getFirstVisiblePosition() + i;
                    View cell = grid.getChildAt(i);
                    // The item is compared as a boxed Long. A matching cell that is hidden or has
                    // zero height does not count, so the loop keeps swiping until a finger could
                    // reach it.
                    if (Long.valueOf(ms).equals(grid.getAdapter().getItem(position)) && cell.isShown() && cell.getHeight() > 0) {
                        // This fires the grid's item click listener just as a tap on the cell
                        // would, and settle lets the picker record the selection before the next
                        // tap.
                        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
                        StartProgram.settle();
                        return;
                    }
                }
            }
            // Past days lie above the current month, so the list scrolls up by 200 pixels; today
            // or later scrolls down. Today is taken in UTC to match the cell millis.
            months.scrollBy(0, day.isBefore(LocalDate.now(ZoneOffset.UTC)) ? -200 : 200);
            StartProgram.settle();
        }
        throw new AssertionError("the calendar shows no " + day);
    }

    /** The date button opens the range picker and the history reloads for the range; the help button opens the coins FAQ. */
    @Test
    public void rewardsHomeFiltersByDateAndOpensHelp() throws Exception {
        TestUser.loggedIn();
        // One payment was made 30 minutes ago and one 10 × 24 × 60 = 14 400 minutes ago, so the
        // unfiltered history has 2 rows and the range below keeps only the recent one.
        HelpComplaintJobsTest.paidMinutesAgo(30, "7001");
        HelpComplaintJobsTest.paidMinutesAgo(10 * 24 * 60, "7002");
        MainActivity a = TestUser.open(R.id.MyRewardsHome, null);
        // The host in main_content keeps the current destination as the primary navigation
        // fragment of its child manager.
        MyRewardsHome home = (MyRewardsHome) a.getSupportFragmentManager().findFragmentById(R.id.main_content).getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(Screens.screen(a), 2, home.myRewardsHistoryAdapter.getItemCount());

        Screens.click(a, R.id.date_layout);
        // The cast and lookup yield null if the date button did not show the picker under this
        // tag, which the next assertion reports.
        MaterialDatePicker<?> picker = (MaterialDatePicker<?>) home.getChildFragmentManager().findFragmentByTag("MATERIAL_DATE_PICKER");
        assertNotNull(Screens.screen(a), picker);
        // the user taps the first and the last day of the range on the calendar, then Save
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        // The first tap sets the start of the range and the second sets its end. The range runs
        // from 3 days ago to tomorrow, so it holds the 30-minute payment and leaves out the 10-day
        // one.
        tapDay(picker, today.minusDays(3));
        tapDay(picker, today.plusDays(1));
        // The confirm button must be shown and enabled for Screens.tap to accept it.
        Screens.tap(picker.requireDialog().findViewById(com.google.android.material.R.id.confirm_button));
        StandInHttp.Recorded history = StartProgram.Servers.app.last("rewards-history");
        // Only equality with the fragment's own getters is checked, not any date format.
        assertEquals(home.getStartDate(), history.body.get("startDate").getAsString());
        assertEquals(home.getEndDate(), history.body.get("endDate").getAsString());
        String screen = Screens.screen(a);
        assertEquals(screen, 1, home.myRewardsHistoryAdapter.getItemCount());
        // The date label is expected to show a range, hence the dash.
        assertTrue(screen, ((TextView) a.findViewById(R.id.show_date)).getText().toString().contains("-"));

        Screens.click(a, R.id.help_btn);
        screen = Screens.screen(a);
        assertNotNull(StartProgram.Servers.app.last("help-support"));
        // The destination is named by the resource entry name of its navigation id.
        assertEquals(screen, "HelpandSupportRad3Fragment", Screens.destination(a));
        assertTrue(screen, screen.contains("How do I earn coins?"));
    }

    @Test
    public void myCouponsOpensAClaimedCoupon() throws Exception {
        AppState.User u = TestUser.loggedIn();
        // The first catalog coupon becomes a claimed coupon of this user. Gson's deepCopy keeps
        // the user's copy apart from the catalog object.
        u.coupons.add(StartProgram.Servers.app.state.catalog.get("coupons").get(0).getAsJsonObject().deepCopy());
        MainActivity a = TestUser.open(R.id.myCouponFragment, null);
        assertNotNull(StartProgram.Servers.app.last("user-coupons"));
        // The list shows the code masked ("EAT5****"); the full "EAT50" appears only on the
        // confirmation screen.
        assertTrue(Screens.screen(a), Screens.screen(a).contains("50 off on food") && Screens.screen(a).contains("EAT5****"));
        // A rowViewId of 0 taps the row view itself.
        Screens.tapRow(a, R.id.my_coupon_recycle, 0, 0);
        String screen = Screens.screen(a);
        assertEquals(screen, "couponConfirmationFragment", Screens.destination(a));
        assertTrue(screen, screen.contains("EAT50") && screen.contains("31 Dec 2027"));
        // shown, the code can be copied
        Screens.click(a, R.id.tvShowHide);
        // Screens.tap refuses hidden views, so the copy button can only be tapped after tvShowHide
        // has revealed the code.
        Screens.click(a, R.id.copy_CTA);
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) a.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("EAT50", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The text of the latest toast must be the "copied" string.
        assertEquals(a.getString(R.string.coupon_code_copied), ProfileJobsTest.toast());
        // and the code is masked again
        assertEquals(View.GONE, a.findViewById(R.id.copy_CTA).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvShowHide).getVisibility());
    }

    /** A user who has invited no one yet: My referrals offers Share invite, which opens the contacts; a contact is invited over WhatsApp. */
    @Test
    public void inviteAContactFromMyReferrals() throws Exception {
        AppState.User u = TestUser.loggedIn();
        // With no referrals left, My referrals takes the empty state that offers Share invite, and
        // the new invite becomes entry 0.
        u.referrals.clear();
        // The permission is granted so that the contacts screen can query the contacts provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ProviderInfo info = new ProviderInfo();
        info.authority = ContactsContract.AUTHORITY;
        // A PhoneContacts provider is registered under the contacts authority, so the app's
        // contact queries are answered by it.
        Robolectric.buildContentProvider(com.bravevex.partd.MergedCallbacksJobsTest.PhoneContacts.class).create(info);
        Bundle args = new Bundle();
        args.putString("totalCoin", "0");
        MainActivity a = TestUser.open(R.id.myReferralFragment, args);
        Screens.click(a, R.id.btnShareInvite);
        assertEquals(Screens.screen(a), "referralContactFragment", Screens.destination(a));
        // the contacts are read off the main thread
        RecyclerView list = a.findViewById(R.id.recycleContactList);
        // The loop polls for at most 250 × 20 ms = 5 seconds, idling the main looper on each pass
        // so results posted by the background read reach the adapter. It stops as soon as a row
        // exists.
        for (int i = 0; i < 250 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(Screens.screen(a), Screens.screen(a).contains("Ravi Kumar"));

        // This taps the Invite view inside the first contact's row, not the row itself.
        Screens.tapRow(a, R.id.recycleContactList, 0, R.id.tvInvite);
        StandInHttp.Recorded invite = StartProgram.Servers.app.last("referral-invite");
        // The server receives the ten-digit number, while the WhatsApp link below carries it with
        // the 91 prefix.
        assertEquals("9123456780", invite.body.get("refereeMobileNumber").getAsString());
        assertEquals("Invited", u.referrals.get(0).get("status").getAsString());
        Uri whatsApp = shadowOf(a).getNextStartedActivity().getData();
        assertEquals("919123456780", whatsApp.getQueryParameter("phone"));
        assertTrue(whatsApp.getQueryParameter("text"), whatsApp.getQueryParameter("text").contains("refcde=" + u.referralCode));
        // the link carries the invite's expiry (48 hours on), in epoch seconds
        long ts = Long.parseLong(whatsApp.getQueryParameter("text").replaceAll("(?s).*&ts=(\\d+).*", "$1"));
        // The expected value is now in seconds plus 48 × 3600 = 172 800, with a delta of 60
        // seconds for the time taken by the test.
        assertEquals(System.currentTimeMillis() / 1000 + 48 * 3600, ts, 60);
    }

    @Test
    public void reInviteAnExpiredReferral() throws Exception {
        AppState.User u = TestUser.loggedIn();
        com.google.gson.JsonObject expired = new com.google.gson.JsonObject();
        expired.addProperty("refereeMobileNumber", "9000000009");
        expired.addProperty("refereeName", "Kiran Rao");
        expired.addProperty("status", "Expired");
        expired.addProperty("referrerYesPayCoins", "100");
        // The createdDate is three days old, with nanos dropped so that the ISO string has whole
        // seconds.
        expired.addProperty("createdDate", java.time.OffsetDateTime.now().minusDays(3).withNano(0).toString());
        u.referrals.add(expired);
        Bundle args = new Bundle();
        args.putString("totalCoin", "0");
        MainActivity a = TestUser.open(R.id.myReferralFragment, args);
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(2).select();
        StartProgram.settle();
        // the pager's scroll to the third tab may also load the second, so the Expired request need not be the last to arrive
        assertTrue(StartProgram.Servers.app.requests().stream().anyMatch(r -> r.path.endsWith("referral-details")
                && r.body.has("referStatus") && "Expired".equals(r.body.get("referStatus").getAsString())));
        ExpiredFragment tab = null;
        // The tabs live in the child manager of the current destination, which is reached through
        // the host in main_content.
        for (Fragment f : a.getSupportFragmentManager().findFragmentById(R.id.main_content).getChildFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments())
            if (f instanceof ExpiredFragment) tab = (ExpiredFragment) f;
        assertNotNull(Screens.screen(a), tab);
        RecyclerView list = tab.binding.recyclerView;
        // A fixed 1080 × 1920 measure and layout creates view holders without a visible window, as
        // Screens.row does.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, which
        // would fail here.
        View resend = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.resend);
        assertEquals(View.VISIBLE, resend.getVisibility());
        Screens.tap(resend);

        assertEquals("9000000009", StartProgram.Servers.app.last("referral-invite").body.get("refereeMobileNumber").getAsString());
        // Resending moves the same record from Expired back to Invited.
        assertEquals("Invited", u.referrals.get(0).get("status").getAsString());
        Uri whatsApp = shadowOf(a).getNextStartedActivity().getData();
        assertEquals("919000000009", whatsApp.getQueryParameter("phone"));
    }

    /** The invite screen: the coins earned, the reward sentence from the login's referral parameters, Share invite shares the user's code,
     *  the contacts entry opens the contacts, My referrals opens with the coins. */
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
        // The invite screen asks referral-details for the coin total.
        assertTrue(screen, StartProgram.Servers.app.last("referral-details").body.get("isReferCoins").getAsBoolean());
        // The 100 comes from the single Completed referral's referrerYesPayCoins.
        assertTrue(screen, screen.contains("100"));
        // The parameters are read from the static login response held by MainActivity.
        com.bravevex.LoginFlow.passcode.model.ParametersLimit login = MainActivity.loginPasscodeResponse.getParameters();
        assertNotNull("the login's referral coins", login.YPNXT_REFERRAL_COINS_VALUE);
        assertNotNull("the login's referral minimum amount", login.getYpnxt_REFERRAL_MIN_TXN_AMOUNT());
        assertEquals("You and your friend can earn " + login.YPNXT_REFERRAL_COINS_VALUE + " YES PAY Coins once they complete their first merchant transaction of INR "
                + login.getYpnxt_REFERRAL_MIN_TXN_AMOUNT() + " or above", ((TextView) a.findViewById(R.id.textIc)).getText().toString());

        Screens.click(a, R.id.btnShareInvite);
        // Share invite starts a chooser whose EXTRA_INTENT carries the text, which is just the
        // referral code.
        android.content.Intent shared = shadowOf(a).getNextStartedActivity().getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(u.referralCode, shared.getStringExtra(android.content.Intent.EXTRA_TEXT));
        Screens.click(a, R.id.ll);
        assertEquals(Screens.screen(a), "referralContactFragment", Screens.destination(a));
        // Popping returns to the invite screen before My referrals is opened.
        StartProgram.navController(a).popBackStack();
        StartProgram.settle();

        com.google.gson.JsonObject invited = new com.google.gson.JsonObject();
        invited.addProperty("refereeMobileNumber", "9000000007");
        invited.addProperty("refereeName", "Meera Shah");
        invited.addProperty("status", "Invited");
        invited.addProperty("referrerYesPayCoins", "100");
        invited.addProperty("createdDate", java.time.OffsetDateTime.now().withNano(0).toString());
        // This referral is added after the invite screen has loaded, so My referrals can show it
        // only by fetching again.
        u.referrals.add(invited);
        Screens.click(a, R.id.myReferral);
        screen = Screens.screen(a);
        assertTrue(screen, Screens.destination(a).equals("myReferralFragment"));
        // My referrals shows the same 100 coins as the invite screen.
        assertEquals("100", ((TextView) a.findViewById(R.id.myReferralCoin)).getText().toString());
        // Either the name or the number counts, depending on which the row displays.
        assertTrue(screen, screen.contains("Meera Shah") || screen.contains("9000000007"));
    }

    @Test
    public void helpShowsFaqCategoriesAndTopQuestions() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.HelpAndSupportRad2Fragment, null);
        String screen = Screens.screen(a);
        // the rows laid out depend on the window's height; the list holds every question the server sent
        QuestionsAdapter questions = (QuestionsAdapter) ((RecyclerView) a.findViewById(R.id.recycle_que)).getAdapter();
        assertTrue(screen, screen.contains("Payments") && screen.contains(a.getString(R.string.top_questions))
                && questions.questions.stream().anyMatch(q -> "What is the daily UPI limit?".equals(q.getQuestion())));
        assertTrue(screen, !a.findViewById(R.id.btnTryAgain).isShown());
        // String.valueOf turns a missing hint into "null", which fails the comparison instead of
        // throwing.
        assertEquals(a.getString(R.string.search), String.valueOf(((TextView) a.findViewById(R.id.edt_search)).getHint()));
    }

    /** Help's top questions: a tapped question opens its answer, and a second one tapped then opens its own. */
    @Test
    public void helpOpensTheAnswersOfTwoQuestions() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.HelpAndSupportRad2Fragment, null);
        // Both questions are opened before any check, so the loop proves the first answer stays
        // open after the second tap.
        Screens.tapRow(a, R.id.recycle_que, 0, R.id.top_que_main);
        Screens.tapRow(a, R.id.recycle_que, 1, R.id.top_que_main);
        for (int row = 0; row < 2; row++) {
            // Screens.row measures and lays out the list again before each row is read.
            TextView answer = Screens.row(a, R.id.recycle_que, row).findViewById(R.id.firstans);
            assertTrue(row + "\n" + Screens.screen(a), answer.isShown() && answer.getText().length() > 0);
        }
    }

    @Test
    public void claimACouponFromItsCategory() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.couponCategoryFragment, null);
        String screen = Screens.screen(a);
        assertTrue(screen, screen.contains("Food"));

        // The first category row is Food, whose list is requested with categoryId C1.
        Screens.tapRow(a, R.id.category_coupon_recycle, 0, 0);
        screen = Screens.screen(a);
        assertTrue(screen, Screens.destination(a).equals("chooseCouponFragment"));
        assertTrue(screen, StartProgram.Servers.app.last("coupons-list").body.get("categoryId").getAsString().equals("C1"));
        assertTrue(screen, screen.contains("50 off on food"));

        // The return value of loggedIn was ignored above, so the record is looked up by
        // TestUser.MOBILE.
        AppState.User u = StartProgram.Servers.app.state.user(TestUser.MOBILE);
        // Starting from 150 points, a claim that costs 100 leaves the 50 checked below.
        u.rewardPoints = 150;
        int claimed = u.coupons.size();
        Screens.tapRow(a, R.id.choose_coupon_recycle, 0, 0);
        assertTrue(Screens.screen(a), Screens.destination(a).equals("couponClaimDetailsFragment"));
        Screens.click(a, R.id.btnClaimNow);
        screen = Screens.screen(a);
        assertTrue(screen, StartProgram.Servers.app.last("claim-coupon").body.get("voucherId").getAsString().equals("CP1"));
        // The claim must both deduct the points and add exactly one coupon.
        assertTrue(screen, u.rewardPoints == 50 && u.coupons.size() == claimed + 1);
        assertTrue(screen, Screens.destination(a).equals("couponConfirmationFragment"));
        assertTrue(screen, screen.contains("EAT50"));
    }
}
