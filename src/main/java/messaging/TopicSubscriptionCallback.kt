package messaging

/** Told whether the Firebase topic subscription went through (true) or not (false). */
typealias TopicSubscriptionCallback = (Boolean) -> Unit
