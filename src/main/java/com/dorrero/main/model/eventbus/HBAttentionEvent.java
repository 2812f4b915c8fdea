/*
 * Final class with no fields; only its type carries meaning to a receiver.
 */
package com.dorrero.main.model.eventbus;

public final class HBAttentionEvent {
    public HBAttentionEvent() {
    }
}
