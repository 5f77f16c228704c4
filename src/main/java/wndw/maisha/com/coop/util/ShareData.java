/*
 * Serves as the app's Application object and as a static store of preference keys, server endpoint
 * strings and typed get/set helpers over two SharedPreferences files. The framework builds it in
 * order: attachBaseContext swaps in a locale-wrapped context and installs MultiDex, then onCreate
 * records the singleton and configures the Parse client, so getInstence and getInstance return
 * null before that point. The Parse_*, city, popup, hits and device-info helpers use the
 * "coopdriver" file through the shared static sharedPreferences field. getUid, the booking-status,
 * waiting-time and keyguard helpers use the "kabitdriverpreferences" file. Every setter stores
 * with apply(), so a getter called right afterwards in the same process already sees the new
 * value.
 */
package wndw.maisha.com.coop.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.parse.Parse;

import wndw.maisha.com.coop.LocServ;
import wndw.maisha.com.coop.LocaleHelper;
import wndw.maisha.com.coop.LogServTom;
import wndw.maisha.com.coop.R;
import wndw.maisha.com.coop.dataBase.ConnectivityReceiver;

/**
 * Most members are static and take a Context argument, so callers use the class name rather than
 * an instance; the static fields live as long as the process, beyond any single activity.
 */
public class ShareData extends Application implements  Application.ActivityLifecycleCallbacks {

    public static final String AadharCustom ="aadharimagecustom";
    /**
     * Set in onCreate and returned unchanged by both getInstence and getInstance; it stays null
     * until the framework has called onCreate on this Application.
     */
    static ShareData instence;
    private static final String TAG = "sharedata";
    /**
     * Reassigned by every accessor of the "coopdriver" file just before it is read, so it carries
     * no state between calls. Each assignment uses the same file name and mode, which Android maps
     * to one shared instance, so whichever call wrote it last, it points at the same object.
     */
    static SharedPreferences sharedPreferences;
    /**
     * Name of the file behind the Parse_*, city, popup, hits and device-info helpers. It differs
     * from MYPREFERENCE, so an entry written through those helpers is not visible to getUid or the
     * other MYPREFERENCE readers, even under an equal key.
     */
    static final String mpreferences = "coopdriver";
    /**
     * File read by getUid, getBookinstatus, the waiting-time and keyguard helpers. The key
     * constants below are plain strings, so the file an entry lands in depends on which file the
     * caller opens, not on the constant.
     */
    public static final String MYPREFERENCE = "kabitdriverpreferences";
    public static final String UID_NUMBER = "udikey";
    /**
     * UID_NUMBER and UID_NUMBERregister hold the same string, so code using either name reads and
     * writes one shared entry; changing only one of the constants would split them into two
     * entries.
     */
    public static final String UID_NUMBERregister = "udikey";
    public static final String BTNPRESSED = "btnpressed1";
    public static final String CURRENT_ACTIVITY = "activitykey";
    public static final String currentActivity = "currentactivity";
    public static final String DEVICE_ID = "device_key";
    public static final String UserName = "name_key";
    public static final String UserNumber = "number_key";
    public static final String UserPickupAddress = "name_pick";
    public static final String UserDropAddress = "name_drop";
    public final static String OUTSTATION_CITY = "OUTSTATION_CITY";
    public static final String CID_NUMBER = "cidkey";
    public static final String BookingStatus = "boomkingstatuskey";
    public static final String BookingId_new = "bookingidkeynew";
    public static final String BookingId = "bookingidkey";
    public static final String BOOKFLAG = "mainbookkey";
    public static final String BalanceId = "balanceidkey";
    public static final String WatingTime = "waitingtimekey";
    public static final String Distancefinish = "distancefinishekey";
    public static final String OFFER_MESSAGE = "offer_message";
    public static final String Distancefinish1 = "distancefinisheke";
    public static final String Ecoride = "eco_key";
    /**
     * Ride_Yes is not final, unlike most keys here. Assigning it at runtime changes the key every
     * later caller uses, and any value already stored under the old key stays in the file but is
     * no longer reached through this field.
     */
    public static String Ride_Yes = "ride_yes";
    public static final String MOCK = "mock";
    public static final String VAHICLE_TYPE = "vahicle_type";
    public static final String TEMP_VEHICLE = "temp_vahicle_type";
    public static final String Distence = "distencekey";
    public static final String Time = "time";
    public static final String startride = "start_ride";
    public static final String timer = "timer";
    public static final String timer_next = "next_timer";
    public static final String ridetime = "ridetime";
    public static final String ride_time = "ride_time";
    public static final String ridewaitime = "ridewait";
    public static final String Userpick_lat = "pick_lat";
    public static final String StartKm = "startkm";
    public static final String Userpick_long = "pick_lng";
    /**
     * Userpick_lat_temp and Userpick_long_temp are also non-final; the same rule as Ride_Yes
     * applies, so a reassignment moves later reads and writes to a different entry.
     */
    public static String Userpick_lat_temp = "Userpick_lat_temp";
    public static String Userpick_long_temp = "Userpick_long_temp";
    public static final String user_pick_lat = "user_pick_lat";
    public static final String user_pick_lng = "user_pick_lng";
    public static final String pick_lat = "address_pick_lat";
    public static final String pick_lng = "address_pick_lng";
    public static final String trip_out = "trip_out";
    public static final String to_date= "to_date";
    public static final String from_date= "from_date";
    public static final String from_date_time= "from_date_time";
    public static final String to_date_time= "to_date_time";
    public static final String out_station= "out_station";
    public static final String kms_out= "kms_out";
    public static final String when_out= "when_out";
    public static final String pickup_out= "pickup_out";
    public static final String category_out= "category_out";
    public static final String address_pick_up= "address_pick_up";
    public static final String night_charges_out= "night_charges_out";
    public static final String OPERATORDEVICEBRANDMODEL = "operatordevicebrandmodel";

