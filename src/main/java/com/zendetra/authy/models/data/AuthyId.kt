package com.zendetra.authy.models.data

/**
 * The new user's id, as POST /json/users/new answers it.
 */
data class AuthyId(val id: String = "")
