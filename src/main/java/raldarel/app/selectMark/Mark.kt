/*
 * One list row: display name, icon drawable id and server id.
 */
package raldarel.app.selectMark

class Mark(val name: String, val path: Int, val iD: String)
