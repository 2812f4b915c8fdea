/*
 * Registers this class in ProtectionSpecificHeader.uuidRegistry under USER_TYPE once the class is
 * initialized, and reports USER_TYPE as its system id. parse stores the given buffer itself
 * without reading it, and getData returns that same buffer.
 */
package app.raltetro;

import com.googlecode.mp4parser.boxes.piff.ProtectionSpecificHeader;

import java.nio.ByteBuffer;
import java.util.UUID;

public class UnknownUserTypeBox extends ProtectionSpecificHeader {
    public static UUID USER_TYPE;
    public ByteBuffer data;

    static {
        UUID id = UUID.fromString("00000000-0000-0000-0000-000000000000");
        USER_TYPE = id;
        ProtectionSpecificHeader.uuidRegistry.put(id, UnknownUserTypeBox.class);
    }

    @Override
    public ByteBuffer getData() {
        return this.data;
    }

    @Override
    public UUID getSystemId() {
        return USER_TYPE;
    }

    @Override
    public void parse(ByteBuffer byteBuffer) {
        this.data = byteBuffer;
    }
}
