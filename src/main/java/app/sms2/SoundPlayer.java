package app.sms2;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import app.ui.SoundType;
import app.messages.AppState;

public class SoundPlayer {

    /**
     * Ignores the ringer mode and plays unless NONE is selected.
     */
    public static void playSound(SoundType selected) {
        // check if silent mode is selected in settings return, no need to play any sound
        if (selected.equals(SoundType.NONE)) {
            return;
        }
        // play regardless of the phone's ringer mode
        MediaPlayer.create(AppState.getContext(), selected.getResource()).start();
    }

    // Plays the selected sound only while the phone's ringer is in normal mode.
    public synchronized static void playIfNormalMode() {
        // use the tone selected in settings
        SoundType selected = AppState.getSoundMode();
        // check if silent mode is selected in settings return, no need to play any sound
        if (selected.equals(SoundType.NONE)) {
            return;
        }
        Context context = AppState.getContext();
        AudioManager ringerManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A missing AudioManager counts as 0, which is not the normal mode, so nothing plays.
        if ((ringerManager != null ? ringerManager.getRingerMode() : 0) != AudioManager.RINGER_MODE_NORMAL) {
            return;
        }
        MediaPlayer.create(context, selected.getResource()).start();
    }


}
