/*
 * Finds the user's location for prayer times and reports a city name with coordinates to the
 * OnLocationSetListner registered with setOnLocationSetListner. checkLocation reads which
 * providers are on, then either connects a GoogleApiClient so the fused provider's last fix can be
 * reverse-geocoded by GeoCoderVolley, or falls back to the city and coordinates saved in
 * LocationPref. When no provider is on, it may show a dialog that sends the user to the system
 * location settings. The flags isShown, isLocationSettingsShown and isLocationSet carry state
 * across the asynchronous client, geocoder and dialog callbacks. The listener should be set before
 * checkLocation, since the result paths call it without a null check.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.location.LocationServices;
import com.calvotia.qiblacompass.readquran.nimaztimes.Interface.OnCurrentLocationFoundListner;
import com.calvotia.qiblacompass.readquran.nimaztimes.Interface.OnLocationSetListner;

import java.util.HashMap;

/**
 * Acts as its own geocoder listener and Google client callback, so every asynchronous result comes
 * back into this instance before being passed on.
 */
public class UserLocation implements OnCurrentLocationFoundListner,OnLocationSetListner,ConnectionCallbacks, OnConnectionFailedListener {
    GoogleApiClient mGoogleApiClient;
    private boolean isGPSEnabled = false;
    AlertDialog alertProvider = null;
    Location mCurrentLocation;
    double latitude,longitude;
    Context mContext;
    /**
     * Once true, findUserLocation ignores fused fixes and uses the saved location instead; it is
     * only cleared in the constructor.
     */
    private boolean isLocationSet = false;
    OnLocationSetListner mOnLocationSetListner;
    public static final int LOCATION_SETTINGS_DELAY = 4000;
    LocationPref locationPref;
    /**
     * After the settings dialog has been offered once, later checks try the location API instead
     * of prompting again, even if providers are still off.
     */
    private boolean isLocationSettingsShown = false;
    private boolean isNetworkEnabled = false;
    /**
     * Set by the caller on each checkLocation; when true, the dialog is not offered and the dialog
     * buttons do nothing.
     */
    private boolean isShown = false;

    public UserLocation(Context mContext) {
        this.mContext = mContext;
        this.isLocationSettingsShown = false;
        this.isLocationSet = false;
        locationPref = new LocationPref(mContext);
        // The client is only built here; it is connected later, when a check first needs it.
        buildGoogleApiClient();
    }

    /**
     * Sets instance of OnLocationSet Listner
     *
     * @param mOnLocationSetListner
     */
    public void setOnLocationSetListner(OnLocationSetListner mOnLocationSetListner) {
        this.mOnLocationSetListner = mOnLocationSetListner;
    }

    /**
     * To get the current location
     */
    public void checkLocation( boolean isShown ,boolean canShowDialog ) {
        this.isShown = isShown;
        LocationManager locManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Provider state is re-read on every check, so changes the user made in settings are seen
        // on the next call.
        isGPSEnabled = locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        isNetworkEnabled = locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        //for the first time app launch
        if( locationPref.isFirstLaunch() ) {
            // Until the first launch is marked done, the path below is taken, and it never reads
            // the saved location.
            handleFirstTimeLocation();
        } else {
            handleLocationAccess ( canShowDialog );
        }
    }

    private void handleFirstTimeLocation() {
        if( isNetworkConnected() ) {
            // isLocationSettingsShown lets the API be tried once the dialog was offered; if the
            // fused fix is then null, findUserLocation falls back to the saved location.
            if( isGPSEnabled || isNetworkEnabled || isLocationSettingsShown ) {
                if( mGoogleApiClient.isConnected() ) {
                    findUserLocation();
                } else {
                    // connect is asynchronous: onConnected continues with findUserLocation, and
                    // onConnectionFailed uses the saved location.
                    mGoogleApiClient.connect();
                }
            } else if( !isShown ) {
                isLocationSettingsShown = true;
                providerAlertMessage();
            }
        } else if( !isShown && locationPref.isFirstLaunch() ) {
            // With no network on first launch, no listener call is made; clearing the first-launch
            // flag sends the next check through handleLocationAccess.
            dismissDialog();
            locationPref.setFirstLaunch();
        }
    }

