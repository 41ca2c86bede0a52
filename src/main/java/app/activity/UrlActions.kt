/*
 * Launch helpers that take the context as a parameter: a VIEW intent for a URL, and a forwarder to
 * the Context.sendEmail extension. openUrl's startActivity throws ActivityNotFoundException when
 * no app handles the URI.
 */
package app.activity

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens [url] in the app that handles it (the store page, a browser).
 */
fun openUrl(context: Context, url: String) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/**
 * The mail compose screen of [Context.sendEmail], with the context passed first.
 */
fun sendEmail(context: Context, address: String, subject: String) = context.sendEmail(address, subject)
