/*
 * An empty class that implements SyvoTiaHandle.ShowDialogInterface and declares no members of its
 * own.
 */
package app.syvotia;

import com.evtavo.office.wp.scroll.SyvoTiaHandle;

public final class ScrollDialogHandler implements SyvoTiaHandle.ShowDialogInterface {}
