/*
 * Asks the user how to remove a schedule: a repeating schedule gets a choice between deleting
 * every occurrence or just this one, otherwise a single confirm is offered. The constructor shows
 * the dialog itself, so onCreate binds the views and fills the text during construction; a
 * listener set afterwards is still in place before any tap. One DialogClicklistenr type handles
 * all three buttons by view id, calls the listener where one is set, and dismisses in each case.
 */
package cn.ralvotra.android.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvotra.android.R;

public class NoticeDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_delete_all)
    TextView tvDeleteAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private Activity activity;
    private int clickNum = 0;
    private boolean isContinuousSchedules;
    private String mWeek;

    /**
     * Stores the repeat flag and mWeek before show(), so onCreate, which runs inside show(), can
     * read them.
     */
    public NoticeDialog(Activity activity, boolean isContinuousSchedules, String mWeek) {
        super(activity, R.style.dialog_untran);
        this.activity = activity;
        this.isContinuousSchedules = isContinuousSchedules;
        this.mWeek = mWeek;
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);
        ButterKnife.bind(this);
        if (isContinuousSchedules) {
            // mWeek is placed unchanged into the question text.
            tvContent.setText("该日程每个" + mWeek + "都需要您执行，您需要？");
            tvDeleteAll.setVisibility(View.VISIBLE);
            tvDeleteAll.setText("删除全部");
            tvDelete.setText("删除该次");
        } else {
            tvContent.setText("您确认要取消该日程吗?");
            // The delete-all option is hidden, and the remaining delete button reads as a plain
            // confirmation.
            tvDeleteAll.setVisibility(View.GONE);
            tvDelete.setText("确认删除");
        }
        init();
    }

    public void init() {
        tvDeleteAll.setOnClickListener(new DialogClicklistenr());
        tvDelete.setOnClickListener(new DialogClicklistenr());
        tvCancel.setOnClickListener(new DialogClicklistenr());
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // Outside touches don't close it; the buttons or the back key do.
        setCanceledOnTouchOutside(false);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
    }

    public class DialogClicklistenr implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Ids not listed are ignored, and the delete callbacks run before dismiss, so the
            // listener sees the dialog still showing.
            switch (v.getId()) {
                case R.id.tv_delete_all:
                    if (dialogClick != null) {
                        dialogClick.onDeleteAll();
                    }
                    dismiss();
                    break;
                case R.id.tv_delete:
                    if (dialogClick != null) {
                        dialogClick.onDelete();
                    }
                    dismiss();
                    break;
                case R.id.tv_cancel:
                    dismiss();
                    break;
            }
        }
    }

    public void setOnDialogClicklistenr(OnDialogClicklistenr dialogClick) {
        this.dialogClick = dialogClick;
    }

    OnDialogClicklistenr dialogClick;

    public interface OnDialogClicklistenr {
        void onDeleteAll();

        void onDelete();

    }
}