    private void handleLocationAccess(boolean canShowDialog) {
        if (isNetworkConnected() == false) {
            useLastSavedLocation();
        } else if (isGPSEnabled || isNetworkEnabled || isLocationSettingsShown) {
            //gps or network is enabled, or the settings dialog was already offered
            if (mGoogleApiClient.isConnected()) {
                findUserLocation();
            } else {
                mGoogleApiClient.connect();
            }
        } else if (!isShown && canShowDialog) {
            // The settings prompt appears only when the caller allows it and isShown is false;
            // every other case uses the saved location.
            isLocationSettingsShown = true;
            providerAlertMessage();
        } else {
            useLastSavedLocation();
        }
    }

    /**
     * Fetches the saved location from preferences
     * If there is no saved location then empty string is send as city name
     */
    private void useLastSavedLocation() {
        Log.i("Location","Manual");
        HashMap<String, String> address = locationPref.getLocation();

        // cityName if empty means that location is not set.
        String cityName = address.get("CityName");
        // An empty saved city name means no location was ever stored; coordinates are kept as
        // strings, so a saved "31.5" becomes 31.5 below.
        if( !cityName.equals("") ) {
            latitude =  Double.parseDouble( address.get("Latitude") );
            longitude = Double.parseDouble ( address.get ("Longitude") );
            isLocationSet = true;
            mOnLocationSetListner.onLocationSet (cityName , latitude ,longitude );
        } else if( !isShown && locationPref.isFirstLaunch() ) {
            // First launch with nothing saved: the dialog is closed and the flag cleared, without
            // notifying the listener.
            dismissDialog();
            locationPref.setFirstLaunch();
        } else {
            // An empty name with 0.0 coordinates tells the listener that no location is known.
            mOnLocationSetListner.onLocationSet ( "" , 0.0 ,0.0 );
        }
    }

