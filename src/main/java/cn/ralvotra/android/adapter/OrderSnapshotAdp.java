/*
 * Builds an order-snapshot list of course rows for a RecyclerView. setDataList supplies three
 * parallel lists indexed by the same position (course beans, raw item-type codes and per-course
 * sequence numbers) and copies each bean's price into mMap. getItemViewType maps the type codes to
 * five view types, onCreateViewHolder picks a layout and holder for each, and onBindViewHolder
 * dispatches to one bind method per holder. On a grid, course rows take half the span and other
 * rows the full width, and the parity of the sequence number chooses left or right margins. In
 * edit mode each course row's price box and check box write prices, scaled by 100, back into the
 * bean and mMap.
 */
package cn.ralvotra.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvotra.android.R;
import cn.ralvotra.android.bean.CourseBean;
import cn.ralvotra.android.utils.DeviceUtils;
import cn.ralvotra.android.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单快照
 */
public class OrderSnapshotAdp extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the view-type ids returned by getItemViewType. The item-type codes 0 to 5 in
     * mItemTypeList map onto them, with codes 4 and 5 both giving OTHER_COURSE_TYPE.
     */
    public static final int COURSE_TYPE_TIPS = 1; // tips
    public static final int TRIAL_CLASS_TYPE = 2; // 体验课
    public static final int ELEMENTARY_COURSE_TYPE = 3; // 初级课程大标题
    public static final int COURSE_TYPE_TYPE = 4; // 课程内容
    public static final int OTHER_COURSE_TYPE = 5; // 中级、高级课程标题

    Context mContext;
    private LayoutInflater inflater;
    private List<CourseBean> mCourseBeanList;
    private List<Integer> mCourseIdxList; // 课程序号，奇偶决定左右边距
    private List<Integer> mItemTypeList;
    /**
     * Maps each position to a price in the same ×100 units the bean holds. It is seeded by
     * setDataList and updated by the text watcher and the check box, so a recycled row is refilled
     * from here rather than from the reused EditText.
     */
    private Map<Integer, Float> mMap;
    /**
     * Margins are in pixels, converted once in the constructor from 10, 30, 5 and 20 dp.
     */
    private int marginTop;
    private int marginSide;
    private int marginSide5;
    private int marginSide20;
    private boolean isModify; // 编辑时/非编辑时

    public OrderSnapshotAdp(Context context, boolean isModify) {
        inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.isModify = isModify;

        mMap = new HashMap<>();

        marginSide5 = DeviceUtils.dp2px(mContext, 5);
        marginTop = DeviceUtils.dp2px(mContext, 10);
        marginSide = DeviceUtils.dp2px(mContext, 30);
        marginSide20 = DeviceUtils.dp2px(mContext, 20);
    }

    /**
     * Replaces all three lists and reseeds mMap from each bean's current price before refreshing.
     * The lists must be indexed alike: mMap is filled for every index of mCourseIdxList using the
     * bean at that index, and getItemCount uses the bean list's size. Example: a bean whose price
     * is 1250 is seeded as 1250 and later shown as 12.5.
     */
    public void setDataList(List<CourseBean> mCourseBeanList, List<Integer> mItemTypeList, List<Integer> mCourseIdxList) {
        this.mCourseBeanList = mCourseBeanList;
        this.mItemTypeList = mItemTypeList;
        this.mCourseIdxList = mCourseIdxList;

        int size = mCourseIdxList.size();
        // Clearing first drops entries left over from a longer previous list, so no old position
        // keeps a price.
        mMap.clear();
        for (int i = 0; i < size; i++) {
            mMap.put(i, this.mCourseBeanList.get(i).getCoursePrice());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The stored code, not the bean, decides the row kind. For example, code 3 gives
        // COURSE_TYPE_TYPE and code 5 gives OTHER_COURSE_TYPE.
        if (mItemTypeList.get(position) == 0) {
            return COURSE_TYPE_TIPS;
        } else if (mItemTypeList.get(position) == 1) {
            return TRIAL_CLASS_TYPE;
        } else if (mItemTypeList.get(position) == 2) {
            return ELEMENTARY_COURSE_TYPE;
        } else if (mItemTypeList.get(position) == 3) {
            return COURSE_TYPE_TYPE;
        } else if (mItemTypeList.get(position) == 4 || mItemTypeList.get(position) == 5) {
            return OTHER_COURSE_TYPE;
        } else {
            return -1;
        }
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            // The lookup is applied only when the attached layout manager is a grid. Trial and
            // course rows take half the span count, and all other types take the whole row. With a
            // span count of 2, course rows sit two per line while every other type fills its own
            // line; the parity margins in bindCourseTypeContent rely on this pairing.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return (type == TRIAL_CLASS_TYPE || type == COURSE_TYPE_TYPE) ? ((GridLayoutManager) layoutManager).getSpanCount() / 2 : gridManager.getSpanCount();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TRIAL_CLASS_TYPE and COURSE_TYPE_TYPE share one layout and holder, so
        // bindCourseTypeContent tells the trial row apart only by position 1.
        switch (viewType) {
            case COURSE_TYPE_TIPS:
                return new HolderContent(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_tips, parent, false));
            case TRIAL_CLASS_TYPE:
            case COURSE_TYPE_TYPE:
                return new HolderCourseTypeContent(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_snapshot, parent, false));
            case ELEMENTARY_COURSE_TYPE:
                return new HolderElementaryContent(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_elementary_course, parent, false));
            case OTHER_COURSE_TYPE:
                return new HolderLevelContent(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_course, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class rather than by view type, matching the holders chosen in
        // onCreateViewHolder.
        if (holder instanceof HolderContent) {
            bindContent((HolderContent) holder, position);
        } else if (holder instanceof HolderElementaryContent) {
            bindElementaryLevelContent((HolderElementaryContent) holder, position);
        } else if (holder instanceof HolderLevelContent) {
            bindLevelContent((HolderLevelContent) holder, position);
        } else if (holder instanceof HolderCourseTypeContent) {
            bindCourseTypeContent((HolderCourseTypeContent) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // The count is zero until setDataList has supplied a list.
        return mCourseBeanList != null ? mCourseBeanList.size() : 0;
    }

    /**
     * 以"."开头时补0；小数点后已有一位时不再允许输入
     */
    private InputFilter lengthFilter = new InputFilter() {
        // Runs on each edit of the price box. Typing "." into an empty box is replaced by "0.".
        // Once the text already has one digit after the point, typed characters are dropped
        // wherever the cursor is: for "3.5" every key is ignored, while "3." still accepts a digit
        // because splitting "3." yields a single part. Returning null accepts the edit unchanged.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }
            String dValue = dest.toString();
            String[] splitArray = dValue.split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                if (dotValue.length() == 1) {
                    return "";
                }
                if (dotValue.length() == 1) {
                    boolean bool = (dest.length() - dstart) < 2;
                    if (bool)
                        return "";
                }
            }
            return null;
        }
    };

    /**
     * Tips rows need no data binding; their layout is shown as inflated.
     */
    private void bindContent(HolderContent content, int position) {

    }

    /**
     * 绑定初级课程
     */
    private void bindElementaryLevelContent(HolderElementaryContent content, int position) {
        // A bean with an empty name leaves the recycled row's previous texts in place. Levels 0, 1
        // and 2 select the elementary, intermediate and advanced labels; any other level leaves
        // tvLevel untouched.
        if (!TextUtils.isEmpty(mCourseBeanList.get(position).getName())) {
            content.tvName.setText(mCourseBeanList.get(position).getName());

            if (mCourseBeanList.get(position).getCourse_lv() == 0) {
                content.tvLevel.setText("初级课程");
            } else if (mCourseBeanList.get(position).getCourse_lv() == 1) {
                content.tvLevel.setText("中级课程");
            } else if (mCourseBeanList.get(position).getCourse_lv() == 2) {
                content.tvLevel.setText("高级课程");
            }
        }
    }

    /**
     * 中级课程，高级课程
     */
    private void bindLevelContent(HolderLevelContent content, int position) {
        // Only levels 1 and 2 set a title; any other level leaves the recycled holder's previous
        // title in place.
        if (mCourseBeanList.get(position).getCourse_lv() == 1) {
            content.tvTitle.setText("中级课程");
        } else if (mCourseBeanList.get(position).getCourse_lv() == 2) {
            content.tvTitle.setText("高级课程");
        }
    }

    /**
     * 体验课、中级课程、高级课程内容
     */
    private void bindCourseTypeContent(final HolderCourseTypeContent holder, final int position) {
        // Position 1 is treated as the trial row throughout this method. It gets a 30 dp left
        // margin and no right margin, its label shows the trial price, and it carries the trial
        // flag. If its sequence number is positive, the parity block below overrides these
        // margins.
        if (position == 1) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dp2px(mContext, 45));
            layoutParams.setMargins(marginSide, marginTop, 0, 0);
            holder.llOrderSnapshot.setLayoutParams(layoutParams);
        }

        // setFilters replaces the existing filters, so repeated binds don't stack copies of the
        // filter.
        holder.etCoursePrice.setFilters(new InputFilter[]{lengthFilter});
        // Sequence numbers above 0 decide the column. Odd numbers get the wide 30 dp margin on the
        // left and 5 dp on the right, and even numbers get the reverse, so the two half-span cells
        // on a grid line mirror each other. A number of 0 or below keeps whatever layout params
        // the holder already had.
        if (mCourseIdxList.get(position) > 0) {
            if (mCourseIdxList.get(position) % 2 == 1) { // 奇数
                if (isModify) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dp2px(mContext, 45));
                    layoutParams.setMargins(marginSide, marginTop, marginSide5, 0);
                    holder.llOrderSnapshot.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dp2px(mContext, 45));
                    layoutParams.setMargins(marginSide, marginTop, marginSide5, 0);
                    holder.llOrderSnapshot.setLayoutParams(layoutParams);
                }
            } else if (mCourseIdxList.get(position) % 2 == 0) { // 偶数
                if (isModify) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dp2px(mContext, 45));
                    layoutParams.setMargins(marginSide5, marginTop, marginSide, 0);
                    holder.llOrderSnapshot.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dp2px(mContext, 45));
                    layoutParams.setMargins(marginSide5, marginTop, marginSide, 0);
                    holder.llOrderSnapshot.setLayoutParams(layoutParams);
                }
            }
        }

        // The previous bind's watcher (kept in the view tag) and the check listener are detached
        // before any setText or setChecked below. Otherwise those calls would fire handlers that
        // captured an earlier position and would write this row's text into another bean.
        if (holder.etCoursePrice.getTag() != null && holder.etCoursePrice.getTag() instanceof TextWatcher) {
            holder.etCoursePrice.removeTextChangedListener((TextWatcher) holder.etCoursePrice.getTag());
        }
        holder.chbSelectCourse.setOnCheckedChangeListener(null);

        if (position == 1) {
            holder.tvCourseCount.setText("体验课" + mCourseBeanList.get(position).getCoursePrice() + "元");
        } else {
            holder.tvCourseCount.setText(mCourseBeanList.get(position).getCourseCount() + "节");
        }

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text, a newline, a bare "0." or "." or a zero counts as no price: the price
                // is stored as 0 and the box unchecked. For the trial row the trial flag is also
                // cleared.
                if (TextUtils.isEmpty(editable.toString()) || editable.toString().contains("\n") || editable.toString().equals("0.")
                        || editable.toString().equals(".") || Float.valueOf(editable.toString()) == 0) {
                    mCourseBeanList.get(position).setCoursePrice(0f);
                    mMap.put(position, 0f);
                    holder.chbSelectCourse.setChecked(false);
                    if (position == 1) {
                        mCourseBeanList.get(position).setTrialLession(false);
                    }
                } else {
                    // Any positive value checks the box and stores the value ×100. For example,
                    // "12.5" stores 1250 in both the bean and mMap.
                    if (position == 1) {
                        mCourseBeanList.get(position).setTrialLession(true);
                    }

                    holder.chbSelectCourse.setChecked(true);
                    mCourseBeanList.get(position).setCoursePrice(Float.valueOf(editable.toString()) * 100);
                    mMap.put(position, Float.valueOf(editable.toString()) * 100);
                }
            }
        };

        // The watcher is attached before the setText below, so filling the box from mMap runs
        // afterTextChanged for this position. That call rewrites the same price and sets the check
        // box to match it; the check listener is still null at that point, so the setChecked isn't
        // echoed back. Keeping the watcher in the tag lets the next bind remove it.
        holder.etCoursePrice.addTextChangedListener(textWatcher);
        holder.etCoursePrice.setTag(textWatcher);

        // mMap holds prices ×100. A zero shows "0" on the trial row, which the watcher then reads
        // as no price and so clears the trial flag; other rows show an empty box. Any other value
        // is divided back, so 1250 shows "12.5".
        if (mMap.get(position) == 0) {
            if (position == 1) {
                holder.etCoursePrice.setText("0");
            } else {
                holder.etCoursePrice.setText("");
            }
        } else {
            float value = mMap.get(position) / 100;
            holder.etCoursePrice.setText(String.valueOf(value));
        }

        // Read-only mode hides the inputs and shows the bean's price, formatted by
        // Utils.onMoneyString, on a tinted rounded background. Edit mode shows the price box on
        // every row and the check box on every row but the trial row, and marks the trial label
        // with an asterisk on a white background.
        if (!isModify) {
            holder.chbSelectCourse.setVisibility(View.GONE);
            holder.etCoursePrice.setVisibility(View.GONE);
            holder.tvCoursePrice.setText(Utils.onMoneyString(mCourseBeanList.get(position).getCoursePrice()) + "元");
            if (position == 1) {
                holder.tvCourseCount.setText("体验课");
            }
            holder.llOrderSnapshot.setBackgroundResource(R.drawable.round_corner_pale_purple8_bg);
        } else {
            if (position != 1) {
                holder.chbSelectCourse.setVisibility(View.VISIBLE);
            } else {
                holder.chbSelectCourse.setVisibility(View.GONE);
                holder.tvCourseCount.setText("体验课*");
            }
            holder.etCoursePrice.setVisibility(View.VISIBLE);
            holder.llOrderSnapshot.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // Checking copies the typed price ×100 into the bean and mMap, and unchecking zeroes both,
        // so a row scrolled away and back keeps its state. The text is left unchanged by either.
        holder.chbSelectCourse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (isCheck) {
                    String price = holder.etCoursePrice.getText().toString().trim();
                    // When checking, an empty box or a bare "." leaves the stored price as it was.
                    if (!TextUtils.isEmpty(price) && !price.equals(".")) {
                        mCourseBeanList.get(position).setCoursePrice(Float.valueOf(price) * 100);
                        mMap.put(position, Float.valueOf(price) * 100);
                    }
                } else {
                    mCourseBeanList.get(position).setCoursePrice(0f);
                    mMap.put(position, 0f);
                }
            }
        });
    }

    /**
     * Holder for tips rows; it binds no views.
     */
    public class HolderContent extends RecyclerView.ViewHolder {

        public HolderContent(View itemView) {
            super(itemView);
        }
    }

    /**
     * 初级课程
     */
    public class HolderElementaryContent extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_level)
        TextView tvLevel;

        public HolderElementaryContent(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 中级课程、高级课程等
     */
    public class HolderLevelContent extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public HolderLevelContent(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 体验课、中级课程等内容
     */
    public class HolderCourseTypeContent extends RecyclerView.ViewHolder {
        /**
         * The fields are package-visible so the binding class can assign them; ButterKnife.bind in
         * the constructor fills them from the inflated row.
         */
        @BindView(R.id.chb_select_course)
        CheckBox chbSelectCourse;
        @BindView(R.id.tv_course_count)
        TextView tvCourseCount;
        @BindView(R.id.et_course_price)
        EditText etCoursePrice;
        @BindView(R.id.tv_course_price)
        TextView tvCoursePrice;
        @BindView(R.id.ll_order_snapshot)
        LinearLayout llOrderSnapshot;

        public HolderCourseTypeContent(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
