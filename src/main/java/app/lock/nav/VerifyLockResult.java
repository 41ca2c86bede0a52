/*
 * Handles the Boolean result of a lock check: it stores the result in ActivityHelper.unlocked, and
 * on success opens SafeFolderActivity and finishes this activity. Kind 0 and every other kind
 * follow the same steps. On failure nothing else happens, so the verify screen stays open for
 * another try.
 */
package app.lock.nav;

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.SafeFolderActivity;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.verify_lock.VerifyLockActivity;

import app.activity.ContextExtensionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import helper.ActivityHelper;

import kotlin.Pair;

 public final class VerifyLockResult implements Function1
 {
	public final int kind;
	public final VerifyLockActivity activity;

	 public VerifyLockResult(VerifyLockActivity verifyLockActivity, int i)
	 {
		 kind = i;
		 activity = verifyLockActivity;
	 }

	 @Override
	 public final Object invoke(Object obj)
	 {
		 VerifyLockActivity verifyLockActivity;
		 Unit unit = Unit.INSTANCE;
		 switch (kind)
		 {
		 	case 0:
		 		{
			 		verifyLockActivity = activity;
			 		// The argument must be a non-null Boolean, or the cast or the unboxing throws.
			 		boolean booleanValue = ((Boolean) obj).booleanValue();
			 		// int i = VerifyLockActivity.classInitMarker; (a decompiled read of VerifyLockActivity's compiler-made class-init marker; no source form)
			 		// The global flag is written before the check, so a failed attempt also clears
			 		// it.
			 		ActivityHelper.unlocked = booleanValue;
			 		if (!booleanValue)
			 		{
			 			return unit;
			 		}
			 		verifyLockActivity.startActivity(ContextExtensionsKt.createIntentWithExtras(verifyLockActivity, SafeFolderActivity.class, new Pair[0]));
			 		// Finishing after starting the next activity removes the lock screen, so Back
			 		// does not return to it.
			 		verifyLockActivity.finish();
			 		return unit;
			 	}
			 default:
			 	verifyLockActivity = activity;
				 boolean booleanValue2 = ((Boolean) obj).booleanValue();
			 	// This branch repeats the kind 0 steps exactly.
			 	ActivityHelper.unlocked = booleanValue2;
			 	if (!booleanValue2)
			 	{
			 		return unit;
			 	}
			 	verifyLockActivity.startActivity(ContextExtensionsKt.createIntentWithExtras(verifyLockActivity, SafeFolderActivity.class, new Pair[0]));
			 	verifyLockActivity.finish();
			 	return unit;
		 }
	 }
}
