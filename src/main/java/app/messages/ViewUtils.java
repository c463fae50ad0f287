package app.messages;

import android.view.View;
import android.widget.ImageButton;

import com.valvirix.tosenew.R;

import androidx.core.view.ViewCompat;

/**
 * The Class ViewUtils.
 */
public class ViewUtils {
    /**
     * Checks if is point in view.
     *
     * @param view
     *            the view
     * @param x
     *            the x
     * @param y
     *            the y
     * @return true, if is point in view
     */
    public static boolean isPointInView(View view, int x, int y) {
        // Adding 0.5f before the int cast rounds a non-negative value to the nearest pixel instead
        // of truncating it, e.g. 2.6 becomes 3.
        int translationX = (int) (ViewCompat.getTranslationX(view) + 0.5f);
        int translationY = (int) (ViewCompat.getTranslationY(view) + 0.5f);

        int left = translationX + view.getLeft();
        int right = translationX + view.getRight();
        int top = translationY + view.getTop();
        int bottom = translationY + view.getBottom();
        // Both bounds are inclusive, so a point exactly on the right or bottom edge counts as
        // inside.
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    /**
     * Sets the up overflow button.
     *
     * @param view
     *            the view
     * @param onClickListener
     *            the on click listener
     */
    public static void setupOverflowButton(View view, View.OnClickListener onClickListener) {
        final ImageButton overflowButton= view.findViewById(R.id.overflow_button);
        overflowButton.setVisibility(View.VISIBLE);
        overflowButton.setImageResource(R.drawable.ic_action_edit);
        overflowButton.setOnClickListener(onClickListener);
        // The whole row and the button share one listener, so a tap on either runs the same
        // action.
        view.setOnClickListener(onClickListener);
    }
}
