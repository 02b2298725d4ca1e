/*
 * Plain holder for one catalog row's name, article number and type.
 */
package raldarel.app.showCatalog

class Wiper(val name: String,
            val articleNumb: String,
            val type: String)