    public static final String bankstatus= "bankstatus";
    public static final String approx_out= "approx_out";
    public static final String duration_out= "duration_out";
    public static final String aadharstatus= "aadharstatus";


    public static final String Userdrop_lat = "drop_lat";
    public static final String RESUBMITKMSTART = "RESUBMITKMSTART";
    public static final String KMOTPCONFIRM = "KMOTPCONFIRM";
    public static final String Category = "category";
    public static final String Userdrop_long = "drop_lng";
    public static final String Userrate = "userrate_key";
    public static final String RideDistance = "ride_distance_key";
    public static final String RideDistancestatus = "ride_distance_status_key";
    public static final String Total_waiting_time = "total_waiting_time";
    public static final String InsuranceUploadImg = "insurance_key";
    public static final String Totalamtfinish = "totalamtfinish";
    public static final String paymentmode = "pay_mode";
    public static final String paymentmodeuser = "totalamtpayment";
    public static final String paymentmsg = "pay_msg";
    public static final String cancelmsg = "cancelmsg_key";
    /**
     * CancelKey is mutable like Ride_Yes, so its key can change while the app runs.
     */
    public static String CancelKey = "cancelkey";
    public static final String paymentbookid = "pay_book";
    public static final String cancelbookid = "cancelbook_key";
    public static final String ownershipflag = "ownerships";
    public static final String onwerstatus = "onwerstatus";
    public static final String type = "type";
    public static final String Badges = "badgeskey";
    public static final String accept_flag = "flag_key";
    public static final String end_ride = "end_ride";
    public static final String kycverifyaadharowner = "kycverifyaadharowner";
    public static final String kycverifyaadhar = "kycverifyaadhar";
    public static final String panstatus = "panstatus";
    public static final String dlstatus= "dlstatus";
    public static final String dlstatusfront= "dlstatus_front";
    public static final String dlstatusback= "dlstatus_back";
    public static final String flag_kyc_upload = "kyc_key";
    public static final String flag_all_upload = "allupload_key";
    public static final String number_platestatus= "number_platestatus";
    public static final String policestatus= "policestatus";
    public static final String bookingstatus_driver = "bookingstatus_driver";
    /**
     * Endpoint strings declared without final can be reassigned, and every request built
     * afterwards from the field then goes to the new address; final ones such as fetch_userdata
     * and BASEURL are fixed.
     */
    public static String PAYMENT ="https://server1.driverapp.example/cab_servicesnew/paytm/generateChecksum.php";
    public static final String flag_image_upload = "image_key";
    /**
     * not_open_doc holds the same string as flag_all_upload, so both names address one entry and a
     * write through either is seen through the other.
     */
    public static final String not_open_doc = "allupload_key";
    public static final String document_reject= "doc_rejy";
    public static final String document_reject1= "doc_rejy1";
    public static final String popupflag_all_upload = "popup_key";
    public static final String FITNESS = "fitness";
    public static final String trstatus= "trstatus";
    public static String driver_registration ="https://server1.driverapp.example/cab_servicesnew/register_driver.php";
    public static String driver_registration_new ="https://server1.driverapp.example/cab_servicesnew/register_driver_new.php";
    public static String get_otp_url="https://server1.driverapp.example/cab_servicesnew/driver_login.php";
    public static String verify_driver_otp="https://server1.driverapp.example/cab_servicesnew/verify_driver.php";


