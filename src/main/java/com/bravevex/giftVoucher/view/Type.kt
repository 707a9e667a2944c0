/*
 * Names the two wish-list variants passed to WishListAdapter and onBrandSelected.
 */
package com.bravevex.giftVoucher.view

enum class Type {
    MY_WISHLIST_ACTIVE, MY_WISHLIST_INACTIVE
}
