// Stand-in for Facebook Audience Network's AudienceNetworkActivity, the screen its full-screen ads show in
// (never started here: no ad is ever loaded).
package com.facebook.ads;

import android.app.Activity;

public class AudienceNetworkActivity extends Activity {
}
