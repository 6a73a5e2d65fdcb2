/*
 * Caches a fragment's view binding for as long as the current view lives. The first read calls the
 * generated class's static bind(View) on requireView() by reflection. It then registers an
 * observer that clears the cache when the view lifecycle is destroyed, so a fragment that
 * recreates its view gets a fresh binding on the next read.
 */
package com.obsato.iWhite.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentBindingDelegate<VB : ViewBinding>(private val clazz: Class<VB>) :
    ReadOnlyProperty<Fragment, VB> {

    private var binding: VB? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        return if (null != binding) {
            binding!!
        } else {
            // requireView throws IllegalStateException if read before onCreateView returns or
            // after the view is gone.
            val res = clazz.getMethod("bind", View::class.java)
                .invoke(null, thisRef.requireView()) as VB
            // Read after the view's ON_DESTROY (e.g. in onDestroyView), it is not kept, as no event
            // would clear it.
            if (thisRef.viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                return res
            }
            binding = res
            thisRef.viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroyView() {
                    binding = null
                }
            })
            binding!!
        }
    }
}
