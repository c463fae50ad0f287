/*
 * Lets a screen take speech through the platform recognizer and turn the result into a number, a
 * text or a menu command. showVoiceIcon or showVoiceIconFragment wires the voice icon to start the
 * recognizer with a fixed request code. The activity or fragment must then pass its result to
 * onVoiceResultNumber, onVoiceResultText or handleVoiceCommands, each of which ignores other
 * request codes and non-OK results. Command matching walks the menu items and their sub-items and
 * starts the first one whose title or keyword was heard.
 */
package app.messages;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.menu.MenuItem2;
import app.menu.MenuManager;
import app.ui.DialogUtils;

import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VoiceInput {

    // Results come back with request code 1234.
    private static Intent createSpeechIntent() {
        // Free-form model, with the current default Locale as the language tag, so recognition
        // follows whatever applyLocale last set as the default.
        Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        speechIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speech recognition demo");
        return speechIntent;
    }

    /**
     * First tries whole-phrase equality against the lower-cased title or keyword. Failing that, it
     * splits the title on spaces, or on "/" when there is no space, and checks each part as
     * written, without lower-casing. A title with neither yields an empty array, so the loop does
     * not run.
     */
    private static boolean matchCommand(Activity activity, ArrayList matches, MenuItem2 item,
                                         String name, String keyword) {
        if (matches.contains(name.toLowerCase()) || matches.contains(keyword.toLowerCase())) {
            runCommand(activity, item);
            return true;
        }

        String[] splitted = new String[0];
        String separator = " ";
        if (name.contains(" ")) {
            splitted = name.split(separator);
        } else if (name.contains("/")) {
            separator = "/";
            splitted = name.split(separator);
        }

        for (String strVal : splitted) {
            if (matches.contains(strVal)) {
                runCommand(activity, item);
                return true;
            }
        }
        return false;
    }

    public static void hideVoiceIcon(Activity activity) {
        ImageView iconView = activity.findViewById(R.id.voice_command_icon);
        iconView.setVisibility(View.GONE);
    }

    public static String onVoiceResultNumber(int requestCode, int resultCode, Intent data,
                                              Activity activity) {
        return parseNumberResult(requestCode, resultCode, data, activity, null);
    }

    /**
     * Expects at least one recognition result; an empty list makes get(0) throw. listView is null
     * from the public entry, so no adapter is set.
     */
    private static String parseNumberResult(int requestCode, int resultCode, Intent data,
                                             Activity activity, ListView listView) {
        String input = "";
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            ArrayList matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (listView != null) {
                ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,
                        android.R.layout.simple_list_item_1, matches);
                listView.setAdapter(adapter);
            }

            String spoken = matches.get(0).toString().replace(" ", "");
            try {
                // Parsing drops leading zeros and rejects any non-digit; on failure input stays
                // "".
                Long longVal = Long.parseLong(spoken);
                input = longVal.toString();
            } catch (Exception e) {
            }

            // Restores a single leading zero: "0912 345" becomes "0912345", parses to 912345, and
            // is returned as "0912345". A failed parse of text starting with "0" returns just "0".
            if (spoken.startsWith("0") || spoken.startsWith("?")) {
                input = "0" + input;
            }
        }
        return input;
    }

    public static String onVoiceResultText(int requestCode, int resultCode, Intent data,
                                            Activity activity) {
        return parseTextResult(requestCode, resultCode, data, activity, null);
    }

    /**
     * Returns the top result with spaces removed, or "" for another request code or a non-OK
     * result.
     */
    private static String parseTextResult(int requestCode, int resultCode, Intent data,
                                           Activity activity, ListView listView) {
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            ArrayList matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (listView != null) {
                ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,
                        android.R.layout.simple_list_item_1, matches);
                listView.setAdapter(adapter);
            }
            return matches.get(0).toString().replace(" ", "");
        }
        return "";
    }

    private static void matchVoiceCommands(int requestCode, int resultCode, Intent data,
                                            Activity activity, ListView listView, List<MenuItem2> items) {
        if (requestCode != 1234 || resultCode != Activity.RESULT_OK) {
            return;
        }

        ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        if (listView != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,
                    android.R.layout.simple_list_item_1, matches);
            listView.setAdapter(adapter);
        }

        // Items are tried in list order, and each item's sub-items before the item itself; the
        // first match runs its command and ends the search.
        for (int i = 0; i < items.size(); i++) {
            MenuItem2 item = items.get(i);
            String name = activity.getString(item.getTitleResId());
            String keyword = activity.getString(item.getKeyword());

            if (item.getHasSubMenu()) {
                for (MenuItem2 subItem : MenuManager.getSubMenuItemsOf(item)) {
                    String subName = activity.getString(subItem.getTitleResId());
                    String subKeyword = activity.getString(subItem.getKeyword());
                    if (matchCommand(activity, matches, subItem, subName, subKeyword)) {
                        return;
                    }
                }
            }

            if (matchCommand(activity, matches, item, name, keyword)) {
                return;
            }
        }
    }

    public static void handleVoiceCommands(int requestCode, int resultCode, Intent data,
                                            Activity activity, List<MenuItem2> items) {
        matchVoiceCommands(requestCode, resultCode, data, activity, null, items);
    }

    /**
     * In SMS mode the icon is hidden and nothing else happens. Otherwise it is shown with a click
     * handler and disabled, though still visible, when no installed activity handles the
     * recognizer intent.
     */
    public static void showVoiceIcon(final Activity activity) {
        ImageView iconView = activity.findViewById(R.id.voice_command_icon);
        if (AppState.isSmsMode()) {
            iconView.setVisibility(View.GONE);
            return;
        }

        iconView.setVisibility(View.VISIBLE);
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoiceInput.startVoice(activity);
            }
        });

        PackageManager packageManager = activity.getPackageManager();
        Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(speechIntent, 0);
        if (resolveInfos.size() == 0) {
            iconView.setEnabled(false);
        }
    }

    /**
     * Fragment version of showVoiceIcon; it needs the fragment attached, since requireActivity
     * throws otherwise.
     */
    public static void showVoiceIconFragment(final Fragment fragment) {
        ImageView iconView = fragment.requireActivity().findViewById(R.id.voice_command_icon);
        if (AppState.isSmsMode()) {
            iconView.setVisibility(View.GONE);
            return;
        }

        iconView.setVisibility(View.VISIBLE);
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoiceInput.startVoiceFragment(fragment);
            }
        });

        PackageManager packageManager = fragment.requireActivity().getPackageManager();
        Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(speechIntent, 0);
        if (resolveInfos.size() == 0) {
            iconView.setEnabled(false);
        }
    }

    /**
     * An item intent with no explicit component shows a toast through the application context
     * instead of starting anything.
     */
    private static void runCommand(Activity activity, MenuItem2 item) {
        ComponentName component = item.getIntent().getComponent();
        if (component == null) {
            Context ctx = AppState.getContext();
            DialogUtils.showLongToast(ctx.getString(R.string.no_voice_command));
        } else {
            activity.startActivity(item.getIntent());
        }
    }

    private static void startVoice(Activity activity) {
        Intent speechIntent = createSpeechIntent();
        activity.startActivityForResult(speechIntent, 1234);
    }

    /**
     * Started from the fragment, so the result arrives in that fragment's onActivityResult, which
     * must forward it here.
     */
    private static void startVoiceFragment(Fragment fragment) {
        Intent speechIntent = createSpeechIntent();
        fragment.startActivityForResult(speechIntent, 1234);
    }
}
