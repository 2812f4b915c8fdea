/*
 * Holds one content item's details as a mutable data class whose string fields are nullable and
 * default to empty strings.
 */
package com.dorrero.main.model.intent

data class HBInfoDetailIntentBean @JvmOverloads constructor(var contentId: String? = "",           var contentUrl: String? = "",
                                  var contentTitle: String? = "",        var contentImg: String? = "",
                                  var imgList: String? = "",             var source: String? = "",
                                  var isFromSearch: Boolean = false,
                                  var fromXinhua: Boolean = false)
