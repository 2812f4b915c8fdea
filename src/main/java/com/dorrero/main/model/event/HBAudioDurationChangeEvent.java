/*
 * Empty final marker type; instances carry no data, so only the class itself signals.
 */
package com.dorrero.main.model.event;

public final class HBAudioDurationChangeEvent {
}
