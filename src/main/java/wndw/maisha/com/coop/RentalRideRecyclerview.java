/*
 * Binds a list of RentalRideDetailsPojo1 records to rows of a RecyclerView, one row per record.
 * Each row shows the booking id, the pickup, an optional destination, a trimmed booking time, and
 * icons for status and vehicle category. A tap on the row opens RentalBookingDetails with the
 * record's values as Intent extras. The list and the Context passed to the constructor are shared
 * state: the list drives both the row count and binding, and the Context supplies drawables and
 * starts the activity.
 */
package wndw.maisha.com.coop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RentalRideRecyclerview extends RecyclerView.Adapter<RentalRideRecyclerview.ViewHolder> {

     /**
      * The constructor replaces this empty list with the caller's list, kept by reference, so
      * getItemCount and binding read that same list.
      */
     List<RentalRideDetailsPojo1> cabDetials = new ArrayList<>();
     Context context;

    public RentalRideRecyclerview(List<RentalRideDetailsPojo1> cabDetials, Context context) {
        this.cabDetials = cabDetials;
        this.context = context;

    }

    @NonNull
    @Override
    public RentalRideRecyclerview.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; parent is still
        // passed so the layout params from the row XML apply.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.rentalride_details_adpter,
                parent,false);

        return new RentalRideRecyclerview.ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RentalRideRecyclerview.ViewHolder holde, int position) {
        // Declared final so the click listener below can capture it; each bind creates a new
        // listener tied to this position's record.
        final RentalRideDetailsPojo1 rideDetails1=cabDetials.get(position);
        holde.bookingStaus.setText(rideDetails1.getBooking_id());
        holde.bookingPickup.setText(rideDetails1.getDeparture());

        // Holders are reused, so both branches are needed: the VISIBLE branch restores a row that
        // an earlier record hid.
        if (rideDetails1.getDestination().equalsIgnoreCase("Null")){

            holde.destination_linear.setVisibility(View.GONE);

        }else{
            holde.destination_linear.setVisibility(View.VISIBLE);

            holde.bookingDeatination.setText(rideDetails1.getDestination());
        }


        // Show only the date parts after the first comma-separated segment
        String booktime=rideDetails1.getBooking_time();
        // For a value like A,B,C,D,E this yields B, C and D joined as B,C,D. Anything after the
        // fourth segment is dropped, spaces around the commas are kept, and fewer than four
        // segments throws ArrayIndexOutOfBoundsException.
        String[] ss=booktime.split(",");
        String first=ss[1];
        String second=ss[2];
        String third=ss[3];
        StringBuffer appendTime=new StringBuffer().append(first).append(",").append(second)
                .append(",").append(third);
        // TextView.setText accepts the StringBuffer as a CharSequence.
        holde.bookingDate.setText(appendTime);

        // Only these two statuses set an icon; any other status clears it, since holders are reused.
        if (rideDetails1.getBooking_status().equalsIgnoreCase("Completed")) {
            holde.ivstatus.setImageDrawable(context.getResources().getDrawable(R.drawable.completed));
        } else if (rideDetails1.getBooking_status().equalsIgnoreCase("Cancelled")) {
            holde.ivstatus.setImageDrawable(context.getResources().getDrawable(R.drawable.cancelled));
        } else {
            holde.ivstatus.setImageDrawable(null);
        }





        // The six checks are separate ifs, but because the names differ at most one matches; a
        // category outside them leaves cabType as it was.
        if (rideDetails1.getCategory().equalsIgnoreCase("sedan")) {
            holde.cabType.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sedanyellow));
        }
        if (rideDetails1.getCategory().equalsIgnoreCase("bike")) {

            holde.cabType.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_bikeyellow));
        }
        if (rideDetails1.getCategory().equalsIgnoreCase("auto")) {
            holde.cabType.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_autoyellow));
        }
        if (rideDetails1.getCategory().equalsIgnoreCase("shared")) {
            holde.cabType.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sharingyellow));
        }
        if (rideDetails1.getCategory().equalsIgnoreCase("compact")) {
            holde.cabType.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_compactyellow));
        }
        if (rideDetails1.getCategory().equalsIgnoreCase("suv")) {
            holde.cabType.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_suvyellow));
        }

        // Setting the listener on every bind replaces the one left from the holder's previous
        // record.
        holde.main_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(context, RentalBookingDetails.class);
                intent.putExtra("status",rideDetails1.getBooking_status());
                // The full booking_time, not the trimmed form shown in the row, goes under both
                // date and time.
                intent.putExtra("date", rideDetails1.getBooking_time());
                intent.putExtra("pickupLocation", rideDetails1.getDeparture());
                intent.putExtra("dropLocation", rideDetails1.getDestination());
                intent.putExtra("bookingID", rideDetails1.getBooking_id());
                intent.putExtra("vehicleType", rideDetails1.getCategory());
                intent.putExtra("amount", rideDetails1.getAmount());
                intent.putExtra("time", rideDetails1.getBooking_time());
                intent.putExtra("distence", rideDetails1.getKms());
                intent.putExtra("timeTotal", rideDetails1.getRide_time());
                intent.putExtra("mode_payment_number",rideDetails1.getPayment_mode());
                intent.putExtra("earning", rideDetails1.getEarning());
                intent.putExtra("coupon_applied", rideDetails1.getCoupon_applied());
                intent.putExtra("extra_km", rideDetails1.getExtra_km());
                intent.putExtra("extra_km_charges", rideDetails1.getExtra_km_charges());
                intent.putExtra("extra_min", rideDetails1.getExtra_min());
                intent.putExtra("extra_min_charges", rideDetails1.getExtra_min_charges());
                intent.putExtra("commission",rideDetails1.getCommission());
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the shared list at the moment RecyclerView asks.
        return cabDetials.size();
    }

    /**
     * Looks up each child view once per inflated row so binding can set them directly; the ids
     * come from the rentalride_details_adpter layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout main_Layout,destination_linear;
        TextView bookingStaus;
        TextView bookingDate;
        TextView bookingPickup;
        TextView bookingDeatination;
        TextView trackRide;
        TextView cancleRide;
        ImageView ivstatus;
        ImageView cabType;
        public ViewHolder(View view) {
            super(view);

            main_Layout=view.findViewById(R.id.main_layout);
            destination_linear=view.findViewById(R.id.destination_linear);
            bookingStaus=view.findViewById(R.id.bookig_status);
            bookingDate=view.findViewById(R.id.booking_date);
            bookingPickup=view.findViewById(R.id.booking_pickup);
            bookingDeatination=view.findViewById(R.id.booking_destination);
            ivstatus=view.findViewById(R.id.ivstatus);
            cabType=view.findViewById(R.id.cabtype_history);
        }
    }



}
