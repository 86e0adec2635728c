/*
 * Flattens a PDP, including the fields it inherits from Item, into an Android Parcel and rebuilds
 * it from one. writeToParcel and CREATOR each start a fresh IdentityCollection and hand it to the
 * static write and read. The same collection is passed on to the nested writers and readers for
 * ImageDetails, Availability, Image, Logo and Action. write emits an identity key and then every
 * field in a fixed order; read consumes that sequence in the same order and restores private
 * fields by name through InjectionUtil. The two sequences must stay aligned field for field, or
 * every value after the first mismatch is read from the wrong position.
 */
package co.go.ralterix.version2.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.go.ralterix.model.Availability;
import co.go.ralterix.model.Availability$$Parcelable;
import co.go.ralterix.model.CartValue;
import co.go.ralterix.model.CategoryModel;
import co.go.ralterix.model.CouponDetail;
import co.go.ralterix.model.ImageDetails;
import co.go.ralterix.model.ImageDetails$$Parcelable;
import co.go.ralterix.model.SizeGuide;
import co.go.ralterix.model.Stores;
import co.go.ralterix.sizeview.SizeModel;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Holds one PDP so it can be passed wherever a Parcelable is accepted; getParcel hands it back,
 * and the Parcelable methods delegate to the static write and read.
 */
