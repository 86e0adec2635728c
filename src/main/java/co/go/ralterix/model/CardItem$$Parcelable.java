/*
 * Moves a CardItem through an Android Parcel. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and call the static write and read. Other wrappers can call these with a
 * shared collection, so an instance reached twice in one pass is written once. Each record starts
 * with an int key, followed by fifteen strings plus logo_url as a Serializable. read assigns them
 * back in the same sequence.
 */
package co.go.ralterix.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of CardItem. read must take the fields back in exactly the order write puts
 * them.
 */
public class CardItem$$Parcelable
    implements Parcelable, ParcelWrapper<CardItem>
{

    /**
     * The wrapped instance, returned unchanged by getParcel.
     */
    private CardItem cardItem$$0;
    /**
     * Android calls this to rebuild the wrapper. Each call reads with its own new
     * IdentityCollection, so shared identities only resolve within a single parcel.
     */
    public static final Parcelable.Creator<CardItem$$Parcelable> CREATOR = new Parcelable.Creator<CardItem$$Parcelable>() {


        public CardItem$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new CardItem$$Parcelable(CardItem$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public CardItem$$Parcelable[] newArray(int size) {
            return new CardItem$$Parcelable[size] ;
        }

    }
    ;

    public CardItem$$Parcelable(CardItem cardItem$$2) {
        cardItem$$0 = cardItem$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(cardItem$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * An instance already written to this parcel is written again only as its key.
     */
    public static void write(CardItem cardItem$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$1) {
        // getKey returns -1 when this instance has not yet been written in the current pass.
        int identity$$0 = identityCollection$$1 .getKey(cardItem$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
            return ;
        }
        // put records the instance and returns the new key. That key is written first so read can
        // register the rebuilt object under it.
        parcel$$1 .writeInt(identityCollection$$1 .put(cardItem$$1));
        parcel$$1 .writeString(cardItem$$1 .card_brand);
        parcel$$1 .writeString(cardItem$$1 .card_number);
        parcel$$1 .writeString(cardItem$$1 .exp_month);
        parcel$$1 .writeString(cardItem$$1 .exp_year);
        parcel$$1 .writeString(cardItem$$1 .card_name);
        parcel$$1 .writeString(cardItem$$1 .card_id);
        // logo_url goes through Java serialization, so WalletLogoUrl must be Serializable. It has
        // to be read back with readSerializable at exactly this position.
        parcel$$1 .writeSerializable(cardItem$$1 .logo_url);
        parcel$$1 .writeString(cardItem$$1 .wallet_name);
        parcel$$1 .writeString(cardItem$$1 .url);
        parcel$$1 .writeString(cardItem$$1 .bank_name);
        parcel$$1 .writeString(cardItem$$1 .name);
        parcel$$1 .writeString(cardItem$$1 .bank_code);
        parcel$$1 .writeString(cardItem$$1 .card_token);
        parcel$$1 .writeString(cardItem$$1 .card_reference);
        parcel$$1 .writeString(cardItem$$1 .wallet_id);
        parcel$$1 .writeString(cardItem$$1 .wallet_code);
    }

    public int describeContents() {
        // Zero means the contents hold no file descriptors.
        return  0;
    }

    public CardItem getParcel() {
        return cardItem$$0;
    }

    /**
     * A key seen before returns the instance already read. A key still reserved means the
     * instance refers back to itself while being built, which cannot be read.
     */
    public static CardItem read(Parcel parcel$$3, IdentityCollection identityCollection$$2) {
        // The leading int is either a fresh key followed by the full field list, or a repeat key
        // with nothing after it.
        int identity$$1 = parcel$$3 .readInt();
        if (identityCollection$$2 .containsKey(identity$$1)) {
            if (identityCollection$$2 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((CardItem) identityCollection$$2 .get(identity$$1));
        }
        // The key is claimed before the object exists. The empty instance is then stored under it,
        // before any field is read.
        int reservation$$0 = identityCollection$$2 .reserve();
        CardItem cardItem$$3 = new CardItem();
        identityCollection$$2 .put(reservation$$0, cardItem$$3);
        cardItem$$3 .card_brand = parcel$$3 .readString();
        cardItem$$3 .card_number = parcel$$3 .readString();
        cardItem$$3 .exp_month = parcel$$3 .readString();
        cardItem$$3 .exp_year = parcel$$3 .readString();
        cardItem$$3 .card_name = parcel$$3 .readString();
        cardItem$$3 .card_id = parcel$$3 .readString();
        // If the write and read orders drift apart, a different value sits at this position and
        // the cast throws ClassCastException.
        cardItem$$3 .logo_url = ((WalletLogoUrl) parcel$$3 .readSerializable());
        cardItem$$3 .wallet_name = parcel$$3 .readString();
        cardItem$$3 .url = parcel$$3 .readString();
        cardItem$$3 .bank_name = parcel$$3 .readString();
        cardItem$$3 .name = parcel$$3 .readString();
        cardItem$$3 .bank_code = parcel$$3 .readString();
        cardItem$$3 .card_token = parcel$$3 .readString();
        cardItem$$3 .card_reference = parcel$$3 .readString();
        cardItem$$3 .wallet_id = parcel$$3 .readString();
        cardItem$$3 .wallet_code = parcel$$3 .readString();
        // Storing the instance under the key read from the parcel means later references, written
        // only as that key, return this same object.
        identityCollection$$2 .put(identity$$1, cardItem$$3);
        return cardItem$$3;
    }

}
