package callback

/** Kotlin's one-argument function type, as the merged lambda classes name it. */
typealias Callback = (Any?) -> Any?
