/*
 * Marker interface with no members, bounding presenter and activity view types.
 */
package com.zendetra.authy.base.view

interface BaseView
