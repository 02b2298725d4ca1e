package raldarel.app.selectModel

/**
 * name is displayed and searched; id travels on as modelID.
 */
class Model(val name: String, val id: String)
