/*
 * Hosts an authentication web page and links it to a USB fingerprint reader through that reader's
 * registered-device service app. onCreate encrypts the fields from the ARGUMENT_DATA extra into a
 * form body and posts it to one of two portal pages, chosen by transaction type. It also exposes
 * JavaScriptInterface, so the page can name a reader (Hello), return the final result
 * (GetAuthResponse) and close the status panel (captureDone). For the named reader, the Search
 * helpers check that its service app is installed. The Scan helpers then send INFO queries whose
 * replies come back to onActivityResult under request code 9000 and fill the status panel through
 * AddIntoList. A capture tap sends PID options XML built here to the service app, and
 * sendCaptureToPage pushes the returned PID data into the page, while USB broadcasts, a download
 * listener and the storeOpened flag reset in onResume keep the panel, downloads and store prompts
 * in step.
 */
package com.example.ekycsdkdemo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.FileProvider;

import com.example.ekycsdkdemo.mantra.model.EkycData;
import com.example.ekycsdkdemo.mantra.model.Opts;
import com.example.ekycsdkdemo.mantra.model.PidData;
import com.example.ekycsdkdemo.mantra.model.PidOptions;
import com.example.ekycsdkdemo.mantra.model.ResponseModel;
import com.example.ekycsdkdemo.secuzen.FormXMLSecuzen;
import com.example.ekycsdkdemo.utils.TinyDB;

import java.io.File;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.json.JSONException;
import org.json.JSONObject;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

/**
 * Serves as its own OnClickListener only for the cancel action wired in onCreate; the capture and
 * refresh buttons get anonymous listeners that Hello installs, replacing earlier ones, each time
 * the page names a reader.
 */
public class WebViewActivity extends Activity implements OnClickListener {

    /**
     * Assigned to this in onCreate; toasts, dialogs and launchApp use it, so those helpers rely on
     * onCreate having made that assignment first.
     */
    Context mContext;
    /**
     * Bridge object registered under the name JSInterface, so page scripts reach its annotated
     * methods as window.JSInterface.Hello(...) and so on.
     */
    JavaScriptInterface JSInterface;
    private WebView webView;
    /**
     * Key-value store holding the isStartek flag: Hello writes it for each chosen reader, and the
     * INFO follow-up in onActivityResult reads it to pick the package of the next query.
     */
    TinyDB oDatabase;

    /**
     * Secret from the launch data; the same value encrypts the outgoing auth string in onCreate
     * and decrypts KycInfo when GetAuthResponse receives an E-type result.
     */
    private String key;
    private String licKey;
    /**
     * Fresh value from CryptLib on every onCreate; it travels to the server in the Iv form field
     * next to the AuthData ciphertext it was used for.
     */
    private String iv;
    private String encryptedAuth;
    /**
     * URL-encoded form body with three fields, LicKey, Iv and AuthData, posted once to the portal
     * page chosen by transactionType.
     */
    private String postData;
    private String transactionType;
    private String transactionId;
    private String aadharNumber;
    private String deviceType;
    private String appIdF;
    private String appIdS;
    private String extraParam1;
    private String extraParam2;
    private String extraParam3;
    private String extraParam4;
    private String extraParam5;
    private String extraParam6;
    private String extraParam7;
    private String extraParam8;
    private String extraParam9;
    private String extraParam10;
    /**
     * Sixteen values in a fixed order: transaction type, id, number, device type, the two app ids,
     * then extraParam1 to extraParam10; the joined string keeps this order, so any change to the
     * list shifts field positions inside AuthData.
     */
    private List<String> authParams;
    private String joinedParams;
    /**
     * Device label from the first field of the Hello payload; the click handlers that
     * isDeviceConnected(false) installs switch on it to choose which app to launch.
     */
    private String DeviceName;

    private Spinner rdServices = null;
    /**
     * Set from each INFO reply just before AddIntoList, which reads it to label the spinner entry
     * READY or NOTREADY and to update the status icons.
     */
    private boolean isRDReady = false;
    /**
     * Spinner entries built by AddIntoList, one per recorded INFO reply, each the package name
     * plus ": READY" or ": NOTREADY"; every Scan helper replaces it with a new empty list.
     */
    private List<String> rdList = null;
    /**
     * Number of activities the last Scan helper resolved; AddIntoList fills the spinner once
     * processedCount reaches it, and onActivityResult stops chaining INFO queries at it.
     */
    private int foundPackCount = 0;
    /**
     * Package most recently sent an INFO query; AddIntoList uses it as the entry name when that
     * reply arrives.
     */
    private String foundPackName = "";
    /**
     * Counts INFO replies passed to AddIntoList since the last Scan helper reset it to zero.
     */
    private int processedCount = 0;
    /**
     * Text placed inside the Demo element by createPidOptXML; it may hold raw markup because that
     * builder turns escaped angle brackets back into real ones.
     */
    private String demoString = "";
    /**
     * Overwritten with payload[2] on each createPidOptXML call before it becomes that builder's
     * wadh attribute.
     */
    private String wadhString = "";
    /**
     * Value written into the otp attribute by createPidOptXML.
     */
    private String otpString = "";
    /**
     * Value of the ValidationKey Param under CustOpts in createPidOptXML.
     */
    private String validationKey = "";
    /**
     * Guards against opening a store page more than once per round: the Search and Scan helpers
     * set it when they send the user to install a service, and onResume clears it when the user
     * comes back.
     */
    private boolean storeOpened = false;
    /**
     * Index into list of the entry the INFO chain is on; onActivityResult increments it after a
     * reply that does not end the chain and queries list.get(listCount) while it stays below
     * foundPackCount.
     */
    private int listCount = 0;
    /**
     * Raw ResolveInfo results of the last Scan helper, kept as a field because onActivityResult
     * indexes into it to continue the INFO chain.
     */
    List list = null;

    /*MANTRA*/
    private PidData pidData = null;
    /*MANTRA*/

    private Serializer serializer = null;

    private UsbManager manager;
    /**
     * PID XML from a request-code-51 capture, held until the device-info reply on code 52 arrives
     * so both can go to the page together.
     */
    private String resultPid;

    LinearLayout statusView;
    ProgressBar pvStatusDevReady, pvStatusDevConnected, pvServiceInstalled;
    ImageView ivStatusDevReady, ivStatusDevConnected, ivServiceInstalled;
    TextView tvStatusDevReady, tvStatusDevConnected, tvServiceInstalled;
    AppCompatButton actionCapture;
    TextView actionRefresh, actionCancel;

    boolean isBackButtonEnabled;

    /**
     * Walks the attached USB devices; for the vendor 1947 and product 71 pair named in the toast
     * it marks the panel connected and reruns that reader's package search. With no match the
     * panel is unchanged, since this method never marks a device disconnected.
     */
    private void getMorphoDeviceStatus() {
        UsbManager manager = ((UsbManager) getSystemService(Context.USB_SERVICE));
        HashMap<String, UsbDevice> deviceList = manager.getDeviceList();
        Iterator<UsbDevice> deviceIterator = (Iterator<UsbDevice>) deviceList.values().iterator();

        while (deviceIterator.hasNext()) {
            UsbDevice usbDevice = deviceIterator.next();
            long vendorId = usbDevice.getVendorId();
            long productId = usbDevice.getProductId();

            if (vendorId == 1947) {//checking morpho vendor id
                if (productId == 71) {//checking product id of morpho
                    if (Config.isTestEnabled) {
                        Commons.showToast(mContext, "Morpho(1300 E3) Device Attached!");
                    }
                    // Connected is set before the search because a missing service app ends in
                    // isServiceInstalled(false), which resets the panel to disconnected; this
                    // order leaves the install prompt's state as the final one.
                    this.isDeviceConnected(true);
                    SearchPackageNameForMorphoDevice();
                    if (Config.isTestEnabled) {
                        Commons.showToast(mContext, "search performed");
                    }
                }
            }
        }
    }

    /**
     * Same scan as the method above, for the vendor 4450 and product 8704 pair and that reader's
     * package search; it too only ever marks the device connected.
     */
    private void getSecuzenDeviceStatus() {
        UsbManager manager = ((UsbManager) getSystemService(Context.USB_SERVICE));
        HashMap<String, UsbDevice> deviceList = manager.getDeviceList();
        Iterator<UsbDevice> deviceIterator = (Iterator<UsbDevice>) deviceList.values().iterator();

        while (deviceIterator.hasNext()) {
            UsbDevice usbDevice = deviceIterator.next();
            long vendorId = usbDevice.getVendorId();
            long productId = usbDevice.getProductId();

            if (vendorId == 4450) {//checking secugen id
                if (productId == 8704) {//checking product id of secugen
                    if (Config.isTestEnabled) {
                        Commons.showToast(mContext, "Secugen(HU20) Device Attached!");
                    }
                    this.isDeviceConnected(true);
                    SearchPackageNameForSecuzenDevice();
                    if (Config.isTestEnabled) {
                        Commons.showToast(mContext, "search performed");
                    }
                }
            }
        }
    }

    /**
     * Checks each attached device against three vendor/product pairs held in Config; all three
     * count as one reader, so every matching device marks the panel connected and reruns the same
     * package search.
     */
    private void getPrecisionDeviceStatus() {
        UsbManager manager = ((UsbManager) getSystemService(Context.USB_SERVICE));
        HashMap<String, UsbDevice> deviceList = manager.getDeviceList();
        Iterator<UsbDevice> deviceIterator = (Iterator<UsbDevice>) deviceList.values().iterator();

        while (deviceIterator.hasNext()) {
            UsbDevice usbDevice = deviceIterator.next();
            long vendorId = usbDevice.getVendorId();
            long productId = usbDevice.getProductId();

            // Each of the three branches does the same work and differs only in its test-mode
            // toast; a machine with two matching devices runs the search twice.
            if (vendorId == Config.PB510_2000_VendorID && productId == Config.PB510_2000_ProductID) {
                if (Config.isTestEnabled) {
                    Commons.showToast(mContext, "PB510 Device Attached!");
                }
                this.isDeviceConnected(true);
                SearchPackageNameForPrecisionDevice();
                if (Config.isTestEnabled) {
                    Commons.showToast(mContext, "search performed");
                }
            } else if (vendorId == Config.PB510_2010_VendorID && productId == Config.PB510_2010_ProductID) {
                if (Config.isTestEnabled) {
                    Commons.showToast(mContext, "PB510 Device Attached!");
                }
                this.isDeviceConnected(true);
                SearchPackageNameForPrecisionDevice();
                if (Config.isTestEnabled) {
                    Commons.showToast(mContext, "search performed");
                }
            } else if (vendorId == Config.PB400_VendorID && productId == Config.PB400_ProductID) {
                if (Config.isTestEnabled) {
                    Commons.showToast(mContext, "PB400 Device Attached!");
                }
                this.isDeviceConnected(true);
                SearchPackageNameForPrecisionDevice();
                if (Config.isTestEnabled) {
                    Commons.showToast(mContext, "search performed");
                }
            }
        }
    }

    /**
     * USB scan used by the refresh button of the branch that sets isStartek: vendor 3018 with
     * product 33318, 33312 or 33317 marks the panel connected and calls SearchPackageName.
     */
    public void getUSBStatus() {
        UsbManager manager = ((UsbManager) getSystemService(Context.USB_SERVICE));
        HashMap<String, UsbDevice> deviceList = manager.getDeviceList();
        Iterator<UsbDevice> deviceIterator = (Iterator<UsbDevice>) deviceList.values().iterator();

        while (deviceIterator.hasNext()) {
            UsbDevice usbDevice = deviceIterator.next();
            int vendorId = usbDevice.getVendorId();
            int productId = usbDevice.getProductId();

            // The product id is tested first and the vendor inside it; both must match, so product
            // 33312 from any vendor other than 3018 is ignored here.
            if (productId == 33318 || productId == 33312 || productId == 33317) {//checking Startek device id
                if (vendorId == 3018) {//checking vendor id also
                    if (Config.isTestEnabled) {
                        Commons.showToast(mContext, "Startek FM220 Device Attached!");
                    }
                    this.isDeviceConnected(true);
                    SearchPackageName();
                    if (Config.isTestEnabled) {
                        Commons.showToast(mContext, "search performed");
                    }
                }
            }
        }
    }

