/*
 * Stand-in for the Hyphenate chat SDK's voice body (see ChatServer).
 */
package com.hyphenate.chat;

import java.io.File;

public class EMVoiceMessageBody extends EMFileMessageBody {
    private final int length;

    public EMVoiceMessageBody(File voiceFile, int timeLength) {
        super(voiceFile.getAbsolutePath());
        this.length = timeLength;
    }

    public int getLength() {
        return length;
    }
}
