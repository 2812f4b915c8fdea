/*
 * Empty final marker type; instances hold no data, so the type alone matters.
 */
package com.dorrero.main.model.event;

public final class HBEditInfoNewsTabEvent {
}