    public static String get_otp_new_url="https://server1.driverapp.example/cab_servicesnew/driver_login_new.php";
    public static String fetch_data_new = "https://server1.driverapp.example/cab_servicesnew/driver_info_latest.php";
    public static final String fetch_userdata = "https://server1.driverapp.example/cab_servicesnew/driver_info.php";

    public static  final String fetch_userdata_new = "https://server1.driverapp.example/cab_servicesnew/driver_info_new.php";
    public static final String Bank_Acount = "bankact";
    public static final String Package_detail = "package_detail";

    public static String verify_driver_otp_new="https://server1.driverapp.example/cab_servicesnew/verify_driver_new.php";
    public static String verify_exist_driver_otp_new="https://server1.driverapp.example/cab_servicesnew/verify.php";

    public static String resend_otp_url="https://server1.driverapp.example/cab_servicesnew/resend_otp.php";
    public static String resend_otp_registerurl="https://server1.driverapp.example/cab_servicesnew/resend_code.php";

    public static String verify_otp_url="https://server1.driverapp.example/cab_servicesnew/verify_otp.php";
    public static String upload_image="https://server1.driverapp.example/cab_servicesnew/upload_image.php";
    public static String upload_image_new="https://server1.driverapp.example/cab_servicesnew/upload_login_image.php";

