/*
 * Callback through which a grid cell reports the tapped tile's position.
 */
package app.main.core.listener;

public interface TileClickListener {
    void onTileClick(int index);
}
