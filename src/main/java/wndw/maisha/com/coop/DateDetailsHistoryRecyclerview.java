/*
 * Binds a list of HistoryModel bookings to rows of datehistory_layout, one row per list element.
 * The adapter keeps the caller's list by reference, so later changes to that list appear only
 * after the adapter is notified. Each row shows the booking id, the time, a status whose colour
 * depends on its text, and four amounts prefixed with the rupee sign.
 */
package wndw.maisha.com.coop;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DateDetailsHistoryRecyclerview extends RecyclerView.Adapter<DateDetailsHistoryRecyclerview.MyViewHolder> {

    List<HistoryModel> historylist = new ArrayList<>();
    Context context;

    public DateDetailsHistoryRecyclerview(List<HistoryModel> historyDetails, Context context) {
        this.historylist = historyDetails;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.datehistory_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        HistoryModel model = historylist.get(position);
        holder.booking_id.setText(model.getBooking_id());
        holder.booking_time.setText(model.getBooking_time());
        // Only the status "Completed", in any letter case, gets the primary colour. Other statuses
        // get the layout's default colour back.
        if (model.getBooking_status().equalsIgnoreCase("Completed")) {
            // getColor resolves the colour resource through the activity context given to the
            // constructor.
            holder.booking_status.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.booking_status.setText(model.getBooking_status());
        } else {
            holder.booking_status.setTextColor(holder.defaultStatusColors);
            holder.booking_status.setText(model.getBooking_status());
        }
        // The amounts are joined as text, so a value of 250 shows as "₹ 250" and a null value
        // shows as "₹ null".
        holder.cash_collected.setText("₹ "+model.getCoop_cash());
        holder.coop_cash.setText("₹ "+model.getCoop_money());
        holder.coop_comm.setText("₹ "+model.getCoop_comm());
        holder.operator_bill.setText("₹ "+model.getDriver_bill());
    }

    @Override
    public int getItemCount() {
        return historylist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView booking_id, booking_time, booking_status, cash_collected,coop_cash,coop_comm,operator_bill;
        ColorStateList defaultStatusColors;

        public MyViewHolder(View view) {
            super(view);

            booking_id = view.findViewById(R.id.booking_id);
            booking_time = view.findViewById(R.id.booking_time);
            booking_status = view.findViewById(R.id.booking_status);
            // The colour is captured once, when the holder is built and before any binding has
            // changed it, so it is the layout's own colour. Because holders are recycled, a row
            // that showed "COMPLETED" in the primary colour and is then reused for "Cancelled"
            // gets this colour back instead of keeping the primary one.
            defaultStatusColors = booking_status.getTextColors();
            cash_collected = view.findViewById(R.id.cash_collected);
            coop_cash = view.findViewById(R.id.coop_cash);
            coop_comm = view.findViewById(R.id.coop_comm);
            operator_bill = view.findViewById(R.id.operator_bill);
        }
    }
}
