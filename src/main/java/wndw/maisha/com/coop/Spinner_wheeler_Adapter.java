/*
 * Supplies the rows of a spinner from a list of strings, each row showing one string in the
 * customlist layout. getCount follows the list size and getView reads the string at the given
 * position, so the list must not change size while the spinner is shown.
 */
package wndw.maisha.com.coop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

class Spinner_wheeler_Adapter extends BaseAdapter {
    int flag;
    Context context;
    List<String> spinner_wheellist;

    public Spinner_wheeler_Adapter(Context context, List<String> spinner_wheellist) {

        this.context = context;
        this.spinner_wheellist = spinner_wheellist;
    }

    @Override
    public int getCount() {
        return spinner_wheellist.size();
    }

    /**
     * Returns the position itself rather than the string, so callers needing the text must read
     * spinner_wheellist.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view passed in is not reused.
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.customlist, viewGroup, false);
        TextView labelTextView = view.findViewById(R.id.gothraji);



            labelTextView.setText(spinner_wheellist.get(i));

        return view;
    }
}
