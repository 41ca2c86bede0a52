// Stand-in for anjlab in-app billing's task that loads the owned purchases once billing is connected
// (library served by no registry): it reads the stand-in store, which owns nothing unless a test said so.
package com.anjlab.android.iab.v3;

import android.os.AsyncTask;

public class RestoreTask extends AsyncTask<Void, Void, Boolean> {
    private final BillingProcessor processor;

    public RestoreTask(BillingProcessor processor) {
        this.processor = processor;
    }

    @Override
    protected Boolean doInBackground(Void... nothing) {
        return processor.loadOwnedPurchases();
    }

    @Override
    protected void onPostExecute(Boolean loaded) {
        if (loaded) {
            processor.onPurchasesLoaded();
        }
    }
}
