/*
 * Holds one fixed resource ID as a compile-time constant.
 */
package app.viewmodel;

final public class ResourceIds {
	public static final int resourceId = 2131296987;
}
