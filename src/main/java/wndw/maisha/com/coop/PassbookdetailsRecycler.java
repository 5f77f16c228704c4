/*
 * Shows passbook transactions as rows in a RecyclerView list, one Passbookmodel per row. The
 * constructor keeps the list and a Context. onCreateViewHolder inflates a row, and MyViewHolder
 * finds its four text views once. onBindViewHolder then fills them with a signed, colored amount,
 * the order type, the time and date, and the order id.
 */
package wndw.maisha.com.coop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class PassbookdetailsRecycler extends RecyclerView.Adapter<PassbookdetailsRecycler.MyViewHolder>{

    /**
     * Read only in onBindViewHolder, to look up color resources.
     */
    Context context;

/**
 * The constructor stores the caller's list itself, not a copy, so getItemCount and
 * onBindViewHolder see whatever the list holds when RecyclerView calls them.
 */
List<Passbookmodel> passList;

    public PassbookdetailsRecycler(List<Passbookmodel> passbooklist, Context rece_veh_googlemap) {
        this.passList=passbooklist;
        this.context=rece_veh_googlemap;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.passbook_recent_adpter_view,parent,false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Passbookmodel passbookmodel = passList.get(position);
        // The match ignores case, so "debit" also takes this branch, and any other value takes the
        // green plus branch; for example, amount "250" with type "Debit" shows "- ₹ 250" in black.
        if (passbookmodel.getTransaction_type().equalsIgnoreCase("Debit")){
            holder.amount.setTextColor(context.getResources().getColor(R.color.black));
            holder.amount.setText("- ₹ "+passbookmodel.getAmount());
        }else {
            holder.amount.setTextColor(context.getResources().getColor(R.color.green1));
            holder.amount.setText("+ ₹ "+passbookmodel.getAmount());
        }
        holder. order_type.setText(passbookmodel.getOrder_type());
        // The time comes first, then one space, then the date.
        holder. date_time.setText(passbookmodel.getTransaction_time()+" "+passbookmodel.getTransaction_date());
        holder. order_id.setText(passbookmodel.getOrder_id());

    }

    @Override
    public int getItemCount() {
        return passList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView order_type;
        TextView amount;
        TextView date_time;
        TextView order_id;

        /**
         * The views are looked up once per holder, so rebinding a recycled row needs no further
         * findViewById calls.
         */
        public MyViewHolder( View view) {
            super(view);

            order_type = view.findViewById(R.id.order_type);
            amount = view.findViewById(R.id.amount);
            date_time = view.findViewById(R.id.date_time);
            order_id = view.findViewById(R.id.order_id);
        }
    }
}
