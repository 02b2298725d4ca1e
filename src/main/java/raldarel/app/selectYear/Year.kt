package raldarel.app.selectYear

/**
 * name is shown and filtered on; id is passed on as yearID.
 */
class Year(
    val name: String,
    val id: String
)
