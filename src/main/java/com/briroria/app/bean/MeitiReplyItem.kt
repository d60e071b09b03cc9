/*
 * Holds one reply with author, time, count, content and a praise flag.
 */
package com.briroria.app.bean

class MeitiReplyItem(val avatar: String,
                     val name: String,
                     val time: String,
                     val number: Int,
                     val content: String,
                     val praise: Boolean)
