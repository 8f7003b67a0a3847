/*
 * Mutable holder for one ArrayList, which stays null until assigned.
 */
package app.rtc;

import java.util.ArrayList;

public final class ItemList {
    public ArrayList items;
}
