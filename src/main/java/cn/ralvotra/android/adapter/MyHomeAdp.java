/*
 * Builds the "my" page list from mixed objects: a UserInfoBean header, MyHomeBean feature entries
 * and an OutLoginBean footer. getItemViewType chooses a type from each object's class,
 * getItemLayout maps that type to a layout, and onBindViewHolder fills the row. The footer's
 * protocol and logout taps are forwarded to the OnMyAdpListener set through setOnMyAdpListener.
 * The listener is read at tap time, so it can be set after binding, and taps are ignored while it
 * is null.
 */
package cn.ralvotra.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvotra.android.R;
import cn.ralvotra.android.bean.MyHomeBean;
import cn.ralvotra.android.bean.UserInfoBean;
import cn.ralvotra.android.utils.Utils;
import cn.ralvotra.android.view.adapter.XRvPureDataAdapter;
import cn.ralvotra.android.view.adapter.xutil.XRvViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 我的
 */
public class MyHomeAdp extends XRvPureDataAdapter<Object> {

    //头部信息
    public static final int ITEM_HEAD = 111;
    /**
     * Type for feature-entry rows built from MyHomeBean.
     */
    public static final int ITEM_CONTENT = 222;
    /**
     * Type for the footer row holding the protocol and logout actions.
     */
    public static final int ITEM_OUT_LOGIN = 333;

    /**
     * Null until setOnMyAdpListener is called.
     */
    private OnMyAdpListener mOnMyAdpListener;
    public void setOnMyAdpListener(OnMyAdpListener Listener){
        this.mOnMyAdpListener = Listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position) instanceof UserInfoBean) {
            return ITEM_HEAD;
        } else if (getItem(position) instanceof MyHomeBean) {
            return ITEM_CONTENT;
        }else if (getItem(position) instanceof OutLoginBean) {
            return ITEM_OUT_LOGIN;
        }else{
            // Any other object gets the base adapter's type, and onBindViewHolder binds nothing
            // for it.
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(XRvViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == ITEM_HEAD) {//头部用户信息
            ImageView imh_user_head = (ImageView) holder.getView(R.id.imhh_user_head);
            TextView imh_user_name = (TextView) holder.getView(R.id.imhh_user_name);
            TextView imh_teacher_name = (TextView) holder.getView(R.id.imhh_teacher_name);
            TextView imh_tel = (TextView) holder.getView(R.id.imhh_tel);
            TextView imh_today_money = (TextView) holder.getView(R.id.imhh_today_money);
            TextView imh_wait_money = (TextView) holder.getView(R.id.imhh_wait_money);

            UserInfoBean userInfoBean = (UserInfoBean) getItem(position);
            // Glide is bound to the image view, loads the avatar with a center crop and puts it
            // into that view.
            Glide.with(imh_user_head)
                    .load(userInfoBean.getAvatar())
                    .apply(new RequestOptions().centerCrop())
                    .into(imh_user_head);

            imh_user_name.setText(userInfoBean.getNickname());
            imh_tel.setText(userInfoBean.getPhone());
            // Both amounts are cast to long before being passed to Utils.onMoneyToString.
            imh_today_money.setText("本日收益 ¥"+Utils.onMoneyToString((long)userInfoBean.getToday_paid()));
            imh_wait_money.setText("待收收益 ¥"+Utils.onMoneyToString((long)userInfoBean.getTotal_unpaid()));

        } else if (itemViewType == ITEM_CONTENT) {//功能区
            // The icon value is used as a drawable resource id.
            holder.setImageResource(R.id.imh_icon,((MyHomeBean)getItem(position)).getIcon());
            holder.setText(R.id.imh_title,((MyHomeBean)getItem(position)).getName());
        } else if (itemViewType == ITEM_OUT_LOGIN) {//底部功能区
            //查看协议
            holder.getView(R.id.tv_protocol).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnMyAdpListener != null){
                        mOnMyAdpListener.onLookProtocol();
                    }
                }
            });

            holder.getView(R.id.tv_login_out).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnMyAdpListener != null){
                        mOnMyAdpListener.onLoginOut();
                    }
                }
            });

        }
    }

    /**
     * Callbacks for the footer actions; the adapter only forwards the taps and does nothing else
     * for them.
     */
    public interface OnMyAdpListener{
        /**
         * 查看协议
         */
        void onLookProtocol();

        /**
         * 退出登录
         */
        void onLoginOut();
    }

    @Override
    protected int getItemLayout(int viewType) {
        if (viewType == ITEM_HEAD) {
            return R.layout.item_my_home_head;
        } else if (viewType == ITEM_CONTENT) {
            return R.layout.item_my_home_content;
        } else if (viewType == ITEM_OUT_LOGIN) {
            // Chosen for OutLoginBean rows; that class is empty and matters only through its type.
            return R.layout.item_my_home_out_login;
        } else {
            return R.layout.item_my_home_default;
        }
    }

    /**
     * 退出登录
     */
    public static class OutLoginBean{

    }
}
