/*
 * Adapts a list of outstation ride records to rows built from out_station_recycler, one row per
 * list element. Each bind shows the booking id, pickup, destination, a shortened booking time and
 * a status icon. Tapping a row starts OutstationRideDetails and passes the record's fields as
 * string extras, which that screen reads with getStringExtra. The list is shared with the caller
 * rather than copied.
 */
package wndw.maisha.com.coop;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OutstationrideRecyclerview extends RecyclerView.Adapter<OutstationrideRecyclerview.MyViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's own list, so later changes to it
     * show only after a RecyclerView notify call.
     */
    List<OutRideDetails1> cabDetials = new ArrayList<OutRideDetails1>();
    /**
     * Used to load drawables and to start the details activity; because the Intent carries no
     * new-task flag, it should be an Activity.
     */
    Context context;

    public OutstationrideRecyclerview(List<OutRideDetails1> cabDetials, Context context) {
        this.cabDetials = cabDetials;
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row gets its layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.out_station_recycler, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final OutRideDetails1 rideDetails1 = cabDetials.get(position);
        // The view named bookingStaus receives the booking id, not the status.
        holder.bookingStaus.setText(rideDetails1.getBooking_id());
        holder.bookingPickup.setText(rideDetails1.getDeparture());
        holder.bookingDeatination.setText(rideDetails1.getDestination());
        // booking_time must contain at least four comma-separated parts or indexing throws; the
        // first part is dropped, so "w,x,y,z" shows as "x,y,z", keeping any spaces after the
        // commas.
        String[] parts = rideDetails1.getBooking_time().split(",");
        String date = parts[1];
        String month = parts[2];
        String year = parts[3];
        StringBuffer buffer = new StringBuffer();
        buffer.append(date).append(",").append(month).append(",").append(year);
        // StringBuffer is a CharSequence, so setText takes it directly.
        holder.bookingDate.setText(buffer);
        // The status match ignores case. A status other than Completed or Cancelled clears the
        // icon.
        if (rideDetails1.getBooking_status().equalsIgnoreCase("Completed")) {
            holder.ivstatus.setImageDrawable(context.getResources().getDrawable(R.drawable.completed));
        } else if (rideDetails1.getBooking_status().equalsIgnoreCase("Cancelled")) {
            holder.ivstatus.setImageDrawable(context.getResources().getDrawable(R.drawable.cancelled));
        } else {
            holder.ivstatus.setImageDrawable(null);
        }
        // The listener is replaced on each bind, so a recycled holder opens the row now bound to
        // it; it captures rideDetails1, not the position.
        holder.main_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each extra key matches a name read by OutstationRideDetails; null getter values
                // are passed on as null extras.
                Intent ri = new Intent(context, OutstationRideDetails.class);
                ri.putExtra("booking_id", rideDetails1.getBooking_id());
                ri.putExtra("pickup_lat", rideDetails1.getPickup_lat());
                ri.putExtra("pickup_lng", rideDetails1.getPickup_lng());
                ri.putExtra("departure", rideDetails1.getDeparture());
                ri.putExtra("drop_lat", rideDetails1.getDrop_lat());
                ri.putExtra("drop_lng", rideDetails1.getDrop_lng());
                ri.putExtra("trip", rideDetails1.getTrip());
                ri.putExtra("destination", rideDetails1.getDestination());
                ri.putExtra("booking_status", rideDetails1.getBooking_status());
                ri.putExtra("booking_time", rideDetails1.getBooking_time());
                ri.putExtra("category", rideDetails1.getCategory());
                ri.putExtra("amount", rideDetails1.getAmount());
                ri.putExtra("earning", rideDetails1.getEarning());
                ri.putExtra("kms", rideDetails1.getKms());
                ri.putExtra("base_km", rideDetails1.getBase_km());
                ri.putExtra("base_km_charges", rideDetails1.getBase_km_charges());

                ri.putExtra("remaining_kms", rideDetails1.getRemaining_kms());
                ri.putExtra("remaining_kms_charges", rideDetails1.getRemaining_kms_charges());
                ri.putExtra("duration", rideDetails1.getDuration());
                ri.putExtra("duration_charges", rideDetails1.getDuration_charges());
                ri.putExtra("driver_charges", rideDetails1.getDriver_charges());
                ri.putExtra("night_charges", rideDetails1.getNight_charges());
                ri.putExtra("coupon_applied", rideDetails1.getCoupon_applied());
                ri.putExtra("commission", rideDetails1.getCommission());

                // Starts the details screen on top of the screen that owns this list.
                context.startActivity(ri);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's size at the moment RecyclerView asks.
        return cabDetials.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView bookingStaus, bookingDate, bookingPickup, bookingDeatination, cancleRide, trackRide;

        LinearLayout drivePending, main_Layout;

        ImageView cabType, ivstatus;

        /**
         * Views are looked up once per holder and reused across binds; the ids come from
         * out_station_recycler.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            main_Layout = itemView.findViewById(R.id.main_layoutout);
            bookingStaus = itemView.findViewById(R.id.bookig_statusout);
            bookingDate = itemView.findViewById(R.id.booking_dateout);
            bookingPickup = itemView.findViewById(R.id.booking_pickupout);
            bookingDeatination = itemView.findViewById(R.id.booking_destinationout);
            ivstatus = itemView.findViewById(R.id.ivstatusout);
            cabType = itemView.findViewById(R.id.cabtype_historyout);
        }

    }

}
