/*
 * An account selection identified by an app token id string.
 */
package com.zendetra.authy.user.entity

class SelectedApp(val id: String) : SelectedAccount()
