// Stand-in for zeearchiver's native archiver (its extract callback; zeearchiver is not served by a
// registry). The stand-in Archive reports through it: the current item as a one-entry list and the
// progress as {"-P", percent}, both handed to the listener the app gives; the stop flag the app
// gives aborts the work; a password is asked from the user on the main thread.
package com.mg.zeearchiver.impls;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

public class ExtractCallbackImpl {
    private final Context context;
    private final Function1<? super List<String>, ?> listener;
    private final AtomicBoolean stop;
    private long total;
    private long completed;
    private String password;
    private CountDownLatch passwordLatch;

    public ExtractCallbackImpl(Context context, Function1<? super List<String>, ?> listener, AtomicBoolean stop) {
        this.context = context;
        this.listener = listener;
        this.stop = stop;
    }

    public long getTotal() {
        return total;
    }

    public long getCompleted() {
        return completed;
    }

    public boolean isStopped() {
        return stop != null && stop.get();
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setCompleted(long completed) {
        this.completed = completed;
        long percent = total > 0 ? completed * 100 / total : 0;
        publish(new ArrayList<>(Arrays.asList("-P", String.valueOf(percent))));
    }

    public void setCurrentItem(String name) {
        publish(new ArrayList<>(Collections.singletonList(name)));
    }

    private void publish(List<String> messages) {
        if (listener != null) {
            listener.invoke(messages);
        }
    }

    /** Blocks the worker thread until the user enters a password; null when the user cancels. */
    public String getPassword() {
        password = null;
        passwordLatch = new CountDownLatch(1);
        new Handler(Looper.getMainLooper()).post(() -> a(this));
        try {
            passwordLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        return password;
    }

    /** Runs on the main thread: asks for the archive's password. */
    public static void a(ExtractCallbackImpl impl) {
        EditText input = new EditText(impl.context);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new AlertDialog.Builder(impl.context)
                .setTitle(com.mg.zeearchiver.R.string.password_put)
                .setView(input)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    impl.password = input.getText().toString();
                    impl.passwordLatch.countDown();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> impl.passwordLatch.countDown())
                .show();
    }
}
