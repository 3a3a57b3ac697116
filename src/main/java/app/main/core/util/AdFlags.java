/*
 * Static flag shared app-wide; finding the target sets it and a successful submit clears it.
 */
package app.main.core.util;

public class AdFlags {
    public static boolean shown;
}
