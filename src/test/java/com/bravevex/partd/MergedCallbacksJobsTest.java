/*
 * Drives two app screens that read the phone's contacts and checks what each sends to the local
 * app server. Each test logs a user in, grants READ_CONTACTS and registers PhoneContacts before
 * opening its screen, clicks the first contact row, lets queued work settle, then reads the last
 * request the app server recorded for that screen's endpoint.
 */
package com.bravevex.partd;

import com.bravevex.MainActivity;
import com.bravevex.StartProgram;
import com.bravevex.TestUser;
import com.yesbank.yespaynext.R;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs whose screens hand their results to the app's merged callbacks (androidx/camera/camera2/internal/*_2) not reached by the other parts' tests. */
@RunWith(RobolectricTestRunner.class)
public class MergedCallbacksJobsTest {

    /**
     * Runs once after the class's last test, so every test reuses the servers StartProgram keeps
     * running.
     */
    @AfterClass
    public static void stopServers() {
        StartProgram.Servers.stop();
    }

    /** MergedContactMenuCallbacks kind 11: a phone contact found by the search is verified by its number and opens the chat with that UPI user. */
    @Test
    public void searchFindsAContactAndOpensTheChatWithThem() throws Exception {
        TestUser.loggedIn();
        // Seeds an account under the same ten digits as the provider's contact: the number the
        // verify request asks about, and whose name the chat screen must show.
        StartProgram.Servers.app.seedUser("9123456780", "Ravi Kumar", "246810", "dev-ravi", "4321", "HDFC");
        // The permission is granted and the provider registered before the screen opens, so the
        // contacts it reads are there from the start.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.ContactsContract.AUTHORITY, new PhoneContacts());
        MainActivity a = TestUser.open(R.id.searchFragment, null);
        ((android.widget.EditText) a.findViewById(R.id.searchbar_txt)).setText("Ravi");
        // Runs the work the typed search queued before the list is read.
        StartProgram.settle();

        androidx.recyclerview.widget.RecyclerView contacts = a.findViewById(R.id.recycle_contactlist);
        // Row 0 is the only contact; findViewHolderForAdapterPosition gives null for a row that is
        // not laid out, which would fail here with a NullPointerException.
        contacts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contact_item_layout).performClick();
        StartProgram.settle();
        // The provider's number is reduced to its ten digits, with the country code and spaces
        // gone, and is sent as the VPA to verify, with a fixed suffix after the '@'.
        assertEquals("9123456780@mapper.npci", StartProgram.Servers.app.last("verify-vpa").body.get("vpa").getAsString());
        String screen = StartProgram.describe(a);
        assertTrue(screen, screen.startsWith("destination: transactionListFragment") && screen.contains("Ravi Kumar"));
    }

    /** RechargeContactPickListener kind 22: a phone contact picked on the recharge screen becomes the number whose operator is looked up. */
    @Test
    public void rechargeScreenTakesAPickedContactsNumber() throws Exception {
        TestUser.loggedIn();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.ContactsContract.AUTHORITY, new PhoneContacts());
        MainActivity a = TestUser.open(R.id.MobileRechargeFragment, null);

        androidx.recyclerview.widget.RecyclerView contacts = a.findViewById(R.id.all_contact_recyclerView);
        contacts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contact_item_layout).performClick();
        StartProgram.settle();
        // The picked number reaches the operator lookup and the number field in the same ten-digit
        // form as on the search screen.
        assertEquals("9123456780", StartProgram.Servers.app.last("app/mobile-operator").body.get("mobileNumber").getAsString());
        assertEquals("9123456780", ((android.widget.TextView) a.findViewById(R.id.contact_number)).getText().toString());
    }

    /** Stands in for the phone's contacts provider (Robolectric has none): one contact with a mobile number. */
    public static final class PhoneContacts extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The URI, selection, arguments and sort order are ignored: each query gets the same
         * single row.
         */
        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            java.util.Map<String, Object> ravi = new java.util.HashMap<>();
            ravi.put(android.provider.ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, "Ravi Kumar");
            ravi.put(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER, "+91 91234 56780");
            ravi.put(android.provider.ContactsContract.CommonDataKinds.Phone._ID, "1");
            // The null entry still keeps PHOTO_URI among the columns when a query gives no
            // projection.
            ravi.put(android.provider.ContactsContract.CommonDataKinds.Phone.PHOTO_URI, null);
            // A projection sets the columns and their order; without one, the map's keys are used,
            // in HashMap order.
            String[] columns = projection != null ? projection : ravi.keySet().toArray(new String[0]);
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            // A projected column the map lacks is filled with null, so a query for NUMBER and an
            // unknown column gets the number string and null.
            for (int i = 0; i < columns.length; i++) row[i] = ravi.get(columns[i]);
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
