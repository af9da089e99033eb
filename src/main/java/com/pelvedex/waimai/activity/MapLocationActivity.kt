/*
 * Displays a Google map that marks the device's position, an optional destination from the endLat
 * and endLng string extras, and a dashed line between them. It also offers a button that opens the
 * same route as a Google Maps directions URL. The map loads asynchronously, and onMapReady stores
 * it and then runs the permission and location-service checks. The fused location callback passes
 * each fix to handleLocation, which draws the markers and line, frames the camera and unregisters
 * the callback, so one fix produces the drawing.
 */
package com.pelvedex.waimai.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.pelvedex.waimai.R
import com.pelvedex.waimai.utils.LocationServiceEnable
import com.pelvedex.waimai.utils.hasPermissions
import com.pelvedex.waimai.utils.requestPermissions
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions

class MapLocationActivity : AppCompatActivity(), View.OnClickListener, OnMapReadyCallback {
    override fun onClick(v: View?) {

        when (v) {
            findViewById<ImageView>(R.id.mapBackIV) -> {
                finish()
            }
            findViewById<TextView>(R.id.mapBackTV) -> {
                finish()
            }
        }
    }

    private var googleMap: GoogleMap? = null
    private val locationPermission = Manifest.permission.ACCESS_FINE_LOCATION
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationCallback: LocationCallback
    private lateinit var locationRequest: LocationRequest
    /**
     * Fixed marker position placed in onMapReady, independent of any location fix.
     */
    val MADRID = LatLng(40.4168, -3.7038)
    /**
     * Coordinates of the last handled fix, kept as strings so the directions button reads them
     * when tapped.
     */
    var startLat: String= ""
    var startLng: String = ""

    /**
     * Destination read from the launching intent; null when the extra is missing, in which case no
     * end marker or end point is drawn.
     */
    var endLat : String? = null
    var endLng: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maps)

        findViewById<ImageView>(R.id.mapBackIV).setOnClickListener(this)
        findViewById<TextView>(R.id.mapBackTV).setOnClickListener(this)

        this.endLat = intent.getStringExtra("endLat")

        this.endLng = intent.getStringExtra("endLng")

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // Asks for a fix about every 10000 ms, never faster than every 5000 ms, at high accuracy.
        locationRequest = LocationRequest().apply {
            interval = 10000
            fastestInterval = 5000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // A result whose lastLocation is null is skipped.
                locationResult.lastLocation?.let { handleLocation(it) }
            }
        }

        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // The map arrives later in onMapReady, and googleMap stays null until then.
        mapFragment.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.addMarker(MarkerOptions().position(MADRID))

        // Permission is requested only once the map exists, so fixes come after googleMap is set.
        requestLocationPermission()
    }

    private fun requestLocationUpdate() {
        fusedLocationClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.myLooper()
        )
    }

    private fun stopLocationUpdates() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    private fun handleLocation(location: Location) {
        val googleMap = this.googleMap ?: return
        // The my-location layer needs the location permission, which is already granted by the
        // time a fix arrives.
        googleMap.isMyLocationEnabled = true
        googleMap.uiSettings.isMyLocationButtonEnabled = true

        startLat = location.latitude.toString()
        startLng=  location.longitude.toString()

        // Opens Google Maps directions from the current position to the destination
        findViewById<Button>(R.id.startOtherMap).setOnClickListener {
            val gmmIntentUri = Uri.parse("https://www.google.com/maps/dir/?api=1&origin=$startLat,$startLng&destination=$endLat,$endLng")
            val mapIntent = Intent()
            mapIntent.action = Intent.ACTION_VIEW
            mapIntent.data = gmmIntentUri
            startActivity(mapIntent)
        }

        // When endLat is present, endLng must also be present and both must be numeric, or the
        // conversions below throw.
        val startEndLatLngs = LatLng(startLat?.toDouble()!!, startLng?.toDouble()!!)
        var endEndLatLngs : LatLng? =  null

        if (endLat != null) {
            endEndLatLngs = LatLng(endLat?.toDouble()!!, endLng?.toDouble()!!)
        } else {
            endEndLatLngs =  null
        }

//        MARKER
        val markerStart = googleMap.addMarker(MarkerOptions().position(startEndLatLngs).title("Start"))
        val LatLngs = endEndLatLngs
        var markerEnd: Marker? = null // 声明一个可空类型的变量

        if (LatLngs!= null) {
            markerEnd = googleMap.addMarker(MarkerOptions().position(LatLngs).title("End"))
        }

//        TRACK LINE
        val pattern = listOf(Dash(30f),Gap(20f))
            val polylineOptions = PolylineOptions()
                .add(startEndLatLngs)
                .width(10f)
                .color(this.getColor(R.color.orange))
                .pattern(pattern)
                .geodesic(true)
            // The line reaches the end only when there is one.
            if (LatLngs != null) polylineOptions.add(LatLngs)

        // The options are read when the polyline is added, so the optional end point must be
        // appended before this call.
        googleMap.addPolyline(polylineOptions)

//        CAMERA WEIGHT
        val builder = LatLngBounds.Builder()
        // The bounds cover the start and, when it exists, the end; with only a start they collapse
        // to one point.
        markerStart?.position?.let { builder.include(it) }
        markerEnd?.position?.let { builder.include(it) }
        val bounds = builder.build()
        // 150 px are kept clear on each side of the bounds.
        val padding = 150 // Padding in pixels
        val cu = CameraUpdateFactory.newLatLngBounds(bounds, padding)

        googleMap.moveCamera(cu)
        googleMap.animateCamera(cu)

        // Stopping here keeps later fixes from stacking more markers and lines. A fix that returns
        // early at the null map check never reaches this line, so updates keep running.
        stopLocationUpdates()
    }

    private fun requestLocationPermission() {
        // When the permission is missing, the system dialog opens with request code 1 and the
        // answer arrives in onRequestPermissionsResult.
        if (hasPermissions(this, locationPermission)) {
            requestLocationService()
        } else {
            requestPermissions(this, arrayOf(locationPermission), 1)
        }
    }

    private fun requestLocationService() {
        // If LocationServiceEnable returns false, no updates are requested and nothing is drawn.
        if (LocationServiceEnable(this)) {
            requestLocationUpdate()
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked, and the request code is not compared. An empty
        // array, as from a cancelled dialog, starts nothing.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestLocationUpdate()
        }
    }
}
