/*
 * One Runnable class that carries several deferred actions, where the type code set at
 * construction decides how run() casts target and uses load. Type 0 notifies a copied list of
 * callbacks of success when load is 1 and of failure otherwise. Type 3 fetches package version
 * info after a delay and resubmits itself with a growing attempt count while the info is unusable.
 * Types 1, 2, 4, 6 and 7 pass load as an int to a member of target, and type 5 passes it to a font
 * listener. The general three-argument constructor enforces nothing, so its caller must pair each
 * type with a target of the class run() casts to.
 */
package app.startup;

import consent.FileIcons;
import font.FontCallback;
import monitor.watch;
import typeface.FontLoadListener;
import widget.ItemListView;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.gms.internal.ads.B7_2;
import com.google.android.gms.internal.ads.I6_2;
import com.google.android.gms.internal.ads.XE;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.slider.BaseSlider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public final class TaskRunnable implements Runnable {
    public final int type;
        /**
         * Meaning depends on type: a status for 0, the delay in seconds and the attempt count for
         * 3, a failure reason for 5, and otherwise the int argument handed to target.
         */
        public int load;
        public final Object target;

    public TaskRunnable(Object target, int load, int type) {
        this.type = type;
        this.target = target;
        this.load = load;
    }

    public TaskRunnable(int load, ItemListView itemListView) {
        this.type = 1;
        this.load = load;
        this.target = itemListView;
    }

    /**
     * Copies the list, so changes the caller makes to its own list after construction do not
     * change which callbacks are notified.
     */
    public TaskRunnable(List list, int load, Throwable throwable) {
        this.type = 0;
        FileIcons.checkNotNull(list, "initCallbacks cannot be null");
        this.target = new ArrayList<>(list);
        this.load = load;
    }

    /**
     * Type 7 has no explicit case, so run() reaches it through default with load fixed at -1; any
     * other unlisted type also lands there and is cast to BaseSlider.
     */
    public TaskRunnable(BaseSlider baseSlider) {
        this.type = 7;
        this.target = baseSlider;
        this.load = -1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                ArrayList arrayList = (ArrayList) this.target;
                int size = arrayList.size();
                int state = this.load;
                int i = 0;
                // Any load other than 1 counts as failure, so load 0 or 2 calls onLoadFailed on
                // every callback in list order.
                if (state != 1) {
                    for (i = 0; i < size; i++) {
                        ((app.startup.InterstitialAdHolder) arrayList.get(i)).onLoadFailed();
                    }
                    return;
                }
                for (i = 0; i < size; i++) {
                    ((app.startup.InterstitialAdHolder) arrayList.get(i)).onLoaded();
                }
                return;
            case 1:
                ((RecyclerView) this.target).n0(this.load);
                return;
            case 2:
                ((SystemForegroundService) this.target).e.cancel(this.load);
                return;
            case 3:
                B7_2 owner = (B7_2) this.target;
                int delaySeconds = this.load;
                // Attempt n sleeps n seconds before fetching: the first run (load 0) does not
                // wait, and the last retry (load 4) waits 4 s. An interrupt is swallowed and the
                // fetch goes ahead.
                if (delaySeconds > 0) {
                    try {
                        Thread.sleep(delaySeconds * 1000);
                    } catch (InterruptedException ignored) {
                    }
                }
                I6_2 info = null;
                // Any failure while reading the package version or calling XE.g leaves info null,
                // which the check below treats as missing and may retry.
                try {
                    Context context = owner.a;
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    info = XE.g(context, context.getPackageName(), Integer.toString(packageInfo.versionCode));
                } catch (Throwable ignored) {
                }
                B7_2 retryOwner = (B7_2) this.target;
                // The fetched value is stored even when null, replacing any earlier one, before
                // the retry decision is made.
                retryOwner.h = info;
                int attempt = this.load;
                // Schedules another attempt, up to four, while the fetched info is missing or incomplete.
                if (attempt < 4 && (info == null || !info.f0() || info.q0().equals("0000000000000000000000000000000000000000000000000000000000000000") || !info.g0() || !info.p0().D() || info.p0().z() == -2)) {
                    int nextAttempt = attempt + 1;
                    // A retry is submitted only while retryOwner.l is true; otherwise the chain
                    // ends without further attempts.
                    if (retryOwner.l) {
                        // The retry is a new type-3 task whose load is attempt plus one, serving
                        // as both its delay and its count, so load 2 submits load 3, while load 4
                        // fails the attempt < 4 test and stops the chain.
                        Future<?> submit = retryOwner.b.submit(new TaskRunnable(retryOwner, nextAttempt, 3));
                        if (nextAttempt == 0) {
                            retryOwner.i = submit;
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                ((MaterialCalendar) this.target).i.n0(this.load);
                return;
            case 5:
                FontCallback fontCallback = (FontCallback) this.target;
                int reason = this.load;
                // Failure is reported only when a listener is set; with none, the reason is
                // dropped.
                FontLoadListener listener = fontCallback.listener;
                if (listener != null) {
                    listener.onFailed(reason);
                    return;
                }
                return;
            case 6:
                ((watch) this.target).update(this.load);
                return;
            default:
                ((BaseSlider) this.target).h.x(this.load, 4);
                return;
        }
    }
}
