package app.messages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.model.Attachment;

import java.io.IOException;
import java.io.InputStream;

/**
 * Questions to the device: network, keyboard, model and the contact picker.
 */
public class DeviceInfo {

    /**
     * Request code of the contact picker; the activities read the result under it.
     */
    private static final int PICK_CONTACT = 1;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Manufacturer, model and Android version, sent to the bank with the log-in.
     */
    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    /**
     * Samsung devices before Android 9 keep their own fingerprint service beside the platform's.
     */
    public static boolean isProblemSamsungDevice() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
    }

    public static void pickContact(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        activity.startActivityForResult(intent, PICK_CONTACT);
    }

    /**
     * Reads the picked contact: its name as title, its phone number as mimeType and its photo as
     * image. Returns null when the result holds no contact.
     */
    public static Attachment getContactFromIntent(Activity activity, Intent data) throws IOException {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_URI};
        Cursor cursor = activity.getContentResolver().query(uri, columns, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Attachment contact = new Attachment();
            contact.setTitle(cursor.getString(0));
            String number = cursor.getString(1);
            contact.setMimeType(number == null ? null : number.replaceAll("[^0-9+]", ""));
            String photo = cursor.getString(2);
            if (photo != null) {
                InputStream in = activity.getContentResolver().openInputStream(Uri.parse(photo));
                try {
                    contact.setImage(BitmapFactory.decodeStream(in));
                } finally {
                    in.close();
                }
            }
            return contact;
        } finally {
            cursor.close();
        }
    }
}
