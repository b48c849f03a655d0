/*
 * Stand-in for the phone's media store (the "media" content provider behind MediaStore.Images), which Robolectric
 * does not have. Not the real provider: it serves the image files found under one folder, read at each query. Each
 * file is one row; its folder's name is the bucket, its modification time the date (in seconds, as the media store
 * gives it). Queries take the app's selections ("column=?" terms); an insert (a new empty file) and a delete notify
 * the changed item's uri, as the phone's store does. The folder is the system property simoo.media; without it the
 * store is empty. The start and the tests register it for the authority "media".
 */
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ContentUris;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MediaStoreStandIn extends ContentProvider {
    public static final String FOLDER_PROPERTY = "simoo.media";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<File> files = rows(uri, selection, selectionArgs);
        // newest first when asked "... DESC", as the app does
        Comparator<File> byDate = Comparator.comparingLong(File::lastModified);
        files.sort(sortOrder != null && sortOrder.toUpperCase().contains("DESC") ? byDate.reversed() : byDate);
        String[] columns = projection != null ? projection : new String[]{MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        MatrixCursor c = new MatrixCursor(columns);
        for (File f : files) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) row[i] = value(columns[i], f);
            c.addRow(row);
        }
        return c;
    }

    /**
     * The files a uri and selection name: a single item's uri ends in its _ID; the selection is the form the app
     * sends, "column=?" terms (in brackets or not) joined by AND, each compared with its argument.
     */
    private static List<File> rows(Uri uri, String selection, String[] selectionArgs) {
        List<File> files = new ArrayList<>();
        String folder = System.getProperty(FOLDER_PROPERTY);
        if (folder != null) collect(new File(folder), files);
        String last = uri.getLastPathSegment();
        long only = last != null && last.matches("\\d+") ? ContentUris.parseId(uri) : -1;
        String[] terms = selection == null || selection.isEmpty() ? new String[0] : selection.split("(?i)\\s+AND\\s+");
        List<File> out = new ArrayList<>();
        for (File f : files) {
            boolean match = only < 0 || only == id(f);
            for (int i = 0; i < terms.length && match; i++) {
                String column = terms[i].replaceAll("[()\\s]", "").split("=")[0];
                match = String.valueOf(value(column, f)).equals(selectionArgs[i]);
            }
            if (match) out.add(f);
        }
        return out;
    }

    private static void collect(File dir, List<File> out) {
        File[] list = dir.listFiles();
        if (list == null) return;
        for (File f : list) {
            if (f.isDirectory()) collect(f, out);
            else out.add(f);
        }
    }

    /** A stable _ID for the file: from its path, kept positive. */
    static long id(File f) {
        return f.getAbsolutePath().hashCode() & 0x7fffffffL;
    }

    private static Object value(String column, File f) {
        switch (column) {
            case MediaStore.Images.ImageColumns._ID: return id(f);
            case MediaStore.Images.ImageColumns.DATA: return f.getAbsolutePath();
            case MediaStore.Images.ImageColumns.DATE_MODIFIED: return f.lastModified() / 1000;
            case MediaStore.Images.ImageColumns.SIZE: return f.length();
            case MediaStore.Images.Media.DISPLAY_NAME: return f.getName();
            case MediaStore.Images.Media.BUCKET_DISPLAY_NAME: return f.getParentFile().getName();
            default: return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/image";
    }

    /** A new image (the camera's output, MediaStore.Images.Media.insertImage): an empty file in the folder; observers hear of it. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String folder = System.getProperty(FOLDER_PROPERTY);
        File f = new File(folder == null ? "." : folder, "IMG_" + System.nanoTime() + ".jpg");
        try {
            if (folder == null || !f.createNewFile()) return null;
        } catch (java.io.IOException e) {
            return null;
        }
        Uri item = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id(f));
        getContext().getContentResolver().notifyChange(item, null);
        return item;
    }

    /** An image's file, to read or write. */
    @Override
    public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
        try (Cursor c = query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
            if (!c.moveToFirst()) throw new java.io.FileNotFoundException(uri.toString());
            return android.os.ParcelFileDescriptor.open(new File(c.getString(0)), android.os.ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int n = 0;
        for (File f : rows(uri, selection, selectionArgs)) {
            if (!f.delete()) continue;
            n++;
            getContext().getContentResolver().notifyChange(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id(f)), null);
        }
        return n;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
