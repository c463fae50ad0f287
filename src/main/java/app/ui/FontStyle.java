package app.ui;

import android.content.Context;
import android.graphics.Typeface;

import com.valvirix.tosenew.R;

import app.config.AppConfig;

import java.util.Arrays;
import java.util.List;

/**
 * Enum class to keep available font style.
 */
public enum FontStyle {

    IranSans( "IranSans", R.string.iransans , "fonts/IRANSans.ttf"),
    Yekan( "Yekan", R.string.yekan, "fonts/yekan.ttf" ),
    BNazanin( "BNazanin", R.string.bnazanin, "fonts/BNazanin.ttf" ),
    BHoma( "BHoma", R.string.bhoma, "fonts/BHoma.ttf" );

    private String code;
    private int name;
    private String resourcePath;


    /**
     * Set code, name, and font file resource path for each enum item.
     */
    FontStyle(String code, int name, String resourcePath) {
        this.code = code;
        this.name = name;
        this.resourcePath = resourcePath;
    }

    public String getCode() {
        return code;
    }

    public int getName() {
        return name;
    }

    /**
     * Returns font file resource path for each item. These are relative path to assets folder.
     * <p>
     *
     * @return The font file resource path associated with the enum item.
     */
    public String getResourcePath() {
        return resourcePath;
    }

    /**
     * Matches codes ignoring case; unknown codes fall back to AppConfig.getDefaultFont(). A null
     * code throws NullPointerException.
     */
    public static FontStyle getFontStyleByCode(String code) {
        if(code.equalsIgnoreCase(Yekan.code))
            return Yekan;
        else if(code.equalsIgnoreCase(IranSans.code))
            return IranSans;
        else if(code.equalsIgnoreCase(BHoma.code))
            return BHoma;
        else if(code.equalsIgnoreCase(BNazanin.code))
            return BNazanin;
        else return AppConfig.getDefaultFont();
    }

    /**
     * Declaration order. The list is fixed-size, so add or remove throws
     * UnsupportedOperationException.
     */
    public static List<FontStyle> getFontStyleList(){
        return Arrays.asList(FontStyle.values());
    }

    /**
     * Utility method to get typeface of font from enum values.
     * <p>
     * @param context application current context.
     * @param fontStyle font style enum value.
     * @return The typeface associated with the enum item.
     */
    public static Typeface getTypeface(Context context, FontStyle fontStyle) {
        // Builds a new Typeface from assets on each call; a missing file makes createFromAsset
        // throw a RuntimeException.
        return Typeface.createFromAsset(context.getAssets(), fontStyle.getResourcePath());
    }

}
