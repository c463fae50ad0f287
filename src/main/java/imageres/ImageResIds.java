/*
 * Holds three consecutive integer resource ids as public compile-time constants.
 */
package imageres;

/**
 * Resource ids.
 */
public final class ImageResIds {

	public static final int imageOne = 2131165346;
	public static final int imageTwo = 2131165347;
	public static final int imageThree = 2131165348;
}
