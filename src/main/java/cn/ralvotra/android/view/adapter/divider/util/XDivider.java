/*
 * Holds the four SideLines around one item; XDividerBuilder builds them and XDividerItemDecoration
 * reads them for both spacing and drawing. Sizes stay in dp until the decoration converts them.
 */
package cn.ralvotra.android.view.adapter.divider.util;

/**
 * 一个条目四边的线（由 XDividerBuilder 生成）
 */
public class XDivider {
    final SideLine left;
    final SideLine top;
    final SideLine right;
    final SideLine bottom;

    XDivider(SideLine left, SideLine top, SideLine right, SideLine bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * 一条边：是否显示、颜色、宽度和两端缩进（dp）
     */
    static class SideLine {
        /**
         * False makes the decoration skip this side entirely, whatever its width or padding.
         */
        final boolean show;
        final int color;
        final float widthDp;
        final float startPaddingDp;
        final float endPaddingDp;

        SideLine(boolean show, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
            this.show = show;
            this.color = color;
            this.widthDp = widthDp;
            this.startPaddingDp = startPaddingDp;
            this.endPaddingDp = endPaddingDp;
        }
    }
}
