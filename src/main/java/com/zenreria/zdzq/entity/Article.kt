/*
 * A LitePal table of articles, filled from data.json by App.
 */
package com.zenreria.zdzq.entity

import org.litepal.crud.LitePalSupport

data class Article(var image: String, var title: String, var content: String) : LitePalSupport()
