/*
 * Holds two string constants used as event names for click and enter events.
 */
package event.constants;

public class EventNames {

    public static final  String CLICK_EVENT = "EVENT_CLICK";
    public static final  String ENTER_EVENT = "EVENT_ENTER";
}
