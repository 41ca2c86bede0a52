/*
 * run does nothing, whatever kind it is given, so posting it only queues an empty step.
 */
package runnables

/**
 * The selection screens' empty UI-thread step when their action mode starts or ends. It captures
 * nothing: the activities keep no action bar of their own to reset (the fragments do, see
 * BaseFragment), so running it only lets the UI thread pass. kind names the step (2 is the only
 * one in use).
 */
class ActionModeRunnable(val kind: Int) : Runnable {
    override fun run() {
    }
}
