/*
 * Only declares an empty nested marker interface, ResourceRecycler.
 */
package msp.android.engine.core.controllers;

public class ResourceController {
    public static interface ResourceRecycler {
    }

}
