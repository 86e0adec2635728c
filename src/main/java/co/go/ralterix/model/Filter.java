/*
 * Holds one filter's OrderKey, option values, applied and current-item flags, and image Uri. The
 * @Parcel annotation ties it to Filter$$Parcelable, which reads and writes these package-private
 * fields directly, so renaming them must be matched there.
 */
package co.go.ralterix.model;

import android.net.Uri;

import co.go.ralterix.version2.feed.model.OrderKey;

import org.parceler.Parcel;

@Parcel
public class Filter{

    OrderKey key;
    Option[] values;
    boolean applied;
    Uri filterImage;
    boolean currentItem;

    public boolean isCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(boolean currentItem) {
        this.currentItem = currentItem;
    }

    public boolean isApplied() {
        return applied;
    }

    public void setApplied(boolean applied) {
        this.applied = applied;
    }

    public Uri getFilterImage() {
        return filterImage;
    }

    /**
     * getOption/setOption and getValues/setValues both read and replace the same values array,
     * held by reference.
     */
    public Option[] getOption() {
        return values;
    }

    public void setOption(Option[] option) {
        this.values = option;
    }

    public Option[] getValues() {
        return values;
    }

    public void setValues(Option[] values) {
        this.values = values;
    }

    public OrderKey getKey() {
        return key;
    }

    public void setKey(OrderKey key) {
        this.key = key;
    }

}
