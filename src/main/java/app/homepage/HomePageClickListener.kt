/*
 * Handles taps for two home-page views, picked by `kind`. For kind 0, `index` is a service tab
 * position that leads to VPA creation, bank selection or one of three other screens, all through
 * the hosting `HomePageFragment`'s nav controller. Any other kind treats `owner` as a banner
 * pager. There, tapping a call-to-action banner parses its JSON extra info and asks the gift
 * voucher fragment to load brands for that id.
 */
package app.homepage

import android.view.View
import androidx.camera.camera2.internal.UiHelpers
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.Gson
import com.yesbank.yespaynext.R
import com.bravevex.MainActivity
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment
import com.bravevex.giftVoucher.model.AddInfo
import com.bravevex.giftVoucher.view.BannerPagerAdapter
import com.bravevex.utils.Utility
import app.bank.filter.TypeCheckPredicate

class HomePageClickListener(val owner: Any, val index: Int, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // `owner` is typed `Any` and cast here, so passing the wrong adapter for a given
                // `kind` throws at click time.
                val adapterSelf = owner as ServiceTabAdapter
                val position = index
                val fragment = adapterSelf.listener as HomePageFragment
                val navController = NavHostFragment.findNavController(fragment)
                // Only positions 0 to 3 are handled; higher positions do nothing.
                when (position) {
                    0 -> {
                        val user = MainActivity.vpaBankAccounts
                        // `allMatch` is true on an empty stream, so a null list, an empty list, or
                        // one whose entries all pass `TypeCheckPredicate(17)` takes the VPA-check
                        // path; otherwise the user goes to bank selection.
                        if (user == null || user.stream().allMatch(TypeCheckPredicate(17))) {
                            fragment.collectViewModel.checkVpaAndNavigate(fragment.requireActivity(), "CREATEVPA", "homePageCreditCard")
                        } else {
                            Utility.navigateSafely(navController, HomeToBankSelectionArgs("homePageCreditCard"))
                        }
                    }
                    1 -> {
                        UiHelpers.navigate(R.id.action_HomePageFragment_to_ICCWBannerFragment, navController)
                    }
                    2 -> {
                        UiHelpers.navigate(R.id.action_HomePageFragment_to_SelfTransferFragment, navController)
                    }
                    3 -> {
                        Utility.navigateSafely(navController, HomeToDefaultAccountArgs())
                    }
                }
            }
            else -> {
                val adapterBanner = owner as BannerPagerAdapter
                val pos = index
                val isClickable = adapterBanner.banners.get(pos).isCta
                // Banners whose `isCta` is false ignore taps.
                if (isClickable) {
                    val gson = Gson()
                    val addInfo = gson.fromJson(adapterBanner.banners.get(pos).addInfo, AddInfo::class.java) as AddInfo?
                    val fragment = adapterBanner.giftVoucherMain
                    // The `!!` requires that the banner's `addInfo` JSON parses to a non-null
                    // object, or this throws `NullPointerException`.
                    val addId = addInfo!!.id
                    // The refreshing flag is raised before the brand fetch starts, so it is
                    // already set while the request for `addId` runs.
                    fragment.isRefreshing = true
                    fragment.viewModel.fetchBrands(fragment.requireContext(), null, addId)
                }
            }
        }

    }

}
