package com.pelvedex.waimai.activity

/**
 * This is the intent extra key for the rules text. Senders must use this constant with putExtra.
 */
const val INVITATION_RULES = "invitation_rules"
