package com.bbpos.bbdevice001;

/**
 * One frame of the reader protocol: a frame type byte, the two-byte command code, the two-byte
 * payload length, the payload and a checksum byte over everything before it. The payload starts
 * with two bytes, the result and the language on a frame the host sends, the status and the
 * battery status on a frame the reader sends, followed by the command's data.
 */
class Command {
    static final byte HOST_FRAME = 0x4D;
    static final byte READER_FRAME = 0x52;

    private byte frameType;
    private byte[] command;
    private byte first;
    private byte second;
    private byte[] data;

    /**
     * Reads a received frame. The caller has already checked its length and checksum.
     */
    Command(byte[] frame) {
        frameType = frame[0];
        command = new byte[] { frame[1], frame[2] };
        int length = ((frame[3] & 0xFF) << 8) | (frame[4] & 0xFF);
        first = length > 0 ? frame[5] : 0;
        second = length > 1 ? frame[6] : 0;
        data = new byte[Math.max(0, length - 2)];
        System.arraycopy(frame, 7, data, 0, data.length);
    }

    Command(byte[] command, byte result, byte lang, byte[] data) {
        this(HOST_FRAME, command, result, lang, data);
    }

    Command(byte frameType, byte[] command, byte first, byte second, byte[] data) {
        this.frameType = frameType;
        this.command = command;
        this.first = first;
        this.second = second;
        this.data = data == null ? new byte[0] : data;
    }

    Command copy() {
        return new Command(frameType, command, first, second, data.clone());
    }

    void setResult(byte result) {
        first = result;
    }

    byte[] getCommand() {
        return command;
    }

    int getStatus() {
        return first & 0xFF;
    }

    int getBatteryStatus() {
        return second & 0xFF;
    }

    byte[] getData() {
        return data;
    }

    byte[] toFrame() {
        int length = data.length + 2;
        byte[] frame = new byte[length + 6];
        frame[0] = frameType;
        frame[1] = command[0];
        frame[2] = command[1];
        frame[3] = (byte) (length >> 8);
        frame[4] = (byte) length;
        frame[5] = first;
        frame[6] = second;
        System.arraycopy(data, 0, frame, 7, data.length);
        byte[] covered = new byte[length + 5];
        System.arraycopy(frame, 0, covered, 0, covered.length);
        frame[length + 5] = Checksum.calculate(covered);
        return frame;
    }
}
