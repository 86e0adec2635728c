/*
 * Supplies search suggestions to the Android search UI. A non-empty query blocks on a REST
 * autocomplete call and turns the results into a MatrixCursor, adding a "Search for" row when
 * nothing comes back. An empty query falls back to the base provider's recent-query store, wrapped
 * so its rows show a previous-search icon. getSearchResults starts the request on an IO thread and
 * polls a volatile flag, which callOnSuccess or callOnError set after storing the results in
 * searchResponses.
 */
package co.go.ralterix.search;

import android.app.SearchManager;
import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Log;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.helper.UIHelper;
import co.go.ralterix.model.SearchResponse;
import co.go.ralterix.utility.CodeReuseUtility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.Observable;
import rx.schedulers.Schedulers;

public class MySuggestionProvider extends SearchRecentSuggestionsProvider {
    public final static String AUTHORITY = "co.go.ralterix.search.MySuggestionProvider";
    /**
     * Saved recent queries keep a second display line as well as the query text.
     */
    public final static int MODE = DATABASE_MODE_QUERIES | DATABASE_MODE_2LINES;
    private static final String TAG = MySuggestionProvider.class.getSimpleName();
    /**
     * Column order must match the arrays createRow builds.
     */
    private static final String[] COLUMNS = {
            "_id", // must include this column
            SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_TEXT_2,
            SearchManager.SUGGEST_COLUMN_INTENT_DATA,
            SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA,
            SearchManager.SUGGEST_COLUMN_ICON_1
    };
    /**
     * Written on the IO thread and read by the waiting query thread; volatile makes each handoff
     * visible.
     */
    private volatile ArrayList<SearchResponse> searchResponses = new ArrayList<>();
    private volatile String queryString = null;
    /**
     * Set true by a callback once a response or an error has been handled; getSearchResults waits
     * on it and then clears it.
     */
    private volatile boolean flag = false;

    public MySuggestionProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The typed text arrives as the first selection argument.
        String query = selectionArgs[0];
        Cursor cursor1;
        if (query != null && query.length() != 0) {
            MatrixCursor cursor = new MatrixCursor(COLUMNS);
            ArrayList<SearchResponse> results = getSearchResults(query, uri);
            try {
                int _id = 1;
                // With no results, one row with id 0 and no URL or type offers a plain search for
                // the typed text; real results start at id 1.
                if (results == null || results.size() == 0) {
                    cursor.addRow(createRow(0, "Search for \"" + query + "\"", null, null, query));
                }
                for (SearchResponse result : results) {
                    cursor.addRow(createRow(_id++, result.getDisplay(), result.getAction().getUrl(), result.getAction().getType(), query));
                }
            } catch (Exception e) {
                CodeReuseUtility.handledExceptionLogging(e);
                Log.e(TAG, "Failed to lookup " + query, e);
            }
            cursor1 = cursor;
        } else {
            Uri previousSearchIcon = Uri.parse("android.resource://" + getContext().getPackageName() + "/drawable/" + "previoussearch");
            Cursor wrapped = super.query(uri, projection, selection, selectionArgs, sortOrder);
            // Shows the "previous search" icon for recent queries
            class IconCursorWrapper extends CursorWrapper {
                IconCursorWrapper(Cursor cursor) {
                    super(cursor);
                }

                @Override
                public String getString(int columnIndex) {

                    // getColumnIndex also returns -1 when the icon column is absent, so without
                    // this check a request for a missing column would match and return the icon.
                    if (columnIndex == -1) {
                        return super.getString(columnIndex);
                    }

                    if (columnIndex == getColumnIndex(SearchManager.SUGGEST_COLUMN_ICON_1)) {
                        return previousSearchIcon.toString();
                    } else {
                        return super.getString(columnIndex);
                    }

                }
            }
            cursor1 = new IconCursorWrapper(wrapped);
        }
        return cursor1;
    }

    /**
     * Fills COLUMNS in order: highlighted text, type as the second line, URL as intent data, and
     * text plus "##" plus type as extra data, so type "brand" ends in "##brand" and the fallback
     * row ends in "##null".
     */
    private Object[] createRow(Integer id, String text1, String intentUrl, String type, String query) {
        return new Object[]{id, UIHelper.getSearchHighLightedText(text1, query), type, intentUrl, UIHelper.getSearchHighLightedText(text1, query) + "##" + type, R.drawable.search};

    }

    // Blocks until the suggestions request has delivered a result
    private synchronized ArrayList<SearchResponse> getSearchResults(String query, Uri lastQueried) {
        // The method is synchronized, so overlapping queries run one at a time and cannot share
        // flag or searchResponses.
        queryString = query;
        Observable<Response<List<SearchResponse>>> observable = LumosApplication
                .getRestClient2()
                .getLumosService()
                .getSearchSuggestions("api/v1/store/inventory/autocomplete/", query);
        // doOnError and doOnNext both end the wait below; the subscriber's own handlers only log,
        // and subscribeOn moves the call off this thread so the loop can wait.
        observable
                .doOnError(e -> callOnError())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(result -> callOnSuccess(result.body()))
                .subscribe(result -> { }, e -> Log.e(TAG, "Suggestion request failed", e));
        // Polls every 50 ms until callOnSuccess or callOnError sets flag. The flag is reset before returning so
        // the next query waits for its own response.
        while (!flag) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt is only logged, and the loop keeps waiting.
                CodeReuseUtility.handledExceptionLogging(e);
            }
        }
        flag = false;
        // Returns the list the callback stored, which is empty after an error or a null body.
        return searchResponses;
    }

    private void callOnError() {
        searchResponses = new ArrayList<>();
        flag = true;
    }

    private void callOnSuccess(List<SearchResponse> searchResponse) {
        if (searchResponse != null) {
            System.out.println(searchResponse.size() + " results received");
            // The list is stored before flag is set; since both are volatile, the waiting thread
            // that sees flag true also sees this list.
            searchResponses = (ArrayList<SearchResponse>) searchResponse;
        } else {
            // A null body counts as no results.
            searchResponses = new ArrayList<>();
        }
        flag = true;
    }
}
