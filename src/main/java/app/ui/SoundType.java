/*
 * Lists the selectable notification sounds, each with a stored code, a string resource for its
 * label and a raw sound resource, with NONE carrying 0 in place of a sound.
 */
package app.ui;

import com.valvirix.tosenew.R;

import java.util.Arrays;
import java.util.List;

public enum SoundType {
    NONE("NONE", R.string.sound_none, 0),
    BEEP("BEEP", R.string.sound_beep, R.raw.beep),
    DROP("DROP", R.string.sound_drop, R.raw.one_drop),
    TIME("TIME", R.string.sound_time,  R.raw.on_time),
    WHISPER("WHISPER", R.string.sound_whisper, R.raw.whisper),
    CLASSIC("CLASSIC", R.string.sound_classic, R.raw.classic);

    /**
     * name holds a string resource id for the label, not text, and getName returns that id.
     */
    private int name;
    private String code;

    private int resource;

    private SoundType(String code, int nameRes, int resource){
        this.code = code;
        this.name = nameRes;
        this.resource = resource;
    }

    /**
     * Matches the code case-insensitively against each constant; null or an unknown code such as
     * "bell" falls back to WHISPER rather than NONE.
     */
    public static SoundType getSoundDataByCode(String softwareCode){
        if (BEEP.getCode().equalsIgnoreCase(softwareCode)){
            return BEEP;
        }
        else if (DROP.getCode().equalsIgnoreCase(softwareCode)){
            return DROP;
        }
        else if (TIME.getCode().equalsIgnoreCase(softwareCode)){
            return TIME;
        }
        else if (WHISPER.getCode().equalsIgnoreCase(softwareCode)){
            return WHISPER;
        }
        else if (CLASSIC.getCode().equalsIgnoreCase(softwareCode)){
            return CLASSIC;
        }
        else if (NONE.getCode().equalsIgnoreCase(softwareCode)){
            return NONE;
        }
        return SoundType.WHISPER;
    }

    public static List<SoundType> getSoundList(){
        // Arrays.asList gives a fixed-size list in declaration order, so callers cannot add or
        // remove entries.
        return Arrays.asList(SoundType.values());
    }

    public String getCode(){return code;}

    public int getName(){
        return name;
    }

    public int getResource(){
        return resource;
    }
}