    /**
     * Uses Google Api to find current location
     */
    public void findUserLocation() {
        // Needs fine or coarse location permission; with neither, nothing further happens and no
        // callback fires.
        if (ActivityCompat.checkSelfPermission ( mContext , Manifest.permission.ACCESS_FINE_LOCATION ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission ( mContext , Manifest.permission.ACCESS_COARSE_LOCATION ) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Returns the provider's cached fix, which can be null when none has been obtained yet.
        mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation ( mGoogleApiClient );
        if( mCurrentLocation != null && !isLocationSet ) {
            latitude = mCurrentLocation.getLatitude();
            longitude = mCurrentLocation.getLongitude();
            // Raw coordinates are stored before geocoding, so they are kept even if the address
            // lookup fails.
            locationPref.setLatitudeCurrent("" + latitude);
            locationPref.setLongitudeCurrent("" + longitude);
            if( isNetworkConnected() ) {
                GeoCoderVolley getAddress = new GeoCoderVolley(mContext);
                // The geocoded result arrives in onCurrentLocationFoundListner.
                getAddress.setListener(this);
                getAddress.fetchAddressFromCoordinates( mContext, mCurrentLocation);
            } else {
                useLastSavedLocation();
            }
        } else {
            //current location is null,therefore finding for saved location
            useLastSavedLocation();
        }
    }

    @Override
    public void onCurrentLocationFoundListner(String add, String country, double cLat, double cLong) {
        // An empty address, or a coordinate of 0.0 or -2, counts as a failed lookup and falls back
        // to the saved location.
        if( add == null || add.equals("") || cLat == 0.0 || cLong == 0.0 || cLat == -2 || cLong == -2 ) {
            useLastSavedLocation();
        } else {
            if( !add.equals("") ) {
                // A good address ends first-launch handling, so later checks go through
                // handleLocationAccess.
                locationPref.setFirstLaunch();
                isLocationSet = true;
                //Compare locations
                String currentCityInPref = locationPref.getLocation().get("CityName");
                if( !currentCityInPref.isEmpty() ) {
                    // A location set exists, compare with it
                    if( !add.equals( currentCityInPref ) ) {
                        // The locations are different, prompt the user about new location
                        mOnLocationSetListner.onNewLocationDetected(add, currentCityInPref, cLat, cLong);
                    } else {
                        // The locations are same, use new one directly
                        mOnLocationSetListner.onLocationSet(add, cLat, cLong);
                    }
                } else {
                    // Location is newly set, use new one directly
                    mOnLocationSetListner.onLocationSet(add, cLat, cLong);
                }
            }
        }
    }

    @Override
    public void onLocationSet(String add, double cLat, double cLong) {
        // A null name is ignored; an empty one falls back to the saved location.
        if( add == null ) {
            return;
        }
        if( add.equals("") ) {
            useLastSavedLocation();
        } else {
            if( !add.equals("") ) {
                locationPref.setFirstLaunch();
                isLocationSet = true;
                mOnLocationSetListner.onLocationSet( add, cLat, cLong );
            }
        }
    }

    /**
     * To check if there is internet connection
     *
     * @return boolean
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService( Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A network counts only if one is active, connected and available.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();
        return isConnected;
    }

    /**
     * Used when loc is not available
     */
    private void providerAlertMessage() {
        // Any earlier dialog is closed first, so at most one is showing.
        dismissDialog();
        final Builder builder = new Builder(mContext);
        builder.setTitle(mContext.getResources().getString(R.string.unable_to_find_location));
        // Not cancelable, and the key listener eats the back key, so only the two buttons close
        // this dialog.
        builder.setMessage(mContext.getResources().getString(R.string.enable_provider))
                .setCancelable(false)
                .setPositiveButton(mContext.getResources().getString(R.string.settings), new dialogClickListener())
                .setNegativeButton(mContext.getResources().getString(R.string.cancel), new NegativeClickListener())
                .setOnCancelListener( new DialogCancelListener() )
                .setOnKeyListener( new DialogKeyListener() );
        alertProvider = builder.create();
        alertProvider.show();
    }

    class dialogClickListener implements OnClickListener {
        public void onClick(DialogInterface dialog, int id) {
            // Settings open without waiting for a result; the next checkLocation sees
            // isLocationSettingsShown set and tries the API.
            Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            mContext.startActivity(i);
        }
    }

    class NegativeClickListener implements OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // On first launch with no saved city the dialog just closes; otherwise the saved
            // location is reported.
            if( !isShown ) {
                if ( locationPref.getCityName().equals( "" )
                        && locationPref.isFirstLaunch()) {
                    dismissDialog();
                } else {
                    useLastSavedLocation();
                }
            }
        }
    }

    class DialogCancelListener implements OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            // Same handling as the cancel button.
            if( !isShown ) {
                if( locationPref.getCityName().equals("") && locationPref.isFirstLaunch() ) {
                    //first launch
                    dismissDialog();
                } else {
                    useLastSavedLocation();
                }
            }
        }
    }

    public boolean isShowingDialog() {
        if( alertProvider != null ) {
            return alertProvider.isShowing();
        }
        return false;
    }

    private void dismissDialog() {
        if (alertProvider != null) {
            alertProvider.dismiss();
        }
    }

    class DialogKeyListener implements OnKeyListener {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Returning true consumes the back key, so it cannot dismiss the dialog.
                return true;
            }
            return false;
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // No current location can be had, so the saved location is used.
        useLastSavedLocation();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        findUserLocation();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Reconnecting leads back to onConnected, which runs findUserLocation again.
        mGoogleApiClient.connect();
    }

    /**
     * Does nothing here: geocoded results go straight to mOnLocationSetListner, which gets
     * onNewLocationDetected itself.
     */
    @Override
    public void onNewLocationDetected(String currentLocation, String previousLocation, double newLatitude, double newLongitude) {

    }
    /**
     * Building the GoogleApiClient
     */
    private synchronized void buildGoogleApiClient() {
        // This instance gets both connection callbacks, which continue with findUserLocation or
        // the saved location.
        mGoogleApiClient = new GoogleApiClient.Builder( mContext )
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }
}
