/*
 * Integer play-mode constants with LOOP as the default; switchNextMode cycles SINGLE, LOOP,
 * SHUFFLE and back to SINGLE.
 */
package com.pelnotra.common.player;

/*
全局的播放模式
 */
public class PlayMode {
    public static final int SINGLE = 0;
    public static final int LOOP = 1;
    public static final int SHUFFLE = 2;

    public static int getDefault() {
        return LOOP;
    }

    public static int switchNextMode(int current) {
        switch (current) {
            case SINGLE:
                return LOOP;
            case LOOP:
                return SHUFFLE;
            case SHUFFLE:
                return SINGLE;
            // Any value outside 0 to 2 restarts the cycle at LOOP, e.g. 7 gives 1.
            default:
                return getDefault();
        }

    }
}