    public static String Uapdate_Destination = "https://server1.driverapp.example/cab_servicesnew/update_destination.php";
    public static String upload_aadhar="https://server1.driverapp.example/cab_servicesnew/upload_aadhar.php";
    public static String upload_aadhar_new="https://server1.driverapp.example/cab_servicesnew/upload_aadhar_new.php";
    public static String upload_license="https://server1.driverapp.example/cab_servicesnew/upload_license.php";
    public static String upload_license_new="https://server1.driverapp.example/cab_servicesnew/upload_license_new.php";
    public static String upload_license_latest="https://server1.driverapp.example/cab_servicesnew/upload_license_latest.php";
    public static String upload_numberplate="https://server1.driverapp.example/cab_servicesnew/upload_number.php";
    public static String upload_numberplate_new="https://server1.driverapp.example/cab_servicesnew/upload_number_new.php";
    public static String upload_pan="https://server1.driverapp.example/cab_servicesnew/upload_pancard.php";
    public static String upload_pan_new="https://server1.driverapp.example/cab_servicesnew/upload_pancard_new.php";
    /**
     * BASEURL and BASEURL1 hold equal strings; only BASEURL is used to build the concatenated
     * endpoints further down.
     */
    public static final String BASEURL="https://server1.driverapp.example/cab_servicesnew/";
    public static final String BASEURL1="https://server1.driverapp.example/cab_servicesnew/";
    public static final String CertificateRegimg="certi_key";
    public static final String Permitimg="permit_key";
    public static final String Numberplateimg="plate_key";
    public static final String BASEURL_check="http://cab.driverapp.example/cab_services/";
    public static final String BASEURL_NEW="http://cab.driverapp.example/cab_servicesnew/";
    public static final String BASEURL_RENTAL="http://cab.driverapp.example/cab_servicesnew/rental/";
    public static final String BASEURLOUTSTATION="http://cab.driverapp.example/cab_servicesnew/outstation/";
    /**
     * Each concatenation is evaluated once, when the class is initialized. For example,
     * Finish_Ride becomes BASEURL followed by "end_booking.php". BASEURL is final, so that prefix
     * cannot change later, but the derived fields are not final and may themselves be reassigned.
     */
    public static String GET_PROFILE_DETAILS = BASEURL + "driver_details.php";
    public static String Driver_active_url=BASEURL+"active_driver.php";
    public static String Driver_hold_url=BASEURL+"driver_onhold.php";
    public static String SET_OTP=BASEURL+"check_booking.php";
    public static String upload_onetime=BASEURL+"send_email.php";
    public static String Accepted_url=BASEURL+"accept_ride.php";
    public static String Userdistance_url=BASEURL+"booking_info.php";
    public static String Booking_DEtails=BASEURL+"booking_details.php";
    public static String Booking_DEtailsUid=BASEURL+"find_booking.php";
    public static String Finish_Ride=BASEURL+"end_booking.php";
    public static String LOG_OUT=BASEURL+"driver_logout.php";
    /**
     * NearToDist is a preference key placed among the URLs; it has no BASEURL prefix and names no
     * endpoint.
     */
    public static String NearToDist="neartodist";
    public static String paymentsuccess=BASEURL+"payment_success.php";
    public static String UPDATE_FCM_TOKEN= BASEURL+"update_deviceid.php";
    /**
     * The two history endpoints are built from BASEURL_NEW and BASEURLOUTSTATION rather than
     * BASEURL, so they follow those prefixes instead.
     */
    public static String History_Details=BASEURL_NEW+"drivercityhistory.php";
    public static String History_DetailsOut=BASEURLOUTSTATION+"driverouthistory.php";
    public static final String insurancestatus = "insurancestatus";
    /**
     * Radius, KMS, Rental_lat and Rental_lng are non-final keys, while Rental beside them is
     * final; only the non-final ones can be redirected at runtime.
     */
    public static String Radius="radius";
    public static final String Rental="rental";
    public static String KMS="kms";
    public static String Rental_lat="rental_lat";
    public static String Rental_lng="rental_lng";
    public static final String Driver_emailreg = "driver_mail";
    public static final String Driver_imglicensereg = "driver_nmelicense";
    public static final String Driver_imglicenseregfront = "driver_nmelicense_front";
    public static final String Driver_imglicenseregback = "driver_nmelicense_back";
    public static final String Driver_imglicensetr = "driver_nmelicense_tr";
    public static final String Driver_imgpanreg = "driver_nmepan";
    public static final String Driver_imgpliceveri = "driver_nmeplate";
    public static final String Driver_imgadharreg = "driver_imgadhar";
    public static final String Driver_mobilereg = "driver_mobile";
    public static final String Driver_namereg = "driver_nme";
    public static final String Driver_imgreg = "driver_img";

    public static final String aadharnumber= "aadharnumber";
    public static final String rcstatus= "rcstatus";
    public static final String fitnessstatus= "fitness_status";
    public static final String permitstatus= "permitstatus";
    public static final String PrifileImagecuatom="profilimagecustom";
    public static final String issuecity="aadharer";
    public static final String DlImagecuatom="dlimagecustom";
    public static final String PanImageCustom="panimagecustom";
    public static final String dldob="aamber";
    public static final String aadharcardimgowner="aadharowner_key";

    public static final String DriverMode = "mode_key";
    public static final String LoginDriverMode = "login_mode_key";
    public static final String COUPON_APPLIED = "coupon_applied";
    public static final String offer = "offer";
    public static final String Floating_show = "floating_show";
    public static final String Floating_show_new = "floating_show_new";
    public static final String NOTIFY_POPUP = "NOTIFY_POPUP";
    public static final String Parse_uid = "parse";
    public static final String online_date = "online_date";
    public static final String online_date_new = "online_date_new";
    public static final String online_time = "online_time";
    public static final String onlinestartride = "onlinestartride";
    public static final String total_online_time = "total_online_time";

