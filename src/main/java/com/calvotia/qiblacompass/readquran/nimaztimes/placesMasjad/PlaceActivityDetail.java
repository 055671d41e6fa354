/*
 * Detail screen for one tapped place. onCreate splits the "place_details" extra into name,
 * vicinity, distance and coordinates, fills the header views, picks the marker and header image
 * from the "place" extra, and then requests the map. When Google Play services is available, the
 * map fragment loads asynchronously and onMapReady calls placeLocation. placeLocation dismisses
 * the loading dialog and centers a single marker on the parsed coordinates, but only when
 * PlacesActivity.isNetworkConnected is true.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes.placesMasjad;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.calvotia.qiblacompass.readquran.nimaztimes.LocationPref;
import com.calvotia.qiblacompass.readquran.nimaztimes.R;

public class PlaceActivityDetail extends FragmentActivity implements OnMapReadyCallback {


    ProgressDialog dialog;
    private ImageView imgPlace;
    private TextView title, txtVinicityName, txtDistance;
    private String placeDetail, place;
    /**
     * Coordinates of the place, filled in onCreate from the fourth and fifth fields before the map
     * is requested.
     */
    private double mLatitude = 0.0, mLongitude = 0;
    private Location gLocation;
    private GoogleMap mGoogleMap;
    private Activity activity = PlaceActivityDetail.this;
    private BitmapDescriptor iconPlace;
    String[] placeDetails;
    String titleText = "No found";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationPref locationPref = new LocationPref(PlaceActivityDetail.this.getApplicationContext());
        locationPref.getLocation();

        setContentView(R.layout.activity_place_detail);
        imgPlace = (ImageView) findViewById(R.id.imagePlace);

        txtVinicityName = (TextView) findViewById(R.id.textvinicityName);
        txtDistance = (TextView) findViewById(R.id.textDistance);
        title = (TextView) findViewById(R.id.titleText);

        Bundle bundle;
        Intent intent = getIntent();
        bundle = intent.getExtras();
        // Both extras come from the list fragments; a missing "place" defaults to "halalPlaces".
        placeDetail = bundle.getString("place_details");
        place = bundle.getString("place", "halalPlaces");

        // Format: "name#vicinity#distance#latitude#longitude"
        placeDetails = placeDetail.split("#");
        titleText = placeDetails[0];
        title.setText(titleText);
        txtVinicityName.setText(placeDetails[1]);
        txtDistance.setText("Distance: " + placeDetails[2]);
        // The entry must have at least five fields, with numeric fourth and fifth ones, or
        // onCreate throws before the map is set up.
        mLatitude = Double.parseDouble(placeDetails[3]);
        mLongitude = Double.parseDouble(placeDetails[4]);

        // Only these two values set iconPlace; for any other value it stays null when the marker
        // is built.
        if (place.equals("halalPlaces")) {
            iconPlace = BitmapDescriptorFactory.fromResource(R.drawable.xh_halal_anotation);
            imgPlace.setImageResource(R.drawable.xh_hala_icon);
        } else if (place.equals("mosque")) {
            iconPlace = BitmapDescriptorFactory.fromResource(R.drawable.xh_masjid_anotation);
            imgPlace.setImageResource(R.drawable.xh_masjid_icon);
        }

        upDateAndInitializeMap();

    }

    public void upDateAndInitializeMap() {

        // When services are missing, the Play services error dialog is shown with request code 10
        // and the method returns early, so no loading dialog appears and onMapReady is not reached
        // from here.
        int response = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        if (response != ConnectionResult.SUCCESS) {
            Dialog d = GooglePlayServicesUtil.getErrorDialog(
                    response, this, 10);
            d.show();
            return;
        } else {
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
        }
        // Shown only when the map is requested; placeLocation dismisses it from onMapReady.
        dialog = new ProgressDialog(this);
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(getResources().getString(R.string.text_loading));
        dialog.show();
    }

    private void placeLocation() {

        if (dialog != null)
            dialog.dismiss();
        // The flag is static and was last set by PlacesActivity when it was created, not rechecked
        // here; without a connection only a toast appears and the map keeps its default view.
        if (PlacesActivity.isNetworkConnected) {
            gLocation = new Location("");
            gLocation.setLatitude(mLatitude);
            gLocation.setLongitude(mLongitude);
            LatLng myLocation = new LatLng(gLocation.getLatitude(),
                    gLocation.getLongitude());
            CameraUpdate updateLatLongZoomAfterSorted = CameraUpdateFactory
                    .newLatLngZoom(myLocation, 12);
            mGoogleMap.clear();
            mGoogleMap.animateCamera(updateLatLongZoomAfterSorted);
            // Anchor (0.5, 0.5) centers the icon on the point rather than resting its bottom edge
            // there, and flat makes it lie on the map surface.
            mGoogleMap.addMarker(new MarkerOptions()
                    .position(myLocation)
                    .title(titleText)
                    .anchor(0.5f, 0.5f)
                    .alpha(0.8f)
                    .flat(true)
                    .icon(iconPlace));

        } else {
            Toast.makeText(activity, "No internet!", Toast.LENGTH_SHORT).show();
        }
    }

    public void onClickBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mGoogleMap = googleMap;

        placeLocation();

    }

}
