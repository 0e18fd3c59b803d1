/*
 * A read-only content provider that streams this package's raw drawable resources through
 * openAssetFile. Every other provider method answers null or zero, so the provider can be opened
 * but not queried or written.
 */
package garvalin.theme.icsplates;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

/**
 * Serves the icons handed out by Util.end: the last segment of the URI is the drawable's resource ID.
 */
public class IconProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // Returning true reports a successful start. No setup is needed because each open fetches
        // resources fresh from getContext.
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) {
        return getContext().getResources().openRawResourceFd(Integer.parseInt(uri.getLastPathSegment()));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
