/*
 * Holds one language option's display name and whether its row is checked.
 */
package com.pelvedex.shequ.activity

class Language(var name: String, var checked: Boolean)
