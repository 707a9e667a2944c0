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
    public void openCategoryFetchTheBillPayItAndFindItInRecentBills() throws Exception {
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
        com.google.gson.JsonObject bill = StartProgram.Servers.app.state.bills.values().stream().filter(b -> "ELEC00001".equals(b.get("billerId").getAsString())).findFirst().get();
        String due = bill.get("amount").getAsString();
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
        assertEquals("PAID", bill.get("status").getAsString());
        com.google.gson.JsonObject paid = StartProgram.Servers.app.state.transactions.get(StartProgram.Servers.app.state.transactions.size() - 1);

        // the category again, as Home's tile opens it: the bill paid is a recent bill, whose tap opens its biller with the number paid
        StartProgram.navController(a).navigate(R.id.RecentlyPaidBillForBillerCatActivity, electricity());
        StartProgram.settle();
        Screens.tapRow(a, R.id.duebiller_recycle, 0, R.id.bill_itemLayout);
        screen = Screens.screen(a);
        assertEquals(screen, "EnterFetchBillDetailsActivity", Screens.destination(a));
        assertEquals(screen, "12345678", Screens.firstEdit(a.findViewById(R.id.linearView)).getText().toString());

        // two days on (a bill's complaint waits 48 hours), from Help's complaints: the bill opens its details and a complaint is raised on it
        HelpComplaintJobsTest.complainFromHelp(a, paid, 49 * 60, R.id.bbps_ref_No, "bbps-complaint-raise");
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

    /** The state picker lists the server's states; the state picked goes back to the category, whose billers are then that state's; so does a city of it,
     *  still of the category (the city also has a DTH biller). */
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

        // then a city of that state
        Screens.click(a, R.id.rltcity);
        screen = Screens.screen(a);
        assertTrue(screen, StartProgram.Servers.app.last("city-masters").query.contains("stateName.equals=Karnataka") && screen.contains("Bengaluru"));
        Screens.tapRow(a, R.id.rcycitylist, 0, R.id.rltmain);
        screen = Screens.screen(a);
        assertEquals(screen, "RecentlyPaidBillForBillerCatActivity", Screens.destination(a));
        assertTrue(screen, screen.contains("State Grid") && !screen.contains("Urban Cable"));
        assertTrue(StartProgram.Servers.app.requests().stream().anyMatch(r -> r.path.endsWith("bbps-billers")
                && r.query.contains("billerCategoryListId.equals=1&stateName.equals=Karnataka&cityName.equals=Bengaluru")));
    }

    /** A city where no biller of the category is: the screen says so and keeps its state and city pickers, so another city can be picked. */
    @Test
    public void aCityWithNoBillerOfTheCategoryLetsAnotherBePicked() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.RecentlyPaidBillForBillerCatActivity, electricity());
        Screens.click(a, R.id.rltsate);
        Screens.tapRow(a, R.id.rcystatelist, 1, R.id.rltmain); // Maharashtra
        Screens.click(a, R.id.rltcity);
        Screens.tapRow(a, R.id.rcycitylist, 1, R.id.rltmain); // Pune
        String screen = Screens.screen(a);
        // the category's own list is fetched alongside, so the city's request need not be the last to arrive
        assertTrue(StartProgram.Servers.app.requests().stream().anyMatch(r -> r.path.endsWith("bbps-billers")
                && r.query.contains("stateName.equals=Maharashtra&cityName.equals=Pune")));
        assertTrue(screen, screen.contains(a.getString(R.string.no_biller_of_this_category_here)) && !screen.contains("City Power"));

        Screens.click(a, R.id.rltcity);
        Screens.tapRow(a, R.id.rcycitylist, 0, R.id.rltmain); // Mumbai
        screen = Screens.screen(a);
        assertEquals(screen, "RecentlyPaidBillForBillerCatActivity", Screens.destination(a));
        assertTrue(screen, screen.contains("City Power") && !screen.contains(a.getString(R.string.no_biller_of_this_category_here)));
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
        // an amount typed from its decimal point, as after deleting the rupees: ".5" reads "0.5"
        android.widget.EditText amount = a.findViewById(R.id.edtamount);
        amount.setText(".5");
        assertEquals(Screens.screen(a), "0.5", amount.getText().toString());
        amount.setText("350");
        Screens.click(a, R.id.fetchBill);
        assertEquals("30012345", StartProgram.Servers.app.last("bill-validation").body.getAsJsonArray("customerParams").get(0).getAsJsonObject().get("value").getAsString());
        assertEquals("350", StartProgram.Servers.app.last("register-intent").body.get("amount").getAsString());
        String screen = Screens.screen(a);
        assertEquals(screen, "UpiPayAmountFragment", Screens.destination(a));
        assertTrue(screen, screen.contains("Paying Sky DTH") && screen.contains("350"));
    }

    /** A biller whose parameters include ones that get no input row (one optional parameter, the amount) ahead of others: each row is checked
     *  and sent under its own parameter's name with its value as typed, the amount goes with them, and no empty optional pair is sent. */
    @Test
    public void parametersWithoutARowLeaveTheOthersTheirNames() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.RecentlyPaidBillForBillerCatActivity, ownCategory("5", "Water", "Sky DTH", "blrCustomerParams", "["
                + "{\"paramName\":\"Email\",\"dataType\":\"ALPHANUMERIC\",\"optional\":\"true\",\"minLength\":\"\",\"maxLength\":\"\",\"regex\":\"\"},"
                + "{\"paramName\":\"Subscriber Id\",\"dataType\":\"NUMERIC\",\"optional\":\"false\",\"minLength\":\"6\",\"maxLength\":\"12\",\"regex\":\"^[0-9]{6,12}$\"},"
                + "{\"paramName\":\"Amount\",\"dataType\":\"NUMERIC\",\"optional\":\"false\",\"minLength\":\"\",\"maxLength\":\"\",\"regex\":\"\"},"
                + "{\"paramName\":\"Account Holder\",\"dataType\":\"ALPHANUMERIC\",\"optional\":\"false\",\"minLength\":\"3\",\"maxLength\":\"\",\"regex\":\"\"}]"));
        Screens.tapRow(a, R.id.rcybillerlist, 0, R.id.rlt_header);
        android.view.ViewGroup rows = a.findViewById(R.id.linearView);
        assertEquals(Screens.screen(a), 2, rows.getChildCount());
        Screens.firstEdit(rows.getChildAt(0)).setText("30012345");
        Screens.firstEdit(rows.getChildAt(1)).setText("D'Souza & Sons");
        ((android.widget.EditText) a.findViewById(R.id.edtamount)).setText("350");
        Screens.click(a, R.id.fetchBill);
        assertEquals("[Subscriber Id=30012345, Account Holder=D'Souza & Sons, Amount=350]", pairs(StartProgram.Servers.app.last("bill-validation").body.getAsJsonArray("customerParams")));
        assertEquals(Screens.screen(a), "UpiPayAmountFragment", Screens.destination(a));
    }

    /** A biller that takes any amount: its bill's amount field reads an amount whose whole part the user has deleted (".5") as 0.5. */
    @Test
    public void anAmountWithoutItsWholePartReadsAsZeroPointSomething() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.RecentlyPaidBillForBillerCatActivity, ownCategory("6", "Gas", "City Power", "blrAcceptsAdhoc", "true"));
        Screens.tapRow(a, R.id.rcybillerlist, 0, R.id.rlt_header);
        Screens.firstEdit(a.findViewById(R.id.linearView)).setText("12345678");
        Screens.click(a, R.id.fetchBill);
        android.widget.EditText amount = a.findViewById(R.id.custom_amount);
        assertTrue(Screens.screen(a), amount.isShown());
        amount.setText("1.5");
        amount.setText(".5");
        assertEquals("0.5", amount.getText().toString());
        assertEquals(a.getString(R.string.pay) + " ₹0.50", ((android.widget.TextView) a.findViewById(R.id.btn_proceed_fetch)).getText().toString());
    }

    /** The server's biller named base, copied into a category of its own (id, named name) with the fields given changed; the category screen's arguments. */
    static Bundle ownCategory(String id, String name, String base, String... fields) {
        com.google.gson.JsonArray billers = StartProgram.Servers.app.state.catalog.get("billers");
        com.google.gson.JsonObject b = null;
        for (com.google.gson.JsonElement e : billers) if (base.equals(e.getAsJsonObject().get("yppAlias").getAsString())) b = e.getAsJsonObject().deepCopy();
        for (String[] kv : new String[][]{{"id", "5" + id}, {"billerId", "OWN0000" + id}, {"blrId", "OWN0000" + id}, {"yppAlias", name + " Board"},
                {"billerName", name + " Board"}, {"blrName", name + " Board"}, {"billerCategoryListId", id}, {"blrCategoryName", name}}) b.addProperty(kv[0], kv[1]);
        for (int i = 0; i + 1 < fields.length; i += 2) b.addProperty(fields[i], fields[i + 1]);
        billers.add(b);
        Bundle args = electricity();
        args.putString("id", id);
        args.putString("catname", name);
        return args;
    }

    static String pairs(com.google.gson.JsonArray params) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : params) out.add(e.getAsJsonObject().get("name").getAsString() + "=" + e.getAsJsonObject().get("value").getAsString());
        return out.toString();
    }

    /** Mobile Prepaid: the number typed on the category screen names its operator (the server's prepaid billers by the number's first digits,
     *  matched against the category's own list); Pay asks that biller for the number's bill. BillerFetchCallback only reads the answer, so the screen stays. */
    @Test
    public void payAPrepaidNumberFromTheCategoryScreen() throws Exception {
        TestUser.loggedIn();
        Bundle prepaid = electricity();
        prepaid.putString("id", "2");
        prepaid.putString("catname", "Mobile Prepaid");
        MainActivity a = TestUser.open(R.id.RecentlyPaidBillForBillerCatActivity, prepaid);
        ((android.widget.EditText) a.findViewById(R.id.edt_mobilenumber)).setText("9876543210");
        StartProgram.settle();
        assertTrue(StartProgram.Servers.app.last("mobile-operator").query.endsWith("mobDigits.equals=9876"));
        assertEquals("Airtel Prepaid", ((android.widget.EditText) a.findViewById(R.id.edtoperater)).getText().toString());

        Screens.click(a, R.id.btn_pay);
        com.google.gson.JsonObject fetch = StartProgram.Servers.app.last("/fetch").body;
        assertEquals("MOBP00001", fetch.get("billerId").getAsString());
        assertEquals("9876543210", fetch.getAsJsonArray("customerParams").get(0).getAsJsonObject().get("value").getAsString());
        assertEquals("UNPAID", StartProgram.Servers.app.state.bills.get("MOBP00001|" + fetch.get("customerParams")).get("status").getAsString());
        String screen = Screens.screen(a);
        assertEquals(screen, "RecentlyPaidBillForBillerCatActivity", Screens.destination(a));
        assertTrue(screen, !screen.contains("dialog:"));
    }

    /** A biller's sample bill: the parameters screen's link previews it (a popup with the biller's name over the image); the sample bill screen
     *  (no screen of the app navigates to it; opened here with the biller's URL) downloads it from the stand-in and saves it to Pictures.
     *  Robolectric has no MediaStore provider: the row and the PNG go to its content resolver, which keeps them. */
    @Test
    public void viewAndDownloadABillersSampleBill() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.RecentlyPaidBillForBillerCatActivity, electricity());
        Screens.tapRow(a, R.id.rcybillerlist, 0, R.id.rlt_header);
        Screens.click(a, R.id.lnr_view_bill);
        android.widget.PopupWindow preview = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(preview.isShowing());
        assertEquals("City Power", ((android.widget.TextView) preview.getContentView().findViewById(R.id.name)).getText().toString());
        preview.dismiss();

        String url = ((com.bravevex.Billpayments.ElectricityBills.view.EnterFetchBillDetailsActivity) a.getSupportFragmentManager()
                .findFragmentById(R.id.main_content).getChildFragmentManager().getPrimaryNavigationFragment()).billerDetails.getSampleBillURL();
        Bundle args = new Bundle();
        args.putString("samplebill", url);
        StartProgram.navController(a).navigate(R.id.SampleBillActivity, args);
        StartProgram.settle();
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(new org.robolectric.android.util.concurrent.InlineExecutorService());
        // the image's bytes for the first row of Robolectric's fake media store (its own file streams cannot be closed on Java 17 without
        // java.base/java.io opened to the test)
        org.robolectric.shadows.ShadowContentResolver store = org.robolectric.Shadows.shadowOf(a.getContentResolver());
        java.io.ByteArrayOutputStream saved = new java.io.ByteArrayOutputStream();
        store.registerOutputStream(android.content.ContentUris.withAppendedId(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        Screens.click(a, R.id.btn_download);

        StandInHttp.Recorded get = StartProgram.Servers.app.last("sample-bill");
        assertEquals("GET billerId=ELEC00001", get.method + " " + get.query);
        android.graphics.Bitmap bill = ((com.bravevex.Billpayments.ElectricityBills.view.SampleBillActivity) a.getSupportFragmentManager()
                .findFragmentById(R.id.main_content).getChildFragmentManager().getPrimaryNavigationFragment()).bitmap;
        assertEquals("120x160", bill.getWidth() + "x" + bill.getHeight());
        android.content.ContentValues row = store.getInsertStatements().get(store.getInsertStatements().size() - 1).getContentValues();
        assertEquals("image/png", row.getAsString(android.provider.MediaStore.MediaColumns.MIME_TYPE));
        assertEquals("Pictures", row.getAsString(android.provider.MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals(Screens.screen(a), "Image downloaded successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(saved.size() > 0);
    }

    /** The biller's customer parameter (6-12 digits, its regex) is checked on the screen: a short value leaves Fetch disabled, a non-numeric one
     *  is refused with a message; neither sends a fetch. */
    @Test
    public void billerParametersAreCheckedBeforeTheFetch() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.RecentlyPaidBillForBillerCatActivity, electricity());
        Screens.tapRow(a, R.id.rcybillerlist, 0, R.id.rlt_header);
        int fetches = StartProgram.Servers.app.requests().size();
        Screens.firstEdit(a.findViewById(R.id.linearView)).setText("123");
        assertTrue(!a.findViewById(R.id.fetchBill).isEnabled());
        for (String bad : new String[]{"12AB5678"}) {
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
