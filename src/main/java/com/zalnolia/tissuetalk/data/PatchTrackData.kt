/*
 * Groups the properties of one track item, from its number, type and ids to media URLs and action
 * bar text. Every property is nullable, and all but member_email are var.
 */
package com.zalnolia.tissuetalk.data

data class PatchTrackData(
    var id: String?,
    var item_number: Int?,
    var item_type: String?,
    var item_id: String?,
    val member_email: String?,
    var receive_messages: Boolean?,
    var started: Boolean?,
    var name: String?,
    var location: String?,
    var message: String?,
    var date_added: String?,
    var image_url: String?,
    var video_url: String?,
    var message_prompt: String?,
    var download_url: String?,
    var action_bar_text: String?,
    var action_bar_url: String?
)
