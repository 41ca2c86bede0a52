// Stand-in for Google's datatransport Priority (the event transport is not rebuilt here): an event's priority.
package com.google.android.datatransport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
