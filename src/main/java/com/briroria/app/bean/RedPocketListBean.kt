/*
 * Holds one red pocket award record, with every field kept as a string.
 */
package com.briroria.app.bean

/**
 * Gson fills these fields from the JSON array in RedPocketFragment's response by property name.
 */
data class RedPocketListBean(val id: String,
                             val uid: String,
                             val rain_id: String,
                             val summoney: String,
                             val num: String,
                             val price: String,
                             val posttime: String,
                             val checkinfo: String,
                             val endtime: String,
                             val effective: String)
