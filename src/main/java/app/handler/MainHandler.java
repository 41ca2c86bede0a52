/*
 * A Handler whose no-argument constructor binds to the calling thread's looper.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler
{
	
	public MainHandler(){Looper.getMainLooper();}
	
	public MainHandler(Looper looper)
	{
		super(looper);
		Looper.getMainLooper();
	}
}
