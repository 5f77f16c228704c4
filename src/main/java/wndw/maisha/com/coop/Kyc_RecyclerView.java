/*
 * Adapter that binds a list of KycCenterDistPojo entries to rows of kyc_recyclerview_layout. Each
 * row writes the phone number and coordinates into its text views, and the row's click handlers
 * read them back from those views to open the dialer or Google Maps navigation. The adapter keeps
 * the caller's list object rather than a copy. add, remove, clear and the footer methods change
 * that list directly and send the matching item-level notifications. The loading footer is a blank
 * entry appended at the end.
 */
package wndw.maisha.com.coop;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class Kyc_RecyclerView extends RecyclerView.Adapter<Kyc_RecyclerView.MyViewHolder>{

    /**
     * The caller's list itself. Both sides see each other's changes, and a null list counts as
     * zero items.
     */
    List<KycCenterDistPojo> disList;
    /**
     * Set by addLoadingFooter, and cleared by removeLoadingFooter and clear.
     */
    private boolean isLoadingAdded = false;
    private boolean retryPageLoad = false;
    KycCenterDistPojo distPojo;
    Context context;
    public Kyc_RecyclerView(List<KycCenterDistPojo> distPojos,Context context) {
        this.disList = distPojos;
        this.context = context;

    }

    /**
     * Looks up every row view once. Its click listeners read the values that onBindViewHolder last
     * wrote, so a recycled holder always acts on its current row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView shop_name, mobile, zone, mobile_no, distance, shop_address, kyc_km;
        LinearLayout call_layout, direction_layout;
        TextView lat, lng;

        public MyViewHolder(View itemView) {
            super(itemView);
            shop_name = itemView.findViewById(R.id.shop_name);
            zone = itemView.findViewById(R.id.zone);
            mobile_no = itemView.findViewById(R.id.mobile_no);
            mobile = itemView.findViewById(R.id.booking_date);
            distance = itemView.findViewById(R.id.booking_pickup);
            shop_address = itemView.findViewById(R.id.shop_address);
            direction_layout = itemView.findViewById(R.id.direction_layout);
            call_layout = itemView.findViewById(R.id.call_layout);
            lat = itemView.findViewById(R.id.lat);
            lng = itemView.findViewById(R.id.lng);
            kyc_km = itemView.findViewById(R.id.dist_kyc);


            // ACTION_DIAL opens the dialer with the number filled in, and the user still has to
            // start the call.
            call_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String call = mobile_no.getText().toString();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + call));
                    context.startActivity(intent);
                }
            });

            direction_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a navigation URI from the row's lat and lng text, with mode=d.
                    // setPackage limits the intent to Google Maps, and if Maps is not installed
                    // the thrown ActivityNotFoundException is caught.
                    Uri gmmIntentUri = Uri.parse("google.navigation:q=" + lat.getText().toString() + "," + lng.getText().toString() + "&mode=d");
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    try {
                        context.startActivity(mapIntent);
                    } catch (ActivityNotFoundException e) {
                        // No app can show the directions; the tap is ignored.
                    }
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kyc_recyclerview_layout,
                parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        KycCenterDistPojo distPojo = disList.get(position);
        holder.shop_name.setText(distPojo.getShop_name());
        holder.shop_address.setText(distPojo.getAddress());
        holder.mobile_no.setText(distPojo.getContact_number());
        holder.zone.setText(distPojo.getZone());
        holder.lat.setText(distPojo.getLatitude());
        holder.lng.setText(distPojo.getLongitude());
        // The distance is shown with a unit suffix, for example 12.35 becomes "12.35 km".
        holder.kyc_km.setText(distPojo.getDistance()+" km");

    }

    @Override
    public int getItemCount() {
        return disList == null ? 0 : disList.size();
    }


    public void add(KycCenterDistPojo intlRecyclerList) {
        disList.add(intlRecyclerList);
        // The new item is always at the last index, so only that position is notified.
        notifyItemInserted(disList.size() - 1);
    }

    public void addAll(List<KycCenterDistPojo> moveResults) {
        for (KycCenterDistPojo mc : moveResults) {
            add(mc);
        }
    }


    /**
     * Looks the item up with indexOf, which uses equals. An absent item gives -1, and then nothing
     * changes.
     */
    public void remove(KycCenterDistPojo intlRecyclerList) {
        int position = disList.indexOf(intlRecyclerList);
        if (position > -1) {
            disList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Removes index 0 until the list is empty, sending a notification for each removal.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * The footer is an empty KycCenterDistPojo added like any other item.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new KycCenterDistPojo());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Removes whatever item is last, without checking that it is the footer. On an empty list,
        // getItem(-1) throws.
        int position = disList.size() - 1;
        KycCenterDistPojo item = getItem(position);

        if (item != null) {
            disList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public KycCenterDistPojo getItem(int position) {
        return disList.get(position);
    }


}
