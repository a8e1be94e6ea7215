/*
 * Shows a full-width bottom sheet where the user types a new nickname; the soft keyboard opens
 * automatically, and a non-empty entry is passed to OnModifyClicklistenr. A static field shares
 * one fragment among all getInstance callers until onDestroy clears it. onCreateView inflates the
 * layout, keeps the dialog window for onStart to resize, and posts a delayed handler message when
 * the dialog shows. The handler then toggles the keyboard using the activity stored as mContext.
 */
package cn.ralvotra.android.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.ralvotra.android.R;

import com.archeanx.lib.util.ToastUtil;

public class ModifyNicknameDialog extends DialogFragment {

    /**
     * Message code for the keyboard request posted when the dialog shows.
     */
    private final int    BOND = 1;
    /**
     * getInstance returns this one shared instance until it is destroyed. Every caller gets the
     * same fragment, and setting a listener replaces the previous one.
     */
    static ModifyNicknameDialog editDialog;
    /**
     * Captured in onCreateView; onStart runs afterwards and applies MATCH_PARENT width and bottom
     * gravity to it.
     */
    private               Window window;
    public                EditText etNickname;
    public                TextView tvEnsure;
    public                TextView tvCancel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog title, and the style resource supplies the window
        // theme.
        setStyle(STYLE_NO_TITLE, R.style.dialog_untran);
    }

    public ModifyNicknameDialog() {
    }
    Context mContext;
    public static ModifyNicknameDialog getInstance() {
        if (editDialog == null) {
            editDialog = new ModifyNicknameDialog();
        }
        return editDialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for the handler, which reads it when the delayed message arrives.
        mContext = getActivity();
        View view = inflater.inflate(R.layout.layout_modify_nickname, container);
        etNickname = (EditText) view.findViewById(R.id.et_nickname);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvEnsure = (TextView) view.findViewById(R.id.tv_ensure);
        window = getDialog().getWindow();
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The 100 ms delay lets the dialog window appear before the keyboard is toggled.
                handler.sendEmptyMessageDelayed(BOND, 100);
            }
        });
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty string is rejected; text made of spaces passes to the listener
                // unchanged.
                if (TextUtils.isEmpty(etNickname.getText().toString())) {
                    ToastUtil.show("昵称不能为空");
                    return;
                }
                // Without a listener, the tap neither reports the nickname nor dismisses the
                // dialog.
                if (modifyClicklistenr != null) {
                    modifyClicklistenr.onModify(etNickname.getText().toString());
                    dismiss();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = params.MATCH_PARENT;
            params.height = params.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped once dismissed or gone with its activity, so the static field keeps no activity.
        if (editDialog == this) {
            editDialog = null;
        }
    }

    public void setOnModifyClicklistenr(OnModifyClicklistenr modifyClicklistenr) {
        this.modifyClicklistenr = modifyClicklistenr;
    }

    private OnModifyClicklistenr modifyClicklistenr;

    public interface OnModifyClicklistenr {
        void onModify(String nickname);
    }

    // shows the soft keyboard shortly after the dialog appears
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The no-argument Handler constructor binds to the looper of the thread that created
            // the fragment, so this runs on that thread.
            if (msg.what == BOND) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput shows the keyboard when it is hidden; with HIDE_NOT_ALWAYS, a
                // later toggle hides it only if it was not shown explicitly.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    };
}
