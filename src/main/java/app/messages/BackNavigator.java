package app.messages;

import androidx.fragment.app.e_2;

public class BackNavigator {

    /**
     * A count of one finishes the activity. More than one, outside home, calls X0() and returns
     * TRUE. Otherwise, including a zero count or home, Y0 gets m0(0)'s id and FALSE is returned.
     */
    public static Boolean popOrFinish(e_2 activity, Boolean isHome, Boolean forceExit) {
        int count = activity.X0().n0();

        if (count == 1) {
            activity.finish();
            return Boolean.FALSE;
        } else if (count > 1 && !isHome) {
            activity.invalidateOptionsMenu();
            activity.X0().X0();
            return Boolean.TRUE;
        } else {
            activity.X0().Y0(activity.X0().m0(0).getId(), 0);
            return Boolean.FALSE;
        }
    }

    public static void navigateBack(e_2 activity, Boolean isHome) {
        int count = activity.X0().n0();

        if (count <= 1) {
            activity.finish();
        } else if (count > 1 && !isHome) {
            activity.invalidateOptionsMenu();
            activity.X0().X0();
        } else {
            activity.X0().Y0(activity.X0().m0(0).getId(), 0);
        }
    }

    /**
     * Drops the count-of-one and home branches, so anything but the X0() call finishes the
     * activity.
     */
    public static Boolean backNavigateBool(e_2 activity, Boolean isHome, Boolean forceExit) {
        if (activity.X0().n0() > 1 && !isHome) {
            activity.invalidateOptionsMenu();
            activity.X0().X0();
            return Boolean.TRUE;
        } else {
            activity.finish();
            return Boolean.FALSE;
        }
    }

    public static void backNavigateVoid(e_2 activity, Boolean isHome) {
        if (activity.X0().n0() > 1 && !isHome) {
            activity.invalidateOptionsMenu();
            activity.X0().X0();
        } else {
            activity.finish();
        }
    }

    /**
     * Same as navigateBack, except that the home branch uses m0(1).
     */
    public static void popToFirst(e_2 activity, Boolean isHome) {
        int count = activity.X0().n0();

        if (count <= 1) {
            activity.finish();
        } else if (count > 1 && !isHome) {
            activity.invalidateOptionsMenu();
            activity.X0().X0();
        } else {
            activity.X0().Y0(activity.X0().m0(1).getId(), 0);
        }
    }
}
