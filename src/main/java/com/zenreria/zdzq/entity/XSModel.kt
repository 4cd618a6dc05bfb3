/*
 * An entry with image, name, type and content that LitePal can store as a database row.
 */
package com.zenreria.zdzq.entity

import org.litepal.crud.LitePalSupport

data class XSModel(var image: String,var name: String,var type:String,var content: String):LitePalSupport()