    public static final String pick_send="pick_send";

    @Override
    public void onCreate() {
        // The base Application setup runs first, so everything below works on an initialized
        // instance.
        super.onCreate();

        // Stored before Parse setup, so any code reached during or after initialization can get
        // this object through getInstence or getInstance.
        instence = this;

        // Parse needs the application id, client key and server URL, which are read here from
        // string resources. This has to finish before any Parse query or save elsewhere.
        // Application.onCreate runs before any activity, service or receiver is created, which
        // gives that order.
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.back4app_app_id))
                .clientKey(getString(R.string.back4app_client_key))
                .server(getString(R.string.back4app_server_url))
                .build());
    }




    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate. The base context becomes whatever LocaleHelper.onAttach returns
        // for "en", so resources fetched through this Application come from that context,
        // including the Parse strings read in onCreate.
        super.attachBaseContext(LocaleHelper.onAttach(base, "en"));
        // MultiDex.install loads the secondary dex files on platforms without built-in multidex
        // support. It has to run here, before onCreate, so that classes stored in those files can
        // be found when onCreate and later code first use them.
        MultiDex.install(this);
    }
    /**
     * Both getInstence and getInstance return the same field and both yield null before onCreate.
     */
    public static ShareData getInstence(){
        return instence;
    }
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        // Writes a static field on ConnectivityReceiver, so only one listener is held at a time.
        // Each call replaces the previous listener, and passing null leaves none set.
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    public static String getParse_uid_update(Context context){
        // Every "coopdriver" accessor repeats this lookup rather than caching, which keeps it
        // working no matter which Context the caller passes.
        sharedPreferences=context.getSharedPreferences(mpreferences,
                Context.MODE_PRIVATE);
        // An absent entry reads as the empty string, so callers test for "" rather than null.
        String data=sharedPreferences.getString("parse_uid_update","");
        return data;
    }
    public static void setParse_uid_update(Context context,String value){
        sharedPreferences=context.getSharedPreferences(mpreferences,
                Context.MODE_PRIVATE);
        // apply() updates the in-memory map at once and writes to disk in the background. The call
        // returns without waiting, and a failed disk write is not reported back to the caller.
        sharedPreferences.edit().putString("parse_uid_update",value).apply();

    }


    public static String getParse_city_update(Context context){
        sharedPreferences=context.getSharedPreferences(mpreferences,
                Context.MODE_PRIVATE);
        // The key begins with a capital "Parse_", unlike "parse_uid_update" above; preference keys
        // are case-sensitive, so these are separate entries.
        String data=sharedPreferences.getString("Parse_city_update","");
        return data;
    }
    public static void setParse_city_update(Context context,String value){
        sharedPreferences=context.getSharedPreferences(mpreferences,
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("Parse_city_update",value).apply();

    }

    public static String getParse_notificaiton_update(Context context){
        sharedPreferences=context.getSharedPreferences(mpreferences,
                Context.MODE_PRIVATE);
        // Unlike the other getters in this group, the default is "yes": until
        // setParse_notificaiton_update stores a value, every read returns "yes", not "".
        String data=sharedPreferences.getString("Parse_notificaiton_update","yes");
        return data;
    }
    public static void setParse_notificaiton_update(Context context,String value){
        sharedPreferences=context.getSharedPreferences(mpreferences,
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("Parse_notificaiton_update",value).apply();

    }
    /**
     * Reads and writes "Parse_uid_lat_update"; it pairs with setParse_uid_lat_update through that
     * exact key string.
     */
    public static String getParse_uid_lat_update(Context context){
        sharedPreferences=context.getSharedPreferences(mpreferences,
                Context.MODE_PRIVATE);
        String data=sharedPreferences.getString("Parse_uid_lat_update","");
        return data;
    }
    public static void setParse_uid_lat_update(Context context,String value){
        sharedPreferences=context.getSharedPreferences(mpreferences,
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("Parse_uid_lat_update",value).apply();

    }
    /**
     * Stores one string under "Parse_update_latlog_update"; any parts packed into it must be split
     * by the caller, since nothing here parses the value.
     */
    public static String getParse_update_latlog_update(Context context){
        sharedPreferences=context.getSharedPreferences(mpreferences,
                Context.MODE_PRIVATE);
        String data=sharedPreferences.getString("Parse_update_latlog_update","");
        return data;
    }
    public static void setParse_update_latlog_update(Context context,String value){
        sharedPreferences=context.getSharedPreferences(mpreferences,
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("Parse_update_latlog_update",value).apply();

    }
    public static String getParse_uid_lat_click_update(Context context){
        sharedPreferences=context.getSharedPreferences(mpreferences,
                Context.MODE_PRIVATE);
        // The method names say click but the key says event. Getter and setter both use
        // "Parse_uid_lat_event_update", so they stay paired, but other code reading this entry
        // directly must use the event spelling.
        String data=sharedPreferences.getString("Parse_uid_lat_event_update","");
        return data;
    }
    public static void setParse_uid_lat_click_update(Context context,String value){
        sharedPreferences=context.getSharedPreferences(mpreferences,
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("Parse_uid_lat_event_update",value).apply();

    }
    public static String getParse_uid_log_click_update(Context context){
        sharedPreferences=context.getSharedPreferences(mpreferences,
                Context.MODE_PRIVATE);
        // The key has the same click/event mismatch as the latitude pair above; getter and setter
        // share "Parse_uid_log_event_update".
        String data=sharedPreferences.getString("Parse_uid_log_event_update","");
        return data;
    }
    public static void setParse_uid_log_click_update(Context context,String value){
        sharedPreferences=context.getSharedPreferences(mpreferences,
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("Parse_uid_log_event_update",value).apply();

    }
    public static String getParse_uid_log_update(Context context){
        sharedPreferences=context.getSharedPreferences(mpreferences,
                Context.MODE_PRIVATE);
        // A separate entry from the event key above, so writing one never changes the other.
        String data=sharedPreferences.getString("Parse_uid_log_update","");
        return data;
    }
    public static void setParse_uid_log_update(Context context,String value){
        sharedPreferences=context.getSharedPreferences(mpreferences,
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("Parse_uid_log_update",value).apply();

    }

    public static String getParse_catogery_update(Context context){
        sharedPreferences=context.getSharedPreferences(mpreferences,
                Context.MODE_PRIVATE);
        // Stored under the spelling "Parse_catogery_update"; a reader must use exactly this string
        // to find the value.
        String data=sharedPreferences.getString("Parse_catogery_update","");
        return data;
    }
    public static void setParse_catogery_update(Context context,String value){
        sharedPreferences=context.getSharedPreferences(mpreferences,
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("Parse_catogery_update",value).apply();

    }
    public static String getpopuppermission(Context context){
        sharedPreferences=context.getSharedPreferences(mpreferences,
                Context.MODE_PRIVATE);
        // Empty until setpopuppermission stores a value, so "" means nothing has been recorded
        // yet.
        String data=sharedPreferences.getString("popuppermission","");
        return data;
    }
    public static void setpopuppermission(Context context,String value){
        sharedPreferences=context.getSharedPreferences(mpreferences,
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("popuppermission",value).apply();

    }
    public static String getcurrentcity(Context context){
        sharedPreferences=context.getSharedPreferences(mpreferences,
                Context.MODE_PRIVATE);
        // currentcity and previouscity are independent entries. Nothing here copies one into the
        // other, so a caller that wants to keep the old city must write it to previouscity before
        // overwriting currentcity.
        String data=sharedPreferences.getString("currentcity","");
        return data;
    }
    public static void setcurrentcity(Context context,String value){
        sharedPreferences=context.getSharedPreferences(mpreferences,
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("currentcity",value).apply();

    }
    public static String getpreviouscity(Context context){
        sharedPreferences=context.getSharedPreferences(mpreferences,
                Context.MODE_PRIVATE);
        String data=sharedPreferences.getString("previouscity","");
        return data;
    }
    public static void setpreviouscity(Context context,String value){
        sharedPreferences=context.getSharedPreferences(mpreferences,
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("previouscity",value).apply();

    }

    public static String getParse_activation_update(Context context){
        sharedPreferences=context.getSharedPreferences(mpreferences,
                Context.MODE_PRIVATE);
        // Reads "Parse_activation_update"; like the other Parse_* getters, it returns "" when
        // unset.
        String data=sharedPreferences.getString("Parse_activation_update","");
        return data;
    }
    public static void setParse_activation_update(Context context,String value){
        sharedPreferences=context.getSharedPreferences(mpreferences,
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("Parse_activation_update",value).apply();

    }
    public static String getParse_hits(Context context){
        sharedPreferences=context.getSharedPreferences(mpreferences,
                Context.MODE_PRIVATE);
        // Hits are kept as a String, so a counter here must be parsed and formatted by the caller;
        // the unset value "" would make Integer.parseInt throw NumberFormatException.
        String data=sharedPreferences.getString("Parse_hits","");
        return data;
    }
    public static void setParse_hits(Context context,String value){
        sharedPreferences=context.getSharedPreferences(mpreferences,
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("Parse_hits",value).apply();

    }

    public static String getDevice_info(Context context){
        sharedPreferences=context.getSharedPreferences(mpreferences,
                Context.MODE_PRIVATE);
        // Holds one free-form string under "Device_info"; the stored format is entirely up to the
        // caller of setDevice_info.
        String data=sharedPreferences.getString("Device_info","");
        return data;
    }
    public static void setDevice_info(Context context,String value){
        sharedPreferences=context.getSharedPreferences(mpreferences,
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("Device_info",value).apply();

    }





    public  static String getUid(Context context){
        // Opens MYPREFERENCE directly and leaves the static sharedPreferences field untouched.
        // MODE_PRIVATE is inherited from Context through Application, so it needs no prefix. An
        // absent uid reads as "".
        return context.getSharedPreferences(MYPREFERENCE,MODE_PRIVATE).getString(UID_NUMBER,"");
    }
    /**
     * Two overloads with identical bodies, one taking LocServ and one taking LogServTom. Both
     * types must provide getSharedPreferences for this to compile, and a caller holding only a
     * plain Context matches neither overload.
     */
    public  static String getBookinstatus(LocServ context){
        return context.getSharedPreferences(MYPREFERENCE,MODE_PRIVATE).getString(BookingStatus,"");
    }
    public  static String getBookinstatus(LogServTom context){
        return context.getSharedPreferences(MYPREFERENCE,MODE_PRIVATE).getString(BookingStatus,"");
    }
    public static void SetWaitingTime(Context context,long value){
        // Stored with putLong, so the entry must always be read with getLong; reading this key as
        // another type throws ClassCastException.
        context.getSharedPreferences(MYPREFERENCE,
                Context.MODE_PRIVATE).edit().putLong(WatingTime,value).apply();

    }
    public static Long getWaitingTime(Context context){
        // The primitive from getLong is autoboxed to Long, so the result is never null; an absent
        // entry yields 0.
        return context.getSharedPreferences(MYPREFERENCE,MODE_PRIVATE).getLong(WatingTime,0);
    }
    /**
     * Private and non-final, declared among the methods; it is the one key shared by
     * setKeyGuardLock and getKeyGuardLock in MYPREFERENCE.
     */
    private static String SCREEGUARDLOCK="screenlockgurad";
    public static ShareData getInstance() {
        return instence;
    }
    /**
     * Stored as a String with apply(), so the value can be read back at once in this process,
     * while the disk write finishes later.
     */
    public static void setKeyGuardLock(Context context , String Keyguardlock){
        context.getSharedPreferences(MYPREFERENCE,Context.MODE_PRIVATE).edit().putString(SCREEGUARDLOCK,Keyguardlock).apply();
    }
    public static String getKeyGuardLock(Context context){
        // Returns "" until setKeyGuardLock has stored a value.
        return context.getSharedPreferences(MYPREFERENCE,MODE_PRIVATE).getString(SCREEGUARDLOCK,"");
    }
    /**
     * The interface requires all seven lifecycle callbacks. Each body here is empty, so any event
     * delivered to them changes no state in this class.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * Like the other callbacks, this keeps no record of destroyed activities; the instance and
     * static fields stay as they were.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
    }


}
