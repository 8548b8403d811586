/*
 * Supplies the intro pager's pages: each position inflates one page view from the pages list, adds
 * it to the container and returns that view as the page key, which destroyItem later removes.
 */
package app.intro

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.binding.LayoutIntroPageBinding
import com.talroren.doctor.R

internal class IntroPagerAdapter(val context: Context) : PagerAdapter() {

  val inflater: LayoutInflater = LayoutInflater.from(context)
  /**
   * Each pair is a title then a description, and the page count is the list size.
   */
  var pages = mutableListOf<Pair<String, String>>()

  override fun getCount(): Int {
    return pages.size
  }

  /**
   * Comparing by identity works because instantiateItem returns the root view itself as the key.
   */
  override fun isViewFromObject(view: View, `object`: Any): Boolean {
    return view == `object`
  }

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val binding = LayoutIntroPageBinding.inflate(inflater, null, false)
    with(binding) {
      tvTitle.text = pages[position].first
      tvDescription.text = pages[position].second
      ivPersonage.setImageResource(
        when (position) {
          1 -> R.drawable.ic_personage_intro_2
          2 -> R.drawable.ic_personage_intro_3
          else -> R.drawable.ic_personage_intro_1
        }
      )
    }


    container.addView(binding.root)

    return binding.root
  }

  override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
    container.removeView(`object` as View)
  }

}
