/*
 * Requests a set of Android runtime permissions through the Activity Result API and reports each
 * one as granted or not. getSynchronousResult checks current grants first so the system dialog is
 * skipped when nothing is missing. Otherwise createIntent builds the request intent and
 * parseResult maps the returned arrays into a permission-to-boolean map.
 */
package app.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * An {@link ActivityResultContract} to request multiple permissions.
 */
public final class RequestMultiplePermissionsContract extends ActivityResultContract<String[], Map<String, Boolean>>
{
    /**
     * The action and extra keys are those of the androidx permission request contract; parseResult
     * reads the same permissions key back.
     */
    static Intent createRequestIntent(String[] input)
    {
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
    }

    @Override
    public Intent createIntent(Context context, String[] input)
    {
        return createRequestIntent(input);
    }

    @Override
    public SynchronousResult<Map<String, Boolean>> getSynchronousResult(Context context, String[] input)
    {
        // Null or empty input answers at once with an empty map, so no request is launched.
        if (input == null || input.length == 0)
        {
            return new SynchronousResult<>(Collections.emptyMap());
        }

        // Example: two permissions, one granted: the map gets both entries, but allGranted turns
        // false and null is returned, so the request goes on to the system.
        boolean allGranted = true;
        Map<String, Boolean> permissionMapping = new ArrayMap<>();

        for (String input1 : input)
        {
            boolean granted = ContextCompat.checkSelfPermission(context, input1) == PackageManager.PERMISSION_GRANTED;
            permissionMapping.put(input1, granted);
            if (!granted)
            {
                allGranted = false;
            }
        }

        // Only skip the request when every permission is already granted
        return allGranted ? new SynchronousResult<>(permissionMapping) : null;
    }

    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent)
    {
        if (resultCode != Activity.RESULT_OK)
        {
            return Collections.emptyMap();
        }

        if (intent == null)
        {
            return Collections.emptyMap();
        }

        String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");

        // If either array is missing, the result is an empty map rather than a partial one.
        if (grantResults == null || permissions == null)
        {
            return Collections.emptyMap();
        }
        Map<String, Boolean> permissionMapping = new HashMap<String, Boolean>();

        int numPermissions = permissions.length;
        // The loop runs over permissions, so grantResults must be at least as long as that array.
        for (int i = 0; i < numPermissions; i++)
        {
            permissionMapping.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        return permissionMapping;
    }
}
