package app.ui;

import com.valvirix.tosenew.R;

import java.util.Arrays;
import java.util.List;

/**
 * Enum class to keep available font size.
 */
public enum FontSize {

    Small( "Small", R.string.small, R.style.FontSize_Small ),
    Medium( "Medium", R.string.medium, R.style.FontSize_Medium ),
    Large( "Large", R.string.large, R.style.FontSize_Large );

    private String code;
    private int name;
    private int resource;

    /**
     * Set code, name, and stylesheet resource reference for each enum item.
     */
    FontSize (String code, int name, int resource) {
        this.code = code;
        this.name = name;
        this.resource = resource;
    }

    public String getCode() {
        return code;
    }

    public int getName() {
        return name;
    }

    /**
     * Returns stylesheet resource reference for each item. These resource ids are defined at app styles.
     * <p>
     *
     * @return The stylesheet resource reference associated with the enum item.
     */
    public int getResource() {
        return resource;
    }

    /**
     * Matches codes ignoring case; any unknown code falls back to Medium. A null code throws
     * NullPointerException.
     */
    public static FontSize getFontSizeByCode(String code) {
        if(code.equalsIgnoreCase(Small.code))
            return Small;
        else if(code.equalsIgnoreCase(Medium.code))
            return Medium;
        else if(code.equalsIgnoreCase(Large.code))
            return Large;
        else return Medium;
    }

    /**
     * Declaration order. The list is fixed-size, so add or remove throws
     * UnsupportedOperationException.
     */
    public static List<FontSize> getFontSizeList(){
        return Arrays.asList(FontSize.values());
    }
}
