/*
 * Lists the app's colour themes, each tying a stored code to a string resource for its label, a
 * style resource and a colour resource. getThemeDataByCode turns a stored code back into a
 * constant and falls back to the configured default. The two static helpers choose list-item
 * backgrounds for a theme.
 */
package app.ui;

import com.valvirix.tosenew.R;

import app.config.AppConfig;

import java.util.Arrays;
import java.util.List;

public enum ThemeType {
    Default("DefaultTheme", R.string.default_theme, R.style.DefaultTheme, R.color.isc_theme_blue_default),
    Green("GreenTheme", R.string.green_theme, R.style.GreenTheme, R.color.isc_theme_green),
    Red("RedTheme", R.string.red_theme, R.style.RedTheme, R.color.isc_theme_red),
    Violet("VioletTheme", R.string.violet_theme, R.style.VioletTheme, R.color.isc_theme_violet),
    Yellow("YellowTheme", R.string.yellow_theme, R.style.YellowTheme, R.color.isc_theme_yellow),
    Black("BlackTheme", R.string.black_theme, R.style.BlackTheme, R.color.isc_theme_black);

    /**
     * name holds a string resource id for the label, not text, and getName returns that id.
     */
    private int name;
    private String code;

    private int resource;
    private int color;

    private ThemeType(String code, int nameRes, int resource, int color){
        this.code = code;
        this.name = nameRes;
        this.resource = resource;
        this.color = color;
    }

    /**
     * Matching is case-insensitive, so "greentheme" gives Green; null or an unrecognised code
     * returns whatever AppConfig.getDefaultColorTheme() supplies.
     */
    public static ThemeType getThemeDataByCode(String themeCode){
        if (Default.getCode().equalsIgnoreCase(themeCode)){
            return Default;
        }
        else if (Yellow.getCode().equalsIgnoreCase(themeCode)){
            return Yellow;
        }
        else if (Green.getCode().equalsIgnoreCase(themeCode)){
            return Green;
        }
        else if (Red.getCode().equalsIgnoreCase(themeCode)){
            return Red;
        }
        else if (Violet.getCode().equalsIgnoreCase(themeCode)){
            return Violet;
        }
        else if (Black.getCode().equalsIgnoreCase(themeCode)){
            return Black;
        }
        return AppConfig.getDefaultColorTheme();
    }

    public static List<ThemeType> getThemeList(){
        // Fixed-size list in declaration order; entries cannot be added or removed.
        return Arrays.asList(ThemeType.values());
    }
    public String getCode(){return code;}
    public int getColor(){return color;}

    /**
     * Each theme has its own selected-item drawable; null, which no equals call matches, gets the
     * blue one, the same as Default.
     */
    public static int selectedItemBackground(ThemeType themeType){
        if (Default.equals(themeType)){
            return R.drawable.selected_item_background_blue;
        }
        else if (Yellow.equals(themeType)){
            return R.drawable.selected_item_background_yellow;
        }
        else if (Green.equals(themeType)){
            return R.drawable.selected_item_background_green;
        }
        else if (Red.equals(themeType)){
            return R.drawable.selected_item_background_red;
        }
        else if (Violet.equals(themeType)){
            return R.drawable.selected_item_background_violet;
        }
        else if (Black.equals(themeType)){
            return R.drawable.selected_item_background_black;
        }
        return R.drawable.selected_item_background_blue;
    }

    /**
     * Every branch, including the fallback for null, returns the same deselected drawable, so the
     * result does not depend on the theme.
     */
    public static int deselectedItemBackground(ThemeType themeType){
        if (Default.equals(themeType)){
            return R.drawable.deselected_item_background;
        }
        else if (Yellow.equals(themeType)){
            return R.drawable.deselected_item_background;
        }
        else if (Green.equals(themeType)){
            return R.drawable.deselected_item_background;
        }
        else if (Red.equals(themeType)){
            return R.drawable.deselected_item_background;
        }
        else if (Violet.equals(themeType)){
            return R.drawable.deselected_item_background;
        }
        else if (Black.equals(themeType)){
            return R.drawable.deselected_item_background;
        }
        return R.drawable.deselected_item_background;
    }
    public int getName(){
        return name;
    }

    public int getResource(){
        return resource;
    }
}
