/*
 * Writes a Value into an Android Parcel and rebuilds it from one, field by field, in a single
 * fixed order that write and read must share because the parcel carries no field names.
 * writeToParcel and CREATOR each start a fresh IdentityCollection. The static write and read pass
 * that collection down to the ImageDetails, Products, Offers and Action helpers, so an instance
 * met twice in one parcel is written once and afterwards referred to by its integer id. The
 * wrapper keeps the Value it was built with and hands it back from getParcel. Any field added to
 * or moved in write must be added or moved in the same place in read.
 */
package co.go.ralterix.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Value$$Parcelable implements Parcelable, ParcelWrapper<co.go.ralterix.model.Value> {

  /**
   * The wrapped instance: either the one passed in for writing or the one rebuilt by read in
   * CREATOR.
   */
  private co.go.ralterix.model.Value value$$0;

  public Value$$Parcelable(co.go.ralterix.model.Value value$$2) {
    value$$0 = value$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A new IdentityCollection is used for each top-level write so ids start over for every
    // parcel; CREATOR starts read with a new one too, which keeps the ids on both sides in step.
    write(value$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(Value value$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // getKey gives -1 for an instance not yet written into this parcel; otherwise only its id goes
    // out and the fields are skipped, so shared references and cycles are written once.
    int identity$$0 = identityMap$$0.getKey(value$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put registers the instance and returns its new id, which is written ahead of the fields so
      // read meets the id before the data it labels.
      parcel$$1.writeInt(identityMap$$0.put(value$$1));
      parcel$$1.writeString(value$$1.blog_category);
      parcel$$1.writeInt(value$$1.product_count);
      // Nested objects are written inline through the same identity collection, so a nested object
      // shared with another field is only written once.
      ImageDetails$$Parcelable.write(value$$1.product_image, parcel$$1, flags$$0, identityMap$$0);
      parcel$$1.writeString(value$$1.discount);
      // Booleans travel as 1 or 0, and read treats only 1 as true.
      parcel$$1.writeInt(value$$1.is_out_of_stock ? 1 : 0);
      ImageDetails$$Parcelable.write(value$$1.brand_logo, parcel$$1, flags$$0, identityMap$$0);
      parcel$$1.writeString(value$$1.blog_title);
      parcel$$1.writeInt(value$$1.follower_count);
      parcel$$1.writeString(value$$1.blog_article_id);
      // A null list is written as -1, which read turns back into null, while an empty list is
      // written as 0 and comes back as an empty ArrayList.
      if (value$$1.products == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(value$$1.products.size());
        for (Products products$$0 : value$$1.products) {
          Products$$Parcelable.write(products$$0, parcel$$1, flags$$0, identityMap$$0);
        }
      }
      parcel$$1.writeString(value$$1.htmlString);
      parcel$$1.writeString(value$$1.image_text);
      parcel$$1.writeString(value$$1.uid);
      parcel$$1.writeString(value$$1.price_effective);
      parcel$$1.writeInt(value$$1.is_bookmarked ? 1 : 0);
      Action$$Parcelable.write(value$$1.action, parcel$$1, flags$$0, identityMap$$0);
      ImageDetails$$Parcelable.write(value$$1.tip_image, parcel$$1, flags$$0, identityMap$$0);
      parcel$$1.writeString(value$$1.price_marked);
      ImageDetails$$Parcelable.write(value$$1.banner_image, parcel$$1, flags$$0, identityMap$$0);
      ImageDetails$$Parcelable.write(value$$1.collection_logo, parcel$$1, flags$$0, identityMap$$0);
      parcel$$1.writeString(value$$1.badge_url);
      parcel$$1.writeString(value$$1.nearest_store);
      if (value$$1.offers == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(value$$1.offers.size());
        for (Offers offers$$0 : value$$1.offers) {
          Offers$$Parcelable.write(offers$$0, parcel$$1, flags$$0, identityMap$$0);
        }
      }
      parcel$$1.writeString(value$$1.last_updated);
      parcel$$1.writeString(value$$1.image_url);
      parcel$$1.writeString(value$$1.banner_title);
      ImageDetails$$Parcelable.write(value$$1.banner, parcel$$1, flags$$0, identityMap$$0);
      parcel$$1.writeString(value$$1.brand_name);
      parcel$$1.writeString(value$$1.product_color);
      parcel$$1.writeString(value$$1.product_name);
      parcel$$1.writeString(value$$1.html_data);
      parcel$$1.writeInt(value$$1.is_following ? 1 : 0);
      parcel$$1.writeInt(value$$1.store_count);
    }
  }

  @Override
  public int describeContents() {
    // 0 means the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public co.go.ralterix.model.Value getParcel() {
    return value$$0;
  }

  public static co.go.ralterix.model.Value read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    // The first int is the identity that write put ahead of the fields.
    int identity$$1 = parcel$$2.readInt();
    Value value$$3;
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // An id already in the collection returns the instance built for it earlier, so a shared
      // reference comes back as one object, not a copy.
      value$$3 = (Value)identityMap$$1.get(identity$$1);
    } else {
      // The new instance is registered before its nested objects are read. This keeps the ids
      // handed out by reserve in the same order as the ids that put() gave out while writing.
      int nextId$$0 = identityMap$$1.reserve();
      value$$3 = new Value();
      identityMap$$1.put(nextId$$0, value$$3);
      value$$3.blog_category = parcel$$2.readString();
      value$$3.product_count = parcel$$2.readInt();
      value$$3.product_image = ImageDetails$$Parcelable.read(parcel$$2, identityMap$$1);
      value$$3.discount = parcel$$2.readString();
      value$$3.is_out_of_stock = parcel$$2.readInt() == 1;
      value$$3.brand_logo = ImageDetails$$Parcelable.read(parcel$$2, identityMap$$1);
      value$$3.blog_title = parcel$$2.readString();
      value$$3.follower_count = parcel$$2.readInt();
      value$$3.blog_article_id = parcel$$2.readString();

      // Any negative count gives a null list; a count of 3, for example, reads exactly 3 Products
      // in the order they were written.
      int int$$0 = parcel$$2.readInt();
      ArrayList<Products> list$$0;
      if (int$$0 < 0) {
        list$$0 = null;
      } else {
        list$$0 = new ArrayList<Products>(int$$0);
        int index$$0 = 0;
        while (index$$0 < int$$0) {
          list$$0.add(Products$$Parcelable.read(parcel$$2, identityMap$$1));
          index$$0++;
        }
      }
      value$$3.products = list$$0;
      value$$3.htmlString = parcel$$2.readString();
      value$$3.image_text = parcel$$2.readString();
      value$$3.uid = parcel$$2.readString();
      value$$3.price_effective = parcel$$2.readString();
      value$$3.is_bookmarked = parcel$$2.readInt() == 1;
      value$$3.action = Action$$Parcelable.read(parcel$$2, identityMap$$1);
      value$$3.tip_image = ImageDetails$$Parcelable.read(parcel$$2, identityMap$$1);
      value$$3.price_marked = parcel$$2.readString();
      value$$3.banner_image = ImageDetails$$Parcelable.read(parcel$$2, identityMap$$1);
      value$$3.collection_logo = ImageDetails$$Parcelable.read(parcel$$2, identityMap$$1);
      value$$3.badge_url = parcel$$2.readString();
      value$$3.nearest_store = parcel$$2.readString();

      int int$$1 = parcel$$2.readInt();
      ArrayList<Offers> list$$1;
      if (int$$1 < 0) {
        list$$1 = null;
      } else {
        list$$1 = new ArrayList<Offers>(int$$1);
        int index$$1 = 0;
        while (index$$1 < int$$1) {
          list$$1.add(Offers$$Parcelable.read(parcel$$2, identityMap$$1));
          index$$1++;
        }
      }
      value$$3.offers = list$$1;
      value$$3.last_updated = parcel$$2.readString();
      value$$3.image_url = parcel$$2.readString();
      value$$3.banner_title = parcel$$2.readString();
      value$$3.banner = ImageDetails$$Parcelable.read(parcel$$2, identityMap$$1);
      value$$3.brand_name = parcel$$2.readString();
      value$$3.product_color = parcel$$2.readString();
      value$$3.product_name = parcel$$2.readString();
      value$$3.html_data = parcel$$2.readString();
      value$$3.is_following = parcel$$2.readInt() == 1;
      value$$3.store_count = parcel$$2.readInt();
      // The finished instance is also stored under the id read from the parcel, so later
      // references to that id resolve to it.
      identityMap$$1.put(identity$$1, value$$3);
    }
    return value$$3;
  }

  public static final Parcelable.Creator<Value$$Parcelable> CREATOR = new Parcelable.Creator<Value$$Parcelable>() {
    @Override
    public Value$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Each createFromParcel starts with an empty collection, matching the fresh one
      // writeToParcel uses.
      return new Value$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public Value$$Parcelable[] newArray(int size) {
      return new Value$$Parcelable[size];
    }
  };
}
