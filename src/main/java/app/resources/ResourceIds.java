/*
 * Exposes the generated view id new_group as a plain int constant in this package.
 */
package app.resources;

import com.b01t.multigrouptimer.R;

public final class ResourceIds {
    public static final int resourceId = R.id.new_group;
}
