/*
 * An empty marker event whose type alone carries the refresh signal.
 */
package event;

public class RefreshTaskEvent {
}
