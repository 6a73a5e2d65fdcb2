/*
 * Stores the URL in the fragment's arguments, inflates fragment_image, and once the view exists
 * loads the URL into iv_image through GlideUtils.
 */
package com.obsato.iWhite.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.obsato.iWhite.R
import com.obsato.lib_ui.utils.GlideUtils

/**
 * One pager page of MyPagerAdapter: shows the picture at imgUrl.
 */
class ImageFragment : Fragment() {

    companion object {
        private const val IMG_URL = "imgUrl"

        @JvmStatic
        fun newInstance(imgUrl: String?): Fragment {
            val fragment = ImageFragment()
            // Arguments rather than a field, because the system recreates fragments through the
            // no-arg constructor and restores only their arguments; a null URL is stored as null.
            fragment.arguments = Bundle().apply { putString(IMG_URL, imgUrl) }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the layout has no iv_image view.
        GlideUtils.loadImage(requireActivity(), arguments?.getString(IMG_URL), view.findViewById<ImageView>(R.id.iv_image)!!)
    }
}
