/*
 * Renders map POI results as rows: the POI title on top, and below it the distance and snippet,
 * with items taken from the base data adapter by position.
 */
package cn.ralvotra.android.adapter;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.adapter.XRvPureDataAdapter;
import cn.ralvotra.android.view.adapter.xutil.XRvViewHolder;

import com.amap.api.services.core.PoiItem;

public class SelectLocationAdp extends XRvPureDataAdapter<PoiItem> {
    @Override
    protected int getItemLayout(int pos) {
        return R.layout.item_select_location;
    }

    @Override
    public void onBindViewHolder(XRvViewHolder holder, int pos) {

        holder.setText(R.id.isl_title, getItem(pos).getTitle());
        // A negative distance is shown as 0, e.g. -1 gives "0m内 | " followed by the snippet.
        holder.setText(R.id.isl_content, (((getItem(pos).getDistance() < 0) ? 0 : getItem(pos).getDistance()) + "m内" + " | " + getItem(pos).getSnippet()));

    }
}
