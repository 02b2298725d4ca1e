package raldarel.app.selectMark

/**
 * imageId holds a drawable resource id from getImageId, which is 0 when no image matches the name.
 */
class Mark(val name: String, val imageId: Int, val id: String)
