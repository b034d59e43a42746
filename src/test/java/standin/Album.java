package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The phone's album: the media store answers queries of its images with the pictures put here. */
public final class Album extends ContentProvider {
    private static final List<File> pictures = new ArrayList<>();

    /** The album holds just these pictures (an app's own image grid lists them). */
    public static void holds(File... files) {
        pictures.clear();
        for (File f : files) pictures.add(f);
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_MODIFIED});
        for (int i = 0; i < pictures.size(); i++) {
            File f = pictures.get(i);
            c.addRow(new Object[]{i + 1, f.getAbsolutePath(), f.lastModified() / 1000});
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
