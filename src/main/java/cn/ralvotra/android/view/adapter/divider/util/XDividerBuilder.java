/*
 * Collects up to four SideLines and packs them into an XDivider. Each setter replaces that side's
 * line and returns the builder for chaining, and sides never set keep the hidden NONE line.
 */
package cn.ralvotra.android.view.adapter.divider.util;

/**
 * 生成 XDivider；没有设置的边不显示
 */
public class XDividerBuilder {
    /**
     * Shared default for every unset side; its fields are final, so sharing it between builders
     * lets no divider change another.
     */
    private static final XDivider.SideLine NONE = new XDivider.SideLine(false, 0, 0, 0, 0);
    private XDivider.SideLine mLeft = NONE;
    private XDivider.SideLine mTop = NONE;
    private XDivider.SideLine mRight = NONE;
    private XDivider.SideLine mBottom = NONE;

    public XDividerBuilder setLeftSideLine(boolean show, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        mLeft = new XDivider.SideLine(show, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public XDividerBuilder setTopSideLine(boolean show, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        mTop = new XDivider.SideLine(show, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public XDividerBuilder setRightSideLine(boolean show, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        mRight = new XDivider.SideLine(show, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public XDividerBuilder setBottomSideLine(boolean show, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        mBottom = new XDivider.SideLine(show, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    /**
     * Each call makes a new XDivider from the current sides, so one builder can produce variants.
     */
    public XDivider create() {
        return new XDivider(mLeft, mTop, mRight, mBottom);
    }
}
