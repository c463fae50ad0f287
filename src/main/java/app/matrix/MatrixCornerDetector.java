package app.matrix;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

/**
 * <p>
 * Detects the corners of a black area in a bit matrix.
 * It assumes that the area has a sufficient white zone around it
 * </p>
 */
public final class MatrixCornerDetector {

    private final BitMatrix image;
    private final int height;
    private final int width;
    private final int left;
    private final int right;
    private final int top;
    private final int bottom;

    /**
     * @param image image to detect on
     * @param resolution  size of the initial scan area
     * @param yPosition Y value of the scanned area
     * @param xPosition X value of the scanned area
     * @throws NotFoundException if the initial scan area is not within the image
     */
     public MatrixCornerDetector(BitMatrix image, int resolution, int yPosition, int xPosition)
            throws NotFoundException {
        // The box spans halfSize on each side of the given point. Resolution 10 at (50, 50) gives
        // 45..55 on both axes. Even resolutions therefore give a box one pixel wider than the
        // resolution.
        this.image = image;
        width = image.getWidth();
        height = image.getHeight();

        int halfSize = resolution >> 1;
        top = yPosition - halfSize;
        bottom = yPosition + halfSize;
        left = xPosition - halfSize;
        right = xPosition + halfSize;

        // The whole box, including its right and bottom edges, must lie strictly inside the image.
        if (left < 0 || top < 0 || right >= width || bottom >= height) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * @param image barcode image to find a rectangle in
     * @throws NotFoundException if image is too small to accommodate a 30x30 area
     */
     public MatrixCornerDetector(BitMatrix image) throws NotFoundException {
        this.image = image;
        width = image.getWidth();
        height = image.getHeight();

        // This builds a 30x30 box centred in the image. A width of 100 gives left 35 and right 65.
        // Any image narrower or shorter than 31 pixels is rejected.
        top = (height - 30) >> 1;
        bottom = (height + 30) >> 1;
        left = (width - 30) >> 1;
        right = (width + 30) >> 1;

        if (left < 0 || top < 0 || right >= width || bottom >= height) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * The output's first point comes from the bottomRight argument and its last from the topLeft
     * argument. Every coordinate moves by one pixel, and for some coordinates the sign depends on
     * the branch.
     */
    private ResultPoint[] orderCorners(ResultPoint topLeft, ResultPoint topRight, ResultPoint bottomLeft, ResultPoint bottomRight) {

        float xTopLeft = topLeft.getX();
        float yTopLeft = topLeft.getY();
        float xTopRight = topRight.getX();
        float yTopRight = topRight.getY();
        float xBottomLeft = bottomLeft.getX();
        float yBottomLeft = bottomLeft.getY();
        float xBottomRight = bottomRight.getX();
        float yBottomRight = bottomRight.getY();

        if (xTopLeft < width / 2.0f) {
            float xTopLeft2 = xBottomRight - 1;
            float yTopLeft2 = yBottomRight + 1;
            float xTopRight2 = xTopRight + 1;
            float yTopRight2 = yTopRight + 1;
            float xBottomLeft2 = xBottomLeft - 1;
            float yBottomLeft2 = yBottomLeft - 1;
            float xBottomRight2 = xTopLeft + 1;
            float yBottomRight2 = yTopLeft - 1;
            return new ResultPoint[]{
                    new ResultPoint(xTopLeft2, yTopLeft2),
                    new ResultPoint(xTopRight2, yTopRight2),
                    new ResultPoint(xBottomLeft2, yBottomLeft2),
                    new ResultPoint(xBottomRight2, yBottomRight2)
            };
        } else {
            float xTopLeft3 = xBottomRight + 1;
            float yTopLeft3 = yBottomRight + 1;
            float xTopRight3 = xTopRight + 1;
            float yTopRight3 = yTopRight - 1;
            float xBottomLeft3 = xBottomLeft - 1;
            float yBottomLeft3 = yBottomLeft + 1;
            float xBottomRight3 = xTopLeft - 1;
            float yBottomRight3 = yTopLeft - 1;
            return new ResultPoint[]{
                    new ResultPoint(xTopLeft3, yTopLeft3),
                    new ResultPoint(xTopRight3, yTopRight3),
                    new ResultPoint(xBottomLeft3, yBottomLeft3),
                    new ResultPoint(xBottomRight3, yBottomRight3)
            };
        }
    }

    /**
     * Checks whether a black point lies in the given range of a row or column
     *
     * @param begin row/column to start scanning
     * @param end   row/column to stop scanning
     * @param fixed barcode row/column to scan
     * @return <code>true</code> if the given line contains at least one black point
     */
    private boolean hasBlackRun(int begin, int end, int fixed, boolean horizontal) {
        if (horizontal) {
            for (int x = begin; x <= end; x++) {
                if (image.get(x, fixed)) {
                    return true;
                }
            }
        } else {
            for (int y = begin; y <= end; y++) {
                if (image.get(fixed, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int roundedDistance(float aX, float aY, float bX, float bY) {
        float dx = aX - bX;
        float dy = aY - bY;
        return round((float) Math.sqrt(dx * dx + dy * dy));
    }

    /**
     * Finds the first black point on the line between the two given points
     *
     * @param aX x coordinate to start scanning
     * @param aY y coordinate to start scanning
     * @param bX x coordinate to stop scanning
     * @param bY y coordinate to stop scanning
     * @return {@link ResultPoint} encapsulating the black point discovered;
     * or {@code null} if the line has no black point
     */
    private ResultPoint findBlackPointOnLine(float aX, float aY, float bX, float bY) {
        // Only points i = 0 .. distance - 1 are tested, so the end point itself is never checked.
        // A segment of length √2 rounds to 1, so only its start point is tested.
        int distance = roundedDistance(aX, aY, bX, bY);
        float stepX = (bX - aX) / distance;
        float stepY = (bY - aY) / distance;

        ResultPoint result = null;
        for (int i = 0; i < distance; i++) {
            int x = round(stepX * i + aX);
            int y = round(stepY * i + aY);
            if (image.get(x, y)) {
                result = new ResultPoint(x, y);
                break;
            }
        }

        return result;
    }

    /**
     * Truncation goes toward zero, so negative inputs round upward. For example, -0.7 becomes
     * (int)(-0.2), which is 0.
     */
    private static int round(float d) {
        return (int) (d + 0.5f);
    }

    /**
     * <p>Detects the corner points of the black area.</p>
     *
     * @return {@link ResultPoint}[] describing the corner points of the detected area
     * @throws NotFoundException if no area can be found
     */
     public ResultPoint[] detect() throws NotFoundException {
        // Starting values: vertical = left, horizontal = right, starty = top, startx = bottom.
        int vertical = this.left;
        int horizontal = this.right;
        int starty = this.top;
        int startx = this.bottom;
        boolean sizeExceeded = false;
        boolean onObject = true;
        boolean online = true;
        boolean foundBlackRun = false;

        // search area from inside to outside
        while (online) {
            onObject = true;
            online = false;

            // extend right
            while (onObject && horizontal < width) {
                onObject = hasBlackRun(starty, startx, horizontal, false);
                if (onObject) {
                    horizontal++;
                    online = true;
                }
            }
            // Reaching the image border counts as failure, because the area must have a white
            // margin inside the image.
            if (horizontal >= width) {
                sizeExceeded = true;
                break;
            }

            // extend bottom
            onObject = true;
            while (onObject && startx < height) {
                onObject = hasBlackRun(vertical, horizontal, startx, true);
                if (onObject) {
                    startx++;
                    online = true;
                }
            }
            if (startx >= height) {
                sizeExceeded = true;
                break;
            }

            // extend left
            onObject = true;
            while (onObject && vertical >= 0) {
                onObject = hasBlackRun(starty, startx, vertical, false);
                if (onObject) {
                    vertical--;
                    online = true;
                }
            }
            if (vertical < 0) {
                sizeExceeded = true;
                break;
            }

            // extend top
            onObject = true;
            while (onObject && starty >= 0) {
                onObject = hasBlackRun(vertical, horizontal, starty, true);
                if (onObject) {
                    starty--;
                    online = true;
                }
            }
            if (starty < 0) {
                sizeExceeded = true;
                break;
            }

            // remember that the area grew at least once
            if (online) {
                foundBlackRun = true;
            }

        }
        if (!sizeExceeded && foundBlackRun) {

            // This span bounds the diagonal offsets tried at each corner.
            int maxSize = horizontal - vertical;

            // look for a black point near each corner of the found area
            ResultPoint result = null;
            for (int i = 1; i < maxSize; i++) {
                result = findBlackPointOnLine(vertical, startx - i, vertical + i, startx);
                if (result != null) {
                    break;
                }
            }
            if (result == null) {
                throw NotFoundException.getNotFoundInstance();
            }
            ResultPoint first = result;

            result = null;
            for (int i = 1; i < maxSize; i++) {
                result = findBlackPointOnLine(vertical, starty + i, vertical + i, starty);
                if (result != null) {
                    break;
                }
            }
            if (result == null) {
                throw NotFoundException.getNotFoundInstance();
            }
            ResultPoint second = result;

            result = null;
            for (int i = 1; i < maxSize; i++) {
                result = findBlackPointOnLine(horizontal, starty + i, horizontal - i, starty);
                if (result != null) {
                    break;
                }
            }
            if (result == null) {
                throw NotFoundException.getNotFoundInstance();
            }
            ResultPoint third = result;

            result = null;
            for (int i = 1; i < maxSize; i++) {
                result = findBlackPointOnLine(horizontal, startx - i, horizontal - i, startx);
                if (result != null) {
                    break;
                }
            }
            if (result == null) {
                throw NotFoundException.getNotFoundInstance();
            }

            // The arguments are deliberately not in discovery order; orderCorners maps them to
            // their final positions.
            return orderCorners(result, first, third, second);
        }
        throw NotFoundException.getNotFoundInstance();
    }
}
