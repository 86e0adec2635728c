/*
 * Moves an InAppCampaignModel through an Android Parcel with Parceler's identity tracking.
 * writeToParcel opens a fresh IdentityCollection and calls the static write, which emits an
 * identity int followed by each field. read mirrors it, consuming thirteen strings, the nested
 * ShareResponseModel and the int dialog_type in one fixed order. The payload goes through
 * ShareResponseModel$$Parcelable with the same collection, so a shared object is written once and
 * comes back as the same instance on read.
 */
package co.go.ralterix.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class InAppCampaignModel$$Parcelable
    implements Parcelable, ParcelWrapper<InAppCampaignModel>
{

    /**
     * Instance wrapped for writeToParcel and returned by getParcel.
     */
    private InAppCampaignModel inAppCampaignModel$$0;
    public final static Parcelable.Creator<InAppCampaignModel$$Parcelable> CREATOR = new Parcelable.Creator<InAppCampaignModel$$Parcelable>() {


        // Each top-level read starts with a fresh IdentityCollection.
        @Override
		public InAppCampaignModel$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new InAppCampaignModel$$Parcelable(InAppCampaignModel$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }


        @Override
		public InAppCampaignModel$$Parcelable[] newArray(int size) {
            return new InAppCampaignModel$$Parcelable[size] ;
        }

    }
    ;

    public InAppCampaignModel$$Parcelable(InAppCampaignModel inAppCampaignModel$$2) {
        inAppCampaignModel$$0 = inAppCampaignModel$$2;
    }

    @Override
	public int describeContents() {
        return  0;
    }

    @Override
	public void writeToParcel(Parcel parcel$$4, int flags) {
        // A fresh collection per write keeps identity numbers local to one parcel.
        write(inAppCampaignModel$$0, parcel$$4, flags, new IdentityCollection());
    }

    public static void write(InAppCampaignModel inAppCampaignModel$$1, Parcel parcel$$5, int flags, IdentityCollection identityMap$$1) {
        // -1 means unseen in this pass; a model that is already known is written as its identity
        // alone.
        int identity$$0 = identityMap$$1 .getKey(inAppCampaignModel$$1);
        if (identity$$0 != -1) {
            parcel$$5 .writeInt(identity$$0);
            return ;
        }
        // The identity is recorded before the fields, so the nested payload can refer back to this
        // model rather than loop.
        int identity$$1 = identityMap$$1 .put(inAppCampaignModel$$1);
        parcel$$5 .writeInt(identity$$1);
        // The write order here, not the field declaration order, defines the layout. read must
        // follow it value for value, or later strings shift into the wrong fields.
        parcel$$5 .writeString(inAppCampaignModel$$1 .aspect_ratio);
        parcel$$5 .writeString(inAppCampaignModel$$1 .ui_color);
        parcel$$5 .writeString(inAppCampaignModel$$1 .logo_url);
        parcel$$5 .writeString(inAppCampaignModel$$1 .heading);
        parcel$$5 .writeString(inAppCampaignModel$$1 .logo_aspect_ratio);
        parcel$$5 .writeString(inAppCampaignModel$$1 .title);
        parcel$$5 .writeString(inAppCampaignModel$$1 .campaign_name);
        parcel$$5 .writeString(inAppCampaignModel$$1 .delivery_date);
        parcel$$5 .writeString(inAppCampaignModel$$1 .action_text);
        parcel$$5 .writeString(inAppCampaignModel$$1 .banner_aspect_ratio);
        // payload sits between banner_aspect_ratio and banner_url, so read must use that same
        // position.
        ShareResponseModel$$Parcelable.write(inAppCampaignModel$$1 .payload, parcel$$5, flags, identityMap$$1);
        parcel$$5 .writeString(inAppCampaignModel$$1 .banner_url);
        parcel$$5 .writeString(inAppCampaignModel$$1 .text);
        // dialog_type is the only int field and is written between text and order_id.
        parcel$$5 .writeInt(inAppCampaignModel$$1 .dialog_type);
        parcel$$5 .writeString(inAppCampaignModel$$1 .order_id);
    }

    @Override
	public InAppCampaignModel getParcel() {
        return inAppCampaignModel$$0;
    }

    public static InAppCampaignModel read(Parcel parcel$$6, IdentityCollection identityMap$$2) {
        int identity$$2 = parcel$$6 .readInt();
        if (identityMap$$2 .containsKey(identity$$2)) {
            // A reserved identity belongs to a model whose fields are still being read, so it
            // cannot be handed back yet.
            if (identityMap$$2 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (InAppCampaignModel) identityMap$$2 .get(identity$$2);
        }
        int reservation$$0 = identityMap$$2 .reserve();
        // Registered under a reservation before the payload is read, then under the stream
        // identity at the end.
        InAppCampaignModel inAppCampaignModel$$3 = new InAppCampaignModel();
        identityMap$$2 .put(reservation$$0, inAppCampaignModel$$3);
        inAppCampaignModel$$3 .aspect_ratio = parcel$$6 .readString();
        inAppCampaignModel$$3 .ui_color = parcel$$6 .readString();
        inAppCampaignModel$$3 .logo_url = parcel$$6 .readString();
        inAppCampaignModel$$3 .heading = parcel$$6 .readString();
        inAppCampaignModel$$3 .logo_aspect_ratio = parcel$$6 .readString();
        inAppCampaignModel$$3 .title = parcel$$6 .readString();
        inAppCampaignModel$$3 .campaign_name = parcel$$6 .readString();
        inAppCampaignModel$$3 .delivery_date = parcel$$6 .readString();
        inAppCampaignModel$$3 .action_text = parcel$$6 .readString();
        inAppCampaignModel$$3 .banner_aspect_ratio = parcel$$6 .readString();
        // The payload is read with the same identity map, so a payload shared with an earlier
        // object resolves to that same instance.
        inAppCampaignModel$$3 .payload = ShareResponseModel$$Parcelable.read(parcel$$6, identityMap$$2);
        inAppCampaignModel$$3 .banner_url = parcel$$6 .readString();
        inAppCampaignModel$$3 .text = parcel$$6 .readString();
        inAppCampaignModel$$3 .dialog_type = parcel$$6 .readInt();
        inAppCampaignModel$$3 .order_id = parcel$$6 .readString();
        identityMap$$2 .put(identity$$2, inAppCampaignModel$$3);
        return inAppCampaignModel$$3;
    }

}
