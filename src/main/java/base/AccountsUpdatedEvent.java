package base;

/**
 * Tells the dashboard that the stored accounts have changed.
 */
public class AccountsUpdatedEvent {
}
