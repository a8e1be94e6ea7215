/*
 * Status code and reason text common to response beans, which extend this class and add their own
 * data.
 */
package cn.ralvotra.android.base;

public class BaseBean {

    private int _status;
    private String _reason;

    public int get_status() {
        return _status;
    }

    public void set_status(int _status) {
        this._status = _status;
    }

    public String get_reason() {
        return _reason;
    }

    public void set_reason(String _reason) {
        this._reason = _reason;
    }
}
