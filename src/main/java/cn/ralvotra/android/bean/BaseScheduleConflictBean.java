/*
 * Base bean for client-side scheduling state: a start time, an end time and a conflict flag. Every
 * accessor is marked with fastjson's JSONField(serialize = false, deserialize = false), so
 * fastjson skips these values when a subclass is converted to or from JSON, and they live only in
 * memory.
 */
package cn.ralvotra.android.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class BaseScheduleConflictBean {
    private long startTimeLong;
    private long endTimeLong;
    /**
     * Defaults to false until setConflict is called.
     */
    private boolean conflict;

    @JSONField(serialize = false, deserialize = false)
    public long getStartTimeLong() {
        return startTimeLong;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setStartTimeLong(long startTimeLong) {
        this.startTimeLong = startTimeLong;
    }

    @JSONField(serialize = false, deserialize = false)
    public long getEndTimeLong() {
        return endTimeLong;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setEndTimeLong(long endTimeLong) {
        this.endTimeLong = endTimeLong;
    }

    @JSONField(serialize = false, deserialize = false)
    public boolean isConflict() {
        return conflict;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setConflict(boolean conflict) {
        this.conflict = conflict;
    }
}
