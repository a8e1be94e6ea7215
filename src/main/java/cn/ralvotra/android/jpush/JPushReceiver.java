/*
 * Receives JPush callbacks and routes them into the app. Connection results go to AppJpushHelper,
 * opened notifications go to JPushJumpHelper.jumpPage, and arrived notifications go to
 * JPushJumpHelper.onMessageEvent. Alias results for SetAliasUtil's set requests either call the
 * stored failure listener or save the alias for the logged-in user.
 */
package cn.ralvotra.android.jpush;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import cn.ralvotra.android.bean.AliasBean;
import cn.ralvotra.android.utils.Preferences;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.archeanx.lib.util.ToastUtil;

public class JPushReceiver extends JPushMessageReceiver {

    /**
     * Maps JPush result codes to message text.
     */
    private static ArrayMap<Integer, String> JPUSH_ERROR_CODE = new ArrayMap<>();

    static {
        JPUSH_ERROR_CODE.put(0, "成功");                 //成功
        JPUSH_ERROR_CODE.put(6001, "无效的设置");         //无效的设置
        JPUSH_ERROR_CODE.put(6002, "设置超时");           //设置超时
        JPUSH_ERROR_CODE.put(6003, "alias " + "字符串不合法"); //alias 字符串不合法
        JPUSH_ERROR_CODE.put(6004, "alias " + "超长。最多 40 个字节");
        JPUSH_ERROR_CODE.put(6009, "未知错误");
        JPUSH_ERROR_CODE.put(6011, "短时间内操作过于频繁");
        JPUSH_ERROR_CODE.put(6014, "服务器繁忙,建议重试");
        JPUSH_ERROR_CODE.put(-996, "网络连接断开");
        JPUSH_ERROR_CODE.put(-994, "网络连接超时");
        JPUSH_ERROR_CODE.put(-997, "注册失败/登录失败");
    }

    @Override
    public void onConnected(Context context, boolean b) {
        super.onConnected(context, b);
        // The flag is passed on as reported, and this call also fires any listener waiting for the
        // connection.
        AppJpushHelper.getInstance().setConnectJPush(b);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        // notificationExtras is the JSON that jumpPage parses for the target page and object id.
        JPushJumpHelper.jumpPage(context, notificationMessage.notificationExtras);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        JPushJumpHelper.onMessageEvent(context, notificationMessage.notificationExtras);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {

        // Only results tagged with SET_ALIAS_CODE are handled here; get and delete results go
        // straight to the superclass.
        if (jPushMessage.getSequence() == SetAliasUtil.SET_ALIAS_CODE) {//set别名
            if (jPushMessage.getErrorCode() != 0) { //失败
                // Any non-zero code counts as failure; the listener stored by setAliasCalc decides
                // whether to retry.
                AppJpushHelper.getInstance().getOnJpushAliasBandingListener().onFailer();
            } else {
                // The alias is saved together with the stored user's id only when such an id
                // exists; the success toast shows either way.
                String objectId = Preferences.getObjectId();  //获取登录用户
                if (!TextUtils.isEmpty(objectId)) {
                    AliasBean aliasBean = new AliasBean(objectId, jPushMessage.getAlias());
                    Preferences.saveUserAlias(aliasBean);
                }
                ToastUtil.show("通知绑定成功");
            }

        }
        super.onAliasOperatorResult(context, jPushMessage);
    }

}
