package co.go.ralterix.rest_client;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.dialog.BaseDialogFragment;
import co.go.ralterix.fragment.BaseFragment;
import co.go.ralterix.utility.DeviceUtil;

import java.io.IOException;

import retrofit2.Response;
import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs a Retrofit call off the main thread and hands its outcome back to the screen that made it,
 * on the main thread: every response (whatever its HTTP status) goes to handleNetworkCallSuccess,
 * and I/O or parse failures go to handleNetworkCallError, both with the caller's request code.
 * The subscription is added to the screen's CompositeSubscription, so clearing or destroying the
 * screen drops pending calls.
 */
public class FyndNetworkRequestManager {

    public static <T> void prepareRequest(AppCompatActivity activity, BaseFragment listener,
                                          Observable<Response<T>> call, int requestCode) {
        prepareRequest(activity, listener, call, requestCode, true);
    }

    /**
     * With checkNetwork false the caller has already checked the connection itself.
     */
    public static <T> void prepareRequest(AppCompatActivity activity, final BaseFragment listener,
                                          Observable<Response<T>> call, final int requestCode,
                                          boolean checkNetwork) {
        if (checkNetwork && !isNetworkAvailable(activity)) {
            listener.handleNetworkCallError(requestCode, new IOException("No network"));
            return;
        }
        Subscription subscription = subscribe(call, new Observer<Response<T>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                listener.handleNetworkCallError(requestCode, e);
            }

            @Override
            public void onNext(Response<T> response) {
                listener.handleNetworkCallSuccess(requestCode, response);
            }
        });
        listener.getmCompositeSubscription().add(subscription);
    }

    public static <T> void prepareRequest(AppCompatActivity activity, final BaseDialogFragment listener,
                                          Observable<Response<T>> call, final int requestCode) {
        if (!isNetworkAvailable(activity)) {
            listener.handleNetworkCallError(requestCode, new IOException("No network"));
            return;
        }
        Subscription subscription = subscribe(call, new Observer<Response<T>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                listener.handleNetworkCallError(requestCode, e);
            }

            @Override
            public void onNext(Response<T> response) {
                listener.handleNetworkCallSuccess(requestCode, response);
            }
        });
        listener.getmCompositeSubscription().add(subscription);
    }

    /**
     * Retrofit's RxJava adapter runs the call on the subscribing thread, hence subscribeOn(io);
     * the handlers touch views, hence observeOn(main thread).
     */
    private static <T> Subscription subscribe(Observable<Response<T>> call, Observer<Response<T>> observer) {
        return call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * The activity may be null (callers pass the home activity before it is set); the
     * application context is used then.
     */
    private static boolean isNetworkAvailable(AppCompatActivity activity) {
        Context context = activity != null ? activity : LumosApplication.getAppContext();
        return context == null || DeviceUtil.isNetworkAvailable(context);
    }
}
