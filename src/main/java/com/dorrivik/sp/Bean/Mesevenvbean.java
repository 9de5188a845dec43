package com.dorrivik.sp.Bean;

/** EventBus event: the home page asks MainActivity to show tab {@code position}. */
public class Mesevenvbean {
    /**
     * It is set only in the constructor, so a posted event cannot change.
     */
    private int position;

    public Mesevenvbean(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
