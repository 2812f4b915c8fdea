/*
 * Empty final marker type with no fields; its class alone identifies the signal.
 */
package com.dorrero.main.model.event;

public final class HBAudioInfoChangeEvent {
}
