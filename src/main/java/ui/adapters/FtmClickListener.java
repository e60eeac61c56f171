/*
 * Tap handler for a home tile. It passes the tile's icon id to the static FtmAdapter.menuListener,
 * and does nothing while no listener is set.
 */
package ui.adapters;

import android.view.View;

import com.quavatro.scrsskapp.pojo.FTMBean;

import interfaces.HomeMenuListener;

public final class FtmClickListener implements View.OnClickListener {
    public final FTMBean bean;

    public FtmClickListener(FTMBean bean) {
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        HomeMenuListener listener = FtmAdapter.menuListener;
        if (listener != null) {
            listener.onItemClick(this.bean.getIcon());
        }
    }
}
