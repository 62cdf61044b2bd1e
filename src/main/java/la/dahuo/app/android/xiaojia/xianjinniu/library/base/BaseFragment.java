/*
 * Fragment base class that ties view creation, ButterKnife binding, presenter lifecycle and a
 * loading dialog together. onCreateView builds or reuses the root view and binds it.
 * onActivityCreated then calls initData. onStart and onStop forward to the presenter, if one is
 * set, and onDestroyView unbinds. Subclasses give the layout id and the init hooks. They call
 * showLoading and dismissLoading around slow work and may override onLoadingCancelled.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import la.dahuo.app.android.xiaojia.xianjinniu.library.presenter.Lifecycle;
import la.dahuo.app.android.xiaojia.xianjinniu.library.entity.LoadingDialogFactory;

import org.jetbrains.annotations.NotNull;

/**
 * Fragment基类
 */
public abstract class BaseFragment<B extends Lifecycle> extends Fragment {

    /**
     * The view is kept after the fragment's view is destroyed, so onCreateView can return the same
     * tree. initView runs only when it is first built; the bindings are made again each time.
     */
    protected View rootView;
    /**
     * Set by subclasses. While it is null, start and stop are simply skipped.
     */
    protected B presenter;
    protected Unbinder unbinder;
    /**
     * Holds only the most recently shown dialog, and dismissLoading acts on that one.
     */
    protected Dialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // 复用已创建的根布局，先从旧父布局移除
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
        } else {
            // A layout id of 0 lets the superclass supply the view instead of inflating one.
            if (getLayoutId() != 0) {
                rootView = inflater.inflate(getLayoutId(), container, false);
            } else {
                rootView = super.onCreateView(inflater, container, savedInstanceState);
            }
            unbinder = ButterKnife.bind(this, rootView);
            initView(savedInstanceState);
        }
        return rootView;
    }

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs on every onActivityCreated, including when a kept root view is reused, unlike
        // initView, which runs once.
        initData();
    }

    protected abstract void initData();

    protected abstract int getLayoutId();

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is null if onCreateView never ran, so the check avoids calling unbind on
        // nothing.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.dyhdyh.widget.loading.bar.LoadingBar.release();
    }

    public void showDefaultLoading() {
        showLoading("加载中...");
    }

    public void showLoading(@NotNull String loadingText) {
        // Always cancelable, so the user can back out and trigger onLoadingCancelled.
        showLoadingDialog(loadingText, true);
    }

    protected void showLoadingDialog(@NotNull String loadingText, @NotNull Boolean cancelable) {
        // Each call builds a new dialog from LoadingDialogFactory with the given text.
        loadingDialog = com.dyhdyh.widget.loading.dialog.LoadingDialog.make(getActivity(), new LoadingDialogFactory()).setMessage(loadingText).setCancelable(cancelable).create();
        // Only a user cancel reaches this listener. A dismiss from dismissLoading does not, per
        // Android Dialog behaviour.
        loadingDialog.setOnCancelListener(di -> onLoadingCancelled());
        loadingDialog.show();
    }

    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field makes a second dismissLoading call a no-op.
            loadingDialog = null;
        }
    }

    /**
     * Empty hook for subclasses to stop work when the user cancels the dialog.
     */
    protected void onLoadingCancelled() {

    }
}
