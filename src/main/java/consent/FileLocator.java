/*
 * Holds a pair of strings that either locate a stored value or describe the app's development
 * platform. The two-string constructor fills them directly. DateFormatter.resolveKey builds them
 * this way for ConsentActionHandler, which reads platform as the preference file name and version
 * as the entry key. The ContextHolder constructor checks for Unity through a string resource and
 * then for Flutter through a bundled asset, and leaves both fields null otherwise.
 */
package consent;

import android.content.Context;

import app.adapter2.FileSource;
import app.support.ContextHolder;
import app.support.FirebaseLogger;

import com.google.firebase.crashlytics.internal.common.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class FileLocator implements FileSource {

    public final String platform;
    public final String version;

    public FileLocator(String str, String str2) {
        this.platform = str;
        this.version = str2;
    }

    @Override
    public File getFile() {
        // With a null platform, File treats version alone as the path.
        return new File(this.platform, this.version);
    }

    public FileLocator(ContextHolder contextHolder) {
        Context context = contextHolder.context;
        int i = CommonUtils.getResourcesIdentifier(context, "com.google.firebase.crashlytics.unity_version", "string");
        // A nonzero identifier means the Unity version resource exists, and its text becomes the
        // version.
        if (i != 0) {
            this.platform = "Unity";
            String string = context.getResources().getString(i);
            this.version = string;
            FirebaseLogger firebaseLogger = FirebaseLogger.DEFAULT;
            firebaseLogger.e("Unity Editor version is: ".concat(string));
            return;
        }
        if (context.getAssets() != null) {
            // Flutter apps ship this asset; failing to open it means another platform.
            try {
                InputStream open = context.getAssets().open("flutter_assets/NOTICES.Z");
                if (open != null) {
                    open.close();
                }
            } catch (IOException unused) {
                this.platform = null;
                this.version = null;
                return;
            }
            // Flutter detection records no version.
            this.platform = "Flutter";
            this.version = null;
            FirebaseLogger firebaseLogger2 = FirebaseLogger.DEFAULT;
            firebaseLogger2.e("Development platform is: Flutter");
            return;
        }
        this.platform = null;
        this.version = null;
    }
}
