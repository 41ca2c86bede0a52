package dropbox.auth

// Dropbox App Configuration
class DropboxAppConfig(
    val apiKey: String = "YOUR_DROPBOX_APP_KEY",
    val clientIdentifier: String = "db-$apiKey"
)
