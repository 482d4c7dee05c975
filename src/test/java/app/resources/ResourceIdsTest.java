/*
 * Fails when ResourceIds in app.resources and in app.viewmodel hold different resourceId values.
 */
package app.resources;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ResourceIdsTest {
    @Test
    public void newGroupKeepsTheIdThatTheLiteralHolds() {
        assertEquals(app.viewmodel.ResourceIds.resourceId, ResourceIds.resourceId);
    }
}
