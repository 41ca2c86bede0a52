package app.dropbox

// Progress of a Dropbox transfer: (done, failed, total).
typealias DownloadStream = (Int, Int, Int) -> Unit
