package cn.ralvotra.android.view.picselect.rxbus2;

/**
 * Where a subscriber's handler runs relative to the thread that posted the event.
 */
public enum ThreadMode {
    /**
     * Subscriber will be called in same thread, which is posting event.
     */
    CURRENT_THREAD,
    /**
     * Subscriber will be called in Android's main thread (sometimes referred to as UI thread).
     */
    MAIN,
    /**
     * Subscriber will be called in a new thread.
     */
    NEW_THREAD;
}
