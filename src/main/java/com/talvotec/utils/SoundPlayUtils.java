package com.talvotec.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Short cues for the grab and order screens. There are no sound files in the app, so each cue is a
 * distinct system tone: 1/2 auto grab on/off, 3/4 voice on/off, 7 signed in, 8 payment or order
 * closed, 9 order saved. Other ids play the plain beep. Nothing plays before init.
 */
public class SoundPlayUtils {

    private static final int DURATION_MS = 300;

    private static ToneGenerator toneGenerator;

    public static void init(Context context) {
        if (toneGenerator == null) {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
        }
    }

    public static void play(int soundId) {
        if (toneGenerator == null) {
            return;
        }
        toneGenerator.startTone(toneOf(soundId), DURATION_MS);
    }

    private static int toneOf(int soundId) {
        switch (soundId) {
            case 1:
                return ToneGenerator.TONE_PROP_ACK;
            case 2:
                return ToneGenerator.TONE_PROP_NACK;
            case 3:
                return ToneGenerator.TONE_PROP_PROMPT;
            case 4:
                return ToneGenerator.TONE_PROP_BEEP2;
            case 7:
                return ToneGenerator.TONE_CDMA_CONFIRM;
            case 8:
                return ToneGenerator.TONE_CDMA_ALERT_AUTOREDIAL_LITE;
            case 9:
                return ToneGenerator.TONE_CDMA_PIP;
            default:
                return ToneGenerator.TONE_PROP_BEEP;
        }
    }
}
