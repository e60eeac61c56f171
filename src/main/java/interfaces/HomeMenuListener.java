package interfaces;

/**
 * Receives the taps on a home menu's tiles: the tapped tile's icon value, which tells the tiles
 * apart.
 */
public interface HomeMenuListener {
    void onItemClick(int tileId);
}
