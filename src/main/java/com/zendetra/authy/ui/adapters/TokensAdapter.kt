package com.zendetra.authy.ui.adapters

/**
 * View type codes; keep them distinct so headers and tokens never share a layout.
 */
private const val HEADER_ITEM = 0

private const val TOKEN_ITEM = 1
