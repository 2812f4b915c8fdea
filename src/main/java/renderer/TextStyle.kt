package renderer

/**
 * The style RendererOptions.setTextStyle takes; nothing in the tree names a particular style.
 */
interface TextStyle
