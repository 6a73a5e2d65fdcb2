/*
 * Ties a ViewBinding to the fragment's view lifecycle. The subclass's getViewBinding creates the
 * binding in onCreateView, initView runs once the view exists, and onDestroyView clears the
 * binding so the fragment holds no views while it has none.
 */
package com.obsato.iWhite.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB: ViewBinding> : Fragment() {

    private var _binding: VB? = null

    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView.
     */
    protected val binding get() = _binding!!

    abstract fun initView()

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = getViewBinding(inflater,container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
