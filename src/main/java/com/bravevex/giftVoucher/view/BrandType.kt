/*
 * Names two top-brand list types, TOP_BRAND_HOME and TOP_BRAND_ALL, and carries no other data.
 */
package com.bravevex.giftVoucher.view

enum class BrandType {
    TOP_BRAND_HOME,
    TOP_BRAND_ALL
}
