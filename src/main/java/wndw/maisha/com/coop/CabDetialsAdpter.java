/*
 * Binds a list of RideDetails1 records to booking-history rows in a RecyclerView and opens
 * BookingDetails for the tapped ride. onBindViewHolder fills the booking id, pickup, drop, a
 * trimmed date, a cancel-charge row and two icons. It then sets a click listener that copies the
 * record's fields into intent extras under the keys BookingDetails reads. The list and context
 * come from the constructor, and the list's size drives getItemCount.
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

public class CabDetialsAdpter extends RecyclerView.Adapter<CabDetialsAdpter.MyViewHolder> {
    /**
     * Always replaced in the constructor by the caller's list, which is kept as given rather than
     * copied.
     */
    List<RideDetails1> cabDetials = new ArrayList<>();
    /**
     * Used to load drawables while binding and to start BookingDetails when a row is tapped.
     */
    Context context;

    public CabDetialsAdpter(List<RideDetails1> cabDetials, Context context) {
        this.cabDetials = cabDetials;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ride_details_adpter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final RideDetails1 rideDetails1 = cabDetials.get(position);
        // The view named for status shows the booking id; the status appears only through the
        // ivstatus icon.
        holder.bookingStaus.setText(rideDetails1.getBookingID());
        holder.bookingPickup.setText(rideDetails1.getPickupLocation());
        holder.bookingDeatination.setText(rideDetails1.getDropLocation());
        // The date must have at least four comma-separated parts. The first part is dropped and
        // parts one to three are rejoined with commas, so "A,B,C,D,E" shows as "B,C,D", keeping
        // any spaces that followed the commas.
        String str = rideDetails1.getDate();
        String part[] = str.split(",");
        String part1 = part[1];
        String part2 = part[2];
        String part3 = part[3];
        StringBuffer stringBuffer = new StringBuffer().append(part1).append(",").append(part2).append(",").append(part3);
        holder.bookingDate.setText(stringBuffer);
        // Cancel charges must be non-null. "0" hides the row and other values show "₹ value".
        // Visibility is set in both branches because holders are reused across rows.
        if (rideDetails1.getCancel_Charges().equalsIgnoreCase("0"))
        {
holder.cancel_linear.setVisibility(View.GONE);
        }
        else
        {
            holder.cancel_linear.setVisibility(View.VISIBLE);
            holder.cancel_charge.setText("₹ "+rideDetails1.getCancel_Charges());
        }

        // Any status other than Completed or Cancelled clears the icon.
        if (rideDetails1.getStatus().equalsIgnoreCase("Completed"))
        {
            holder.ivstatus.setImageDrawable(context.getResources().getDrawable(R.drawable.completed));
        }
        else if (rideDetails1.getStatus().equalsIgnoreCase("Cancelled"))
        {
            holder.ivstatus.setImageDrawable(context.getResources().getDrawable(R.drawable.cancelled));
        }
        else
        {
            holder.ivstatus.setImageDrawable(null);
        }

        // These are independent case-insensitive checks. A type that matches none of them leaves
        // the icon as the layout or the row this holder last showed had it.
        if (rideDetails1.getVehicleType().equalsIgnoreCase("sedan"))
        {
        holder.cabType.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sedanyellow));
        }

        if (rideDetails1.getVehicleType().equalsIgnoreCase("bike"))
        {
            holder.cabType.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_bikeyellow));
        }

        if (rideDetails1.getVehicleType().equalsIgnoreCase("auto"))
        {
            holder.cabType.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_autoyellow));
        }

        if (rideDetails1.getVehicleType().equalsIgnoreCase("shared"))
        {
            holder.cabType.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sharingyellow));
        }

        if (rideDetails1.getVehicleType().equalsIgnoreCase("compact"))
        {
            holder.cabType.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_compactyellow));
        }

        if (rideDetails1.getVehicleType().equalsIgnoreCase("suv"))
        {
            holder.cabType.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_suvyellow));
        }

        // rideDetails1 is final, so the listener captures this row's record, and every bind
        // replaces the previous listener. The extra keys must match the ones BookingDetails reads,
        // including "status", "offers_applied", "cancel_charge" and "pickup_charge", whose values
        // it dereferences directly.
        holder.main_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BookingDetails.class);
                intent.putExtra("status", rideDetails1.getStatus());
                intent.putExtra("date", rideDetails1.getDate());
                intent.putExtra("pickupLocation", rideDetails1.getPickupLocation());
                intent.putExtra("dropLocation", rideDetails1.getDropLocation());
                intent.putExtra("bookingID", rideDetails1.getBookingID());
                intent.putExtra("vehicleType", rideDetails1.getVehicleType());
                intent.putExtra("amount", rideDetails1.getAmount());
                intent.putExtra("time",rideDetails1.getTime());
                intent.putExtra("wait",rideDetails1.getWaitingTime());
                intent.putExtra("distence",rideDetails1.getDistence());
                intent.putExtra("timeTotal",rideDetails1.getTimeTotal());
                intent.putExtra("mode_payment_number",rideDetails1.getMode_payment_number());
                intent.putExtra("earning",rideDetails1.getEarning());
                intent.putExtra("offers_applied",rideDetails1.getOffers_applied());
                intent.putExtra("coupon_applied",rideDetails1.getCoupon_applied());
                intent.putExtra("state",rideDetails1.getState());
                intent.putExtra("toll",rideDetails1.getToll());
                intent.putExtra("parking",rideDetails1.getParking());
                intent.putExtra("commission",rideDetails1.getCommission());
                intent.putExtra("cancel_charge",rideDetails1.getCancel_Charges());
                intent.putExtra("pickup_charge",rideDetails1.getPickup_Charge());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cabDetials.size();
    }

    /**
     * Finds the row views once, when a row is inflated, so each later bind reuses them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout drivePending;
        TextView trackRide;
        LinearLayout main_Layout;
        TextView bookingStaus, bookingDate, bookingPickup, bookingDeatination;
        ImageView ivstatus,cabType;
        LinearLayout cancel_linear;

        TextView cancel_charge;
        public MyViewHolder(View itemView) {
            super(itemView);
            main_Layout = itemView.findViewById(R.id.main_layout);
            bookingStaus = itemView.findViewById(R.id.bookig_status);
            bookingDate = itemView.findViewById(R.id.booking_date);
            bookingPickup = itemView.findViewById(R.id.booking_pickup);
            bookingDeatination = itemView.findViewById(R.id.booking_destination);
            ivstatus = itemView.findViewById(R.id.ivstatus);
            cabType = itemView.findViewById(R.id.cabtype_history);
            cancel_linear = itemView.findViewById(R.id.cancel_linear);
            cancel_charge = itemView.findViewById(R.id.cancel_charge);

        }
    }
}
