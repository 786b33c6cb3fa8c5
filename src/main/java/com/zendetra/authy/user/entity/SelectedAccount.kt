/*
 * Root of a closed set of account selections, so `when` over it can be exhaustive.
 */
package com.zendetra.authy.user.entity

sealed class SelectedAccount
