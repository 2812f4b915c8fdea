// Stand-in for PictureSelector v3 (com.luck.picture.lib, not served): how the selector's own
// grid would load thumbnails. The system picker used here draws its own, so nothing calls it.
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
