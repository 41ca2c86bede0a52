package app.connections

import kotlin.jvm.internal.DefaultConstructorMarker

// Holder with no state; the marker only tells this constructor apart.
class ConnectionsDefaults(marker: DefaultConstructorMarker?)