public class PDP$$Parcelable
    implements Parcelable, ParcelWrapper<PDP>
{

  /**
   * The wrapped instance, set only by the constructor and returned unchanged by getParcel.
   */
  private PDP pdp$$0;


  /**
   * createFromParcel starts from a new IdentityCollection, just as writeToParcel does. The leading ints in one
   * parcel are therefore only matched within that same top-level read.
   */
  public static final Parcelable.Creator<PDP$$Parcelable> CREATOR
      = new Parcelable.Creator<PDP$$Parcelable>() {


    @Override
    public PDP$$Parcelable createFromParcel(Parcel parcel) {
      // The rebuilt PDP is wrapped again, so callers unwrap it with getParcel.
      return new PDP$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public PDP$$Parcelable[] newArray(int size) {
      return new PDP$$Parcelable[size];
    }
  };

  public PDP$$Parcelable(PDP pdp$$1) {
    pdp$$0 = pdp$$1;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // flags go unchanged to the nested writers, and the fresh collection limits identity tracking
    // to this one call.
    write(pdp$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(PDP pdp$$1, Parcel parcel$$1, int flags
      , IdentityCollection identity$$0) {
    // getKey yields -1 when this instance has not yet been written during the current pass; any
    // other value is the key it received earlier.
    int identity$$1 = identity$$0.getKey(pdp$$1);
    if (identity$$1 != -1) {
      // A repeat occurrence writes only its key, so a PDP reachable twice is stored once and a
      // reference cycle stops here instead of recursing.
      parcel$$1.writeInt(identity$$1);
      return;
    }
    // The key is assigned and written before any field, so a nested object that points back at
    // this PDP already finds it in the collection.
    parcel$$1.writeInt(identity$$0.put(pdp$$1));
    parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class
        , PDP.class, pdp$$1, "convenience_fee"));
    // Lists carry a length prefix: -1 for null, otherwise the size followed by that many elements.
    // For example, three images write 3 and then three ImageDetails entries, while an empty list
    // writes 0 and reads back as an empty list rather than null.
    if (InjectionUtil.getField(new InjectionUtil.GenericType<ArrayList<ImageDetails>>(), PDP.class, pdp$$1, "images")
        == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<ArrayList<ImageDetails>>(), PDP.class
          , pdp$$1, "images").size());
      for (ImageDetails imageDetails : InjectionUtil.getField(new InjectionUtil.GenericType<ArrayList<ImageDetails>>()
          , PDP.class, pdp$$1, "images")) {
        // Each element goes to the ImageDetails writer together with the shared collection, so
        // that writer can recognise instances already written in this pass.
        ImageDetails$$Parcelable.write(imageDetails, parcel$$1
            , flags, identity$$0);
      }
    }
    if (InjectionUtil.getField(new InjectionUtil.GenericType<ArrayList<Stores>>(), PDP.class, pdp$$1, "stores")
        == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<ArrayList<Stores>>(), PDP.class
          , pdp$$1, "stores").size());
      for (Stores stores : InjectionUtil.getField(new InjectionUtil.GenericType<ArrayList<Stores>>()
          , PDP.class, pdp$$1, "stores")) {
        // Stores elements go through Java serialization and bypass the identity collection, so
        // each occurrence is serialized on its own.
        parcel$$1.writeSerializable(stores);
      }
    }
    parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class
        , PDP.class, pdp$$1, "pdpURL"));
    if (InjectionUtil.getField(new InjectionUtil.GenericType<ArrayList<Description>>(), PDP.class, pdp$$1
        , "description") == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<ArrayList<Description>>(), PDP.class
          , pdp$$1, "description").size());
      for (Description description : InjectionUtil.getField(new InjectionUtil.GenericType<ArrayList<Description>>()
          , PDP.class, pdp$$1, "description")) {
        parcel$$1.writeSerializable(description);
      }
    }
    // bookmark_count is a primitive int, so it needs no null marker.
    parcel$$1.writeInt(InjectionUtil.getField(java.lang.Integer.TYPE
        , PDP.class, pdp$$1, "bookmark_count").intValue());
    // Single nested objects get no null prefix here; a null brand_logo or availability is left to
    // the nested writer, whose output its own read must consume.
    ImageDetails$$Parcelable.write(InjectionUtil.getField(co.go.ralterix.model.ImageDetails.class
        , PDP.class, pdp$$1, "brand_logo"), parcel$$1, flags
        , identity$$0);
    Availability$$Parcelable.write(InjectionUtil.getField(Availability.class
        , PDP.class, pdp$$1, "availability"), parcel$$1, flags
        , identity$$0);
    parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, PDP.class
        , pdp$$1, "product_name"));
    parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, PDP.class
        , pdp$$1, "similar_products_new_url"));
    parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, PDP.class
        , pdp$$1, "similar_products_url"));
    parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, PDP.class
        , pdp$$1, "badge"));
    // writeSerializable also records null, so single Serializable fields need no separate marker.
    parcel$$1.writeSerializable(InjectionUtil.getField(co.go.ralterix.model.CouponDetail.class
        , PDP.class, pdp$$1, "coupon_details"));
    if (InjectionUtil.getField(new InjectionUtil.GenericType<ArrayList<SizeModel>>(), PDP.class, pdp$$1, "sizes")
        == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<ArrayList<SizeModel>>(), PDP.class
          , pdp$$1, "sizes").size());
      for (SizeModel sizeModel : InjectionUtil.getField(new InjectionUtil.GenericType<ArrayList<SizeModel>>()
          , PDP.class, pdp$$1, "sizes")) {
        parcel$$1.writeSerializable(sizeModel);
      }
    }
    parcel$$1.writeSerializable(InjectionUtil.getField(co.go.ralterix.model.SizeGuide.class
        , PDP.class, pdp$$1, "size_chart"));
    parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, PDP.class
        , pdp$$1, "share_url"));
    parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class, PDP.class
        , pdp$$1, "info_text"));
    // breakup_values is typed as a List but is read back into an ArrayList, so its concrete list
    // class is not preserved.
    if (InjectionUtil.getField(new InjectionUtil.GenericType<List<CartValue>>(), PDP.class, pdp$$1
        , "breakup_values") == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<CartValue>>(), PDP.class
          , pdp$$1, "breakup_values").size());
      for (CartValue cartValue : InjectionUtil.getField(new InjectionUtil.GenericType<List<CartValue>>()
          , PDP.class, pdp$$1, "breakup_values")) {
        parcel$$1.writeSerializable(cartValue);
      }
    }
    parcel$$1.writeSerializable(InjectionUtil.getField(co.go.ralterix.model.CategoryModel.class
        , PDP.class, pdp$$1, "categories"));
    // Booleans are stored as 1 or 0.
    parcel$$1.writeInt(InjectionUtil.getField(java.lang.Boolean.TYPE
        , PDP.class, pdp$$1, "is_pick_at_store_available")
        ? 1 : 0);
    if (InjectionUtil.getField(new InjectionUtil.GenericType<ArrayList<Coupon>>(), PDP.class, pdp$$1
        , "couponsList") == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<ArrayList<Coupon>>(), PDP.class
          , pdp$$1, "couponsList").size());
      for (Coupon coupon : InjectionUtil.getField(new InjectionUtil.GenericType<ArrayList<Coupon>>()
          , PDP.class, pdp$$1, "couponsList")) {
        parcel$$1.writeSerializable(coupon);
      }
    }
    parcel$$1.writeInt(InjectionUtil.getField(java.lang.Boolean.TYPE
        , PDP.class, pdp$$1, "is_try_at_home_available")
        ? 1 : 0);
    // The remaining fields belong to Item and follow all PDP fields. Some are reached through
    // InjectionUtil by name, others are assigned directly, and read restores them in this same order.
    Image$$Parcelable.write(pdp$$1.image, parcel$$1, flags
        , identity$$0);
    parcel$$1.writeInt(pdp$$1.alphaApplied
        ? 1 : 0);
    parcel$$1.writeString(InjectionUtil.getField(java.lang.String.class
        , Item.class, pdp$$1, "color"));
    parcel$$1.writeInt(InjectionUtil.getField(java.lang.Boolean.TYPE
        , Item.class, pdp$$1, "lazypush")
        ? 1 : 0);
    parcel$$1.writeString(pdp$$1.l3_category_name);
    parcel$$1.writeString(pdp$$1.discount);
    parcel$$1.writeString(pdp$$1.section);
    parcel$$1.writeInt(pdp$$1.page_no);
    parcel$$1.writeInt(InjectionUtil.getField(java.lang.Boolean.TYPE
        , Item.class, pdp$$1, "view_all")
        ? 1 : 0);
    parcel$$1.writeString(pdp$$1.type);
    parcel$$1.writeString(pdp$$1.tag_line);
    parcel$$1.writeString(pdp$$1.lazypush_url);
    parcel$$1.writeString(pdp$$1.title);
    parcel$$1.writeString(pdp$$1.l3_category);
    parcel$$1.writeString(pdp$$1.price_effective);
    parcel$$1.writeInt(pdp$$1.is_bookmarked
        ? 1 : 0);
    parcel$$1.writeString(pdp$$1.name);
    // logo and action go through their own writers with the shared collection, like image above.
    Logo$$Parcelable.write(pdp$$1.logo, parcel$$1, flags
        , identity$$0);
    Action$$Parcelable.write(pdp$$1.action, parcel$$1, flags
        , identity$$0);
    parcel$$1.writeInt(pdp$$1.is_mnm
        ? 1 : 0);
    parcel$$1.writeString(pdp$$1.id);
    parcel$$1.writeString(pdp$$1.price_marked);
    // brand is the last value, and read must consume it last, so a new field has to be added to
    // both methods at matching positions.
    parcel$$1.writeString(pdp$$1.brand);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public PDP getParcel() {
    // Returns the same instance that was wrapped or rebuilt, not a copy.
    return pdp$$0;
  }

  public static PDP read(Parcel parcel$$2, IdentityCollection identity$$2
      ) {
    // The leading int is the key that write emitted ahead of this instance's fields.
    int identity$$3 = parcel$$2.readInt();
    // A known id is returned at once, unless identity$$2.b reports true for it. In that case
    // exception ParcelerRuntimeException is thrown, and its message reports an instance loop.
    if (identity$$2.containsKey(identity$$3)) {
      if (identity$$2.isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // A key already seen in this read returns the instance built earlier, so shared references
      // come back as one object.
      return (PDP) identity$$2.get(identity$$3);
    }
    // A new key is reserved, and the empty PDP is stored under it before any field is read, so the
    // collection already holds it while the nested reads below run.
    int identity$$4 = identity$$2.reserve();
    PDP pdp$$2;
    // The no-arg constructor seeds images with an empty list, but the value read from the parcel
    // replaces it, so a null written for images reads back as null.
    pdp$$2 = new PDP();
    identity$$2.put(identity$$4, pdp$$2);
    InjectionUtil.setField(PDP.class, pdp$$2, "convenience_fee"
        , parcel$$2.readString());
    int int$$0 = parcel$$2.readInt();
    ArrayList<ImageDetails> arrayList$$0;
    // A negative count is the null marker from write; any non-negative count, including 0,
    // produces a list sized to that count.
    if (int$$0 < 0) {
      arrayList$$0 = null;
    } else {
      arrayList$$0 = new ArrayList<ImageDetails>(int$$0);
      for (int int$$1 = 0;int$$1 < int$$0;int$$1++) {
        arrayList$$0.add(
            ImageDetails$$Parcelable.read(parcel$$2, identity$$2));
      }
    }
    InjectionUtil.setField(PDP.class, pdp$$2, "images", arrayList$$0);
    int int$$2 = parcel$$2.readInt();
    ArrayList<Stores> arrayList$$1;
    if (int$$2 < 0) {
      arrayList$$1 = null;
    } else {
      arrayList$$1 = new ArrayList<Stores>(int$$2);
      for (int int$$3 = 0;int$$3 < int$$2;int$$3++) {
        // Each element is cast back to Stores; a stream holding another type fails here with
        // ClassCastException.
        arrayList$$1.add((Stores) parcel$$2.readSerializable());
      }
    }
    InjectionUtil.setField(PDP.class, pdp$$2, "stores", arrayList$$1);
    InjectionUtil.setField(PDP.class, pdp$$2, "pdpURL", parcel$$2.readString());
    int int$$4 = parcel$$2.readInt();
    ArrayList<Description> arrayList$$2;
    if (int$$4 < 0) {
      arrayList$$2 = null;
    } else {
      arrayList$$2 = new ArrayList<Description>(int$$4);
      for (int int$$5 = 0;int$$5 < int$$4;int$$5++) {
        arrayList$$2.add((Description) parcel$$2.readSerializable());
      }
    }
    InjectionUtil.setField(PDP.class, pdp$$2, "description", arrayList$$2);
    InjectionUtil.setField(PDP.class, pdp$$2, "bookmark_count"
        , parcel$$2.readInt());
    InjectionUtil.setField(PDP.class, pdp$$2, "brand_logo"
        , ImageDetails$$Parcelable.read(parcel$$2, identity$$2));
    InjectionUtil.setField(PDP.class, pdp$$2, "availability"
        , Availability$$Parcelable.read(parcel$$2, identity$$2));
    InjectionUtil.setField(PDP.class, pdp$$2, "product_name"
        , parcel$$2.readString());
    InjectionUtil.setField(PDP.class, pdp$$2, "similar_products_new_url"
        , parcel$$2.readString());
    InjectionUtil.setField(PDP.class, pdp$$2, "similar_products_url"
        , parcel$$2.readString());
    InjectionUtil.setField(PDP.class, pdp$$2, "badge"
        , parcel$$2.readString());
    InjectionUtil.setField(PDP.class, pdp$$2, "coupon_details"
        , (CouponDetail) parcel$$2.readSerializable());
    int int$$6 = parcel$$2.readInt();
    ArrayList<SizeModel> arrayList$$3;
    if (int$$6 < 0) {
      arrayList$$3 = null;
    } else {
      arrayList$$3 = new ArrayList<SizeModel>(int$$6);
      for (int int$$7 = 0;int$$7 < int$$6;int$$7++) {
        arrayList$$3.add((SizeModel) parcel$$2.readSerializable());
      }
    }
    InjectionUtil.setField(PDP.class, pdp$$2, "sizes", arrayList$$3);
    InjectionUtil.setField(PDP.class, pdp$$2, "size_chart"
        , (SizeGuide) parcel$$2.readSerializable());
    InjectionUtil.setField(PDP.class, pdp$$2, "share_url"
        , parcel$$2.readString());
    InjectionUtil.setField(PDP.class, pdp$$2, "info_text"
        , parcel$$2.readString());
    int int$$8 = parcel$$2.readInt();
    ArrayList<CartValue> arrayList$$4;
    if (int$$8 < 0) {
      arrayList$$4 = null;
    } else {
      arrayList$$4 = new ArrayList<CartValue>(int$$8);
      for (int int$$9 = 0;int$$9 < int$$8;int$$9++) {
        arrayList$$4.add((CartValue) parcel$$2.readSerializable());
      }
    }
    InjectionUtil.setField(PDP.class, pdp$$2, "breakup_values", arrayList$$4);
    InjectionUtil.setField(PDP.class, pdp$$2, "categories"
        , (CategoryModel) parcel$$2.readSerializable());
    // Only 1 reads as true; any other int becomes false.
    InjectionUtil.setField(PDP.class, pdp$$2, "is_pick_at_store_available"
        , parcel$$2.readInt() == 1);
    int int$$10 = parcel$$2.readInt();
    ArrayList<Coupon> arrayList$$5;
    if (int$$10 < 0) {
      arrayList$$5 = null;
    } else {
      arrayList$$5 = new ArrayList<Coupon>(int$$10);
      for (int int$$11 = 0;int$$11 < int$$10;int$$11++) {
        arrayList$$5.add((Coupon) parcel$$2.readSerializable());
      }
    }
    InjectionUtil.setField(PDP.class, pdp$$2, "couponsList", arrayList$$5);
    InjectionUtil.setField(PDP.class, pdp$$2, "is_try_at_home_available"
        , parcel$$2.readInt() == 1);
    // Item's fields start here, in the same order that write used after is_try_at_home_available.
    pdp$$2.image = Image$$Parcelable.read(parcel$$2, identity$$2);
    pdp$$2.alphaApplied = parcel$$2.readInt() == 1;
    InjectionUtil.setField(Item.class, pdp$$2, "color"
        , parcel$$2.readString());
    InjectionUtil.setField(Item.class, pdp$$2, "lazypush"
        , parcel$$2.readInt() == 1);
    pdp$$2.l3_category_name = parcel$$2.readString();
    pdp$$2.discount = parcel$$2.readString();
    pdp$$2.section = parcel$$2.readString();
    pdp$$2.page_no = parcel$$2.readInt();
    InjectionUtil.setField(Item.class, pdp$$2, "view_all"
        , parcel$$2.readInt() == 1);
    pdp$$2.type = parcel$$2.readString();
    pdp$$2.tag_line = parcel$$2.readString();
    pdp$$2.lazypush_url = parcel$$2.readString();
    pdp$$2.title = parcel$$2.readString();
    pdp$$2.l3_category = parcel$$2.readString();
    pdp$$2.price_effective = parcel$$2.readString();
    pdp$$2.is_bookmarked = parcel$$2.readInt() == 1;
    pdp$$2.name = parcel$$2.readString();
    // logo and action are rebuilt by their own readers with the same collection.
    pdp$$2.logo = Logo$$Parcelable.read(parcel$$2, identity$$2);
    pdp$$2.action = Action$$Parcelable.read(parcel$$2, identity$$2);
    pdp$$2.is_mnm = parcel$$2.readInt() == 1;
    pdp$$2.id = parcel$$2.readString();
    pdp$$2.price_marked = parcel$$2.readString();
    pdp$$2.brand = parcel$$2.readString();
    // The finished object is also stored under the key read from the parcel, which later
    // occurrences in the stream refer to.
    identity$$2.put(identity$$3, pdp$$2);
    return pdp$$2;
  }
}
