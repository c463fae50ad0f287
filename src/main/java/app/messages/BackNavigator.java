package app.messages;

import androidx.fragment.app.FragmentActivity;

public class BackNavigator {

    /**
     * A count of one finishes the activity. More than one, outside home, pops the back stack and
     * returns TRUE. Otherwise, including a zero count or home, the stack is popped back to the
     * first entry, if there is one, and FALSE is returned.
     */
    public static Boolean popOrFinish(FragmentActivity activity, Boolean isHome, Boolean forceExit) {
        int count = activity.getSupportFragmentManager().getBackStackEntryCount();

        if (count == 1) {
            activity.finish();
            return Boolean.FALSE;
        } else if (count > 1 && !isHome) {
            activity.invalidateOptionsMenu();
            activity.getSupportFragmentManager().popBackStack();
            return Boolean.TRUE;
        } else {
            if (count > 0) {
                activity.getSupportFragmentManager().popBackStack(activity.getSupportFragmentManager().getBackStackEntryAt(0).getId(), 0);
            }
            return Boolean.FALSE;
        }
    }

    public static void navigateBack(FragmentActivity activity, Boolean isHome) {
        int count = activity.getSupportFragmentManager().getBackStackEntryCount();

        if (count <= 1) {
            activity.finish();
        } else if (count > 1 && !isHome) {
            activity.invalidateOptionsMenu();
            activity.getSupportFragmentManager().popBackStack();
        } else {
            activity.getSupportFragmentManager().popBackStack(activity.getSupportFragmentManager().getBackStackEntryAt(0).getId(), 0);
        }
    }

    /**
     * Drops the count-of-one and home branches, so anything but the pop finishes the
     * activity.
     */
    public static Boolean backNavigateBool(FragmentActivity activity, Boolean isHome, Boolean forceExit) {
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 1 && !isHome) {
            activity.invalidateOptionsMenu();
            activity.getSupportFragmentManager().popBackStack();
            return Boolean.TRUE;
        } else {
            activity.finish();
            return Boolean.FALSE;
        }
    }

    public static void backNavigateVoid(FragmentActivity activity, Boolean isHome) {
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 1 && !isHome) {
            activity.invalidateOptionsMenu();
            activity.getSupportFragmentManager().popBackStack();
        } else {
            activity.finish();
        }
    }

    /**
     * Same as navigateBack, except that the home branch pops back to the second entry.
     */
    public static void popToFirst(FragmentActivity activity, Boolean isHome) {
        int count = activity.getSupportFragmentManager().getBackStackEntryCount();

        if (count <= 1) {
            activity.finish();
        } else if (count > 1 && !isHome) {
            activity.invalidateOptionsMenu();
            activity.getSupportFragmentManager().popBackStack();
        } else {
            activity.getSupportFragmentManager().popBackStack(activity.getSupportFragmentManager().getBackStackEntryAt(1).getId(), 0);
        }
    }
}
