package com.bbpos.bbdevice001;

/**
 * Settings of the audio frame decoder.
 */
final class DecodeSettings {

    private DecodeSettings() {
    }

    /**
     * SILENCE ends a frame at a stretch of silence; LENGTH reads the frame's length field.
     */
    enum DecodeMode {
        SILENCE,
        LENGTH
    }
}
