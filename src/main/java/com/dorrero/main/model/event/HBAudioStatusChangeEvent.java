/*
 * Empty final marker type; it carries no state, only its class identity.
 */
package com.dorrero.main.model.event;

public final class HBAudioStatusChangeEvent {
}
