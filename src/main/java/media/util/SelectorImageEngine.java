package media.util;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * The picture selector's thumbnail loader. The selector in use draws its own grid and calls none of
 * the engine's loading methods, so this holds none.
 */
public class SelectorImageEngine implements ImageEngine {
}
