/*
 * Loads phone contacts for the payee picker on one background thread and publishes them through
 * LiveData. syncContacts shows the loader and queues a read of the contacts provider. That read
 * drops repeated numbers and builds a payee for each new one. The worker then posts the list,
 * followed by the hidden loader. onCleared shuts the executor down, so a load requested after that
 * is rejected by the executor.
 */
package payee;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.provider.ContactsContract;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The device's phone contacts as payees (name in registeredBankName, number in mobileNumber, a
 * random avatar colour), read off the main thread. loadingVisibility is 0 while reading, 8 after.
 * Without the READ_CONTACTS permission the list is empty.
 */
public final class ContactsViewModel extends AndroidViewModel {
    public final MutableLiveData<ArrayList<ResponseSavePayee>> contactsList = new MutableLiveData<>();
    public final MutableLiveData<Integer> loadingVisibility = new MutableLiveData<>();
    public final MutableLiveData<com.bravevex.commonmodel.ResponseModel<ResponseSavePayee>> savePayeeResponse = new MutableLiveData<>();
    /**
     * A single worker thread, so overlapping loads run one after another and the last one's list
     * is posted last.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ContactsViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadContacts() {
        syncContacts(getApplication());
    }

    @Override
    protected void onCleared() {
        executor.shutdown();
        super.onCleared();
    }

    public void syncContacts(Context context) {
        // The task keeps only the application context, so it holds no activity while it runs.
        Context appContext = context.getApplicationContext();
        // Set synchronously, so syncContacts must run on the main thread; the worker uses
        // postValue instead.
        loadingVisibility.setValue(View.VISIBLE);
        executor.execute(() -> {
            contactsList.postValue(readContacts(appContext));
            loadingVisibility.postValue(View.GONE);
        });
    }

    private static ArrayList<ResponseSavePayee> readContacts(Context context) {
        ArrayList<ResponseSavePayee> contacts = new ArrayList<>();
        // Without the permission an empty list is still posted, which replaces any list shown
        // before.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return contacts;
        }
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        HashSet<String> seen = new HashSet<>();
        Random random = new Random();
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                columns, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(1);
                // Numbers are compared with all but digits and plus removed, so "1 234-567" and
                // "1234567" count as one contact; the first in name order is kept with its
                // original formatting.
                if (number == null || !seen.add(number.replaceAll("[^0-9+]", ""))) {
                    continue;
                }
                ResponseSavePayee contact = new ResponseSavePayee();
                contact.setRegisteredBankName(cursor.getString(0));
                contact.setMobileNumber(number);
                // Alpha 255 gives an opaque colour, picked again on every load.
                contact.setBgColor(Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
                contacts.add(contact);
            }
        }
        return contacts;
    }
}
