package co.go.ralterix.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.model.CDataItem;
import co.go.ralterix.model.PushModelCData;
import co.go.ralterix.utility.CodeReuseUtility;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Feed screen helpers: redrawing a changed tile, and the contact sync the user agrees to from the
 * contact-access prompt.
 */
public class FeedHelper {

    public static final String PUSH_CONTACTS_URL = "api/v1/accounts/push-contacts/";

    /**
     * Asks the view's parent to lay out and redraw, after a child was shown, hidden or moved to
     * the front.
     */
    public static void invalidateParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            ((View) parent).requestLayout();
            ((View) parent).invalidate();
        }
    }

    /**
     * Reads the phone contacts (name and distinct numbers) and sends them, with the device id, to
     * the server. Runs off the main thread; needs the READ_CONTACTS permission, and does nothing
     * without it. Failures are only logged.
     */
    public static void pushDataToServer(AppCompatActivity activity) {
        if (activity == null || !CodeReuseUtility.checkPermissionGranted(activity, android.Manifest.permission.READ_CONTACTS)) {
            return;
        }
        final Context context = activity.getApplicationContext();
        Observable.fromCallable(() -> {
            PushModelCData data = new PushModelCData();
            data.setDeviceId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            data.setContactList(readContacts(context));
            return data;
        }).flatMap(data -> LumosApplication.getRestClient2().getLumosService().pushCDataToServer(data, PUSH_CONTACTS_URL))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnError(throwable -> Log.d("ContactSync", "Failed"))
                .onErrorResumeNext(Observable.empty())
                .unsubscribeOn(Schedulers.io())
                .doOnNext(response -> Log.d("ContactSync", "Sent " + response.code()))
                .subscribe();
    }

    private static List<CDataItem> readContacts(Context context) {
        ContentResolver resolver = context.getContentResolver();
        Map<String, CDataItem> contacts = new LinkedHashMap<>();
        Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (phones != null) {
            try {
                while (phones.moveToNext()) {
                    String id = phones.getString(0);
                    String number = phones.getString(2);
                    if (id == null || number == null) {
                        continue;
                    }
                    CDataItem item = contacts.get(id);
                    if (item == null) {
                        item = new CDataItem();
                        item.setContactId(id);
                        item.setName(phones.getString(1));
                        item.setUniqueNos(new LinkedHashSet<String>());
                        contacts.put(id, item);
                    }
                    item.getUniqueNos().add(number.replace(" ", "").trim());
                }
            } finally {
                phones.close();
            }
        }
        return new ArrayList<>(contacts.values());
    }
}
