package com.sylevo.cp365.events;

/**
 * Asks the screens of the finished payment flow to close.
 */
public class CloseActivityEvent {
}
