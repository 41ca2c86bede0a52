/*
 * Handles three home screen clicks, chosen by an event code fixed at construction: 0 opens
 * SearchActivity, 1 navigates from home to the file browser destination, and any other value leads
 * toward the premium screen. Screens are launched through
 * ContextExtensionsKt.createIntentWithExtras with no extras, and both launch branches do nothing
 * when the fragment has no activity.
 */
package app.home3;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.premium.PremiumActivity;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchActivity;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.main.home.HomeFragment;

import app.activity.ContextExtensionsKt;
import androidx.navigation.ActionOnlyNavDirections;
import app.core.AppPreferences;
import app.ui.helpers.ToastUtils;

import kotlin.Pair;

public final class HomeClickListener implements View.OnClickListener {
    public final int event;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment fragment, int i) {
        this.event = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.event) {
            case 0:
                // getActivity returns null when the fragment is not attached to an activity, so
                // the click is dropped rather than starting an activity.
                FragmentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.startActivity(ContextExtensionsKt.createIntentWithExtras(activity, SearchActivity.class, new Pair[0]));
                    return;
                }
                return;
            case 1:
                HomeConstants2.companion.getClass();
                // ActionOnlyNavDirections carries only the action id, so no arguments reach the
                // file browser.
                ActionOnlyNavDirections navigationId = new ActionOnlyNavDirections(R.id.action_navigation_home_to_navigation_filebrowser);
                this.fragment.navigate(navigationId);
                return;
            default:
                // Check if the app is already premium
                if (AppPreferences.isPremium()) {
                    // Premium users get a toast instead of the purchase screen; a detached
                    // fragment has no context, so nothing is shown.
                    Context context = this.fragment.getContext();
                    if (context != null) {
                        ToastUtils.showToast(context, 0, "Already subscribed!");
                    }
                } else {
                    // User is not subscribed, start PremiumActivity
                    FragmentActivity activity2 = this.fragment.getActivity();
                    if (activity2 != null) {
                        activity2.startActivity(ContextExtensionsKt.createIntentWithExtras(activity2, PremiumActivity.class, new Pair[0]));
                    }
                }
                break;

        }
    }
}
