// Stand-in for the device's media provider (MediaStore, authority "media"): answers the framework's
// "scan_file" call, which starting an ACTION_IMAGE_CAPTURE with a file output makes under a target SDK
// below 30 (Intent.maybeConvertFileToContentUri), with a Uri for the file, the output the camera then
// writes. The host registers it (the program's start and the test base); it is not in the app's
// manifest, where it would clash with the device's own provider.
package stub.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

public class MediaProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"scan_file".equals(method)) {
            return null;
        }
        Bundle answer = new Bundle();
        answer.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
        return answer;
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
