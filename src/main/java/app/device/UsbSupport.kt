package app.device

import android.content.Context
import android.content.pm.PackageManager

/** Whether the device can host USB drives (OTG), so a USB destination can be offered. */
fun Context.hasUsbSupport(): Boolean = packageManager.hasSystemFeature(PackageManager.FEATURE_USB_HOST)
