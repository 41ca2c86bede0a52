// Stand-in for Firebase Installations' component interface, the type the code asks FirebaseApp for:
// hands out the local installation id (nothing is registered anywhere).
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;

public interface FirebaseInstallationsApi {
    Task<String> getId();
}
