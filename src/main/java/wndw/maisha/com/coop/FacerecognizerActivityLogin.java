/*
 * Shows a live camera preview, takes one photo on tap, shows it for review, and uploads it as a
 * Base64 JPEG with the stored uid and the current date and time. The SurfaceHolder callbacks own
 * the camera: surfaceCreated opens it once permission is held, surfaceChanged starts the preview
 * and sets previewing, and surfaceDestroyed stops and releases it. Either capture control calls
 * takePicture only while previewing, and the JPEG callback fills correctBmp and swaps the preview
 * for the review views. The submit area reads correctBmp and calls servicesendimage, which on a
 * "Success" reply writes login keys to shared preferences and opens MainActivity. onCreate also
 * logs content-view events through the Facebook SDK.
 */
package wndw.maisha.com.coop;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.vision.face.Face;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import wndw.maisha.com.coop.util.ShareData;

public class FacerecognizerActivityLogin extends AppCompatActivity implements SurfaceHolder.Callback {
    private static final float maxHeight = 1280.0F;
    private static final float maxWidth = 1280.0F;
    View viewControl;
    TextView txtplaceface;
    Button camerapic;
    ImageView get_image;
    /**
     * Base64 text of the last submitted JPEG, overwritten on each tap of the submit area.
     */
    String image;
    String server_driver_image;
    private static final int PHOTO_REQUEST  = 1;
    Bitmap photo;
    ImageView capture_image;
    Camera camera;
    LayoutInflater controlInflater = null;
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    /**
     * True only between a successful startPreview in surfaceChanged and the next takePicture,
     * stopPreview or surfaceDestroyed. Both capture listeners check it because Camera.takePicture
     * throws a RuntimeException when no preview is running, and clearing it right after the call
     * makes repeat taps do nothing.
     */
    boolean previewing = false;
    SharedPreferences preferences;
    ImageView server_image,captureimage;
    Canvas canvas;
    ProgressBar progeressclick;
    String uid;
    LinearLayout headerlayout;

    private SparseArray<Face> mFaces = new SparseArray<>();
    Context context;
    LinearLayout layoutspace;
    AppEventsLogger logger;
    /**
     * Static reference to the latest instance, set in onCreate, cleared in onDestroy and returned
     * by getmInstance.
     */
    public static FacerecognizerActivityLogin mInstance;

    String imagePath;
    GifImageView gifimage;
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before setContentView so the layout inflates with the font scale already forced to
        // 1.
        adjustFontScale(getResources().getConfiguration());
        setContentView(R.layout.faceactivity);
        mInstance=this;
        preferences = getSharedPreferences("kabitdriverpreferences", MODE_PRIVATE);
        captureimage=findViewById(R.id.captureimage);
        headerlayout=findViewById(R.id.layoutheader);
        // An absent key yields an empty uid, which is still sent with the upload.
        uid=preferences.getString("udikey","");
        layoutspace=findViewById(R.id.layoutsubmit);
        txtplaceface=findViewById(R.id.placeface);
        System.out.println("image url  "+server_driver_image);
        progeressclick=findViewById(R.id.progressbarclick);
        // 1 is SCREEN_ORIENTATION_PORTRAIT; the 90-degree display orientation set in
        // surfaceCreated matches this portrait lock.
        setRequestedOrientation(1);
        surfaceView = findViewById(R.id.camerapreview);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // 3 is SURFACE_TYPE_PUSH_BUFFERS, which older Android versions need for a camera preview
        // surface and newer ones ignore.
        surfaceHolder.setType(3);
        controlInflater = LayoutInflater.from(getBaseContext());
        viewControl =  controlInflater.inflate(R.layout.control, null);
        // -1 is MATCH_PARENT in both directions, so the control overlay covers the whole window
        // above the preview; it is hidden after a capture.
        addContentView(viewControl, new FrameLayout.LayoutParams(-1, -1));

