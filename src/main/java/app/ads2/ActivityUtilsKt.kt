@file:JvmName("ActivityUtilsKt")

package app.ads2

// Fragment가 붙어 있고 Activity가 종료 중이 아닐 때만 callback을 실행합니다.
fun androidx.fragment.app.Fragment.runIfAlive(callback: Function1<Any?, Any?>) {
    if (activity == null || !isAdded || isDetached) return
    val activity = activity ?: return
    val dispatcher = AdCallbackDispatcher(callback, 0)
    try {
        // Exceptions from the callback are printed and swallowed, not rethrown.
        if (activity.isFinishing || activity.isDestroyed) return
        dispatcher.invoke(activity)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
