/*
 * Paints a drop shadow in pieces: drawCorner fills an arc sector with a radial gradient, drawEdge
 * fills a strip with a vertical linear gradient, and getCenterPaint gives a flat paint for the
 * interior. All three use colors that setBaseColor derives from one base color at alphas 68, 20
 * and 0. Each draw applies the given matrix between save and restore, and both draw methods change
 * the RectF they are passed.
 */
package shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ShadowPainter {
    // Shared gradient buffers, refilled before each draw
    private static final int[] linearColors = new int[3];
    private static final float[] linearStops = {0.f, 0.5f, 1.f};
    private static final int[] radialColors = new int[4];
    private static final float[] radialStops = {0.f, 0.f, 0.5f, 1.f};

    private int outerColor;
    private int middleColor;
    private int innerColor;

    private final Path arcPath = new Path();
    private Paint arcPaint = new Paint();
    private final Paint centerPaint = new Paint();
    private final Paint cornerPaint;
    private final Paint edgePaint;

    public ShadowPainter() {
        this(Color.BLACK);
    }

    public ShadowPainter(int color) {
        // Field initializers run before this, so centerPaint already exists when setBaseColor sets
        // its color.
        setBaseColor(color);
        arcPaint.setColor(0);
        cornerPaint = new Paint(Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);
        // Copies cornerPaint's dither flag and fill style.
        edgePaint = new Paint(cornerPaint);
    }

    public void drawCorner(Canvas canvas, Matrix dropShadowMatrix, RectF cornerShadowBounds, int cornerShadowRadius, float edgeShadowTop, float rotation) {
        // A negative sweep keeps the bounds and runs the gradient from transparent outward to
        // outerColor. Otherwise the wedge is cut out of the clip, the bounds grow by the radius,
        // and the colors run from outerColor at the ring at fraction a to transparent at the edge.
        boolean drawVerticalEdges = rotation < 0.f;
        Path arcPath = this.arcPath;
        if (drawVerticalEdges) {
            radialColors[0] = 0;
            radialColors[1] = innerColor;
            radialColors[2] = middleColor;
            radialColors[3] = outerColor;
        } else {
            arcPath.rewind();
            arcPath.moveTo(cornerShadowBounds.centerX(), cornerShadowBounds.centerY());
            arcPath.arcTo(cornerShadowBounds, edgeShadowTop, rotation);
            arcPath.close();

            float startRatio = cornerShadowRadius;
            // Negative insets enlarge the caller's rect by the radius on every side.
            cornerShadowBounds.inset(-startRatio, -startRatio);

            radialColors[0] = 0;
            radialColors[1] = outerColor;
            radialColors[2] = middleColor;
            radialColors[3] = innerColor;
        }

        float cornerShadowRadius1 = cornerShadowBounds.width() / 2;
        if (cornerShadowRadius1 <= 0.f) {
            return;
        }
        // Example: bounds 40 wide with radius 10 grow to 60, giving a half width of 30, so a = 1 -
        // 10/30 ≈ 0.667 and the stops become 0, 0.667, 0.833, 1.
        float a = 1.f - cornerShadowRadius / cornerShadowRadius1;
        radialStops[1] = a;
        radialStops[2] = ((1.f - a) / 2.f) + a;
        Paint paint = cornerPaint;
        RadialGradient gradient = new RadialGradient(cornerShadowBounds.centerX(), cornerShadowBounds.centerY(), cornerShadowRadius1, radialColors, radialStops, Shader.TileMode.CLAMP);
        paint.setShader(gradient);

        canvas.save();
        canvas.concat(dropShadowMatrix);
        if (!drawVerticalEdges) {
            canvas.clipPath(arcPath, Region.Op.DIFFERENCE);
            canvas.drawPath(arcPath, arcPaint);
        }
        canvas.drawArc(cornerShadowBounds, edgeShadowTop, rotation, true, cornerPaint);
        canvas.restore();
    }

    public void drawEdge(Canvas canvas, Matrix dropShadowMatrix, RectF cornerShadowBounds, int cornerShadowRadius) {
        // Net effect: the top moves up by the radius and the bottom stays; top 0, bottom 10,
        // radius 4 become top -4, bottom 10.
        cornerShadowBounds.bottom += cornerShadowRadius;
        float offsetY = -cornerShadowRadius;
        cornerShadowBounds.offset(0.f, offsetY);
        linearColors[0] = innerColor;
        linearColors[1] = middleColor;
        linearColors[2] = outerColor;

        Paint paint = edgePaint;
        float centerX = cornerShadowBounds.left;
        float top = cornerShadowBounds.top;
        float bottom = cornerShadowBounds.bottom;

        // Both ends share x, so the gradient runs straight down from transparent through
        // middleColor to outerColor.
        LinearGradient gradient = new LinearGradient(centerX, top, centerX, bottom, linearColors, linearStops, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        canvas.save();
        canvas.concat(dropShadowMatrix);
        canvas.drawRect(cornerShadowBounds, paint);
        canvas.restore();
    }

    public Paint getCenterPaint() {
        return centerPaint;
    }

    public void setBaseColor(int baseColor) {
        outerColor = ColorUtils.setAlphaComponent(baseColor, 68);
        middleColor = ColorUtils.setAlphaComponent(baseColor, 20);
        int transparentColor = ColorUtils.setAlphaComponent(baseColor, 0);
        innerColor = transparentColor;
        centerPaint.setColor(outerColor);
    }
}
