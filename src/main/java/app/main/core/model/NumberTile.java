/*
 * One grid cell: the number it shows and a covered flag.
 */
package app.main.core.model;

public class NumberTile {
    public int number;
    public boolean covered;
}
