/*
 * Fills the LevelLoader cache for levels 1 to 15 in order on the timer thread, so later loads of
 * these paths return at once.
 */
package com;

import java.util.TimerTask;

final class LevelPreloadTask extends TimerTask {
    @Override
    public final void run() {
        // Paths must match later calls exactly, since the cache is keyed by the path string.
        LevelLoader.loadLevel("/level1.txt");
        LevelLoader.loadLevel("/level2.txt");
        LevelLoader.loadLevel("/level3.txt");
        LevelLoader.loadLevel("/level4.txt");
        LevelLoader.loadLevel("/level5.txt");
        LevelLoader.loadLevel("/level6.txt");
        LevelLoader.loadLevel("/level7.txt");
        LevelLoader.loadLevel("/level8.txt");
        LevelLoader.loadLevel("/level9.txt");
        LevelLoader.loadLevel("/level10.txt");
        LevelLoader.loadLevel("/level11.txt");
        LevelLoader.loadLevel("/level12.txt");
        LevelLoader.loadLevel("/level13.txt");
        LevelLoader.loadLevel("/level14.txt");
        LevelLoader.loadLevel("/level15.txt");
    }
}
