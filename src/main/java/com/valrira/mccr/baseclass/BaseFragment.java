/*
 * Common base for the app's fragments. onCreateView builds one shared Retrofit ApiService on first
 * use, then runs the subclass hooks in a fixed order: createView, view binding, initView,
 * setListener, loadData, so loadData already has bound views and the service. Hiding or showing
 * the fragment is passed on as onVisibleChange when the subclass implements
 * OnVisibleChangeListener. One progress dialog is reused for loading messages.
 */
package com.valrira.mccr.baseclass;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import visibility.OnVisibleChangeListener;

import com.valrira.mccr.api.ApiService;
import com.valrira.mccr.utils.ImageLoader;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseFragment extends Fragment {

    /** The API server's address (a setting). */
    public static String apiUrl = "http://localhost:8080/";
    /**
     * Static, so all fragments share it; apiUrl is read only when the service is first built, so
     * changing apiUrl after that has no effect.
     */
    private static ApiService api;

    protected Context context;
    protected ApiService apiService;
    protected ImageLoader imageLoader = new ImageLoader();
    private ProgressDialog loadWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        if (api == null) {
            // Callbacks are posted through a Handler on the main looper, so HttpCallback methods
            // run on the UI thread and may touch views.
            api = new Retrofit.Builder().baseUrl(apiUrl).addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post).build().create(ApiService.class);
        }
        apiService = api;
        View view = createView(inflater, container);
        // Binding must follow createView, because ButterKnife needs the inflated view, and come
        // before initView, so that the later hooks see the bound fields.
        ButterKnife.bind(this, view);
        initView(view);
        setListener();
        loadData();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Android calls onHiddenChanged only for hide and show transactions, such as
        // MainActivity's tab switches, not when the fragment is first added.
        if (this instanceof OnVisibleChangeListener) {
            ((OnVisibleChangeListener) this).onVisibleChange(!hidden);
        }
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract void initView(View view);

    public abstract void setListener();

    public abstract void loadData();

    public void showLoadWindow(String text) {
        // Created lazily once and then reused, so repeated calls only change the message shown.
        if (loadWindow == null) {
            loadWindow = new ProgressDialog(context);
        }
        loadWindow.setMessage(text);
        loadWindow.show();
    }

    public void hideLoadWindow() {
        // Does nothing when no dialog has ever been shown.
        if (loadWindow != null) {
            loadWindow.dismiss();
        }
    }
}
