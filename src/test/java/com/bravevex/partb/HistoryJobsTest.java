/*
 * Drives the transaction history, its search and filters, a transaction's details and the chat
 * with a payee under Robolectric. Most tests first make a real payment through PartB.payUpi, so
 * the RAVI user becomes a saved payee with history, then open the screen and act on it. Chat tests
 * reach the chat through chatWithRavi and its options menu through option, and read the result
 * message with toast(). Server-side effects are checked on the payee record that raviPayee returns
 * and on the newest request per path from Servers.app.last.
 */
package com.bravevex.partb;

import com.bravevex.MainActivity;
import com.bravevex.StartProgram;
import com.yesbank.yespaynext.R;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.recyclerview.widget.RecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Part B's history jobs: the transaction history, a transaction's details, and the chat with a payee (pin, block, nickname, photo). */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobsTest {

    @AfterClass
    public static void stopServers() {
        // Runs once after the whole class, so payments made by earlier tests stay in the history
        // the later ones see.
        StartProgram.Servers.stop();
    }

    @Test
    public void aPaymentShowsInHistoryAndOpensItsDetails() throws Exception {
        PartB.user();
        MainActivity a = PartB.open(R.id.PayUpiFragment, null);
        // Pays the RAVI user 275 through the UI, which also saves him as a payee.
        PartB.payUpi(a, PartB.RAVI_VPA, "275");
        assertTrue(PartB.screen(a), PartB.screen(a).startsWith("destination: TransactionDetailsFragment"));

        // Navigates straight to the history screen instead of going back through the menus.
        StartProgram.navController(a).navigate(R.id.transactionHistoryFragment);
        StartProgram.settle();
        String screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: transactionHistoryFragment") && screen.contains("Ravi Kumar") && screen.contains("275"));
        // The list comes from the history endpoint, not from local data alone.
        assertTrue(StartProgram.Servers.app.last("v1/transaction/history") != null);

        // Tapping the row opens that transaction's details, which again show the amount and the
        // name.
        PartB.clickRow(a.getWindow().getDecorView(), "Ravi Kumar");
        screen = PartB.screen(a);
        assertTrue(screen, screen.contains("275") && screen.contains("Ravi Kumar"));
    }

    @Test
    public void payeeChatShowsThePaymentsAndPinsThePayee() throws Exception {
        PartB.user();
        MainActivity a = PartB.open(R.id.PayUpiFragment, null);
        PartB.payUpi(a, PartB.RAVI_VPA, "64");
        // Needs the payment above, because the chat takes its payee id from the stored payee.
        chatWithRavi(a);
        String screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: transactionListFragment") && screen.contains("Ravi Kumar") && screen.contains("64"));

        // A single tap on the pin icon pins the payee, sending pinUnpin Y.
        PartB.click(a, R.id.iv_unpin_pin);
        com.google.gson.JsonObject sent = StartProgram.Servers.app.last("pin").body;
        assertTrue(sent.toString(), "Y".equals(sent.get("pinUnpin").getAsString()));
        // has() guards the get, since Gson's get returns null for a missing field and getAsString
        // on that would throw.
        assertTrue(StartProgram.Servers.app.state.user(com.bravevex.TestUser.MOBILE).payees.stream()
                .anyMatch(p -> PartB.RAVI_VPA.equals(p.get("vpa").getAsString()) && p.has("pinStatus") && "Y".equals(p.get("pinStatus").getAsString())));
    }

    /** Opens the chat with Ravi, a saved payee, with what PayUpiFragment and the history's pay screens (MergedScreenObserver) pass: the payee's id as transactorId. */
    static void chatWithRavi(MainActivity a) {
        // Builds by hand the payee object the chat reads from its arguments, a Serializable stored
        // under the key ResponseSavePayee.
        com.bravevex.SendMoney.payupi.model.ResponseSavePayee ravi = new com.bravevex.SendMoney.payupi.model.ResponseSavePayee();
        ravi.setVpa(PartB.RAVI_VPA);
        ravi.setPayeeName("Ravi Kumar");
        ravi.setRegisteredBankName("Ravi Kumar");
        ravi.setPayeeType("VPA");
        // Starts unpinned, so that a tap on the pin icon pins.
        ravi.setPinStatus("N");
        // Must match the server's stored payee id, so this only works after a payment has saved
        // the payee; raviPayee throws AssertionError otherwise.
        ravi.setPayeeId(raviPayee().get("payeeId").getAsString());
        ravi.setTransactorId(ravi.getPayeeId());
        android.os.Bundle args = new android.os.Bundle();
        args.putSerializable("ResponseSavePayee", ravi);
        // Tells the chat it was opened as a recent payee.
        args.putString("fromScreen", "fromRecentPayee");
        StartProgram.navController(a).navigate(R.id.transactionListFragment, args);
        StartProgram.settle();
    }

    /** Picks the item of the chat's options menu (the three dots), as a tap on it does. */
    static void option(MainActivity a, int item) {
        // Opens the popup menu, then calls its click listener through the shadow, the same handler
        // a tap on the item would invoke.
        PartB.click(a, R.id.options_icon);
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // Fails early if the item is hidden, since a real tap could not pick it.
        assertTrue(menu.getMenu().findItem(item).isVisible());
        org.robolectric.Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        StartProgram.settle();
    }

    static String toast() {
        // Reads the text of the latest toast's custom view from txtMsg; throws if no toast was
        // shown or its view lacks that id.
        return ((android.widget.TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.txtMsg)).getText().toString();
    }

    static com.google.gson.JsonObject raviPayee() {
        // The first stored payee whose VPA equals the RAVI VPA exactly; throws AssertionError if
        // the user has none.
        return StartProgram.Servers.app.state.user(com.bravevex.TestUser.MOBILE).payees.stream()
                .filter(p -> PartB.RAVI_VPA.equals(p.get("vpa").getAsString())).findFirst().orElseThrow(AssertionError::new);
    }

    @Test
    public void blockAndUnblockThePayeeFromTheChat() throws Exception {
        PartB.user();
        MainActivity a = PartB.open(R.id.PayUpiFragment, null);
        PartB.payUpi(a, PartB.RAVI_VPA, "30");
        chatWithRavi(a);
        option(a, R.id.ll_block);
        // The block option asks for a yes on a confirmation dialog.
        PartB.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_yesCr));
        // The block call sends blockUnblock Y, and the stored payee is marked blocked.
        assertEquals("Y", StartProgram.Servers.app.last("recent-payee/block").body.get("blockUnblock").getAsString());
        assertEquals("Y", raviPayee().get("blocked").getAsString());
        // A blocked chat hides pay and shows the unblock layout.
        assertTrue(PartB.screen(a), a.findViewById(R.id.tv_unblockLayout).isShown() && !a.findViewById(R.id.btn_pay).isShown());
        // paying him by his UPI ID now opens his chat, blocked, instead of the pay screen
        StartProgram.navController(a).navigate(R.id.PayUpiFragment);
        StartProgram.settle();
        PartB.type(a, R.id.enter_upi, PartB.RAVI_VPA);
        PartB.click(a, R.id.btn_continueupi);
        assertTrue(PartB.screen(a), PartB.screen(a).startsWith("destination: transactionListFragment") && a.findViewById(R.id.tv_unblockLayout).isShown()
                && !a.findViewById(R.id.btn_pay).isShown());

        // Unblock takes one tap with no confirmation and reports by toast.
        PartB.click(a, R.id.unblockcta);
        assertEquals("N", raviPayee().get("blocked").getAsString());
        assertTrue(PartB.screen(a), a.findViewById(R.id.btn_pay).isShown());
        assertEquals("User has been unblocked successfully", toast());
    }

    @Test
    public void nameThePayeeAndSetAndDeleteItsPhoto() throws Exception {
        PartB.user();
        MainActivity a = PartB.open(R.id.PayUpiFragment, null);
        PartB.payUpi(a, PartB.RAVI_VPA, "40");
        chatWithRavi(a);
        option(a, R.id.ll_addNickName);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.TextView) sheet.findViewById(R.id.edtnickname)).setText("Ravi bhai");
        // The nickname typed into the sheet is saved on the stored payee.
        PartB.click(sheet.findViewById(R.id.confirm_btn));
        assertEquals("Ravi bhai", raviPayee().get("nickName").getAsString());
        assertEquals("Nickname added successfully", toast());

        // the photo from the gallery: the picker's result is a file the picker wrote (cropped, compressed)
        option(a, R.id.ll_addProfilePicture);
        // Chooses the gallery option on the photo sheet.
        PartB.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.choose_photo));
        // The picker is started for a result; Robolectric records its intent instead of running
        // it.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = org.robolectric.Shadows.shadowOf(a).getNextStartedActivityForResult();
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        java.io.File photo = new java.io.File(a.getCacheDir(), "ravi.jpg");
        // Writes a small file into the cache for the picker result to point at.
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // Delivers RESULT_OK with a file Uri, as the picker would return it.
        org.robolectric.Shadows.shadowOf(a).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        StartProgram.settle();
        // The upload's part is named after the file.
        assertEquals("ravi.jpg", StartProgram.Servers.app.last("recent-payee/update-profile-photo").body.get("part").getAsString());
        assertTrue(raviPayee().toString(), raviPayee().get("profilePhotoUrl").getAsString().endsWith("ravi.jpg"));
        assertEquals("Profile photo added successfully", toast());

        // With a photo set, the edit item is visible and its sheet offers delete.
        option(a, R.id.ll_editPicture);
        PartB.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.delete_photo));
        assertTrue(StartProgram.Servers.app.last("recent-payee/delete-profile-photo") != null);
        // Deleting removes the URL field entirely, and the avatar falls back to the first-letter
        // view.
        assertTrue(raviPayee().toString(), !raviPayee().has("profilePhotoUrl"));
        assertTrue(a.findViewById(R.id.first_letter).isShown());
        assertEquals("Profile photo deleted successfully", toast());
    }

    @Test
    public void theHistoryFiltersByCategoryAndPeriod() throws Exception {
        PartB.user();
        MainActivity a = PartB.open(R.id.PayUpiFragment, null);
        // A recent payment of 275, to set against the old one added below.
        PartB.payUpi(a, PartB.RAVI_VPA, "275");
        // a payment to Kiran four months ago, as the stand-in's send-money records it
        String old = java.time.LocalDate.now().minusMonths(4) + "T10:00:00";
        synchronized (StartProgram.Servers.app.state.transactions) {
            // _payer ties this payment to the logged-in user so it appears in their history; four
            // months back puts it outside the three-month filter.
            StartProgram.Servers.app.state.transactions.add(PartB.json("transactionId", "T900300", "upiRequestId", "YPN900300", "payeeVpa", "9012345678@yespay",
                    "payeeName", "Kiran Rao", "payerVpa", com.bravevex.TestUser.MOBILE + "@yespay", "amount", "33.00", "transactionType", "DEBIT", "transferMode", "UPI_BANK",
                    "gatewayResponseStatus", "SUCCESS", "createdDate", old, "transactionDate", old, "type", "SEND", "_payer", com.bravevex.TestUser.MOBILE));
        }
        StartProgram.navController(a).navigate(R.id.transactionHistoryFragment);
        StartProgram.settle();
        // Without a filter both the recent and the old payment are listed.
        assertTrue(PartB.screen(a), PartB.screen(a).contains("Ravi Kumar") && PartB.screen(a).contains("Kiran Rao"));

        // Four months back falls outside the last three months, so only the recent payment stays.
        PartB.click(a, R.id.last3Month);
        assertTrue(PartB.screen(a), PartB.screen(a).contains("Ravi Kumar") && !PartB.screen(a).contains("Kiran Rao"));

        PartB.click(a, R.id.cate_layout);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Picking Money sent and applying sends category DEBIT.
        PartB.clickRow(PartB.layOut(sheet.findViewById(R.id.trans_categories_recycler)), "Money sent");
        PartB.click(sheet.findViewById(R.id.apply_btn));
        com.google.gson.JsonObject sent = StartProgram.Servers.app.last("v1/transaction/history").body;
        assertEquals(sent.toString(), "DEBIT", sent.get("category").getAsString());
        String screen = PartB.screen(a);
        // filter_count is shown once a category filter is applied.
        assertTrue(screen, screen.contains("Ravi Kumar") && a.findViewById(R.id.filter_count).isShown());

        PartB.click(a, R.id.cate_layout);
        sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Money sent is tapped first, then Money received; the request ends up carrying CREDIT
        // alone.
        RecyclerView rows = PartB.layOut(sheet.findViewById(R.id.trans_categories_recycler));
        PartB.clickRow(rows, "Money sent");
        PartB.clickRow(rows, "Money received");
        PartB.click(sheet.findViewById(R.id.apply_btn));
        sent = StartProgram.Servers.app.last("v1/transaction/history").body;
        assertEquals(sent.toString(), "CREDIT", sent.get("category").getAsString());
        assertTrue(PartB.screen(a), !PartB.screen(a).contains("Ravi Kumar"));
    }

    @Test
    public void searchTheHistoryByAmount() throws Exception {
        PartB.user();
        PartB.collectFromRavi("60"); // a second transaction with Ravi that the search must leave out
        MainActivity a = PartB.open(R.id.PayUpiFragment, null);
        PartB.payUpi(a, PartB.RAVI_VPA, "275");
        StartProgram.navController(a).navigate(R.id.transactionHistoryFragment);
        StartProgram.settle();
        // Opens the separate search screen.
        PartB.click(a, R.id.search_img_ll);
        assertTrue(PartB.screen(a), PartB.screen(a).startsWith("destination: transactionHistorySearchFragment"));
        android.widget.EditText field = a.findViewById(R.id.searchbar_edtxt);
        field.setText("275");
        // Setting the text alone does not search; the IME search action starts it.
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        StartProgram.settle();
        // The typed amount goes to the server as the amount field.
        assertEquals("275", StartProgram.Servers.app.last("v1/transaction/history").body.get("amount").getAsString());
        String screen = PartB.screen(a);
        assertTrue(screen, screen.contains("275") && screen.contains("Ravi Kumar"));
        // Exactly one row: the 60 collect request is excluded by the amount.
        assertEquals(screen, 1, ((androidx.recyclerview.widget.RecyclerView) a.findViewById(R.id.search_recycle)).getAdapter().getItemCount());
    }

    /** Search pages on for what was last searched: a second search pages again from its start, and a name typed but not searched leaves
     *  the next page as it was. */
    @Test
    public void searchPagesOnForTheLastSearch() throws Exception {
        PartB.user();
        synchronized (StartProgram.Servers.app.state.transactions) {
            // 24 payments from yesterday, 12 to each of two payee names, so each name's search
            // matches exactly 12.
            for (int i = 0; i < 24; i++) {
                // Index i gives the time 10:(10+i) and the amount (40+i).00, e.g. i=0 is 10:10 and
                // 40.00, i=23 is 10:33 and 63.00; indices 0 to 11 get the first name and VPA, 12
                // to 23 the second.
                String at = java.time.LocalDate.now().minusDays(1) + "T10:" + (10 + i) + ":00", name = i < 12 ? "Farah Iqbal" : "Gopal Menon";
                StartProgram.Servers.app.state.transactions.add(PartB.json("transactionId", "T9100" + i, "upiRequestId", "YPN9100" + i, "payeeVpa",
                        (i < 12 ? "9012345678" : "9012345679") + "@yespay", "payeeName", name, "payerVpa", com.bravevex.TestUser.MOBILE + "@yespay",
                        "amount", (40 + i) + ".00", "transactionType", "DEBIT", "transferMode", "UPI_BANK", "gatewayResponseStatus", "SUCCESS",
                        "createdDate", at, "transactionDate", at, "type", "SEND", "_payer", com.bravevex.TestUser.MOBILE));
            }
        }
        // Opens history directly, so the search starts from its own screen.
        MainActivity a = PartB.open(R.id.transactionHistoryFragment, null);
        PartB.click(a, R.id.search_img_ll);
        android.widget.EditText field = a.findViewById(R.id.searchbar_edtxt);
        RecyclerView list = a.findViewById(R.id.search_recycle);
        // Searches each name in turn; in the second round the first name is typed again without
        // searching, to show that paging keeps to the name last searched.
        for (String name : new String[]{"Farah", "Gopal"}) {
            field.setText(name);
            field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            StartProgram.settle();
            if (name.equals("Gopal")) field.setText("Farah"); // typed, not searched
            // Scrolling to position 9 of the loaded rows makes the list ask for its next page.
            list.scrollToPosition(9);
            StartProgram.settle();
            com.google.gson.JsonObject next = StartProgram.Servers.app.last("v1/transaction/history").body;
            assertEquals(next.toString(), name, next.get("payeeName").getAsString());
            // pageNo 1 in both rounds shows the second search restarted its paging instead of
            // continuing from the first search's page.
            assertEquals(next.toString(), "1", next.get("pageNo").getAsString());
            // After the page request the list holds exactly the twelve of the searched name, with
            // nothing added for the name only typed.
            assertEquals(PartB.screen(a), 12, list.getAdapter().getItemCount());
        }
    }
}
