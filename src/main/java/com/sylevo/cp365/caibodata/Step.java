package com.sylevo.cp365.caibodata;

/**
 * One user's step count on one day.
 */
public class Step {
    int number;

    public Step(int number) {
        this.number = number;
    }

    public int getNumber() { return number; }
}
