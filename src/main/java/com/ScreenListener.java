package com;

/**
 * Implemented by objects that take a ScorePopup event through onEvent.
 */
public interface ScreenListener {
    /** Called by someone who wants to notify this of an event */
    public void onEvent(ScorePopup event);
}
