/*
 * Lets the user pick a state either from a server list filtered by the search box or by detecting
 * the device's location. Once the view exists, it shows the loader and posts getStateName, handing
 * the reply to LocationListCallback. Tapping the location row requests location permission under
 * code 101 when neither kind is granted, and otherwise calls requestLocation. requestLocation
 * records the permission state and may first run a Google API location-settings check when GPS is
 * off. It then starts LoadStatesTask to read the last known location. The location callback
 * reverse-geocodes a fix to its admin area and writes it into the search box, which filters the
 * list through the text watcher.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.gson.JsonObject;
import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.LocationList;
import com.bravevex.MainNavFragment;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import network3.RetrofitFactory;
import network3.YesPayApi;
import okhttp3.ResponseBody;
import retrofit2.Call;

public class SelectStateActivity extends MainNavFragment implements LocationListener {
    public ArrayList<LocationList> states = new ArrayList<>();
    public RecyclerView stateList;
    public TextView noResultText;
    public ImageView searchImage;
    public EditText search;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_select_state, container, false);
        return view;
    }

    /**
     * Null until assigned outside onViewCreated; the text watcher checks for null before
     * filtering.
     */
    public StateListAdapter stateAdapter;
    public DialogManager loadingHelper = DialogManager.getInstance();
    /**
     * Created in onViewCreated; LoadStatesTask reads the last known location from it.
     */
    public FusedLocationProviderClient mFusedLocationClient;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout lineraLoction = view.findViewById(R.id.lnrlocation);
        search = view.findViewById(R.id.edtsearch);
        searchImage = view.findViewById(R.id.imgsearch);
        noResultText = view.findViewById(R.id.txtNoresultFound);
        stateList = view.findViewById(R.id.rcystatelist);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        lineraLoction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The else branch runs when either fine or coarse location is granted. Only when
                // both are denied is the request sent, and its answer arrives in
                // onRequestPermissionsResult under 101.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
                } else {
                    requestLocation();
                }

            }
        });
        ImageView backImage = view.findViewById(R.id.imgback);
        backImage.setOnClickListener(v -> NavHostFragment.Companion.findNavController(SelectStateActivity.this).popBackStack());
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (search.getText().toString().trim().equals("")) {
                    searchImage.setImageDrawable(getResources().getDrawable(R.drawable.search_img));
                }
                if (stateAdapter != null) {
                    // This also runs when locationCallback writes the detected state into the box,
                    // not only for typed text.
                    stateAdapter.filter.filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        // The loader is shown before the request. The catch below hides it when building or
        // enqueueing the call throws, since no callback will run in that case.
        Utility.toggleProgressDialog(loadingHelper, getActivity(), View.VISIBLE);
        try {
            JsonObject bodyObj = new JsonObject();
            JsonObject jsonObjectBody = new JsonObject();
            jsonObjectBody.addProperty("requestBody", "");
            YesPayApi yesPayApi = RetrofitFactory.createRetrofit(getActivity(), ConstantMethods.lastMessage).create(YesPayApi.class);
            Call<com.bravevex.commonmodel.ResponseModel<ArrayList<LocationList>>> responseBodyCall = yesPayApi.getStateName(jsonObjectBody);
            // enqueue sends the call off the main thread and hands the outcome to
            // LocationListCallback, which holds a reference to this fragment.
            responseBodyCall.enqueue(new LocationListCallback(this));
        } catch (Exception e) {
            e.getMessage();
            Utility.toggleProgressDialog(loadingHelper, getActivity(), View.GONE);
        }
    }

    /**
     * Empty until locationCallback finds an address; after that it holds the admin area of the
     * first geocoding match.
     */
    public String selectedState = "";
    /**
     * Set by requestLocation after each permission check and by a granted 101 result.
     * LoadStatesTask reads it to choose between reading the location and going back through
     * requestLocation.
     */
    public boolean locationGranted = false;

    /**
     * onPreExecute shows the loader on the main thread, and doInBackground only starts the lookup.
     * The lookup completes in its own listener, so doInBackground returns null at once and
     * onPostExecute adds nothing.
     */
    public final class LoadStatesTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            if (locationGranted) {
                // getLastLocation returns a Task, and LocationResultListener gets this fragment to
                // handle the completed result.
                mFusedLocationClient.getLastLocation().addOnCompleteListener(new LocationResultListener(SelectStateActivity.this));
            } else {
                // When the flag is false, requestLocation checks permissions again and either asks
                // for them or starts a new task.
                requestLocation();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String aString) {
            super.onPostExecute(aString);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utility.toggleProgressDialog(loadingHelper, getActivity(), View.VISIBLE);
        }
    }

    /**
     * Uses only the newest fix in the result and reverse-geocodes it with the device's default
     * locale, asking for at most one address.
     */
    public LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            Location location = locationResult.getLastLocation();
            double lat = location.getLatitude();
            double lon = location.getLongitude();
            double ALATITUDE = lat;
            double ALONGITUDE = lon;

            Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
            List<Address> addresses;
            try {
                addresses = geocoder.getFromLocation(ALATITUDE, ALONGITUDE, 1);
                // Only a non-empty address list changes anything; in that case the first address's
                // admin area becomes the selected state.
                if (addresses != null && addresses.size() > 0) {
                    Address returnedAddress = addresses.get(0);
                    selectedState = returnedAddress.getAdminArea();
                    // setText fires the search TextWatcher, so the list is filtered to the
                    // detected state just as if it had been typed.
                    search.setText(selectedState);
                    Utility.toggleProgressDialog(loadingHelper, getActivity(), View.GONE);
                }
            } catch (IOException e) {
                e.getMessage();
            }

        }

    };

    public static final int NO_FLAG = 0x00000000;
    public double latitude = 0.0, longitude = 0.0;
    /**
     * Kept so the client can be disconnected when requestLocation replaces it and when the
     * fragment is destroyed.
     */
    private GoogleApiClient googleApiClient;

    @Override
    public void onDestroy() {
        // The client is disconnected and cleared before super.onDestroy, so a later
        // requestLocation cannot reuse a client from a destroyed fragment.
        if (googleApiClient != null) {
            googleApiClient.disconnect();
            googleApiClient = null;
        }
        super.onDestroy();
    }

    public void requestLocation() {

        // Despite the names, hasWriteContactsPermission holds the fine-location check and
        // hasFinePermission the coarse one. Either one being granted counts as permission.
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        int hasFinePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED && hasFinePermission != PackageManager.PERMISSION_GRANTED) {
            locationGranted = false;
            // Asks through the activity with request code 1 and returns without starting any
            // lookup.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        } else {
            locationGranted = true;
        }

        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // With GPS enabled this block is skipped and the task starts directly. A device that lists
        // no GPS provider also falls through to the task.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // GPS is off: if the device has a GPS provider, ask the user to switch it on
            boolean hasGpsProvider = false;
            LocationManager providerManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            if (providerManager != null) {
                List<String> allProviders = providerManager.getAllProviders();
                if (allProviders != null) {
                    hasGpsProvider = allProviders.contains(LocationManager.GPS_PROVIDER);
                }
            }
            if (hasGpsProvider) {
                // Any earlier client is disconnected first, and the new one is connected before
                // the settings check that uses it.
                if (googleApiClient != null) {
                    googleApiClient.disconnect();
                }
                googleApiClient = new GoogleApiClient.Builder(getActivity())
                        .addApi(LocationServices.API)
                        .addConnectionCallbacks(new ApiConnectionCallbacks())
                        .addOnConnectionFailedListener(new ConnectionFailedListener())
                        .build();
                googleApiClient.connect();
                LocationRequest locationRequest = LocationRequest.create();
                locationRequest.setPriority(100);
                // Both intervals are 2000 ms, so the request describes updates every two seconds.
                locationRequest.setInterval(2000);
                locationRequest.setFastestInterval(2000);
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
                builder.setAlwaysShow(true);
                PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                // The settings outcome goes to LocationSettingsCallback with this fragment. The
                // early return means the lookup is not started here; onActivityResult starts it on
                // RESULT_OK.
                result.setResultCallback(new LocationSettingsCallback(SelectStateActivity.this));
                return;
            }
        }
        // doInBackground never reads its arguments, so the three nulls have no effect.
        new LoadStatesTask().execute(new String[]{null, null, null});
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        // Every location update starts a fresh task, and each task shows the loader again.
        new LoadStatesTask().execute(new String[]{null, null, null});
    }

    @Override
    public void onProviderEnabled(@NonNull String provider) {
        LocationListener.super.onProviderEnabled(provider);
    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {
        LocationListener.super.onProviderDisabled(provider);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        LocationListener.super.onStatusChanged(provider, status, extras);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked, so RESULT_OK from any request sent to this fragment starts a
        // lookup. RESULT_CANCELED prompts the user and hides the loader, and any other code does
        // nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                new LoadStatesTask().execute(new String[]{null, null, null});
                break;
            case Activity.RESULT_CANCELED:
                Toast.makeText(getActivity(), "Please enable location", Toast.LENGTH_SHORT).show();
                Utility.toggleProgressDialog(loadingHelper, getActivity(), View.GONE);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101: {
                // This case expects at least one result. Element 0 is fine location, the first
                // permission in the 101 request, and it alone decides the outcome.
                int PERMISSION_ALL = grantResults[0];
                ArrayList<String> PERMISSIONS = new ArrayList<>();
                PERMISSIONS.add(Manifest.permission.ACCESS_FINE_LOCATION);
                PERMISSIONS.add(Manifest.permission.ACCESS_COARSE_LOCATION);

                if (PERMISSION_ALL == PackageManager.PERMISSION_DENIED) {
                    // Permanently denied: send the user to the app's settings page
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), PERMISSIONS.get(0))) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getActivity().getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } else {
                    // Sets the flag before re-entering requestLocation, which checks permissions
                    // again and sets the flag itself.
                    locationGranted = true;
                    requestLocation();
                }
            }
        }
    }
}
