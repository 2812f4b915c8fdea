/*
 * Empty final marker type; it holds no data and is told apart by class alone.
 */
package com.dorrero.main.model.event;

public final class HBImageNewsClickBackEvent {

}
