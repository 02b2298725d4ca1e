/*
 * Holds one year's display name and the ID passed to the catalog.
 */
package raldarel.app.selectYear

class Year(
    val name: String,
    val iD: String
)
