/*
 * Backs a list of choice items through MyBaseAdp, which asks getHolder for a new ViewHolder per
 * position. Each holder inflates and binds its own row in initView. refreshView then writes the
 * item's text into the select view.
 */
package cn.ralvotra.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvotra.android.R;
import cn.ralvotra.android.base.BaseHolder;
import cn.ralvotra.android.base.MyBaseAdp;
import cn.ralvotra.android.bean.SelectMoreItemBean;

import java.util.ArrayList;

public class SelectMoreAdp extends MyBaseAdp<SelectMoreItemBean> {

    public SelectMoreAdp(Context context, ArrayList<SelectMoreItemBean> data) {
        super(data, context);
    }


    @Override
    public BaseHolder<SelectMoreItemBean> getHolder(int position) {
        return new ViewHolder();
    }

    public class ViewHolder extends BaseHolder {
        @BindView(R.id.tv_select)
        TextView tvSelect;
        @BindView(R.id.view)
        View view;


        @Override
        public View initView() {
            // With a null parent, the layout parameters on the XML root are not applied, and the
            // view is not attached here.
            View root = LayoutInflater.from(mContext).inflate(R.layout.item_select_more, null);
            ButterKnife.bind(this, root);
            return root;
        }

        @Override
        public void refreshView(Object data, int position) {
            // The raw BaseHolder type hands data over as Object, so it must be a
            // SelectMoreItemBean or the cast fails.
            SelectMoreItemBean itemBean = (SelectMoreItemBean) data;
            tvSelect.setText(itemBean.getText());
        }
    }
}
