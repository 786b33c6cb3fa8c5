package com.zendetra.authy.apps.config.entity

enum class AssetType(val value: String) {
    LOGO("logo_url"),
    LOGO_ALT("logo_alt_url"),
    MENU_ITEM("menu_item_url"),
    MENU_ITEM_V2("menu_item_v2_url");

    companion object {
        /**
         * Unknown names give null; LOGO_ALT has no URL of its own, so no name yields it.
         */
        fun getAssetTypeFromName(name: String) = when (name) {
            LOGO.value -> LOGO
            MENU_ITEM.value -> MENU_ITEM
            MENU_ITEM_V2.value -> MENU_ITEM_V2
            else -> null
        }
    }
}
