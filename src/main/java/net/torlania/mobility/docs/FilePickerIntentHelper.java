/*
 * Starts a chooser that offers a file picker together with the camera, then turns the chosen
 * result into a local file under the app's files directory. startActivityForResult builds the
 * helper, prepares a camera target file and starts the chooser under a random request code. The
 * caller keeps the helper and passes activity results to isActivityResult and then to
 * onActivityResult. A camera shot is decoded and written again as a JPEG under a free name, and a
 * picked document is copied under its display name. Both paths return a FilePickerResult.
 */
package net.torlania.mobility.docs;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Random;

import net.torlania.mobility.api.models.Contact;
import net.torlania.mobility.util.Io;

import org.joda.time.DateTime;

public class FilePickerIntentHelper {
    private final Context context;
    private final int requestCode;
    private File outputDir;
    /**
     * Starts as the camera target chosen in prepare, and is replaced by the final file once a
     * result is handled.
     */
    private File outputFile;
    private Contact contact;

    private FilePickerIntentHelper(Context context, int requestCode, Contact contact) {
        this.context = context;
        this.requestCode = requestCode;
        this.contact = contact;
    }

    public static FilePickerIntentHelper startActivityForResult(Activity activity, Contact contact) throws IOException {
        // The code is a random value from 0 to 255, so it can match other request codes that the
        // same activity uses.
        int requestCode = new Random().nextInt(256);
        FilePickerIntentHelper helper = new FilePickerIntentHelper(activity, requestCode, contact);
        activity.startActivityForResult(helper.getIntent(), requestCode);
        return helper;
    }

    /**
     * Names the target from the contact code, then "-Android-camera-", then a yyyyMMddHHmmss
     * timestamp, so two captures in the same second share one name; the result of mkdirs is not
     * checked.
     */
    private void prepare() throws IOException {
        outputDir = new File(context.getFilesDir(), "filepicker");
        outputDir.mkdirs();

        DateTime time = DateTime.now();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String fileName = contact.getContactCode() + "-Android-camera-" + format.format(time.toDate());

        outputFile = new File(outputDir, fileName);
    }

    private Intent getIntent() throws IOException {
        // prepare must run first so that outputFile is set before its URI is built for the camera.
        prepare();

        Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);

        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority has to match the FileProvider declared for the app, so the camera can
        // write into this app's private storage.
        Uri outputFileUri = FileProvider.getUriForFile(context, "net.torlania.mobility.fileprovider", outputFile);
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);

        Intent intentChooser = Intent.createChooser(getContentIntent, "Please select a file");
        // The camera intent appears as an extra entry next to the content picker.
        intentChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{takePhotoIntent});

        getContentIntent.setType("*/*");

        // Each app that can handle the capture intent is granted read and write access on the
        // output URI, because it points into private storage.
        List<ResolveInfo> resInfoList =
                context.getPackageManager().queryIntentActivities(takePhotoIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, outputFileUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        return intentChooser;
    }

    /**
     * Checks whether the result belongs to this FilePickerIntentHelper.
     */
    public boolean isActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is compared; resultCode and data are not used here.
        return requestCode == this.requestCode;
    }

    /**
     * Returns null when the result is not RESULT_OK; the request code is not checked again, so
     * call isActivityResult first.
     */
    public FilePickerResult onActivityResult(int requestCode, int resultCode, Intent data) throws IOException {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }

        String outputPath = outputFile.getPath();

        // Without result data the camera wrote to the output file; otherwise a file was picked.
        if (data == null || data.getData() == null) {
            FileOutputStream outputStream = null;

            try {
                // A null bitmap means the camera left nothing decodable at the target path.
                Bitmap bitmap = BitmapFactory.decodeFile(outputPath);
                if (bitmap == null) {
                    throw new IOException("Could not decode image " + outputPath);
                }
                // Opening the stream truncates the file, which is safe because the bitmap is
                // already in memory; on Android's Linux file system the open descriptor follows
                // the file through the rename below.
                outputStream = new FileOutputStream(outputFile);

                // Find a free .jpeg name for the captured image
                File newOutputFile = new File(outputPath + ".jpeg");

                // Tries name.jpeg, then name1.jpeg, name2.jpeg and so on, until a name is free.
                int count = 1;
                while (newOutputFile.exists()) {
                    newOutputFile = new File(outputPath + count + ".jpeg");
                    count++;
                }

                if (!outputFile.renameTo(newOutputFile)) {
                    throw new IOException("Could not rename file to " + newOutputFile.getPath());
                }

                outputFile.deleteOnExit();
                outputFile = newOutputFile;

                // Re-encode the captured image as JPEG
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.close();

                return new FilePickerResult(outputFile, "image/jpeg");
            } catch (IOException e) {
                throw new IOException("Could not encode file", e);
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        // Ignore
                    }
                }
            }
        } else {
            InputStream inputStream = null;
            FileOutputStream outputStream = null;

            try {
                ContentResolver contentResolver = context.getContentResolver();
                // getType may return null, and that null is passed on as the result's MIME type.
                String mimeType = contentResolver.getType(data.getData());

                Cursor cursor = contentResolver.query(data.getData(), null, null, null, null, null);

                String displayName = null;
                try {
                    // Only the first row's DISPLAY_NAME is read; if there is no row, displayName
                    // stays null and the file is named "null".
                    if (cursor != null && cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        displayName = cursor.getString(index);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                String newOutputFilePath = outputPath.substring(0, outputPath.lastIndexOf("/") + 1) + displayName;
                File newOutputFile = new File(newOutputFilePath);
                // Taking only getName keeps the last path segment, so a display name such as
                // a/b.pdf becomes b.pdf inside the filepicker directory.
                outputFile = new File(outputFile.getParentFile(), newOutputFile.getName());

                // An existing file with the same display name is overwritten, unlike the camera
                // branch, which looks for a free name.
                outputStream = new FileOutputStream(outputFile);
                inputStream = contentResolver.openInputStream(data.getData());
                Io.copy(inputStream, outputStream);
                return new FilePickerResult(outputFile, mimeType);
            } catch (IOException e) {
                throw new IOException("Could not copy file", e);
            } finally {
                // Each stream is closed in its own try, so a failure closing one still lets the
                // other close.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        // Ignore
                    }
                }
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    // Ignore
                }
            }
        }
    }

    /**
     * Holds the local file and its MIME type; for picked content the MIME type may be null.
     */
    public static class FilePickerResult {
        private final File file;
        private final String mimeType;

        public FilePickerResult(File file, String mimeType) {
            this.file = file;
            this.mimeType = mimeType;
        }

        public File getFile() {
            return file;
        }

        public String getMimeType() {
            return mimeType;
        }
    }
}
