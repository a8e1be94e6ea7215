/*
 * Renders input-tip search results in the same row layout as the location list. The tip name is
 * the title, and its district and address are joined by " | " below it.
 */
package cn.ralvotra.android.adapter;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.adapter.XRvPureDataAdapter;
import cn.ralvotra.android.view.adapter.xutil.XRvViewHolder;

import com.amap.api.services.help.Tip;

public class SelectLocationSearchAdapter extends XRvPureDataAdapter<Tip> {

    @Override
    protected int getItemLayout(int pos) {
        return R.layout.item_select_location;
    }

    @Override
    public void onBindViewHolder(XRvViewHolder holder, int pos) {
        holder.setText(R.id.isl_title, getItem(pos).getName());
        holder.setText(R.id.isl_content, getItem(pos).getDistrict() + " | " + getItem(pos).getAddress());

    }
}
