package app.persiancalendar;

/**
 * Names of the Persian calendar: the months from Farvardin, and the days of the week from
 * Saturday (Shanbeh).
 */
public class AppContext {

    public static final String[] monthNames = {"Farvardin", "Ordibehesht", "Khordad", "Tir", "Mordad",
            "Shahrivar", "Mehr", "Aban", "Azar", "Dey", "Bahman", "Esfand"};

    public static final String[] weekdayNames = {"Shanbeh", "Yekshanbeh", "Doshanbeh", "Seshanbeh",
            "Chaharshanbeh", "Panjshanbeh", "Jomeh"};
}
