package app.lock.nav;

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.SafeFolderActivity;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.create_lock.CreateLockActivity;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.verify_lock.VerifyLockActivity;

import app.activity.ContextExtensionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import kotlin.Pair;

import pip.player.BiometricLauncher;

 public final class VerifyLockAction implements Function0
 {
	public final int kind;
	public final VerifyLockActivity activity;

	 public VerifyLockAction(VerifyLockActivity activity, int i)
	 {
		 kind = i;
		 this.activity = activity;
	 }

	 ///Kind 0 creates the biometric launcher; any other kind opens the next screen after unlocking.
	 @Override
	 public final Object invoke()
	 {
		 VerifyLockActivity verifyLockActivity = activity;
		 switch (kind)
		 {
		 	case 0:
		 		{
			 		// int i = VerifyLockActivity.classInitMarker; (a decompiled read of VerifyLockActivity's compiler-made class-init marker; no source form)
			 		// The launcher is given a kind-1 action, which runs the default branch when
			 		// invoked.
			 		return new BiometricLauncher(verifyLockActivity, new VerifyLockAction(verifyLockActivity, 1));
			 	}
			 default:
			 	 // In update mode the user goes on to create a new lock; otherwise the user goes
			 	 // to the safe folder. Both paths finish this activity, so back does not return
			 	 // here.
			 	 if (verifyLockActivity.updateMode)
				 {
					 verifyLockActivity.startActivity(ContextExtensionsKt.createIntentWithExtras(verifyLockActivity, CreateLockActivity.class, new Pair[0]));
					 verifyLockActivity.finish();
				 }
				 else
				 {
					 verifyLockActivity.startActivity(ContextExtensionsKt.createIntentWithExtras(verifyLockActivity, SafeFolderActivity.class, new Pair[0]));
					 verifyLockActivity.finish();
				 }
				 return Unit.INSTANCE;
		 }
	 }
}
