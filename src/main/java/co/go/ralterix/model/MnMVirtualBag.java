/*
 * Holds a product id, its SizeModel array and an isFAF flag. newInstance builds one through the
 * private initialize. @Parcel ties the class to MnMVirtualBag$$Parcelable, which sets the
 * package-private fields directly; the class has no setters.
 */
package co.go.ralterix.model;

import co.go.ralterix.sizeview.SizeModel;

import org.parceler.Parcel;

@Parcel
public class MnMVirtualBag {
    SizeModel[] sizeModels;
    String product_id;
    boolean isFAF;

    /**
     * The sizes array is stored by reference, not copied.
     */
    public static MnMVirtualBag newInstance(String product_id, SizeModel[] sizeModels, boolean isFAF) {
        MnMVirtualBag mnMVirtualBag = new MnMVirtualBag();
        mnMVirtualBag.initialize(product_id, sizeModels, isFAF);
        return mnMVirtualBag;
    }

    private void initialize(String product_id, SizeModel[] sizeModels, boolean isFAF) {
        this.product_id = product_id;
        this.sizeModels = sizeModels;
        this.isFAF = isFAF;
    }

    public String getProduct_id() {
        return product_id;
    }

    public SizeModel[] getSizeModels() {
        return sizeModels;
    }

    public boolean isFAF() {
        return isFAF;
    }
}
