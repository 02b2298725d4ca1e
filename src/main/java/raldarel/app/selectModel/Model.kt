/*
 * Holds a read-only display name and identifier for one entry.
 */
package raldarel.app.selectModel

class Model(val name: String, val iD: String)
