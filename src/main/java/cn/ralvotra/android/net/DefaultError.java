/*
 * Turns a failed RxJava stream's Throwable into a user-facing toast. accept first offers the error
 * to an optional OnDefaultErrorListener. Only when that listener is absent or returns false does
 * it build a description with getErrorMessage and show it, prefixed by the constructor's message
 * when one was given. getErrorMessage maps common network and HTTP failures to fixed Chinese texts
 * and passes an API error's own text through; DefaultFailure builds that text from the server's
 * reason.
 */
package cn.ralvotra.android.net;

import android.text.TextUtils;

import com.archeanx.lib.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 类描述：默认异常捕获，包括连接错误、其他原因；
 */
public class DefaultError implements Consumer<Throwable>
{
    public static final int ERR_SOCKET_TIMEOUT = 4001;// 网络超时,请检查网络
    public static final int ERR_CONNECT_FAILURE = 4002;// 连接超时,请检查网络或服务器
    public static final int ERR_UNKNOWN_HOST = 4003;// 请确认已连接网络
    public static final int ERR_SERVER_API = 4004;// 接口出错

    /**
     * Set only by the String constructor; when null or empty, the toast shows the bare
     * description.
     */
    protected String message;
    private OnDefaultErrorListener mOnDefaultErrorListener;

    public DefaultError(OnDefaultErrorListener l)
    {
        mOnDefaultErrorListener = l;
    }

    public DefaultError(String msg)
    {
        message = msg;
    }

    public DefaultError()
    {
    }

    @Override
    public void accept(Throwable throwable)
    {
        // A listener returning true claims the error and suppresses the toast; false falls
        // through, so the default message still appears.
        if (mOnDefaultErrorListener != null)
        {
            if (mOnDefaultErrorListener.onError(throwable))
            {
                return;
            }
        }
        if (TextUtils.isEmpty(message)) {
            ToastUtil.showThread(getErrorMessage(throwable));
        } else {
            // The two texts are joined by two spaces, e.g. message "登录" with a
            // SocketTimeoutException shows "登录  网络超时,请检查网络".
            ToastUtil.showThread(message + "  " + getErrorMessage(throwable));
        }

    }

    /**
     * 获取异常描述
     *
     * @param throwable 异常
     * @return 错误描述
     */
    public static String getErrorMessage(Throwable throwable)
    {
        if (throwable == null)
        {
            return "未发现过的错误";
        }
        if (throwable == null)
        {
            return "出现了一个未知的错误";
        }
        else if (TextUtils.isEmpty(throwable.toString()))
        {
            return "出现了一个意料之外的错误";
        }
        else if (throwable instanceof DefaultFailure.ApiException)
        {
            // This is tested before the network types, so a server-reported failure shows the
            // server's reason unchanged.
            return throwable.getMessage();
        }
        else if (throwable instanceof SocketTimeoutException)
        {
            return "网络超时,请检查网络";
        }
        else if (throwable instanceof ConnectException)
        {
            return "连接超时,请检查网络或服务器";
        }
        else if (throwable instanceof UnknownHostException)
        {
            return "请确认已连接网络";
        }
        else if (throwable instanceof HttpException){
            // Retrofit raises HttpException for non-2xx responses, so every such status code gets
            // this one text.
            return "接口错误，请检查接口或服务器";
        }
        else
        {
            // Anything unmatched falls back to toString, which gives the class name and message.
            return throwable.toString();
        }
    }

    /**
     * 异常监听，可不用进行默认处理
     */
    public interface OnDefaultErrorListener
    {
        /**
         * @return true表示异常已经处理, false表示异常未处理
         */
        boolean onError(Throwable throwable);
    }
}
