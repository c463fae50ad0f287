/*
 * Supported UI languages, each pairing a numeric string code with a locale tag, a label resource
 * and an icon resource.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

public enum Language {

    FA("2", "fa", R.string.language_fa, R.drawable.fa_icon),
    EN("1", "en", R.string.language_en, R.drawable.en_icon);


    private String code;
    private String locale;
    private int name;
    private int icon;

    Language(String code, String locale, int name, int icon) {
        this.code = code;
        this.locale = locale;
        this.name = name;
        this.icon = icon;
    }

    public String getCode() {
        return code;
    }

    public String getLocale() {
        return locale;
    }

    public int getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * Falls back to FA for any code other than "1" or "2", e.g. "3" gives FA; a null code throws
     * NullPointerException.
     */
    public static Language getLanguageByCode(String code) {
        if (code.equalsIgnoreCase("2"))
            return FA;
        else if (code.equalsIgnoreCase("1"))
            return EN;

        return FA;
    }
}
