package app.rest.event;

/**
 * Common supertype returned by every EventFactory. It holds no state itself.
 */
public abstract class ServiceEvent {

	/**
	 * Protected constructor to ensure only subclass can instantiate this class.
	 */
	protected ServiceEvent() {
	}
}
