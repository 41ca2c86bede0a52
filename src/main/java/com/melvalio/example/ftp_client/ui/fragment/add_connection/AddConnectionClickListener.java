/*
 * Handles a click on the add-connection fragment. It saves the connection only while the
 * fragment's binding is non-null, then asks runIfAlive to run a CallbackDispatcher built from that
 * fragment.
 */
package com.melvalio.example.ftp_client.ui.fragment.add_connection;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ads2.ActivityUtilsKt;
import app.dispatch.CallbackDispatcher;

import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentAddConnectionBinding;

public final class AddConnectionClickListener implements View.OnClickListener {
    public final AddConnectionFragment fragment;

    public AddConnectionClickListener(AddConnectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AddConnectionFragment fragment = this.fragment;
        FragmentAddConnectionBinding binding = (FragmentAddConnectionBinding) fragment.getBinding();
        if (binding != null) {
            fragment.storeConnection();
        }
        // This step runs whether or not the save above happened.
        ActivityUtilsKt.runIfAlive(fragment, new CallbackDispatcher(25, fragment));
    }
}
