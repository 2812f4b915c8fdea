package media.util;

import com.luck.picture.lib.engine.ImageEngine;

/** The image engine the app's picture selector draws its thumbnails with. */
public class SelectorImageEngine implements ImageEngine {
}
