/*
 * Invoking it does nothing and returns Unit whatever kind holds, so every kind behaves alike.
 */
package callbacks

/**
 * No-argument steps that capture nothing, selected by [kind]. Kind 25 (the start step of the
 * upload from Dropbox on the Drive screen, which shows its dialog before starting) has no written
 * case: its site shows no work for it.
 */
class DefaultCallback(val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
