/*
 * Tap handler for a news row. It starts NewsMessageDetailsActivity from the adapter's activity,
 * passing the item as "bean" and the adapter's type as "type".
 */
package ui.adapters;

import android.content.Intent;
import android.view.View;

import com.quavatro.scrsskapp.NewsMessageDetailsActivity;
import com.quavatro.scrsskapp.pojo.SpinnerItem;

public final class NewsDetailsClickListener implements View.OnClickListener {
    public final NewsAdapter adapter;
    public final SpinnerItem item;

    public NewsDetailsClickListener(NewsAdapter newsAdapter, SpinnerItem spinnerItem) {
        this.adapter = newsAdapter;
        this.item = spinnerItem;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, NewsMessageDetailsActivity.class);
        // There is no putExtra for plain Object, so this compiles only because SpinnerItem is
        // Parcelable or Serializable.
        intent.putExtra("bean", this.item);
        intent.putExtra("type", this.adapter.type);
        this.adapter.activity.startActivity(intent);
    }
}
