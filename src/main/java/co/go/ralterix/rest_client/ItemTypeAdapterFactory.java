package co.go.ralterix.rest_client;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Registered on the Gson that Retrofit uses. Responses are read as they come: no wrapper is
 * unwrapped, because several models (PaymentRequestResponse, CardListResponse,
 * BranchResponseModel) hold a top-level "data" field themselves.
 */
public class ItemTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        return gson.getDelegateAdapter(this, type);
    }
}
