package com.bravevex.partb;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravevex.MainActivity;
import com.bravevex.StartProgram;
import com.bravevex.TestUser;
import com.google.gson.JsonObject;
import com.yesbank.yespaynext.R;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.config.AndroidConfigurer;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowProviders;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The popups of the transaction screens: copy the UTR, the convenience fee's explanation, the menu of UPI Lite. */
@RunWith(RobolectricTestRunner.class)
public class PopupJobsTest {

    @AfterClass
    public static void stopServers() {
        StartProgram.Servers.stop();
    }

    @Test
    public void copyTheUtrOfAPaymentFromItsDetails() throws Exception {
        PartB.user();
        MainActivity a = PartB.open(R.id.PayUpiFragment, null);
        PartB.payUpi(a, PartB.RAVI_VPA, "275");
        assertTrue(PartB.screen(a), PartB.screen(a).startsWith("destination: TransactionDetailsFragment"));

        PartB.click(a, R.id.utrCopy);
        JsonObject paid = last();
        assertEquals(paid.get("gatewayReferenceId").getAsString(),
                a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(a.getString(R.string.utr_copied), HistoryJobsTest.toast());
    }

    @Test
    public void convenienceFeeOfACardPaymentIsExplainedInAPopup() throws Exception {
        PartB.user();
        // a merchant QR paid from a credit card, as the pay route records it: the QR's split added a fee
        JsonObject card = payment("T900020", "500.00", "Groceries");
        card.addProperty("convenienceFee", "7.50");
        synchronized (StartProgram.Servers.app.state.transactions) {
            StartProgram.Servers.app.state.transactions.add(card);
        }
        MainActivity a = PartB.open(R.id.PayUpiFragment, null);
        HistoryJobsTest.chatWithRavi(a);
        PartB.clickRow(a.getWindow().getDecorView(), "500");
        assertTrue(PartB.screen(a), PartB.screen(a).startsWith("destination: TransactionDetailsFragment") && PartB.screen(a).contains("₹7.5"));

        PartB.click(a, R.id.icConvenienceFeeInfo);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        assertEquals(a.getResources().getDisplayMetrics().widthPixels * 75 / 100, popup.getWidth());
    }

    @Test
    public void disableUpiLiteFromTheMenuOfItsHistory() throws Exception {
        PartB.user();
        PartB.liteOn("0.00");
        try {
            MainActivity a = PartB.open(R.id.DorvoZoHistoryFragment, null);
            PartB.click(a, R.id.menuAnchor);
            pick(a, "Disable UPI Lite");
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals(a.getString(R.string.are_you_sure_you_want_to_disable_upi_lite), ((TextView) confirm.findViewById(R.id.success_text)).getText().toString());

            PartB.click(confirm.findViewById(R.id.btn_continue));
            assertEquals("LRN" + TestUser.MOBILE, StartProgram.Servers.app.last("zero-balance-disablement").body.get("lrn").getAsString());
            assertTrue(!StartProgram.Servers.app.state.user(TestUser.MOBILE).liteActive);
        } finally {
            PartB.liteOff();
        }
    }

    /** Picks the item of the popup menu just shown (an androidx PopupMenu lists its items in a popup window). */
    private static void pick(MainActivity a, String title) {
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(title, String.valueOf(((MenuItem) menu.getAdapter().getItem(0)).getTitle()));
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        StartProgram.settle();
    }

    /** A payment of the user to Ravi with the fields the stand-in's pay route records. */
    private static JsonObject payment(String id, String amount, String remarks) {
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
        return PartB.json("transactionId", id, "upiRequestId", "YPN" + id, "gatewayTransactionId", "GTX" + id, "gatewayReferenceId", "40" + id,
                "gatewayResponseStatus", "SUCCESS", "gatewayResponseCode", "00", "gatewayResponseMessage", "Transaction successful",
                "payeeVpa", PartB.RAVI_VPA, "payeeName", "Ravi Kumar", "payerVpa", TestUser.MOBILE + "@yespay", "amount", amount, "remarks", remarks,
                "transactionType", "DEBIT", "transferMode", "UPI", "channelType", "UPI_ID", "transactionTimestamp", now, "createdDate", now,
                "transactionDate", now, "type", "SEND", "_payer", TestUser.MOBILE, "_payee", PartB.RAVI);
    }

    private static JsonObject last() {
        synchronized (StartProgram.Servers.app.state.transactions) {
            return StartProgram.Servers.app.state.transactions.get(StartProgram.Servers.app.state.transactions.size() - 1);
        }
    }

    /**
     * Robolectric's sandbox leaves every class of a "kotlin." package to the JVM's class loader, where Android's classes are not
     * the sandbox's. The app's popup helper is its own code filed under kotlin.reflect (an R8-outlined helper), so the app's
     * calls into it failed with a LinkageError over android.view.View. This configurer (named in
     * src/test/resources/META-INF/services/org.robolectric.config.AndroidConfigurer, so Robolectric uses it for every test)
     * keeps only the Kotlin standard library's own classes outside the sandbox: the app's classes load in it wherever they are filed.
     */
    public static final class AppClassesInKotlinPackages extends AndroidConfigurer {
        private static Set<String> standardLibrary;

        public AppClassesInKotlinPackages(ShadowProviders shadowProviders) {
            super(shadowProviders);
        }

        @Override
        public void configure(InstrumentationConfiguration.Builder builder, Interceptors interceptors) {
            super.configure(builder, interceptors);
            if (builder.packagesToNotAcquire.remove("kotlin.")) {
                for (String name : standardLibrary()) {
                    builder.doNotAcquireClass(name);
                }
            }
        }

        private static synchronized Set<String> standardLibrary() {
            if (standardLibrary == null) {
                standardLibrary = new HashSet<>();
                try (JarFile jar = new JarFile(new File(Unit.class.getProtectionDomain().getCodeSource().getLocation().toURI()))) {
                    jar.stream().map(JarEntry::getName).filter(n -> n.startsWith("kotlin/") && n.endsWith(".class"))
                            .forEach(n -> standardLibrary.add(n.substring(0, n.length() - 6).replace('/', '.')));
                } catch (Exception e) {
                    throw new IllegalStateException("cannot list the Kotlin standard library", e);
                }
            }
            return standardLibrary;
        }
    }
}
