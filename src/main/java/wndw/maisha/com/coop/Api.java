/*
 * Declares the app's server calls as a Retrofit service. Each method names a script path that
 * Retrofit resolves against the base URL fixed in ApiClient, and its annotations set the HTTP verb
 * and how the arguments are sent. Nearly every method is a form-encoded POST: its @Field keys
 * become the body parameters, and it returns an unexecuted Call whose JSON reply the Gson
 * converter maps onto the declared type. The calls cover sign-in and OTP checks, document and
 * image uploads, the accept, start, finish and cancel steps of bookings, and earnings, wallet and
 * settings lookups. Nothing is sent until a caller runs execute or enqueue on the returned Call.
 */
package wndw.maisha.com.coop;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface Api {

    /**
     * Sends the app version as the only form field. Gson leaves any JSON key missing from the
     * reply at its Java default in Pojoversion, so a key renamed on the server shows up as null or
     * zero rather than as an error.
     */
    @POST("check_app_version.php")
    @FormUrlEncoded
    public Call<Pojoversion> getJSONVersion(
            @Field("version") String version);

    /**
     * A plain GET with no body and no parameters, so the request carries no uid or other driver
     * identity.
     */
    @GET("heatmap.php")
    public Call<HeatMapPojo> getHeatmap();

    /**
     * Login check keyed by uid plus device details and the push registration token. Retrofit
     * leaves a null argument out of the form body instead of sending it as an empty value.
     */
    @FormUrlEncoded
    @POST("partnerlogincheck.php")
    public Call<PojoRegister> getloginJSON(
            @Field("uid") String uid,@Field("device_id") String device_id,
            @Field("mobilebrand")String mobilebrand,@Field("mobilemodel")String mobilemodel,
            @Field("androidversion")String androidversion,@Field("reg_token")String reg_token);

    @FormUrlEncoded
    @POST("partnerreg.php")
    public Call<PojoRegister> getregisterJSON(
            @Field("email_id") String email_id,
            @Field("name") String name,
            @Field("mobile") String mobile,
            @Field("invite_code") String invite_code,
            @Field("region") String region,
            @Field("drives") String drives,
            @Field("device_id") String device_id,
            @Field("owner")String owner,
            @Field("owner_name")String owner_name,
            @Field("coop_category")String coop_category,
            @Field("reg_token")String reg_token,
            @Field("mobilebrand")String mobilebrand,
            @Field("mobilemodel")String mobilemodel,
            @Field("androidversion")String androidversion,
            @Field("owner_number")String owner_number);

    /**
     * Confirms the OTP for a uid and device. The reply type is VerifyPojonew, unlike the login and
     * register calls, which both decode PojoRegister.
     */
    @FormUrlEncoded
    @POST("partnerverify.php")
    public Call<VerifyPojonew> getverifyJSON(
            @Field("uid") String uid,
            @Field("device_id") String device_id,
            @Field("otp") String otp);

    /**
     * Fetches driver details for a uid. Because the method name is generic, use the path to tell
     * which server script is hit.
     */
    @FormUrlEncoded
    @POST("driver_details_updated.php")
    public Call<Pojo> getJSON(
            @Field("uid") String uid);

    /**
     * Sends the uid, the new device id and the push token together, so the server gets all three
     * in a single request.
     */
    @FormUrlEncoded
    @POST("update_deviceid_new.php")
    public Call<Pojoupdatedevice> getJSONupdatedevice(
            @Field("uid") String uid,
            @Field("device_id") String device_id,
            @Field("reg_token")String reg_token);

    /**
     * Number-plate upload. The image travels as a string in the bitmap field, and form encoding
     * percent-escapes it, so large images noticeably enlarge the body that the ApiClient write
     * timeout applies to.
     */
    @FormUrlEncoded
    @POST("upload_number_fresh.php")
    public Call<PojoAadhar> getnumberplateJson(@Field("uid") String uid,
                                               @Field("car_number") String car_number,
                                               @Field("bitmap") String bitmap,
                                               @Field("car_model") String car_model,
                                               @Field("car_name") String car_name);

    /**
     * Insurance upload with a validity range sent as two strings. No date format is enforced here,
     * so callers must format insurance_from and insurance_to themselves.
     */
    @FormUrlEncoded
    @POST("uploaddriverinsurance.php")
    public Call<PojoAadhar> getinsuranceJson(@Field("uid") String uid,
                                             @Field("insurance_from") String insurance_from,
                                             @Field("insurance_to") String insurance_to,
                                             @Field("bitmap") String bitmap);

    /**
     * Bank details upload with an image. Account and IFSC values are strings, so leading zeros in
     * an account number survive, which a numeric type would drop.
     */
    @FormUrlEncoded
    @POST("upload_bank_details.php")
    public Call<PojoAadhar> getbankJson(@Field("uid") String uid,
                                        @Field("account_name") String account_name,
                                        @Field("bank_name") String bank_name,
                                        @Field("account_number") String account_number,
                                        @Field("ifsc_code") String ifsc_code,
                                        @Field("paytm_number") String paytm_number,
                                        @Field("bitmap") String bitmap);

    /**
     * Reads back the stored bank details for a uid and decodes them into BankDetailsPojo.
     */
    @FormUrlEncoded
    @POST("bank_details.php")
    public Call<BankDetailsPojo> getJSONBankDetails(
            @Field("uid") String uid);

    /**
     * This method and getJSONonline post the same uid and status fields and decode the same type.
     * Which method is called decides which script handles the status.
     */
    @FormUrlEncoded
    @POST("driver_status.php")
    public Call<Pojooffline> getJSONoffline(
            @Field("uid") String uid,
            @Field("status") String status);

    /**
     * Same fields and reply type as getJSONoffline, posted to driverstatusnew.php.
     */
    @FormUrlEncoded
    @POST("driverstatusnew.php")
    public Call<Pojooffline> getJSONonline(
            @Field("uid") String uid,
            @Field("status") String status);

    /**
     * Posts only the driver uid and decodes the booking lookup into PojofindBooking.
     */
    @FormUrlEncoded
    @POST("driverbookinfo.php")
    public Call<PojofindBooking> getJSONfindbooking(
            @Field("uid") String uid);

    /**
     * The three booking-detail calls share PojoUserDetail and the single booking_id field. Only
     * the path differs, so the caller must pick the method that matches the booking.
     */
    @FormUrlEncoded
    @POST("citybookingdetails.php")
    public Call<PojoUserDetail> getJSONuser(
            @Field("booking_id") String booking_id);

    /**
     * Same request shape as getJSONuser, posted to outbookingdetails.php.
     */
    @FormUrlEncoded
    @POST("outbookingdetails.php")
    public Call<PojoUserDetail> getJSONuserOutStation(
            @Field("booking_id") String booking_id);

    /**
     * Same request shape as getJSONuser, posted to rentalbookingdetails.php.
     */
    @FormUrlEncoded
    @POST("rentalbookingdetails.php")
    public Call<PojoUserDetail> getJSONuserRental(
            @Field("booking_id") String booking_id);

    /**
     * Sends both uid and booking_id, unlike the detail calls above, which send booking_id alone.
     */
    @FormUrlEncoded
    @POST("booking_info.php")
    public Call<Pojodistancedetail> getJSONdistancee(
            @Field("uid") String uid,
            @Field("booking_id") String booking_id);

    /**
     * Posts a booking id and decodes the reply into KmsPojo.
     */
    @FormUrlEncoded
    @POST("checkridepickupnew.php")
    public Call<KmsPojo> getJSONridekms(
            @Field("booking_id") String booking_id);

    /**
     * Ride acceptance via cabrideaccept.php. The two variants below both post to acceptride.php
     * instead.
     */
    @FormUrlEncoded
    @POST("cabrideaccept.php")
    public Call<Pojoacceptride> getJSONrideaccept(
            @Field("booking_id") String booking_id);
    /**
     * Identical request to getJSONrideacceptrental: same path, field and reply type.
     */
    @FormUrlEncoded
    @POST("acceptride.php")
    public Call<Pojoacceptride> getJSONrideacceptoutstation(
            @Field("booking_id") String booking_id);

    /**
     * Identical request to getJSONrideacceptoutstation: same path, field and reply type.
     */
    @FormUrlEncoded
    @POST("acceptride.php")
    public Call<Pojoacceptride> getJSONrideacceptrental(
            @Field("booking_id") String booking_id);

    /**
     * Ride status by booking id. getridestatusRental posts the same field to checkridestatus.php
     * and decodes the same type.
     */
    @FormUrlEncoded
    @POST("check_ride_status.php")
    public Call<PojoRideStatus> getridestatus(
            @Field("booking_id") String booking_id);

    /**
     * Retrofit turns the double coordinates into text with String.valueOf. For example, 12.5 is
     * sent as 12.5, but 0.0001 is sent as 1.0E-4, so coordinates whose magnitude is below 0.001
     * arrive in exponent form.
     */
    @FormUrlEncoded
    @POST("acceptedloc.php")
    public Call<Pojoacceptride> getrideacceptrental(
            @Field("booking_id") String booking_id,
            @Field("accept_latitude") double accept_latitude,
            @Field("accept_longitude") double accept_longitude,
            @Field("accept_address") String accept_address);

    /**
     * Same fields and types as getrideacceptrental, posted to acceptance_loc.php. Latitude and
     * longitude are doubles here, while updatelocationJson sends them as strings.
     */
    @FormUrlEncoded
    @POST("acceptance_loc.php")
    public Call<Pojoacceptride> getrideaccept(
            @Field("booking_id") String booking_id,
            @Field("accept_latitude") double accept_latitude,
            @Field("accept_longitude") double accept_longitude,
            @Field("accept_address") String accept_address);

    /**
     * The three cash-finish calls (this one, getJSONfinishcashout and getJSONfinishcash) all send
     * booking_id then uid and decode Pojofinishridecash. Only the script differs.
     */
    @FormUrlEncoded
    @POST("rentaldriverscash.php")
    public Call<Pojofinishridecash> getJSONfinishcashRental(
            @Field("booking_id") String booking_id,
            @Field("uid") String uid);

    /**
     * Cash finish posted to acceptcashnew.php. Argument order is booking_id first, then uid.
     */
    @FormUrlEncoded
    @POST("acceptcashnew.php")
    public Call<Pojofinishridecash> getJSONfinishcashout(
            @Field("booking_id") String booking_id,
            @Field("uid") String uid);

    /**
     * Start-ride check with the rider's digit code and waiting time. The three start variants
     * differ only by path, and all values go as strings, so number formatting is up to the caller.
     */
    @FormUrlEncoded
    @POST("check_booking.php")
    public Call<Pojostartride> getJSONstartride(
            @Field("booking_id") String booking_id,
            @Field("digit_code") String digit_code,
            @Field("waiting_time") String waiting_time);

    /**
     * Same three fields as getJSONstartride, posted to checkbooking.php.
     */
    @FormUrlEncoded
    @POST("checkbooking.php")
    public Call<Pojostartride> getJSONstartrideoutstation(
            @Field("booking_id") String booking_id,
            @Field("digit_code") String digit_code,
            @Field("waiting_time") String waiting_time);

    /**
     * Same three fields as getJSONstartride, posted to ridestart.php.
     */
    @FormUrlEncoded
    @POST("ridestart.php")
    public Call<Pojostartride> getJSONstartrideRental(
            @Field("booking_id") String booking_id,
            @Field("digit_code") String digit_code,
            @Field("waiting_time") String waiting_time);

    /**
     * Cash finish posted to cashaccepted.php with the same field pair as the other two cash calls.
     */
    @FormUrlEncoded
    @POST("cashaccepted.php")
    public Call<Pojofinishridecash> getJSONfinishcash(
            @Field("booking_id") String booking_id,
            @Field("uid") String uid);
    /**
     * Records the starting odometer reading. It pairs with getJSONendkms, which sends endkms for
     * the same booking and also decodes Pojostartride.
     */
    @FormUrlEncoded
    @POST("updatestartkms.php")
    public Call<Pojostartride> getJSONstartkms(
            @Field("booking_id") String booking_id,
            @Field("startkms") String startkms);

    /**
     * Same field as getridestatus but posted to checkridestatus.php.
     */
    @FormUrlEncoded
    @POST("checkridestatus.php")
    public Call<PojoRideStatus> getridestatusRental(
            @Field("booking_id") String booking_id);

    /**
     * Sends uid, booking and reason with no driver_uids field, unlike
     * getdrivercancelJSONOutStation.
     */
    @FormUrlEncoded
    @POST("riderejectlooplatest.php")
    public Call<PojoCancel> getdrivercancelJSONOutStationold(
            @Field("uid") String uid, @Field("booking_id") String booking_id, @Field("reason") String reason);

    /**
     * driver_uids is a single string field, so any list of ids must be flattened into one string
     * by the caller before the call.
     */
    @FormUrlEncoded
    @POST("riderejectloop.php")
    public Call<PojoCancel> getdrivercancelJSONOutStation(
            @Field("uid") String uid, @Field("booking_id") String booking_id, @Field("reason") String reason, @Field("driver_uids") String driver_uids);

    /**
     * Same four fields as getdrivercancelJSONOutStation, posted to rentalridelooplatest.php.
     * driver_uids is again one string.
     */
    @FormUrlEncoded
    @POST("rentalridelooplatest.php")
    public Call<PojoCancel> getdrivercancelJSONRental(
            @Field("uid") String uid,
            @Field("booking_id") String booking_id,
            @Field("reason") String reason,
            @Field("driver_uids") String driver_uids);

    /**
     * The three-field cancel without driver_uids, posted to driverrejectlatest.php.
     */
    @FormUrlEncoded
    @POST("driverrejectlatest.php")
    public Call<PojoCancel> getdrivercancelJSONRentalold(
            @Field("uid") String uid,
            @Field("booking_id") String booking_id,
            @Field("reason") String reason);

    /**
     * Driver info decoded as PojoFetch. getfetchexistuserJSON posts the same uid to a different
     * script and decodes PojoFetchexist.
     */
    @FormUrlEncoded
    @POST("driverinfo.php")
    public Call<PojoFetch> getfetchJSON(
            @Field("uid") String uid);

    /**
     * Posts uid only and decodes into PojoFetchexist.
     */
    @FormUrlEncoded
    @POST("driverfreshinfonew.php")
    public Call<PojoFetchexist> getfetchexistuserJSON(
            @Field("uid") String uid);

    /**
     * Fitness upload: uid, a validity string and the image string in the bitmap field.
     */
    @FormUrlEncoded
    @POST("uploadautofitness.php")
    public Call<PojoAadhar> getfitnessJSON(@Field("uid") String uid,
                                           @Field("validity") String validity,
                                           @Field("bitmap") String bitmap);

    /**
     * Aadhar upload for the driver. getaadharowner sends the same three fields to
     * owner_aadhar.php.
     */
    @FormUrlEncoded
    @POST("upload_aadhar_new.php")
    public Call<PojoAadhar> getaadharJSON(@Field("uid") String uid,
                                          @Field("aadhar_no") String aadhar_no,
                                          @Field("bitmap") String bitmap);

    /**
     * Same three fields as getaadharJSON, sent to owner_aadhar.php.
     */
    @FormUrlEncoded
    @POST("owner_aadhar.php")
    public Call<PojoAadhar> getaadharowner(@Field("uid") String uid,
                                           @Field("aadhar_no") String aadhar_no,
                                           @Field("bitmap") String bitmap);

    /**
     * Posts a status and the identity fields together in one form. All eleven values are strings,
     * and any null one is dropped from the body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("aadhar_verification.php")
    public Call<Pojokycverify> getKycverifyrJSON(@Field("uid") String uid,
                                                 @Field("status") String status,
                                                 @Field("name") String name,
                                                 @Field("gender") String gender,
                                                 @Field("dob") String dob,
                                                 @Field("country") String country,
                                                 @Field("district") String district,
                                                 @Field("location") String location,
                                                 @Field("pincode") String pincode,
                                                 @Field("state") String state,
                                                 @Field("bitmap") String bitmap);

    /**
     * Same eleven fields and reply type as getKycverifyrJSON, posted to
     * aadhar_owner_verification.php.
     */
    @FormUrlEncoded
    @POST("aadhar_owner_verification.php")
    public Call<Pojokycverify> getKycverifyownerJSON(@Field("uid") String uid,
                                                     @Field("status") String status,
                                                     @Field("name") String name,
                                                     @Field("gender") String gender,
                                                     @Field("dob") String dob,
                                                     @Field("country") String country,
                                                     @Field("district") String district,
                                                     @Field("location") String location,
                                                     @Field("pincode") String pincode,
                                                     @Field("state") String state,
                                                     @Field("bitmap") String bitmap);

    /**
     * Location update with latitude and longitude as strings, so the caller's own formatting
     * reaches the server unchanged, unlike the double fields of the accept-location calls.
     */
    @FormUrlEncoded
    @POST("update_location.php")
    public Call<Pojoupdateloc> updatelocationJson(@Field("uid") String uid,
                                                  @Field("latitude") String latitude,
                                                  @Field("longitude") String longitude);

    /**
     * PAN upload: uid, card number and image string, decoded into the shared PojoAadhar reply
     * type.
     */
    @FormUrlEncoded
    @POST("upload_pancard_new.php")
    public Call<PojoAadhar> getpanJSON(@Field("uid") String uid,
                                       @Field("pancard") String pancard,
                                       @Field("bitmap") String bitmap);

    /**
     * Recharge record for a uid and amount. Amount is a string, so the caller controls the exact
     * text sent, for example 100 versus 100.00.
     */
    @FormUrlEncoded
    @POST("driver_recharge.php")
    public Call<PojoVerifyTxn> getPaymentSuccess(@Field("uid") String uid,
                                                 @Field("amount") String amount);

    /**
     * Posts a category value for the uid and decodes EcoPojo.
     */
    @FormUrlEncoded
    @POST("update_category.php")
    public Call<EcoPojo> getEco(@Field("uid") String uid,
                                @Field("value") String value);

    /**
     * Sends only the referral uid. No driver uid or device field goes with it.
     */
    @FormUrlEncoded
    @POST("check_uid.php")
    public Call<Pojoapplycode> getapplycode (
            @Field("referral_uid") String referral_uid);

    @FormUrlEncoded
    @POST("updateautolicnew.php")
    public Call<PojoAadhar> getlicenseJSONAuto(@Field("uid") String uid,
                                               @Field("dl_number") String dl_number,
                                               @Field("authority") String authority,
                                               @Field("dob") String dob,
                                               @Field("badge") String bitmap);

    /**
     * Licence upload with number, issuing authority, date of birth and image, all as strings.
     */
    @FormUrlEncoded
    @POST("upload_license_latest.php")
    public Call<PojoAadhar> getlicenseJSON(@Field("uid") String uid,
                                           @Field("dl_number") String dl_number,
                                           @Field("authority") String authority,
                                           @Field("dob") String dob,
                                           @Field("bitmap") String bitmap);

    /**
     * One image per request, tagged by type, so several images need several separate calls.
     */
    @FormUrlEncoded
    @POST("autolicense.php")
    public Call<PojoAadhar> getlicenseJSONfrontback(@Field("uid") String uid,
                                                    @Field("bitmap") String resizedImage,
                                                    @Field("type") String type);

    /**
     * Posts the uid and decodes the document records into a single Pojouploaddoc reply.
     */
    @FormUrlEncoded
    @POST("fetchalldocs.php")
    public Call<Pojouploaddoc> getdocumentJson(
            @Field("uid") String uid);

    /**
     * Stores a distance for a booking along with the device name and app version, all sent as
     * strings.
     */
    @FormUrlEncoded
    @POST("storedistancenew.php")
    public Call<PojoStoreLatLng> getStoreResponseLatLang (
            @Field("booking_id") String booking_id,
            @Field("distance") String distance,
            @Field("device_name") String device_name,
            @Field("version") String version);

    /**
     * Cancel with the driver's position at cancellation but without driver_uids.
     */
    @FormUrlEncoded
    @POST("driverloopcancellatest.php")
    public Call<PojoCancel> getdrivercancelJSONold(
            @Field("uid") String uid,
            @Field("booking_id") String booking_id,
            @Field("reason") String reason,
            @Field("cancelled_lat") String cancelled_lat,
            @Field("cancelled_long") String cancelled_long);

    /**
     * Adds driver_uids to the fields of getdrivercancelJSONold and posts to userbookcabloop.php.
     */
    @FormUrlEncoded
    @POST("userbookcabloop.php")
    public Call<PojoCancel> getdrivercancelJSON(
            @Field("uid") String uid,
            @Field("booking_id") String booking_id,
            @Field("reason") String reason,
            @Field("driver_uids") String driver_uids,
            @Field("cancelled_lat") String cancelled_lat,
            @Field("cancelled_long") String cancelled_long);

    /**
     * Cancel with a charge amount and cancel position. It decodes PojoCancel1, not the PojoCancel
     * type used by the loop-cancel calls.
     */
    @FormUrlEncoded
    @POST("drivercancelride.php")
    public Call<PojoCancel1> getcancelJSON(
            @Field("uid") String uid,
            @Field("booking_id") String booking_id,
            @Field("reason") String reason,
            @Field("cancelcharges") String cancelcharges,
            @Field("cancelled_lat") String cancelled_lat,
            @Field("cancelled_long") String cancelled_long);

    /**
     * Posts uid, booking and reason to drivercancel.php, with no coordinates or charges.
     */
    @FormUrlEncoded
    @POST("drivercancel.php")
    public Call<PojoCancel1> getcancelJSONRental(
            @Field("uid") String uid,
            @Field("booking_id") String booking_id,
            @Field("reason") String reason);

    /**
     * Identical request to getcancelJSONRental: same path, fields and reply type.
     */
    @FormUrlEncoded
    @POST("drivercancel.php")
    public Call<PojoCancel1> getcancelJSONout(
            @Field("uid") String uid,
            @Field("booking_id") String booking_id,
            @Field("reason") String reason);

    /**
     * Reverse address lookup for a coordinate pair, both values sent as strings.
     */
    @FormUrlEncoded
    @POST("fetch_address_new.php")
    public Call<PojoGetAddressFromService> getJSON1(
            @Field("drop_lat") String start_lat,
            @Field("drop_long") String start_long);

    /**
     * Rental completion posts distance, waiting minutes and the drop point. Ride minutes, toll and
     * parking are not part of this request.
     */
    @FormUrlEncoded
    @POST("ridecomplete.php")
    public Call<PojoCompleteRental> getJSONfinishRental(@Field("booking_id") String booking_id,
                                                        @Field("kms") String kms,
                                                        @Field("waiting_min") String waiting_min,
                                                        @Field("dest_lat") String dest_lat,
                                                        @Field("dest_long") String dest_long,
                                                        @Field("destination_city") String destination_city);

    /**
     * City completion with eleven string fields. Toll, parking, drop_base and freeride are text,
     * so the caller decides how numbers and flags are written.
     */
    @FormUrlEncoded
    @POST("partnercityridecomplete.php")
    public Call<Pojofinishride> getJSONfinish(@Field("booking_id") String booking_id,
                                              @Field("kms") String kms,
                                              @Field("ride_min") String ride_min,
                                              @Field("waiting_min") String waiting_min,
                                              @Field("dest_lat") String dest_lat,
                                              @Field("dest_long") String dest_long,
                                              @Field("toll") String toll,
                                              @Field("destination_city") String destination_city,
                                              @Field("parking") String parking,
                                              @Field("drop_base") String drop_base,
                                              @Field("freeride")String freeride);

    /**
     * Earnings for one date given as a string. No date format is enforced client-side.
     */
    @FormUrlEncoded
    @POST("check_earning.php")
    public Call<DateWiseDetailsMainPojo> getJSONDaywiseDetails(@Field("uid") String uid,
                                                               @Field("date") String date);

    /**
     * History for a uid. The two calls below post the same field to other scripts and decode
     * different types.
     */
    @FormUrlEncoded
    @POST("driverbookinghistory.php")
    public Call<Ride_history_pojo> Ride_history_pojo (@Field("uid") String uid);

    /**
     * Outstation history decoded as Ride_history_outstation.
     */
    @FormUrlEncoded
    @POST("driverouthistorynew.php")
    public Call<Ride_history_outstation> Out_history_pojo (@Field("uid") String uid);

    /**
     * Rental history decoded as RentalRideMainPojo.
     */
    @FormUrlEncoded
    @POST("driverrentalhistory.php")
    public Call<RentalRideMainPojo> Ride_history_pojo_rental (@Field("uid") String uid);

    /**
     * Permit upload with a from/to range and an image string.
     */
    @FormUrlEncoded
    @POST("uploaddriverpermit.php")
    public Call<PojoAadhar> getpermitJson(@Field("uid") String uid,
                                          @Field("permit_from") String permit_from,
                                          @Field("permit_to") String permit_to,
                                          @Field("bitmap") String bitmap);

    /**
     * Registration-certificate upload with name, registration date, number and image.
     */
    @FormUrlEncoded
    @POST("uploaddriverrc.php")
    public Call<PojoAadhar> getcertifyregJson(@Field("uid") String uid,
                                              @Field("rc_name") String rc_name,
                                              @Field("rc_reg_date") String rc_reg_date,
                                              @Field("rc_number") String rc_number,
                                              @Field("bitmap") String bitmap);

    /**
     * Posts a uid to send_email.php and reuses PojoRegister as its reply type.
     */
    @FormUrlEncoded
    @POST("send_email.php")
    public Call<PojoRegister> getonetime(
            @Field("uid") String uid);

    /**
     * Posts a uid to update_balance.php and also decodes PojoRegister.
     */
    @FormUrlEncoded
    @POST("update_balance.php")
    public Call<PojoRegister> updatebalance(
            @Field("uid") String uid);

    /**
     * Sends a uid with a type string and decodes Pojoupdateloc.
     */
    @FormUrlEncoded
    @POST("insertuid.php")
    public Call<Pojoupdateloc> sendtoserverparses(
            @Field("uid") String uid,
            @Field("type") String type);

    /**
     * OTP check by mobile number, together with device id and push token.
     */
    @FormUrlEncoded
    @POST("verify_new.php")
    public Call<PojoExistuserverify> getverifynewotpJSON(@Field("otp") String otp,
                                                         @Field("mobile") String mobile,
                                                         @Field("device_id") String device_id,
                                                         @Field("reg_token") String reg_token);

    /**
     * Profile image upload with caller-supplied date and time strings.
     */
    @FormUrlEncoded
    @POST("upload_image_new.php")
    public Call<PojoAadhar> getprofileJSON(@Field("uid") String uid,
                                           @Field("date") String date,
                                           @Field("time") String time,
                                           @Field("bitmap") String bitmap);


    /**
     * Uploads a single image for the uid.
     */
    @FormUrlEncoded
    @POST("upload_verification.php")
    public Call<PojoAadhar> getpoliceverifyJSON(@Field("uid") String uid,
                                                @Field("bitmap") String bitmap);

    /**
     * Resends the OTP by uid. getresendotpJSON does the same by mobile number.
     */
    @FormUrlEncoded
    @POST("resend_otp.php")
    public Call<PojoRegister> getresendloginJSON(
            @Field("uid") String uid);

    /**
     * Resend keyed by mobile number instead of uid.
     */
    @FormUrlEncoded
    @POST("resend_code.php")
    public Call<PojoRegister> getresendotpJSON(
            @Field("mobile") String mobile);

    /**
     * Verifies an OTP by mobile only, without device id or token, unlike getverifynewotpJSON.
     */
    @FormUrlEncoded
    @POST("verify_driver_new.php")
    public Call<PojoExistuserverify> getverifyotpJSON(
            @Field("otp") String otp,
            @Field("mobile") String mobile);
    /**
     * Posts the uid to driver_logout.php.
     */
    @FormUrlEncoded
    @POST("driver_logout.php")
    public Call<Pojologout> getJSONlogout(@Field("uid") String uid);

    /**
     * Completion confirmed with an OTP plus the drop coordinates and city.
     */
    @FormUrlEncoded
    @POST("completeridenew.php")
    public Call<PojoCompleteRide> getJSONfinishout(@Field("booking_id") String booking_id,
                                                   @Field("otp") String otp,
                                                   @Field("dest_lat") String dest_lat,
                                                   @Field("dest_long") String dest_long,
                                                   @Field("destination_city") String destination_city);

    /**
     * Ends a ride using only the booking id.
     */
    @FormUrlEncoded
    @POST("backend.php")
    public Call<Pojoendride> getJSONendride(@Field("booking_id") String booking_id);

    /**
     * Sends the closing odometer value. The Java parameter end_kms is sent under the key endkms.
     */
    @FormUrlEncoded
    @POST("updateendkms.php")
    public Call<Pojostartride> getJSONendkms(@Field("booking_id") String booking_id,
                                             @Field("endkms") String end_kms );

    //show earning
    @GET("show_earning.php")
    Call<ShowEarningPojo> ShowEarning();

    /**
     * Posts the uid and decodes Today_Earning_Pojo_main.
     */
    @FormUrlEncoded
    @POST("todayearnnew.php")
    public Call<Today_Earning_Pojo_main> getTotalEarning(@Field("uid") String uid);

    /**
     * Same path and fields as ProfileImageupload. Gson reads the same JSON into ImageUploadpojo
     * here and into PojoAadhar there.
     */
    @FormUrlEncoded
    @POST("upload_login_image.php")
    public Call<ImageUploadpojo> getUploadImageJSON(@Field("uid") String uid,
                                                    @Field("date") String date,
                                                    @Field("time") String time,
                                                    @Field("bitmap") String bitmap);

    /**
     * Same request as getUploadImageJSON, decoded into PojoAadhar.
     */
    @FormUrlEncoded
    @POST("upload_login_image.php")
    public Call<PojoAadhar> ProfileImageupload(@Field("uid") String uid,
                                               @Field("date") String date,
                                               @Field("time") String time,
                                               @Field("bitmap") String bitmap);

    /**
     * Wallet data for a uid.
     */
    @FormUrlEncoded
    @POST("driverwallet.php")
    Call<PassbookMainPojo> passbook(
            @Field("uid") String uid);

    /**
     * Each of the three rate-sheet calls posts the uid to its own script and decodes its own type.
     */
    @FormUrlEncoded
    @POST("coopratesheet.php")
    Call<RatePojoNew> getRate(
            @Field("uid") String uid);

    /**
     * Rate sheet decoded as AutoRateSheetPojo.
     */
    @FormUrlEncoded
    @POST("autoratesheetnew.php")
    Call<AutoRateSheetPojo> getRateauto(
            @Field("uid") String uid);

    /**
     * Rate sheet decoded as BikeRateSheetPojo.
     */
    @FormUrlEncoded
    @POST("bikeratesheet.php")
    public Call<BikeRateSheetPojo> getRatebike(@Field("uid") String uid);

    /**
     * Reads the duty settings. getJSONDutyApply writes them back as six string values.
     */
    @FormUrlEncoded
    @POST("duty_setting.php")
    public Call<DutyPojo> getJSONDuty(@Field("uid") String uid);

    /**
     * Sends six duty values in one form. Each argument is one switch, and any null one is left out
     * of the body.
     */
    @FormUrlEncoded
    @POST("update_duty.php")
    public Call<DutyApplyPojo> getJSONDutyApply(@Field("uid") String uid,
                                                @Field("city_driver") String city_driver,
                                                @Field("outstation_driver") String outstation_driver,
                                                @Field("rental_driver") String rental_driver,
                                                @Field("city_eco_ride") String city_eco_ride,
                                                @Field("outstation_eco_ride") String outstation_eco_ride,
                                                @Field("rental_eco_ride") String rental_eco_ride);

    @FormUrlEncoded
    @POST("paymentrequest.php")
    public Call<MoneyRequestPojo> getJSONRequest(@Field("uid") String uid,
                                                 @Field("amount") String city_driver,
                                                 @Field("acc_name") String outstation_driver,
                                                 @Field("acc_number") String rental_driver,
                                                 @Field("bank_name") String city_eco_ride,
                                                 @Field("ifsc_code") String outstation_eco_ride,
                                                 @Field("description") String rental_eco_ride);

    /**
     * Dashboard over a from/to date range plus a type string.
     */
    @FormUrlEncoded
    @POST("newearningdash.php")
    public Call<PojoEarningDashboard> getDriverEarning(@Field("uid") String uid,
                                                       @Field("from_date") String from_date,
                                                       @Field("to_date") String to_date,
                                                       @Field("type") String type);

    /**
     * Day-wise earnings selected by a type string.
     */
    @FormUrlEncoded
    @POST("partnerdayearning.php")
    public Call<DayWisePojo> getJSONDaywise(@Field("uid") String uid,
                                            @Field("type") String type);

    /**
     * Posts the uid to checkpassbook.php.
     */
    @FormUrlEncoded
    @POST("checkpassbook.php")
    public Call<Passbookdetailsmodel> passbookdetails(
            @Field("uid") String uid);

    /**
     * Posts the uid to driverinvites.php.
     */
    @FormUrlEncoded
    @POST("driverinvites.php")
    public Call<ReferralHistoryPojo> referral_history(
            @Field("uid") String uid);

    /**
     * Activation status for a uid.
     */
    @FormUrlEncoded
    @POST("checkactivation.php")
    public Call<Check_activation_Pojo> getCheckactivation(
            @Field("uid") String uid);

    // Loads the KYC centers
    @POST("kyc_centers.php")
    Call<KYC_Pojoclass> getAllKYCData();

    //function call to load the cancel count
    @FormUrlEncoded
    @POST("driver_cancellation.php")
    Call<CancelCountResponse> getCancelCount(@Field("uid") String uid);

    // Google distance matrix request; the query map carries all request parameters
    @GET("maps/api/distancematrix/json")
    Call<MyPojodistance> getDistanceInfo(
            @QueryMap Map<String, String> stringStringMap
    );

    /**
     * Posts the uid to driver_consent.php and decodes Consent.
     */
    @FormUrlEncoded
    @POST("driver_consent.php")
    Call<Consent> _consent(
            @Field("uid") String uid);

    /**
     * Posts a booking id to call.php and decodes PojoCall.
     */
    @FormUrlEncoded
    @POST("call.php")
    Call<PojoCall> call(@Field("booking_id") String booking_id);

    /**
     * Posts the uid to viewincentive.php.
     */
    @FormUrlEncoded
    @POST("viewincentive.php")
    public Call<IncentivePlanPojo> IncentivePlan_api(
            @Field("uid") String uid);

    /**
     * The three payment-detail calls each take one booking id and decode their own type.
     */
    @FormUrlEncoded
    @POST("driverrideinfo.php")
    public Call<PaymentDetailFetch> getpaymentdetail(@Field("booking_id") String booking_id);

    /**
     * Payment details decoded as PaymentDetailFetchOut.
     */
    @FormUrlEncoded
    @POST("paymentdetailsnew.php")
    public Call<PaymentDetailFetchOut> getpaymentdetailout(@Field("booking_id") String booking_id);

    /**
     * Payment details decoded as PaymentDetailFetchRental.
     */
    @FormUrlEncoded
    @POST("rentalrideinfo.php")
    public Call<PaymentDetailFetchRental> getpaymentdetailRental(@Field("booking_id") String booking_id);

    /**
     * Returns the raw ResponseBody instead of a Gson-decoded type. The caller reads the bytes
     * itself and must close the body to release the connection.
     */
    @FormUrlEncoded
    @POST("genrate_police_verification.php")
    public Call<ResponseBody> getpoliceverify(@Field("uid") String uid);
}
