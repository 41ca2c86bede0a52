// Stand-in for Firebase Installations: a local installation id, made once per process and kept in memory.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstallations implements FirebaseInstallationsApi {
    private static FirebaseInstallations instance;

    /**
     * New each process, unlike Firebase's installation id, which persists across restarts.
     */
    private final String id = UUID.randomUUID().toString();

    private FirebaseInstallations() {}

    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) instance = new FirebaseInstallations();
        return instance;
    }

    @Override
    public Task<String> getId() {
        return Tasks.forResult(id);
    }
}
