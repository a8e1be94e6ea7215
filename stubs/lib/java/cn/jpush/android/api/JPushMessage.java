/*
 * Stand-in for the JPush Android client (see JPushInterface): the result of an alias call.
 */
package cn.jpush.android.api;

public class JPushMessage {

    private final int sequence;
    private final String alias;

    public JPushMessage(int sequence, String alias) {
        this.sequence = sequence;
        this.alias = alias;
    }

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return 0;
    }

    public String getAlias() {
        return alias;
    }
}
