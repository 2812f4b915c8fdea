package adapter;

/**
 * Gives the gif helper of a post list the images of each row. Screens implement the getImageUrl /
 * isImageItem or hasImageGrid forms; the helper reads getUrl / hasImages.
 */
public interface ImageUrlAdapter {
    /** Number of rows. */
    int getLength();

    /** Number of images in the row. */
    int getImageCount(int position);

    default String getImageUrl(int position, int imagePosition) {
        return null;
    }

    default String getUrl(int position, int imagePosition) {
        return getImageUrl(position, imagePosition);
    }

    default boolean hasImageGrid(int position) {
        return getImageCount(position) > 0;
    }

    default boolean isImageItem(int position) {
        return hasImageGrid(position);
    }

    default boolean hasImages(int position) {
        return isImageItem(position);
    }
}
