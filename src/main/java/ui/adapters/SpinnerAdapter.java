/*
 * Drop-down adapter that shows each SpinnerItem as an id and a name. It overrides getCount and the
 * view methods to read from its own spinnerItems list rather than the ArrayAdapter's storage.
 */
package ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quavatro.scrsskapp.R;
import com.quavatro.scrsskapp.pojo.SpinnerItem;

import java.util.List;

import util.StringUtils;

public final class SpinnerAdapter extends ArrayAdapter<String> {
    public final Activity activity;
    public final List<SpinnerItem> spinnerItems;

    public SpinnerAdapter(Activity activity, List spinnerItems) {
        // The base ArrayAdapter gets a layout but no data; the item count comes from the getCount
        // override.
        super(activity, R.layout.twd_spinner_item);
        this.activity = activity;
        this.spinnerItems = spinnerItems;
    }

    @Override
    public final int getCount() {
        return this.spinnerItems.size();
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, parent);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, parent);
    }

    public final View createItemView(int position, ViewGroup parent) {
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE. convertView is
        // ignored, so every call inflates a new view.
        View view = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.twd_spinner_item, parent, false);
        TextView idView = (TextView) view.findViewById(R.id.spipkid);
        TextView nameView = (TextView) view.findViewById(R.id.spiname);
        SpinnerItem spinnerItem = this.spinnerItems.get(position);
        // Only the name goes through StringUtils.decode; the id is shown as stored.
        nameView.setText(StringUtils.decode(spinnerItem.getName()));
        idView.setText(spinnerItem.getId());
        return view;
    }
}