    /**
     * Keeps the status panel in step with USB plug events for the six device branches the code
     * recognises: a detach marks the panel disconnected and not ready, and an attach marks it
     * connected and reruns the package search for that reader.
     */
    BroadcastReceiver USBRecevicer = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            try {

                if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                    // For a detach the device comes from the EXTRA_DEVICE extra; its two ids
                    // decide which branch runs, and an unrecognised device changes nothing.
                    UsbDevice deniedDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                    int productId = deniedDevice.getProductId();
                    int vendorId = deniedDevice.getVendorId();

                    // Every recognised detach does the same two updates, which also disables
                    // capture through isDeviceReady(false); only the test-mode toast differs
                    // between branches.
                    if ((productId == 33318 || productId == 33312 || productId == 33317) && vendorId == 3018) {//Startek FM220
                        isDeviceConnected(false);
                        isDeviceReady(false);
                        if (Config.isTestEnabled) {
                            Commons.showToast(mContext, "Startek FM220 Device Disconnected!");
                        }
                    } else if (vendorId == Config.PB510_2000_VendorID && productId == Config.PB510_2000_ProductID) {
                        isDeviceConnected(false);
                        isDeviceReady(false);
                        if (Config.isTestEnabled) {
                            Commons.showToast(mContext, "PB510 Device Disconnected!");
                        }
                    } else if (vendorId == Config.PB510_2010_VendorID && productId == Config.PB510_2010_ProductID) {
                        isDeviceConnected(false);
                        isDeviceReady(false);
                        if (Config.isTestEnabled) {
                            Commons.showToast(mContext, "PB510 Device Disconnected!");
                        }
                    } else if (vendorId == Config.PB400_VendorID && productId == Config.PB400_ProductID) {
                        isDeviceConnected(false);
                        isDeviceReady(false);
                        if (Config.isTestEnabled) {
                            Commons.showToast(mContext, "PB400 Disconnected!");
                        }
                    } else if (vendorId == 4450 && productId == 8704) {//secugen
                        isDeviceConnected(false);
                        isDeviceReady(false);
                        if (Config.isTestEnabled) {
                            Commons.showToast(mContext, "Secugen(HU20) Disconnected!");
                        }
                    } else if (vendorId == 1947 && productId == 71) {//morpho
                        isDeviceConnected(false);
                        isDeviceReady(false);
                        if (Config.isTestEnabled) {
                            Commons.showToast(mContext, "Morpho(1300 E3) Disconnected!");
                        }
                    }

                }
                // Tested separately from the detach check rather than as an else; one broadcast
                // carries one action, so at most one of the two blocks runs.
                if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                    // Locks on the receiver instance, because this inside the anonymous class
                    // refers to the BroadcastReceiver, not the activity.
                    synchronized (this) {
                        UsbDevice deniedDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                        if (deniedDevice != null) {
                            int productId = deniedDevice.getProductId();
                            int vendorId = deniedDevice.getVendorId();

                            if ((productId == 33318 || productId == 33312 || productId == 33317) && vendorId == 3018) {//Startek FM220
                                if (Config.isTestEnabled) {
                                    Commons.showToast(mContext, "Startek FM220 Device Attached!");
                                }
                                // Connected is set first and the search second, so a missing
                                // service app, which ends in isServiceInstalled(false), leaves the
                                // panel showing disconnected after the store prompt.
                                isDeviceConnected(true);
                                SearchPackageName();
                            } else if (vendorId == Config.PB510_2000_VendorID && productId == Config.PB510_2000_ProductID) {
                                if (Config.isTestEnabled) {
                                    Commons.showToast(mContext, "PB510 Device Disconnected!");
                                }
                                isDeviceConnected(true);
                                SearchPackageNameForPrecisionDevice();
                            } else if (vendorId == Config.PB510_2010_VendorID && productId == Config.PB510_2010_ProductID) {
                                if (Config.isTestEnabled) {
                                    Commons.showToast(mContext, "PB510 Device Disconnected!");
                                }
                                isDeviceConnected(true);
                                SearchPackageNameForPrecisionDevice();
                            } else if (vendorId == Config.PB400_VendorID && productId == Config.PB400_ProductID) {
                                if (Config.isTestEnabled) {
                                    Commons.showToast(mContext, "PB400 Disconnected!");
                                }
                                isDeviceConnected(true);
                                SearchPackageNameForPrecisionDevice();
                            } else if (vendorId == 4450 && productId == 8704) {//secugen
                                if (Config.isTestEnabled) {
                                    Commons.showToast(mContext, "Secugen(HU20) Disconnected!");
                                }
                                isDeviceConnected(true);
                                SearchPackageNameForSecuzenDevice();
                            } else if (vendorId == 1947 && productId == 71) {//morpho
                                if (Config.isTestEnabled) {
                                    Commons.showToast(mContext, "Morpho(1300 E3) Disconnected!");
                                }
                                isDeviceConnected(true);
                                SearchPackageNameForMorphoDevice();
                            }

                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions from either branch are only printed; the panel keeps whatever state
                // it had when the failure happened.
                e.printStackTrace();
            }
        }
    };

    /**
     * Listens for DownloadManager completion broadcasts, registered in onCreate, and opens the
     * finished file through openDownloadedAttachment using the id the broadcast carries.
     */
    BroadcastReceiver attachmentDownloadCompleteReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                // A broadcast without the id extra yields 0, which is then queried like any other
                // id.
                long downloadId = intent.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                openDownloadedAttachment(context, downloadId);

            }
        }
    };

    /**
     * Reads the launch data, builds the encrypted form body, wires views and receivers, configures
     * the WebView and posts to the portal last, so the bridge, download listener and client are in
     * place before the first page loads.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        try {
            // Launch data arrives as a Serializable extra under ARGUMENT_DATA; every auth field
            // and the postData built below come from it.
            EkycData obj = (EkycData) getIntent().getSerializableExtra("ARGUMENT_DATA");

            // Only when the extra is present are key, licKey, iv and encryptedAuth filled; the
            // postData line below runs either way and reads those fields.
            if (obj != null) {
                //Security Key
                key = obj.getKey();

                //Lic Key
                licKey = obj.getLicKey();

                //iv value
                iv = CryptLib.generateRandomIV(16);

                //Type of Transaction like Auth or Kyc
                transactionType = obj.getTransactionType();

                //transaction Id
                transactionId = obj.getTransactionID();

                //Aadhaar Number
                aadharNumber = obj.getAadharNumber();

                //Type of Device
                deviceType = obj.getDeviceType();

                // Both app id fields get the same fixed package string; they fill the fifth and
                // sixth slots of authParams.
                appIdF = "com.example.ekycsdkdemo";

                appIdS = "com.example.ekycsdkdemo";

                //Extra Param to pass some value
                extraParam1 = obj.getExtraParam1();

                //Extra Param to pass some value
                extraParam2 = obj.getExtraParam2();

                //Extra Param to pass some value
                extraParam3 = obj.getExtraParam3();

                //Extra Param to pass some value
                extraParam4 = obj.getExtraParam4();

                //Extra Param to pass some value
                extraParam5 = obj.getExtraParam5();

                //Extra Param to pass some value
                extraParam6 = obj.getExtraParam6();

                //Extra Param to pass some value
                extraParam7 = obj.getExtraParam7();

                //Extra Param to pass some value
                extraParam8 = obj.getExtraParam8();

                //Extra Param to pass some value
                extraParam9 = obj.getExtraParam9();

                //Extra Param to pass some value
                extraParam10 = obj.getExtraParam10();

                // Arrays.asList keeps the order given here and accepts null elements, so an unset
                // getter value stays in its slot instead of shifting later fields.
                authParams = Arrays.asList(transactionType, transactionId, aadharNumber, deviceType, appIdF, appIdS, extraParam1, extraParam2, extraParam3, extraParam4, extraParam5, extraParam6, extraParam7, extraParam8, extraParam9, extraParam10);
                // Fields are passed to Commons.myJoin with a pipe as separator; for example type A
                // with id T1 starts the string as A|T1| followed by the other fourteen values in
                // list order.
                joinedParams = Commons.myJoin(authParams, "|");
                // The joined string is encrypted with the caller's key and this activity's fresh
                // iv; the same iv is sent in the Iv form field so the pair stays matched.
                encryptedAuth = Commons.encryptionMethod(joinedParams, key, iv);
            }

            // Each value is URL-encoded as UTF-8, so characters such as +, / and = become %2B, %2F
            // and %3D and cannot be read as form syntax; the result has the shape
            // LicKey=...&Iv=...&AuthData=...
            postData = "LicKey=" + URLEncoder.encode(licKey, "UTF-8") + "&Iv=" + URLEncoder.encode(iv, "UTF-8") + "&AuthData=" + URLEncoder.encode(encryptedAuth, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        /*INITIALIZING VIEW ELEMENTS*/
        rdServices = findViewById(R.id.services);
        // Looked up here with the other views; the same view is fetched again and configured
        // further down.
        webView = findViewById(R.id.webView);
        statusView = findViewById(R.id.status_view);

        ivStatusDevReady = findViewById(R.id.iv_dev_readiness_status);
        ivStatusDevConnected = findViewById(R.id.iv_dev_connect_status);
        ivServiceInstalled = findViewById(R.id.iv_service_status);

        pvStatusDevReady = findViewById(R.id.pv_dev_readiness_status);
        pvStatusDevConnected = findViewById(R.id.pv_dev_connect_status);
        pvServiceInstalled = findViewById(R.id.pv_service_status);

        tvStatusDevReady = findViewById(R.id.dev_readiness_status);
        tvStatusDevConnected = findViewById(R.id.dev_connect_status);
        tvServiceInstalled = findViewById(R.id.service_status);

        actionCapture = findViewById(R.id.action_capture);
        actionCancel = findViewById(R.id.action_cancel);
        actionRefresh = findViewById(R.id.action_refresh);
        // Only the cancel action uses this activity as its listener; onClick below checks the view
        // id.
        actionCancel.setOnClickListener(this);
        /*INITIALIZING VIEW ELEMENTS*/

        serializer = new Persister();

        // Kept as a field for the device loop below; the USB status helpers each fetch their own
        // UsbManager.
        manager = (UsbManager) this.getSystemService(Context.USB_SERVICE);


        // One receiver handles both USB actions; onReceive tells them apart by the action string.
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        registerReceiver(USBRecevicer, filter);

        // Set before the device loop below, whose search helper may show toasts or dialogs through
        // mContext.
        mContext = this;

        oDatabase = new TinyDB(this);

        // Initial check for a reader already plugged in when the activity starts: the first device
        // matching one of four product/vendor pairs triggers SearchPackageName and the loop stops,
        // so the search runs at most once here; unlike the USB helpers, this loop leaves the
        // connected status alone.
        HashMap<String,UsbDevice> connectedDevices = manager.getDeviceList();
        for(UsbDevice device : connectedDevices.values()) {
            int productId = device.getProductId();
            int vendorId = device.getVendorId();

            // Pairs accepted here are 33312 or 33317 with vendor 3018, and 33312 or 33296 with
            // vendor 2873; any other device is skipped.
            if(productId == 33312 && vendorId == 3018){
                SearchPackageName();
                break;
            }else if(productId == 33312 && vendorId == 2873){
                SearchPackageName();
                break;
            }else if(productId == 33296 && vendorId == 2873){
                SearchPackageName();
                break;
            }else if(productId == 33317 && vendorId == 3018){
                SearchPackageName();
                break;
            }
        }



        webView = findViewById(R.id.webView);
        // JavaScript must be on for the portal page to call the bridge methods and for
        // sendCaptureToPage to run CaptureMobileFP.
        webView.getSettings().setJavaScriptEnabled(true);
        JSInterface = new JavaScriptInterface(this);
        // Only methods marked @JavascriptInterface are visible to page scripts, under the global
        // name JSInterface.
        webView.addJavascriptInterface(JSInterface, "JSInterface");
        // Form data, history and cache, disk cache included since the argument is true, are
        // cleared so each launch starts without leftovers from a previous session.
        webView.clearFormData();
        webView.clearHistory();
        webView.clearCache(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Plain file access stays on, while scripts loaded from file URLs get no access to other
        // files or to content from other origins.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // From Lollipop the status bar is painted black and a hardware layer is used; KitKat gets
        // only the hardware layer; Jelly Bean up to KitKat gets focus and a software layer; older
        // versions keep the defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.BLACK);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.requestFocus();
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Registered before any download can start, so every download the listener below enqueues
        // reaches attachmentDownloadCompleteReceive when it finishes.
        registerReceiver(attachmentDownloadCompleteReceive, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Turns any download the page triggers into a DownloadManager request saved to the public
        // Downloads folder, with a notification on completion; the receiver registered above then
        // opens the file.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                if (Config.isTestEnabled) {
                    Commons.showToast(mContext, url);
                }
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.allowScanningByMediaScanner();
                request.setVisibleInDownloadsUi(true);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // The file name is guessed from the URL, Content-Disposition and MIME type; for
                // example a URL ending in report.pdf with no disposition gives report.pdf.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimetype));
                // getSystemService here resolves to the activity's own method, since the anonymous
                // listener has none.
                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                dm.enqueue(request);
            }
        });

        // Client that keeps navigation inside this WebView and refuses pages with certificate
        // errors; load errors and page completion are received but not acted on.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {


            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Pages with an invalid certificate are not loaded
                handler.cancel();
            }

            // Delegating to the base class returns false, so the WebView loads each link itself
            // instead of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });


        // The transaction type picks the portal page, case-insensitively: A posts to the auth
        // page, E to the e-KYC page; any other value leaves the WebView empty.
        if (transactionType.equalsIgnoreCase("A")) {
            // postUrl sends the bytes as the body of an HTTP POST; getBytes uses the platform
            // charset, which makes no difference here because URL encoding left only ASCII
            // characters.
            webView.postUrl("https://kyc-portal.example/AuthAadhaar.aspx", postData.getBytes());
        } else if (transactionType.equalsIgnoreCase("E")) {
            webView.postUrl("https://kyc-portal.example/EkycAuth.aspx", postData.getBytes());
        }
    }

    /**
     * Methods the portal page calls from its scripts; they run on a WebView worker thread, which
     * is why Hello and captureDone move their view work onto the UI thread.
     */
    public class JavaScriptInterface {
        /**
         * Shadows the activity's mContext with the same activity instance passed in onCreate.
         */
        Context mContext;

        JavaScriptInterface(Context c) {
            mContext = c;
        }

        /**
         * Entry point for the page to name a reader. The name argument is a pipe-separated string:
         * first field the device label, second the env value, third the wadh value. The matching
         * branch shows the status panel, stores the isStartek flag, schedules a service search and
         * installs that reader's capture and refresh handlers.
         */
        @JavascriptInterface
        public void Hello(final String name) {
            // View changes must happen on the UI thread, so the whole branch setup is posted there
            // from the bridge thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A non-empty tail is appended before splitting because split drops
                        // trailing empty strings; for example "X||" becomes "X|||1234" and splits
                        // to [X, , , 1234], so payload[1] and payload[2] survive as empty strings
                        // instead of being lost.
                        final String[] payload = (name + "|1234").split("\\|");

                        TextView textView = findViewById(R.id.status_view_header);
                        // The header shows the label followed by " Device Status".
                        textView.setText(payload[0] + " Device Status");
                        DeviceName = payload[0];
                        /*LOOK FOR WHICH DEVICE*/
                        switch (payload[0]) {
                            // Labels must match exactly, case and spacing included; a label that
                            // matches no case leaves the panel and both buttons as they were.
                            case "Mantra(MFS100)": {
                                statusView.setVisibility(View.VISIBLE);
                                // This branch clears isStartek, so INFO follow-ups query the
                                // package each listed activity belongs to.
                                oDatabase.putBoolean("isStartek", false);
                                try {
                                    if (Config.isTestEnabled) {
                                        Commons.showToast(mContext, "SearchMantraPackageName called");
                                    }
                                    // The first service search runs two seconds later through a
                                    // handler on the UI thread rather than at once.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            SearchMantraPackageName();
                                            if (Config.isTestEnabled) {
                                                Commons.showToast(mContext, "after 2 seconds");
                                            }
                                        }
                                    }, 2000);
                                } catch (Exception e) {
                                    Commons.showMessageDialogue(mContext, "EXCEPTION- " + e.getMessage(), "EXCEPTION");
                                }

                                if (Config.isTestEnabled) {
                                    Commons.showToast(mContext, "Mantra selected");
                                }
                                // Three seconds after Hello this runnable clicks refresh once to
                                // rerun the search; a capture tap that builds valid options
                                // cancels it first.
                                final Handler handler = new Handler();
                                final Runnable myRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        actionRefresh.performClick();
                                    }
                                };
                                actionCapture.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String pidOptions = null;
                                        try {
                                            // Options come from getPIDOptions; a null result skips
                                            // the launch, so no service is started with missing
                                            // options.
                                            pidOptions = getPIDOptions(payload);
                                            if (pidOptions != null) {
                                                Log.e("PidOptions", pidOptions);
                                                Intent intent = new Intent();
                                                // No package is set on this intent, so Android
                                                // resolves the capture action among all installed
                                                // apps that handle it.
                                                intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
                                                intent.putExtra("PID_OPTIONS", pidOptions);
                                                // Request code 21 routes the reply to the branch in
                                                // onActivityResult that parses the PID data and
                                                // forwards it to the page.
                                                startActivityForResult(intent, 21);

                                                /*REMOVING CALLBACK*/
                                                handler.removeCallbacks(myRunnable);
                                            }
                                        } catch (Exception ex) {
                                            Log.e("Error", ex.toString());
                                        }
                                    }
                                });
                                // Schedules the automatic refresh tap described above.
                                try {
                                    /*EXECUTE TAP*/
                                    handler.postDelayed(myRunnable, 3000); //3s
                                } catch (Exception e) {
                                }

                                // Refresh in this branch only reruns the service search; the other
                                // branches also rescan USB devices.
                                actionRefresh.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            if (Config.isTestEnabled) {
                                                Commons.showToast(mContext, "Tap executed.");
                                            }
                                            SearchMantraPackageName();
                                        } catch (Exception e) {
                                            Commons.showMessageDialogue(mContext, "EXCEPTION- " + e.getMessage(), "EXCEPTION");
                                        }
                                    }
                                });
                                break;
                            }
                            case "Startek(FM220)": {
                                statusView.setVisibility(View.VISIBLE);
                                // Setting isStartek makes later INFO follow-ups in
                                // onActivityResult target this reader's service package, whatever
                                // package the listed entry has.
                                oDatabase.putBoolean("isStartek", true);
                                try {
                                    if (Config.isTestEnabled) {
                                        Commons.showToast(mContext, "SearchPackageName called");
                                    }
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            SearchPackageName();
                                            if (Config.isTestEnabled) {
                                                Commons.showToast(mContext, "after 2 seconds");
                                            }
                                        }
                                    }, 2000);
                                } catch (Exception e) {
                                    Commons.showMessageDialogue(mContext, "EXCEPTION- " + e.getMessage(), "EXCEPTION");
                                }

                                // Spinners replace the three icons until isDeviceReady,
                                // isDeviceConnected and isServiceInstalled swap the icons back in
                                // with their results.
                                pvStatusDevReady.setVisibility(View.VISIBLE);
                                ivStatusDevReady.setVisibility(View.GONE);
                                pvStatusDevConnected.setVisibility(View.VISIBLE);
                                ivStatusDevConnected.setVisibility(View.GONE);
                                pvServiceInstalled.setVisibility(View.VISIBLE);
                                ivServiceInstalled.setVisibility(View.GONE);

                                actionCapture.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Capture goes explicitly to this reader's service
                                        // package, with options from createPidOptXML; request code
                                        // 2 sends the PID reply to sendCaptureToPage.
                                        Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                                        intent.putExtra("PID_OPTIONS", createPidOptXML(payload));
                                        intent.setPackage("com.acpl.registersdk");
                                        startActivityForResult(intent, 2);
                                    }
                                });
                                // Refresh reruns the service search and then the USB scan, each in
                                // its own try, so a failure in the first does not skip the second.
                                actionRefresh.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Config.isTestEnabled) {
                                            Commons.showToast(mContext, "Tap executed.");
                                        }
                                        try {
                                            SearchPackageName();
                                        } catch (Exception e) {
                                            Commons.showMessageDialogue(mContext, "EXCEPTION- " + e.getMessage(), "EXCEPTION");
                                        }
                                        try {
                                            getUSBStatus();
                                        } catch (Exception e) {
                                            Commons.showMessageDialogue(mContext, "EXCEPTION- " + e.getMessage(), "EXCEPTION");
                                        }
                                    }
                                });
                                break;
                            }
                            // Three vendor/product pairs from Config map to this branch; its
                            // refresh reruns the service search and the matching USB scan.
                            case "Precision(PB510)": {
                                statusView.setVisibility(View.VISIBLE);
                                oDatabase.putBoolean("isStartek", false);
                                try {
                                    if (Config.isTestEnabled) {
                                        Commons.showToast(mContext, "SearchPackageNameForPrecisionDevice called");
                                    }
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            SearchPackageNameForPrecisionDevice();
                                            if (Config.isTestEnabled) {
                                                Commons.showToast(mContext, "after 2 seconds");
                                            }
                                        }
                                    }, 2000);
                                } catch (Exception e) {
                                    Commons.showMessageDialogue(mContext, "EXCEPTION- " + e.getMessage(), "EXCEPTION");
                                }

                                pvStatusDevReady.setVisibility(View.VISIBLE);
                                ivStatusDevReady.setVisibility(View.GONE);
                                pvStatusDevConnected.setVisibility(View.VISIBLE);
                                ivStatusDevConnected.setVisibility(View.GONE);
                                pvServiceInstalled.setVisibility(View.VISIBLE);
                                ivServiceInstalled.setVisibility(View.GONE);

                                // Capture uses the plain-attribute builder for this reader and
                                // request code 20, whose reply is forwarded unchanged to the page.
                                actionCapture.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                        intent.putExtra("PID_OPTIONS", createPidOptXMLForPrecision(payload));
                                        intent.setPackage("com.precision.pb510.rdservice");
                                        startActivityForResult(intent, 20);
                                    }
                                });
                                actionRefresh.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Config.isTestEnabled) {
                                            Commons.showToast(mContext, "Tap executed.");
                                        }
                                        try {
                                            SearchPackageNameForPrecisionDevice();
                                        } catch (Exception e) {
                                            Commons.showMessageDialogue(mContext, "EXCEPTION- " + e.getMessage(), "EXCEPTION");
                                        }

                                        try {
                                            getPrecisionDeviceStatus();
                                        } catch (Exception e) {
                                            Commons.showMessageDialogue(mContext, "EXCEPTION- " + e.getMessage(), "EXCEPTION");
                                        }
                                    }
                                });
                                break;
                            }
                            // Branch whose capture options come from a separate helper class fed
                            // the whole payload.
                            case "Secugen(HU20)": {
                                statusView.setVisibility(View.VISIBLE);
                                oDatabase.putBoolean("isStartek", false);
                                try {
                                    if (Config.isTestEnabled) {
                                        Commons.showToast(mContext, "SearchPackageNameForSecugen(HU20)Device called");
                                    }
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            SearchPackageNameForSecuzenDevice();
                                            if (Config.isTestEnabled) {
                                                Commons.showToast(mContext, "after 2 seconds");
                                            }
                                        }
                                    }, 2000);
                                } catch (Exception e) {
                                    Commons.showMessageDialogue(mContext, "EXCEPTION- " + e.getMessage(), "EXCEPTION");
                                }

                                pvStatusDevReady.setVisibility(View.VISIBLE);
                                ivStatusDevReady.setVisibility(View.GONE);
                                pvStatusDevConnected.setVisibility(View.VISIBLE);
                                ivStatusDevConnected.setVisibility(View.GONE);
                                pvServiceInstalled.setVisibility(View.VISIBLE);
                                ivServiceInstalled.setVisibility(View.GONE);

                                // Request code 50 forwards the PID reply to the page unchanged.
                                actionCapture.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE", null);
                                        FormXMLSecuzen formXMLSecuzen = new FormXMLSecuzen();
                                        String customXML = formXMLSecuzen.formCaptureRequestXML(payload);
                                        intent.putExtra("PID_OPTIONS", customXML);
                                        intent.setPackage("com.secugen.rdservice");
                                        startActivityForResult(intent, 50);
                                    }
                                });
                                actionRefresh.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Config.isTestEnabled) {
                                            Commons.showToast(mContext, "Tap executed.");
                                        }
                                        try {
                                            SearchPackageNameForSecuzenDevice();
                                        } catch (Exception e) {
                                            Commons.showMessageDialogue(mContext, "EXCEPTION- " + e.getMessage(), "EXCEPTION");
                                        }

                                        try {
                                            getSecuzenDeviceStatus();
                                        } catch (Exception e) {
                                            Commons.showMessageDialogue(mContext, "EXCEPTION- " + e.getMessage(), "EXCEPTION");
                                        }
                                    }
                                });
                                break;
                            }
                            // Branch whose capture result needs a second INFO round trip before it
                            // reaches the page.
                            case "Morpho(1300 E3)": {
                                statusView.setVisibility(View.VISIBLE);
                                oDatabase.putBoolean("isStartek", false);
                                try {
                                    if (Config.isTestEnabled) {
                                        Commons.showToast(mContext, "SearchPackageNameForMorpho(1300 E3) Device called");
                                    }
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            SearchPackageNameForMorphoDevice();
                                            if (Config.isTestEnabled) {
                                                Commons.showToast(mContext, "after 2 seconds");
                                            }
                                        }
                                    }, 2000);
                                } catch (Exception e) {
                                    Commons.showMessageDialogue(mContext, "EXCEPTION- " + e.getMessage(), "EXCEPTION");
                                }

                                pvStatusDevReady.setVisibility(View.VISIBLE);
                                ivStatusDevReady.setVisibility(View.GONE);
                                pvStatusDevConnected.setVisibility(View.VISIBLE);
                                ivStatusDevConnected.setVisibility(View.GONE);
                                pvServiceInstalled.setVisibility(View.VISIBLE);
                                ivServiceInstalled.setVisibility(View.GONE);

                                // Request code 51 starts a two-step result: the PID data is held
                                // in resultPid and an INFO query on code 52 follows before
                                // anything reaches the page.
                                actionCapture.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                                        String customXML = createPidOptXMLForMorpho(payload);
                                        intent.putExtra("PID_OPTIONS", customXML);
                                        intent.setPackage("com.scl.rdservice");
                                        startActivityForResult(intent, 51);
                                    }
                                });
                                actionRefresh.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Config.isTestEnabled) {
                                            Commons.showToast(mContext, "Tap executed.");
                                        }
                                        try {
                                            SearchPackageNameForMorphoDevice();
                                        } catch (Exception e) {
                                            Commons.showMessageDialogue(mContext, "EXCEPTION- " + e.getMessage(), "EXCEPTION");
                                        }

                                        try {
                                            getMorphoDeviceStatus();
                                        } catch (Exception e) {
                                            Commons.showMessageDialogue(mContext, "EXCEPTION- " + e.getMessage(), "EXCEPTION");
                                        }
                                    }
                                });
                                break;
                            }
                        }
                        /*LOOK FOR WHICH DEVICE*/
                    } catch (Exception ex) {
                        // Any exception during branch setup shows its full stack trace in a
                        // dialog; handlers installed before the failure stay in place.
                        Commons.showMessageDialogue(mContext, "EXCEPTION- " + Commons.convertStackToString(ex), "EXCEPTION");
                    }
                }
            });
        }

        /**
         * Builds the options XML for the request-code-21 capture by filling an Opts model and
         * serializing it with Simple XML: one finger, format 0, pidVer 2.0, timeout 10000, env
         * from payload[1] and wadh from payload[2]. Element and attribute layout come from the
         * model's annotations. Returns null if serialization fails.
         */
        private String getPIDOptions(String[] payload) {
            try {
                Opts opts = new Opts();
                opts.fCount = String.valueOf(1);
                opts.fType = String.valueOf(0);
                opts.iCount = "0";
                opts.iType = "0";
                opts.pCount = "0";
                opts.pType = "0";
                opts.format = String.valueOf(0);
                opts.pidVer = "2.0";
                opts.timeout = "10000";
                opts.wadh = payload[2];
                opts.posh = "UNKNOWN";
                opts.env = payload[1];
                PidOptions pidOptions = new PidOptions();
                pidOptions.ver = "1.0";
                pidOptions.Opts = opts;
                // A local Persister writes these options; the field serializer is the one that
                // reads PID replies in onActivityResult.
                Serializer serializer = new Persister();
                StringWriter writer = new StringWriter();
                serializer.write(pidOptions, writer);
                String pidOptionsContent = writer.toString();
                return pidOptionsContent;
            } catch (Exception ex) {
                Log.e("Error", ex.toString());
            }

            return null;
        }

        /**
         * Receives the final result from the page as a JSON string, copies its fields into a
         * ResponseModel and finishes the activity with it as the RESULT extra; JSON without
         * TransType finishes with RESULT_CANCELED instead.
         */
        @JavascriptInterface
        public void GetAuthResponse(String name) {
            Intent intent = new Intent();
            try {
                JSONObject obj = new JSONObject(name);
                if (obj.has("TransType")) {
                    ResponseModel result = new ResponseModel();

                    // For A the KycInfo value is stored as sent; for E it is decrypted with the
                    // key from onCreate and the Iv the response carries; any other type leaves
                    // KycInfo unset.
                    if (obj.getString("TransType").equalsIgnoreCase("A")) {

                        result.setKycInfo(obj.getString("KycInfo"));
                    } else if (obj.getString("TransType").equalsIgnoreCase("E")) {

                        result.setKycInfo(Commons.decryptionMethod(obj.getString("KycInfo"), key, obj.getString("Iv")));
                    }

                    // getString throws JSONException for any missing key, so a response lacking
                    // even one of these fields reaches the catch below before setResult, and the
                    // activity stays open.
                    result.setCustomData3(obj.getString("CustomData3"));
                    result.setStatus(obj.getString("Status"));
                    result.setTransType(obj.getString("TransType"));
                    result.setCustomData7(obj.getString("CustomData7"));
                    result.setCustomData8(obj.getString("CustomData8"));
                    result.setIv(obj.getString("Iv"));
                    result.setCustomData10(obj.getString("CustomData10"));
                    result.setCustomData2(obj.getString("CustomData2"));
                    result.setErrorCode(obj.getString("ErrorCode"));
                    result.setAadhaarTxnId(obj.getString("AadhaarTxnId"));
                    result.setCustomData5(obj.getString("CustomData5"));
                    result.setAadhaarTs(obj.getString("AadhaarTs"));
                    result.setCustomData6(obj.getString("CustomData6"));
                    result.setErrorMessage(obj.getString("ErrorMessage"));
                    result.setCustomData4(obj.getString("CustomData4"));
                    result.setCustomData1(obj.getString("CustomData1"));
                    result.setCustomData9(obj.getString("CustomData9"));
                    result.setTxnId(obj.getString("TxnId"));
                    result.setUuid(obj.getString("Uuid"));

                    intent.putExtra("RESULT", result);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    setResult(RESULT_CANCELED, intent);
                    finish();
                }
            } catch (JSONException e) {
                // Malformed JSON or a missing field is only printed; no result is set and finish
                // is not called.
                e.printStackTrace();
            }
        }

        /**
         * Lets the page close the status panel, for example once it has the capture data; the name
         * argument is shown as a toast first.
         */
        @JavascriptInterface
        public void captureDone(String name) {
            Commons.showToast(mContext, name);
            // Visibility changes must run on the UI thread, so hiding is posted there from the
            // bridge thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    /*Hiding the status view*/
                    if (statusView.getVisibility() == View.VISIBLE) {
                        if (Config.isTestEnabled) {
                            Commons.showToast(mContext, "VISIBLE SO HIDE");
                        }
                        statusView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Opens a finished download with whatever app handles its MIME type; a null URI is ignored.
     */
    private void openDownloadedAttachment(final Context context, final Uri attachmentUri, final String attachmentMimeType) {
        if (attachmentUri != null) {
            try {
                // Get Content Uri.
                Uri contentUri = attachmentUri;
                if (ContentResolver.SCHEME_FILE.equals(attachmentUri.getScheme())) {
                    // FileUri - Convert it to contentUri.
                    File file = new File(attachmentUri.getPath());
                    // The authority must match a provider declared in the manifest and the file
                    // must lie inside its configured paths, or getUriForFile throws and the outer
                    // catch shows the message.
                    contentUri = FileProvider.getUriForFile(context, "com.ekyconline.empower.provider", file);
                }

                Intent openAttachmentIntent = new Intent(Intent.ACTION_VIEW);
                openAttachmentIntent.setDataAndType(contentUri, attachmentMimeType);
                // Read permission on the content URI is granted to whichever app handles the
                // intent.
                openAttachmentIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    context.startActivity(openAttachmentIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "unable to open", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
                Commons.showMessageDialogue(mContext, ex.getMessage(), "Exception");
            }
        }
    }

    /**
     * Looks up one download by id and, when it finished successfully with a local URI, hands that
     * URI and its MIME type to the overload above.
     */
    private void openDownloadedAttachment(final Context context, final long downloadId) {
        DownloadManager downloadManager = (DownloadManager) context
                .getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        // An empty cursor, for example for an unknown id, skips straight to close.
        if (cursor.moveToFirst()) {
            int downloadStatus = cursor.getInt(cursor
                    .getColumnIndex(DownloadManager.COLUMN_STATUS));
            String downloadLocalUri = cursor.getString(cursor
                    .getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            String downloadMimeType = cursor
                    .getString(cursor
                            .getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
            // Failed, pending or paused downloads are ignored.
            if ((downloadStatus == DownloadManager.STATUS_SUCCESSFUL)
                    && downloadLocalUri != null) {
                openDownloadedAttachment(context, Uri.parse(downloadLocalUri), downloadMimeType);
            }
        }
        // Closed on both paths, so the DownloadManager cursor is released.
        cursor.close();
    }

    /**
     * Handles the cancel action only: it hides the status panel if shown; other views never reach
     * this method because only actionCancel uses this listener.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.action_cancel) {
            if (Config.isTestEnabled) {
                Commons.showToast(mContext, "tap performed");
            }
            if (statusView.getVisibility() == View.VISIBLE) {
                if (Config.isTestEnabled) {
                    Commons.showToast(mContext, "was visible");
                }
                statusView.setVisibility(View.GONE);
                if (Config.isTestEnabled) {
                    Commons.showToast(mContext, "now gone");
                }
            }
        }
    }

    /**
     * Swaps the readiness spinner for its icon and shows ready or not ready; capture is enabled
     * only in the ready state, so every call with false also disables capture. Exceptions are
     * swallowed.
     */
    private void isDeviceReady(boolean status) {
        try {
            pvStatusDevReady.setVisibility(View.GONE);
            ivStatusDevReady.setVisibility(View.VISIBLE);

            if (status) {
                tvStatusDevReady.setText("DEVICE\nREADY");
                ivStatusDevReady.setImageResource(R.drawable.ic_check);
                actionCapture.setEnabled(true);
            } else {
                tvStatusDevReady.setText("DEVICE\nNOT READY");
                actionCapture.setEnabled(false);
                ivStatusDevReady.setImageResource(R.drawable.ic_close);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Swaps the connection spinner for its icon and shows connected or disconnected; on
     * disconnected it also makes the icon and text open the reader's own app, chosen by
     * DeviceName.
     */
    private void isDeviceConnected(boolean status) {
        try {
            pvStatusDevConnected.setVisibility(View.GONE);
            ivStatusDevConnected.setVisibility(View.VISIBLE);
            if (status) {
                tvStatusDevConnected.setText("DEVICE\nCONNECTED");
                ivStatusDevConnected.setImageResource(R.drawable.ic_usb_green);
            } else {
                tvStatusDevConnected.setText("DEVICE\nDISCONNECTED");
                ivStatusDevConnected.setImageResource(R.drawable.ic_usb_red);
                // Listeners are set only in this branch and a later call with true does not remove
                // them, so after one disconnect the icon and text stay tappable.
                ivStatusDevConnected.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // DeviceName holds the label Hello stored; a label not listed here does
                        // nothing.
                        String deviceName = DeviceName;
                        switch (deviceName) {
                            case "Mantra(MFS100)": {
                                launchApp("com.mantra.clientmanagement");
                                break;
                            }
                            case "Startek(FM220)": {
                                launchApp("com.acpl.registersdk");
                                break;
                            }
                            case "Precision(PB510)": {
                                launchApp("com.precision.pb510.rdservice");
                                break;
                            }
                            case "Secugen(HU20)": {
                                launchApp("com.secugen.rdservice");
                                break;
                            }
                            case "Morpho(1300 E3)": {
                                launchApp("com.scl.rdservice");
                                break;
                            }
                        }
                    }
                });
                tvStatusDevConnected.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String deviceName = DeviceName;
                        switch (deviceName) {
                            case "Mantra(MFS100)": {
                                launchApp("com.mantra.clientmanagement");
                                break;
                            }
                            case "Startek(FM220)": {
                                launchApp("com.acpl.registersdk");
                                break;
                            }
                            case "Precision(PB510)": {
                                launchApp("com.precision.pb510.rdservice");
                                break;
                            }
                            case "Secugen(HU20)": {
                                launchApp("com.secugen.rdservice");
                                break;
                            }
                            case "Morpho(1300 E3)": {
                                launchApp("com.scl.rdservice");
                                break;
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts the launcher activity of the given package; a package with no launch intent is
     * reported only in the log.
     */
    protected void launchApp(String packageName) {
        PackageManager pm = mContext.getPackageManager();
        try {
            Intent mainActivityIntent = pm
                    .getLaunchIntentForPackage(packageName);

            if (mainActivityIntent != null) {
                // The launcher category is added to the intent getLaunchIntentForPackage returned
                // before it is started.
                mainActivityIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                mContext.startActivity(mainActivityIntent);
            } else
                throw new PackageManager.NameNotFoundException();

        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Launch", e.getMessage());
        }
    }

    /**
     * Shows whether the reader's service app is present. When it is not, the text and icon become
     * links to the store page, the store page opens at once, and the panel is set to disconnected
     * and not ready. deviceType keys are two upper-case names for two readers and the device
     * labels for the other three, matching what the search helpers pass.
     */
    private void isServiceInstalled(boolean status, String deviceType) {
        try {
            pvServiceInstalled.setVisibility(View.GONE);
            ivServiceInstalled.setVisibility(View.VISIBLE);

            if (status) {
                tvServiceInstalled.setText("SERVICES\nINSTALLED");
                // The icon is disabled while the service is installed and enabled while it serves
                // as a store link.
                ivServiceInstalled.setEnabled(false);
                ivServiceInstalled.setImageResource(R.drawable.ic_service_installed);
            } else {
                ivServiceInstalled.setEnabled(true);
                tvServiceInstalled.setText("TAP TO\nINSTALL RD SERVICES");
                ivServiceInstalled.setImageResource(R.drawable.ic_service_not_installed);


                final Intent intentPlay = new Intent(Intent.ACTION_VIEW);


                tvServiceInstalled.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (deviceType) {
                            case "MANTRA": {
                                PackageManager pm = mContext.getPackageManager();
                                // This reader needs two packages; each tap opens the store for the
                                // first missing one, service before client, and does nothing if
                                // both are present.
                                boolean packageInstalledRD = isPackageInstalled("com.mantra.rdservice", pm);
                                boolean packageInstalledClient = isPackageInstalled("com.mantra.clientmanagement", pm);

                                if (!packageInstalledRD) {
                                    intentPlay.setData(Uri.parse("market://details?id=" + "com.mantra.rdservice"));
                                    startActivity(intentPlay);
                                } else if (!packageInstalledClient) {
                                    intentPlay.setData(Uri.parse("market://details?id=" + "com.mantra.clientmanagement"));
                                    startActivity(intentPlay);
                                }
                                break;
                            }
                            case "STARTEK": {
                                intentPlay.setData(Uri.parse("market://details?id=com.acpl.registersdk"));
                                startActivity(intentPlay);
                                break;
                            }
                            case "Precision(PB510)": {
                                intentPlay.setData(Uri.parse("market://details?id=com.precision.pb510.rdservice"));
                                startActivity(intentPlay);
                                break;
                            }
                            case "Secugen(HU20)": {
                                intentPlay.setData(Uri.parse("market://details?id=com.secugen.rdservice"));
                                startActivity(intentPlay);
                                break;
                            }
                            case "Morpho(1300 E3)": {
                                intentPlay.setData(Uri.parse("market://details?id=com.scl.rdservice"));
                                startActivity(intentPlay);
                                break;
                            }
                        }
                    }
                });

                ivServiceInstalled.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (deviceType) {
                            case "MANTRA": {
                                PackageManager pm = mContext.getPackageManager();
                                boolean packageInstalledRD = isPackageInstalled("com.mantra.rdservice", pm);
                                boolean packageInstalledClient = isPackageInstalled("com.mantra.clientmanagement", pm);

                                if (!packageInstalledRD) {
                                    intentPlay.setData(Uri.parse("market://details?id=" + "com.mantra.rdservice"));
                                    startActivity(intentPlay);
                                } else if (!packageInstalledClient) {
                                    intentPlay.setData(Uri.parse("market://details?id=" + "com.mantra.clientmanagement"));
                                    startActivity(intentPlay);
                                }
                                break;
                            }
                            case "STARTEK": {
                                intentPlay.setData(Uri.parse("market://details?id=com.acpl.registersdk"));
                                startActivity(intentPlay);
                                break;
                            }
                            case "Precision(PB510)": {
                                intentPlay.setData(Uri.parse("market://details?id=com.precision.pb510.rdservice"));
                                startActivity(intentPlay);
                                break;
                            }
                            case "Secugen(HU20)": {
                                intentPlay.setData(Uri.parse("market://details?id=com.secugen.rdservice"));
                                startActivity(intentPlay);
                                break;
                            }
                            case "Morpho(1300 E3)": {
                                intentPlay.setData(Uri.parse("market://details?id=com.scl.rdservice"));
                                startActivity(intentPlay);
                                break;
                            }
                        }
                    }
                });


                switch (deviceType) {
                    case "STARTEK": {
                        intentPlay.setData(Uri.parse("market://details?id=com.acpl.registersdk"));
                        startActivity(intentPlay);
                        break;
                    }
                    case "MANTRA": {
                        PackageManager pm = getPackageManager();
                        boolean packageInstalledRD = isPackageInstalled("com.mantra.rdservice", pm);
                        boolean packageInstalledClient = isPackageInstalled("com.mantra.clientmanagement", pm);

                        if (!packageInstalledRD) {
                            intentPlay.setData(Uri.parse("market://details?id=" + "com.mantra.rdservice"));
                            startActivity(intentPlay);
                        } else if (!packageInstalledClient) {
                            intentPlay.setData(Uri.parse("market://details?id=" + "com.mantra.clientmanagement"));
                            startActivity(intentPlay);
                        }
                        break;
                    }
                    case "Precision(PB510)": {
                        intentPlay.setData(Uri.parse("market://details?id=com.precision.pb510.rdservice"));
                        startActivity(intentPlay);
                        break;
                    }
                    case "Secugen(HU20)": {
                        intentPlay.setData(Uri.parse("market://details?id=com.secugen.rdservice"));
                        startActivity(intentPlay);
                        break;
                    }
                    case "Morpho(1300 E3)": {
                        intentPlay.setData(Uri.parse("market://details?id=com.scl.rdservice"));
                        startActivity(intentPlay);
                        break;
                    }
                }
                // A missing service also shows the device as disconnected and not ready, which
                // disables capture.
                isDeviceConnected(false);
                isDeviceReady(false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the options XML for the request-code-51 capture with DOM: root PidOptions ver 1.0 and
     * one Opts element with one finger, format 0, pidVer 2.0, timeout 20000, empty otp, env from
     * payload[1], wadh from payload[2] and posh UNKNOWN. Any failure returns an empty string,
     * which is then sent as the options.
     */
    private String createPidOptXMLForMorpho(String[] payload) {
        try {
            String wadh = payload[2];
            String env = payload[1];
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            documentBuilderFactory.setNamespaceAware(true);
            DocumentBuilder docBuilder = documentBuilderFactory.newDocumentBuilder();

            // root elements
            org.w3c.dom.Document doc = docBuilder.newDocument();
            // Together with the STANDALONE output key below, this makes the XML declaration carry
            // standalone="yes".
            doc.setXmlStandalone(true);
            org.w3c.dom.Element rootElement = doc.createElement("PidOptions");
            doc.appendChild(rootElement);
            org.w3c.dom.Attr attr = doc.createAttribute("ver");
            attr.setValue("1.0");
            rootElement.setAttributeNode(attr);

            // Opts elements
            org.w3c.dom.Element Opts = doc.createElement("Opts");
            rootElement.appendChild(Opts);
            org.w3c.dom.Attr envAttr = doc.createAttribute("env");
            envAttr.setValue(env);
            Opts.setAttributeNode(envAttr);
            org.w3c.dom.Attr attrFCount = doc.createAttribute("fCount");
            attrFCount.setValue(String.valueOf(1));
            Opts.setAttributeNode(attrFCount);
            org.w3c.dom.Attr attrFType = doc.createAttribute("fType");
            attrFType.setValue("0");
            Opts.setAttributeNode(attrFType);
            org.w3c.dom.Attr attrICount = doc.createAttribute("iCount");
            attrICount.setValue("0");
            Opts.setAttributeNode(attrICount);
            org.w3c.dom.Attr attrIType = doc.createAttribute("iType");
            attrIType.setValue("0");
            Opts.setAttributeNode(attrIType);
            org.w3c.dom.Attr attrPCount = doc.createAttribute("pCount");
            attrPCount.setValue("0");
            Opts.setAttributeNode(attrPCount);
            org.w3c.dom.Attr attrPType = doc.createAttribute("pType");
            attrPType.setValue("0");
            Opts.setAttributeNode(attrPType);
            org.w3c.dom.Attr attrFormat = doc.createAttribute("format");
            attrFormat.setValue("0");
            Opts.setAttributeNode(attrFormat);
            org.w3c.dom.Attr attrPidVer = doc.createAttribute("pidVer");
            attrPidVer.setValue("2.0");
            Opts.setAttributeNode(attrPidVer);
            org.w3c.dom.Attr attrTimeout = doc.createAttribute("timeout");
            // The timeout here is 20000, twice the 10000 used by getPIDOptions.
            attrTimeout.setValue("20000");
            Opts.setAttributeNode(attrTimeout);
            org.w3c.dom.Attr otpOptAttr = doc.createAttribute("otp");
            otpOptAttr.setValue("");
            Opts.setAttributeNode(otpOptAttr);
            org.w3c.dom.Attr attrWadh = doc.createAttribute("wadh");
            attrWadh.setValue(wadh);
            Opts.setAttributeNode(attrWadh);
            org.w3c.dom.Attr possAttr = doc.createAttribute("posh");
            possAttr.setValue("UNKNOWN");
            Opts.setAttributeNode(possAttr);

            // write the content into a string
            TransformerFactory transfacParams = TransformerFactory.newInstance();
            Transformer trans = transfacParams.newTransformer();
            trans.setOutputProperty(OutputKeys.STANDALONE, "yes");
            DOMSource source = new DOMSource(doc);
            StringWriter sw = new StringWriter();
            StreamResult result = new StreamResult(sw);
            trans.transform(source, result);
            String xmlString = sw.getBuffer().toString();


            // Line breaks the transformer may add are removed, so the result is a single line.
            String xmlStringReplaced = xmlString.replaceAll("\n|\r", "");
            // Escaped angle brackets anywhere in the output, attribute values included, become raw
            // ones again; with no Demo element built here, the two Demo replacements change
            // something only if a value contains those sequences.
            xmlStringReplaced = xmlStringReplaced.replaceAll("&lt;", "<").replaceAll("&gt;", ">");
            xmlStringReplaced = xmlStringReplaced.replace("<Demo><Demo", "<Demo");
            xmlStringReplaced = xmlStringReplaced.replace("</Demo></Demo>", "</Demo>");

            return xmlStringReplaced;
        } catch (Exception e) {
            // Any failure yields an empty string rather than null.
            return "";
        }
    }

    /**
     * Builds PID options XML with plain setAttribute calls: root ver 2.0, one finger, format 0,
     * timeout 20000, the other counts and types left empty, env and wadh from the payload. The
     * output has no XML declaration, is printed to standard output, and is null on failure.
     */
    private String createPidOptXMLForSecuzen(String[] payload) {
        String wadh = payload[2];
        String env = payload[1];
        String pido = null;
        try {
            StringWriter writer = new StringWriter();
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            org.w3c.dom.Document doc = db.newDocument();
            doc.setXmlStandalone(true);
            Element rootElement = doc.createElement("PidOptions");
            doc.appendChild(rootElement);

            Attr attr = doc.createAttribute("ver");
            attr.setValue("2.0");
            rootElement.setAttributeNode(attr);

            // Opts elements
            Element Opts = doc.createElement("Opts");
            rootElement.appendChild(Opts);

            Opts.setAttribute("env", env);
            Opts.setAttribute("fCount", "1");
            Opts.setAttribute("fType", "0");
            Opts.setAttribute("iCount", "");
            Opts.setAttribute("iType", "");
            Opts.setAttribute("pCount", "");
            Opts.setAttribute("pType", "");
            Opts.setAttribute("format", "0");
            Opts.setAttribute("pidVer", "2.0");
            Opts.setAttribute("timeout", "20000");
            Opts.setAttribute("otp", "");
            Opts.setAttribute("wadh", wadh);
            Opts.setAttribute("posh", "UNKNOWN");

            TransformerFactory transfac = TransformerFactory.newInstance();
            Transformer trans = transfac.newTransformer();
            trans.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult(writer);
            trans.transform(source, result);
            pido = writer.toString();
            // On Android standard output goes to the system log, so the full options XML appears
            // there.
            System.out.println("Capture XML:" + pido);

        } catch (Exception ex) {
            pido = null;
        }
        return pido;
    }

    /**
     * Same XML as the builder above, used for the request-code-20 capture; output has no
     * declaration, for example starting <PidOptions ver="2.0"><Opts ..., and a failure gives null,
     * which the capture click puts into the intent as is.
     */
    private String createPidOptXMLForPrecision(String[] payload) {
        String wadh = payload[2];
        String env = payload[1];
        String pido = null;
        try {
            StringWriter writer = new StringWriter();
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            org.w3c.dom.Document doc = db.newDocument();
            doc.setXmlStandalone(true);
            Element rootElement = doc.createElement("PidOptions");
            doc.appendChild(rootElement);

            Attr attr = doc.createAttribute("ver");
            attr.setValue("2.0");
            rootElement.setAttributeNode(attr);

            // Opts elements
            Element Opts = doc.createElement("Opts");
            rootElement.appendChild(Opts);

            Opts.setAttribute("env", env);
            Opts.setAttribute("fCount", "1");
            Opts.setAttribute("fType", "0");
            Opts.setAttribute("iCount", "");
            Opts.setAttribute("iType", "");
            Opts.setAttribute("pCount", "");
            Opts.setAttribute("pType", "");
            Opts.setAttribute("format", "0");
            Opts.setAttribute("pidVer", "2.0");
            Opts.setAttribute("timeout", "20000");
            Opts.setAttribute("otp", "");
            Opts.setAttribute("wadh", wadh);
            Opts.setAttribute("posh", "UNKNOWN");

            TransformerFactory transfac = TransformerFactory.newInstance();
            Transformer trans = transfac.newTransformer();
            trans.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult(writer);
            trans.transform(source, result);
            pido = writer.toString();
            System.out.println("Capture XML:" + pido);

        } catch (Exception ex) {
            pido = null;
        }
        return pido;
    }

    /**
     * Builds the options XML for the request-code-2 capture. It contains a PidOptions root without
     * a ver attribute and an Opts element with one finger, format 0, timeout 20000 and the otp,
     * env, wadh and posh values. It adds a Demo element carrying demoString and a CustOpts element
     * with one Param named ValidationKey. On failure it shows a dialog and returns an empty
     * string.
     */
    private String createPidOptXML(String[] payload) {
        try {
            // Stores payload[2] in the wadhString field as a side effect, so after a call the
            // field holds the wadh that call sent.
            wadhString = payload[2];
            String env = payload[1];
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            documentBuilderFactory.setNamespaceAware(true);
            DocumentBuilder docBuilder = documentBuilderFactory.newDocumentBuilder();

            // root elements
            org.w3c.dom.Document doc = docBuilder.newDocument();
            doc.setXmlStandalone(true);
            org.w3c.dom.Element rootElement = doc.createElement("PidOptions");
            doc.appendChild(rootElement);

            // Opts elements
            org.w3c.dom.Element Opts = doc.createElement("Opts");
            rootElement.appendChild(Opts);

            org.w3c.dom.Attr attrFCount = doc.createAttribute("fCount");
            attrFCount.setValue(String.valueOf(1));
            Opts.setAttributeNode(attrFCount);
            org.w3c.dom.Attr attrFType = doc.createAttribute("fType");
            attrFType.setValue("0");
            Opts.setAttributeNode(attrFType);
            org.w3c.dom.Attr attrICount = doc.createAttribute("iCount");
            attrICount.setValue("0");
            Opts.setAttributeNode(attrICount);
            org.w3c.dom.Attr attrIType = doc.createAttribute("iType");
            // Unlike the request-code-51 builder, iType and pType are empty here while the counts
            // stay 0.
            attrIType.setValue("");
            Opts.setAttributeNode(attrIType);
            org.w3c.dom.Attr attrPCount = doc.createAttribute("pCount");
            attrPCount.setValue("0");
            Opts.setAttributeNode(attrPCount);
            org.w3c.dom.Attr attrPType = doc.createAttribute("pType");
            attrPType.setValue("");
            Opts.setAttributeNode(attrPType);
            org.w3c.dom.Attr attrFormat = doc.createAttribute("format");
            attrFormat.setValue("0");
            Opts.setAttributeNode(attrFormat);
            org.w3c.dom.Attr attrPidVer = doc.createAttribute("pidVer");
            attrPidVer.setValue("2.0");
            Opts.setAttributeNode(attrPidVer);
            org.w3c.dom.Attr attrTimeout = doc.createAttribute("timeout");
            attrTimeout.setValue("20000");
            Opts.setAttributeNode(attrTimeout);
            org.w3c.dom.Attr otpOptAttr = doc.createAttribute("otp");
            otpOptAttr.setValue(otpString);
            Opts.setAttributeNode(otpOptAttr);
            org.w3c.dom.Attr envOptAttr = doc.createAttribute("env");
            envOptAttr.setValue(env);
            Opts.setAttributeNode(envOptAttr);
            org.w3c.dom.Attr wadhOptAttr = doc.createAttribute("wadh");
            wadhOptAttr.setValue(wadhString);
            Opts.setAttributeNode(wadhOptAttr);
            org.w3c.dom.Attr possAttr = doc.createAttribute("posh");
            possAttr.setValue("UNKNOWN");
            Opts.setAttributeNode(possAttr);

            // demoString is set as text, so any markup in it is escaped on output and restored by
            // the replacements below.
            org.w3c.dom.Element demo = doc.createElement("Demo");
            demo.setTextContent(demoString);
            rootElement.appendChild(demo);

            // CustOpts elements
            org.w3c.dom.Element custOpts = doc.createElement("CustOpts");
            rootElement.appendChild(custOpts);

            org.w3c.dom.Element param = doc.createElement("Param");
            custOpts.appendChild(param);

            org.w3c.dom.Attr attrName = doc.createAttribute("name");
            attrName.setValue("ValidationKey");
            param.setAttributeNode(attrName);


            org.w3c.dom.Attr attrValue = doc.createAttribute("value");
            attrValue.setValue(validationKey);
            param.setAttributeNode(attrValue);

            // write the content into a string
            TransformerFactory transfacParams = TransformerFactory.newInstance();
            Transformer trans = transfacParams.newTransformer();
            trans.setOutputProperty(OutputKeys.STANDALONE, "yes");
            DOMSource source = new DOMSource(doc);
            StringWriter sw = new StringWriter();
            StreamResult result = new StreamResult(sw);
            trans.transform(source, result);
            String xmlString = sw.getBuffer().toString();


            String xmlStringReplaced = xmlString.replaceAll("\n|\r", "");
            // Worked example: demoString <Demo></Demo> is written as
            // <Demo>&lt;Demo&gt;&lt;/Demo&gt;</Demo>; unescaping gives <Demo><Demo></Demo></Demo>,
            // and the two replace calls collapse that to <Demo></Demo>, so the caller's own Demo
            // element replaces the wrapper.
            xmlStringReplaced = xmlStringReplaced.replaceAll("&lt;", "<").replaceAll("&gt;", ">");
            xmlStringReplaced = xmlStringReplaced.replace("<Demo><Demo", "<Demo");
            xmlStringReplaced = xmlStringReplaced.replace("</Demo></Demo>", "</Demo>");

            return xmlStringReplaced;
        } catch (Exception e) {
            // Errors show a dialog and yield an empty string, which the capture click still puts
            // into the intent.
            Commons.showMessageDialogue(mContext, "EXCEPTION- " + e.getMessage(), "EXCEPTION");
            return "";
        }
    }

    /**
     * Search pattern shared by the four package-based readers: if no activity resolves in the
     * service package and no store page was opened this round, it prompts installation through
     * isServiceInstalled(false); otherwise it runs the matching Scan helper and clears
     * storeOpened.
     */
    private void SearchPackageNameForMorphoDevice() {
        PackageManager pm = getPackageManager();
        Intent intent = new Intent();
        intent.setPackage("com.scl.rdservice");

        List list = pm.queryIntentActivities(intent, 0);
        // Case trace: package missing and storeOpened false opens the store. Package missing but
        // storeOpened true falls to the else, where the scan finds an empty list and, with the
        // flag still true, does nothing. The flag is then cleared, so the next search may prompt
        // again.
        if (!(list.size() > 0) && !storeOpened) {
            storeOpened = true;
            if (Config.isTestEnabled) {
                Commons.showToast(mContext, "Please install Morpho Registered Device` Service.");
            }
            isServiceInstalled(false, "Morpho(1300 E3)");
        } else {
            try {
                ScanRDServicesForMorpho();
            } catch (Exception e) {
                Commons.showMessageDialogue(mContext, "EXCEPTION- " + e.getMessage(), "EXCEPTION");
            }
            storeOpened = false;
        }
    }

    /**
     * Same search pattern as above, for the service package of the request-code-50 reader.
     */
    private void SearchPackageNameForSecuzenDevice() {
        PackageManager pm = getPackageManager();
        Intent intent = new Intent();
        intent.setPackage("com.secugen.rdservice");

        List list = pm.queryIntentActivities(intent, 0);
        if (!(list.size() > 0) && !storeOpened) {
            storeOpened = true;
            if (Config.isTestEnabled) {
                Commons.showToast(mContext, "Please install Secugen(HU20) Registered Device` Service.");
            }
            isServiceInstalled(false, "Secugen(HU20)");
        } else {
            try {
                ScanRDServicesForSecuzen();
            } catch (Exception e) {
                Commons.showMessageDialogue(mContext, "EXCEPTION- " + e.getMessage(), "EXCEPTION");
            }
            storeOpened = false;
        }
    }

    /**
     * Same search pattern, for the one service package shared by the three Config vendor/product
     * pairs.
     */
    private void SearchPackageNameForPrecisionDevice() {
        PackageManager pm = getPackageManager();
        Intent intent = new Intent();
        intent.setPackage("com.precision.pb510.rdservice");

        List list = pm.queryIntentActivities(intent, 0);
        if (!(list.size() > 0) && !storeOpened) {
            storeOpened = true;
            if (Config.isTestEnabled) {
                Commons.showToast(mContext, "Please install PB510 Registered Device` Service.");
            }
            isServiceInstalled(false, "Precision(PB510)");
        } else {
            try {
                ScanRDServicesForPrecision();
            } catch (Exception e) {
                Commons.showMessageDialogue(mContext, "EXCEPTION- " + e.getMessage(), "EXCEPTION");
            }
            storeOpened = false;
        }
    }

    /**
     * Same search pattern, for the service package of the reader flagged by isStartek; onCreate
     * and the USB receiver call it as well.
     */
    private void SearchPackageName() {
        PackageManager pm = getPackageManager();
        Intent intent = new Intent();
        intent.setPackage("com.acpl.registersdk");

        List list = pm.queryIntentActivities(intent, 0);
        if (!(list.size() > 0) && !storeOpened) {
            storeOpened = true;
            if (Config.isTestEnabled) {
                Commons.showToast(mContext, "Please install `ACPL FM220 Registered Device` Service.");
            }
            isServiceInstalled(false, "STARTEK");
        } else {
            try {
                ScanRDServices();
            } catch (Exception e) {
                Commons.showMessageDialogue(mContext, "EXCEPTION- " + e.getMessage(), "EXCEPTION");
            }
            storeOpened = false;
        }
    }

    /**
     * Asks the package manager for package info; NameNotFoundException means not installed, and
     * any normal return counts as installed.
     */
    private boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Unlike the other searches, this reader needs two packages, checked with isPackageInstalled;
     * a missing one sets storeOpened and prompts installation without first checking the flag, and
     * only with both present does it mark the service installed and scan.
     */
    private void SearchMantraPackageName() {
        PackageManager pm = getPackageManager();
        boolean packageInstalledRD = isPackageInstalled("com.mantra.rdservice", pm);
        boolean packageInstalledClient = isPackageInstalled("com.mantra.clientmanagement", pm);

        if (!packageInstalledRD) {
            storeOpened = true;
            if (Config.isTestEnabled) {
                Commons.showToast(mContext, "Please install `Mantra Registered Device` Service.");
            }
            isServiceInstalled(false, "MANTRA");
        } else if (!packageInstalledClient) {
            storeOpened = true;
            if (Config.isTestEnabled) {
                Commons.showToast(mContext, "Please install `Mantra Management` Client.");
            }
            isServiceInstalled(false, "MANTRA");
        } else {
            isServiceInstalled(true, "MANTRA");
            try {
                ScanMantraServices();
            } catch (Exception e) {
                Commons.showMessageDialogue(mContext, "EXCEPTION- " + e.getMessage(), "EXCEPTION");
            }
            storeOpened = false;
        }
    }

    /**
     * Scan pattern shared by all five readers: list the activities in the service package, reset
     * the INFO counters, mark the service installed, then send an INFO query to the first listed
     * activity; replies arrive in onActivityResult under request code 9000, which chains any
     * further queries.
     */
    private void ScanMantraServices() {
        PackageManager pm = getPackageManager();
        Intent intent = new Intent();
        intent.setPackage("com.mantra.rdservice");

        // Stored in the field so onActivityResult can pick the next entry by listCount.
        list = pm.queryIntentActivities(intent, 0);
        rdList = new ArrayList<>();
        // Counters restart at zero for each scan, so every reply after this point is counted
        // against this list.
        foundPackCount = 0;
        foundPackName = "";
        processedCount = 0;
        listCount = 0;
        if (list.size() > 0) {
            boolean RDServiceInstalled = false;
            for (Object object : list) {
                ResolveInfo resolveInfo = (ResolveInfo) object;
                String packageName = resolveInfo.activityInfo.applicationInfo.packageName.trim();
                // Entries come from a query limited to this package, so the first one normally
                // matches and the loop stops there.
                if (packageName.contains("com.mantra.rdservice")) {
                    RDServiceInstalled = true;
                    isServiceInstalled(true, "MANTRA");
                    break;
                }
            }
            if (!RDServiceInstalled && !storeOpened) {
                storeOpened = true;
                if (Config.isTestEnabled) {
                    Commons.showToast(mContext, "Please install `Mantra Registered Device` Service");
                }
                isServiceInstalled(false, "MANTRA");
            }
            // With more than one entry only the first is queried here; each later one is queried
            // by onActivityResult after the previous reply.
            foundPackCount = list.size();
            if (list.size() > 1) {
                ResolveInfo appInfo = (ResolveInfo) list.get(0);
                String packageName = appInfo.activityInfo.applicationInfo.packageName.trim();

                foundPackName = packageName;
                Intent intentMantraRDServices = new Intent("in.gov.uidai.rdservice.fp.INFO", null);
                intentMantraRDServices.setPackage(packageName);
                startActivityForResult(intentMantraRDServices, 9000);
            } else {
                // Reached with exactly one entry, so this loop sends a single INFO query.
                for (Object object : list) {
                    ResolveInfo resolveInfo = (ResolveInfo) object;
                    String packageName = resolveInfo.activityInfo.applicationInfo.packageName.trim();
                    foundPackName = packageName;
                    Intent intentMantraRDServices = new Intent("in.gov.uidai.rdservice.fp.INFO", null);
                    intentMantraRDServices.setPackage(packageName);
                    startActivityForResult(intentMantraRDServices, 9000);
                }
            }
        } else {
            // Empty list: unless a store page was already opened this round, this toast shows even
            // outside test mode and the install prompt follows.
            if (!storeOpened) {
                storeOpened = true;
                Commons.showToast(mContext, "Please install `Mantra Registered Device` Service");
                isServiceInstalled(false, "MANTRA");
            }
        }
    }

    /**
     * Scan pattern from above, for the service package also used by SearchPackageName and by
     * isStartek follow-ups.
     */
    private void ScanRDServices() {
        PackageManager pm = getPackageManager();
        Intent intent = new Intent();
        intent.setPackage("com.acpl.registersdk");

        list = pm.queryIntentActivities(intent, 0);
        rdList = new ArrayList<>();
        foundPackCount = 0;
        foundPackName = "";
        processedCount = 0;
        listCount = 0;
        if (list.size() > 0) {
            boolean RDServiceInstalled = false;
            for (Object object : list) {
                ResolveInfo resolveInfo = (ResolveInfo) object;
                String packageName = resolveInfo.activityInfo.applicationInfo.packageName.trim();
                if (packageName.contains("com.acpl.registersdk")) {
                    RDServiceInstalled = true;
                    isServiceInstalled(true, "STARTEK");
                    break;
                }
            }
            if (!RDServiceInstalled && !storeOpened) {
                storeOpened = true;
                if (Config.isTestEnabled) {
                    Commons.showToast(mContext, "Please install `ACPL FM220 Registered Device` Service");
                }
                isServiceInstalled(false, "STARTEK");
            }
            foundPackCount = list.size();
            if (list.size() > 1) {
                ResolveInfo appInfo = (ResolveInfo) list.get(0);
                String packageName = appInfo.activityInfo.applicationInfo.packageName.trim();

                foundPackName = packageName;
                Intent intentRDServices = new Intent("in.gov.uidai.rdservice.fp.INFO", null);
                intentRDServices.setPackage(packageName);
                startActivityForResult(intentRDServices, 9000);
            } else {
                for (Object object : list) {
                    ResolveInfo resolveInfo = (ResolveInfo) object;
                    String packageName = resolveInfo.activityInfo.applicationInfo.packageName.trim();
                    foundPackName = packageName;
                    Intent intentRDServices = new Intent("in.gov.uidai.rdservice.fp.INFO", null);
                    intentRDServices.setPackage(packageName);
                    startActivityForResult(intentRDServices, 9000);
                }
            }
        } else {
            if (!storeOpened) {
                storeOpened = true;
                Commons.showToast(mContext, "Please install `ACPL FM220 Registered Device` Service");
                isServiceInstalled(false, "STARTEK");
            }
        }
    }

    /**
     * Scan pattern from above, for the service package of the request-code-51 reader.
     */
    private void ScanRDServicesForMorpho() {
        PackageManager pm = getPackageManager();
        Intent intent = new Intent();
        intent.setPackage("com.scl.rdservice");

        list = pm.queryIntentActivities(intent, 0);
        rdList = new ArrayList<>();
        foundPackCount = 0;
        foundPackName = "";
        processedCount = 0;
        listCount = 0;
        if (list.size() > 0) {
            boolean RDServiceInstalled = false;
            for (Object object : list) {
                ResolveInfo resolveInfo = (ResolveInfo) object;
                String packageName = resolveInfo.activityInfo.applicationInfo.packageName.trim();
                if (packageName.contains("com.scl.rdservice")) {
                    RDServiceInstalled = true;
                    isServiceInstalled(true, "Morpho(1300 E3)");
                    break;
                }
            }
            if (!RDServiceInstalled && !storeOpened) {
                storeOpened = true;
                if (Config.isTestEnabled) {
                    Commons.showToast(mContext, "Please install Morpho(1300 E3) Registered Device` Service");
                }
                isServiceInstalled(false, "Morpho(1300 E3)");
            }
            foundPackCount = list.size();
            if (list.size() > 1) {
                ResolveInfo appInfo = (ResolveInfo) list.get(0);
                String packageName = appInfo.activityInfo.applicationInfo.packageName.trim();

                foundPackName = packageName;
                Intent intentRDServices = new Intent("in.gov.uidai.rdservice.fp.INFO", null);
                intentRDServices.setPackage(packageName);
                startActivityForResult(intentRDServices, 9000);
            } else {
                for (Object object : list) {
                    ResolveInfo resolveInfo = (ResolveInfo) object;
                    String packageName = resolveInfo.activityInfo.applicationInfo.packageName.trim();
                    foundPackName = packageName;
                    Intent intentRDServices = new Intent("in.gov.uidai.rdservice.fp.INFO", null);
                    intentRDServices.setPackage(packageName);
                    startActivityForResult(intentRDServices, 9000);
                }
            }
        } else {
            if (!storeOpened) {
                storeOpened = true;
                Commons.showToast(mContext, "Please install Morpho(1300 E3) Registered Device` Service");
                isServiceInstalled(false, "Morpho(1300 E3)");
            }
        }
    }

    /**
     * Scan pattern from above, for the service package of the request-code-50 reader.
     */
    private void ScanRDServicesForSecuzen() {
        PackageManager pm = getPackageManager();
        Intent intent = new Intent();
        intent.setPackage("com.secugen.rdservice");

        list = pm.queryIntentActivities(intent, 0);
        rdList = new ArrayList<>();
        foundPackCount = 0;
        foundPackName = "";
        processedCount = 0;
        listCount = 0;
        if (list.size() > 0) {
            boolean RDServiceInstalled = false;
            for (Object object : list) {
                ResolveInfo resolveInfo = (ResolveInfo) object;
                String packageName = resolveInfo.activityInfo.applicationInfo.packageName.trim();
                if (packageName.contains("com.secugen.rdservice")) {
                    RDServiceInstalled = true;
                    isServiceInstalled(true, "Secugen(HU20)");
                    break;
                }
            }
            if (!RDServiceInstalled && !storeOpened) {
                storeOpened = true;
                if (Config.isTestEnabled) {
                    Commons.showToast(mContext, "Please install Secugen(HU20) Registered Device` Service");
                }
                isServiceInstalled(false, "Secugen(HU20)");
            }
            foundPackCount = list.size();
            if (list.size() > 1) {
                ResolveInfo appInfo = (ResolveInfo) list.get(0);
                String packageName = appInfo.activityInfo.applicationInfo.packageName.trim();

                foundPackName = packageName;
                Intent intentRDServices = new Intent("in.gov.uidai.rdservice.fp.INFO", null);
                intentRDServices.setPackage(packageName);
                startActivityForResult(intentRDServices, 9000);
            } else {
                for (Object object : list) {
                    ResolveInfo resolveInfo = (ResolveInfo) object;
                    String packageName = resolveInfo.activityInfo.applicationInfo.packageName.trim();
                    foundPackName = packageName;
                    Intent intentRDServices = new Intent("in.gov.uidai.rdservice.fp.INFO", null);
                    intentRDServices.setPackage(packageName);
                    startActivityForResult(intentRDServices, 9000);
                }
            }
        } else {
            if (!storeOpened) {
                storeOpened = true;
                Commons.showToast(mContext, "Please install Secugen(HU20) Registered Device` Service");
                isServiceInstalled(false, "Secugen(HU20)");
            }
        }
    }

    /**
     * Scan pattern from above, for the service package shared by the three Config vendor/product
     * pairs.
     */
    private void ScanRDServicesForPrecision() {
        PackageManager pm = getPackageManager();
        Intent intent = new Intent();
        intent.setPackage("com.precision.pb510.rdservice");

        list = pm.queryIntentActivities(intent, 0);
        rdList = new ArrayList<>();
        foundPackCount = 0;
        foundPackName = "";
        processedCount = 0;
        listCount = 0;
        if (list.size() > 0) {
            boolean RDServiceInstalled = false;
            for (Object object : list) {
                ResolveInfo resolveInfo = (ResolveInfo) object;
                String packageName = resolveInfo.activityInfo.applicationInfo.packageName.trim();
                if (packageName.contains("com.precision.pb510.rdservice")) {
                    RDServiceInstalled = true;
                    isServiceInstalled(true, "Precision(PB510)");
                    break;
                }
            }
            if (!RDServiceInstalled && !storeOpened) {
                storeOpened = true;
                if (Config.isTestEnabled) {
                    Commons.showToast(mContext, "Please install PB510 Registered Device` Service");
                }
                isServiceInstalled(false, "Precision(PB510)");
            }
            foundPackCount = list.size();
            if (list.size() > 1) {
                ResolveInfo appInfo = (ResolveInfo) list.get(0);
                String packageName = appInfo.activityInfo.applicationInfo.packageName.trim();

                foundPackName = packageName;
                Intent intentRDServices = new Intent("in.gov.uidai.rdservice.fp.INFO", null);
                intentRDServices.setPackage(packageName);
                startActivityForResult(intentRDServices, 9000);
            } else {
                for (Object object : list) {
                    ResolveInfo resolveInfo = (ResolveInfo) object;
                    String packageName = resolveInfo.activityInfo.applicationInfo.packageName.trim();
                    foundPackName = packageName;
                    Intent intentRDServices = new Intent("in.gov.uidai.rdservice.fp.INFO", null);
                    intentRDServices.setPackage(packageName);
                    startActivityForResult(intentRDServices, 9000);
                }
            }
        } else {
            if (!storeOpened) {
                storeOpened = true;
                Commons.showToast(mContext, "Please install PB510 Registered Device` Service");
                isServiceInstalled(false, "Precision(PB510)");
            }
        }
    }

    /**
     * Records one INFO reply: appends name with READY or NOTREADY according to isRDReady and sets
     * the connected and ready icons to match, whatever foundPackCount is. When processedCount
     * reaches foundPackCount the list goes into the spinner; for example, two listed activities
     * fill it after the second recorded reply.
     */
    private void AddIntoList(String name) {
        if (foundPackCount > 1) {
            if (isRDReady) {
                rdList.add(name + ": READY");
                isDeviceConnected(true);
                isDeviceReady(true);
            } else {
                rdList.add(name + ": NOTREADY");
                isDeviceConnected(false);
                isDeviceReady(false);
            }
        } else {
            if (isRDReady) {
                rdList.add(name + ": READY");
                isDeviceConnected(true);
                isDeviceReady(true);
            } else {
                rdList.add(name + ": NOTREADY");
                isDeviceConnected(false);
                isDeviceReady(false);
            }
        }
        processedCount++;
        // The test is for equality, so replies beyond foundPackCount never refresh the spinner
        // again until the next scan resets the counters.
        if (processedCount == foundPackCount) {
            ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, rdList);
            rdServices.setAdapter(arrayAdapter);
        }
    }

    /**
     * Hands capture data to the page by calling the page's CaptureMobileFP function.
     */
    private void sendCaptureToPage(String captureData) {
        // JSONObject.quote turns the data into a quoted, escaped string literal, for example a"b
        // becomes "a\"b", so quotes and line breaks in the XML cannot break the script.
        String script = "CaptureMobileFP(" + JSONObject.quote(captureData) + ")";
        // evaluateJavascript exists from KitKat; older versions run the script through a
        // javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, null);
        } else {
            webView.loadUrl("javascript:" + script);
        }
    }

    /**
     * Coming back from the store or any launched app clears storeOpened, so the next search may
     * prompt again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        /*reset*/
        if (storeOpened) {
            storeOpened = false;
        }
        /*reset*/
    }

    /**
     * Dispatches every launched intent's result by request code. Code 9000 drives the INFO chain,
     * codes 2, 20, 21 and 50 forward PID data to the page, and codes 51 and 52 combine PID data
     * with device info. Codes from 100 upward and 13 to 19 show the named extras in dialogs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Without data, code 3 reports an unchanged setting, and every other code reports
            // missing data on OK or an abort on cancel.
            if (data == null) {
                if (requestCode == 3) {
                    Commons.showMessageDialogue(mContext, "No change in setting!", "Message");
                } else {
                    if (resultCode == RESULT_OK) {
                        Commons.showMessageDialogue(mContext, "Scan Data Missing!", "Message");
                    } else if (resultCode == RESULT_CANCELED) {
                        Commons.showMessageDialogue(mContext, "Scan Failed/Aborted!", "Message");
                    }
                }
            } else {
                if (resultCode == RESULT_OK) {
                    // Reply to an INFO query sent by a Scan helper or by this chain.
                    if (requestCode == 9000) {
                        String infoXML = data.getStringExtra("RD_SERVICE_INFO");
                        if (infoXML != null) {
                            // NOTREADY is tested before READY because it contains READY; a
                            // NOTREADY reply is recorded and the chain continues, while a READY
                            // reply is recorded and returns, ending the chain and skipping every
                            // check below.
                            if (infoXML.contains("NOTREADY")) {
                                isRDReady = false;
                                AddIntoList(foundPackName);
                            } else if (infoXML.contains("READY")) {
                                isRDReady = true;
                                AddIntoList(foundPackName);
                                return;
                            }
                        }
                        // Reached after NOTREADY, a missing extra or a reply with neither word;
                        // for example with two listed activities, a first NOTREADY moves listCount
                        // from 0 to 1 and queries list.get(1).
                        listCount++;
                        if (listCount < foundPackCount) {
                            ResolveInfo appInfo = (ResolveInfo) list.get(listCount);
                            String packageName = appInfo.activityInfo.applicationInfo.packageName.trim();

                            foundPackName = packageName;
                            Intent intentRDServices = new Intent("in.gov.uidai.rdservice.fp.INFO", null);
                            // With isStartek set, the follow-up query goes to that reader's
                            // service package instead of the package of the listed entry.
                            if (oDatabase.getBoolean("isStartek", false)) {
                                intentRDServices.setPackage("com.acpl.registersdk");
                            } else {
                                intentRDServices.setPackage(packageName);
                            }
                            startActivityForResult(intentRDServices, 9000);
                        }
                    } else if (requestCode >= 100) {
                        String info = data.getStringExtra("RD_SERVICE_INFO");
                        if (info != null) {
                            Commons.showMessageDialogue(mContext, info, "RD SERVICE INFO XML");
                        } else {
                            Commons.showMessageDialogue(mContext, "NULL STRING RETURNED", "RD SERVICE INFO XML");
                        }
                        info = data.getStringExtra("DEVICE_INFO");
                        if (info != null) {
                            Commons.showMessageDialogue(mContext, info, "DEVICE INFO XML");
                        } else {
                            Commons.showMessageDialogue(mContext, "NULL STRING RETURNED", "DEVICE INFO XML");
                        }
                    }
                    // Code 2 sends PID_DATA to the page as received, or shows a null notice.
                    if (requestCode == 2) {
                        String result = data.getStringExtra("PID_DATA");
                        if (result != null) {
                            sendCaptureToPage(result);
                        } else {
                            Commons.showMessageDialogue(mContext, "NULL STRING RETURNED", "PID DATA XML");
                        }
                    } else if (requestCode == 13) {
                        String info = data.getStringExtra("CLAIM");
                        if (info != null) {
                            Commons.showMessageDialogue(mContext, info, "INTERFACE CLAIM RESULT");
                        }

                    } else if (requestCode == 14) {
                        String info = data.getStringExtra("RELEASE");
                        if (info != null) {
                            Commons.showMessageDialogue(mContext, info, "INTERFACE RELEASE RESULT");
                        }
                    } else if (requestCode == 15) {
                        String info = data.getStringExtra("SET_REG");
                        if (info != null) {
                            Commons.showMessageDialogue(mContext, info, "REGISTRATION FLAG SET RESULT");
                        }
                    } else if (requestCode == 16) {
                        String info = data.getStringExtra("GET_REG");
                        if (info != null) {
                            Commons.showMessageDialogue(mContext, info, "REGISTRATION FLAG GET RESULT");
                        }
                    } else if (requestCode == 17) {
                        String info = data.getStringExtra("REVOKEREG");
                        if (info != null) {
                            Commons.showMessageDialogue(mContext, info, "REGISTRATION FLAG REVOKE RESULT");
                        }
                    } else if (requestCode == 19) {
                        String info = data.getStringExtra("SETLINKS");
                        if (info != null) {
                            Commons.showMessageDialogue(mContext, info, "SET LINK RESULT");
                        }
                    }
                    // Code 51 clears resultPid, stores the new PID data and queries the same
                    // service for device info on code 52; the page receives nothing until that
                    // reply arrives.
                    if (requestCode == 51) {
                        /*MORPHO*/
                        resultPid = "";
                        if (resultCode == RESULT_OK) {
                            if (data != null) {
                                try {
                                    String PidData = data.getStringExtra("PID_DATA");
                                    if (PidData != null) {
                                        resultPid = PidData;
                                        Intent intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                                        intent.setPackage("com.scl.rdservice");
                                        startActivityForResult(intent, 52);
                                    }
                                } catch (Exception ex) {
                                    Log.e("Error", "Error while deserialze pid data", ex);
                                }
                            }
                        }
                    }

                    /*SECUGEN*/
                    if (requestCode == 50) {
                        if (resultCode == RESULT_OK) {
                            if (data != null) {
                                try {
                                    String PidData = data.getStringExtra("PID_DATA");
                                    if (PidData != null) {
                                        sendCaptureToPage(PidData);
                                    }
                                } catch (Exception ex) {
                                    Log.e("Error", "Error while deserialze pid data", ex);
                                }
                            }
                        }
                    }

                    /*MORPHO DEVICE INFO*/
                    if (requestCode == 52) {
                        if (resultCode == RESULT_OK) {
                            if (data != null) {
                                try {
                                    String deviceInfo = data.getStringExtra("DEVICE_INFO");
                                    if (deviceInfo != null) {
                                        // The page gets the PID data and device info joined by a
                                        // dollar sign; for example P and D give P$D.
                                        sendCaptureToPage(resultPid + "$" + deviceInfo);
                                    }
                                } catch (Exception ex) {
                                    Log.e("Error", "Error while deserialze pid data", ex);
                                }
                            }
                        }
                    }
                    /*MANTRA*/
                    if (requestCode == 21) {
                        if (resultCode == RESULT_OK) {
                            if (data != null) {
                                try {
                                    String pidXml = data.getStringExtra("PID_DATA");
                                    if (pidXml != null) {
                                        // The XML is parsed into the PidData model before it is
                                        // forwarded, so a reply the model cannot read goes to the
                                        // log and never reaches the page.
                                        pidData = serializer.read(PidData.class, pidXml);
                                        sendCaptureToPage(pidXml);
                                    }
                                } catch (Exception ex) {
                                    Log.e("Error", "Error while deserialze pid data", ex);
                                }
                            }
                        }
                    }

                    /*PRECISION*/
                    if (requestCode == 20) {
                        if (resultCode == RESULT_OK) {
                            if (data != null) {
                                try {
                                    String PidData = data.getStringExtra("PID_DATA");
                                    if (PidData != null) {
                                        sendCaptureToPage(PidData);
                                    }
                                } catch (Exception ex) {
                                    Log.e("Error", "Error while deserialze pid data", ex);
                                }
                            }
                        }
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    Commons.showMessageDialogue(mContext, "Scan Failed/Aborted!", "CAPTURE RESULT");
                }
            }
        } catch (Exception ex) {
            // A failure anywhere in the dispatch shows its message in a dialog and prints the
            // stack trace.
            Commons.showMessageDialogue(mContext, "Error:-" + ex.getMessage(), "EXCEPTION");
            ex.printStackTrace();
        }
    }
}
