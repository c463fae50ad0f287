/*
 * Declares an empty abstract generic base class with no members.
 */
package app.adapter;

public abstract class BaseRecyclerAdapter<T> {
}
