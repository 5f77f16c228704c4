package wndw.maisha.com.coop;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import wndw.maisha.com.coop.dataBase.DBHandler;
import wndw.maisha.com.coop.util.ShareData;

/**
 * Lists stored notifications from the local table. Swiping a row either way asks for confirmation
 * before deleting it. Writes the unread count to the "badgeskey" preference.
 */
public class Notificationdetail extends AppCompatActivity {
    RecyclerView mRecyclerView;
    SharedPreferences sharedPreferences;

    //Adapter for recycler view
    MoviesAdapter2 mAdapter;
    LinearLayout llback;
    boolean found;
    Context context;
    String mailId_value,flag,message,id;

    DBHandler dbHandler;
    HashMap<String,String> bookmap;
    ArrayList<HashMap<String, String>> narray = new ArrayList<HashMap<String, String>>();
    List<String> countarray = new ArrayList<>();

    ArrayList<HashMap<String,String>> notifyarray = new ArrayList<>();
    LinearLayout nodata;

    AppEventsLogger logger;
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance() returns null once this screen is
     * destroyed.
     */
    public static Notificationdetail instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pins the font scale before any view is measured, so the user's system font size does not
        // change this layout.
        adjustFontScale(getResources().getConfiguration());
        setContentView(R.layout.notification);

        context = this;
        instance=this;

        sharedPreferences = getSharedPreferences("kabitdriverpreferences", MODE_PRIVATE);
        sharedPreferences.edit().putString("floating_show", "no").apply();

        nodata = findViewById(R.id.nodata);
        mRecyclerView = findViewById(R.id.rec);

