/*
 * Shows a Google map with a fixed red route drawn on it, logs the summed length of a second fixed
 * coordinate track, and sends three Facebook app events each time the screen is created. onCreate
 * inflates the layout, asks the map fragment for its map, and fills two hard-coded coordinate
 * lists. It measures the first list with calculateMiles and writes the total to the debug log, and
 * it turns the second list into the PolylineOptions kept in a field. The fragment then calls
 * onMapReady, which stores the map, builds and connects a Google API client for the location
 * services API, and adds that stored polyline. Only when a location permission is held does it go
 * on to set map options, add a marker on one of the route's points and move the camera to it. The
 * polyline field links onCreate to onMapReady, and the API client created in onMapReady is what
 * onDestroy disconnects.
 */
package wndw.maisha.com.coop;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import wndw.maisha.com.coop.util.ShareData;

/**
 * The activity implements the map-ready callback, both Google API client listener interfaces,
 * ResultCallback and the Play services LocationListener, so that onMapReady can pass this same
 * object as the connection and failure listeners when it builds the client. The connection,
 * failure, location and result callbacks in this class all have empty bodies; the real work
 * happens in onCreate and onMapReady.
 */
public class Test_Map extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
        ,ResultCallback,LocationListener {

    /**
     * Holds the GoogleMap handed to onMapReady and is null before that callback runs. Only
     * onMapReady reads it, and it does so after assigning it, so no other method has to deal with
     * the null case.
     */
    private GoogleMap mMap;

    /**
     * Created and connected inside onMapReady, not in onCreate, so it stays null if the activity
     * is destroyed before the map is ready; onDestroy checks for that null before it disconnects.
     */
    protected GoogleApiClient mGoogleApiClient;

    UserLatlng userLatlng=new UserLatlng();
    List<UserLatlng> list;
    protected LocationRequest locationRequest;
    /**
     * The track whose length calculateMiles sums. onCreate fills it once and reads it only there,
     * and the order of its entries matters because the distance is taken between neighbouring
     * points, not between arbitrary pairs.
     */
    List<LatLng> latLngs;
    /**
     * Built and styled at the end of onCreate, then passed to addPolyline in onMapReady. Those two
     * methods share no other state, so the route drawn on the map comes only from whatever this
     * object holds when the map callback runs.
     */
    PolylineOptions polylineOptions;
    /**
     * Facebook event logger created in onCreate after the SDK setup calls; all three
     * viewed-content events in this class go through it.
     */
    AppEventsLogger logger;

    /**
     * Does all of the screen's setup in one pass: layout and map request first, then the measured
     * track, then the Facebook events, then the route that onMapReady will draw. The order counts
     * in two places: the fragment can only be found once the layout is set, and polylineOptions
     * has to be filled before onMapReady adds it to the map.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first, as AppCompatActivity requires, before any view or
        // fragment work is done.
        super.onCreate(savedInstanceState);
        // The map fragment is found in this layout by its id just below, so the layout has to be
        // set before that lookup; calling the lookup first would return null.
        setContentView(R.layout.activity_test__map);
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_drive);
        // findFragmentById returns null if the layout has no fragment with this id, and the call
        // here would then throw a NullPointerException. The map itself arrives later through
        // onMapReady, not as a return value, so nothing in the rest of onCreate can touch the map.
        mapFragment.getMapAsync(this);

        // Gives the list field an empty list so that it is not null once onCreate has run.
        list=new ArrayList<>();
        // The 584 points added below are kept in insertion order; calculateMiles pairs each point
        // with the one before it, so reordering, removing or inserting an entry changes the logged
        // total by the chords involved.
        latLngs=new ArrayList<>();
        // First point of the measured track. With the next point, latitude falls by 0.0002372
        // degrees, about 26.4 m, and longitude rises by 0.0000308 degrees, about 3.2 m at this
        // latitude, so the first chord comes out at roughly 26.6 m.
        latLngs.add(new LatLng(21.190147,72.8607357));
        latLngs.add(new LatLng(21.1899098,72.8607665));
        // Same coordinates as the entry just before it, so this pair gives a distance of 0 and
        // adds nothing to the total; repeated points are harmless here because calculateMiles
        // neither skips nor rejects them.
        latLngs.add(new LatLng(21.1899098,72.8607665));
        latLngs.add(new LatLng(21.1897537,72.8607719));
        latLngs.add(new LatLng(21.189592,72.8607155));
        latLngs.add(new LatLng(21.1894367,72.8607393));
        latLngs.add(new LatLng(21.1893267,72.8607838));
        latLngs.add(new LatLng(21.1892227,72.8608073));
        latLngs.add(new LatLng(21.1891331,72.8608565));
        latLngs.add(new LatLng(21.1890217,72.8608691));
        latLngs.add(new LatLng(21.1888933,72.8608485));
        latLngs.add(new LatLng(21.1887996,72.8608117));
        latLngs.add(new LatLng(21.1887121,72.8607391));
        latLngs.add(new LatLng(21.1886556,72.8606338));
        latLngs.add(new LatLng(21.1885898,72.8605241));
        latLngs.add(new LatLng(21.1885312,72.8604336));
        latLngs.add(new LatLng(21.1884571,72.8603686));
        latLngs.add(new LatLng(21.1883861,72.8602463));
        latLngs.add(new LatLng(21.1883407,72.860153));
        latLngs.add(new LatLng(21.1882806,72.8600602));
        latLngs.add(new LatLng(21.1881933,72.8599572));
        latLngs.add(new LatLng(21.1881446,72.8598748));
        latLngs.add(new LatLng(21.1880839,72.8597542));
        latLngs.add(new LatLng(21.1880008,72.8596611));
        latLngs.add(new LatLng(21.1879423,72.859556));
        latLngs.add(new LatLng(21.1878733,72.8594495));
        latLngs.add(new LatLng(21.1878035,72.8593473));
        latLngs.add(new LatLng(21.1877246,72.8592386));
        latLngs.add(new LatLng(21.1876473,72.8591199));
        latLngs.add(new LatLng(21.187555,72.8589786));
        latLngs.add(new LatLng(21.1874696,72.8588492));
        latLngs.add(new LatLng(21.1874134,72.8587141));
        latLngs.add(new LatLng(21.1873183,72.8585814));
        latLngs.add(new LatLng(21.1872601,72.8585061));
        latLngs.add(new LatLng(21.1871764,72.8583617));
        latLngs.add(new LatLng(21.1871235,72.8582792));
        latLngs.add(new LatLng(21.1870274,72.8581356));
        latLngs.add(new LatLng(21.1869434,72.8580365));
        latLngs.add(new LatLng(21.1868615,72.8579024));
        latLngs.add(new LatLng(21.1867857,72.8577692));
        latLngs.add(new LatLng(21.1867204,72.8576699));
        latLngs.add(new LatLng(21.1866801,72.8575787));
        latLngs.add(new LatLng(21.1866447,72.8574854));
        latLngs.add(new LatLng(21.1865959,72.8573859));
        latLngs.add(new LatLng(21.1865304,72.8572696));
        latLngs.add(new LatLng(21.1864713,72.8571402));
        latLngs.add(new LatLng(21.1864347,72.8570109));
        latLngs.add(new LatLng(21.1864086,72.8568747));
        latLngs.add(new LatLng(21.1863758,72.8567501));
        latLngs.add(new LatLng(21.1863272,72.8566562));
        latLngs.add(new LatLng(21.1862877,72.856561));
        latLngs.add(new LatLng(21.1862531,72.8564343));
        latLngs.add(new LatLng(21.1862185,72.8563273));
        latLngs.add(new LatLng(21.1861902,72.8562158));
        latLngs.add(new LatLng(21.1861586,72.8561139));
        latLngs.add(new LatLng(21.1861208,72.8559941));
        latLngs.add(new LatLng(21.1860819,72.8558721));
        latLngs.add(new LatLng(21.1860529,72.855758));
        latLngs.add(new LatLng(21.1860199,72.8556436));
        latLngs.add(new LatLng(21.185972,72.8555342));
        latLngs.add(new LatLng(21.1859256,72.8553964));
        latLngs.add(new LatLng(21.1858737,72.8552553));
        latLngs.add(new LatLng(21.1858105,72.8551348));
        latLngs.add(new LatLng(21.1857756,72.8550044));
        latLngs.add(new LatLng(21.1857371,72.8549135));
        latLngs.add(new LatLng(21.1857109,72.8547577));
        latLngs.add(new LatLng(21.1857016,72.8546506));
        latLngs.add(new LatLng(21.1856578,72.8544807));
        latLngs.add(new LatLng(21.1856364,72.8543771));
        latLngs.add(new LatLng(21.1856025,72.8542745));
        latLngs.add(new LatLng(21.1855711,72.8541694));
        latLngs.add(new LatLng(21.1855331,72.8540612));
        latLngs.add(new LatLng(21.1855028,72.8539476));
        latLngs.add(new LatLng(21.1854625,72.8538433));
        latLngs.add(new LatLng(21.1854309,72.8537355));
        latLngs.add(new LatLng(21.1853965,72.8536433));
        latLngs.add(new LatLng(21.1853643,72.8535232));
        latLngs.add(new LatLng(21.185328,72.8534147));
        latLngs.add(new LatLng(21.1852862,72.8533166));
        latLngs.add(new LatLng(21.1852442,72.8531929));
        latLngs.add(new LatLng(21.1852013,72.8530922));
        latLngs.add(new LatLng(21.1851513,72.8529757));
        latLngs.add(new LatLng(21.1851124,72.8528471));
        latLngs.add(new LatLng(21.1850791,72.8527534));
        latLngs.add(new LatLng(21.1850462,72.852652));
        latLngs.add(new LatLng(21.1850069,72.8525365));
        latLngs.add(new LatLng(21.1849661,72.85243));
        latLngs.add(new LatLng(21.1849283,72.8523273));
        latLngs.add(new LatLng(21.1848906,72.8522229));
        latLngs.add(new LatLng(21.1848581,72.8521215));
        latLngs.add(new LatLng(21.1848279,72.8520261));
        latLngs.add(new LatLng(21.1847941,72.8519195));
        latLngs.add(new LatLng(21.1847609,72.8518174));
        latLngs.add(new LatLng(21.1847192,72.8517238));
        latLngs.add(new LatLng(21.1846847,72.8516285));
        latLngs.add(new LatLng(21.1846509,72.8515297));
        latLngs.add(new LatLng(21.1846149,72.8513567));
        latLngs.add(new LatLng(21.184584,72.8512559));
        latLngs.add(new LatLng(21.1845356,72.8510754));
        latLngs.add(new LatLng(21.184499,72.8509612));
        latLngs.add(new LatLng(21.1844595,72.8507926));
        latLngs.add(new LatLng(21.1844265,72.8506964));
        latLngs.add(new LatLng(21.1843819,72.8505741));
        latLngs.add(new LatLng(21.1843526,72.8504808));
        latLngs.add(new LatLng(21.1843159,72.8503784));
        latLngs.add(new LatLng(21.1842872,72.8502796));
        latLngs.add(new LatLng(21.1842632,72.850092));
        latLngs.add(new LatLng(21.1842537,72.8499958));
        latLngs.add(new LatLng(21.1842527,72.8498972));
        latLngs.add(new LatLng(21.1842451,72.8497883));
        latLngs.add(new LatLng(21.1842391,72.8496743));
        latLngs.add(new LatLng(21.1842331,72.8495668));
        latLngs.add(new LatLng(21.184224,72.8494522));
        latLngs.add(new LatLng(21.1842199,72.8493465));
        latLngs.add(new LatLng(21.184211,72.8492404));
        latLngs.add(new LatLng(21.1841908,72.849134));
        latLngs.add(new LatLng(21.1841762,72.8490252));
        latLngs.add(new LatLng(21.1841716,72.8489062));
        latLngs.add(new LatLng(21.184153,72.848791));
        latLngs.add(new LatLng(21.1841362,72.8486803));
        latLngs.add(new LatLng(21.1841306,72.8485747));
        latLngs.add(new LatLng(21.1841084,72.8484667));
        latLngs.add(new LatLng(21.1840861,72.8483672));
        latLngs.add(new LatLng(21.1840678,72.8482728));
        latLngs.add(new LatLng(21.1840362,72.8481692));
        latLngs.add(new LatLng(21.1839852,72.8480127));
        latLngs.add(new LatLng(21.1839388,72.8478593));
        latLngs.add(new LatLng(21.183916,72.84776));
        latLngs.add(new LatLng(21.1838839,72.8476426));
        latLngs.add(new LatLng(21.1838541,72.8475339));
        latLngs.add(new LatLng(21.1838419,72.8474225));
        latLngs.add(new LatLng(21.1838176,72.8473284));
        latLngs.add(new LatLng(21.1837869,72.8472228));
        latLngs.add(new LatLng(21.1837668,72.8471253));
        latLngs.add(new LatLng(21.183735,72.8470275));
        latLngs.add(new LatLng(21.1836884,72.846937));
        latLngs.add(new LatLng(21.1836534,72.8468437));
        latLngs.add(new LatLng(21.183625,72.8467473));
        latLngs.add(new LatLng(21.1835754,72.8466491));
        latLngs.add(new LatLng(21.1835256,72.8465656));
        latLngs.add(new LatLng(21.183477,72.8464519));
        latLngs.add(new LatLng(21.1834364,72.8463437));
        latLngs.add(new LatLng(21.1834231,72.8462446));
        latLngs.add(new LatLng(21.1833835,72.8461529));
        latLngs.add(new LatLng(21.1833308,72.8460646));
        latLngs.add(new LatLng(21.1833358,72.8459651));
        latLngs.add(new LatLng(21.1832796,72.8458681));
        latLngs.add(new LatLng(21.1832099,72.8457096));
        latLngs.add(new LatLng(21.1831736,72.8456187));
        latLngs.add(new LatLng(21.1831161,72.8455414));
        latLngs.add(new LatLng(21.1830857,72.8454382));
        latLngs.add(new LatLng(21.183045,72.8453417));
        latLngs.add(new LatLng(21.1830025,72.8452523));
        latLngs.add(new LatLng(21.1829628,72.8451627));
        latLngs.add(new LatLng(21.1829098,72.8450481));
        latLngs.add(new LatLng(21.1828712,72.8449454));
        latLngs.add(new LatLng(21.1828385,72.8448444));
        latLngs.add(new LatLng(21.1827955,72.844742));
        latLngs.add(new LatLng(21.1827549,72.8446383));
        latLngs.add(new LatLng(21.1827096,72.8445373));
        latLngs.add(new LatLng(21.1826685,72.844443));
        latLngs.add(new LatLng(21.1825735,72.8442579));
        latLngs.add(new LatLng(21.1825164,72.844108));
        latLngs.add(new LatLng(21.1824625,72.8439973));
        latLngs.add(new LatLng(21.1824269,72.8438962));
        latLngs.add(new LatLng(21.1823809,72.8438061));
        latLngs.add(new LatLng(21.1823354,72.8436967));
        latLngs.add(new LatLng(21.1822936,72.843585));
        latLngs.add(new LatLng(21.1822491,72.8434916));
        latLngs.add(new LatLng(21.1821889,72.8434154));
        latLngs.add(new LatLng(21.1821241,72.8433269));
        latLngs.add(new LatLng(21.1820433,72.8432651));
        latLngs.add(new LatLng(21.1820058,72.8431693));
        latLngs.add(new LatLng(21.1819649,72.8430756));
        latLngs.add(new LatLng(21.1819106,72.842998));
        latLngs.add(new LatLng(21.1818873,72.8428925));
        latLngs.add(new LatLng(21.1818582,72.8427874));
        latLngs.add(new LatLng(21.1817996,72.842713));
        latLngs.add(new LatLng(21.1817645,72.842612));
        latLngs.add(new LatLng(21.1817073,72.8425281));
        latLngs.add(new LatLng(21.181661,72.8424343));
        latLngs.add(new LatLng(21.1816185,72.8423428));
        latLngs.add(new LatLng(21.1815677,72.8422527));
        latLngs.add(new LatLng(21.1815258,72.8421463));
        latLngs.add(new LatLng(21.1815013,72.8420438));
        latLngs.add(new LatLng(21.1814671,72.8419471));
        latLngs.add(new LatLng(21.1814348,72.8418544));
        latLngs.add(new LatLng(21.1813988,72.8417442));
        latLngs.add(new LatLng(21.1813633,72.8416022));
        latLngs.add(new LatLng(21.1813323,72.8415031));
        latLngs.add(new LatLng(21.1812491,72.8413757));
        latLngs.add(new LatLng(21.1811943,72.841233));
        latLngs.add(new LatLng(21.1811383,72.8411164));
        latLngs.add(new LatLng(21.1810714,72.8409854));
        latLngs.add(new LatLng(21.181011,72.8408638));
        latLngs.add(new LatLng(21.1809648,72.8407243));
        latLngs.add(new LatLng(21.180923,72.8406187));
        latLngs.add(new LatLng(21.180871,72.8405164));
        latLngs.add(new LatLng(21.180813,72.8403974));
        latLngs.add(new LatLng(21.1807642,72.8402693));
        latLngs.add(new LatLng(21.1806988,72.8401537));
        latLngs.add(new LatLng(21.1806622,72.8400333));
        latLngs.add(new LatLng(21.1806305,72.8399105));
        latLngs.add(new LatLng(21.1805946,72.8397759));
        latLngs.add(new LatLng(21.1805177,72.8396806));
        latLngs.add(new LatLng(21.1804733,72.8395907));
        latLngs.add(new LatLng(21.1803896,72.8394783));
        latLngs.add(new LatLng(21.180346,72.8393923));
        latLngs.add(new LatLng(21.1802818,72.8392479));
        latLngs.add(new LatLng(21.1802083,72.8390933));
        latLngs.add(new LatLng(21.1801268,72.838919));
        latLngs.add(new LatLng(21.1800616,72.8388361));
        latLngs.add(new LatLng(21.1799886,72.8387424));
        latLngs.add(new LatLng(21.1799395,72.838639));
        latLngs.add(new LatLng(21.1798857,72.8385197));
        latLngs.add(new LatLng(21.1798399,72.8384305));
        latLngs.add(new LatLng(21.1797388,72.8382553));
        latLngs.add(new LatLng(21.1796833,72.8381367));
        latLngs.add(new LatLng(21.1796404,72.8380331));
        latLngs.add(new LatLng(21.179619,72.837924));
        latLngs.add(new LatLng(21.1795802,72.8378263));
        latLngs.add(new LatLng(21.1795374,72.8377294));
        latLngs.add(new LatLng(21.1795041,72.8376296));
        latLngs.add(new LatLng(21.1794647,72.8375366));
        latLngs.add(new LatLng(21.1794245,72.8374501));
        latLngs.add(new LatLng(21.1793668,72.8373296));
        latLngs.add(new LatLng(21.1793393,72.8372041));
        latLngs.add(new LatLng(21.1792844,72.837056));
        latLngs.add(new LatLng(21.1792287,72.8369175));
        latLngs.add(new LatLng(21.1791712,72.8367962));
        latLngs.add(new LatLng(21.17912,72.8366528));
        latLngs.add(new LatLng(21.1790668,72.8364852));
        latLngs.add(new LatLng(21.1790003,72.8363275));
        latLngs.add(new LatLng(21.178944,72.8361724));
        latLngs.add(new LatLng(21.1789065,72.8360804));
        latLngs.add(new LatLng(21.1788751,72.8359321));
        latLngs.add(new LatLng(21.178812,72.8357639));
        latLngs.add(new LatLng(21.1787523,72.8356242));
        latLngs.add(new LatLng(21.1786789,72.8354595));
        latLngs.add(new LatLng(21.1786392,72.835372));
        latLngs.add(new LatLng(21.1785689,72.835213));
        latLngs.add(new LatLng(21.1785053,72.8350826));
        latLngs.add(new LatLng(21.1784396,72.8349596));
        latLngs.add(new LatLng(21.178376,72.8348065));
        latLngs.add(new LatLng(21.1783312,72.8347155));
        latLngs.add(new LatLng(21.1782852,72.8345998));
        latLngs.add(new LatLng(21.1782424,72.8344918));
        latLngs.add(new LatLng(21.1781545,72.8344138));
        latLngs.add(new LatLng(21.1780683,72.8343595));
        // Longitude, which has been falling for the points before this, starts to rise here while
        // latitude keeps dropping. calculateMiles adds only the straight chord between neighbours,
        // so a bend like this is measured as the sum of its chords with no smoothing.
        latLngs.add(new LatLng(21.1779891,72.8344219));
        latLngs.add(new LatLng(21.1779067,72.8344704));
        latLngs.add(new LatLng(21.1778003,72.8345733));
        latLngs.add(new LatLng(21.1777054,72.8346566));
        latLngs.add(new LatLng(21.1775868,72.8347292));
        latLngs.add(new LatLng(21.1774554,72.8348083));
        latLngs.add(new LatLng(21.1773447,72.8349165));
        latLngs.add(new LatLng(21.1772685,72.8349713));
        latLngs.add(new LatLng(21.1771339,72.8350859));
        latLngs.add(new LatLng(21.17701,72.8352077));
        latLngs.add(new LatLng(21.1768671,72.8353355));
        latLngs.add(new LatLng(21.1767986,72.8354017));
        latLngs.add(new LatLng(21.1767289,72.8354649));
        latLngs.add(new LatLng(21.1766605,72.8355301));
        latLngs.add(new LatLng(21.1765887,72.8355967));
        latLngs.add(new LatLng(21.1765179,72.8356632));
        latLngs.add(new LatLng(21.1764503,72.8357336));
        latLngs.add(new LatLng(21.176383,72.8358007));
        latLngs.add(new LatLng(21.1763143,72.8358684));
        latLngs.add(new LatLng(21.1762477,72.8359411));
        latLngs.add(new LatLng(21.17611,72.8360694));
        latLngs.add(new LatLng(21.1760419,72.8361354));
        latLngs.add(new LatLng(21.1759726,72.8362055));
        latLngs.add(new LatLng(21.1758436,72.8363349));
        latLngs.add(new LatLng(21.1757223,72.8364502));
        latLngs.add(new LatLng(21.1756412,72.8365381));
        latLngs.add(new LatLng(21.1755669,72.836621));
        latLngs.add(new LatLng(21.1754854,72.8367435));
        latLngs.add(new LatLng(21.1753794,72.8368445));
        latLngs.add(new LatLng(21.1752796,72.8369438));
        latLngs.add(new LatLng(21.175177,72.8370473));
        latLngs.add(new LatLng(21.1750749,72.8371394));
        latLngs.add(new LatLng(21.1749859,72.8372091));
        latLngs.add(new LatLng(21.1748912,72.8372867));
        latLngs.add(new LatLng(21.1747966,72.8373675));
        latLngs.add(new LatLng(21.1747234,72.8374468));
        latLngs.add(new LatLng(21.17464,72.8375313));
        latLngs.add(new LatLng(21.1745445,72.8376111));
        latLngs.add(new LatLng(21.1744538,72.8377018));
        latLngs.add(new LatLng(21.1743551,72.8378029));
        latLngs.add(new LatLng(21.1742501,72.8378924));
        latLngs.add(new LatLng(21.1741325,72.8379848));
        latLngs.add(new LatLng(21.1740092,72.8380953));
        latLngs.add(new LatLng(21.1738725,72.8382024));
        latLngs.add(new LatLng(21.1737421,72.8383059));
        latLngs.add(new LatLng(21.1736335,72.8384057));
        latLngs.add(new LatLng(21.1735222,72.838511));
        latLngs.add(new LatLng(21.173425,72.8385957));
        latLngs.add(new LatLng(21.1733503,72.8386534));
        latLngs.add(new LatLng(21.1732503,72.838754));
        latLngs.add(new LatLng(21.1731629,72.8388141));
        latLngs.add(new LatLng(21.1730659,72.8388894));
        latLngs.add(new LatLng(21.1729552,72.8389654));
        latLngs.add(new LatLng(21.1728361,72.8390415));
        latLngs.add(new LatLng(21.172713,72.8391404));
        latLngs.add(new LatLng(21.1725993,72.8392246));
        latLngs.add(new LatLng(21.1725052,72.8393023));
        latLngs.add(new LatLng(21.1724136,72.8393667));
        latLngs.add(new LatLng(21.1723026,72.8394363));
        latLngs.add(new LatLng(21.1721862,72.8395173));
        latLngs.add(new LatLng(21.1720796,72.8395669));
        latLngs.add(new LatLng(21.1719802,72.8396142));
        latLngs.add(new LatLng(21.1718854,72.8396622));
        latLngs.add(new LatLng(21.1717919,72.8397098));
        latLngs.add(new LatLng(21.1716322,72.8397896));
        latLngs.add(new LatLng(21.1714976,72.8398403));
        latLngs.add(new LatLng(21.1713809,72.8398731));
        latLngs.add(new LatLng(21.1712682,72.8398942));
        latLngs.add(new LatLng(21.1711628,72.8399204));
        latLngs.add(new LatLng(21.1710305,72.8399666));
        latLngs.add(new LatLng(21.1709359,72.8399879));
        latLngs.add(new LatLng(21.170846,72.8400044));
        latLngs.add(new LatLng(21.1707382,72.8400235));
        latLngs.add(new LatLng(21.1706293,72.8400396));
        latLngs.add(new LatLng(21.1705396,72.840066));
        latLngs.add(new LatLng(21.1704414,72.8400958));
        latLngs.add(new LatLng(21.1703428,72.8401189));
        latLngs.add(new LatLng(21.1702471,72.8401303));
        latLngs.add(new LatLng(21.170127,72.8401244));
        latLngs.add(new LatLng(21.1700252,72.8401272));
        latLngs.add(new LatLng(21.1699181,72.8401348));
        latLngs.add(new LatLng(21.169801,72.8401567));
        latLngs.add(new LatLng(21.1696757,72.8401747));
        latLngs.add(new LatLng(21.1695671,72.8401953));
        latLngs.add(new LatLng(21.1694548,72.8402122));
        latLngs.add(new LatLng(21.1693483,72.8402253));
        latLngs.add(new LatLng(21.1692343,72.8402354));
        latLngs.add(new LatLng(21.1691428,72.840243));
        latLngs.add(new LatLng(21.1690032,72.8402688));
        latLngs.add(new LatLng(21.1689011,72.8402868));
        latLngs.add(new LatLng(21.1687949,72.8403077));
        latLngs.add(new LatLng(21.1687007,72.8403241));
        latLngs.add(new LatLng(21.1686072,72.8403416));
        latLngs.add(new LatLng(21.168504,72.8403645));
        latLngs.add(new LatLng(21.1683888,72.8403948));
        latLngs.add(new LatLng(21.1682766,72.8404214));
        latLngs.add(new LatLng(21.1681575,72.8404444));
        latLngs.add(new LatLng(21.1680371,72.8404623));
        latLngs.add(new LatLng(21.1679127,72.8404922));
        latLngs.add(new LatLng(21.1677831,72.840522));
        latLngs.add(new LatLng(21.1676462,72.8405434));
        latLngs.add(new LatLng(21.1674827,72.8405728));
        latLngs.add(new LatLng(21.1673271,72.8406062));
        latLngs.add(new LatLng(21.1671864,72.8406353));
        latLngs.add(new LatLng(21.1670533,72.8406419));
        latLngs.add(new LatLng(21.1669226,72.8406589));
        latLngs.add(new LatLng(21.1668246,72.8406766));
        latLngs.add(new LatLng(21.1667302,72.8407003));
        latLngs.add(new LatLng(21.1666183,72.8407064));
        latLngs.add(new LatLng(21.166496,72.8407452));
        latLngs.add(new LatLng(21.1663768,72.840777));
        latLngs.add(new LatLng(21.1662592,72.8408055));
        latLngs.add(new LatLng(21.1661513,72.8408293));
        latLngs.add(new LatLng(21.1660519,72.8408549));
        latLngs.add(new LatLng(21.1659292,72.8408785));
        latLngs.add(new LatLng(21.1658206,72.8409079));
        latLngs.add(new LatLng(21.1657097,72.8409443));
        latLngs.add(new LatLng(21.1656107,72.8409662));
        latLngs.add(new LatLng(21.1654702,72.8409981));
        latLngs.add(new LatLng(21.1653555,72.8410142));
        latLngs.add(new LatLng(21.1652208,72.8410427));
        latLngs.add(new LatLng(21.1650904,72.8410652));
        latLngs.add(new LatLng(21.1649467,72.8410883));
        latLngs.add(new LatLng(21.1647948,72.8411211));
        latLngs.add(new LatLng(21.1646375,72.8411645));
        latLngs.add(new LatLng(21.164497,72.8412105));
        latLngs.add(new LatLng(21.1643567,72.8412551));
        latLngs.add(new LatLng(21.1641563,72.8413233));
        latLngs.add(new LatLng(21.163981,72.8413604));
        latLngs.add(new LatLng(21.1638473,72.8413955));
        latLngs.add(new LatLng(21.1637025,72.8414401));
        latLngs.add(new LatLng(21.1635727,72.8414791));
        latLngs.add(new LatLng(21.1634375,72.8415018));
        latLngs.add(new LatLng(21.1632888,72.8415361));
        latLngs.add(new LatLng(21.1631124,72.841598));
        latLngs.add(new LatLng(21.1629173,72.8416442));
        latLngs.add(new LatLng(21.1627231,72.8417233));
        latLngs.add(new LatLng(21.1625181,72.8418008));
        latLngs.add(new LatLng(21.162305,72.8418829));
        latLngs.add(new LatLng(21.1620789,72.8419527));
        latLngs.add(new LatLng(21.1618609,72.8420403));
        latLngs.add(new LatLng(21.1616309,72.8421195));
        latLngs.add(new LatLng(21.1613848,72.8421983));
        latLngs.add(new LatLng(21.1611343,72.8422771));
        latLngs.add(new LatLng(21.160946,72.8423424));
        latLngs.add(new LatLng(21.1607883,72.8423987));
        latLngs.add(new LatLng(21.1606644,72.8424338));
        latLngs.add(new LatLng(21.1605479,72.8424714));
        latLngs.add(new LatLng(21.1604033,72.8425352));
        latLngs.add(new LatLng(21.1602331,72.84262));
        latLngs.add(new LatLng(21.160053,72.8427007));
        latLngs.add(new LatLng(21.1598622,72.8427852));
        latLngs.add(new LatLng(21.159655,72.8428658));
        latLngs.add(new LatLng(21.1594224,72.8429412));
        latLngs.add(new LatLng(21.1591949,72.8430282));
        latLngs.add(new LatLng(21.1589628,72.8431467));
        latLngs.add(new LatLng(21.1587211,72.8432462));
        latLngs.add(new LatLng(21.158495,72.8433518));
        latLngs.add(new LatLng(21.1583134,72.8434234));
        latLngs.add(new LatLng(21.1581947,72.8434778));
        latLngs.add(new LatLng(21.1580672,72.8435356));
        latLngs.add(new LatLng(21.1578743,72.8435901));
        latLngs.add(new LatLng(21.1576677,72.843682));
        latLngs.add(new LatLng(21.1573989,72.8438062));
        latLngs.add(new LatLng(21.1571133,72.8439292));
        latLngs.add(new LatLng(21.1568275,72.844043));
        latLngs.add(new LatLng(21.1565641,72.8441526));
        latLngs.add(new LatLng(21.1563054,72.8442443));
        latLngs.add(new LatLng(21.1560276,72.8443377));
        latLngs.add(new LatLng(21.1557727,72.8444387));
        latLngs.add(new LatLng(21.1554982,72.8445508));
        latLngs.add(new LatLng(21.1552116,72.8446549));
        latLngs.add(new LatLng(21.154926,72.8447713));
        latLngs.add(new LatLng(21.1546439,72.8448849));
        latLngs.add(new LatLng(21.15438,72.8449949));
        latLngs.add(new LatLng(21.1541198,72.8451096));
        latLngs.add(new LatLng(21.1538777,72.8452338));
        latLngs.add(new LatLng(21.1536374,72.8453578));
        latLngs.add(new LatLng(21.1534071,72.8454705));
        latLngs.add(new LatLng(21.1531667,72.8455647));
        latLngs.add(new LatLng(21.1529322,72.8456547));
        latLngs.add(new LatLng(21.1526929,72.8457399));
        latLngs.add(new LatLng(21.1524762,72.8458193));
        latLngs.add(new LatLng(21.1522671,72.8458836));
        latLngs.add(new LatLng(21.1521071,72.8459317));
        latLngs.add(new LatLng(21.152003,72.8459725));
        // After this entry longitude starts falling again while latitude barely changes; as
        // elsewhere, each chord is measured on its own, so a change of direction neither adds nor
        // removes length beyond the chords themselves.
        latLngs.add(new LatLng(21.1518883,72.8458627));
        latLngs.add(new LatLng(21.1518434,72.8457569));
        latLngs.add(new LatLng(21.1518013,72.8456614));
        latLngs.add(new LatLng(21.1517008,72.8455219));
        latLngs.add(new LatLng(21.1516482,72.8453401));
        latLngs.add(new LatLng(21.1516018,72.8450862));
        latLngs.add(new LatLng(21.1515769,72.8448128));
        latLngs.add(new LatLng(21.1515723,72.8445337));
        latLngs.add(new LatLng(21.1516043,72.8442915));
        latLngs.add(new LatLng(21.1516929,72.8440554));
        latLngs.add(new LatLng(21.1517662,72.8438871));
        latLngs.add(new LatLng(21.1518294,72.8436988));
        latLngs.add(new LatLng(21.1518364,72.8434789));
        latLngs.add(new LatLng(21.1517839,72.8432348));
        latLngs.add(new LatLng(21.1517292,72.8429566));
        latLngs.add(new LatLng(21.1516886,72.8426626));
        latLngs.add(new LatLng(21.1516428,72.8423553));
        latLngs.add(new LatLng(21.1515908,72.842015));
        latLngs.add(new LatLng(21.1515523,72.8416689));
        latLngs.add(new LatLng(21.1515125,72.8413117));
        latLngs.add(new LatLng(21.1514644,72.8409619));
        latLngs.add(new LatLng(21.1514044,72.840657));
        latLngs.add(new LatLng(21.1513769,72.8404467));
        latLngs.add(new LatLng(21.151353,72.8402473));
        latLngs.add(new LatLng(21.1513304,72.8399899));
        latLngs.add(new LatLng(21.1513178,72.8397154));
        latLngs.add(new LatLng(21.1513011,72.8394557));
        latLngs.add(new LatLng(21.1512805,72.8391649));
        latLngs.add(new LatLng(21.1512573,72.8388642));
        latLngs.add(new LatLng(21.1512297,72.8385314));
        latLngs.add(new LatLng(21.1512089,72.8382204));
        latLngs.add(new LatLng(21.1511764,72.8378892));
        latLngs.add(new LatLng(21.1511435,72.8375635));
        latLngs.add(new LatLng(21.1511077,72.8372569));
        latLngs.add(new LatLng(21.1510805,72.8369936));
        latLngs.add(new LatLng(21.1510528,72.8366928));
        latLngs.add(new LatLng(21.1510337,72.8363918));
        latLngs.add(new LatLng(21.1510002,72.8360719));
        latLngs.add(new LatLng(21.1509639,72.8357823));
        latLngs.add(new LatLng(21.1509413,72.8354966));
        latLngs.add(new LatLng(21.1509283,72.8352305));
        latLngs.add(new LatLng(21.1509005,72.8349188));
        latLngs.add(new LatLng(21.1508783,72.834631));
        latLngs.add(new LatLng(21.1508604,72.8343477));
        latLngs.add(new LatLng(21.1508414,72.8340533));
        latLngs.add(new LatLng(21.1508217,72.8337701));
        latLngs.add(new LatLng(21.1508121,72.833493));
        latLngs.add(new LatLng(21.1507876,72.8331958));
        latLngs.add(new LatLng(21.1507598,72.8328804));
        latLngs.add(new LatLng(21.1507143,72.832528));
        latLngs.add(new LatLng(21.1506597,72.8321539));
        latLngs.add(new LatLng(21.1506011,72.8317994));
        latLngs.add(new LatLng(21.1505438,72.8314541));
        latLngs.add(new LatLng(21.1504999,72.8311397));
        latLngs.add(new LatLng(21.1504644,72.8308221));
        latLngs.add(new LatLng(21.1504307,72.8305121));
        latLngs.add(new LatLng(21.1503821,72.830188));
        latLngs.add(new LatLng(21.1503153,72.8298786));
        latLngs.add(new LatLng(21.1502561,72.8295515));
        latLngs.add(new LatLng(21.1502038,72.8292313));
        latLngs.add(new LatLng(21.150155,72.8289022));
        latLngs.add(new LatLng(21.1500948,72.8285759));
        latLngs.add(new LatLng(21.1500433,72.8282382));
        latLngs.add(new LatLng(21.1499963,72.8279415));
        latLngs.add(new LatLng(21.149951,72.8277095));
        latLngs.add(new LatLng(21.1499194,72.8275642));
        latLngs.add(new LatLng(21.1498889,72.8274541));
        latLngs.add(new LatLng(21.1498621,72.8273246));
        latLngs.add(new LatLng(21.1498542,72.827141));
        latLngs.add(new LatLng(21.1498479,72.8269317));
        latLngs.add(new LatLng(21.1498302,72.8266828));
        latLngs.add(new LatLng(21.1497976,72.8263955));
        latLngs.add(new LatLng(21.1497594,72.8261015));
        latLngs.add(new LatLng(21.1497176,72.8257674));
        latLngs.add(new LatLng(21.1496672,72.8254253));
        latLngs.add(new LatLng(21.149639,72.8251437));
        latLngs.add(new LatLng(21.149616,72.8249755));
        latLngs.add(new LatLng(21.1496032,72.824796));
        latLngs.add(new LatLng(21.1495758,72.8245622));
        latLngs.add(new LatLng(21.1495721,72.8243156));
        latLngs.add(new LatLng(21.1495576,72.8240585));
        latLngs.add(new LatLng(21.14953,72.8237852));
        latLngs.add(new LatLng(21.1494988,72.8234967));
        latLngs.add(new LatLng(21.1494678,72.8231724));
        latLngs.add(new LatLng(21.1494308,72.8228147));
        latLngs.add(new LatLng(21.1494035,72.8224392));
        latLngs.add(new LatLng(21.1493475,72.8220651));
        latLngs.add(new LatLng(21.149314,72.8217594));
        latLngs.add(new LatLng(21.1493001,72.821545));
        latLngs.add(new LatLng(21.1493018,72.8213751));
        latLngs.add(new LatLng(21.1492931,72.8211862));
        latLngs.add(new LatLng(21.1492595,72.8209655));
        latLngs.add(new LatLng(21.1492401,72.8207222));
        latLngs.add(new LatLng(21.1492123,72.8204405));
        latLngs.add(new LatLng(21.1491874,72.820137));
        latLngs.add(new LatLng(21.1491503,72.8197877));
        latLngs.add(new LatLng(21.1491189,72.8194478));
        latLngs.add(new LatLng(21.1490808,72.8190981));
        latLngs.add(new LatLng(21.1490395,72.8187624));
        latLngs.add(new LatLng(21.148987,72.8184353));
        latLngs.add(new LatLng(21.148935,72.8181224));
        latLngs.add(new LatLng(21.1488797,72.8177901));
        latLngs.add(new LatLng(21.1488168,72.8174461));
        latLngs.add(new LatLng(21.1487467,72.8170961));
        latLngs.add(new LatLng(21.1486854,72.8167839));
        latLngs.add(new LatLng(21.1486172,72.8164524));
        latLngs.add(new LatLng(21.1485455,72.8161173));
        latLngs.add(new LatLng(21.148467,72.8157764));
        latLngs.add(new LatLng(21.1483888,72.8154634));
        latLngs.add(new LatLng(21.1483163,72.8151418));
        latLngs.add(new LatLng(21.1482433,72.8148279));
        latLngs.add(new LatLng(21.148161,72.8145193));
        latLngs.add(new LatLng(21.1480886,72.8142125));
        latLngs.add(new LatLng(21.148017,72.8139314));
        latLngs.add(new LatLng(21.1479497,72.8136582));
        latLngs.add(new LatLng(21.1478777,72.8133843));
        latLngs.add(new LatLng(21.1478175,72.8131205));
        latLngs.add(new LatLng(21.1477561,72.8128466));
        latLngs.add(new LatLng(21.1477036,72.8126005));
        latLngs.add(new LatLng(21.1476658,72.8123726));
        latLngs.add(new LatLng(21.1476014,72.8121178));
        latLngs.add(new LatLng(21.1475453,72.8118616));
        latLngs.add(new LatLng(21.1474978,72.8116314));
        latLngs.add(new LatLng(21.1474557,72.811388));
        latLngs.add(new LatLng(21.1473924,72.8111218));
        latLngs.add(new LatLng(21.1473274,72.8108461));
        latLngs.add(new LatLng(21.1472706,72.8105345));
        latLngs.add(new LatLng(21.1471897,72.810196));
        latLngs.add(new LatLng(21.1471004,72.8098548));
        latLngs.add(new LatLng(21.1470273,72.8095748));
        latLngs.add(new LatLng(21.1469539,72.8093071));
        latLngs.add(new LatLng(21.1468876,72.8090462));
        latLngs.add(new LatLng(21.1468178,72.8087654));
        latLngs.add(new LatLng(21.1467495,72.8084992));
        latLngs.add(new LatLng(21.1466936,72.808249));
        latLngs.add(new LatLng(21.1466362,72.8079964));
        latLngs.add(new LatLng(21.1465907,72.8077307));
        latLngs.add(new LatLng(21.1465243,72.8074422));
        latLngs.add(new LatLng(21.1464555,72.8071435));
        latLngs.add(new LatLng(21.1463694,72.8068136));
        latLngs.add(new LatLng(21.14629,72.8064892));
        latLngs.add(new LatLng(21.1462017,72.8061663));
        latLngs.add(new LatLng(21.1461336,72.8058643));
        latLngs.add(new LatLng(21.1460809,72.8056191));
        latLngs.add(new LatLng(21.1460338,72.8054639));
        latLngs.add(new LatLng(21.1459841,72.8053258));
        latLngs.add(new LatLng(21.1459251,72.8051302));
        latLngs.add(new LatLng(21.1458544,72.8049264));
        // Last point of the measured track. That makes 584 entries in total and 583 consecutive
        // pairs for calculateMiles to sum.
        latLngs.add(new LatLng(21.1457871,72.8047669));

       // SDK setup runs before the logger is created, so the logger is built only after
       // fullyInitialize has been called.
       FacebookSdk.setAutoInitEnabled(true);
       FacebookSdk.fullyInitialize();
       // This call and the next one both set the same flag; the second call runs last, so the
       // advertiser-ID collection setting ends up false.
       FacebookSdk.setAdvertiserIDCollectionEnabled(true);
       FacebookSdk.setAdvertiserIDCollectionEnabled(false);
       // Built from the application context, which is also the context passed to ShareData.getUid
       // for the two parameter bundles below.
       logger = AppEventsLogger.newLogger(getApplicationContext());

       //Facebook APP_sdk CALLING
       logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT);

       // First parameter bundle: currency, content type, a value from ShareData.getUid and a
       // content string, all stored as strings.
       Bundle parameters = new Bundle();
       parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
       parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
       // The value from ShareData.getUid goes in under the viewed-content event name constant,
       // used here as a parameter key; the second bundle uses the same key, so both events carry
       // that value.
       parameters.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));
       // The content parameter is a fixed JSON array literal held as a string; it is passed
       // through as text and nothing in this class parses it.
       parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT, "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");

       // Second viewed-content event, this time with a value to sum of 54.23 and the first bundle;
       // together with the bare event above and the one below, each run of onCreate logs three
       // events under this name.
       logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, parameters);

       // Second bundle: the same currency, user value and content type as the first, but with a
       // content id in place of the JSON content string.
       Bundle parameters1 = new Bundle();
       parameters1.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
       parameters1.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));
       parameters1.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
       parameters1.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "HDFU-8452");

       // Third viewed-content event, again with 54.23 as the value to sum; it differs from the
       // previous event only in the bundle it carries.
       logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, parameters1);

       // Debug mode and the app-events logging behaviour are turned on only after the three
       // logEvent calls, so they cover SDK activity from this point onward, not the calls above.
       FacebookSdk.setIsDebugEnabled(true);
       FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

       // Local list for the route that gets drawn; it is a different track from latLngs and is
       // never measured, only handed to the polyline builder.
       List<LatLng> rectOptions = new ArrayList<>();
        // A new builder is made on every onCreate, so a recreated activity draws only its own copy
        // of the route and not the one left from an earlier instance.
        polylineOptions = new PolylineOptions();
        // The name says miles, but the value is the sum of Location.distanceTo results, which are
        // in metres; the total for latLngs is therefore a length in metres.
        double miles=calculateMiles(latLngs);

        // The empty-string concatenation turns the double into text for Log.d under the tag
        // distance; nothing else in the class reads this value.
        Log.d("distance",""+miles);

        // First of the 619 points of the drawn route. They are joined in list order, so this point
        // is one end of the red line and the last entry is the other.
        rectOptions.add( new LatLng(21.1444536, 72.7775668));
        rectOptions.add( new LatLng(21.1444489, 72.7775731));
        rectOptions.add( new LatLng(21.1444298, 72.7777069));
        rectOptions.add( new LatLng(21.1443664, 72.7777961));
        rectOptions.add( new LatLng(21.144405, 72.7779488));
        rectOptions.add( new LatLng(21.1444505, 72.7780597));
        rectOptions.add( new LatLng(21.1445116, 72.7781409));
        rectOptions.add( new LatLng(21.1445978, 72.778183));
        rectOptions.add( new LatLng(21.144703, 72.7781804));
        rectOptions.add( new LatLng(21.1448317, 72.7781782));
        rectOptions.add( new LatLng(21.1449693, 72.778178));
        rectOptions.add( new LatLng(21.1451087, 72.7781797));
        rectOptions.add( new LatLng(21.1452615, 72.7781773));
        rectOptions.add( new LatLng(21.1453785, 72.7781762));
        rectOptions.add( new LatLng(21.1454993, 72.7781791));
        rectOptions.add( new LatLng(21.1456572, 72.7781837));
        rectOptions.add( new LatLng(21.1458123, 72.7781786));
        rectOptions.add( new LatLng(21.1459612, 72.7781697));
        rectOptions.add( new LatLng(21.1461102, 72.7781702));
        rectOptions.add( new LatLng(21.1462675, 72.7781801));
        rectOptions.add( new LatLng(21.1464136, 72.7781816));
        rectOptions.add( new LatLng(21.1465323, 72.7781455));
        rectOptions.add( new LatLng(21.146555, 72.7780387));
        rectOptions.add( new LatLng(21.1465255, 72.7779092));
        rectOptions.add( new LatLng(21.1464961, 72.7777166));
        rectOptions.add( new LatLng(21.146488, 72.7775705));
        rectOptions.add( new LatLng(21.1464863, 72.7774333));
        rectOptions.add( new LatLng(21.1464843, 72.777293));
        rectOptions.add( new LatLng(21.1464734, 72.7771484));
        rectOptions.add( new LatLng(21.1464579, 72.7769925));
        rectOptions.add( new LatLng(21.1464346, 72.7768408));
        rectOptions.add( new LatLng(21.1464172, 72.7766878));
        rectOptions.add( new LatLng(21.1463956, 72.7765264));
        rectOptions.add( new LatLng(21.1463681, 72.7763731));
        rectOptions.add( new LatLng(21.1463349, 72.7762189));
        rectOptions.add( new LatLng(21.1462983, 72.7760819));
        rectOptions.add( new LatLng(21.1462594, 72.7759372));
        rectOptions.add( new LatLng(21.1462337, 72.7758353));
        rectOptions.add( new LatLng(21.1461896, 72.7756961));
        rectOptions.add( new LatLng(21.1461704, 72.7755856));
        rectOptions.add( new LatLng(21.1461532, 72.7754846));
        rectOptions.add( new LatLng(21.146136, 72.7753862));
        rectOptions.add( new LatLng(21.146115, 72.7752548));
        rectOptions.add( new LatLng(21.146096, 72.7751406));
        rectOptions.add( new LatLng(21.1460812, 72.7750316));
        rectOptions.add( new LatLng(21.1460568, 72.7748692));
        rectOptions.add( new LatLng(21.1460335, 72.7746959));
        rectOptions.add( new LatLng(21.1460064, 72.7745284));
        rectOptions.add( new LatLng(21.1459797, 72.7743547));
        rectOptions.add( new LatLng(21.1459637, 72.7742466));
        rectOptions.add( new LatLng(21.1459455, 72.7741509));
        rectOptions.add( new LatLng(21.1459267, 72.7740436));
        rectOptions.add( new LatLng(21.1459007, 72.7739118));
        rectOptions.add( new LatLng(21.1458816, 72.7737561));
        rectOptions.add( new LatLng(21.145866, 72.773641));
        rectOptions.add( new LatLng(21.1458367, 72.7734471));
        rectOptions.add( new LatLng(21.1458214, 72.7733119));
        rectOptions.add( new LatLng(21.1458076, 72.7731744));
        rectOptions.add( new LatLng(21.1458065, 72.7730701));
        rectOptions.add( new LatLng(21.1458088, 72.7729649));
        rectOptions.add( new LatLng(21.1458126, 72.7728529));
        rectOptions.add( new LatLng(21.1457975, 72.772687));
        rectOptions.add( new LatLng(21.1457751, 72.7725643));
        rectOptions.add( new LatLng(21.1457546, 72.7724174));
        rectOptions.add( new LatLng(21.1457181, 72.7722526));
        rectOptions.add( new LatLng(21.1457005, 72.7720779));
        rectOptions.add( new LatLng(21.1456904, 72.7719716));
        rectOptions.add( new LatLng(21.1456785, 72.7718738));
        rectOptions.add( new LatLng(21.1456629, 72.7717719));
        rectOptions.add( new LatLng(21.1456371, 72.771573));
        rectOptions.add( new LatLng(21.1456256, 72.7714735));
        rectOptions.add( new LatLng(21.1456175, 72.7713721));
        rectOptions.add( new LatLng(21.1456069, 72.7712734));
        rectOptions.add( new LatLng(21.1455952, 72.771177));
        rectOptions.add( new LatLng(21.145569, 72.7709838));
        rectOptions.add( new LatLng(21.1455547, 72.7708809));
        // These coordinates are reused in onMapReady as both the marker position and the camera
        // target, so the marker sits on a vertex of the drawn route.
        rectOptions.add( new LatLng(21.1455416, 72.770783));
        rectOptions.add( new LatLng(21.1455282, 72.7706852));
        rectOptions.add( new LatLng(21.1455135, 72.7705843));
        rectOptions.add( new LatLng(21.1454984, 72.7704869));
        rectOptions.add( new LatLng(21.1454815, 72.7703872));
        rectOptions.add( new LatLng(21.1454646, 72.7702903));
        rectOptions.add( new LatLng(21.1454546, 72.7701902));
        rectOptions.add( new LatLng(21.1454469, 72.7700902));
        rectOptions.add( new LatLng(21.1454404, 72.7699891));
        rectOptions.add( new LatLng(21.1454307, 72.7698899));
        rectOptions.add( new LatLng(21.1454224, 72.7697921));
        rectOptions.add( new LatLng(21.1454123, 72.7696941));
        rectOptions.add( new LatLng(21.1454071, 72.7695943));
        rectOptions.add( new LatLng(21.1453979, 72.7694932));
        rectOptions.add( new LatLng(21.1453857, 72.7693926));
        rectOptions.add( new LatLng(21.1453723, 72.7692924));
        rectOptions.add( new LatLng(21.1453417, 72.7691076));
        rectOptions.add( new LatLng(21.1453055, 72.768924));
        rectOptions.add( new LatLng(21.1452744, 72.7687409));
        rectOptions.add( new LatLng(21.1452517, 72.7685879));
        rectOptions.add( new LatLng(21.1452145, 72.7684779));
        rectOptions.add( new LatLng(21.1452091, 72.7683586));
        rectOptions.add( new LatLng(21.1451882, 72.7682174));
        rectOptions.add( new LatLng(21.1451655, 72.7680907));
        rectOptions.add( new LatLng(21.1451378, 72.7679357));
        rectOptions.add( new LatLng(21.1451154, 72.7677697));
        rectOptions.add( new LatLng(21.1450873, 72.7675876));
        rectOptions.add( new LatLng(21.1450664, 72.7673959));
        rectOptions.add( new LatLng(21.1450579, 72.7672944));
        rectOptions.add( new LatLng(21.1450483, 72.7671937));
        rectOptions.add( new LatLng(21.1450376, 72.7670912));
        rectOptions.add( new LatLng(21.145028, 72.7669814));
        rectOptions.add( new LatLng(21.1450191, 72.7668837));
        rectOptions.add( new LatLng(21.1450089, 72.7667797));
        rectOptions.add( new LatLng(21.1449943, 72.76668));
        rectOptions.add( new LatLng(21.1449801, 72.7665793));
        rectOptions.add( new LatLng(21.1449658, 72.7664786));
        rectOptions.add( new LatLng(21.1449398, 72.7662867));
        rectOptions.add( new LatLng(21.1449115, 72.7661009));
        rectOptions.add( new LatLng(21.1448861, 72.7659248));
        rectOptions.add( new LatLng(21.1448671, 72.7657448));
        rectOptions.add( new LatLng(21.1448514, 72.7655529));
        rectOptions.add( new LatLng(21.144852, 72.7654131));
        rectOptions.add( new LatLng(21.1448844, 72.7653219));
        rectOptions.add( new LatLng(21.1449951, 72.7652741));
        rectOptions.add( new LatLng(21.1450962, 72.7652829));
        rectOptions.add( new LatLng(21.1452322, 72.7652863));
        rectOptions.add( new LatLng(21.1453831, 72.7652889));
        rectOptions.add( new LatLng(21.1455337, 72.7652979));
        rectOptions.add( new LatLng(21.1456528, 72.7653063));
        rectOptions.add( new LatLng(21.1457463, 72.7652961));
        rectOptions.add( new LatLng(21.1458566, 72.7653009));
        rectOptions.add( new LatLng(21.1459746, 72.7652989));
        rectOptions.add( new LatLng(21.146082, 72.7653008));
        rectOptions.add( new LatLng(21.1462106, 72.7653109));
        rectOptions.add( new LatLng(21.1463619, 72.7653143));
        rectOptions.add( new LatLng(21.1465066, 72.7653184));
        rectOptions.add( new LatLng(21.146667, 72.7653259));
        rectOptions.add( new LatLng(21.1468289, 72.7653284));
        rectOptions.add( new LatLng(21.1469989, 72.7653353));
        rectOptions.add( new LatLng(21.1470909, 72.7653414));
        rectOptions.add( new LatLng(21.1472651, 72.7653551));
        rectOptions.add( new LatLng(21.1474296, 72.7653524));
        rectOptions.add( new LatLng(21.1475506, 72.7653307));
        rectOptions.add( new LatLng(21.1476467, 72.7653079));
        rectOptions.add( new LatLng(21.1477125, 72.7652138));
        rectOptions.add( new LatLng(21.1476798, 72.7651155));
        rectOptions.add( new LatLng(21.1475838, 72.7648672));
        rectOptions.add( new LatLng(21.1475081, 72.7646756));
        rectOptions.add( new LatLng(21.1474685, 72.7645801));
        rectOptions.add( new LatLng(21.1474305, 72.76449));
        rectOptions.add( new LatLng(21.1473916, 72.7643963));
        rectOptions.add( new LatLng(21.1473093, 72.7642038));
        rectOptions.add( new LatLng(21.1472688, 72.764107));
        rectOptions.add( new LatLng(21.1472275, 72.764009));
        rectOptions.add( new LatLng(21.1471847, 72.7639071));
        rectOptions.add( new LatLng(21.1471446, 72.7638084));
        rectOptions.add( new LatLng(21.1471053, 72.7637078));
        rectOptions.add( new LatLng(21.1470681, 72.763611));
        rectOptions.add( new LatLng(21.1470311, 72.7635122));
        rectOptions.add( new LatLng(21.1469931, 72.7634159));
        rectOptions.add( new LatLng(21.1469543, 72.7633201));
        rectOptions.add( new LatLng(21.1469138, 72.7632283));
        rectOptions.add( new LatLng(21.1468717, 72.7631301));
        rectOptions.add( new LatLng(21.14683, 72.7630284));
        rectOptions.add( new LatLng(21.1467931, 72.7629349));
        rectOptions.add( new LatLng(21.1467531, 72.7628388));
        rectOptions.add( new LatLng(21.1467119, 72.7627411));
        rectOptions.add( new LatLng(21.1466672, 72.7626435));
        rectOptions.add( new LatLng(21.1466255, 72.7625498));
        rectOptions.add( new LatLng(21.1465836, 72.7624497));
        rectOptions.add( new LatLng(21.1465425, 72.7623496));
        rectOptions.add( new LatLng(21.1465031, 72.76225));
        rectOptions.add( new LatLng(21.1464621, 72.7621506));
        rectOptions.add( new LatLng(21.1464227, 72.7620552));
        rectOptions.add( new LatLng(21.1463794, 72.7619502));
        rectOptions.add( new LatLng(21.1463422, 72.7618563));
        rectOptions.add( new LatLng(21.146304, 72.7617603));
        rectOptions.add( new LatLng(21.1462663, 72.7616645));
        rectOptions.add( new LatLng(21.1462266, 72.7615632));
        rectOptions.add( new LatLng(21.146187, 72.7614603));
        rectOptions.add( new LatLng(21.1461468, 72.7613621));
        rectOptions.add( new LatLng(21.146104, 72.7612651));
        rectOptions.add( new LatLng(21.1460598, 72.7611689));
        rectOptions.add( new LatLng(21.1460168, 72.7610736));
        rectOptions.add( new LatLng(21.1459728, 72.7609754));
        rectOptions.add( new LatLng(21.1459312, 72.7608749));
        rectOptions.add( new LatLng(21.1458916, 72.7607774));
        rectOptions.add( new LatLng(21.1458508, 72.7606781));
        rectOptions.add( new LatLng(21.1458081, 72.7605801));
        rectOptions.add( new LatLng(21.1457654, 72.7604847));
        rectOptions.add( new LatLng(21.1456855, 72.7603076));
        rectOptions.add( new LatLng(21.1456465, 72.7602111));
        rectOptions.add( new LatLng(21.145574, 72.760032));
        rectOptions.add( new LatLng(21.1455048, 72.75985));
        rectOptions.add( new LatLng(21.1454718, 72.7597572));
        rectOptions.add( new LatLng(21.1454133, 72.7595841));
        rectOptions.add( new LatLng(21.1453589, 72.7594318));
        rectOptions.add( new LatLng(21.1452978, 72.7592739));
        rectOptions.add( new LatLng(21.1452157, 72.7591222));
        rectOptions.add( new LatLng(21.1451038, 72.7589827));
        rectOptions.add( new LatLng(21.1449843, 72.7588525));
        rectOptions.add( new LatLng(21.1448336, 72.7587281));
        rectOptions.add( new LatLng(21.1447516, 72.75866));
        rectOptions.add( new LatLng(21.1446739, 72.7585967));
        rectOptions.add( new LatLng(21.1445974, 72.7585323));
        rectOptions.add( new LatLng(21.1445196, 72.7584647));
        rectOptions.add( new LatLng(21.144441, 72.7583995));
        rectOptions.add( new LatLng(21.1443633, 72.7583317));
        rectOptions.add( new LatLng(21.1442862, 72.758259));
        rectOptions.add( new LatLng(21.1442104, 72.7581881));
        rectOptions.add( new LatLng(21.1441319, 72.7581107));
        rectOptions.add( new LatLng(21.1440568, 72.7580379));
        rectOptions.add( new LatLng(21.1439771, 72.7579624));
        rectOptions.add( new LatLng(21.1439014, 72.7578912));
        rectOptions.add( new LatLng(21.1438257, 72.7578166));
        rectOptions.add( new LatLng(21.1437464, 72.7577368));
        rectOptions.add( new LatLng(21.1436742, 72.7576623));
        rectOptions.add( new LatLng(21.1435959, 72.7575826));
        rectOptions.add( new LatLng(21.1435199, 72.7575058));
        rectOptions.add( new LatLng(21.1434445, 72.7574302));
        rectOptions.add( new LatLng(21.1433688, 72.7573577));
        rectOptions.add( new LatLng(21.1432944, 72.757281));
        rectOptions.add( new LatLng(21.1432181, 72.7571992));
        rectOptions.add( new LatLng(21.1431448, 72.7571161));
        rectOptions.add( new LatLng(21.1430756, 72.7570338));
        rectOptions.add( new LatLng(21.1430074, 72.756947));
        rectOptions.add( new LatLng(21.1429447, 72.7568643));
        rectOptions.add( new LatLng(21.1428793, 72.7567783));
        rectOptions.add( new LatLng(21.1428171, 72.7566934));
        rectOptions.add( new LatLng(21.142761, 72.7566177));
        rectOptions.add( new LatLng(21.1426673, 72.7564819));
        rectOptions.add( new LatLng(21.1425806, 72.7563573));
        rectOptions.add( new LatLng(21.1425239, 72.7562723));
        rectOptions.add( new LatLng(21.1424147, 72.7561787));
        rectOptions.add( new LatLng(21.1423503, 72.7561091));
        rectOptions.add( new LatLng(21.1422807, 72.7560307));
        rectOptions.add( new LatLng(21.1421859, 72.7559194));
        rectOptions.add( new LatLng(21.1420819, 72.7557995));
        rectOptions.add( new LatLng(21.1419723, 72.7556699));
        rectOptions.add( new LatLng(21.1418584, 72.7555244));
        rectOptions.add( new LatLng(21.1417974, 72.7554459));
        rectOptions.add( new LatLng(21.141682, 72.7552904));
        rectOptions.add( new LatLng(21.1415775, 72.7551484));
        rectOptions.add( new LatLng(21.1414576, 72.7550055));
        rectOptions.add( new LatLng(21.1413325, 72.7548696));
        rectOptions.add( new LatLng(21.1412671, 72.7547987));
        rectOptions.add( new LatLng(21.141204, 72.7547267));
        rectOptions.add( new LatLng(21.1411375, 72.7546493));
        rectOptions.add( new LatLng(21.1410145, 72.754506));
        rectOptions.add( new LatLng(21.1409507, 72.7544294));
        rectOptions.add( new LatLng(21.1408866, 72.754351));
        rectOptions.add( new LatLng(21.140818, 72.7542727));
        rectOptions.add( new LatLng(21.1407521, 72.7541963));
        rectOptions.add( new LatLng(21.1406853, 72.7541257));
        rectOptions.add( new LatLng(21.1406192, 72.7540517));
        rectOptions.add( new LatLng(21.1405553, 72.7539798));
        rectOptions.add( new LatLng(21.1404931, 72.7539056));
        rectOptions.add( new LatLng(21.14043, 72.7538289));
        rectOptions.add( new LatLng(21.1403595, 72.7537504));
        rectOptions.add( new LatLng(21.1402942, 72.7536741));
        rectOptions.add( new LatLng(21.1402302, 72.7535947));
        rectOptions.add( new LatLng(21.1401687, 72.7535178));
        rectOptions.add( new LatLng(21.1401026, 72.7534418));
        rectOptions.add( new LatLng(21.1400377, 72.7533692));
        rectOptions.add( new LatLng(21.1399728, 72.7532941));
        rectOptions.add( new LatLng(21.1398484, 72.7531421));
        rectOptions.add( new LatLng(21.1397879, 72.7530696));
        rectOptions.add( new LatLng(21.1397217, 72.7529929));
        rectOptions.add( new LatLng(21.1396595, 72.7529201));
        rectOptions.add( new LatLng(21.1395973, 72.7528463));
        rectOptions.add( new LatLng(21.1395368, 72.7527707));
        rectOptions.add( new LatLng(21.1394196, 72.7526314));
        rectOptions.add( new LatLng(21.1393088, 72.7524912));
        rectOptions.add( new LatLng(21.139186, 72.7523603));
        rectOptions.add( new LatLng(21.1390596, 72.7522223));
        rectOptions.add( new LatLng(21.1389356, 72.7520868));
        rectOptions.add( new LatLng(21.138824, 72.7519497));
        rectOptions.add( new LatLng(21.1387617, 72.7518728));
        rectOptions.add( new LatLng(21.1386538, 72.7517435));
        rectOptions.add( new LatLng(21.1385633, 72.7516322));
        rectOptions.add( new LatLng(21.1384969, 72.7515505));
        rectOptions.add( new LatLng(21.1384332, 72.7514755));
        // This entry and the next differ by only 0.0000001 in latitude and 0.0000002 in longitude,
        // so the segment between them is far shorter than a metre and draws as nothing visible.
        rectOptions.add( new LatLng(21.1384377, 72.7514679));
        rectOptions.add( new LatLng(21.1384376, 72.7514677));
        rectOptions.add( new LatLng(21.1383916, 72.7513816));
        rectOptions.add( new LatLng(21.1383286, 72.7512963));
        rectOptions.add( new LatLng(21.1382658, 72.7512029));
        rectOptions.add( new LatLng(21.1382092, 72.7511197));
        rectOptions.add( new LatLng(21.138153, 72.7510335));
        rectOptions.add( new LatLng(21.1381016, 72.7509449));
        rectOptions.add( new LatLng(21.13802, 72.7508716));
        rectOptions.add( new LatLng(21.1379286, 72.750776));
        rectOptions.add( new LatLng(21.1378518, 72.7506758));
        rectOptions.add( new LatLng(21.1377718, 72.7505718));
        rectOptions.add( new LatLng(21.1376825, 72.7504637));
        rectOptions.add( new LatLng(21.1375865, 72.7503538));
        rectOptions.add( new LatLng(21.1374909, 72.7502468));
        rectOptions.add( new LatLng(21.1373945, 72.7501344));
        rectOptions.add( new LatLng(21.1372958, 72.7500207));
        rectOptions.add( new LatLng(21.137182, 72.7498794));
        rectOptions.add( new LatLng(21.1370628, 72.749738));
        rectOptions.add( new LatLng(21.1369363, 72.7495906));
        rectOptions.add( new LatLng(21.1368702, 72.7495136));
        rectOptions.add( new LatLng(21.1368047, 72.7494425));
        rectOptions.add( new LatLng(21.1366781, 72.7493053));
        rectOptions.add( new LatLng(21.1365559, 72.7491681));
        rectOptions.add( new LatLng(21.1364401, 72.749023));
        rectOptions.add( new LatLng(21.1363223, 72.7488807));
        rectOptions.add( new LatLng(21.1362093, 72.7487407));
        rectOptions.add( new LatLng(21.1360946, 72.7486001));
        rectOptions.add( new LatLng(21.1359755, 72.7484528));
        rectOptions.add( new LatLng(21.1359149, 72.7483751));
        rectOptions.add( new LatLng(21.135849, 72.7482972));
        rectOptions.add( new LatLng(21.1357847, 72.7482214));
        rectOptions.add( new LatLng(21.1357208, 72.7481454));
        rectOptions.add( new LatLng(21.1356526, 72.7480715));
        rectOptions.add( new LatLng(21.1355891, 72.7480008));
        rectOptions.add( new LatLng(21.1355275, 72.7479273));
        rectOptions.add( new LatLng(21.1354666, 72.7478547));
        rectOptions.add( new LatLng(21.135401, 72.7477835));
        rectOptions.add( new LatLng(21.1353376, 72.7477136));
        rectOptions.add( new LatLng(21.1352704, 72.7476408));
        rectOptions.add( new LatLng(21.1352061, 72.7475682));
        rectOptions.add( new LatLng(21.1351416, 72.7474871));
        rectOptions.add( new LatLng(21.1350788, 72.7474086));
        rectOptions.add( new LatLng(21.1350171, 72.7473338));
        rectOptions.add( new LatLng(21.1349532, 72.7472598));
        rectOptions.add( new LatLng(21.134822, 72.7471046));
        rectOptions.add( new LatLng(21.1347584, 72.7470239));
        rectOptions.add( new LatLng(21.1346948, 72.7469433));
        rectOptions.add( new LatLng(21.1346306, 72.7468592));
        rectOptions.add( new LatLng(21.1345611, 72.7467695));
        rectOptions.add( new LatLng(21.1344975, 72.7466914));
        rectOptions.add( new LatLng(21.1344301, 72.7466107));
        rectOptions.add( new LatLng(21.1343598, 72.7465294));
        rectOptions.add( new LatLng(21.1342996, 72.7464561));
        rectOptions.add( new LatLng(21.1342341, 72.7463788));
        rectOptions.add( new LatLng(21.1341708, 72.7463036));
        rectOptions.add( new LatLng(21.1341046, 72.7462282));
        rectOptions.add( new LatLng(21.1340386, 72.7461559));
        rectOptions.add( new LatLng(21.1339721, 72.7460846));
        rectOptions.add( new LatLng(21.1339017, 72.74601));
        rectOptions.add( new LatLng(21.1338323, 72.7459332));
        rectOptions.add( new LatLng(21.1337099, 72.7457831));
        rectOptions.add( new LatLng(21.1336489, 72.7457099));
        rectOptions.add( new LatLng(21.1335872, 72.7456317));
        rectOptions.add( new LatLng(21.1335231, 72.7455589));
        rectOptions.add( new LatLng(21.1334574, 72.7454908));
        rectOptions.add( new LatLng(21.133385, 72.7454207));
        rectOptions.add( new LatLng(21.1333097, 72.7453495));
        rectOptions.add( new LatLng(21.1332381, 72.7452832));
        rectOptions.add( new LatLng(21.1331672, 72.7452122));
        rectOptions.add( new LatLng(21.133094, 72.7451448));
        rectOptions.add( new LatLng(21.1330205, 72.7450784));
        rectOptions.add( new LatLng(21.1329486, 72.7450079));
        rectOptions.add( new LatLng(21.1328795, 72.7449397));
        rectOptions.add( new LatLng(21.1328112, 72.7448712));
        rectOptions.add( new LatLng(21.1327447, 72.7448032));
        rectOptions.add( new LatLng(21.1326736, 72.7447328));
        rectOptions.add( new LatLng(21.1326061, 72.7446651));
        rectOptions.add( new LatLng(21.1325367, 72.7445923));
        rectOptions.add( new LatLng(21.1324706, 72.7445222));
        rectOptions.add( new LatLng(21.1323934, 72.7444468));
        rectOptions.add( new LatLng(21.1323264, 72.7443815));
        rectOptions.add( new LatLng(21.1322499, 72.7443114));
        rectOptions.add( new LatLng(21.1321104, 72.7441834));
        rectOptions.add( new LatLng(21.1319815, 72.744054));
        rectOptions.add( new LatLng(21.1318679, 72.7439389));
        rectOptions.add( new LatLng(21.1317541, 72.7438159));
        rectOptions.add( new LatLng(21.1316355, 72.743684));
        rectOptions.add( new LatLng(21.1314978, 72.7435511));
        rectOptions.add( new LatLng(21.1314273, 72.7434835));
        rectOptions.add( new LatLng(21.1313572, 72.7434162));
        rectOptions.add( new LatLng(21.1312861, 72.7433475));
        rectOptions.add( new LatLng(21.1312142, 72.7432779));
        rectOptions.add( new LatLng(21.1311429, 72.7432086));
        rectOptions.add( new LatLng(21.131069, 72.7431387));
        rectOptions.add( new LatLng(21.1309936, 72.743065));
        rectOptions.add( new LatLng(21.1309189, 72.7429878));
        rectOptions.add( new LatLng(21.1307768, 72.7428467));
        rectOptions.add( new LatLng(21.1307049, 72.7427749));
        rectOptions.add( new LatLng(21.1306323, 72.7426998));
        rectOptions.add( new LatLng(21.130559, 72.742625));
        rectOptions.add( new LatLng(21.1304883, 72.7425532));
        rectOptions.add( new LatLng(21.1304136, 72.7424798));
        rectOptions.add( new LatLng(21.1303402, 72.7424074));
        rectOptions.add( new LatLng(21.1302708, 72.7423389));
        rectOptions.add( new LatLng(21.1301987, 72.7422666));
        rectOptions.add( new LatLng(21.130123, 72.7421938));
        rectOptions.add( new LatLng(21.1300509, 72.742123));
        rectOptions.add( new LatLng(21.1299747, 72.7420519));
        rectOptions.add( new LatLng(21.1299015, 72.7419781));
        rectOptions.add( new LatLng(21.1298286, 72.7419035));
        rectOptions.add( new LatLng(21.1297563, 72.7418385));
        rectOptions.add( new LatLng(21.1296866, 72.7417667));
        rectOptions.add( new LatLng(21.129622, 72.7416965));
        rectOptions.add( new LatLng(21.129557, 72.7416286));
        rectOptions.add( new LatLng(21.1294345, 72.7415001));
        rectOptions.add( new LatLng(21.1293052, 72.7413716));
        rectOptions.add( new LatLng(21.129169, 72.7412474));
        rectOptions.add( new LatLng(21.1290955, 72.7411894));
        rectOptions.add( new LatLng(21.1290197, 72.7411325));
        rectOptions.add( new LatLng(21.1288658, 72.74103));
        rectOptions.add( new LatLng(21.1287828, 72.7409819));
        rectOptions.add( new LatLng(21.1286973, 72.7409384));
        rectOptions.add( new LatLng(21.1285389, 72.7408631));
        rectOptions.add( new LatLng(21.1283777, 72.7407687));
        rectOptions.add( new LatLng(21.1282941, 72.7407203));
        rectOptions.add( new LatLng(21.1282124, 72.7406767));
        rectOptions.add( new LatLng(21.1281213, 72.740632));
        rectOptions.add( new LatLng(21.1280299, 72.7405884));
        rectOptions.add( new LatLng(21.1279361, 72.7405457));
        rectOptions.add( new LatLng(21.1278506, 72.7405087));
        rectOptions.add( new LatLng(21.1277604, 72.7404655));
        rectOptions.add( new LatLng(21.127667, 72.7404178));
        rectOptions.add( new LatLng(21.1275779, 72.740374));
        rectOptions.add( new LatLng(21.1274866, 72.740334));
        rectOptions.add( new LatLng(21.1273903, 72.7402979));
        rectOptions.add( new LatLng(21.1272988, 72.7402624));
        rectOptions.add( new LatLng(21.1272031, 72.7402224));
        rectOptions.add( new LatLng(21.1271067, 72.7401841));
        rectOptions.add( new LatLng(21.1270182, 72.7401462));
        rectOptions.add( new LatLng(21.1269197, 72.7401085));
        rectOptions.add( new LatLng(21.1268324, 72.7400744));
        rectOptions.add( new LatLng(21.1267389, 72.7400366));
        rectOptions.add( new LatLng(21.1266513, 72.7400004));
        rectOptions.add( new LatLng(21.1265638, 72.7399626));
        rectOptions.add( new LatLng(21.1264762, 72.7399241));
        rectOptions.add( new LatLng(21.1263899, 72.739886));
        rectOptions.add( new LatLng(21.1263036, 72.7398491));
        rectOptions.add( new LatLng(21.1262195, 72.7398061));
        rectOptions.add( new LatLng(21.1261008, 72.7397444));
        rectOptions.add( new LatLng(21.1259707, 72.7396826));
        rectOptions.add( new LatLng(21.1258103, 72.7396089));
        rectOptions.add( new LatLng(21.1256609, 72.7395343));
        rectOptions.add( new LatLng(21.1255452, 72.7394763));
        rectOptions.add( new LatLng(21.1254502, 72.7394115));
        rectOptions.add( new LatLng(21.1253797, 72.7393336));
        rectOptions.add( new LatLng(21.1253189, 72.7392025));
        rectOptions.add( new LatLng(21.1253182, 72.7390925));
        rectOptions.add( new LatLng(21.1253217, 72.7389663));
        rectOptions.add( new LatLng(21.1253189, 72.7388153));
        rectOptions.add( new LatLng(21.1252999, 72.73866));
        rectOptions.add( new LatLng(21.125276, 72.7384891));
        rectOptions.add( new LatLng(21.1252447, 72.7383131));
        rectOptions.add( new LatLng(21.1252123, 72.738142));
        rectOptions.add( new LatLng(21.1251705, 72.7379749));
        rectOptions.add( new LatLng(21.125121, 72.737812));
        rectOptions.add( new LatLng(21.1250847, 72.7376822));
        rectOptions.add( new LatLng(21.1250547, 72.7375577));
        rectOptions.add( new LatLng(21.1250245, 72.7374244));
        rectOptions.add( new LatLng(21.1249948, 72.7372772));
        rectOptions.add( new LatLng(21.124955, 72.7371208));
        rectOptions.add( new LatLng(21.1249149, 72.7369511));
        rectOptions.add( new LatLng(21.1248755, 72.736767));
        rectOptions.add( new LatLng(21.12486, 72.7366719));
        rectOptions.add( new LatLng(21.1248489, 72.7365732));
        rectOptions.add( new LatLng(21.1248378, 72.7364734));
        rectOptions.add( new LatLng(21.1248272, 72.7363723));
        rectOptions.add( new LatLng(21.1248172, 72.7362717));
        rectOptions.add( new LatLng(21.1248069, 72.7361718));
        rectOptions.add( new LatLng(21.124795, 72.7360646));
        rectOptions.add( new LatLng(21.1247836, 72.7359605));
        rectOptions.add( new LatLng(21.1247619, 72.735763));
        rectOptions.add( new LatLng(21.124746, 72.7356545));
        rectOptions.add( new LatLng(21.1247305, 72.7355512));
        rectOptions.add( new LatLng(21.1247185, 72.7354485));
        rectOptions.add( new LatLng(21.1247058, 72.7353426));
        rectOptions.add( new LatLng(21.1246932, 72.7352413));
        rectOptions.add( new LatLng(21.1246805, 72.7351375));
        rectOptions.add( new LatLng(21.1246648, 72.7350354));
        rectOptions.add( new LatLng(21.1246506, 72.7349304));
        rectOptions.add( new LatLng(21.1246367, 72.7348243));
        rectOptions.add( new LatLng(21.1246224, 72.7347222));
        rectOptions.add( new LatLng(21.1246062, 72.734617));
        rectOptions.add( new LatLng(21.1245883, 72.7345085));
        rectOptions.add( new LatLng(21.1245673, 72.734404));
        rectOptions.add( new LatLng(21.1245433, 72.7342988));
        rectOptions.add( new LatLng(21.1245181, 72.7341884));
        rectOptions.add( new LatLng(21.1244917, 72.734085));
        rectOptions.add( new LatLng(21.1244264, 72.733876));
        rectOptions.add( new LatLng(21.1243901, 72.7337625));
        rectOptions.add( new LatLng(21.124357, 72.7336538));
        rectOptions.add( new LatLng(21.1243244, 72.7335456));
        rectOptions.add( new LatLng(21.1242924, 72.7334373));
        rectOptions.add( new LatLng(21.1242654, 72.7333394));
        rectOptions.add( new LatLng(21.1242363, 72.7332384));
        rectOptions.add( new LatLng(21.1242028, 72.7331294));
        rectOptions.add( new LatLng(21.1241705, 72.7330288));
        rectOptions.add( new LatLng(21.1241371, 72.7329241));
        rectOptions.add( new LatLng(21.1241076, 72.7328261));
        rectOptions.add( new LatLng(21.1240763, 72.7327276));
        rectOptions.add( new LatLng(21.1240449, 72.7326293));
        rectOptions.add( new LatLng(21.1240162, 72.7325348));
        rectOptions.add( new LatLng(21.1239876, 72.7324358));
        rectOptions.add( new LatLng(21.1239655, 72.7323361));
        rectOptions.add( new LatLng(21.1239438, 72.7322379));
        rectOptions.add( new LatLng(21.123924, 72.7321338));
        rectOptions.add( new LatLng(21.1238993, 72.7320298));
        rectOptions.add( new LatLng(21.1238741, 72.7319287));
        rectOptions.add( new LatLng(21.1238505, 72.7318275));
        rectOptions.add( new LatLng(21.1238323, 72.7317257));
        rectOptions.add( new LatLng(21.1238164, 72.7316287));
        rectOptions.add( new LatLng(21.1237978, 72.7315304));
        rectOptions.add( new LatLng(21.1237572, 72.7313554));
        rectOptions.add( new LatLng(21.1237165, 72.7312003));
        rectOptions.add( new LatLng(21.1236726, 72.7310463));
        rectOptions.add( new LatLng(21.1236298, 72.730882));
        rectOptions.add( new LatLng(21.1236006, 72.7307029));
        rectOptions.add( new LatLng(21.1235785, 72.7305103));
        rectOptions.add( new LatLng(21.1235663, 72.7304098));
        rectOptions.add( new LatLng(21.1235535, 72.7303068));
        rectOptions.add( new LatLng(21.1235386, 72.7301998));
        rectOptions.add( new LatLng(21.1235255, 72.7300992));
        rectOptions.add( new LatLng(21.1235118, 72.7299943));
        rectOptions.add( new LatLng(21.123497, 72.7298853));
        rectOptions.add( new LatLng(21.1234827, 72.7297813));
        rectOptions.add( new LatLng(21.1234684, 72.7296746));
        rectOptions.add( new LatLng(21.1234583, 72.7295627));
        rectOptions.add( new LatLng(21.1234502, 72.7294555));
        rectOptions.add( new LatLng(21.1234382, 72.7293448));
        rectOptions.add( new LatLng(21.1234277, 72.7292375));
        rectOptions.add( new LatLng(21.1234192, 72.7291316));
        rectOptions.add( new LatLng(21.1234089, 72.7290243));
        rectOptions.add( new LatLng(21.1233993, 72.7289212));
        rectOptions.add( new LatLng(21.1233903, 72.7288149));
        rectOptions.add( new LatLng(21.1233825, 72.7287065));
        rectOptions.add( new LatLng(21.1233716, 72.7286018));
        rectOptions.add( new LatLng(21.1233579, 72.7284976));
        rectOptions.add( new LatLng(21.1233437, 72.7283909));
        rectOptions.add( new LatLng(21.1233337, 72.7282864));
        rectOptions.add( new LatLng(21.1233243, 72.7281798));
        rectOptions.add( new LatLng(21.1233136, 72.728076));
        rectOptions.add( new LatLng(21.1233034, 72.7279697));
        rectOptions.add( new LatLng(21.1232933, 72.7278682));
        rectOptions.add( new LatLng(21.1232804, 72.7277603));
        rectOptions.add( new LatLng(21.1232674, 72.7276573));
        rectOptions.add( new LatLng(21.1232519, 72.7275478));
        rectOptions.add( new LatLng(21.1232382, 72.7274414));
        rectOptions.add( new LatLng(21.1232241, 72.727334));
        rectOptions.add( new LatLng(21.1232079, 72.7272215));
        rectOptions.add( new LatLng(21.1231951, 72.727114));
        rectOptions.add( new LatLng(21.1231886, 72.7270098));
        rectOptions.add( new LatLng(21.123178, 72.7269044));
        rectOptions.add( new LatLng(21.1231683, 72.7268016));
        rectOptions.add( new LatLng(21.1231584, 72.7266994));
        rectOptions.add( new LatLng(21.1231467, 72.7265913));
        rectOptions.add( new LatLng(21.1231341, 72.7264885));
        rectOptions.add( new LatLng(21.1231184, 72.7263823));
        rectOptions.add( new LatLng(21.1231026, 72.726278));
        rectOptions.add( new LatLng(21.1230867, 72.7261705));
        rectOptions.add( new LatLng(21.1230732, 72.7260618));
        rectOptions.add( new LatLng(21.1230603, 72.7259519));
        rectOptions.add( new LatLng(21.123047, 72.7258424));
        rectOptions.add( new LatLng(21.1230374, 72.7257369));
        rectOptions.add( new LatLng(21.123027, 72.7256335));
        rectOptions.add( new LatLng(21.1230175, 72.7255283));
        rectOptions.add( new LatLng(21.1230042, 72.7254227));
        rectOptions.add( new LatLng(21.1229903, 72.7253153));
        rectOptions.add( new LatLng(21.1229787, 72.7252118));
        rectOptions.add( new LatLng(21.122965, 72.7251072));
        rectOptions.add( new LatLng(21.1229425, 72.7249297));
        rectOptions.add( new LatLng(21.1229264, 72.7248043));
        rectOptions.add( new LatLng(21.1229075, 72.7246589));
        rectOptions.add( new LatLng(21.1228983, 72.7245255));
        rectOptions.add( new LatLng(21.1228909, 72.7243849));
        rectOptions.add( new LatLng(21.1228795, 72.7242507));
        rectOptions.add( new LatLng(21.1228582, 72.7241189));
        rectOptions.add( new LatLng(21.1228482, 72.7240098));
        rectOptions.add( new LatLng(21.1228396, 72.7239113));
        rectOptions.add( new LatLng(21.1228263, 72.7237937));
        rectOptions.add( new LatLng(21.1228121, 72.7236555));
        rectOptions.add( new LatLng(21.1227871, 72.7235082));
        rectOptions.add( new LatLng(21.1227643, 72.7233484));
        rectOptions.add( new LatLng(21.122744, 72.723184));
        rectOptions.add( new LatLng(21.122725, 72.7230194));
        rectOptions.add( new LatLng(21.1226955, 72.722856));
        rectOptions.add( new LatLng(21.1226507, 72.7226839));
        rectOptions.add( new LatLng(21.1226126, 72.7225221));
        rectOptions.add( new LatLng(21.1225578, 72.722364));
        rectOptions.add( new LatLng(21.1225064, 72.7221995));
        rectOptions.add( new LatLng(21.1224614, 72.7220319));
        rectOptions.add( new LatLng(21.1224146, 72.7218654));
        rectOptions.add( new LatLng(21.1223733, 72.7216941));
        rectOptions.add( new LatLng(21.1223314, 72.7215124));
        rectOptions.add( new LatLng(21.1222872, 72.7213248));
        rectOptions.add( new LatLng(21.1222444, 72.721135));
        rectOptions.add( new LatLng(21.1222079, 72.7209504));
        rectOptions.add( new LatLng(21.1221737, 72.7207602));
        rectOptions.add( new LatLng(21.1221558, 72.7206654));
        rectOptions.add( new LatLng(21.1221378, 72.7205687));
        rectOptions.add( new LatLng(21.122116, 72.7204735));
        rectOptions.add( new LatLng(21.1220949, 72.7203799));
        rectOptions.add( new LatLng(21.122076, 72.7202828));
        rectOptions.add( new LatLng(21.1220474, 72.7201099));
        rectOptions.add( new LatLng(21.1220169, 72.7199434));
        rectOptions.add( new LatLng(21.1219748, 72.7198107));
        rectOptions.add( new LatLng(21.1219134, 72.7197223));
        rectOptions.add( new LatLng(21.1218151, 72.7197087));
        rectOptions.add( new LatLng(21.1217019, 72.7197359));
        rectOptions.add( new LatLng(21.121566, 72.719756));
        rectOptions.add( new LatLng(21.1214244, 72.7197738));
        rectOptions.add( new LatLng(21.1212668, 72.7197922));
        rectOptions.add( new LatLng(21.121108, 72.7198079));
        rectOptions.add( new LatLng(21.120939, 72.719823));
        rectOptions.add( new LatLng(21.120758, 72.7198227));
        rectOptions.add( new LatLng(21.1205821, 72.719831));
        rectOptions.add( new LatLng(21.1204901, 72.7198385));
        rectOptions.add( new LatLng(21.1203093, 72.7198535));
        rectOptions.add( new LatLng(21.1201384, 72.7198632));
        rectOptions.add( new LatLng(21.1199829, 72.7198726));
        rectOptions.add( new LatLng(21.1198507, 72.7198703));
        rectOptions.add( new LatLng(21.1197515, 72.7198511));
        // From here latitude stays near one value while longitude falls step by step, so the last
        // part of the line runs along a single direction up to the route's final point.
        rectOptions.add( new LatLng(21.1197544, 72.7197114));
        rectOptions.add( new LatLng(21.1197667, 72.7196102));
        rectOptions.add( new LatLng(21.119762, 72.7195021));
        rectOptions.add( new LatLng(21.1197579, 72.7193646));
        rectOptions.add( new LatLng(21.1197423, 72.719255));
        rectOptions.add( new LatLng(21.1197399, 72.7191153));
        rectOptions.add( new LatLng(21.1197321, 72.7190157));
        rectOptions.add( new LatLng(21.1197375, 72.7189112));
        // Final vertex of the drawn route; the line ends here and does not close back to the first
        // point.
        rectOptions.add( new LatLng(21.1197143, 72.7188136));

        // addAll appends the points in list order, and width and color are set on the same
        // builder. Width 8 is in screen pixels, so the line keeps the same thickness at every zoom
        // level; this builder is what onMapReady passes to addPolyline.
        polylineOptions.addAll(rectOptions).width(8).color(Color.RED);
    }

    /**
     * Called by the map fragment once the map requested in onCreate is ready. It stores the map,
     * starts the API client, draws the route, and then, only when a location permission is
     * granted, changes map settings and moves the camera to a marker on the route.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {

        // Stores the map so that the rest of this method and any later code reach it through the
        // field.
        mMap = googleMap;

        // Create an instance of GoogleAPIClient.
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
            // connect returns at once; the outcome arrives later through onConnected or
            // onConnectionFailed, both of which do nothing here, so the map setup below does not
            // wait for the connection or depend on it.
            mGoogleApiClient.connect();

        // Added before the permission check, so the red route is drawn even when the early return
        // below is taken; it depends on onCreate having already filled polylineOptions.
        mMap.addPolyline(polylineOptions);

        // Returns only when both fine and coarse location are denied; holding either one of them
        // is enough to go on. The check asks for nothing: no permission request is made, so a
        // denied user just gets the reduced map.
        if(ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION)!=PackageManager.PERMISSION_GRANTED) {
            // On this path buildings, compass, bounds camera, marker and zoom are all skipped, so
            // the map keeps its default camera and shows only the route.
            return;
        }
        // Turns off 3D buildings and turns on the compass; both are plain display settings and run
        // only when a location permission is held.
        mMap.setBuildingsEnabled(false);
        mMap.getUiSettings().setCompassEnabled(true);



// LatLngBounds takes the southwest corner first and the northeast corner second and throws if the
// southwest latitude is larger than the northeast one. Here the center works out to ((7.2 + 36.5)
// / 2, (67.8 + 93.8) / 2), that is (21.85, 80.8).
LatLngBounds bounds = new LatLngBounds(
        new LatLng(7.2, 67.8), new LatLng(36.5, 93.8));
// Jumps without animation to the bounds center at zoom 4; the bounds are used only for their
// center, not to fit the camera, so their size has no effect on the view.
mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(),4f));

        // The marker goes on the same point as one vertex of the drawn route, and that same point
        // is the camera target just below.
        mMap.addMarker(new MarkerOptions().position((new LatLng(21.1455416, 72.770783))));

        // Only target and zoom are set, so bearing and tilt keep the builder defaults of 0 and the
        // view faces north with no tilt.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(21.1455416, 72.770783))
                .zoom(13f)  // set the level zoom
                .build();

        CameraUpdate cameraUpdate = CameraUpdateFactory
                .newCameraPosition(cameraPosition);
        // Starts from the zoom-4 view just set and animates to zoom 13 on the marker, so the user
        // sees the camera fly in from the wide view to the route.
        mMap.animateCamera(cameraUpdate);

    }


    /**
     * Returns the total length of a track as the sum of straight distances between each point and
     * the one before it, in metres, because Location.distanceTo gives metres. A null list throws
     * when size is called; an empty or one-point list skips the loop and returns 0.0. For a list
     * of n points there are n - 1 distances, each computed on its own and added in list order.
     */
    protected double calculateMiles(List<LatLng> coords){
        // The running total is a boxed Double, so each addition unboxes, adds and reboxes. It
        // starts at 0.0 and is always assigned, so the unboxing in the return never meets null.
        Double objDouble=0.0;
        // Starting at 1 means every index i has a previous point i - 1, so there is no
        // out-of-bounds access and the first point is only ever used as the start of the first
        // chord.
        for (int i = 1; i < coords.size(); i++) {
            // A fresh Location is built for each point with the provider label this; only the
            // latitude and longitude set below are used by distanceTo.
            android.location.Location loc1 = new android.location.Location("this");
            loc1.setLatitude(coords.get(i).latitude);
            loc1.setLongitude(coords.get(i).longitude);

            android.location.Location loc2 = new android.location.Location("this");
            loc2.setLatitude(coords.get(i-1).latitude);
            loc2.setLongitude(coords.get(i-1).longitude);

            // distanceTo returns a float, which is widened to double before it is added. A pair
            // with identical coordinates adds 0, so duplicate points leave the total unchanged.
            objDouble=objDouble+loc1.distanceTo(loc2);
        }
        // Unboxed back to the primitive double that the signature requires.
        return objDouble;
    }
    /**
     * Runs once the client connected in onMapReady is ready. The body is empty, so a successful
     * connection changes nothing on the screen, and nothing in this class starts location updates
     * or reads a location from it.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    /**
     * Called if the client connection is suspended; the body is empty, so the map and route stay
     * as they are and no reconnect is attempted from here.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Called if the connection started in onMapReady fails; the body is empty, so the failure is
     * neither shown nor logged and the map keeps working without location services.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }


    /**
     * Receives location updates only if something registers this activity as a listener; no method
     * in this class does so, and the body is empty in any case.
     */
    @Override
    public void onLocationChanged(android.location.Location location) {

    }

    /**
     * Part of the ResultCallback interface that the class declares; the body is empty, so any
     * result delivered here is dropped without effect.
     */
    @Override
    public void onResult(Result result) {

    }

    /**
     * Only calls through to the superclass; it does not restart or reconnect the API client, which
     * is connected once in onMapReady.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // The client exists only after onMapReady has run, so an activity destroyed before its map
        // was ready still has a null field here, and the check keeps disconnect from being called
        // on null.
        if (mGoogleApiClient != null) {
            // Ends the connection that onMapReady started, so a destroyed activity does not stay
            // attached to its client.
            mGoogleApiClient.disconnect();
        }
        // The superclass call comes after the disconnect, so the client is released while the
        // activity is still in the middle of being destroyed rather than after.
        super.onDestroy();
    }
}
