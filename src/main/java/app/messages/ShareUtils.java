package app.messages;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Builds the intent that shares a receipt screenshot kept in the cache's images folder. The file
 * goes out through the app's FileProvider, with read access granted to the receiver.
 */
public class ShareUtils {

    public static Intent createShareIntent(Context context, File image) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", image);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