        // Must run after sharedPreferences, nodata and mRecyclerView are assigned, because the
        // empty-table branch uses all three.
        fetch_notification_detailsfrom_table(context);

        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);
        logger = AppEventsLogger.newLogger(getApplicationContext());
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT);

        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        parameters.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT, "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, parameters);

        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        params.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "HDFU-8452");
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, params);

        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

        llback = findViewById(R.id.llback);
        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // The first load fills only narray. This copy is what the adapter and the unread count
        // actually see.
        notifyarray.addAll(narray);

        if (notifyarray.isEmpty()) {
            nodata.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);

        } else
        {
            nodata.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

            // Stored as a decimal string, for example "3" when three rows are unread.
            String k = String.valueOf(countDuplicates());
            sharedPreferences.edit().putString("badgeskey", k).apply();
        }


        // The adapter keeps this same list instance rather than a copy.
        // fetch_notification_detailsfrom_table1 clears and refills it in place, so reloads appear
        // in the adapter without swapping lists.
        mAdapter = new MoviesAdapter2(context, notifyarray);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);

        initSwipe();

    }

    // Counts the unread notifications
    private int countDuplicates()
    {
        int count=0;
        for(int i=0;i<notifyarray.size();i++)
        {
            // Counts only an exact "false". "FALSE" or any other text counts as read, and a null
            // status throws.
            found = notifyarray.get(i).get("readstatus").equals("false");

            if(found)
            {
                count++;
            }
        }
        return count;
    }

    /**
     * Initial load in cursor order into narray. On an empty or null cursor it hides the list,
     * shows the no-data view and stores "" as the badge value instead of "0".
     */
    private void fetch_notification_detailsfrom_table(Context context) {
        dbHandler = new DBHandler(context);
        dbHandler.openToRead();

        notifyarray.clear();
        narray.clear();
        Cursor cursor = dbHandler.fetch_notification_details_from_NOTIFICATION_TABLE();
        if (cursor!=null&&cursor.getCount() != 0) {
            if(cursor.moveToFirst()) {
                do {
                    String id = cursor.getString(cursor.getColumnIndex("_unique_id"));
                    String title = cursor.getString(cursor.getColumnIndex("_notification_title"));
                    String uniquetitle = cursor.getString(cursor.getColumnIndex("_notificationunique_title"));
                    String msg = cursor.getString(cursor.getColumnIndex("_notification_message"));
                    String readstatus = cursor.getString(cursor.getColumnIndex("_notification_status"));
                    String datetime = cursor.getString(cursor.getColumnIndex("_notification_date"));

                    bookmap = new HashMap<>();
                    bookmap.put("id", id);
                    // The "title" key, which the list displays, is filled from
                    // _notificationunique_title. The "uniquetitle" key is filled from
                    // _notification_title.
                    bookmap.put("uniquetitle", title);
                    bookmap.put("title", uniquetitle);
                    bookmap.put("message", msg);
                    bookmap.put("readstatus", readstatus);
                    bookmap.put("datetime", datetime);


                    narray.add(bookmap);

                } while (cursor.moveToNext());
                cursor.close();
            }
              dbHandler.close();
        } else {
            notifyarray.clear();
            nodata.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            sharedPreferences.edit().putString("badgeskey", "").apply();
        }
    }

    /**
     * Reload after a deletion. Unlike the first load, it writes straight into notifyarray, the
     * adapter's list.
     */
    private void fetch_notification_detailsfrom_table1(Context context) {
        dbHandler = new DBHandler(context);
        dbHandler.openToRead();

        notifyarray.clear();
        narray.clear();
        Cursor cursor = dbHandler.fetch_notification_details_from_NOTIFICATION_TABLE();
        if (cursor!=null&&cursor.getCount() != 0) {
            if(cursor.moveToFirst()) {
                do {
                    String id = cursor.getString(cursor.getColumnIndex("_unique_id"));
                    String title = cursor.getString(cursor.getColumnIndex("_notification_title"));
                    String uniquetitle = cursor.getString(cursor.getColumnIndex("_notificationunique_title"));
                    String msg = cursor.getString(cursor.getColumnIndex("_notification_message"));
                    String readstatus = cursor.getString(cursor.getColumnIndex("_notification_status"));
                    String datetime = cursor.getString(cursor.getColumnIndex("_notification_date"));

                    HashMap<String,String> bookmap = new HashMap<>();
                    bookmap.put("id", id);
                    bookmap.put("uniquetitle", title);
                    bookmap.put("title", uniquetitle);
                    bookmap.put("message", msg);
                    bookmap.put("readstatus", readstatus);
                    bookmap.put("datetime", datetime);

                    // Inserting at index 0 puts rows in the reverse of cursor order. After a
                    // deletion the list is therefore ordered opposite to how onCreate first showed
                    // it.
                    notifyarray.add(0,bookmap);

                    mAdapter.notifyDataSetChanged();
                   // Recomputed for every row. Only the value written after the last row remains.
                   String k =  String.valueOf(countDuplicates());
                    sharedPreferences.edit().putString("badgeskey", k).apply();

        } while (cursor.moveToNext());
                cursor.close();
            }
            dbHandler.close();
        } else {
            // Reached when the last remaining notification is deleted. The screen then switches to
            // the no-data view.
            notifyarray.clear();
            nodata.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            sharedPreferences.edit().putString("badgeskey", "").apply();
        }
    }

    /**
     * Binds notification maps to rows. The backing list is the activity's notifyarray.
     */
    class MoviesAdapter2 extends RecyclerView.Adapter<MoviesAdapter2.MyViewHolder> {

        private Context context;
        ArrayList<HashMap<String, String>> Liststory;
        List<String> itemsPendingRemoval;


        public MoviesAdapter2(Context context, ArrayList<HashMap<String, String>> Liststory) {
            this.context = context;
            this.Liststory = Liststory;
            itemsPendingRemoval = new ArrayList<>();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView title2,message,date;
            CardView card;
            LinearLayout llcard;
            ImageView img;

            public MyViewHolder(View view) {
                super(view);

                title2 =  view.findViewById(R.id.title);
                message =  view.findViewById(R.id.body);
                card =  view.findViewById(R.id.card);
                llcard =  view.findViewById(R.id.llcard);
                date = view.findViewById(R.id.date);
                img =  view.findViewById(R.id.img);

            }
        }



        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_notification, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {


            holder.title2.setText(Liststory.get(position).get("title"));
            holder.message.setText(Liststory.get(position).get("message"));
            holder.date.setText(Liststory.get(position).get("datetime"));
            // The listener captures the bind-time position. A click reads whatever map sits at
            // that index when it fires.
            holder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent in = new Intent(context, Notificationclick.class);
                    in.putExtra("msg", Liststory.get(position).get("message"));
                    in.putExtra("id",  Liststory.get(position).get("id"));
                    in.putExtra("action", "notify");
                    startActivity(in);
                }
            });
            String status = Liststory.get(position).get("readstatus");

            // Case-insensitive, so "TRUE" also shows the tick. A null status throws here.
            if (status.equalsIgnoreCase("true")) {

                holder.img.setImageDrawable(getResources().getDrawable(R.drawable.tick));

            } else {

                holder.img.setImageDrawable(getResources().getDrawable(R.drawable.notifyicon));

            }



        }

        @Override
        public int getItemCount() {
            return Liststory.size();
        }

        /**
         * Deletes the row's notification from the database by its "id" value, then reloads the
         * whole list from the table.
         */
        public void removeItem(int position)
        {
            String k = Liststory.get(position).get("id");
            try {
                dbHandler =  new DBHandler(Notificationdetail.this);
                dbHandler = dbHandler.openToWrite();
                dbHandler.removeSingleNotification(k);
                dbHandler.close();
                fetch_notification_detailsfrom_table1(context);
                notifyDataSetChanged();
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    private void initSwipe() {
        // Drag flags are 0, so rows can only be swiped, never reordered.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT |
                ItemTouchHelper.RIGHT ) {
            @Override
            public boolean onMove(final RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, final int i) {
                // Captured at swipe time. Both dialog buttons act on this index later.
                final int position = viewHolder.getAdapterPosition();
                if(i== ItemTouchHelper.LEFT)
                {
                    final Dialog dialogGetlogout = new Dialog(context);

                    dialogGetlogout.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    dialogGetlogout.setContentView(R.layout.delete_layout);


                    WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
                    Window window = dialogGetlogout.getWindow();
                    wmlp.copyFrom(window.getAttributes());

                    wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    wmlp.height =  WindowManager.LayoutParams.WRAP_CONTENT;

                    window.setAttributes(wmlp);

                    dialogGetlogout.show();
                    dialogGetlogout.getWindow().setBackgroundDrawable(new
                            ColorDrawable(Color.TRANSPARENT));

                    // Not cancelable, so the row stays swiped away until the user presses one of
                    // the two buttons.
                    dialogGetlogout.setCancelable(false);

                    View companyname = dialogGetlogout.findViewById(R.id.cencle);
                    companyname.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Rebinding the row makes ItemTouchHelper draw it back in place,
                            // undoing the swipe.
                            mAdapter.notifyItemChanged(position);
                            dialogGetlogout.dismiss();

                        }
                    });


                    View dropboffrated = dialogGetlogout.findViewById(R.id.ok);
                    dropboffrated.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogGetlogout.dismiss();
                            mAdapter.removeItem(position);
                        }
                    });
                }
                else{
                    final Dialog dialogGetlogout = new Dialog(context);

                    dialogGetlogout.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    dialogGetlogout.setContentView(R.layout.delete_layout);


                    WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
                    Window window = dialogGetlogout.getWindow();
                    wmlp.copyFrom(window.getAttributes());

                    wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    wmlp.height =  WindowManager.LayoutParams.WRAP_CONTENT;

                    window.setAttributes(wmlp);

                    dialogGetlogout.show();
                    dialogGetlogout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    dialogGetlogout.setCancelable(false);

                    View companyname = dialogGetlogout.findViewById(R.id.cencle);
                    companyname.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            mAdapter.notifyItemChanged(position);
                            dialogGetlogout.dismiss();

                        }
                    });


                    View dropboffrated = dialogGetlogout.findViewById(R.id.ok);
                    dropboffrated.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogGetlogout.dismiss();
                            mAdapter.removeItem(position);
                        }
                    });
                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {



                // Paints the background only while swiping. Idle and drag states draw just the
                // row.
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE){
                    View itemView = viewHolder.itemView;
                    float height = (float) itemView.getBottom() - (float) itemView.getTop();
                    // The icon is a square one third of the row height. For a 150 px row, width is
                    // 50, so the icon spans 50 to 100 px in from the edge and 50 px from top and
                    // bottom.
                    float width = height / 3;

                    if (dX > 0){

                        paint.setColor(Color.parseColor("#6DA24A"));
                        // Right swipe: dX is positive and the background grows from the row's left
                        // edge.
                        RectF background = new RectF((float) itemView.getLeft(), (float) itemView.getTop(), dX,(float) itemView.getBottom());
                        c.drawRect(background,paint);
                        Bitmap x = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete_white);
                        RectF destination = new RectF(itemView.getLeft() + width,itemView.getTop() + width,itemView.getLeft()+ 2*width,itemView.getBottom() - width);
                        c.drawBitmap(x,null,destination,paint);

                    }else{
                        paint.setColor(Color.parseColor("#6DA24A"));
                        // Left swipe: dX is negative, so right + dX is left of right and the
                        // background grows from the right edge.
                        RectF background = new RectF((float) itemView.getRight() + dX, (float) itemView.getTop(),(float) itemView.getRight(), (float) itemView.getBottom());
                        c.drawRect(background,paint);
                        Bitmap x = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete_white);
                        RectF destination = new RectF(itemView.getRight() - 2*width,itemView.getTop() + width,itemView.getRight() - width,itemView.getBottom() - width);
                        c.drawBitmap(x,null,destination,paint);
                    }
                }
                // Called last so the translated row is drawn over the background just painted.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    /**
     * Null before onCreate and after onDestroy.
     */
    public static Notificationdetail getInstance(){
        return instance;
    }




    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Notificationdetail.this.finish();
    }

    @Override
    protected void onDestroy()

    {
        super.onDestroy();

        // Clears the static reference so the destroyed activity is no longer reachable through
        // getInstance().
        if(getInstance() != null)
        {
            instance=null;
        }

    }


    /**
     * Mutates the passed configuration and updates the application context's resources, not only
     * this activity's.
     */
    public void adjustFontScale(Configuration configuration) {
        configuration.fontScale = (float) 1;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        if(wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        // Makes sp equal dp. With density 2.0, scaledDensity becomes 2.0, so 14sp renders as 28 px
        // whatever the system font setting.
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getApplicationContext().getResources().updateConfiguration(configuration, metrics);
    }

    /**
     * One Paint is shared by every onChildDraw call. Each branch sets its color before drawing.
     */
    private Paint paint = new Paint();

}
