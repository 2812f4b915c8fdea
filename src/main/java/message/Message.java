package message;

/**
 * A chunk of encoded bytes queued by com.cyvimex.MessageQueue.
 */
public class Message {

    public byte[] data;

    public int length;

    /** Drops the bytes. */
    public void release() {
        data = null;
        length = 0;
    }
}
