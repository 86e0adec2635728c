/*
 * Lets the user pick device contacts that have phone numbers and send them an invite request. On
 * view creation a background task reads the contacts provider into cDataItemList. When it
 * finishes, bindDataToList puts an "invite all" header item at index 0 and hands the list to a
 * ContactListAdapter. Search text filters a header-less copy on a worker thread and swaps the
 * adapter's data, and ItemClickedEvent subscriptions toggle checked state in cDataItemList. The
 * send button gathers the numbers of checked items and posts them through the network manager,
 * whose success and error callbacks hide the progress bar and report the outcome.
 */
package co.go.ralterix.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.go.ralterix.R;
import co.go.ralterix.adapter.ContactListAdapter;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.events.ItemClickedEvent;
import co.go.ralterix.helper.SegmentAnalyticsHelper;
import co.go.ralterix.model.CDataItem;
import co.go.ralterix.model.EarnCredits;
import co.go.ralterix.model.InviteContactsRequest;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

import rx.Observable;

@SuppressWarnings("ALL")
public class ContactSelectionFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request id passed to prepareRequest along with the invite call; the response handlers
     * receive it back as requestId.
     */
    private static final int INVITE_CONTACTS = 100;
    /**
     * Contact id given to the synthetic header row, so findPositionFromContactID and the adapter
     * can tell it apart from real contact ids.
     */
    public static final String DUMMY_HEADER_ID = "dummy_id";

    @BindView(R.id.contact_list)
    RecyclerView contactList;
    @BindView(R.id.seach_contact)
    EditText mSearchEdittext;
    @BindView(R.id.no_contacts_text)
    TextView noContactsText;
    @BindView(R.id.send_invite_button)
    Button inviteContacts;

    private Context context;
    /**
     * After binding, index 0 is the header and indexes 1 and up are contacts in display-name
     * order; click event positions index straight into this list. It stays null until readContacts
     * runs.
     */
    ArrayList<CDataItem> cDataItemList;


    public ContactSelectionFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @param param1 Unused.
     * @return A new instance of fragment ContactSelectionFragment.
     */
    public static ContactSelectionFragment newInstance(String param1) {
        ContactSelectionFragment fragment = new ContactSelectionFragment();
        Bundle args = new Bundle();
        // Both arguments are stored as empty strings whatever param1 is, and nothing in this class
        // reads them back.
        args.putString(ARG_PARAM1, "");
        args.putString(ARG_PARAM2, "");
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so readContacts can reach the content resolver from the worker thread, and for
        // string lookups and snackbars.
        context = getActivity();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Search stays off until bindDataToList confirms at least one real contact besides the
        // header.
        mSearchEdittext.setEnabled(false);

        AsyncTask<Void, Void, Void> fetchContacts = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                showCircularProgessBar();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // Runs off the main thread because readContacts issues one extra provider query
                // per contact.
                readContacts();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                hideCircularProgessBar();


                // readContacts assigns a new list before any query, so it is non-null here. Zero
                // means no contact has a phone number, or the query failed and the exception was
                // logged.
                if(cDataItemList.size() == 0){
                    noContactsText.setVisibility(View.VISIBLE);
                    inviteContacts.setEnabled(false);
                }else if(cDataItemList.size() > 0){
                    noContactsText.setVisibility(View.GONE);
                    // bindDataToList inserts the header into this same list, so afterwards its
                    // size is the contact count plus one.
                    bindDataToList(cDataItemList);
                    inviteContacts.setEnabled(true);
                }
            }
        };
        fetchContacts.execute();


        mSearchEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering only runs for non-empty text; clearing the box is handled in
                // afterTextChanged.
                if (s.length() != 0 && cDataItemList != null && cDataItemList.size() > 1) {
                    searchWithText(s.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0 && cDataItemList != null && cDataItemList.size() > 0) {
                    try {
                        ContactListAdapter adapter = (ContactListAdapter) contactList.getAdapter();
                        // Passes the live list back, header included, so the checked states shown
                        // match what getSelectedNumbers reads.
                        adapter.updateData(cDataItemList);
                    } catch (Exception e) {
                        CodeReuseUtility.handledExceptionLogging(e);

                    }

                }
            }
        });

    }

    /**
     * Filters by case-insensitive substring of the name. For example, "an" matches both "Anand"
     * and "Susan". Results never include the header.
     */
    private void searchWithText(final String s) {

        final ArrayList<CDataItem> updatedSearchedList = new ArrayList<>();

        final ArrayList<CDataItem> listWithoutHeader = new ArrayList<>();
        listWithoutHeader.addAll(cDataItemList);
        // The copy is made on the main thread before the task starts, and the header is dropped so
        // "invite all" never shows among search results.
        listWithoutHeader.remove(0);

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                for (CDataItem item : listWithoutHeader) {
                    if (item.getName() != null && item.getName().toLowerCase().contains(s.toLowerCase())) {
                        updatedSearchedList.add(item);
                    }
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                try {
                    // Drops the result if the user has typed more since this task started, so only
                    // the latest query's matches reach the adapter even when tasks finish out of
                    // order.
                    if (!s.equals(mSearchEdittext.getText().toString())) {
                        return;
                    }
                    ContactListAdapter adapter = (ContactListAdapter) contactList.getAdapter();
                    adapter.updateData(updatedSearchedList);
                } catch (Exception e) {
                    CodeReuseUtility.handledExceptionLogging(e);
                }
            }
        }.execute();
    }

    @Override
    protected boolean useToolbar() {
        return true;
    }

    @Override
    protected int getCustomToolBarLayout() {
        return 0;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_contact_selection;
    }

    @Override
    public CharSequence getTopToolbarTitle() {
        return "Invite Contacts";
    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }


    /**
     * Builds cDataItemList with one CDataItem per contact whose HAS_PHONE_NUMBER is above zero,
     * each holding the set of that contact's numbers. If an exception stops the loop, the list
     * keeps the items added so far.
     */
    private void readContacts() {

        CDataItem item = new CDataItem();

        cDataItemList = new ArrayList<>();

        StringBuilder sb = new StringBuilder();

        ContentResolver cr = context.getContentResolver();

        long currentTimeMillis = System.currentTimeMillis();


        // Sorting on the upper-cased name makes the order case-insensitive, so "alice" and "Bob"
        // sort as A before B.
        Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, "upper(display_name) ASC");


        try {
            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {

                    HashSet<String> uniqueNos = new HashSet<>();

                    String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                    if (Integer.parseInt(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                        item = new CDataItem();
                        item.setName(name);
                        item.setContactId(id);

                        Set<String> numbers;

                        // Second query per contact, restricted by CONTACT_ID to this contact's
                        // phone rows.
                        Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                        numbers = new HashSet<>();
                        while (pCur.moveToNext()) {
                            // Spaces are stripped, so "98 765" and "98765" become one set entry;
                            // other separators such as dashes are kept and stay distinct.
                            String phoneNo = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replace(" ", "").trim();
                            numbers.add(phoneNo);
                        }
                        //add all phone numbers to a set to avoid duplicates
                        pCur.close();
                        item.setUniqueNos(numbers);
                        cDataItemList.add(item);
                    }
                }
            }

        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        } finally {
            // Closes the main cursor even when an exception cuts the loop short.
            if (cur != null) {
                cur.close();
            }
        }
    }


    /**
     * Each call inserts a new header at index 0 of the passed list and builds a fresh adapter and
     * layout manager.
     */
    private void bindDataToList(ArrayList<CDataItem> contactsList) {

        CDataItem item = new CDataItem();
        item.setName(context.getString(R.string.invite_all_contact));
        item.setContactId(DUMMY_HEADER_ID);
        contactsList.add(0, item);
        ContactListAdapter adapter = new ContactListAdapter(contactsList, context);
        contactList.setLayoutManager(new LinearLayoutManager(context));
        contactList.setAdapter(adapter);

        // Size above one means at least one real contact exists besides the header.
        if (contactsList.size() > 1) {
            mSearchEdittext.setEnabled(true);
        }
    }


    /**
     * Outside search, pos indexes cDataItemList directly. Position 0 is the header and sets every
     * item, header included, to the opposite of the header's current state: if the header is
     * unchecked, all items become checked. In search mode, the contact is found by id, because
     * filtered positions differ from positions in the full list.
     */
    @Subscribe
    public void onEvent(ItemClickedEvent itemClickedEvent) {

        try {

            if (itemClickedEvent != null) {
                int pos = itemClickedEvent.getItemPosition();
                if (!itemClickedEvent.isFromCustomSearch()) {
                    if (pos != 0) {

                        cDataItemList.get(pos).toggleChecked();
                        contactList.getAdapter().notifyItemChanged(pos);
                    } else if (pos == 0) {
                        //update all selected states here
                        // if first item selected then deselect all other else select all others

                        boolean isFirstChecked = cDataItemList.get(0).isChecked();
                        boolean selectAll = true;
                        if (isFirstChecked) {
                            selectAll = false;
                        }
                        for (CDataItem item : cDataItemList) {
                            item.setChecked(selectAll);
                        }
                        contactList.getAdapter().notifyDataSetChanged();
                    }

                } else {
                    String id = itemClickedEvent.getId();
                    if (id != null && !TextUtils.isEmpty(id)) {
                        int positionInList = findPositionFromContactID(id);
                        if (positionInList != -1) {
                            cDataItemList.get(positionInList).toggleChecked();

                            try {
                                ContactListAdapter adapter = (ContactListAdapter) contactList.getAdapter();
                                adapter.updateSingleData(pos);

                            } catch (Exception e) {
                                CodeReuseUtility.handledExceptionLogging(e);
                            }
                        }
                    }
                }
            }

        } catch (ArrayIndexOutOfBoundsException e) {
            // An out-of-range position or a missing item is logged, and the event is dropped.
            CodeReuseUtility.handledExceptionLogging(e);
        } catch (NullPointerException e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }

    }

    /**
     * Linear scan from index 1, skipping the header, comparing ids case-insensitively. Returns -1
     * if there is no match or only the header is present.
     */
    private int findPositionFromContactID(String id) {
        int position = -1;
        try {
            if (cDataItemList.size() > 1) {
                for (int i = 1, cDataItemListSize = cDataItemList.size(); i < cDataItemListSize; i++) {
                    CDataItem item = cDataItemList.get(i);
                    if (item.getContactId().equalsIgnoreCase(id)) {
                        position = i;
                        break;
                    }
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            CodeReuseUtility.handledExceptionLogging(e);
        } catch (NullPointerException e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
        return position;
    }


    @OnClick(R.id.send_invite_button)
    public void sendInviteServiceCall() {


        // Does nothing at all when the list is empty or no user profile is loaded.
        if (cDataItemList != null && cDataItemList.size() > 0) {
            if (LumosApplication.getUserProfile() != null) {

                String user_id = LumosApplication.getUserProfile().getUser_id();
                // Flattens the numbers of every checked item; the same number under two checked
                // contacts appears twice.
                final List<String> nos = getSelectedNumbers();
                if (nos != null && nos.size() > 0) {
                    // The progress bar shown here is hidden by handleHttp200 or
                    // handleNetworkCallError.
                    showCircularProgessBar();
                    Observable<Response<EarnCredits>> request = LumosApplication.getRestClient2().getLumosService().inviteUsers(new InviteContactsRequest(user_id, nos), Constants2.INVITE_CONTACTS_URL);
                    FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, request, INVITE_CONTACTS);
                } else {
                    CodeReuseUtility.displaySnackbar(context, "Please select atleast one contact", R.color.snackbar_error_color, false);
                }
            }
        }

    }

    private ArrayList<String> getSelectedNumbers() {

        ArrayList<String> numbers = new ArrayList<>();
        for (CDataItem item : cDataItemList) {
            if (item.isChecked() && item.getUniqueNos() != null) {
                numbers.addAll(item.getUniqueNos());
            }
        }


        return numbers;
    }


    /**
     * On success, shows a snackbar, records a referral invite from "Contacts" and leaves the
     * screen through the activity's back handling.
     */
    @Override
    protected void handleHttp200(int requestId, Response response) {
        super.handleHttp200(requestId, response);
        hideCircularProgessBar();
        CodeReuseUtility.displaySnackbar(context, "Invites sent successfully", R.color.snackbar_success_color);
        SegmentAnalyticsHelper.trackReferralInvite("Contacts");
        getActivity().onBackPressed();
    }

    /**
     * On failure the screen stays open with the selection intact, so the user can tap send again.
     */
    @Override
    public void handleNetworkCallError(int requestId, Throwable error) {
        super.handleNetworkCallError(requestId, error);
        hideCircularProgessBar();
        CodeReuseUtility.displaySnackbar(context, "Invites couldn't be sent", R.color.snackbar_error_color, false);
    }
}
