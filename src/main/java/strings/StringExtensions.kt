package strings

// A file name without its extension, as a rename field offers it: "report.pdf" gives "report".
fun String.subBefore(): String = substringBeforeLast('.')
