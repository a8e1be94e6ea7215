/*
 * Checks the status field of each parsed BaseBean response. Status 0 passes through. 401 clears
 * the saved token and posts a TokenErrorEvent on the default EventBus without throwing. Any other
 * status throws ApiException carrying the status and the server's reason. The throw inside accept
 * sends the error down the Rx stream, and DefaultError.getErrorMessage returns that reason as-is.
 */
package cn.ralvotra.android.net;

import cn.ralvotra.android.base.BaseBean;
import cn.ralvotra.android.event.TokenErrorEvent;
import cn.ralvotra.android.utils.Preferences;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class DefaultFailure implements Consumer<BaseBean> {
    /**
     * BaseResp请求的状态码
     */
    public static final int REQUEST_SUCCESS = 0;
    public static final int REQUEST_TOKEN_ERROR = 401;


    @Override
    public void accept(BaseBean baseResp) throws Exception {
        switch (baseResp.get_status()) {
            case REQUEST_SUCCESS:
                // 成功
                break;
            case REQUEST_TOKEN_ERROR:
                // 清空token
                Preferences.saveToken("");
                // token失效提示
                EventBus.getDefault().post(new TokenErrorEvent());
                break;
            default:
                // 返回的其他情况，直接抛出异常文字
                throw new ApiException(baseResp.get_status(), baseResp.get_reason());
        }
    }


    /**
     * Has only a default branch, so for every code the message is the server's reason unchanged.
     */
    private static String getErrorMessage(int code, String error) {
        String message;
        switch (code) {
            default:
                //未知错误
                message = error;
                break;
        }
        return message;
    }

    /**
     * 错误定义类
     */
    public static class ApiException extends Exception {

        /**
         * Holds the server status, so handlers can branch on it while the exception message
         * carries only the reason.
         */
        private int code;

        public int getCode()
        {
            return code;
        }

        public ApiException(int code, String error) {
            super(getErrorMessage(code, error));
            this.code = code;
        }
    }
}
