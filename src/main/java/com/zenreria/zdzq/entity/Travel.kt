/*
 * A LitePal travel row; ReadingTest filters one list by tag.
 */
package com.zenreria.zdzq.entity

import org.litepal.crud.LitePalSupport

data class Travel(var image: String, var title: String, var content: String, var tag: String) : LitePalSupport()
