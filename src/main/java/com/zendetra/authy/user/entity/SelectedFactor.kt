/*
 * An account selection identified by a factor sid string.
 */
package com.zendetra.authy.user.entity

class SelectedFactor(val sid: String) : SelectedAccount()
