package app.markers;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Marks the app.core collection bases as read-only Kotlin collections (Kotlin's KMappedMarker),
 * as the Kotlin compiler does for classes that implement kotlin.collections.Collection.
 */
public interface ServiceNumberEditorActionListener extends KMappedMarker {
}
