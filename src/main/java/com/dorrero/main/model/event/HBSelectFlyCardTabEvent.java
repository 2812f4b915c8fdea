/*
 * Empty final marker type; instances carry nothing beyond their class identity.
 */
package com.dorrero.main.model.event;

public final class HBSelectFlyCardTabEvent {
}
