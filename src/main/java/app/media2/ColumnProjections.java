/*
 * Fixed column lists, as string arrays, for use as query projections over media and file rows, one
 * list for each kind of listing.
 */
package app.media2;

public abstract class ColumnProjections {
    public static final String[] audioColumns = {"_id", "title", "track", "year", "duration", "_data", "date_modified", "album_id", "album", "artist_id", "artist", "composer", "_size", "_display_name", "album_artist"};
    public static final String[] fileListColumns = {"title", "_size", "_display_name", "_data", "date_modified", "duration"};
    public static final String[] fileColumns = {"_id", "_data", "title", "_display_name", "_size", "date_modified"};
    /**
     * Of these lists, only this one also reads mime_type, so each document row carries its type.
     */
    public static final String[] documentColumns = {"_data", "title", "date_modified", "_size", "mime_type", "_display_name", "_id"};
}
