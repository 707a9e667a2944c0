package com.bravevex.parta;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevex.MainActivity;
import com.bravevex.StartProgram;
import com.bravevex.TestUser;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;
import com.google.gson.JsonObject;
import com.pritavan.ypp.sdk.GetTokenActivity;
import com.yesbank.yespaynext.R;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.AppState;

import static com.bravevex.parta.Screens.click;
import static com.bravevex.parta.Screens.destination;
import static com.bravevex.parta.Screens.inDialog;
import static com.bravevex.parta.Screens.screen;
import static com.bravevex.parta.Screens.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Part A's home jobs: a collect request declined (or its sender blocked) from home, search (a service, a bill category), banner detail, UPI ATM, and the session's end (401, 403, sign out). */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @AfterClass
    public static void stopServers() {
        StartProgram.Servers.stop();
    }

    /** A pending collect request from another user, as the stand-in holds one after that user's request-money. */
    static JsonObject collectFrom(AppState.User payer, String amount) {
        AppState.User payee = StartProgram.Servers.app.seedUser("9000000002", "Ravi Stores", "246802", "device-ravi", "1111", "HDFC");
        JsonObject txn = new JsonObject();
        txn.addProperty("upiRequestId", "COL" + System.nanoTime());
        txn.addProperty("gatewayTransactionId", "GTX" + System.nanoTime());
        txn.addProperty("payeeVpa", payee.vpa);
        txn.addProperty("payeeName", payee.name);
        txn.addProperty("payerVpa", payer.vpa);
        txn.addProperty("amount", amount);
        txn.addProperty("remarks", "groceries");
        txn.addProperty("transactionType", "COLLECT");
        txn.addProperty("gatewayResponseStatus", "PENDING");
        txn.addProperty("_payer", payer.mobile);
        txn.addProperty("_payee", payee.mobile);
        synchronized (StartProgram.Servers.app.state.transactions) {
            StartProgram.Servers.app.state.transactions.add(txn);
        }
        JsonObject who = new JsonObject();
        who.addProperty("vpa", payee.vpa);
        who.addProperty("payeeName", payee.name);
        who.addProperty("isMerchantVerified", "false");
        who.addProperty("mcc", "0000");
        JsonObject payload = new JsonObject();
        payload.addProperty("upiRequestId", txn.get("upiRequestId").getAsString());
        payload.add("payee", who);
        payload.addProperty("payerVpa", payer.vpa);
        payload.addProperty("amount", amount);
        payload.addProperty("remarks", "groceries");
        payload.addProperty("status", "PENDING");
        payload.addProperty("transactionType", "COLLECT");
        JsonObject n = new JsonObject();
        n.addProperty("notificationType", "collect_request");
        n.addProperty("message", payee.name + " requested Rs." + amount);
        n.addProperty("notificatioId", "N" + System.nanoTime());
        n.addProperty("isRead", "false");
        n.addProperty("header", "collect_request");
        n.add("payload", payload);
        synchronized (payer.notifications) {
            payer.notifications.add(0, n);
        }
        return txn;
    }

    @Test
    public void declineCollectRequestFromHome() throws Exception {
        AppState.User user = TestUser.loggedIn();
        JsonObject collect = collectFrom(user, "150.00");
        int before = StartProgram.Servers.app.requests().size();
        MainActivity a = TestUser.open(R.id.HomePageFragment, null);
        String shown = screen(a);
        assertTrue(shown, shown.contains("Ravi Stores") && shown.contains("150.00"));
        // showing the request marks it read, once; the dialog opens once
        assertEquals(1, StartProgram.Servers.app.requests().stream().skip(before).filter(r -> "PUT".equals(r.method) && r.path.endsWith("ypnxt/notifications")).count());
        assertEquals(1, org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.collect_recycle) != null).count());

        RecyclerView list = (RecyclerView) inDialog(a, R.id.collect_recycle);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_collect_decline));
        click(inDialog(a, R.id.btn_noCr));

        JsonObject sent = sent(a, "transaction-collect");
        assertEquals(collect.get("upiRequestId").getAsString(), sent.get("upiRequestId").getAsString());
        assertEquals("DECLINED", collect.get("gatewayResponseStatus").getAsString());
    }

    /** Two collect requests: a slow swipe on home's dialog to the second one marks that one read too. */
    @Test
    public void swipingToTheNextCollectRequestMarksItRead() throws Exception {
        AppState.User user = TestUser.loggedIn();
        collectFrom(user, "150.00");
        collectFrom(user, "75.00");
        MainActivity a = TestUser.open(R.id.HomePageFragment, null);
        RecyclerView list = (RecyclerView) inDialog(a, R.id.collect_recycle);
        String next = ((app.collect.ui.CollectRequestAdapter) list.getAdapter()).requests.get(1).getNotificatioId();
        int before = StartProgram.Servers.app.requests().size();
        // the finger goes from the right edge to the left one over a second, and lifts
        float y = list.getHeight() / 2f, from = list.getWidth() * 0.9f, to = list.getWidth() * 0.1f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    from + (to - from) * i / 20, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to, y, 0));
        StartProgram.settle();

        assertTrue(screen(a), StartProgram.Servers.app.requests().stream().skip(before)
                .anyMatch(r -> "PUT".equals(r.method) && r.path.endsWith("ypnxt/notifications") && next.equals(r.body.get("id").getAsString())));
    }

    /** Declining with "block": the bottom sheet's block button sends the decline as a block of that requester. */
    @Test
    public void blockSenderWhenDecliningFromHome() throws Exception {
        AppState.User user = TestUser.loggedIn();
        JsonObject collect = collectFrom(user, "99.00");
        MainActivity a = TestUser.open(R.id.HomePageFragment, null);
        RecyclerView list = (RecyclerView) inDialog(a, R.id.collect_recycle);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_collect_decline));
        click(inDialog(a, R.id.btn_yesCr));

        JsonObject sent = sent(a, "transaction-collect");
        assertEquals("block", sent.get("requestType").getAsString());
        assertEquals(collect.get("payeeVpa").getAsString(), sent.get("payeeVpa").getAsString());
        assertEquals("DECLINED", collect.get("gatewayResponseStatus").getAsString());
    }

    /** Search from home: the services list ships with the app; a match opens its screen. */
    @Test
    public void searchFromHome() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.HomePageFragment, null);
        click(a.findViewById(R.id.search_btn));
        assertEquals(screen(a), "searchFragment", destination(a));
        ((EditText) a.findViewById(R.id.searchbar_txt)).setText("upi set");
        StartProgram.settle();

        RecyclerView icons = a.findViewById(R.id.recycle_iconlist);
        assertEquals(1, icons.getAdapter().getItemCount());
        View row = icons.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("UPI Settings", ((TextView) row.findViewById(R.id.icon_text)).getText().toString());
        click(row.findViewById(R.id.searchRelative));
        assertEquals(screen(a), "UpiSettingFragment", destination(a));
        assertEquals("show", StartProgram.navController(a).getCurrentBackStackEntry().getArguments().getString("show"));
    }

    /** Contacts refused for good: search asks once; the system refuses at once and the screen resumes, and it does not ask again. */
    @Test
    public void searchAsksForContactsOnceWhenRefusedForGood() throws Exception {
        TestUser.loggedIn();
        org.robolectric.android.controller.ActivityController<MainActivity> c = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        StartProgram.settle();
        StartProgram.navController(a).navigate(R.id.HomePageFragment);
        StartProgram.settle();
        click(a.findViewById(R.id.search_btn));
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(100, asked.requestCode);

        a.onRequestPermissionsResult(100, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        c.pause().resume();
        StartProgram.settle();
        assertTrue(screen(a), asked == shadowOf(a).getLastRequestedPermission());
    }

    /** Search a service: the grid shows the first eight before a query; a query finds the service, whose row opens its own screen. */
    @Test
    public void searchServiceOpensItsScreen() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.HomePageFragment, null);
        click(a.findViewById(R.id.search_btn));
        RecyclerView icons = a.findViewById(R.id.recycle_iconlist);
        assertEquals(8, icons.getAdapter().getItemCount());
        ((EditText) a.findViewById(R.id.searchbar_txt)).setText("history");
        StartProgram.settle();

        assertEquals(1, icons.getAdapter().getItemCount());
        View row = icons.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Transaction history", ((TextView) row.findViewById(R.id.icon_text)).getText().toString());
        click(row.findViewById(R.id.searchRelative));
        assertEquals(screen(a), "transactionHistoryFragment", destination(a));
    }

    /** Search a bill category: the match's category comes from the bundled bill categories, and its billers open. */
    @Test
    public void searchBillCategoryFromHome() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.HomePageFragment, null);
        click(a.findViewById(R.id.search_btn));
        ((EditText) a.findViewById(R.id.searchbar_txt)).setText("electric");
        StartProgram.settle();

        RecyclerView icons = a.findViewById(R.id.recycle_iconlist);
        assertEquals(1, icons.getAdapter().getItemCount());
        View row = icons.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Electricity", ((TextView) row.findViewById(R.id.icon_text)).getText().toString());
        click(row.findViewById(R.id.searchRelative));
        assertEquals(screen(a), "RecentlyPaidBillForBillerCatActivity", destination(a));
        assertEquals("1", StartProgram.Servers.app.last("bbps-billers").query.replaceAll(".*billerCategoryListId.equals=(\\d+).*", "$1"));
        assertTrue(screen(a), screen(a).contains("City Power"));
    }

    /** A banner's detail page: fetched by its id, header shown, message rendered as HTML. */
    @Test
    public void bannerDetail() throws Exception {
        TestUser.loggedIn();
        JsonObject banner = new JsonObject();
        banner.addProperty("bannerId", "OFFER7");
        banner.addProperty("bannerType", "DETAIL");
        banner.addProperty("headerContent", "Cashback on bill payments");
        banner.addProperty("messageContent", "<p>Pay three bills, get Rs.50 back</p>");
        StartProgram.Servers.app.state.catalog.get("banners").add(banner);
        MainActivity a = TestUser.open(R.id.HomePageFragment, null);
        Bundle args = new Bundle();
        args.putString("bannerId", "OFFER7");
        StartProgram.navController(a).navigate(R.id.action_HomePageFragment_to_bannerFragment, args);
        StartProgram.settle();

        assertEquals(screen(a), "bannerFragment", destination(a));
        assertEquals("OFFER7", sent(a, "banner-activity").get("bannerId").getAsString());
        assertTrue(screen(a), screen(a).contains("Cashback on bill payments"));
        WebView page = a.findViewById(R.id.wvBannerPoint);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Pay three bills, get Rs.50 back"));
    }

    /** A home banner whose server entry has no call-to-action flag: a tap is recorded and home stays. */
    @Test
    public void tapOnABannerWithoutACallToAction() throws Exception {
        TestUser.loggedIn();
        JsonObject banner = new JsonObject();
        banner.addProperty("id", 71);
        banner.addProperty("bannerType", "IN_APP_HOME_MID3");
        banner.addProperty("name", "Pay bills on time");
        StartProgram.Servers.app.state.catalog.get("banners").add(banner);
        try {
            MainActivity a = TestUser.open(R.id.HomePageFragment, null);
            click(a.findViewById(R.id.home_mid_banner));

            assertEquals("71", sent(a, "banner-activity").get("bannerId").getAsString());
            assertEquals(screen(a), "HomePageFragment", destination(a));
        } finally {
            StartProgram.Servers.app.state.catalog.get("banners").remove(banner);
        }
    }

    /** Paying a collect request from home: the requester is verified, then the payment screen opens for that request. */
    @Test
    public void approveCollectRequestFromHomeOpensThePayment() throws Exception {
        AppState.User user = TestUser.loggedIn();
        JsonObject collect = collectFrom(user, "240.00");
        MainActivity a = TestUser.open(R.id.HomePageFragment, null);
        RecyclerView list = (RecyclerView) inDialog(a, R.id.collect_recycle);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_collect_pay));

        assertEquals(collect.get("payeeVpa").getAsString(), sent(a, "verify-vpa").get("vpa").getAsString());
        assertEquals(screen(a), "UpiPayAmountFragment", destination(a));
        assertTrue(screen(a), screen(a).contains("240"));
    }

    /** Cash at a UPI ATM: home's service tab opens the cash-withdrawal banner, whose button opens the scanner for an ATM's QR. */
    @Test
    public void upiAtmFromHomeOpensTheScanner() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.HomePageFragment, null);
        RecyclerView tabs = a.findViewById(R.id.recyclerValueService);
        click(tabs.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(screen(a), "ICCWBannerFragment", destination(a));
        try { // the app's CameraX provider, as the manifest's camera-camera2 entry configures it (once a process); no frame comes here
            androidx.camera.lifecycle.ProcessCameraProvider.configureInstance(androidx.camera.camera2.Camera2Config.defaultConfig());
        } catch (IllegalStateException alreadyConfigured) {
            // an earlier test class in this JVM did it
        }
        click(a.findViewById(R.id.tv_withdraw_cash));

        assertEquals(screen(a), "ScanQrFragment", destination(a));
        assertEquals("UPI_ATM", StartProgram.navController(a).getCurrentBackStackEntry().getArguments().getString("fromScreen"));
    }

    /** All services ("View all"): both groups, recharges and bills, are listed; a category of each opens its screen. */
    @Test
    public void allServicesFromHome() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.HomePageFragment, null);
        click(a.findViewById(R.id.viewall));

        assertEquals(screen(a), "allServicesFragment", destination(a));
        assertNotNull(sent(a, "biller-category-lists"));
        click(service(a, "Mobile Recharge"));
        assertEquals(screen(a), "MobileRechargeFragment", destination(a));
        a.onBackPressed();
        StartProgram.settle();
        click(service(a, "Electricity"));
        assertEquals(screen(a), "RecentlyPaidBillForBillerCatActivity", destination(a));
        assertTrue(screen(a), screen(a).contains("City Power"));
    }

    /** Bank transfer from home, no bank payee saved yet: the bank selection asks for the bank of the account the money goes to. */
    @Test
    public void bankTransferFromHomeAsksForTheRecipientsBank() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.HomePageFragment, null);
        click(a.findViewById(R.id.home_banktransfer));

        assertEquals(screen(a), "bankSelectionFragment", destination(a));
        assertEquals("Choose the bank of the account you are sending money to", ((TextView) a.findViewById(R.id.chooseBank_heading)).getText().toString());
    }

    /** The tile of a category in all services' groups, as laid out on the screen. */
    static View service(MainActivity a, String name) {
        RecyclerView groups = a.findViewById(R.id.category_recycler);
        for (int g = 0; g < groups.getChildCount(); g++) {
            RecyclerView tiles = groups.getChildAt(g).findViewById(R.id.allServices_recycle);
            for (int t = 0; t < tiles.getChildCount(); t++) {
                View tile = tiles.getChildAt(t);
                if (name.equals(((TextView) tile.findViewById(R.id.icon_text)).getText().toString())) return tile.findViewById(R.id.searchRelative);
            }
        }
        throw new AssertionError("no " + name + " laid out\n" + screen(a));
    }

    /** The server no longer accepts the session (401): passcode screen, "Session Expired", and a new device token asked for. */
    @Test
    public void sessionExpiredGoesToPasscode() throws Exception {
        TestUser.loggedIn();
        ConstantMethods.lastMessage = ConstantMethods.lastMessage + "x"; // unexpired, but its signature no longer verifies
        MainActivity a = TestUser.open(R.id.HomePageFragment, null);

        assertEquals(screen(a), "EnterPasscodeFragment", destination(a));
        assertTrue(ShadowToast.showedToast("Session Expired"));
        Intent token = shadowOf(a).getNextStartedActivity();
        assertNotNull(token);
        assertEquals(GetTokenActivity.class.getName(), token.getComponent().getClassName());
    }

    /** The device is no longer bound for the user (403): the saved session is wiped and registration starts again. */
    @Test
    public void unboundDeviceGoesToRegistration() throws Exception {
        AppState.User user = TestUser.loggedIn();
        user.devices.clear();
        user.devices.add("another-device");
        MainActivity a = TestUser.open(R.id.HomePageFragment, null);

        assertEquals(screen(a), "RegistrationFragment", destination(a));
        assertEquals("", Utility.getPrefString(a, "UserStatus"));
        assertEquals("eng", Utility.getPrefString(a, "userLang"));
        assertEquals("", ConstantMethods.lastMessage);
    }

    /** Sign out from security and privacy: the server is told, the saved session is wiped, the app starts afresh. */
    @Test
    public void signOut() throws Exception {
        TestUser.loggedIn();
        String jwt = ConstantMethods.lastMessage;
        MainActivity a = TestUser.open(R.id.securityPrivacyFragment, null);
        click(a.findViewById(R.id.cvSignOut));
        click(inDialog(a, R.id.btn_no));

        assertEquals("Bearer " + jwt, StartProgram.Servers.app.last("sign-out").authorization);
        assertEquals("", Utility.getPrefString(a, "UserStatus"));
        Intent restart = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
