/*
 * Runnable that carries out one of several fragment actions, chosen by a code fixed at
 * construction. Code 0 rebinds the current view binding, 1 and 2 pass the bottom bar to two
 * separate helpers, 3 runs an ActivityAction through withActivity, and any other code shows a
 * failure message. Each branch does nothing when the binding, bottom bar or activity it needs is
 * null.
 */
package app.core.ui;

import android.os.Bundle;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;

import app.activity.FragmentExtensionsKt;
import app.ui.helpers.ToastUtils;

import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment;

public final class FragmentTask implements Runnable {
    public final int action;
    public final BaseFragment fragment;

    public FragmentTask(BaseFragment baseFragment, int i) {
        this.action = i;
        this.fragment = baseFragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                BaseFragment baseFragment = this.fragment;
                androidx.viewbinding.ViewBinding viewBinding = baseFragment.getBinding();
                if (viewBinding != null) {
                    // Release is called before create on the same binding object, so a subclass
                    // sees a full teardown and setup cycle.
                    baseFragment.onBindingReleased(viewBinding);
                    baseFragment.onBindingCreated(viewBinding);
                    return;
                }
                return;
            case 1:
                LinearLayoutCompat linearLayoutCompatBottomBar = this.fragment.getBottomBar();
                if (linearLayoutCompatBottomBar != null) {
                    com.bumptech.glide.d_2.e(linearLayoutCompatBottomBar);
                    return;
                }
                return;
            case 2:
                LinearLayoutCompat linearLayoutCompatBottomBar2 = this.fragment.getBottomBar();
                if (linearLayoutCompatBottomBar2 != null) {
                    com.bumptech.glide.d_2.d(linearLayoutCompatBottomBar2);
                    return;
                }
                return;
            case 3:
                BaseFragment baseFragment2 = this.fragment;
                FragmentExtensionsKt.withActivity(baseFragment2, new ActivityAction(baseFragment2, 0));
                return;
            default:
                // getActivity is null once the fragment is detached, so the toast is skipped
                // rather than shown without a context.
                FragmentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    ToastUtils.showMessage(activity, 0, "Failed to perform operation");
                    return;
                }
                return;
        }
    }

    /**
     * The Bundle is ignored; this form always runs the rebind action.
     */
    public FragmentTask(BaseFragment baseFragment, Bundle bundle) {
        this.action = 0;
        this.fragment = baseFragment;
    }
}
