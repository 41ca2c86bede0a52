/*
 * Crash screen that reads the crash library's configuration from its launching intent. When a
 * configuration is present, it labels the restart button and attaches click listeners to the
 * restart and more-info buttons; the configuration itself goes to the restart listener. Without a
 * configuration the activity closes itself at once.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.crash;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.datepicker.m_2;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.ui.listener.DispatchClickListener;

public final class ErrorActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;
    public final String reportPrefix = "bug_report-";
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_error);
        Button buttonRestart = (Button) findViewById(R.id.button_restart);
        final CaocConfig config = cat.ereza.customactivityoncrash.CustomActivityOnCrash.getConfigFromIntent(getIntent());
        // When the intent carries no configuration, the restart listener has nothing to act on, so
        // the activity finishes and returns before any button text or listener is set.
        if (config == null) {
            finish();
            return;
        }
        buttonRestart.setText(R.string.customactivityoncrash_error_activity_restart_app);
        buttonRestart.setOnClickListener(new DispatchClickListener(16, this, config));
        Button buttonMoreInfo = (Button) findViewById(R.id.button_more_info);
        buttonMoreInfo.setOnClickListener(new m_2(1, this));
        ImageView imageView = (ImageView) findViewById(R.id.image_error_icon);
    }

}
