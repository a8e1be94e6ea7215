/*
 * Carries one immutable int code. The type parameter T is used by no member, so events differ by
 * code alone.
 */
package cn.ralvotra.android.receiver;

/**
 * EventBus 消息，以 code 区分
 */
public class MessageEvent<T> {

    private final int code;

    public MessageEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
