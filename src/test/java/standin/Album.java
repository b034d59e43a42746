package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's album, and its camera: the media store answers queries of its images with the
 * pictures put here (content://media/external/images/media/N is the N-th), and opens them.
 */
public final class Album extends ContentProvider {
    private static final List<File> pictures = new ArrayList<>();

    /** The album holds just these pictures (an app's own image grid lists them). */
    public static void holds(File... files) {
        pictures.clear();
        for (File f : files) pictures.add(f);
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
    }

    /** A phone at start: three photos of other colours in the album. */
    static void fill() {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        int[] colours = {Color.rgb(30, 120, 110), Color.rgb(200, 120, 40), Color.rgb(70, 80, 190)};
        File[] files = new File[colours.length];
        for (int i = 0; i < colours.length; i++) {
            files[i] = new File(dir, "IMG_" + (i + 1) + ".jpg");
            write(photo(colours[i]), files[i]);
        }
        holds(files);
    }

    /** The album's N-th picture (from 1). */
    public static File picture(int n) {
        return pictures.get(n - 1);
    }

    /** The content address of a picture, as a picker hands it back; a picture not yet in the album is put in. */
    public static Uri uri(File picture) {
        if (!pictures.contains(picture)) pictures.add(picture);
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pictures.indexOf(picture) + 1);
    }

    /**
     * The camera takes a photo for the capture request: written where it asks (EXTRA_OUTPUT), or
     * handed back small under "data" when it names no place. Returns the camera's answer.
     */
    static Intent capture(Intent request) {
        Bitmap photo = photo(Color.rgb(150, 60, 120));
        Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (out == null) return new Intent().putExtra("data", photo);
        if ("file".equals(out.getScheme())) {
            write(photo, new File(out.getPath()));
        } else {
            try (OutputStream o = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(out)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, o);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return new Intent();
    }

    private static Bitmap photo(int colour) {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
    }

    private static void write(Bitmap bitmap, File file) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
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
            if (!uri.getLastPathSegment().matches("\\d+") || Long.parseLong(uri.getLastPathSegment()) == i + 1) {
                c.addRow(new Object[]{i + 1, f.getAbsolutePath(), f.lastModified() / 1000});
            }
        }
        return c;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(picture((int) ContentUris.parseId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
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
