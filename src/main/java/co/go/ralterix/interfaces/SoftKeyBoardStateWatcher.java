/*
 * Detects the soft keyboard opening and closing by watching layout passes on a root view, then
 * fans each change out to registered listeners. Construction registers the watcher with the view's
 * ViewTreeObserver. Every global layout then measures how much of the root view's height lies
 * outside the visible window frame. Only a change of the stored open flag triggers a notification,
 * so repeated layouts at the same state stay silent.
 */
package co.go.ralterix.interfaces;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import co.go.ralterix.utility.DeviceUtil;

import java.util.LinkedList;
import java.util.List;

public class SoftKeyBoardStateWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View activityRootView;
    private boolean isSoftKeyboardOpened;
    private int lastSoftKeyboardHeightInPx;

    /**
     * Duplicates are allowed, so adding the same listener twice yields two callbacks per change.
     * Remove drops one occurrence. Listeners must not add or remove themselves during a callback,
     * because the for-each iteration would then throw ConcurrentModificationException.
     */
    private final List<SoftKeyBoardStateListener> listeners = new LinkedList<>();

    public interface SoftKeyBoardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private SoftKeyBoardStateWatcher(View activityRootView, boolean isSoftKeyboardOpened) {
        this.activityRootView = activityRootView;
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;
        // Registering here means callbacks start on the next layout pass, with no explicit start
        // call needed.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public SoftKeyBoardStateWatcher(View activityRootView) {
        this(activityRootView, false);
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        //r will be populated with the coordinates of your view that area still visible.
        activityRootView.getWindowVisibleDisplayFrame(r);

        // Example: root height 2000 px and a visible frame from 0 to 1200 gives a diff of 800. If
        // 100 dp converts to 275 px, that counts as open.
        final int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
        if (!isSoftKeyboardOpened && heightDiff > DeviceUtil.dpToPx(activityRootView.getContext(), 100)) { // if more than 100 dp, its probably a keyboard...
            isSoftKeyboardOpened = true;
            notifyOnSoftKeyboardOpened(heightDiff);
        } else if (isSoftKeyboardOpened && heightDiff < DeviceUtil.dpToPx(activityRootView.getContext(), 100)) {
            isSoftKeyboardOpened = false;
            notifyOnSoftKeyboardClosed();
        }
    }

    /**
     * Changes the flag without notifying. A later layout pass whose diff disagrees will then fire
     * the matching callback.
     */
    public void setIsSoftKeyboardOpened(boolean isSoftKeyboardOpened) {
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;
    }

    public boolean isSoftKeyboardOpened() {
        return isSoftKeyboardOpened;
    }

    /**
     * Set only when an open is reported, so it is 0 before the first open and keeps the last open
     * height after closing.
     */
    public int getLastSoftKeyboardHeightInPx() {
        return lastSoftKeyboardHeightInPx;
    }

    public void addSoftKeyBoardStateListener(SoftKeyBoardStateListener listener) {
        listeners.add(listener);
    }

    public void removeSoftKeyBoardStateListener(SoftKeyBoardStateListener listener) {
        listeners.remove(listener);
    }

    private void notifyOnSoftKeyboardOpened(int keyboardHeightInPx) {
        // Stored before the loop so listeners calling getLastSoftKeyboardHeightInPx see the new
        // height.
        this.lastSoftKeyboardHeightInPx = keyboardHeightInPx;

        for (SoftKeyBoardStateListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardOpened(keyboardHeightInPx);
            }
        }
    }

    private void notifyOnSoftKeyboardClosed() {
        for (SoftKeyBoardStateListener listener : listeners) {
            if (listener != null) {
                listener.onSoftKeyboardClosed();
            }
        }
    }
}