        // A VmPolicy built with no detect options replaces the VM policy with one that flags
        // nothing.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        this.camerapic = viewControl.findViewById(R.id.cameraclick);
        this.gifimage=viewControl.findViewById(R.id.cameraclicks);
        // The GIF control below uses the same guarded takePicture call, so either one can trigger
        // the single capture.
        this.camerapic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(previewing)
                {
                    camera.takePicture(myShutterCallback, myPictureCallback_RAW, myPictureCallback_JPG);
                    previewing = false;
                }
            }
        });
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        // The second call overrides the first, so advertiser-ID collection ends up disabled.
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);
        this.logger=AppEventsLogger.newLogger(this.getApplicationContext());
        // Each onCreate logs three content-view events: this bare one and two below with a value
        // of 54.23, each carrying the stored uid in a differently built bundle.
        logger.logEvent("fb_mobile_content_view");

        Bundle expandmesg = new Bundle();
        expandmesg.putString("fb_currency", "USD");
        expandmesg.putString("fb_content_type",  "product");
        expandmesg.putString("fb_mobile_content_view", ShareData.getUid(this.getApplicationContext()));
        expandmesg.putString("fb_content",	 "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]" );
        logger.logEvent("fb_mobile_content_view", 	54.23,expandmesg);
        Bundle params = new Bundle();

        params.putString( "fb_currency",			 "USD"  );
        params.putString( "fb_mobile_content_view", 			ShareData.getUid(this.getApplicationContext()) );
        params.putString( "fb_content_type", 			"product"  );
        params.putString( "fb_content_id", 				"HDFU-8452"  );
        logger.logEvent("fb_mobile_content_view", 	54.23,	 params );
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        gifimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(previewing)
                {
                    camera.takePicture(myShutterCallback, myPictureCallback_RAW, myPictureCallback_JPG);
                    previewing = false;
                }
            }
        });

        // Marks this screen in preferences on every entry; only a "Success" upload replaces the
        // value with "DriverHomeActivity".
        preferences.edit().putString("activitykey", "FacerecognizerActivity").apply();
        this.layoutspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // correctBmp stays null until the JPEG callback runs, so a tap before capturing
                // only shows the toast.
                if (correctBmp != null)
                {
                    // The date and time come from two separate clock reads, each formatted in the
                    // device's default locale and time zone.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                    Date date = new Date();
                    System.out.println("date" + dateFormat.format(date));
                    Calendar mcurrentTime = Calendar.getInstance();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                    System.out.println("time" + simpleDateFormat.format(mcurrentTime.getTime()));
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Quality 60 trades size for detail; Base64.DEFAULT wraps its output with line
                    // breaks, and those are sent inside the image string as they are.
                    correctBmp.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                    byte[] imageBytes = baos.toByteArray();
                    image = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                    System.out.println("imagebitmap " + image);
                    // Returns at once: the request is enqueued and its result handled in the
                    // callbacks.
                    servicesendimage(uid, dateFormat.format(date), simpleDateFormat.format(mcurrentTime.getTime()), image);
                    Log.d("format", dateFormat.format(date));
                    Log.d("date", simpleDateFormat.format(mcurrentTime.getTime()));
                    Log.d("uid", uid);
                    Log.d("image", image);
                }
                else {
                    Toast.makeText(getApplicationContext(), R.string.upload_img_first, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    /**
     * Shows a non-cancelable progress dialog, then posts the photo. The dialog is dismissed when
     * any response arrives and on network failure.
     */
    private void servicesendimage(String uid, String format, String datess, String imagebase) {

        //here the progress dialog
        final Dialog dialogGetCodeViaCall;
        dialogGetCodeViaCall =
                new Dialog(FacerecognizerActivityLogin.this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        if (window != null) {
            // Copies the dialog's current window attributes first so only the size changes: full
            // width, with height fitted to the layout.
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        dialogGetCodeViaCall.show();
        // A transparent window background leaves only the progress layout visible.
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(false);

        //here the logic of retrofit
        OkHttpClient okHttpClientBuilder = new OkHttpClient.Builder()
               .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .build();
        // Lenient parsing lets Gson accept slightly malformed JSON in the reply, such as unquoted
        // names.
        Gson gson = new GsonBuilder().setLenient().create();
        // A new client and Retrofit instance are built on each call, so nothing is shared between
        // uploads.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/cab_servicesnew/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClientBuilder)
                .build();
        Api getResponse = retrofit.create(Api.class);
        Log.d("response",uid+"\n"+format+"\n"+datess+"\n"+imagebase );
        Call<ImageUploadpojo> call = getResponse.getUploadImageJSON(uid,format,datess,imagebase);
        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // dismiss the dialog, show toasts and start activities directly.
        call.enqueue(new Callback<ImageUploadpojo>() {
            @Override
            public void onResponse(Call<ImageUploadpojo> call, Response<ImageUploadpojo> response) {
                try {
                    if (dialogGetCodeViaCall != null) {
                        dialogGetCodeViaCall.dismiss();
                    }
                    // A non-2xx reply or an empty body only dismisses the dialog; the user sees no
                    // message.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Log.d("response", String.valueOf(response.body()));

                            String status = response.body().getResponse();
                            String image_driver = response.body().getImage();
                            Log.d("response","-----"+status);
                            // Matching is case-sensitive: only "Success", "failure" and "false"
                            // have an effect, and any other value just leaves the dialog closed. A
                            // null status throws here and lands in the catch below.
                            if (status.equals("Success")) {
                                // Each key is written by its own edit; apply updates the in-memory
                                // preferences at once, so MainActivity can read them as soon as it
                                // starts.
                                preferences.edit().putString("driver_img",image_driver).apply();
                                preferences.edit().putString("activitykey", "DriverHomeActivity").apply();
                                preferences.edit().putString("mode_key", "online").apply();
                                preferences.edit().putString("login_mode_key", "true").apply();
                               Intent i=new Intent(FacerecognizerActivityLogin.this,MainActivity.class);
                               startActivity(i);
                               // Finishing removes this screen, so going back from MainActivity
                               // does not return to the camera.
                               finish();
                            } else if (status.equals("failure")) {
                                Toast.makeText(FacerecognizerActivityLogin.this, "failure", Toast.LENGTH_SHORT).show();

                            } else if (status.equals("false")) {
                                Toast.makeText(FacerecognizerActivityLogin.this,"false",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                catch (Exception ex){
                    ex.printStackTrace();

                    Log.d("response","-----"+ex.toString());

                    if (dialogGetCodeViaCall != null) {
                        dialogGetCodeViaCall.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<ImageUploadpojo> call, Throwable t) {
                System.out.println("Response t....." + t.getMessage());
                // Retrofit also routes timeouts and response conversion errors here, so this
                // connection message appears for those too.
                Toast.makeText(FacerecognizerActivityLogin.this,
                        "Kindly check your internet connection",Toast.LENGTH_SHORT).show();
                try {
                    if (dialogGetCodeViaCall != null) {
                        dialogGetCodeViaCall.dismiss();
                    }
                }catch (IllegalArgumentException e){
                    Log.d("geshjshd",e.toString());
                }

                Log.d("response","-----"+t.toString());
            }
        });
    }
    Camera.ShutterCallback myShutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {
        }
    };
    Camera.PictureCallback myPictureCallback_JPG = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // Decodes the full-size JPEG delivered by the camera.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

            Matrix matrix = new Matrix();
            // The 270-degree rotation is applied whichever camera surfaceCreated opened.
            matrix.postRotate(270);

            // resize gets the bitmap's own size, so ratioMax equals ratioBitmap and its else
            // branch keeps the size; for a 1600x800 frame the ratio is 2.0, height stays 800, and
            // the rotated result is 800 wide and 1600 tall.
            correctBmp = Bitmap.createBitmap(resize(bitmap, bitmap.getWidth(), bitmap.getHeight()), 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            Glide.with(FacerecognizerActivityLogin.this).load(correctBmp).into(captureimage);
            // Switches from capture to review; hiding the SurfaceView destroys its surface, which
            // calls surfaceDestroyed and releases the camera, and nothing in this class shows the
            // preview again.
            txtplaceface.setVisibility(View.VISIBLE);
            headerlayout.setVisibility(View.VISIBLE);
            layoutspace.setVisibility(View.VISIBLE);
            surfaceView.setVisibility(View.GONE);
            viewControl.setVisibility(View.GONE);
        }
    };
    Camera.PictureCallback myPictureCallback_RAW = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {

        }
    };
    /**
     * Written only by the JPEG callback and read by the submit handler; null means no photo has
     * been taken yet.
     */
    Bitmap correctBmp;

    /**
     * Scales to fit inside maxWidth by maxHeight while keeping the aspect ratio, upscaling too:
     * 3000x1500 in a 1280 box has ratio 2.0 against 1.0, takes the else branch and becomes
     * 1280x640, while 1500x3000 becomes 640x1280. A non-positive bound returns the image
     * unchanged.
     */
    private static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            int width = image.getWidth();
            int height = image.getHeight();
            float ratioBitmap = ((float) width) / ((float) height);
            float ratioMax = ((float) maxWidth) / ((float) maxHeight);
            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            if (ratioMax > ratioBitmap) {
                finalWidth = (int) (((float) maxHeight) * ratioBitmap);
            } else {
                finalHeight = (int) (((float) maxWidth) / ratioBitmap);
            }
            return Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
        }
        return image;
    }
    public static FacerecognizerActivityLogin getmInstance() {
        return mInstance;
    }
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Request code 1 with data keeps the result; any other code, or a null intent, starts a
        // new capture under code 1.
        if (i != 1 || intent == null) {
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // These extras ask the camera app for the front camera; they are not standard
            // MediaStore keys, so camera apps may ignore them.
            captureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            captureIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
            captureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
            startActivityForResult(captureIntent, 1);
        } else {
            // Without EXTRA_OUTPUT the camera app returns only a small thumbnail Bitmap under the
            // "data" extra.
            photo = (Bitmap) intent.getExtras().get("data");
        }
    }

    /**
     * Opens the camera only when none is held, so repeated surface creation does not open it
     * twice.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        if (this.camera == null) {
            // Without the permission, the camera is opened from onRequestPermissionsResult once
            // it is granted.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 50);
                return;
            }
            try {
                // Camera id 1 is tried first; if opening it throws, for example when there is no
                // such camera or it is busy, id 0 is used, and a failure there propagates out of
                // this callback.
                this.camera = Camera.open(1);
                this.camera.setDisplayOrientation(90);
            } catch (RuntimeException e) {
                e.printStackTrace();
                this.camera = Camera.open(0);
                this.camera.setDisplayOrientation(90);
            }
        }
    }

    /**
     * The format and size arguments are ignored: any running preview is stopped and restarted on
     * the current holder. With no camera, as while permission is pending, nothing starts and
     * previewing stays false, so capture taps do nothing.
     */
    public void surfaceChanged(SurfaceHolder holder, int i, int i2, int i3) {
        if (this.previewing) {
            this.camera.stopPreview();
            this.previewing = false;
        }
        Camera activeCamera = this.camera;
        if (activeCamera != null) {
            // Any failure to attach or start the preview is only printed and leaves previewing
            // false.
            try {
                activeCamera.setPreviewDisplay(holder);
                this.camera.startPreview();
                this.previewing = true;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Releasing frees the camera for other apps, and nulling it lets surfaceCreated open it again
     * when a surface returns.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (this.camera != null) {
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }
        this.previewing = false;
    }
    /**
     * On API 23 and up, asks for CAMERA with request code 111 on each start while it is missing;
     * below 23 the permission is granted at install. This can run alongside the request with code
     * 50 from surfaceCreated.
     */
    protected void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT >= 23) {
            int hasLocationPermission = checkSelfPermission(Manifest.permission.CAMERA);
            List<String> permissions = new ArrayList<String>();
            if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (!permissions.isEmpty()) {
                String[] params = permissions.toArray(new String[permissions.size()]);
                requestPermissions(params, 111);
            }
        }
    }
    /**
     * Camera release is left to surfaceDestroyed rather than done here.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        // Clears the reference only if it still points here, so destroying an older instance does
        // not wipe a newer one.
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Results are logged, and the camera is opened once its permission is granted. Code 50
        // from surfaceCreated falls through to super.
        if (this.camera == null && surfaceHolder != null && surfaceHolder.getSurface().isValid()
                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Reruns the surface callbacks by hand because the surface already exists; the zero
            // arguments do no harm since surfaceChanged ignores them.
            surfaceCreated(surfaceHolder);
            surfaceChanged(surfaceHolder, 0, 0, 0);
        }
        switch (requestCode) {
            case 111: {
                // Code 111 only logs each permission's outcome; the camera itself is opened by the
                // check above.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        System.out.println("Permissions --> Permission Granted: " + permissions[i]);
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        System.out.println("Permissions --> Permission Denied: " + permissions[i]);
                    }
                }
            }
            break;
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
    /**
     * Forces the font scale to 1 so the system text-size setting does not change the layout.
     */
    public void adjustFontScale(Configuration configuration) {
        configuration.fontScale = (float) 1;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (wm != null)
            wm.getDefaultDisplay().getMetrics(metrics);
        // With font scale 1, scaledDensity equals density: at density 3.0 and a system font scale
        // of 1.3, 14sp becomes 42px instead of about 54.6px.
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        Context context = getApplicationContext();
        // Applies the activity's configuration object, already changed above, to the application
        // context's resources through updateConfiguration.
        context.getResources().updateConfiguration(configuration, metrics);

    }

}
