/*
 * Builds the home-menu grid from FTMBean tiles, each showing an icon and a title. Taps go through
 * FtmClickListener to the static menuListener, which every FtmAdapter instance shares and which
 * must be set for taps to do anything.
 */
package ui.adapters;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.scrsskapp.R;
import com.quavatro.scrsskapp.pojo.FTMBean;

import java.util.List;

import ui.holders.FtmViewHolder;
import interfaces.HomeMenuListener;

public final class FtmAdapter extends RecyclerView.Adapter {
    /**
     * Static, so one listener serves all FtmAdapter instances; FtmClickListener reads it at tap
     * time, not when the row is bound.
     */
    public static HomeMenuListener menuListener;
    public final List<FTMBean> ftmBeanList;

    public FtmAdapter(List arrayList) {
        this.ftmBeanList = arrayList;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FtmViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ftmus_home, parent, false));
    }

    /**
     * Each position is its own view type, so holders are never shared between positions.
     */
    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FtmViewHolder ftmViewHolder = (FtmViewHolder) holder;
        FTMBean ftmBean = this.ftmBeanList.get(position);
        // A tile's value may be an id that tells the tiles apart; its icon is the drawable of that name.
        Resources res = ftmViewHolder.itemView.getResources();
        // The icon id is turned into its entry name and package, then looked up again as a
        // drawable. Example: the id of a drawable called ic_home resolves back to that same
        // drawable; an id that is not a resource makes getResourceEntryName throw.
        ftmViewHolder.icon.setImageResource(res.getIdentifier(res.getResourceEntryName(ftmBean.getIcon()), "drawable", res.getResourcePackageName(ftmBean.getIcon())));
        ftmViewHolder.title.setText(ftmBean.getTitle());
        ftmViewHolder.container.setOnClickListener(new FtmClickListener(ftmBean));
    }

    @Override
    public final int getItemCount() {
        return this.ftmBeanList.size();
    }
}
