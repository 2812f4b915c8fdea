/*
 * Empty final marker type with no fields; only its class carries meaning.
 */
package com.dorrero.main.model.event;

public final class HBEditVideoNewsTabEvent {
}
