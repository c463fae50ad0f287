package com.valvirix.mobilebank.ui.branches.around;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * The nearby branches around the user, drawn as a compass: the user in the middle, the search
 * radius as the circle, and each branch as a dot at its angle from the heading and its share of
 * the radius ("angle" and "scale_distance" of the branch maps). The nearest branch's name and
 * address are shown in the given text views.
 */
public class NearbyView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LinkedList branches = new LinkedList();

    public NearbyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showBranches(float bearing, LinkedList branches, TextView nameView, TextView addressView,
                             Location userLocation) {
        this.branches = branches;
        HashMap nearest = null;
        for (Object item : branches) {
            HashMap branch = (HashMap) item;
            if (nearest == null || Double.parseDouble((String) branch.get("distance"))
                    < Double.parseDouble((String) nearest.get("distance"))) {
                nearest = branch;
            }
        }
        nameView.setText(nearest == null ? "" : String.valueOf(nearest.get("name")));
        addressView.setText(nearest == null ? "" : String.valueOf(nearest.get("address")));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float radius = Math.min(centerX, centerY) * 0.9f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(2, 118, 219));
        canvas.drawCircle(centerX, centerY, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, 8, paint);
        paint.setColor(Color.rgb(204, 41, 0));
        for (Object item : branches) {
            HashMap branch = (HashMap) item;
            // The angle is the heading less the branch's bearing, so a branch straight ahead is
            // drawn at the top.
            double angle = Math.toRadians(-Float.parseFloat((String) branch.get("angle")));
            float distance = Float.parseFloat((String) branch.get("scale_distance")) * radius;
            canvas.drawCircle(centerX + (float) (Math.sin(angle) * distance),
                    centerY - (float) (Math.cos(angle) * distance), 12, paint);
        }
    }
}
